// Stand-in for the kd.bos platform type kd.bos.metadata.form.FormMetadata: a plain bean.
package kd.bos.metadata.form;

import java.util.ArrayList;
import java.util.List;

public class FormMetadata {
    private final List<ControlAp<?>> items = new ArrayList<>();
    private String isv;

    public List<ControlAp<?>> getItems() {
        return items;
    }

    /**
     * Returns the item with that id, or null.
     */
    public ControlAp<?> getItem(String id) {
        for (ControlAp<?> item : items) {
            if (id != null && id.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    public String getIsv() {
        return isv;
    }

    public void setIsv(String isv) {
        this.isv = isv;
    }
}
