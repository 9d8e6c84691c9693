/*
 * Layout inflation helper; the caller must add the result to a parent itself. If parent is null,
 * the root view's layout attributes are dropped.
 */
package com.wb.baselib.utils;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class UIUtil {
    /** 按 parent 的布局参数加载布局，不加入 parent */
    public static View infalte(Context context, int layoutId, ViewGroup parent) {
        return LayoutInflater.from(context).inflate(layoutId, parent, false);
    }
}
