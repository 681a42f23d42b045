// Stand-in for the kd.bos platform type kd.bos.report.plugin.IReportFormPlugin: empty, loaded by name in KingScriptType.getScriptType(Map).
package kd.bos.report.plugin;

public interface IReportFormPlugin {
}
