// Stand-in for the kd.bos platform type kd.bos.multilang.MultiLangEnumBridge: no language packs, so the description is the text.
package kd.bos.multilang;

public class MultiLangEnumBridge {
    private final String description;

    public MultiLangEnumBridge(String description, String resourceID, String systemType) {
        this.description = description;
    }

    public String loadKDString() {
        return description;
    }
}
