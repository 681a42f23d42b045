// Stand-in for the kd.bos platform type kd.bos.entity.plugin.IOperationServicePlugIn: empty, loaded by name in KingScriptType.getScriptType(Map).
package kd.bos.entity.plugin;

public interface IOperationServicePlugIn {
}
