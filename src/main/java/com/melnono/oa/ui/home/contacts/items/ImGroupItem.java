/*
 * Holds the widgets of a group row (avatar image, clickable container, name text and a top view),
 * each looked up once by its layout id when the holder is built.
 */
package com.melnono.oa.ui.home.contacts.items;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class ImGroupItem extends BaseViewHolder {
    public ImageView contactHeadviewIv;
    public LinearLayout clickLl;
    public TextView nameTv;
    public View topView;
    public ImGroupItem(View itemView) {
        super(itemView);

        initView();
    }

    private void initView() {
        contactHeadviewIv = $$(R.id.contact_headview_iv);
        clickLl = $$(R.id.click_ll);
        nameTv = $$(R.id.name_tv);
        topView = $$(R.id.top_view);
    }
}
