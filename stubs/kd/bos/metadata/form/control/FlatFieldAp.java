// Stand-in for the kd.bos platform type kd.bos.metadata.form.control.FlatFieldAp: a plain bean.
package kd.bos.metadata.form.control;

import kd.bos.metadata.form.ControlAp;

public class FlatFieldAp extends ControlAp<Object> {
    private String fieldId;

    public String getFieldId() {
        return fieldId;
    }

    public void setFieldId(String fieldId) {
        this.fieldId = fieldId;
    }
}
