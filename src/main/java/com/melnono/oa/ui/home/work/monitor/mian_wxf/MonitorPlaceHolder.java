/*
 * Looks up the views of the monitored-place screen once, in the constructor, and exposes them as
 * public fields that MonitorPlaceFragment reads and wires directly.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MonitorPlaceHolder extends BaseViewHolder {
    private Context mContext;

    public LinearLayout llPlaceFragment;

    public TabLayout tabLayout;

    public ImageView ivFiltrare;

    public RelativeLayout rlErr;
    public RelativeLayout rlDataEmpty;
    public RecyclerView rclContent;
    public TextView tvReLoad;
    public ImageView ivStatstics;
    public SmartRefreshLayout sRefresh;


    /**
     * The context is only stored; the view lookups rely on the view already handed to the base
     * class.
     */
    protected MonitorPlaceHolder(View view, Context context) {
        super(view);
        mContext = context;
        initView();
    }

    private void initView() {
        ivStatstics=$$(R.id.ivStatstics);
        sRefresh=$$(R.id.sRefresh);
        llPlaceFragment = $$(R.id.llPlaceFragment);
        // The tab strip is bound to the tlFiltrate id and the error panel to
        // approval_net_error_layout_rl, so these layout ids differ from the field names.
        tabLayout = $$(R.id.tlFiltrate);
        rclContent = $$(R.id.rclContent);
        ivFiltrare = $$(R.id.ivFiltrare);

        rlErr = $$(R.id.approval_net_error_layout_rl);
        rlDataEmpty = $$(R.id.rlDataEmpty);
        tvReLoad = $$(R.id.reload_data_tv);

    }

}
