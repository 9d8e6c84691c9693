package com.example.module_employees_world.shoot.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * 拍摄进度条上的一段（每段录制一个）
 */
public class ProcessView extends View {

    public ProcessView(Context context) {
        super(context);
    }

    public ProcessView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
