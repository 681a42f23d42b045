// Stand-in for the kd.bos platform type kd.bos.metadata.form.control.FieldAp: a plain bean.
package kd.bos.metadata.form.control;

public class FieldAp extends FlatFieldAp {
    private boolean fireUpdEvt;

    public boolean isFireUpdEvt() {
        return fireUpdEvt;
    }

    public void setFireUpdEvt(boolean fireUpdEvt) {
        this.fireUpdEvt = fireUpdEvt;
    }
}
