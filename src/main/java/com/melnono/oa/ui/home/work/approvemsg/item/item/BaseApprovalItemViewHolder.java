/*
 * Holds the views every approval list row shares: the red, yellow and green tip labels, content,
 * type, commit time and read marker, plus the button and proxy areas at the bottom. The
 * constructor assigns them through baseinitView. Each subclass constructor calls super first, so
 * these fields are set before the subclass's own initView runs. applyListCellEntity and position
 * are public and never set here.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.item;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.ApplyListCellEntity;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 待审批item的基类,包括红绿黄灯、标题、类型以及提交时间
 */

public class BaseApprovalItemViewHolder extends BaseViewHolder {

    public LinearLayout tipsLl;

    public TextView redTv;

    public TextView yellowTv;

    public TextView greenTv;

    public TextView contentTv;

    public TextView approvalTypeTv;

    public TextView commitTimeTv;

    public ImageView readCircleIv;

    public LinearLayout approvalLl;


    public LinearLayout mBottomProxyLl;
    public TextView mApprovalBottomProxyTv;
    public Button mDirectPassBtn;
    public Button transmit_btn;


    public Button passBtn;

    public Button rejectBtn;

    /**
     * Public slot for the row's data entity; nothing in this class reads or writes it.
     */
    public ApplyListCellEntity applyListCellEntity;

    public int position;

    public BaseApprovalItemViewHolder(View itemView) {
        super(itemView);
        baseinitView();
    }

    void baseinitView() {
        tipsLl = $$(R.id.tips_ll);
        redTv = $$(R.id.red_tv);
        yellowTv = $$(R.id.yellow_tv);
        greenTv = $$(R.id.green_tv);
        contentTv = $$(R.id.content_tv);
        approvalTypeTv = $$(R.id.approval_type_tv);
        readCircleIv = $$(R.id.unknow_read_status_iv);
        commitTimeTv = $$(R.id.approval_commit_time_tv);
        approvalLl = $$(R.id.approval_list_item_btn_ll);
        mDirectPassBtn = $$(R.id.direct_pass_btn);
        passBtn = $$(R.id.pass_btn);
        rejectBtn = $$(R.id.reject_btn);
        transmit_btn = $$(R.id.transmit_btn);
        mApprovalBottomProxyTv = $$(R.id.approval_bottom_proxy);
        mBottomProxyLl = $$(R.id.approval_list_item_bottom_ll);
    }
}
