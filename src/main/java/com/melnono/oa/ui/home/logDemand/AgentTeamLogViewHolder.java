/*
 * Finds the widgets of the team log layout by id, once, in the constructor, and exposes them as
 * public fields for the screen that uses it: a refresh layout around a RecyclerView, an
 * empty-state block, a title bar and a header with a name and a circular avatar.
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

public class AgentTeamLogViewHolder extends BaseViewHolder {
    /**
     * Public, unlike the one in AgentMainViewHolder, so users of the holder can reach the context
     * it was built with.
     */
    public Context context;
    public SmartRefreshLayout mSwipeRefreshLayout;
    public RecyclerView recyclerView;
    public RelativeLayout approvalEmptyLayoutRl;
    public TextView msgIdTv;

    public ImageView ivLeft;
    public TextView titleTv;
    public RelativeLayout titleLl;
    public ImageView closeIv;
    public LinearLayout headRl;
    public TextView headNameTv;
    public CircleImageView iconCiv;
    public ImageView settingIv;

    public AgentTeamLogViewHolder(View rootView, Context context) {
        super(rootView);
        this.context = context;
        initView();
    }

    private void initView() {
        mSwipeRefreshLayout = (SmartRefreshLayout) $$(R.id.swpie_refresh_layout);
        recyclerView = (RecyclerView) $$(R.id.recycler_view);
        approvalEmptyLayoutRl = (RelativeLayout) $$(R.id.approval_empty_layout_rl);
        msgIdTv = (TextView) $$(R.id.msg_id_tv);
        // Empty-state text starts as "暂无内容"; a caller can overwrite it through msgIdTv.
        msgIdTv.setText("暂无内容");

        ivLeft = (ImageView) $$(R.id.iv_left);
        titleTv = (TextView) $$(R.id.tv_title);

        titleLl = (RelativeLayout) $$(R.id.title_rl);

        closeIv = (ImageView) $$(R.id.close_iv);
        headRl = (LinearLayout) $$(R.id.head_rl);
        headNameTv = (TextView) $$(R.id.head_name_tv);
        iconCiv = (CircleImageView) $$(R.id.icon_civ);
        settingIv = (ImageView) $$(R.id.setting_iv);
    }
}
