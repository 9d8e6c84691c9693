/*
 * Refuses vertical scrolling, so the RecyclerView never consumes vertical drags and leaves them to
 * the scrolling parent around it.
 */
package com.alrerio.www.module_main.view;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 不能竖向滚动的 LinearLayoutManager：列表放在滚动页面里时全部展开，由外层滚动。
 */
public class NoScrollLinearLayoutManager extends LinearLayoutManager {

    public NoScrollLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
