/*
 * Binds four TextViews, dgslhj_tv, myhj_tv, syhj_tv and ztzk_tv, assigned once in initView when
 * the holder is constructed. This class sets no text on them.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class FenXiaoHuoDongYongShuButtomViewHolder extends BaseViewHolder{
    public TextView dgslhjTv,myhjTv,syhjTv,ztzkTv;

    public FenXiaoHuoDongYongShuButtomViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        dgslhjTv = $$(R.id.dgslhj_tv);
        myhjTv = $$(R.id.myhj_tv);
        syhjTv = $$(R.id.syhj_tv);
        ztzkTv = $$(R.id.ztzk_tv);
    }
}
