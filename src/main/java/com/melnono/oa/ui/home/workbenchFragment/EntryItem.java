/*
 * Holds one app shortcut cell: round icon, name, recommended mark, add or delete badge, and the
 * count text that AppItemRecyclerViewAdapter fills in as its subtitle. Each view is fetched once
 * with $$ when the holder is built.
 */
package com.melnono.oa.ui.home.workbenchFragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

public class EntryItem extends BaseViewHolder {
    public CircleImageView entryCircleview;
    public TextView appNameTv;
    public ImageView tuiJianIv;
    public ImageView caozuoIv;
    public TextView htPeopleTv;

    public EntryItem(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        entryCircleview = $$(R.id.entry_circleview);
        appNameTv = $$(R.id.app_name_tv);
        tuiJianIv = $$(R.id.tuijian_iv);
        caozuoIv = $$(R.id.caozuo_iv);
        htPeopleTv = $$(R.id.function_text);
    }
}
