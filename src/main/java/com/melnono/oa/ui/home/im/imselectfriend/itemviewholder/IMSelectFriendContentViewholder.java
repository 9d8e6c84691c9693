/*
 * Holds the views of one friend row in a friend-selection list: a select icon, a rounded avatar,
 * the name text, a separator line and the click_ll layout. The constructor looks each one up by
 * layout id through the inherited $$ helper, so every field is set as soon as the holder exists.
 */
package com.melnono.oa.ui.home.im.imselectfriend.itemviewholder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.rongcloudwidget.SelectableRoundedImageView;

public class IMSelectFriendContentViewholder extends BaseViewHolder{

    public ImageView selectFriendIv;
    public SelectableRoundedImageView friendAvaterIv;
    public TextView friendNameTv;
    public View seperateLineView;
    public LinearLayout clickLl;

    public IMSelectFriendContentViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        selectFriendIv = $$(R.id.select_friend_iv);
        friendAvaterIv = $$(R.id.friend_avater_iv);
        friendNameTv = $$(R.id.friend_name_tv);
        seperateLineView = $$(R.id.seperate_line_view);
        clickLl = $$(R.id.click_ll);
    }
}
