/*
 * Binds one repeatable entry with copy and delete icons, a title, two TextViews and two EditTexts,
 * stores the item view in view, and tags that view with the holder so getTag on the row returns
 * it.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ShuangShiItemViewHolder extends BaseViewHolder {

    public EditText htsbbm_et;
    public ImageView copyIv;
    public ImageView deleteIv;
    public TextView itemTitle;
    public View view;
    public EditText sjsydz_et;
    public TextView ktrq_tv;
    public EditText sbh_et;
    public TextView ktsc_tv;



    public ShuangShiItemViewHolder(View itemView) {
        super(itemView);
        itemView.setTag(this);
        view = itemView;
        initView();
    }

    private void initView() {
        copyIv = (ImageView) $$(R.id.copy_iv);
        deleteIv = (ImageView) $$(R.id.delete_iv);
        htsbbm_et = ((EditText) $$(R.id.htsbbm_et));
        itemTitle = ((TextView) $$(R.id.item_title));
        sjsydz_et = ((EditText) $$(R.id.sjsydz_et));
        ktrq_tv = ((TextView) $$(R.id.ktrq_tv));
        // The cast to EditText requires the sbh_et widget in this layout to be an EditText or a
        // subclass; otherwise construction throws ClassCastException.
        sbh_et = ((EditText) $$(R.id.sbh_et));
        ktsc_tv = ((TextView) $$(R.id.ktsc_tv));
    }

    /**
     * Returns the itemView kept since construction.
     */
    public View getViewForNewOa() {
        return this.view;
    }
}
