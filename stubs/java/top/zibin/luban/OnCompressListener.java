// Stand-in for Luban (top.zibin.luban): a small working replacement, members the app calls only.
package top.zibin.luban;

import java.io.File;

/** Called on the main thread: onStart and then onSuccess or onError, for each file. */
public interface OnCompressListener {

    void onStart();

    void onSuccess(File file);

    void onError(Throwable e);
}
