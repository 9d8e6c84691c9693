// Stand-in for AndPermission 1.1.2 (com.yanzhenjie.permission): a small working replacement, members the app calls only.
package com.yanzhenjie.permission;

import java.util.List;

public interface PermissionListener {

    void onSucceed(int requestCode, List<String> grantPermissions);

    void onFailed(int requestCode, List<String> deniedPermissions);
}
