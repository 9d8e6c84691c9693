/*
 * Binds the group management layout's two tappable rows and their summary text views by id;
 * GroupManagementActivity attaches listeners and writes the summaries.
 */
package com.melnono.oa.ui.home.im.groupmanagement;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class GroupManagementViewHolder extends BaseViewHolder {
    public LinearLayout mManagerLl;
    public LinearLayout mBanPostLl;
    public TextView mManagerTv;
    public TextView mBanPostTv;

    public GroupManagementViewHolder(View rootView) {
        super(rootView);
        // Fields are looked up once at construction and read by the activity after initViewBean
        // creates this holder.
        initView();
    }

    private void initView() {

        mManagerLl = $$(R.id.manager_ll);
        mBanPostLl = $$(R.id.ban_post_ll);

        mManagerTv = $$(R.id.manager_name);
        mBanPostTv = $$(R.id.ban_post_name);
    }

}
