/*
 * Holds helpers shared by the new-OA form screens; the one here drives a list through every row
 * once after its data is loaded.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 新OA表单共用的工具
 */
public class CommonUtilsForNewOa {

    /**
     * 详情数据交给适配器后，把列表平滑滚到最后一行再回到顶部。
     * The form adapters keep their row holders only once those rows have been bound, and
     * getCommitData reads them, so every row is passed through once. Runs after the next layout,
     * when the new rows are known; a list that fits on the screen is already fully bound.
     */
    public void smoothRecyleView(final RecyclerView recyclerView, final RecyclerView.Adapter adapter) {
        // post defers the check until the queued layout for the new data has run, so
        // canScrollVertically sees the new content height.
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                // An empty or short list cannot scroll down and stops here, which also keeps
                // smoothScrollToPosition from receiving -1 for an empty adapter.
                if (!recyclerView.canScrollVertically(1)) {
                    return;
                }
                recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(RecyclerView view, int newState) {
                        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                            // The listener is removed on the first idle state, so the jump back
                            // happens once; scrollToPosition(0) is immediate, not animated.
                            view.removeOnScrollListener(this);
                            view.scrollToPosition(0);
                        }
                    }
                });
                recyclerView.smoothScrollToPosition(adapter.getItemCount() - 1);
            }
        });
    }
}
