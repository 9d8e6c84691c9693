/*
 * Holds the views of one selectable group row: title, avatar, separator line and a selection
 * image, which is the only field typed as a plain ImageView. initView, called from the
 * constructor, assigns all four fields before any caller can read them.
 */
package com.melnono.oa.ui.home.im.imstafflist.itemview;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.rongcloudwidget.SelectableRoundedImageView;

public class SelectGroupViewholder extends BaseViewHolder {
    public TextView groupTitleTv;
    public SelectableRoundedImageView selectableRoundedImageView;
    public ImageView selectIv;
    public View seperateLineView;
    public SelectGroupViewholder(View itemView) {
        super(itemView);

        initView();
    }

    private void initView(){
        groupTitleTv = (TextView) $$(R.id.group_title_tv);
        selectableRoundedImageView = (SelectableRoundedImageView) $$(R.id.friend_avater_iv);
        seperateLineView = $$(R.id.seperate_line_view);
        selectIv = (ImageView) $$(R.id.select_iv);
    }
}
