// Stand-in for the kd.bos platform type kd.bos.metadata.form.control.EntryFieldAp: a plain bean.
package kd.bos.metadata.form.control;

public class EntryFieldAp extends FieldAp {
    private boolean f7MultipleSelect;

    public boolean isF7MultipleSelect() {
        return f7MultipleSelect;
    }

    public void setF7MultipleSelect(boolean f7MultipleSelect) {
        this.f7MultipleSelect = f7MultipleSelect;
    }
}
