/*
 * Holds references to the log list screen's views: the refresh layout, the list, the filter
 * button, the empty-state panel and the header parts. They are looked up by id once when the
 * fragment builds its view, and ReadLogFragment wires listeners and sets text through these public
 * fields.
 */
package com.melnono.oa.ui.home.logDemand;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import de.hdodenhof.circleimageview.CircleImageView;

public class RedLogViewHolder extends BaseViewHolder {
    public SmartRefreshLayout mSwipeRefreshLayout;
    public RecyclerView recyclerView;
    public ImageView filterIv;
    public LinearLayout filterLl;
    public RelativeLayout approvalEmptyLayoutRl;
    public TextView msgIdTv;
    /**
     * Stored from the constructor argument; no view lookup here uses it.
     */
    public Context context;
    public ImageView ivLeft;
    public TextView titleTv;
    public LinearLayout titleLl;
    public ImageView closeIv;
    public LinearLayout headRl;
    public TextView headNameTv;
    public CircleImageView iconCiv;

    public RedLogViewHolder(View view,Context context) {
        super(view);
        this.context = context;
        initView();
    }

    private void initView() {
        // The refresh layout is looked up by the id swpie_refresh_layout, spelled as it appears in
        // the layout.
        mSwipeRefreshLayout =$$(R.id.swpie_refresh_layout);
        recyclerView = $$(R.id.recycler_view);
        filterIv = $$(R.id.filter_iv);
        filterLl = $$(R.id.filter_ll);
        approvalEmptyLayoutRl = $$(R.id.approval_empty_layout_rl);
        msgIdTv = $$(R.id.msg_id_tv);
        // Sets the default empty-state text at construction; the fragment later replaces it with
        // an error message on failure, or sets it again when page 1 comes back empty.
        msgIdTv.setText("暂无内容");
        ivLeft = $$(R.id.iv_left);
        titleTv = $$(R.id.title_tv);
        titleLl = $$(R.id.title_ll);
        closeIv = $$(R.id.close_iv);
        headRl = $$(R.id.head_rl);
        headNameTv = $$(R.id.head_name_tv);
        iconCiv = $$(R.id.icon_civ);
    }

}
