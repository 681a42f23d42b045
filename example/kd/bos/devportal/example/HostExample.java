// The host's part: what the kd.bos platform hands the library before calling it. Not in the jar.
package kd.bos.devportal.example;

import java.util.HashMap;
import java.util.Map;

import kd.bos.devportal.common.kingscript.KingScriptPluginType;
import kd.bos.devportal.common.kingscript.KingScriptType;
import kd.bos.devportal.common.util.DesignerUtils;
import kd.bos.form.FormShowParameter;
import kd.bos.form.IFormView;
import kd.bos.form.IPageCache;
import kd.bos.list.plugin.IListPlugin;
import kd.bos.metadata.dao.MetaCategory;
import kd.bos.metadata.dao.MetadataDao;
import kd.bos.metadata.entity.EntityMetadata;
import kd.bos.metadata.entity.commonfield.Field;
import kd.bos.metadata.extensible.ExtLockTypeEnum;
import kd.bos.metadata.extensible.ExtensibleDao;
import kd.bos.metadata.form.FormMetadata;
import kd.bos.metadata.form.control.FieldAp;

/**
 * Runs each library entry point once on hand-built inputs and prints what it returns; main ignores
 * its arguments and fills MetadataDao and ExtensibleDao before the last call, whose result depends
 * on what was put there.
 */
public class HostExample {

    /**
     * A script whose plugin is a list plugin.
     */
    static class ListPlugin implements IListPlugin {
    }

    public static void main(String[] args) {
        // Codes are matched as exact strings: KingScriptPluginTypeTest expects CONVERT_PLUGIN for
        // "10" but null for "010" or null, and a null here would make the getValue call below
        // throw a NullPointerException.
        KingScriptPluginType type = KingScriptPluginType.fromValue("10");
        System.out.println("fromValue(\"10\"): " + type + ", value " + type.getValue() + ", template id " + type.getTemplateId());

        // The tests expect a name for "11" and an empty string, not null, for a code with no name
        // such as "7".
        System.out.println("getScriptNameByIndex(\"11\"): " + KingScriptType.getScriptNameByIndex("11"));

        FormShowParameter showParameter = new FormShowParameter();
        // The filter travels in the show parameter's custom params under "scripttypefilter"; the
        // tests expect it to decide the code ahead of the model type and designer.
        showParameter.getCustomParams().put("scripttypefilter", "page");
        Map<String, String> pageCache = new HashMap<>();
        // With no filter set, the tests expect "ListMeta" under "designer" to turn a BillFormModel
        // into "3" rather than "2".
        pageCache.put("designer", "ListMeta");
        IFormView view = new IFormView() {
            @Override
            public FormShowParameter getFormShowParameter() {
                return showParameter;
            }

            @Override
            public IPageCache getPageCache() {
                // The method reference adapts the map to IPageCache's single get method, so any
                // key other than "designer" gets null, as HashMap.get gives.
                return pageCache::get;
            }
        };
        String scriptType = KingScriptType.getScriptType(view, "BillFormModel");
        System.out.println("getScriptType(view, \"BillFormModel\"): " + scriptType);

        Map<String, Object> exports = new HashMap<>();
        // The exports map is read through its "plugin" entry; the tests expect this ListPlugin to
        // give "3", and a map with no "plugin" entry to give "6".
        exports.put("plugin", new ListPlugin());
        System.out.println("getScriptType(exports): " + KingScriptType.getScriptType(exports));

        // Per the tests, "3" passes the "page" filter and "4" does not.
        System.out.println("isKingScript(\"" + scriptType + "\", \"page\"): " + KingScriptType.isKingScript(scriptType, "page"));

        Field field = new Field();
        field.setId("name");
        field.setIsv("kingdee");
        field.setMustInput(true);
        EntityMetadata original = new EntityMetadata();
        original.getItems().add(field);
        FieldAp fieldAp = new FieldAp();
        fieldAp.setId("name");
        fieldAp.setIsv("kingdee");
        fieldAp.setLock("new,edit");
        FormMetadata originalForm = new FormMetadata();
        originalForm.setIsv("kingdee");
        originalForm.getItems().add(fieldAp);
        EntityMetadata extension = new EntityMetadata();
        // The tests expect null unless devType is "2" and global extension limits are on.
        extension.setDevType("2");
        extension.setEnableGlobalExtLimits(true);
        extension.setIsv("isv1");
        extension.setMasterId("demo_bill");
        extension.setParentId("demo_bill");
        // The same Field object sits in both the original and the extension, so its MustInput
        // value is shared.
        extension.getItems().add(field);
        MetadataDao.putMeta("demo_bill", MetaCategory.Entity, original);
        MetadataDao.putMeta("demo_bill", MetaCategory.Form, originalForm);
        MetadataDao.putMeta("isv1_demo_bill_ext", MetaCategory.Entity, extension);
        // DesignerUtilsTest runs this same setup and expects {name=[MustInput, {Lock=new,edit}]},
        // with MustInput named alone and Lock paired with the control's lock value.
        ExtensibleDao.setExtLockType(extension, "name", "MustInput", ExtLockTypeEnum.speciallock);
        ExtensibleDao.setExtLockType(extension, "name", "Lock", ExtLockTypeEnum.speciallock);
        System.out.println("getSpecialPropsExtensible(\"isv1_demo_bill_ext\"): "
                + DesignerUtils.getSpecialPropsExtensible("isv1_demo_bill_ext"));
    }
}
