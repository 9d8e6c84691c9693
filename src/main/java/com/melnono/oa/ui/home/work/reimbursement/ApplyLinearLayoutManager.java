/*
 * Fixes a vertical, top-to-bottom orientation; in every other way it behaves as a plain
 * LinearLayoutManager.
 */
package com.melnono.oa.ui.home.work.reimbursement;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * 描述：借款、还款申请表单列表用的纵向布局管理器
 */
public class ApplyLinearLayoutManager extends LinearLayoutManager {

    public ApplyLinearLayoutManager(Context context) {
        super(context, VERTICAL, false);
    }
}
