/*
 * Binds one person row's avatar, name, number, email and department views and its container from
 * the root view when the holder is constructed.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactResearchItemViewHolder  extends BaseViewHolder {
    public CircleImageView circleImageView;
    public TextView userName;
    public TextView userNoTv;
    public TextView userEmailTv;
    public TextView userDepartment;
    public LinearLayout linearLayout;

    public ContactResearchItemViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        // Only the avatar lookup is cast. The other fields take the lookup result directly, so the
        // layout's view types must match the declared field types.
        circleImageView = (CircleImageView) $$(R.id.contract_research_circleview);
        userName = $$(R.id.contract_research_personal_name);
        linearLayout = $$(R.id.contact_research_item_ll);
        userNoTv = $$(R.id.contract_research_personal_no_tv);
        userEmailTv = $$(R.id.contract_research_personal_email_tv);
        userDepartment = $$(R.id.contract_research_personal_department_tv);
    }

}
