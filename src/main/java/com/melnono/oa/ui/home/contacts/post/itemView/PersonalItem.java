/*
 * Holds the views of one contact row: an avatar, a name, a position, a department, a selection
 * icon and a followed marker. The constructor calls initView, so all seven public fields are
 * assigned as soon as the holder exists. An adapter then reads and fills them for each bound item.
 */
package com.melnono.oa.ui.home.contacts.post.itemView;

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
    public TextView positionTv;
    public TextView departmentTv;
    /**
     * The row's outer layout; the adapter can attach row-wide click handling here.
     */
    public LinearLayout fragmentContractPersonalItemLl;

    public ImageView imageView;//判断是否选中

    public LinearLayout isHadFollowedLl;//是否已关注

    public PersonalItem(View view) {
        super(view);
        initView();
    }

    private void initView() {
        circleView = $$(R.id.fragment_contract_personal_circleview);
        persionalNameTv = $$(R.id.fragment_contract_personal_name);
        positionTv = $$(R.id.fragment_contract_position);
        departmentTv = $$(R.id.fragment_contract_department);
        fragmentContractPersonalItemLl = $$(R.id.fragment_contract_personal_item_ll);
        // Uses the same isselect_iv id as the selection icon in GradeSysItemView, so both row
        // layouts share that icon id.
        imageView = $$(R.id.isselect_iv);
        isHadFollowedLl = $$(R.id.ishadfollowed_ll);
    }
}
