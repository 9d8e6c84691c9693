/*
 * Binds one repeatable entry. It combines copy and delete icons, start and end time TextViews,
 * text inputs, and a person picker built from containers, an icon, labels and a CircleImageView.
 * The constructor tags the item view with the holder and keeps it in view before initView assigns
 * every field from $$ by id. Each cast must match the widget's type in the layout.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class ShiChangShuJuXinZengContentViewHolder extends BaseViewHolder{

    public TextView select_sqr_tv;
    public RelativeLayout select_sqr_rl;
    public TextView ygxmssfb_tv;
    /**
     * ygxmssfb is bound twice, as an EditText and as a TextView from separate ids, so writing one
     * does not change the other.
     */
    public EditText ygxmssfb_et;
    public ImageView copyIv;
    public ImageView deleteIv;
    public EditText dd_et;
    public CircleImageView circleImageView;
    public TextView itemTitle;
    public TextView hdkssj_tv;
    public TextView hdjssj_tv;
    public View view;
    public EditText hdmbz_et;
    public LinearLayout sqr_ll;
    public ImageView sqr_select_iv;
    public TextView jsr_select_tv;
    public LinearLayout person_ll;

    public ShiChangShuJuXinZengContentViewHolder(View itemView) {
        super(itemView);
        itemView.setTag(this);
        view = itemView;
        initView();
    }

    private void initView() {
        copyIv = (ImageView) $$(R.id.copy_iv);
        deleteIv = (ImageView) $$(R.id.delete_iv);
        itemTitle = ((TextView) $$(R.id.item_title));
        hdkssj_tv = ((TextView) $$(R.id.hdkssj_tv));
        hdjssj_tv = ((TextView) $$(R.id.hdjssj_tv));
        dd_et = ((EditText) $$(R.id.dd_et));
        hdmbz_et = ((EditText) $$(R.id.hdmbz_et));
        ygxmssfb_et = ((EditText) $$(R.id.ygxmssfb_et));
        ygxmssfb_tv = ((TextView) $$(R.id.ygxmssfb_tv));
        sqr_ll = ((LinearLayout) $$(R.id.sqr_ll));
        sqr_select_iv = ((ImageView) $$(R.id.sqr_select_iv));
        jsr_select_tv = ((TextView) $$(R.id.jsr_select_tv));
        person_ll = ((LinearLayout) $$(R.id.person_ll));
        // This cast needs pic_civ to be a CircleImageView in the layout; a plain ImageView there
        // would throw ClassCastException.
        circleImageView = ((CircleImageView) $$(R.id.pic_civ));
        select_sqr_tv = ((TextView) $$(R.id.select_sqr_tv));
        select_sqr_rl = ((RelativeLayout) $$(R.id.select_sqr_rl));
    }

    /**
     * Returns the itemView stored in the constructor, the same view that carries this holder as
     * its tag.
     */
    public View getViewForNewOa() {
        return this.view;
    }

}
