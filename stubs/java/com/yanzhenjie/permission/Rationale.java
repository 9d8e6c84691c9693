// Stand-in for AndPermission 1.1.2 (com.yanzhenjie.permission): a small working replacement, members the app calls only.
package com.yanzhenjie.permission;

/** Handed over when the user should be told why first: go on asking, or give up. */
public interface Rationale {

    void cancel();

    void resume();
}
