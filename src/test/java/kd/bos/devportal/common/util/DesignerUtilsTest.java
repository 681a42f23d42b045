/*
 * Checks DesignerUtils.getSpecialPropsExtensible, which maps field and control ids of an
 * extension's original to the specially locked properties it lists, each as a bare property name
 * or, for Lock, a one-entry map of name to lock value. Before each test putMetadata puts a fresh
 * original entity, its form and an "isv1" extension under new ids. item() adds one entity item to
 * both original and extension, control() adds a control to the form, and lock() marks properties
 * speciallock on the extension. Each test then sets values and compares the whole result map, in
 * list order, with one built by expected().
 */
package kd.bos.devportal.common.util;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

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

class DesignerUtilsTest {
    /**
     * Static, so each test in a run puts its metadata under new ids rather than ones an earlier
     * test already filled.
     */
    private static int count;

    private String extensionId;
    private EntityMetadata original;
    private FormMetadata originalForm;
    private EntityMetadata extension;

    /**
     * A fresh original entity and form, and an extension of them by "isv1", under new ids.
     */
    @BeforeEach
    void putMetadata() {
        // The first test gets "bill1" and extension id "isv1_bill1", the second "bill2" and
        // "isv1_bill2".
        String originalId = "bill" + (++count);
        extensionId = "isv1_" + originalId;
        original = new EntityMetadata();
        originalForm = new FormMetadata();
        originalForm.setIsv("kingdee");
        extension = new EntityMetadata();
        // nothingIsListedWithoutALimitedExtension shows that devType "1" or limits turned off make
        // the call return null.
        extension.setDevType("2");
        extension.setEnableGlobalExtLimits(true);
        extension.setIsv("isv1");
        extension.setMasterId(originalId);
        extension.setParentId(originalId);
        MetadataDao.putMeta(originalId, MetaCategory.Entity, original);
        MetadataDao.putMeta(originalId, MetaCategory.Form, originalForm);
        MetadataDao.putMeta(extensionId, MetaCategory.Entity, extension);
    }

    /**
     * An entity item of the original that the extension carries too.
     */
    private <T extends EntityItem<?>> T item(T item, String id, String isv) {
        item.setId(id);
        item.setIsv(isv);
        original.getItems().add(item);
        extension.getItems().add(item);
        return item;
    }

    /**
     * Every control gets isv "kingdee", the same isv the original form has.
     */
    private <T extends ControlAp<?>> T control(T control, String id) {
        control.setId(id);
        control.setIsv("kingdee");
        originalForm.getItems().add(control);
        return control;
    }

    /**
     * Locks are keyed by this test's extension object, field id and property name, so a lock set
     * on one test's extension never applies to another's.
     */
    private void lock(String fieldId, String... propertyNumbers) {
        for (String propertyNumber : propertyNumbers) {
            ExtensibleDao.setExtLockType(extension, fieldId, propertyNumber, ExtLockTypeEnum.speciallock);
        }
    }

    /**
     * Takes alternating ids and values; an odd count throws ArrayIndexOutOfBoundsException when i
     * + 1 runs past the end.
     */
    private static Map<String, Object> expected(Object... idsAndValues) {
        Map<String, Object> expected = new HashMap<>();
        for (int i = 0; i < idsAndValues.length; i += 2) {
            expected.put((String) idsAndValues[i], idsAndValues[i + 1]);
        }
        return expected;
    }

    @Test
    void specialPropsOfAnExtensionAreListedById() {
        item(new Field(), "name", "kingdee").setMustInput(true);
        control(new FieldAp(), "name").setLock("new,edit");
        lock("name", "MustInput", "Lock");

        // List order is part of the assertion: the entity item's MustInput comes ahead of the
        // control's Lock entry.
        assertEquals(expected("name", Arrays.asList("MustInput", Collections.singletonMap("Lock", "new,edit"))),
                DesignerUtils.getSpecialPropsExtensible(extensionId));
    }

    @Test
    void nothingIsListedWithoutALimitedExtension() {
        // A blank id and an unknown id both give null before any metadata is looked at.
        assertNull(DesignerUtils.getSpecialPropsExtensible(" "));
        assertNull(DesignerUtils.getSpecialPropsExtensible("no_such_entity"));
        extension.setEnableGlobalExtLimits(false);
        assertNull(DesignerUtils.getSpecialPropsExtensible(extensionId));
        // Limits are turned back on before devType changes, so each null comes from exactly one
        // condition.
        extension.setEnableGlobalExtLimits(true);
        extension.setDevType("1");
        assertNull(DesignerUtils.getSpecialPropsExtensible(extensionId));
    }

    @Test
    void onlySpeciallyLockedPropsOfOtherListedIsvsAreListed() {
        item(new Field(), "own", "isv1").setMustInput(true);
        item(new Field(), "foreign", "other").setMustInput(true);
        item(new Field(), "unlocked", "kingdee").setMustInput(true);
        item(new Field(), "locked", "kingdee").setMustInput(true);
        lock("own", "MustInput");
        lock("foreign", "MustInput");
        lock("locked", "MustInput");

        // Only "locked" is expected: "own" carries the extension's own isv, "foreign" carries
        // "other", and "unlocked" has no lock set.
        assertEquals(expected("locked", Collections.singletonList("MustInput")),
                DesignerUtils.getSpecialPropsExtensible(extensionId));
    }

    @Test
    void entityItemsAndControlsOfOneIdMergeIntoOneList() {
        item(new Field(), "f1", "kingdee").setMustInput(true);
        control(new FieldAp(), "f1").setFireUpdEvt(true);
        item(new ComboField(), "combo", "kingdee").setComboValueCheck(true);
        // An entry entity goes through item() like a field; its KeyFieldId comes out as a bare
        // name, not paired with its value as Lock is.
        EntryEntity entry = item(new EntryEntity(), "entry", "kingdee");
        entry.setEntryMustInput(true);
        entry.setKeyFieldId("f1");
        lock("f1", "MustInput", "FireUpdEvt");
        lock("combo", "ComboValueCheck");
        lock("entry", "EntryMustInput", "KeyFieldId");

        assertEquals(expected("f1", Arrays.asList("MustInput", "FireUpdEvt"),
                        "combo", Collections.singletonList("ComboValueCheck"),
                        "entry", Arrays.asList("EntryMustInput", "KeyFieldId")),
                DesignerUtils.getSpecialPropsExtensible(extensionId));
    }

    @Test
    void controlLockIsListedButTheFormsOwnIsSkipped() {
        item(new Field(), "c1", "kingdee");
        control(new FieldAp(), "c1").setLock("new");
        // The form's own FormAp is locked with a Lock value but is expected nowhere in the result,
        // unlike the field control "c1".
        control(new FormAp(), "form").setLock("edit");
        lock("c1", "Lock");
        lock("form", "Lock");

        assertEquals(expected("c1", Collections.singletonList(Collections.singletonMap("Lock", "new"))),
                DesignerUtils.getSpecialPropsExtensible(extensionId));
    }

    @Test
    void mustInputOfAControlsFieldIsListedUnderTheControl() {
        item(new Field(), "f1", "kingdee").setMustInput(true);
        // The control names the field "f1" through its fieldId, so MustInput is listed twice under
        // "f1": once from the entity item and once through the control.
        control(new FieldAp(), "f1").setFieldId("f1");
        lock("f1", "MustInput");

        assertEquals(expected("f1", Arrays.asList("MustInput", "MustInput")),
                DesignerUtils.getSpecialPropsExtensible(extensionId));
    }

    @Test
    void f7MultipleSelectIsListedWhenItIsOff() {
        item(new Field(), "off", "kingdee");
        item(new Field(), "on", "kingdee");
        item(new Field(), "card", "kingdee");
        control(new EntryFieldAp(), "off");
        control(new EntryFieldAp(), "on").setF7MultipleSelect(true);
        control(new CardEntryFieldAp(), "card");
        lock("off", "F7MultipleSelect");
        lock("on", "F7MultipleSelect");
        lock("card", "F7MultipleSelect");

        // F7MultipleSelect is listed only while off: "on" sets it true and is left out, and a
        // CardEntryFieldAp is treated like an EntryFieldAp.
        assertEquals(expected("off", Collections.singletonList("F7MultipleSelect"),
                        "card", Collections.singletonList("F7MultipleSelect")),
                DesignerUtils.getSpecialPropsExtensible(extensionId));
    }
}
