/*
 * Shared singleton that requests runtime permissions through RxPermissions and reports one
 * combined result to a PerMissionCall.
 */
package com.wb.baselib.permissions;

import androidx.fragment.app.FragmentActivity;

import com.tbruyelle.rxpermissions2.RxPermissions;
import com.wb.baselib.permissions.interfaces.PerMissionCall;

public class PerMissionsManager {
    private static PerMissionsManager instance;

    public static synchronized PerMissionsManager newInstance() {
        if (instance == null) {
            instance = new PerMissionsManager();
        }
        return instance;
    }

    /**
     * 申请权限，全部授予时回调 true，否则 false。
     */
    public void getUserPerMissions(FragmentActivity activity, final PerMissionCall call, String... permissions) {
        // request emits one combined boolean, true only when every listed permission is granted.
        // That boolean is forwarded unchanged to the callback.
        new RxPermissions(activity).request(permissions).subscribe(call::userPerMissionStatus);
    }
}
