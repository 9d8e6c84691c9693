/*
 * Keeps the child views of one home_blessing_item row, found once in the constructor through the
 * base holder's $$ lookup so binding does not search again. Each field is public, so the adapter
 * writes to it directly.
 */
package com.melnono.oa.ui.home.homePage.newDemandInSeptember;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class HomeBlessingItemViewHolder extends BaseViewHolder {
    public View totalView;
    public CircleImageView icon_civ;
    public TextView name_tv;
    public RelativeLayout total_ll;
    public ImageView select_iv;
    public ImageView guajian_iv;
    public ImageView myself_iv;


    public HomeBlessingItemViewHolder(View itemView) {
        super(itemView);
        this.totalView = itemView;
        initView();
    }

    private void initView() {
        // The avatar is looked up by the id icon_civ_new.
        icon_civ = $$(R.id.icon_civ_new);
        name_tv = $$(R.id.name_tv);
        total_ll = $$(R.id.total_ll);
        select_iv = $$(R.id.select_iv);
        guajian_iv = $$(R.id.guajian_iv);
        myself_iv = $$(R.id.myself_iv);
    }



}
