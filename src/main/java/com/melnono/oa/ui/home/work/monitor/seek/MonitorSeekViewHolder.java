/*
 * Finds the search screen's widgets and sets up two vertical lists, one for search results and one
 * for history, each with its own MonitorNewListItem adapter. The fields are package-private so
 * MonitorSeek, in the same package, reads and wires them directly.
 */
package com.melnono.oa.ui.home.work.monitor.seek;

import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.item.MonitorNewListItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MonitorSeekViewHolder extends BaseViewHolder {
//    编辑框
EditText etSearch;
    //                清空图标
    ImageView ivEmpty;
     //                取消按钮
    TextView tvTopCancel;
    //                搜索历史记录
    LinearLayout llHistory;
    //                历史记录列表
    RecyclerView rvHistoryList;
    //                搜索列表
    RecyclerView rvSearchList;
    //                搜索为空加载页面的容器
    FrameLayout searchEmptyFragmentlayout;

    /**
     * MonitorSeek attaches the refresh and load-more listener to this layout and shows or hides it
     * as the result panel.
     */
    SmartRefreshLayout ll_search_list;
    /**
     * 实例化adapter
     */
    MonitorNewListItem mMonitorNewListItem;
    /**
     * A separate adapter instance lets history and results hold independent data and click
     * callbacks.
     */
    MonitorNewListItem recorderListItem;

    private Context mContext;


    /**
     * mContext must be assigned before initView, because the adapters and layout managers are
     * built with it.
     */
    protected MonitorSeekViewHolder(View view, Context context) {
        super(view);
        mContext = context;
        initView();
    }

    private void initView() {
        etSearch = $$(R.id.et_search);
        ivEmpty = $$(R.id.iv_empty);
        tvTopCancel = $$(R.id.tv_top_cancel);
        llHistory = $$(R.id.ll_history);
        rvHistoryList = $$(R.id.rv_history_list);
        rvSearchList = $$(R.id.rv_search_list);
        searchEmptyFragmentlayout = $$(R.id.search_empty_fragmentlayout);
        ll_search_list = $$(R.id.ll_search_list);

        /*设置adapter****/

        mMonitorNewListItem = new MonitorNewListItem(mContext);
        // Each list needs a layout manager to display items. Both use a vertical
        // LinearLayoutManager.
        rvSearchList.setLayoutManager(new LinearLayoutManager(mContext));
        rvHistoryList.setLayoutManager(new LinearLayoutManager(mContext));
        rvSearchList.setAdapter(mMonitorNewListItem);
        recorderListItem = new MonitorNewListItem(mContext);
        rvHistoryList.setAdapter(recorderListItem);

    }
}
