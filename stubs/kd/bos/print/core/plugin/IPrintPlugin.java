// Stand-in for the kd.bos platform type kd.bos.print.core.plugin.IPrintPlugin: empty, loaded by name in KingScriptType.getScriptType(Map).
package kd.bos.print.core.plugin;

public interface IPrintPlugin {
}
