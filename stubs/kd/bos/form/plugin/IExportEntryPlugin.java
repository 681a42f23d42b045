// Stand-in for the kd.bos platform type kd.bos.form.plugin.IExportEntryPlugin: empty, loaded by name in KingScriptType.getScriptType(Map).
package kd.bos.form.plugin;

public interface IExportEntryPlugin {
}
