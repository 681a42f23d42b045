// Stand-in for the kd.bos platform type kd.bos.metadata.extensible.ExtensibleDao: an in-memory table that the host fills.
package kd.bos.metadata.extensible;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import kd.bos.metadata.entity.EntityMetadata;

public class ExtensibleDao {
    private static final Map<List<Object>, ExtLockTypeEnum> LOCK_TYPES = new HashMap<>();

    /**
     * Sets the lock type of a field's property on an entity.
     */
    public static void setExtLockType(EntityMetadata metadata, String fieldId, String propertyNumber, ExtLockTypeEnum lockType) {
        LOCK_TYPES.put(Arrays.asList(metadata, fieldId, propertyNumber), lockType);
    }

    /**
     * Returns null where no lock type is set for that field's property on the entity.
     */
    public static ExtLockTypeEnum getExtLockType(EntityMetadata metadata, String type, String modelType, String fieldId,
                                                 String propertyNumber, String masterIsv) {
        return LOCK_TYPES.get(Arrays.asList(metadata, fieldId, propertyNumber));
    }
}
