// Stand-in for the kd.bos platform type kd.bos.list.plugin.IListPlugin: empty, loaded by name in KingScriptType.getScriptType(Map).
package kd.bos.list.plugin;

public interface IListPlugin {
}
