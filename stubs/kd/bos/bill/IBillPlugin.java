// Stand-in for the kd.bos platform type kd.bos.bill.IBillPlugin: empty, loaded by name in KingScriptType.getScriptType(Map).
package kd.bos.bill;

public interface IBillPlugin {
}
