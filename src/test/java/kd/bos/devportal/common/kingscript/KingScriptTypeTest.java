/*
 * Pins down how KingScriptType turns three kinds of input into script type codes: a form view with
 * a model type, a loaded script's exports map, and a code checked against a filter. view() puts
 * the filter in the show parameter's custom params and answers only the "designer" key from the
 * page cache; classify() wraps a plugin as the only "plugin" entry of an exports map. The empty
 * nested classes exist so their interfaces can be matched. Code "6" is the fallback for blank,
 * unknown or plugin-less inputs.
 */
package kd.bos.devportal.common.kingscript;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

import kd.bos.bill.IBillPlugin;
import kd.bos.entity.report.IReportListDataPlugin;
import kd.bos.entity.report.IReportListDataServiceExt;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.form.plugin.IFormPlugin;
import kd.bos.list.plugin.IListPlugin;
import kd.bos.openapi.api.plugin.ApiSavePlugin;

class KingScriptTypeTest {

    static class ListPlugin implements IListPlugin {
    }

    static class BillFormPlugin implements IFormPlugin, IBillPlugin {
    }

    static class ReportQueryPlugin implements IReportListDataPlugin, IReportListDataServiceExt {
    }

    static class SavePlugin implements ApiSavePlugin {
    }

    /**
     * Null arguments put a null filter into the custom params and make the page cache answer null
     * for "designer".
     */
    private static IFormView view(String scriptTypeFilter, String designer) {
        FormShowParameter showParameter = new FormShowParameter();
        showParameter.getCustomParams().put("scripttypefilter", scriptTypeFilter);
        return new IFormView() {
            @Override
            public FormShowParameter getFormShowParameter() {
                return showParameter;
            }

            @Override
            public IPageCache getPageCache() {
                return key -> "designer".equals(key) ? designer : null;
            }
        };
    }

    /**
     * singletonMap gives an immutable one-entry map keyed "plugin", the shape getScriptType(Map)
     * reads.
     */
    private static String classify(Object plugin) {
        return KingScriptType.getScriptType(Collections.singletonMap("plugin", plugin));
    }

    @Test
    void scriptNameByIndexNamesKnownCodesOnly() {
        assertEquals("反写插件", KingScriptType.getScriptNameByIndex("11"));
        assertEquals("", KingScriptType.getScriptNameByIndex("7"));
    }

    @Test
    void scriptTypeOfAViewHandsBillFormsToTheHook() {
        // The three-argument form returns the hook's answer for a BaseFormModel view, but a
        // MobileFormModel gives "1", not the hook's "hooked".
        assertEquals("hooked", KingScriptType.getScriptType(view(null, null), "BaseFormModel", v -> "hooked"));
        assertEquals("1", KingScriptType.getScriptType(view(null, null), "MobileFormModel", v -> "hooked"));
    }

    @Test
    void filterWinsOverModelType() {
        // Without the filter, this model type and designer give "3" (see
        // designerDecidesBillScriptTypeInTheTwoArgumentForm); "operate" turns it into "4".
        assertEquals("4", KingScriptType.getScriptType(view("operate", "ListMeta"), "BillFormModel"));
        assertEquals("10", KingScriptType.getScriptType(view("page", null), "ConvertRuleModel"));
    }

    @Test
    void writeBackModelTypeIgnoresCase() {
        // "WriteBackPlugin" differs in case from any fixed spelling yet is still expected to give
        // "11".
        assertEquals("11", KingScriptType.getScriptType(view(null, null), "WriteBackPlugin"));
    }

    @Test
    void blankOrUnknownModelTypeGivesToolScript() {
        assertEquals("6", KingScriptType.getScriptType(view(null, null), " "));
        assertEquals("6", KingScriptType.getScriptType(view(null, null), "NoSuchModel"));
    }

    @Test
    void designerDecidesBillScriptTypeInTheTwoArgumentForm() {
        assertEquals("3", KingScriptType.getScriptType(view(null, "ListMeta"), "BillFormModel"));
        // With no designer value the same model type gives "2" instead of "3".
        assertEquals("2", KingScriptType.getScriptType(view(null, null), "BillFormModel"));
    }

    @Test
    void loadedScriptIsClassifiedByItsPluginType() {
        assertEquals("3", classify(new ListPlugin()));
    }

    @Test
    void earlierPlatformTypeInTheChainWins() {
        // Each class implements two platform interfaces yet gets a single code, so only one
        // interface decides the result.
        assertEquals("2", classify(new BillFormPlugin()));
        assertEquals("21", classify(new ReportQueryPlugin()));
    }

    @Test
    void openApiPluginIsFoundAmongItsInterfaces() {
        assertEquals("25", classify(new SavePlugin()));
    }

    @Test
    void scriptWithoutAPlatformPluginIsAToolScript() {
        assertEquals("6", classify(new Object()));
        // An exports map with no "plugin" entry at all gives "6" as well.
        assertEquals("6", KingScriptType.getScriptType(new HashMap<>()));
    }

    @Test
    void isKingScriptPassesCodesOfTheFilter() {
        assertTrue(KingScriptType.isKingScript("3", "page"));
        assertFalse(KingScriptType.isKingScript("4", "page"));
    }

    @Test
    void toolScriptsAndBlankFiltersPassAndUnknownFiltersReject() {
        // "6" passes even "printpage", an empty filter lets "4" through, and an unknown filter
        // rejects it.
        assertTrue(KingScriptType.isKingScript("6", "printpage"));
        assertTrue(KingScriptType.isKingScript("4", ""));
        assertFalse(KingScriptType.isKingScript("4", "nosuchfilter"));
    }
}
