/*
 * Holds the views of one friend-request row: avatar, name, position, an agree button text, an
 * already-added status text and a separator line. The constructor calls initView right after
 * super, so every public field is set before the holder is returned.
 */
package com.melnono.oa.ui.home.im.imstafflist.itemview;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.rongcloudwidget.SelectableRoundedImageView;

public class FriendApplyViewholder extends BaseViewHolder {
    public SelectableRoundedImageView selectableRoundedImageView;
    public TextView nameTv;
    public TextView positionTv;

    public TextView aggreeBtnTv;
    public TextView hadAddedStatusTv;

    public View seperateLineView;
    public FriendApplyViewholder(View itemView) {
        super(itemView);
        initView();
    }
    private void initView(){
        selectableRoundedImageView = (SelectableRoundedImageView) $$(R.id.friend_avater_iv);
        nameTv = (TextView) $$(R.id.name_tv);
        positionTv = (TextView) $$(R.id.position_tv);
        aggreeBtnTv = (TextView) $$(R.id.aggree_btn_tv);
        hadAddedStatusTv = (TextView) $$(R.id.had_added_status_tv);
        seperateLineView = $$(R.id.seperate_line_view);
    }
}
