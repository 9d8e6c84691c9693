/*
 * Holds the views of a posting form: a list, a text input with a word-count label, a close row, a
 * field selector and an area label. initView runs from the constructor and fills every public
 * field in one pass, so callers can read them directly with no setup order.
 */
package com.melnono.oa.ui.home.beautyInMelnono.viewHolder;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class CommonViewHolder extends BaseViewHolder {
    public RecyclerView recyclerView;
    public EditText postEt;
    public TextView wordCountTv;
    public TextView closeTv;
    public LinearLayout closeLl;
    public LinearLayout selectFieldLl;
    public TextView selectFieldTv;
    public TextView areaTv;
    public LinearLayout changdiLl;

    public CommonViewHolder(View view) {
        super(view);
        this.initView();
    }

    /**
     * Each cast must match the widget type in the layout; a mismatch throws a ClassCastException
     * as soon as the holder is constructed.
     */
    private void initView() {
        this.recyclerView = (RecyclerView) $$(R.id.apply_rc);
        postEt = (EditText) $$(R.id.post_et);
        wordCountTv = (TextView) $$(R.id.word_count_tv);
        closeTv = (TextView) $$(R.id.close_tv);
        closeLl = (LinearLayout) $$(R.id.close_ll);
        selectFieldLl = (LinearLayout) $$(R.id.select_field_ll);
        selectFieldTv = (TextView) $$(R.id.select_field_tv);
        areaTv = (TextView) $$(R.id.area_tv);
        changdiLl = (LinearLayout) $$(R.id.changdi_ll);
    }

}
