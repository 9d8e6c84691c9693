package com.melnono.oa.ui.view.swaprecycleview;

import android.view.View;

/**
 * 条目点击
 */
public interface SwipeItemClickListener {

    void onItemClick(View itemView, int position);
}
