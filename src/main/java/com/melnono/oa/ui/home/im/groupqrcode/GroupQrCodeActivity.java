/*
 * Shows one group's QR code card. The group id comes from the launching intent,
 * GroupQrCodePresenter fetches the code, and the outcome returns through the contract's success or
 * failure method. A successful result fills in the avatar, name, member count, QR image and expiry
 * date, and wires a button that saves a snapshot of the card to the gallery. When no QR URL is
 * available, or the request fails, the header's right text becomes a refresh button that repeats
 * the request.
 */
package com.melnono.oa.ui.home.im.groupqrcode;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.utils.ShotRecyclerViewUtils;
import com.melnono.oa.manage.entity.im.entity.GetQRCodeEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.manager.RongCloudInstance;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.ClickProxy;
import com.melnono.oa.ui.utils.GlideUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import io.rong.imageloader.core.ImageLoader;

import java.text.SimpleDateFormat;

public class GroupQrCodeActivity extends BaseActivity<IGroupQrCodeContract.View, GroupQrCodePresenter> implements IGroupQrCodeContract.View {

    private GroupQrCodeViewholder groupQrCodeViewholder;
    private GroupQrCodePresenter groupQrCodePresenter;
    private HeadTitleBuilder mHeadTitleBuilder;
    /**
     * Pattern for the expiry line, so only year, month and day are shown, with no time of day.
     */
    private SimpleDateFormat formatTime2 = new SimpleDateFormat("yyyy-MM-dd");
    /**
     * Filled from the intent before super.onCreate; -1 marks a missing extra.
     */
    private Long groupId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate so that groupId is already set for anything the base class
        // runs during creation.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses groupQrCodePresenter, which is only assigned
        // in initPresenter.
        initControl();
    }

    private void initControl() {
        // getLongExtra returns -1 when the extra is absent, so a screen opened without a group id
        // closes without sending any request.
        if (groupId == null || groupId == -1) {
            this.finish();
            return;
        }
        showLoadingDialog();
        groupQrCodePresenter.getData(groupId);
    }

    @Override
    protected GroupQrCodePresenter initPresenter() {
        return groupQrCodePresenter = new GroupQrCodePresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        return groupQrCodeViewholder = new GroupQrCodeViewholder(contentView);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word));
        headTitleBuilder.setMidtText("群组二维码");
        // Kept so that checkQRUrl can later change the header's right text; until this runs,
        // checkQRUrl does nothing.
        mHeadTitleBuilder = headTitleBuilder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    public void success(GetQRCodeEntity getQRCodeEntity) {
        dismissLoadingDialog();
        // The loading dialog is dismissed either way; a null entity leaves the screen as it was
        // and adds no refresh button.
        if (getQRCodeEntity != null) {
            updateUi(getQRCodeEntity);
        }
    }

    private void updateUi(GetQRCodeEntity getQRCodeEntity) {
        ImageLoader.getInstance().displayImage(getQRCodeEntity.groupAvatar, groupQrCodeViewholder.selectableRoundedImageView, RongCloudInstance.getInstance().getOptions());
        groupQrCodeViewholder.groupNameTv.setText(getQRCodeEntity.groupName);
        // Appends the 人 suffix to the member count, so a count of 12 shows as 12人.
        groupQrCodeViewholder.groupNemberAmountTv.setText(getQRCodeEntity.count + "人");

        // Sets the header's right button from this URL before the image itself is loaded.
        checkQRUrl(getQRCodeEntity.qrcodeUrl);
        GlideUtils.setNetImage(mContext, getQRCodeEntity.qrcodeUrl, groupQrCodeViewholder.qrCodeIv, R.drawable.picture_empty);

        groupQrCodeViewholder.valiableDateTv.setText("有效期至" + formatTime2.format(getQRCodeEntity.expireTime));
        // A new listener is set on each successful load and replaces the previous one.
        groupQrCodeViewholder.savePicTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Snapshots the card view; if no bitmap comes back, the click does nothing.
                Bitmap viewBp = ShotRecyclerViewUtils.getViewBp(groupQrCodeViewholder.rqCardView);
                if (null != viewBp) {
                    BaseFragment.SaveImageToGalleryListenerImp saveImage = new BaseFragment.SaveImageToGalleryListenerImp(new BaseFragment.SaveImageToGalleryListenerImpListener() {
                        @Override
                        public void success() {
                            Toast.makeText(GroupQrCodeActivity.this, "保存图片成功", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void failure() {
                            Toast.makeText(GroupQrCodeActivity.this, "保存图片失败", Toast.LENGTH_SHORT).show();
                        }
                    });
                    ShotRecyclerViewUtils.saveImageToGallery(GroupQrCodeActivity.this.mContext, viewBp, saveImage);
                }
            }
        });
    }

    @Override
    public void failure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(this, errorMsg);
        // Passing null forces the refresh button, so the user can retry after the error dialog
        // closes.
        checkQRUrl(null);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_groupqrcode;
    }

    public void getIntentData() {
        groupId = getIntent().getLongExtra("groupId", -1);
    }

    /**
     * An empty or null URL installs a refresh button that shows the loading dialog and calls
     * getData again with the same groupId; a non-empty URL clears the right text.
     */
    private void checkQRUrl(String qrCodeUrl) {
        if (mHeadTitleBuilder != null && TextUtils.isEmpty(qrCodeUrl)) {
            mHeadTitleBuilder.setRightText("刷新").setRightTextViewViewListener(new ClickProxy(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GroupQrCodeActivity.this.showLoadingDialog();
                    groupQrCodePresenter.getData(groupId);
                }
            }));
        } else if (mHeadTitleBuilder != null) {
            mHeadTitleBuilder.setRightText("");
        }
    }
}
