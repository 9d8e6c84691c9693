package com.melnono.oa.common.permission;

/**
 * 权限申请结果
 */
public interface RequestPermissionCallback {

    void onGranted();

    void onDenied();
}
