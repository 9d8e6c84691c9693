/*
 * Item view holder with no widget fields; its initView is empty, so the holder only wraps the
 * given view.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;

import com.melnono.oa.ui.base.BaseViewHolder;

public class NewOaStampWhereFromForEngravingViewHolder extends BaseViewHolder {
    public NewOaStampWhereFromForEngravingViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        
    }

}
