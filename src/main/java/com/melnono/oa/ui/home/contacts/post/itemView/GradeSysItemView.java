/*
 * Holds the views of one selectable row with a name, a remark, a count, a selection icon, a
 * separator and a clickable area. The constructor calls initView, so every public field is
 * assigned once the holder is built and the adapter can read them straight away.
 */
package com.melnono.oa.ui.home.contacts.post.itemView;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class GradeSysItemView extends BaseViewHolder{

    public View view;
    public TextView nameTv;
    public TextView remarkTv;
    public TextView countTv;
    public ImageView isselectIv;
    public LinearLayout clickLl;

    public GradeSysItemView(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        // The separator view is kept as a field, so the adapter can reach it for each row.
        view = $$(R.id.seperate_view);
        nameTv = $$(R.id.name_tv);
        remarkTv = $$(R.id.remark_tv);
        countTv = $$(R.id.count_tv);
        isselectIv = $$(R.id.isselect_iv);
        clickLl = $$(R.id.click_ll);
    }
}
