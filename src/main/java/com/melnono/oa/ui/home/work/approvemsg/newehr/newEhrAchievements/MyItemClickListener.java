package com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrAchievements;

import android.view.View;

/**
 * 条目点击接口
 */
public interface MyItemClickListener {
    /**
     * @param v        点击的View
     * @param position 位置
     * @param key      键
     */
    void onItemClick(View v, int position, String key);
}
