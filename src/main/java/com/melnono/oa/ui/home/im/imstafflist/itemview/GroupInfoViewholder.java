/*
 * Holds the views of one group row: title, avatar and separator line. The constructor assigns all
 * three public fields through initView, and each cast fails at runtime if the layout id maps to a
 * different view type.
 */
package com.melnono.oa.ui.home.im.imstafflist.itemview;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.rongcloudwidget.SelectableRoundedImageView;

public class GroupInfoViewholder extends BaseViewHolder {
    public TextView groupTitleTv;
    public SelectableRoundedImageView selectableRoundedImageView;

    public View seperateLineView;
    public GroupInfoViewholder(View itemView) {
        super(itemView);

        initView();
    }

    private void initView(){
        groupTitleTv = (TextView) $$(R.id.group_title_tv);
        selectableRoundedImageView = (SelectableRoundedImageView) $$(R.id.friend_avater_iv);
        seperateLineView = $$(R.id.seperate_line_view);
    }
}
