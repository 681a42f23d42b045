// Stand-in for the kd.bos platform type kd.bos.form.IPageCache: the host hands in the page cache.
package kd.bos.form;

public interface IPageCache {
    String get(String key);
}
