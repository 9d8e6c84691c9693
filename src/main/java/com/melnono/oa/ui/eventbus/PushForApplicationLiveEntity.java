/*
 * Pairs a screen class to open with the Bundle of extras it receives.
 */
package com.melnono.oa.ui.eventbus;

import android.os.Bundle;

/**
 * 推送要打开的页面和参数（PushRooterService 生成，BaseActivity / HomeActivity 打开）
 */
public class PushForApplicationLiveEntity {
    public Class<?> targetClass;
    public Bundle bundle;
}
