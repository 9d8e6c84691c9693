/*
 * Callback that receives the combined grant result of a permission request made through
 * PerMissionsManager.
 */
package com.wb.baselib.permissions.interfaces;

public interface PerMissionCall {
    void userPerMissionStatus(boolean isGranted);
}
