package com.melnono.oa.common.permission;

/**
 * 用户勾选了“不再询问”后拒绝权限时回调
 */
public interface PermissionProhibitedListener {

    void onProhibited(String permission);
}
