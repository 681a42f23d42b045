// Stand-in for the kd.bos platform type kd.bos.metadata.form.FormAp: the form's own item.
package kd.bos.metadata.form;

public class FormAp extends ControlAp<Object> {
}
