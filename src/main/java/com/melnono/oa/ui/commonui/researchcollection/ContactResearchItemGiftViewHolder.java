/*
 * Holds the views of one person row: avatar, name, number, email and department texts and the row
 * container. It also holds a button text and an image view that ContactResearchItemViewHolder does
 * not have.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ContactResearchItemGiftViewHolder extends BaseViewHolder {
    public CircleImageView circleImageView;
    public TextView userName;
    public TextView userNoTv;
    public TextView userEmailTv;
    public TextView userDepartment;
    public LinearLayout linearLayout;
    public TextView button_tv;
    public ImageView guajian_iv ;
    private int position = 0;
    /**
     * The constructor binds every view at once, so all public fields are set as soon as the holder
     * exists.
     */
    public ContactResearchItemGiftViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    /**
     * 初始化控件
     */
    private void initView() {
        circleImageView = (CircleImageView) $$(R.id.contract_research_circleview);
        userName = $$(R.id.contract_research_personal_name);
        linearLayout = $$(R.id.contact_research_item_ll);
        userNoTv = $$(R.id.contract_research_personal_no_tv);
        userEmailTv = $$(R.id.contract_research_personal_email_tv);
        userDepartment = $$(R.id.contract_research_personal_department_tv);
        button_tv = $$(R.id.button_tv);
        guajian_iv = $$(R.id.guajian_iv);
    }

}
