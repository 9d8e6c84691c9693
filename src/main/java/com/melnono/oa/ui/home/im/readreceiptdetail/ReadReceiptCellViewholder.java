package com.melnono.oa.ui.home.im.readreceiptdetail;

import android.view.View;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.rongcloudwidget.SelectableRoundedImageView;

/**
 * Holds the avatar and name views of one grid cell from im_group_detail_grideview_item.
 */
public class ReadReceiptCellViewholder extends BaseViewHolder {
    public SelectableRoundedImageView selectableRoundedImageView;
    public TextView userNameTv;

    public ReadReceiptCellViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        selectableRoundedImageView = (SelectableRoundedImageView) $$(R.id.iv_avatar);
        userNameTv = (TextView) $$(R.id.tv_username);
    }
}
