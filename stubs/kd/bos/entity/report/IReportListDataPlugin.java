// Stand-in for the kd.bos platform type kd.bos.entity.report.IReportListDataPlugin: empty, loaded by name in KingScriptType.getScriptType(Map).
package kd.bos.entity.report;

public interface IReportListDataPlugin {
}
