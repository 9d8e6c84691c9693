/*
 * A subclass of the SDK's NvsLiveWindow that adds no behaviour and keeps the two standard view
 * constructors.
 */
package com.example.module_employees_world.shoot.view;

import android.content.Context;
import android.util.AttributeSet;

import com.meicam.sdk.NvsLiveWindow;

/**
 * 拍摄/编辑的预览窗口
 */
public class LiveWindow extends NvsLiveWindow {

    public LiveWindow(Context context) {
        super(context);
    }

    public LiveWindow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
