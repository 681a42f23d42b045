// Stand-in for the kd.bos platform type kd.bos.metadata.entity.EntityMetadata: a plain bean.
package kd.bos.metadata.entity;

import java.util.ArrayList;
import java.util.List;

public class EntityMetadata {
    private final List<EntityItem<?>> items = new ArrayList<>();
    private String devType;
    private boolean enableGlobalExtLimits;
    private String masterId;
    private String parentId;
    private String isv;
    private String modelType;

    public List<EntityItem<?>> getItems() {
        return items;
    }

    /**
     * Returns the item with that id, or null.
     */
    public EntityItem<?> getItemById(String id) {
        for (EntityItem<?> item : items) {
            if (id != null && id.equals(item.getId())) {
                return item;
            }
        }
        return null;
    }

    public String getDevType() {
        return devType;
    }

    public void setDevType(String devType) {
        this.devType = devType;
    }

    public boolean isEnableGlobalExtLimits() {
        return enableGlobalExtLimits;
    }

    public void setEnableGlobalExtLimits(boolean enableGlobalExtLimits) {
        this.enableGlobalExtLimits = enableGlobalExtLimits;
    }

    public String getMasterId() {
        return masterId;
    }

    public void setMasterId(String masterId) {
        this.masterId = masterId;
    }

    public String getParentId() {
        return parentId;
    }

    public void setParentId(String parentId) {
        this.parentId = parentId;
    }

    public String getIsv() {
        return isv;
    }

    public void setIsv(String isv) {
        this.isv = isv;
    }

    public String getModelType() {
        return modelType;
    }

    public void setModelType(String modelType) {
        this.modelType = modelType;
    }
}
