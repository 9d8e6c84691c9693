/*
 * Holder for a row showing two documents tied to a laptop application, a regulations entry and an
 * agreement entry. It binds the two layouts once in the constructor and sets no click handling,
 * leaving that to the code that uses the holder.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.RelativeLayout;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * 笔记本电脑申请相关文件
 *
 *
 */
public class NewOaComputerApplyAboutFilesViewHolder extends BaseViewHolder {

    public RelativeLayout regulationsRl,agreementRl;

    public NewOaComputerApplyAboutFilesViewHolder(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {

        regulationsRl = $$(R.id.regulations_rl);
        agreementRl = $$(R.id.agreement_rl);
    }

}
