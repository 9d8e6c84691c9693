/*
 * Item view holder that only exposes the text view showing the chosen stamp type, assigned once in
 * the constructor through initView.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * @Describe:盖章类型
 */
public class NewOaStampTypeItemViewHolder extends BaseViewHolder {

    public TextView selectStampType;

    public NewOaStampTypeItemViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        selectStampType = $$(R.id.select_stamp_type);
    }
}
