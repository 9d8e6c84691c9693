package com.example.module_employees_world.shoot.view;

import android.view.View;

/**
 * 列表项点击
 */
public interface OnItemClickListener {
    void onItemClick(View view, int position);
}
