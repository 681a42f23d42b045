// Stand-in for the kd.bos platform type kd.bos.metadata.dao.MetadataDao: an in-memory store that the host fills.
package kd.bos.metadata.dao;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MetadataDao {
    private static final Map<List<Object>, Object> STORE = new HashMap<>();

    /**
     * Puts a metadata object under an id and a category, as the host has saved it.
     */
    public static void putMeta(String id, MetaCategory category, Object metadata) {
        STORE.put(Arrays.asList(id, category), metadata);
    }

    /**
     * Returns null where nothing was put under that id and category.
     */
    public static Object readMeta(String id, MetaCategory category) {
        return STORE.get(Arrays.asList(id, category));
    }
}
