// Stand-in for Luban (top.zibin.luban): a small working replacement, members the app calls only.
package top.zibin.luban;

/** false: the file is handed back as it is, not compressed. */
public interface CompressionPredicate {
    boolean apply(String path);
}
