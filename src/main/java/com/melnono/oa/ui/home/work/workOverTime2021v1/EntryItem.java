/*
 * Holds the circular avatar and delete icon views for one row of OverTimeListViewAdapter, looking
 * both up once in the constructor so that binding can reuse them.
 */
package com.melnono.oa.ui.home.work.workOverTime2021v1;

import android.view.View;
import android.widget.ImageView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class EntryItem extends BaseViewHolder {
    public CircleImageView entryCircleview;
    public ImageView deleteIv;
    public EntryItem(View rootView) {
        super(rootView);
        initView();
    }

    private void initView() {
        entryCircleview = (CircleImageView) $$(R.id.entry_circleview);
        deleteIv = (ImageView) $$(R.id.delete_iv);

    }
}
