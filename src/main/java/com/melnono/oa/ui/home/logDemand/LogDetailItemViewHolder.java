/*
 * Holds references to the views of a log_detail_item row, which has two sections that
 * LogDetailAdapter shows one at a time. The body section under logDetailLl holds the submit time,
 * the completion and plan headings, and three containers for numbered record rows. The comment
 * section under commentLl holds the avatar, author name, comment time, text, a reply tap area and
 * a nested-reply container. totalView keeps the row's root view.
 */
package com.melnono.oa.ui.home.logDemand;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class LogDetailItemViewHolder extends BaseViewHolder {
    public View totalView;
    public TextView timeTv;
    /**
     * LogDetailAdapter fills these containers from weeklyPlanList, weeklyPlanListNo and
     * weeklyPlanListDb, in that order.
     */
    public LinearLayout insert1ll;
    public LinearLayout insert2ll;
    public LinearLayout insert3ll;
    public CircleImageView iconCiv;
    public TextView nameTv;
    public TextView recordTimeTv;
    public TextView contentTv;
    public LinearLayout commentLl;
    public LinearLayout replayContaniner;
    public LinearLayout logDetailLl;
    public TextView dbTitleTv;
    public TextView todayTitleTv;
    public TextView titleTv;
    public LinearLayout clickReplyLl;

    public LogDetailItemViewHolder(View itemView) {
        super(itemView);
        totalView = itemView;
        initView();
    }

    private void initView() {
        timeTv = (TextView) $$(R.id.time_tv);
        insert1ll = (LinearLayout) $$(R.id.insert_1_ll);
        insert2ll = (LinearLayout) $$(R.id.insert_2_ll);
        insert3ll = (LinearLayout) $$(R.id.insert_3_ll);
        iconCiv = (CircleImageView) $$(R.id.icon_civ);
        nameTv = (TextView) $$(R.id.name_tv);
        recordTimeTv = (TextView) $$(R.id.record_time_tv);
        contentTv = (TextView) $$(R.id.content_tv);
        commentLl = (LinearLayout) $$(R.id.comment_ll);
        logDetailLl = (LinearLayout) $$(R.id.log_detail_ll);
        dbTitleTv = (TextView) $$(R.id.db_title_tv);
        todayTitleTv = (TextView) $$(R.id.today_tv);
        titleTv = (TextView) $$(R.id.title_tv);
        replayContaniner = (LinearLayout) $$(R.id.replay_contaniner);
        clickReplyLl = (LinearLayout) $$(R.id.click_reply_ll);

    }
}
