// Stand-in for AndPermission 1.1.2 (com.yanzhenjie.permission): a small working replacement, members the app calls only.
package com.yanzhenjie.permission;

public interface RationaleListener {
    void showRequestPermissionRationale(int requestCode, Rationale rationale);
}
