/*
 * Holds the header row of the new contact list: a search entry, four shortcut texts and a red dot
 * image, all looked up by layout id at construction. NewContactAdapter attaches their click
 * handlers and sets the red dot state on each bind.
 */
package com.melnono.oa.ui.home.contacts.newcontractfragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class HeadItemViewholder extends BaseViewHolder {
    public TextView searchTv;
    public LinearLayout searchLl;
    public TextView organizationIconTv;
    public TextView newContactTv;
    public TextView myGroupTv;
    public TextView myHomeTv;
    public ImageView reddotTv;

    public HeadItemViewholder(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {
        searchTv = $$(R.id.search_tv);
        searchLl = $$(R.id.search_ll);
        organizationIconTv = $$(R.id.melnono_organization_icon_tv);
        newContactTv = $$(R.id.new_contact_tv);
        myGroupTv = $$(R.id.my_group_tv);
        myHomeTv = $$(R.id.my_home_tv);
        reddotTv = $$(R.id.reddot_tv);
    }
}
