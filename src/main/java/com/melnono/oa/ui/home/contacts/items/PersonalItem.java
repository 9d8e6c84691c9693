/*
 * Holds the widgets of a person row (circular avatar, name text, row container, selection image
 * and a followed-state container), each looked up once by layout id in the constructor.
 */
package com.melnono.oa.ui.home.contacts.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalItem extends BaseViewHolder {
    public CircleImageView circleView;
    public TextView persionalNameTv;
    public LinearLayout fragmentContractPersonalItemLl;
    public ImageView imageView;
    public LinearLayout isHadFollowedLl;

    public PersonalItem(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {
        circleView = $$(R.id.fragment_contract_personal_circleview);
        persionalNameTv = $$(R.id.fragment_contract_personal_name);
        fragmentContractPersonalItemLl = $$(R.id.fragment_contract_personal_item_ll);
        // Despite its generic name, this field is bound to the selection mark id isselect_iv.
        imageView = $$(R.id.isselect_iv);
        isHadFollowedLl = $$(R.id.ishadfollowed_ll);
    }
}
