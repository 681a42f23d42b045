// Stand-in for the kd.bos platform type kd.bos.form.plugin.importentry.strategy.ImportEntryTemplateListener: empty, loaded by name in KingScriptType.getScriptType(Map).
package kd.bos.form.plugin.importentry.strategy;

public interface ImportEntryTemplateListener {
}
