// Stand-in for the kd.bos platform type kd.bos.metadata.extensible.ExtLockTypeEnum.
package kd.bos.metadata.extensible;

public enum ExtLockTypeEnum {
    speciallock
}
