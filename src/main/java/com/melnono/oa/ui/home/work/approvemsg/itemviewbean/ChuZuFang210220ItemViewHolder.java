/*
 * Holds the widgets of one repeatable item card. These include copy and delete icons, high_view,
 * the select_sqr row with the CircleImageView pic_civ, the room name and measure rows, the man
 * count row and further text and input fields. Every field is assigned once in initView from an
 * R.id of the item view passed in. The holder tags itself onto that view, so code holding only the
 * View can get the holder back through getTag. The item view is also kept in view and handed back
 * by getViewForNewOa.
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

public class ChuZuFang210220ItemViewHolder extends BaseViewHolder {
    public View view;
    public TextView itemTitle;
    public TextView sjh_tv;
    public TextView jsr_select_tv;
    public EditText skfs_et;
    public LinearLayout sqr_ll;
    public LinearLayout person_ll;
    public RelativeLayout select_sqr_rl;
    /**
     * Typed as the CircleImageView class from the de.hdodenhof circleimageview library rather than
     * a platform ImageView.
     */
    public CircleImageView pic_civ;
    public TextView select_sqr_tv;
    public TextView select_czlx_tv;
    public TextView room_name_tv;
    public TextView room_measure_tv;
    public TextView czsslx_tv;
    public TextView zj_tv;
    public EditText man_count_et;
    public LinearLayout man_count_ll;
    public EditText dj_et;
    public EditText sl_et;
    public LinearLayout room_name_ll;
    public LinearLayout room_measure_ll;
    public EditText room_measure_et;
    public EditText room_name_et;
    public ImageView deleteIv;
    public ImageView copyIv;
    public View high_view;
    public LinearLayout room_type_ll;


    /**
     * The view is stored and tagged before initView fills the widget fields, so the tag already
     * points at this holder when binding starts.
     */
    public ChuZuFang210220ItemViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        itemView.setTag(this);
        initView();
    }

    private void initView() {
        copyIv = $$(R.id.copy_iv);
        high_view = $$(R.id.high_view);
        deleteIv = $$(R.id.delete_iv);
        itemTitle = $$(R.id.item_title);
        sjh_tv = $$(R.id.sjh_tv);
        jsr_select_tv = $$(R.id.jsr_select_tv);
        skfs_et = $$(R.id.skfs_et);
        sqr_ll = $$(R.id.sqr_ll);
        person_ll = $$(R.id.person_ll);
        select_sqr_rl = $$(R.id.select_sqr_rl);
        pic_civ = $$(R.id.pic_civ);
        select_sqr_tv = $$(R.id.select_sqr_tv);
        select_czlx_tv = $$(R.id.select_czlx_tv);
        room_name_tv = $$(R.id.room_name_tv);
        room_measure_tv = $$(R.id.room_measure_tv);
        czsslx_tv = $$(R.id.czsslx_tv);
        zj_tv = $$(R.id.zj_tv);
        room_type_ll = $$(R.id.room_type_ll);
        man_count_et = $$(R.id.man_count_et);
        man_count_ll = $$(R.id.man_count_ll);
        dj_et = $$(R.id.dj_et);
        sl_et = $$(R.id.sl_et);
        room_name_ll = $$(R.id.room_name_ll);
        room_measure_ll = $$(R.id.room_measure_ll);
        room_measure_et = $$(R.id.room_measure_et);
        room_name_et = $$(R.id.room_name_et);

    }

    /**
     * Gives back the item view kept at construction, the same object that carries this holder as
     * its tag.
     */
    public View getViewForNewOa() {
        return view;
    }

}
