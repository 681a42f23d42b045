/*
 * Lists the kinds of KingScript plugin. Each kind pairs a string code with a localized display
 * name and a template id; the template id is empty for the unit-test, tool-script and open api
 * kinds. Codes are not contiguous ("1" to "6", "10" to "13", "20" to "29"), so callers compare
 * code strings through fromValue rather than relying on ordinals.
 */
package kd.bos.devportal.common.kingscript;

import kd.bos.multilang.MultiLangEnumBridge;

public enum KingScriptPluginType {

    /**
     * The constructor takes the code first, then the name bridge, then the template id. The bridge
     * holds the Chinese default text, a resource key and the resource project used when the name
     * is loaded.
     */
    FORM_PLUGIN("1", new MultiLangEnumBridge("表单插件", "KingScriptPluginType_0", "bos-devportal-common"), "p1MEoP47"),
    BILL_PLUGIN("2", new MultiLangEnumBridge("单据插件", "KingScriptPluginType_1", "bos-devportal-common"), "rnry3Wse"),
    LIST_PLUGIN("3", new MultiLangEnumBridge("列表插件", "KingScriptPluginType_2", "bos-devportal-common"), "ZMJMZ50L"),
    OPERATE_PLUGIN("4", new MultiLangEnumBridge("操作插件", "KingScriptPluginType_3", "bos-devportal-common"), "npsEzBqI"),
    UNIT_TEST_PLUGIN("5", new MultiLangEnumBridge("单元测试插件", "KingScriptPluginType_4", "bos-devportal-common"), ""),
    TOOL_SCRIPT("6", new MultiLangEnumBridge("工具类脚本", "KingScriptPluginType_5", "bos-devportal-common"), ""),
    CONVERT_PLUGIN("10", new MultiLangEnumBridge("单据转换插件", "KingScriptPluginType_6", "bos-devportal-common"), "6cIzjiU6"),
    WRITE_BACK_PLUGIN("11", new MultiLangEnumBridge("反写插件", "KingScriptPluginType_7", "bos-devportal-common"), "Y4UMjaPu"),
    PRINT_PLUGIN("12", new MultiLangEnumBridge("打印插件", "KingScriptPluginType_8", "bos-devportal-common"), "LuEmc1Gj"),
    IMPORT_PLUGIN("13", new MultiLangEnumBridge("引入插件", "KingScriptPluginType_9", "bos-devportal-common"), "vHPGaK7j"),
    REPORT_FORM_PLUGIN("20", new MultiLangEnumBridge("报表表单插件", "KingScriptPluginType_10", "bos-devportal-common"), "XB1OGzM7"),
    REPORT_QUERY_EXT_PLUGIN("21", new MultiLangEnumBridge("报表查询扩展插件", "KingScriptPluginType_11", "bos-devportal-common"), "Tc4ewxEa"),
    REPORT_QUERY_PLUGIN("22", new MultiLangEnumBridge("报表查询插件", "KingScriptPluginType_12", "bos-devportal-common"), "HRjLFDMj"),
    SCHEDULE_EXECUTOR("23", new MultiLangEnumBridge("调度执行程序", "KingScriptPluginType_13", "bos-devportal-common"), "NLXTaQKd"),
    BASE_DATA_CONTROLLER("24", new MultiLangEnumBridge("个性化控制器", "KingScriptPluginType_14", "bos-devportal-common"), "LYZdiIcI"),
    OPEN_API_PLUGIN("25", new MultiLangEnumBridge("open api插件", "KingScriptPluginType_15", "bos-devportal-common"), ""),
    EXPORT_ENTRY_PLUGIN("26", new MultiLangEnumBridge("单据体导出插件", "KingScriptPluginType_16", "bos-devportal-common"), "sr6eI3LG"),
    IMPORT_ENTRY_TEMPLATE_PLUGIN("27", new MultiLangEnumBridge("单据体导入插件", "KingScriptPluginType_17", "bos-devportal-common"), "cM1lXEo7"),
    IMPORT_TEMPLATE_PLUGIN("28", new MultiLangEnumBridge("引入模板插件", "KingScriptPluginType_18", "bos-devportal-common"), "81g6TGgK"),
    WORKFLOW_PLUGIN("29", new MultiLangEnumBridge("工作流插件", "KingScriptPluginType_19", "bos-devportal-common"), "7TwWERnM");

    /**
     * Code string that other classes store and compare, e.g. "4" for operate plugins.
     */
    private final String value;
    /**
     * Template id, left empty where a kind has no template.
     */
    private final String templateId;
    private MultiLangEnumBridge bridge;

    KingScriptPluginType(String value, MultiLangEnumBridge bridge, String templateId) {
        this.value = value;
        this.bridge = bridge;
        this.templateId = templateId;
    }

    public String getValue() {
        return value;
    }

    public String getTemplateId() {
        return templateId;
    }

    /**
     * Scans every constant and compares codes exactly. An unknown code or a null argument returns
     * null; for example "7" or "9" give null because no constant carries them.
     */
    public static KingScriptPluginType fromValue(String value) {
        for (KingScriptPluginType type : values()) {
            if (type.value.equals(value)) {
                return type;
            }
        }
        return null;
    }

    //显示名称（受语言影响）
    public String getDisplayName() {
        // Nothing is cached here, so each call goes back to the bridge for the text.
        return bridge.loadKDString();
    }
}
