// Stand-in for the kd.bos platform type kd.bos.base.IBasedataController: empty, loaded by name in KingScriptType.getScriptType(Map).
package kd.bos.base;

public interface IBasedataController {
}
