/*
 * Binds the widgets of the group QR code layout, fetching each through $$ by its id as soon as the
 * base holder is built. The widgets are exposed as public fields that GroupQrCodeActivity fills
 * in.
 */
package com.melnono.oa.ui.home.im.groupqrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.rongcloudwidget.SelectableRoundedImageView;

public class GroupQrCodeViewholder extends BaseViewHolder {
    /**
     * Shows the group avatar, which the activity loads from the entity's avatar URL.
     */
    public SelectableRoundedImageView selectableRoundedImageView;
    public TextView groupNameTv;
    public TextView groupNemberAmountTv;
    public ImageView qrCodeIv;
    public TextView valiableDateTv;
    public View seperateLineView;
    public TextView decripeTv;
    public TextView savePicTv;
    /**
     * The whole card that GroupQrCodeActivity turns into a bitmap when the user saves the QR code
     * image.
     */
    public CardView rqCardView;

    public GroupQrCodeViewholder(View inflate) {
        super(inflate);
        initView();
    }

    private void initView() {
        selectableRoundedImageView = $$(R.id.uername_avatar);
        groupNameTv = $$(R.id.group_name);
        groupNemberAmountTv = $$(R.id.group_nember_amount_tv);
        qrCodeIv = $$(R.id.qr_code_iv);
        valiableDateTv = $$(R.id.valiable_date_tv);
        seperateLineView = $$(R.id.seperate_line_view);
        decripeTv = $$(R.id.decripe_tv);
        savePicTv = $$(R.id.save_pic_tv);
        rqCardView = $$(R.id.rq_cardview);
    }
}
