/*
 * Binds the views of one row and keeps them as public fields for other code to fill and wire up:
 * copy and delete images, a title, person-selection layouts and text, and a CircleImageView. The
 * constructor stores the root view and tags it with this holder before binding. Code that holds
 * only the view can therefore get the holder back through getTag.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class GuangDongShouJiHaoMingXiItemViewHolder extends BaseViewHolder {

    /**
     * This is the same object as itemView; getViewForNewOa returns it unchanged.
     */
    public View view;

    public View getViewForNewOa() {
        return view;
    }

    public ImageView copyIv;
    public ImageView deleteIv;
    public View high_view;
    public TextView itemTitle;

    public TextView jsr_select_tv;

    public TextView select_sqr_tv;
    public LinearLayout sqr_ll;
    public LinearLayout person_ll;

    public RelativeLayout select_sqr_rl;
    public CircleImageView pic_civ;

    public TextView tc_tv;
    public TextView gwzw_tv;


    public GuangDongShouJiHaoMingXiItemViewHolder(View itemView) {
        super(itemView);
        view = itemView;
        view.setTag(this);
        initView();
    }

    private void initView() {
        copyIv = (ImageView) $$(R.id.copy_iv);
        high_view = $$(R.id.high_view);
        deleteIv = (ImageView) $$(R.id.delete_iv);
        itemTitle = (TextView) $$(R.id.item_title);

        jsr_select_tv = (TextView) $$(R.id.jsr_select_tv);

        sqr_ll = (LinearLayout) $$(R.id.sqr_ll);
        person_ll = (LinearLayout) $$(R.id.person_ll);


        select_sqr_rl = (RelativeLayout) $$(R.id.select_sqr_rl);
        pic_civ = (CircleImageView) $$(R.id.pic_civ);
        select_sqr_tv = (TextView) $$(R.id.select_sqr_tv);

        gwzw_tv = (TextView) $$(R.id.gwzw_tv);
        tc_tv = (TextView) $$(R.id.tc_tv);
    }
}
