/*
 * Holds the views of one group member row: an avatar, a name and a separator line. initView
 * assigns all three from the constructor, so callers can bind data as soon as the holder exists.
 */
package com.melnono.oa.ui.home.im.imstafflist.itemview;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.rongcloudwidget.SelectableRoundedImageView;

public class GroupNemberViewholder extends BaseViewHolder {
    public SelectableRoundedImageView selectableRoundedImageView;
    public TextView nameTv;

    public View seperateLineView;

    public GroupNemberViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView(){
        selectableRoundedImageView = (SelectableRoundedImageView) $$(R.id.friend_avater_iv);
        nameTv = (TextView) $$(R.id.name_tv);
        seperateLineView = $$(R.id.seperate_line_view);

    }
}
