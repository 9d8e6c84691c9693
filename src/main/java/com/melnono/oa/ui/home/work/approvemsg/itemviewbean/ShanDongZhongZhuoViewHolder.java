/*
 * Binds one entry with a count TextView and two EditTexts, keeps the item view in view, and tags
 * the view with the holder so getTag on the row returns this holder.
 */
package com.melnono.oa.ui.home.work.approvemsg.itemviewbean;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ShanDongZhongZhuoViewHolder extends BaseViewHolder{
    public EditText bxje_et;
    public EditText bxmx_et;
    public View view;
    public TextView bxmx_count_tv;

    public ShanDongZhongZhuoViewHolder(View itemView) {
        super(itemView);
        itemView.setTag(this);
        view = itemView;
        initView();
    }

    private void initView() {
        bxmx_count_tv = ((TextView) $$(R.id.bxmx_count_tv));
        bxmx_et = ((EditText) $$(R.id.bxmx_et));
        bxje_et = ((EditText) $$(R.id.bxje_et));
    }

    /**
     * Returns the item view held since construction.
     */
    public View getViewForNewOa() {
        return this.view;
    }
}
