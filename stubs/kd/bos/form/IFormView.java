// Stand-in for the kd.bos platform type kd.bos.form.IFormView: the host hands in the view.
package kd.bos.form;

public interface IFormView {
    FormShowParameter getFormShowParameter();

    IPageCache getPageCache();
}
