/*
 * Works out which KingScriptPluginType code a script should carry and whether a script passes a
 * listing filter. Codes come either from the form's "scripttypefilter" custom parameter and model
 * type, with a page-cache hook for bill and base forms, or from the class of the object exported
 * under "plugin". That class is tested against platform interfaces loaded by name. isKingScript
 * matches a code against a filter string, and getScriptNameByIndex turns a code back into its
 * display name, with the tool-script code "6" as the fallback when nothing matches.
 */
package kd.bos.devportal.common.kingscript;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;

public class KingScriptType {
    /**
     * Filter strings matched against the "scripttypefilter" custom parameter. isKingScript
     * compares against literals with the same text, so changing one of these constants also
     * requires changing the matching literal there.
     */
    public static final String OPERATE = "operate";
    public static final String REPORT_PLUGIN_EXT = "ReportPluginExt";
    public static final String REPORT_QUERY_PLUGIN = "ReportQueryPlugin";
    public static final String SCHEDULE_TASK = "ScheduleTask";
    public static final String BASE_DATA_CONTROLLER = "BaseDataController";
    public static final String IMPORT_DATA = "importData";
    public static final String EXPORT_ENTRY_PLUGIN = "exportEntryPlugin";
    public static final String IMPORT_ENTRY_TEMPLATE_PLUGIN = "importEntryTemplatePlugin";
    public static final String IMPORT_TEMPLATE_PLUGIN = "importTemplatePlugin";
    public static final String WRITE_BACK_PLUGIN = "writebackplugin";
    public static final String OPEN_API_PLUGIN = "openApiPlugin";
    public static final String WORKFLOW_PLUGIN = "workflow_plugin"; //工作流插件
    /**
     * Key in the exports map whose value's runtime class decides the code.
     */
    private static final String PLUGIN = "plugin";
    /**
     * Fully qualified interface names resolved at run time with Class.forName; a name that fails
     * to load never matches.
     */
    private static final String IBillPlugin = "kd.bos.bill.IBillPlugin";
    private static final String IBasedataController = "kd.bos.base.IBasedataController";
    private static final String IConvertPlugIn = "kd.bos.entity.botp.plugin.IConvertPlugIn";
    private static final String IWriteBackPlugIn = "kd.bos.entity.botp.plugin.IWriteBackPlugIn";
    private static final String IImportDataPlugin = "kd.bos.entity.plugin.IImportDataPlugin";
    private static final String IOperationServicePlugIn = "kd.bos.entity.plugin.IOperationServicePlugIn";
    //list导入接口
    private static final String ImportTemplateListener="kd.bos.entity.plugin.ImportTemplateListener";
    private static final String IReportListDataPlugin = "kd.bos.entity.report.IReportListDataPlugin";
    private static final String IReportListDataServiceExt = "kd.bos.entity.report.IReportListDataServiceExt";
    //列表分录导出接口
    private static final String IExportEntryPlugin = "kd.bos.form.plugin.IExportEntryPlugin";
    private static final String IFormPlugin = "kd.bos.form.plugin.IFormPlugin";
    //分录导入接口
    private static final String ImportEntryTemplateListener = "kd.bos.form.plugin.importentry.strategy.ImportEntryTemplateListener";
    private static final String IListPlugin = "kd.bos.list.plugin.IListPlugin";
    private static final String IPrintPlugin = "kd.bos.print.core.plugin.IPrintPlugin";
    private static final String IReportFormPlugin = "kd.bos.report.plugin.IReportFormPlugin";
    private static final String AbstractTask = "kd.bos.schedule.executor.AbstractTask";
    private static final String ApiQueryPlugin = "kd.bos.openapi.api.plugin.ApiQueryPlugin";
    private static final String ApiSavePlugin = "kd.bos.openapi.api.plugin.ApiSavePlugin";
    private static final String ApiSubmitPlugin = "kd.bos.openapi.api.plugin.ApiSubmitPlugin";
    private static final String ApiUnSubmitPlugin = "kd.bos.openapi.api.plugin.ApiUnSubmitPlugin";
    private static final String ApiAuditPlugin = "kd.bos.openapi.api.plugin.ApiAuditPlugin";
    private static final String ApiUnAuditPlugin = "kd.bos.openapi.api.plugin.ApiUnAuditPlugin";
    private static final String ApiDeletePlugin = "kd.bos.openapi.api.plugin.ApiDeletePlugin";
    private static final String ApiEnablePlugin = "kd.bos.openapi.api.plugin.ApiEnablePlugin";
    private static final String ApiDisablePlugin = "kd.bos.openapi.api.plugin.ApiDisablePlugin";
    private static final String ApiCommonPlugin = "kd.bos.openapi.api.plugin.ApiCommonPlugin";
    private static final String ApiSerializerPlugin = "kd.bos.openapi.api.plugin.ApiSerializerPlugin";
    private static final String ApiDeserializerPlugin = "kd.bos.openapi.api.plugin.ApiDeserializerPlugin";
    private static final String WORKFLOW_PLUGIN_CLASS = "kd.bos.workflow.engine.extitf.WorkflowPlugin";

    /**
     * The custom-parameter filter wins first: e.g. filter "ScheduleTask" returns "23" without
     * looking at modelType. Only the ten filters tested here short-circuit, so other values,
     * including "workflow_plugin" and "convertplugin", fall through to the model type.
     */
    public static String getScriptType(IFormView view, String modelType, Function<IFormView, String> customHook) {
        String scriptTypeFilter = (String) view.getFormShowParameter().getCustomParams().get("scripttypefilter");
        if (KingScriptType.OPERATE.equals(scriptTypeFilter)) {
            return KingScriptPluginType.OPERATE_PLUGIN.getValue();
        } else if (KingScriptType.REPORT_PLUGIN_EXT.equals(scriptTypeFilter)) {
            return KingScriptPluginType.REPORT_QUERY_EXT_PLUGIN.getValue();
        } else if (KingScriptType.REPORT_QUERY_PLUGIN.equals(scriptTypeFilter)) {
            return KingScriptPluginType.REPORT_QUERY_PLUGIN.getValue();
        } else if (KingScriptType.SCHEDULE_TASK.equals(scriptTypeFilter)) {
            return KingScriptPluginType.SCHEDULE_EXECUTOR.getValue();
        } else if (KingScriptType.BASE_DATA_CONTROLLER.equals(scriptTypeFilter)) {
            return KingScriptPluginType.BASE_DATA_CONTROLLER.getValue();
        } else if (KingScriptType.OPEN_API_PLUGIN.equals(scriptTypeFilter)) {
            return KingScriptPluginType.OPEN_API_PLUGIN.getValue();
        } else if (KingScriptType.EXPORT_ENTRY_PLUGIN.equals(scriptTypeFilter)) {
            return KingScriptPluginType.EXPORT_ENTRY_PLUGIN.getValue();
        } else if (KingScriptType.IMPORT_ENTRY_TEMPLATE_PLUGIN.equals(scriptTypeFilter)) {
            return KingScriptPluginType.IMPORT_ENTRY_TEMPLATE_PLUGIN.getValue();
        } else if (KingScriptType.IMPORT_TEMPLATE_PLUGIN.equals(scriptTypeFilter)) {
            return KingScriptPluginType.IMPORT_TEMPLATE_PLUGIN.getValue();
        } else if (KingScriptType.IMPORT_DATA.equals(scriptTypeFilter)) {
            return KingScriptPluginType.IMPORT_PLUGIN.getValue();
        }

        // A blank or null model type gives the tool-script code.
        if (StringUtils.isBlank(modelType)) {
            return KingScriptPluginType.TOOL_SCRIPT.getValue();
        }

        // Any casing of "writebackplugin" is folded into the write-back rule model, so the
        // case-sensitive switch below reaches that case.
        if ("writebackplugin".equalsIgnoreCase(modelType)) {
            modelType = "WriteBackRuleModel";
        }

        // Model types not listed below keep the tool-script code.
        String type = KingScriptPluginType.TOOL_SCRIPT.getValue();
        // A switch on a String throws on null, so modelType must be non-null here, which the blank
        // check above guarantees.
        switch (modelType) {
            case "DynamicFormModel":
            case "MobileFormModel": {
                type = KingScriptPluginType.FORM_PLUGIN.getValue();
                break;
            }
            // Bill and base forms may be bill, list or other pages, so the caller-supplied hook
            // decides, and its result is returned unchanged.
            case "BillFormModel":
            case "BaseFormModel": {
                type = customHook.apply(view);
                break;
            }
            // Unlike its desktop counterpart, the mobile bill model is fixed to the bill code
            // without consulting the hook.
            case "MobileBillFormModel": {
                type = KingScriptPluginType.BILL_PLUGIN.getValue();
                break;
            }
            case "MobileListModel": {
                type = KingScriptPluginType.LIST_PLUGIN.getValue();
                break;
            }
            case "ConvertRuleModel": {
                type = KingScriptPluginType.CONVERT_PLUGIN.getValue();
                break;
            }
            case "WriteBackRuleModel": {
                type = KingScriptPluginType.WRITE_BACK_PLUGIN.getValue();
                break;
            }
            case "PrintModel": {
                type = KingScriptPluginType.PRINT_PLUGIN.getValue();
                break;
            }
            case "ReportFormModel": {
                type = KingScriptPluginType.REPORT_FORM_PLUGIN.getValue();
                break;
            }
            // This model name is matched exactly as written, in upper case.
            case "WORKFLOW_PLUGIN_MODEL":{
                type = KingScriptPluginType.WORKFLOW_PLUGIN.getValue();
                break;
            }
            default:
                break;
        }
        return type;
    }


    /**
     * Resolves the code for a script being created, with the page cache's "designer" deciding the
     * code for bill and base forms.
     */
    public static String getScriptType(IFormView view, String modelType) {
        // The lambda reads the view's page cache when the hook runs, so the "designer" entry must
        // be in the cache before a bill or base form reaches this call.
        return getScriptType(view, modelType, v -> getBillScriptType(v.getPageCache()));
    }

    /**
     * Picks a code from the runtime class of the exported plugin object; a missing or null
     * "plugin" entry gives the tool-script code. Checks are ordered and the first match wins, so a
     * class implementing several listed interfaces gets the earliest one's code. IFormPlugin is
     * tested after every kind except workflow, and a class matching none of them is a tool script.
     */
    public static String getScriptType(Map<String, Object> exports) {
        if (exports.get(PLUGIN) == null) {
            return KingScriptPluginType.TOOL_SCRIPT.getValue();
        } else {
            // Assignability covers superclasses and superinterfaces, so a plugin extending a class
            // that implements one of these interfaces still matches.
            Class<?> clazz = exports.get(PLUGIN).getClass();
            if (isAssignableFrom(clazz, IBillPlugin)) {
                return KingScriptPluginType.BILL_PLUGIN.getValue();
            } else if (isAssignableFrom(clazz, IListPlugin)) {
                return KingScriptPluginType.LIST_PLUGIN.getValue();
            } else if (isAssignableFrom(clazz, IOperationServicePlugIn)) {
                return KingScriptPluginType.OPERATE_PLUGIN.getValue();
            } else if (isAssignableFrom(clazz, IConvertPlugIn)) {
                return KingScriptPluginType.CONVERT_PLUGIN.getValue();
            } else if (isAssignableFrom(clazz, IWriteBackPlugIn)) {
                return KingScriptPluginType.WRITE_BACK_PLUGIN.getValue();
            } else if (isAssignableFrom(clazz, IPrintPlugin)) {
                return KingScriptPluginType.PRINT_PLUGIN.getValue();
            } else if (isAssignableFrom(clazz, IImportDataPlugin)) {
                return KingScriptPluginType.IMPORT_PLUGIN.getValue();
            } else if (isAssignableFrom(clazz, IExportEntryPlugin)) {
                return KingScriptPluginType.EXPORT_ENTRY_PLUGIN.getValue();
            } else if (isAssignableFrom(clazz, ImportEntryTemplateListener)) {
                return KingScriptPluginType.IMPORT_ENTRY_TEMPLATE_PLUGIN.getValue();
            } else if (isAssignableFrom(clazz, ImportTemplateListener)) {
                return KingScriptPluginType.IMPORT_TEMPLATE_PLUGIN.getValue();
            } else if (isAssignableFrom(clazz, IReportFormPlugin)) {
                return KingScriptPluginType.REPORT_FORM_PLUGIN.getValue();
            } else if (isAssignableFrom(clazz, IReportListDataServiceExt)) {
                return KingScriptPluginType.REPORT_QUERY_EXT_PLUGIN.getValue();
            } else if (isAssignableFrom(clazz, IReportListDataPlugin)) {
                return KingScriptPluginType.REPORT_QUERY_PLUGIN.getValue();
            } else if (isAssignableFrom(clazz, AbstractTask)) {
                return KingScriptPluginType.SCHEDULE_EXECUTOR.getValue();
            } else if (isAssignableFrom(clazz, IBasedataController)) {
                return KingScriptPluginType.BASE_DATA_CONTROLLER.getValue();
            } else if (isOpenApiInterface(clazz)) {
                return KingScriptPluginType.OPEN_API_PLUGIN.getValue();
            } else if (isAssignableFrom(clazz, IFormPlugin)) {
                return KingScriptPluginType.FORM_PLUGIN.getValue();
            }
            // 工作流插件类型
            else if (isAssignableFrom(clazz, WORKFLOW_PLUGIN_CLASS)) {
                return KingScriptPluginType.WORKFLOW_PLUGIN.getValue();
            } else {
                return KingScriptPluginType.TOOL_SCRIPT.getValue();
            }
        }
    }

    /**
     * Decides whether a script with the given code is listed under a filter. Tool scripts ("6")
     * and a blank filter always pass; otherwise the filter must pair with the code. For example,
     * "page" accepts "1", "2", "3" and "20", while "printpage" accepts only "12". Comparisons here
     * are case-sensitive, unlike the write-back check in getScriptType.
     */
    public static boolean isKingScript(String scriptType, String scriptTypeFilter) {
        if (KingScriptPluginType.TOOL_SCRIPT.getValue().equals(scriptType)) {
            return true;
        } else if (StringUtils.isBlank(scriptTypeFilter)) {
            return true;
        } else if ("page".equals(scriptTypeFilter) && (KingScriptPluginType.FORM_PLUGIN.getValue().equals(scriptType) || KingScriptPluginType.BILL_PLUGIN.getValue().equals(scriptType) || KingScriptPluginType.LIST_PLUGIN.getValue().equals(scriptType) || KingScriptPluginType.REPORT_FORM_PLUGIN.getValue().equals(scriptType))) {
            return true;
        } else if ("mobpage".equals(scriptTypeFilter) && ("9".equals(scriptType) || KingScriptPluginType.FORM_PLUGIN.getValue().equals(scriptType) || KingScriptPluginType.BILL_PLUGIN.getValue().equals(scriptType) || KingScriptPluginType.LIST_PLUGIN.getValue().equals(scriptType))) {
            return true;
        } else if ("printpage".equals(scriptTypeFilter) && KingScriptPluginType.PRINT_PLUGIN.getValue().equals(scriptType)) {
            return true;
        } else if ("operate".equals(scriptTypeFilter) && KingScriptPluginType.OPERATE_PLUGIN.getValue().equals(scriptType)) {
            return true;
        } else if ("unittest".equals(scriptTypeFilter) && KingScriptPluginType.UNIT_TEST_PLUGIN.getValue().equals(scriptType)) {
            return true;
        } else if ("webapi".equals(scriptTypeFilter) && "8".equals(scriptType)) {
            return true;
        } else if ("convertplugin".equals(scriptTypeFilter) && KingScriptPluginType.CONVERT_PLUGIN.getValue().equals(scriptType)) {
            return true;
        } else if ("importData".equals(scriptTypeFilter) && KingScriptPluginType.IMPORT_PLUGIN.getValue().equals(scriptType)) {
            return true;
        } else if ("exportEntryPlugin".equals(scriptTypeFilter) && KingScriptPluginType.EXPORT_ENTRY_PLUGIN.getValue().equals(scriptType)) {
            return true;
        } else if ("importEntryTemplatePlugin".equals(scriptTypeFilter) && KingScriptPluginType.IMPORT_ENTRY_TEMPLATE_PLUGIN.getValue().equals(scriptType)) {
            return true;
        } else if ("importTemplatePlugin".equals(scriptTypeFilter) && KingScriptPluginType.IMPORT_TEMPLATE_PLUGIN.getValue().equals(scriptType)) {
            return true;
        } else if ("writebackplugin".equals(scriptTypeFilter) && KingScriptPluginType.WRITE_BACK_PLUGIN.getValue().equals(scriptType)) {
            return true;
        } else if ("ReportPluginExt".equals(scriptTypeFilter) && KingScriptPluginType.REPORT_QUERY_EXT_PLUGIN.getValue().equals(scriptType)) {
            return true;
        } else if ("ReportQueryPlugin".equals(scriptTypeFilter) && KingScriptPluginType.REPORT_QUERY_PLUGIN.getValue().equals(scriptType)) {
            return true;
        } else if ("ScheduleTask".equals(scriptTypeFilter) && KingScriptPluginType.SCHEDULE_EXECUTOR.getValue().equals(scriptType)) {
            return true;
        } else if ("BaseDataController".equals(scriptTypeFilter) && KingScriptPluginType.BASE_DATA_CONTROLLER.getValue().equals(scriptType)) {
            return true;
        } else if ("openApiPlugin".equals(scriptTypeFilter) && KingScriptPluginType.OPEN_API_PLUGIN.getValue().equals(scriptType)) {
            return true;
        } else if ("workflow_plugin".equals(scriptTypeFilter) && KingScriptPluginType.WORKFLOW_PLUGIN.getValue().equals(scriptType)){
            // 工作流插件
            return true;
        }else {
            // Unknown filters and mismatched pairs are rejected, e.g. filter "operate" with code
            // "2".
            return false;
        }
    }

    /**
     * Maps a code back to its localized name; an unknown or null code gives an empty string rather
     * than null.
     */
    public static String getScriptNameByIndex(String value){
        KingScriptPluginType type = KingScriptPluginType.fromValue(value);
        return type != null ? type.getDisplayName() : "";
    }

    /**
     * Reads the "designer" entry from the page cache. The list designers ("ListMeta",
     * "MobListMeta") give the list code "3", while "MobMeta", any other name, or a blank or
     * missing entry give the bill code "2".
     */
    private static String getBillScriptType(IPageCache pageCache) {
        String designerName = pageCache.get("designer");
        String type = KingScriptPluginType.BILL_PLUGIN.getValue();
        if (StringUtils.isNotBlank(designerName)) {
            switch (designerName) {
                case "MobListMeta":
                case "ListMeta":
                    type = KingScriptPluginType.LIST_PLUGIN.getValue();
                    break;
                case "MobMeta":
                    type = KingScriptPluginType.BILL_PLUGIN.getValue();
                    break;
                default:
                    break;
            }
        }
        return type;
    }

    /**
     * Builds the twelve open api interface names on every call and asks whether the class is
     * assignable to any of them.
     */
    private static boolean isOpenApiInterface(Class<?> clazz) {
        List<String> interfaceNames = new ArrayList<>(10);
        interfaceNames.add(ApiQueryPlugin);
        interfaceNames.add(ApiSavePlugin);
        interfaceNames.add(ApiSubmitPlugin);
        interfaceNames.add(ApiUnSubmitPlugin);
        interfaceNames.add(ApiAuditPlugin);
        interfaceNames.add(ApiUnAuditPlugin);
        interfaceNames.add(ApiDeletePlugin);
        interfaceNames.add(ApiEnablePlugin);
        interfaceNames.add(ApiDisablePlugin);
        interfaceNames.add(ApiCommonPlugin);
        interfaceNames.add(ApiSerializerPlugin);
        interfaceNames.add(ApiDeserializerPlugin);
        return isAssignableFrom(clazz, interfaceNames);
    }

    /**
     * Returns on the first interface the class is assignable to. Names that fail to load are
     * skipped rather than ending the search, so a missing interface neither matches nor throws.
     */
    private static boolean isAssignableFrom(Class<?> clazz, List<String> interfaceNames) {
        for (String interfaceName : interfaceNames) {
            Class<?> interfaceClazz = null;
            try {
                interfaceClazz = Class.forName(interfaceName);
            } catch ( ClassNotFoundException e) {
                continue;
            }

            if (interfaceClazz.isAssignableFrom(clazz)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Single-name form: a name that cannot be loaded yields false, so that branch of the caller's
     * chain is passed over and the next check runs.
     */
    private static boolean isAssignableFrom(Class<?> clazz, String interfaceName) {
        try {
            Class<?> interfaceClazz = Class.forName(interfaceName);
            return  interfaceClazz.isAssignableFrom(clazz);
        } catch ( ClassNotFoundException e) {
            return false;
        }
    }
}
