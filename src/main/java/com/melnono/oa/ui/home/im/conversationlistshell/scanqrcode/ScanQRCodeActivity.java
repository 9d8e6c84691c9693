/*
 * The user taps the pick-image text and chooses a picture. Its path is resolved and decoded by
 * QRCodeUtils, and the decoded text goes to handleResult. An http or https link opens
 * VideoListActivity with the link as both url and title. Other text is parsed as QRGroupInfoEntity
 * JSON and its qrcodeId is sent to EnterGroupByQqService. On success the group chat opens and the
 * activity finishes. Failures show the text in an alert dialog.
 */
package com.melnono.oa.ui.home.im.conversationlistshell.scanqrcode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.ImagePathUtil;
import com.melnono.oa.common.utils.QRCodeUtils;
import com.melnono.oa.manage.entity.im.entity.QRGroupInfoEntity;
import com.melnono.oa.manage.service.impl.im.group.entergroupbyrq.EnterGroupByQqService;
import com.melnono.oa.manage.service.impl.im.group.entergroupbyrq.IEnterGroupByQqListener;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.video.VideoListActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

/**
 * 扫一扫：从相册选一张二维码图片识别；网址在网页中打开，群二维码加入该群并进入群聊
 */
public class ScanQRCodeActivity extends BaseActivity<Object, BasePresenter<Object>> {

    /**
     * Request code sent with the gallery intent and checked in onActivityResult.
     */
    private static final int REQUEST_PICK_IMAGE = 1;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_scan_qrcode;
    }

    @Override
    protected BasePresenter<Object> initPresenter() {
        // No presenter; this screen works only through callbacks.
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        BaseViewHolder viewHolder = new BaseViewHolder(view);
        viewHolder.$$(R.id.scan_pick_image_tv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickImage();
            }
        });
        return viewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("扫一扫");
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
    }

    private void pickImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        startActivityForResult(intent, REQUEST_PICK_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Ignores other requests, a cancelled pick, and a result without a content Uri.
        if (requestCode != REQUEST_PICK_IMAGE || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        QRCodeUtils.analyzeBitmap(ImagePathUtil.getImageAbsolutePath(this, data.getData()), new CodeUtils.AnalyzeCallback() {
            @Override
            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                handleResult(result);
            }

            @Override
            public void onAnalyzeFailed() {
                ToastAlert.showShort("未识别到二维码");
            }
        });
    }

    private void handleResult(final String qrMessage) {
        if (!TextUtils.isEmpty(qrMessage) && (qrMessage.startsWith("http://") || qrMessage.startsWith("https://"))) {
            Intent intent = new Intent(this, VideoListActivity.class);
            intent.putExtra("url", qrMessage);
            intent.putExtra("title", qrMessage);
            startActivity(intent);
            finish();
            return;
        }
        final QRGroupInfoEntity qrGroupInfoEntity;
        try {
            // Text that is not valid JSON for this entity is shown as-is in a dialog.
            qrGroupInfoEntity = new GsonBuilder().create().fromJson(qrMessage, QRGroupInfoEntity.class);
        } catch (Exception e) {
            AlertDialogUtils.showAlertDialog(this, qrMessage);
            return;
        }
        // Gson returns null for empty input, so an empty scan ends up in the same dialog.
        if (qrGroupInfoEntity == null) {
            AlertDialogUtils.showAlertDialog(this, qrMessage);
            return;
        }
        EnterGroupByQqService.scanQRGroup(qrGroupInfoEntity.qrcodeId, new IEnterGroupByQqListener() {
            @Override
            public void success(String str) {
                // groupId is turned into the string target id, and the string returned by the
                // service becomes the conversation title.
                RongIM.getInstance().startConversation(ScanQRCodeActivity.this, Conversation.ConversationType.GROUP, String.valueOf(qrGroupInfoEntity.groupId), str);
                finish();
            }

            @Override
            public void failure(String string) {
                AlertDialogUtils.showAlertDialog(ScanQRCodeActivity.this, string);
            }
        });
    }
}
