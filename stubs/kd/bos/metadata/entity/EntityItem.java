// Stand-in for the kd.bos platform type kd.bos.metadata.entity.EntityItem: a plain bean.
package kd.bos.metadata.entity;

public class EntityItem<T> {
    private String id;
    private String isv;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIsv() {
        return isv;
    }

    public void setIsv(String isv) {
        this.isv = isv;
    }
}
