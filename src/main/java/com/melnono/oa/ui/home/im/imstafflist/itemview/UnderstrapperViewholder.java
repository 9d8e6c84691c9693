/*
 * Holds the views of one staff row: avatar, name, position and separator line. It matches the
 * friend-request row minus the agree and status texts. initView runs from the constructor, so all
 * four public fields are set on construction.
 */
package com.melnono.oa.ui.home.im.imstafflist.itemview;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.rongcloudwidget.SelectableRoundedImageView;

public class UnderstrapperViewholder extends BaseViewHolder {
    public SelectableRoundedImageView selectableRoundedImageView;
    public TextView nameTv;
    public TextView positionTv;

    public View seperateLineView;
    public UnderstrapperViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView(){
        selectableRoundedImageView = (SelectableRoundedImageView) $$(R.id.friend_avater_iv);
        nameTv = (TextView) $$(R.id.name_tv);
        positionTv = (TextView) $$(R.id.position_tv);
        seperateLineView = $$(R.id.seperate_line_view);
    }
}
