/*
 * Binds the mute screen's views by id: the member list, the group-wide mute switch, the unmute-all
 * text, the list title, and the container that BanPostActivity shows or hides around the list.
 */
package com.melnono.oa.ui.home.im.groupmanagement.banpost.banpost;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.kyleduo.switchbutton.SwitchButton;

public class BanPostViewHolder extends BaseViewHolder {
    public RecyclerView mRecyclerView;
    public SwitchButton mSwitchButton;
    public TextView mDisableBanTv;
    public TextView mListTitle;
    public LinearLayout mBanPostLl;

    public BanPostViewHolder(View rootView) {
        super(rootView);

        initView();
    }

    private void initView() {
        mRecyclerView = $$(R.id.recycler_view);

        mSwitchButton = $$(R.id.sw_group_top);
        mDisableBanTv = $$(R.id.disable_ban_tv);
        mListTitle = $$(R.id.ban_post_list_title_tv);
        // setListVisibility shows or hides this container as a whole.
        mBanPostLl = $$(R.id.ban_post_list_ll);
    }

}
