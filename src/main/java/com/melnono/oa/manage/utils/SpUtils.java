/*
 * Saves the workbench item list as one Gson JSON string under a single key in a private
 * preferences file. Each call replaces the previous value, and apply() writes in the background.
 */
package com.melnono.oa.manage.utils;

import android.content.Context;

import com.google.gson.Gson;
import com.melnono.oa.ui.home.work.WorkTestData;

import java.util.List;

/**
 * 工作台条目的本地保存
 */
public class SpUtils {

    private static final String SP_NAME = "work_fragment";
    private static final String KEY_WORK_FRAGMENT_BEAN = "work_fragment_bean";

    /**
     * 把工作台当前显示的条目以 JSON 保存下来
     */
    public static void putWorkFragmentBean(Context context, List<WorkTestData.WorkFragmentBean> list) {
        context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE).edit()
                .putString(KEY_WORK_FRAGMENT_BEAN, new Gson().toJson(list))
                .apply();
    }
}
