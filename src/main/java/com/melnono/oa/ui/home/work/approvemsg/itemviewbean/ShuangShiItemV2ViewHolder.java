/*
 * Binds one repeatable entry: copy and delete icons, a title, three TextViews and eight EditTexts.
 * It binds the same first eight ids as ShuangShiItemViewHolder plus six more EditText fields. It
 * keeps the item view in view and tags that view with the holder.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ShuangShiItemV2ViewHolder extends BaseViewHolder {

    public EditText htsbbm_et;
    public ImageView copyIv;
    public ImageView deleteIv;
    public TextView itemTitle;
    public View view;
    public EditText sjsydz_et;
    public TextView ktrq_tv;
    /**
     * sbh_et is declared and cast as TextView here, while ShuangShiItemViewHolder casts the same
     * id to EditText. Because EditText extends TextView, this cast succeeds whichever of the two
     * the layout holds.
     */
    public TextView sbh_et;
    public TextView ktsc_tv;
    public EditText sbsx_et;
    public EditText sbzt_et;
    public EditText jhzt_et;
    public EditText ssq_et;
    public EditText sscd_et;
    public EditText sscs_et;




    public ShuangShiItemV2ViewHolder(View itemView) {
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
        sbh_et = ((TextView) $$(R.id.sbh_et));
        ktsc_tv = ((TextView) $$(R.id.ktsc_tv));
        sbsx_et = ((EditText) $$(R.id.sbsx_et));
        sbzt_et = ((EditText) $$(R.id.sbzt_et));
        jhzt_et = ((EditText) $$(R.id.jhzt_et));
        ssq_et = ((EditText) $$(R.id.ssq_et));
        sscd_et = ((EditText) $$(R.id.sscd_et));
        sscs_et = ((EditText) $$(R.id.sscs_et));
    }

    /**
     * Returns the itemView stored in the constructor.
     */
    public View getViewForNewOa() {
        return this.view;
    }
}
