package com.example.module_employees_world.view;

import android.app.Activity;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * 不自己滚动的网格（放在可滚动的弹窗里）。
 */
public class NoScrollGridLayoutManager extends GridLayoutManager {

    public NoScrollGridLayoutManager(Activity activity, int spanCount) {
        super(activity, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
