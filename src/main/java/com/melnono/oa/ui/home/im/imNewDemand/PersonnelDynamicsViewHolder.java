/*
 * Gives the personnel statistics screen typed, public references to its views. The constructor
 * assigns every field once through initView, and PersonnelDynamicsActivity then writes counts into
 * them, toggles more_ll and adds position rows to insert_ll.
 */
package com.melnono.oa.ui.home.im.imNewDemand;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class PersonnelDynamicsViewHolder extends BaseViewHolder {

    public TextView dept_name_tv;
    public ImageView down_iv;
    public TextView people_num_tv;
    public TextView man_count_tv;
    public TextView feman_count_tv;
    public TextView zhengshi_tv;
    public TextView shixi_tv;
    public TextView laowu_tv;
    /**
     * Clickable area that expands or collapses the position list; the activity also keeps the full
     * position list in its tag.
     */
    public LinearLayout more_ll;
    public ImageView more_iv;
    public TextView more_tv;
    public TextView boshi_tv;
    public TextView yanjiusheng_tv;
    public TextView benke_tv;
    public TextView zhuanke_tv;
    public TextView liuru_tv;
    public TextView liuchu_tv;
    /**
     * Container the activity fills with one inflated row per position.
     */
    public LinearLayout insert_ll;
    /**
     * Receives the watermark drawable as its background.
     */
    public LinearLayout waterMakerLl;

    public PersonnelDynamicsViewHolder(View rootView) {
        super(rootView);
        initView();
    }

    /**
     * Each field's type must match the view with that id in activity_personnel, or the cast fails
     * when the holder is built.
     */
    private void initView() {
        dept_name_tv = (TextView) $$(R.id.dept_name_tv);
        down_iv = (ImageView) $$(R.id.down_iv);
        people_num_tv = (TextView) $$(R.id.people_num_tv);
        man_count_tv = (TextView) $$(R.id.man_count_tv);
        feman_count_tv = (TextView) $$(R.id.feman_count_tv);
        zhengshi_tv = (TextView) $$(R.id.zhengshi_tv);
        shixi_tv = (TextView) $$(R.id.shixi_tv);
        laowu_tv = (TextView) $$(R.id.laowu_tv);
        more_ll = (LinearLayout) $$(R.id.more_ll);
        more_iv = (ImageView) $$(R.id.more_iv);
        more_tv = (TextView) $$(R.id.more_tv);
        boshi_tv = (TextView) $$(R.id.boshi_tv);
        yanjiusheng_tv = (TextView) $$(R.id.yanjiusheng_tv);
        benke_tv = (TextView) $$(R.id.benke_tv);
        zhuanke_tv = (TextView) $$(R.id.zhuanke_tv);
        liuru_tv = (TextView) $$(R.id.liuru_tv);
        liuchu_tv = (TextView) $$(R.id.liuchu_tv);
        insert_ll = (LinearLayout) $$(R.id.insert_ll);
        waterMakerLl = (LinearLayout) $$(R.id.water_maker_ll);
    }
}
