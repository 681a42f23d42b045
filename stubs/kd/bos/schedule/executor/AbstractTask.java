// Stand-in for the kd.bos platform type kd.bos.schedule.executor.AbstractTask: empty, loaded by name in KingScriptType.getScriptType(Map).
package kd.bos.schedule.executor;

public abstract class AbstractTask {
}
