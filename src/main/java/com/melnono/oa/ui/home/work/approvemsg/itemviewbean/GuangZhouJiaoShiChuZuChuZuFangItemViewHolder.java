/*
 * Binds one row's views by resource id and keeps them as public fields for other code to fill and
 * wire: copy and delete images, a title, four EditTexts, several TextViews, person-selection
 * layouts and a CircleImageView. The holder keeps no state beyond these references and sets no
 * listeners.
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

public class GuangZhouJiaoShiChuZuChuZuFangItemViewHolder extends BaseViewHolder {

    public View view;

    public View getViewForNewOa() {
        return view;
    }

    public ImageView copyIv;
    public ImageView deleteIv;
    public View high_view;
    public TextView itemTitle;
    public TextView sjh_tv;

    public EditText zljsmc_et;
    public EditText zljsmj_et;
    public TextView jsr_select_tv;
    public EditText krnrs_et;
    public EditText skfs_et;


    public TextView select_sqr_tv;
    public LinearLayout sqr_ll;
    public LinearLayout person_ll;

    public RelativeLayout select_sqr_rl;
    public CircleImageView pic_civ;

    public GuangZhouJiaoShiChuZuChuZuFangItemViewHolder(View itemView) {
        super(itemView);
        // The root view is tagged with the holder before binding, so the holder can be retrieved
        // from the view with getTag. getViewForNewOa hands back this same view.
        view = itemView;
        view.setTag(this);
        initView();
    }

    /**
     * Each cast must match the layout's widget type for that id, or the constructor throws
     * ClassCastException.
     */
    private void initView() {
        copyIv = (ImageView) $$(R.id.copy_iv);
        high_view = $$(R.id.high_view);
        deleteIv = (ImageView) $$(R.id.delete_iv);
        itemTitle = (TextView) $$(R.id.item_title);
        sjh_tv = (TextView) $$(R.id.sjh_tv);
        jsr_select_tv = (TextView) $$(R.id.jsr_select_tv);

        zljsmc_et = (EditText) $$(R.id.zljsmc_et);
        zljsmj_et = (EditText) $$(R.id.zljsmj_et);
        krnrs_et = (EditText) $$(R.id.krnrs_et);
        skfs_et = (EditText) $$(R.id.skfs_et);

        sqr_ll = (LinearLayout) $$(R.id.sqr_ll);
        person_ll = (LinearLayout) $$(R.id.person_ll);

        select_sqr_rl = (RelativeLayout) $$(R.id.select_sqr_rl);
        pic_civ = (CircleImageView) $$(R.id.pic_civ);
        select_sqr_tv = (TextView) $$(R.id.select_sqr_tv);


    }

}
