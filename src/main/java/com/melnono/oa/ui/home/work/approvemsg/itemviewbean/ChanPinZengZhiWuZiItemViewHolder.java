/*
 * Holds one repeatable item card: a title, the zj_tv text, eight EditText inputs, copy and delete
 * icons and high_view, all assigned once in initView while the constructor runs. The holder tags
 * itself onto its item view and keeps that view in view. Code that has only the View can therefore
 * get the holder back through getTag and reach its inputs.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ChanPinZengZhiWuZiItemViewHolder extends BaseViewHolder {
    public View view;
    public TextView itemTitle;
    public TextView zj_tv;
    public EditText wzmc_et;
    public EditText gg_et;
    public EditText gys_et;
    public EditText dj_et;
    public EditText sl_et;
    public EditText bh_et;
    public EditText xs_et;
    public EditText xf_et;
    public ImageView deleteIv;
    public ImageView copyIv;
    public View high_view;


    public ChanPinZengZhiWuZiItemViewHolder(View itemView) {
        super(itemView);
        this.view = itemView;
        itemView.setTag(this);
        // Every widget field stays null until this call, so the fields are usable only after the
        // constructor returns.
        initView();
    }

    private void initView() {
        copyIv = $$(R.id.copy_iv);
        high_view = $$(R.id.high_view);
        deleteIv = $$(R.id.delete_iv);
        itemTitle = $$(R.id.item_title);
        zj_tv = $$(R.id.zj_tv);
        wzmc_et = $$(R.id.wzmc_et);
        gg_et = $$(R.id.gg_et);
        gys_et = $$(R.id.gys_et);
        dj_et = $$(R.id.dj_et);
        sl_et = $$(R.id.sl_et);
        bh_et = $$(R.id.bh_et);
        xs_et = $$(R.id.xs_et);
        xf_et = $$(R.id.xf_et);

    }

    /**
     * Returns the same itemView that was passed to the constructor and carries this holder as its
     * tag.
     */
    public View getViewForNewOa() {
        return view;
    }
}
