/*
 * Holds one list row's views: the constructor runs initView once, which stores the results of $$
 * for an avatar, a name, a time and the ban_btn view in public fields that a list adapter fills
 * in.
 */
package com.melnono.oa.ui.home.im.groupmanagement.banpost.banpost.item;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class BanPostItemViewHolder extends BaseViewHolder {
    public CircleImageView mAvatar;
    public TextView mName;
    public TextView mTime;
    public TextView mDiableBan;

    public BanPostItemViewHolder(View convertView) {
        super(convertView);
        initView();
    }

    private void initView() {
        mAvatar = $$(R.id.fragment_contract_personal_circleview);
        mName = $$(R.id.fragment_contract_personal_name);
        mTime = $$(R.id.time);
        mDiableBan = $$(R.id.ban_btn);
    }
}
