// Stand-in for the kd.bos platform type kd.bos.openapi.api.plugin.ApiUnSubmitPlugin: empty, loaded by name in KingScriptType.getScriptType(Map).
package kd.bos.openapi.api.plugin;

public interface ApiUnSubmitPlugin {
}
