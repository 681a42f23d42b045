// Stand-in for the kd.bos platform type kd.bos.metadata.entity.commonfield.ComboField: a plain bean.
package kd.bos.metadata.entity.commonfield;

public class ComboField extends Field {
    private boolean comboValueCheck;

    public boolean isComboValueCheck() {
        return comboValueCheck;
    }

    public void setComboValueCheck(boolean comboValueCheck) {
        this.comboValueCheck = comboValueCheck;
    }
}
