// Stand-in for the kd.bos platform type kd.bos.entity.botp.plugin.IWriteBackPlugIn: empty, loaded by name in KingScriptType.getScriptType(Map).
package kd.bos.entity.botp.plugin;

public interface IWriteBackPlugIn {
}
