/*
 * Binds one repeatable detail entry: copy and delete icons, a title, two time TextViews and four
 * EditTexts. The constructor stores itemView in view and tags that view with the holder, so code
 * that only has the row view can get the holder back through getTag.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ShanDongYouHuiMingXiItemViewHolder extends BaseViewHolder{
    public EditText sqyy_et;
    public ImageView copyIv;
    public ImageView deleteIv;
    public TextView itemTitle;
    public EditText yhsyfbfw_et;
    public EditText yhje_et;
    public EditText yhnr_et;
    public View view;
    public TextView yhkssj_tv;
    public TextView yhjssj_tv;


    public ShanDongYouHuiMingXiItemViewHolder(View itemView) {
        super(itemView);
        view = itemView;
        // The tag is set before initView because it does not depend on any lookup, so the holder
        // is reachable from its view as soon as it exists.
        itemView.setTag(this);
        initView();
    }

    private void initView() {
        copyIv = (ImageView) $$(R.id.copy_iv);
        deleteIv = (ImageView) $$(R.id.delete_iv);
        itemTitle = ((TextView) $$(R.id.item_title));
        yhkssj_tv = ((TextView) $$(R.id.yhkssj_tv));
        yhjssj_tv = ((TextView) $$(R.id.yhjssj_tv));
        yhsyfbfw_et = ((EditText) $$(R.id.yhsyfbfw_et));
        yhje_et = ((EditText) $$(R.id.yhje_et));
        sqyy_et = ((EditText) $$(R.id.sqyy_et));
        yhnr_et = ((EditText) $$(R.id.yhnr_et));
    }

    /**
     * Returns the itemView saved in the constructor, the same object that carries this holder as
     * its tag.
     */
    public View getViewForNewOa() {
        return this.view;
    }
}
