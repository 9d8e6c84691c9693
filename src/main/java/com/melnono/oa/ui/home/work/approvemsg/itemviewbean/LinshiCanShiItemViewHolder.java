/*
 * Holds the views of one repeatable cost entry, with a type picker, cost and quantity fields, a
 * total text view, copy and delete icons, a title and a high_view spacer. It sets itself as its
 * item view's tag, so the holder can be found from the view alone.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

/**
 * Package com.melnono.oa.ui.home.work.approvemsg.itemviewbean
 */

public class LinshiCanShiItemViewHolder extends BaseViewHolder {
    public TextView select_czlx_tv,hj_tv;
    public EditText cb_et,sl_et;
    public ImageView copyIv,deleteIv;
    public TextView itemTitle;
    public View high_view;
    public View view;
    public LinshiCanShiItemViewHolder(View itemView) {
        super(itemView);
        view = itemView;
        // The tag is set before the lookups so that getTag on this view always gives back this
        // holder.
        view.setTag(this);
        initView();
    }

    private void initView() {
        copyIv = $$(R.id.copy_iv);
        high_view = $$(R.id.high_view);
        deleteIv = $$(R.id.delete_iv);
        itemTitle = $$(R.id.item_title);
        select_czlx_tv = $$(R.id.select_czlx_tv);
        cb_et = $$(R.id.cb_et);
        sl_et = $$(R.id.sl_et);
        hj_tv = $$(R.id.hj_tv);
    }

    /**
     * Returns the item view that was given to the constructor, which is the same view that carries
     * this holder as its tag.
     */
    public View getViewForNewOa(){
        return view;
    }
}
