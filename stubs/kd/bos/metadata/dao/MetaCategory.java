// Stand-in for the kd.bos platform type kd.bos.metadata.dao.MetaCategory.
package kd.bos.metadata.dao;

public enum MetaCategory {
    Entity,
    Form
}
