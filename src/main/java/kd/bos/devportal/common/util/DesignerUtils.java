/*
 * Reports which field and entry properties of an extension entity are under a special extension
 * lock, keyed by field or control id. getSpecialPropsExtensible reads the entity, its master form,
 * and its parent's entity and form metadata. It walks the parent's items and controls, and for
 * each set flag calls one of the two assemble helpers. Each helper adds a one-entry map to a
 * shared list only when the field's ISV is listed, differs from the entity's own, and
 * ExtensibleDao reports speciallock. mergeMaps then folds that list into one map of id to a list
 * of locked properties.
 */
package kd.bos.devportal.common.util;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.metadata.dao.MetaCategory;
import kd.bos.metadata.dao.MetadataDao;
import kd.bos.metadata.entity.EntityItem;
import kd.bos.metadata.entity.EntityMetadata;
import kd.bos.metadata.entity.EntryEntity;
import kd.bos.metadata.entity.commonfield.ComboField;
import kd.bos.metadata.entity.commonfield.Field;
import kd.bos.metadata.extensible.ExtLockTypeEnum;
import kd.bos.metadata.extensible.ExtensibleDao;
import kd.bos.metadata.form.ControlAp;
import kd.bos.metadata.form.FormAp;
import kd.bos.metadata.form.FormMetadata;
import kd.bos.metadata.form.cardentry.CardEntryFieldAp;
import kd.bos.metadata.form.control.EntryFieldAp;
import kd.bos.metadata.form.control.FieldAp;
import kd.bos.metadata.form.control.FlatFieldAp;

/**
 * @description: 设计器工具类
 */
public class DesignerUtils {

    /**
     * ISV names whose fields can be reported. A field from any other ISV, or from the extension
     * entity's own ISV, is never added to the result.
     */
    public static final List<String> ISV_LIST = Arrays.asList("kingdee", "kdxk", "test");

    /**
     * Returns null, not an empty map, when the id is blank, the entity is missing, its dev type is
     * not "2", or global extension limits are off. Otherwise it returns a map that may be empty.
     */
    public static Map<String, Object> getSpecialPropsExtensible(String entityId) {
        if(StringUtils.isBlank(entityId)) {
            return null;
        }

        EntityMetadata metadata = (EntityMetadata) MetadataDao.readMeta(entityId, MetaCategory.Entity);

        if (metadata == null) {
            return null;
        }

        if(!"2".equals(metadata.getDevType())) {
            return null;
        }

        if(!metadata.isEnableGlobalExtLimits()) {
            return null;
        }

        // The master form's ISV is passed to every lock lookup below as masterIsv.
        FormMetadata formMetadata = (FormMetadata) MetadataDao.readMeta(metadata.getMasterId(), MetaCategory.Form);
        String masterIsv = formMetadata.getIsv();

        List<Map<String, Object>> fieldPropsLockList = new ArrayList<>(10);
        //先从元数据获取字段特殊锁定信息
        EntityMetadata originalMetadata = (EntityMetadata)MetadataDao.readMeta(metadata.getParentId(), MetaCategory.Entity);
        // Items come from the parent entity, but the helper looks each id up in the extension
        // entity, so the ISV it checks is the one the extension metadata holds for that id.
        List<EntityItem<?>> items = originalMetadata.getItems();
        for (EntityItem<?> item : items) {
            if(item instanceof Field) {
                if(((Field) item).isMustInput()) {
                    assembleFieldPropsLockList(metadata, item.getId(), "MustInput", fieldPropsLockList, masterIsv);
                }
                if(item instanceof ComboField) {
                    if(((ComboField)item).isComboValueCheck()) {
                        assembleFieldPropsLockList(metadata, item.getId(), "ComboValueCheck", fieldPropsLockList, masterIsv);
                    }
                }
            } else if(item instanceof EntryEntity) {
                if(((EntryEntity) item).isEntryMustInput()) {
                    assembleFieldPropsLockList(metadata, item.getId(), "EntryMustInput", fieldPropsLockList, masterIsv);
                }
                // A non-blank key field id on an entry is treated as a KeyFieldId property that
                // can be locked.
                if(StringUtils.isNotBlank(((EntryEntity) item).getKeyFieldId())) {
                    assembleFieldPropsLockList(metadata, item.getId(), "KeyFieldId", fieldPropsLockList, masterIsv);
                }
            }
        }
        //再从表单元数据获取字段特殊锁定信息
        FormMetadata oriFormMeta = (FormMetadata) MetadataDao.readMeta(metadata.getParentId(), MetaCategory.Form);
        // The parent form is read with the same parent id as the parent entity, under the Form
        // category.
        List<ControlAp<?>> oriItems = oriFormMeta.getItems();
        for (ControlAp<?> control : oriItems) {
            // Every control except the form root is checked when its Lock value is non-blank. The
            // Lock text itself, not a property name, becomes the stored value.
            if(!(control instanceof FormAp)) {
                String oriLock = control.getLock();
                if(StringUtils.isNotBlank(oriLock)) {
                    assembleFieldSpecialPropsLockList(oriLock, oriFormMeta, metadata, control.getId(), "Lock", fieldPropsLockList, masterIsv);
                }
            }
            if(control instanceof FieldAp) {
                if(((FieldAp)control).isFireUpdEvt()) {
                    assembleFieldPropsLockList(metadata, control.getId(), "FireUpdEvt", fieldPropsLockList, masterIsv);
                }
            }
            // For flat field controls, MustInput is read from the bound field in the parent entity
            // but recorded under the control id, so an id can be listed by both loops.
            if(control instanceof FlatFieldAp) {
                String fieldId = ((FlatFieldAp) control).getFieldId();
                EntityItem<?> entityItem = originalMetadata.getItemById(fieldId);
                if(entityItem instanceof Field) {
                    if(((Field) entityItem).isMustInput()) {
                        assembleFieldPropsLockList(metadata, control.getId(), "MustInput", fieldPropsLockList, masterIsv);
                    }
                }
            }
            if(control instanceof EntryFieldAp) {
                if(!((EntryFieldAp)control).isF7MultipleSelect()) {
                    assembleFieldPropsLockList(metadata, control.getId(), "F7MultipleSelect", fieldPropsLockList, masterIsv);
                }
            }
            if(control instanceof CardEntryFieldAp) {
                if(!((CardEntryFieldAp)control).isF7MultipleSelect()) {
                    assembleFieldPropsLockList(metadata, control.getId(), "F7MultipleSelect", fieldPropsLockList, masterIsv);
                }
            }
        }

        return mergeMaps(fieldPropsLockList);
    }

    private static void assembleFieldSpecialPropsLockList(String oriLock, FormMetadata formMetadata, EntityMetadata metadata, String fieldId,
                                                          String propertyNumber, List<Map<String, Object>> fieldPropsLockList, String masterIsv) {
        // Unlike assembleFieldPropsLockList, the ISV here comes from the control in the parent
        // form, not from the extension entity.
        ControlAp<?> item = formMetadata.getItem(fieldId);
        String fieldIsv = "";
        if(item != null) {
            fieldIsv = item.getIsv();
        }
        // Both helpers apply the same gate: a listed ISV that differs from the extension entity's
        // ISV, then a speciallock result from ExtensibleDao. Otherwise nothing is added.
        if(ISV_LIST.contains(fieldIsv) && !StringUtils.equals(metadata.getIsv(), fieldIsv)) {
            Map<String, Object> fieldLockType = new HashMap<>(1);
            ExtLockTypeEnum lockType = ExtensibleDao.getExtLockType(metadata, "Field", metadata.getModelType(), fieldId, propertyNumber, masterIsv);
            if(ExtLockTypeEnum.speciallock.equals(lockType)) {
                // The stored value is a one-entry map of Lock to the parent's lock text. mergeMaps
                // keeps it as a map, whereas property-name sets are unwrapped to a single string.
                Map<String, String> oriLockProp = new HashMap<>(1);
                oriLockProp.put("Lock", oriLock);
                fieldLockType.put(fieldId, oriLockProp);
                fieldPropsLockList.add(fieldLockType);
            }
        }
    }

    /**
     * Called once per set flag. fieldId may be an entity item id or a control id, and the ISV is
     * taken from the extension entity's item with that id.
     */
    private static void assembleFieldPropsLockList(EntityMetadata metadata, String fieldId, String propertyNumber, List<Map<String, Object>> fieldPropsLockList, String masterIsv) {
        EntityItem<?> entityItem = metadata.getItemById(fieldId);
        String fieldIsv = "";
        if(entityItem != null) {
            fieldIsv = entityItem.getIsv();
        }
        if(ISV_LIST.contains(fieldIsv) && !StringUtils.equals(metadata.getIsv(), fieldIsv)) {
            Map<String, Object> fieldLockType = new HashMap<>(1);
            ExtLockTypeEnum lockType = ExtensibleDao.getExtLockType(metadata, "Field", metadata.getModelType(), fieldId, propertyNumber, masterIsv);
            if(ExtLockTypeEnum.speciallock.equals(lockType)) {
                Set<String> props = new HashSet<>(1);
                props.add(propertyNumber);
                fieldLockType.put(fieldId, props);
                fieldPropsLockList.add(fieldLockType);
            }
        }
    }

    /**
     * Groups the one-entry maps by id into lists, keeping insertion order and duplicates. For
     * example, [{f1:{MustInput}}, {f1:{Lock=x}}, {f2:{KeyFieldId}}] becomes {f1:[MustInput,
     * {Lock=x}], f2:[KeyFieldId]}. An empty list gives an empty map.
     */
    private static Map<String, Object> mergeMaps(List<Map<String, Object>> listOfMaps) {
        Map<String, Object> result = new HashMap<>();

        for (Map<String, Object> map : listOfMaps) {
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                String key = entry.getKey();
                Object value = entry.getValue();
                if(value instanceof Set) {
                    // Each set built in assembleFieldPropsLockList holds exactly one property
                    // name, so its first element is the whole value.
                    value = ((Set<?>) value).toArray()[0];
                }

                // 如果 result 中已经有这个键，就把它们的值合并
                if (result.containsKey(key)) {
                    // The cast holds because only ArrayList values are ever put into result.
                    List<Object> values = (List<Object>) result.get(key);
                    values.add(value);
                } else {
                    List<Object> values = new ArrayList<>();
                    values.add(value);
                    result.put(key, values);
                }
            }
        }

        return result;
    }
}
