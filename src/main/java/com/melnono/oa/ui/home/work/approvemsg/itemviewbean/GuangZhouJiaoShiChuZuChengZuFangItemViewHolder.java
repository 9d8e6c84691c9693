/*
 * Binds one row's copy and delete images, a title, five EditTexts and two TextViews by resource
 * id, and exposes them as public fields. It has no click handling or state of its own.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class GuangZhouJiaoShiChuZuChengZuFangItemViewHolder extends BaseViewHolder {

    public View view;

    public View getViewForNewOa() {
        return view;
    }


    public ImageView copyIv;
    public ImageView deleteIv;
    public View high_view;
    public TextView itemTitle;


    public EditText gsgrmc_et;
    public EditText jbr_et;
    public EditText sj_et;
    public EditText zlts_et;
    public EditText zlzfy_et;
    public TextView zlkssj_tv;
    public TextView zljssj_tv;


    public GuangZhouJiaoShiChuZuChengZuFangItemViewHolder(View itemView) {
        super(itemView);
        // Tagging the root with this holder lets code that has only the view recover the holder
        // through getTag. getViewForNewOa returns this same root.
        view = itemView;
        view.setTag(this);
        initView();
    }

    private void initView() {
        copyIv = (ImageView) $$(R.id.copy_iv);
        high_view = $$(R.id.high_view);
        deleteIv = (ImageView) $$(R.id.delete_iv);
        itemTitle = (TextView) $$(R.id.item_title);

        gsgrmc_et = (EditText) $$(R.id.gsgrmc_et);
        jbr_et = (EditText) $$(R.id.jbr_et);
        sj_et = (EditText) $$(R.id.sj_et);
        zlts_et = (EditText) $$(R.id.zlts_et);
        zlzfy_et = (EditText) $$(R.id.zlzfy_et);
        zlkssj_tv = (TextView) $$(R.id.zlkssj_tv);
        zljssj_tv = (TextView) $$(R.id.zljssj_tv);
    }

}
