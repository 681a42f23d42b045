// Stand-in for the kd.bos platform type kd.bos.entity.plugin.IImportDataPlugin: empty, loaded by name in KingScriptType.getScriptType(Map).
package kd.bos.entity.plugin;

public interface IImportDataPlugin {
}
