// Stand-in for the kd.bos platform type kd.bos.workflow.engine.extitf.WorkflowPlugin: empty, loaded by name in KingScriptType.getScriptType(Map).
package kd.bos.workflow.engine.extitf;

public interface WorkflowPlugin {
}
