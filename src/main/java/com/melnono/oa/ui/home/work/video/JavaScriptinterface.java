/*
 * Bridge whose @JavascriptInterface methods let page scripts trigger app actions. Most of them
 * turn a call into an EventBus message: a string tag plus an optional payload, for a subscriber
 * elsewhere to handle. chooseIM instead starts a RongIM private chat at once. playvideo first
 * checks NetStatus and may ask the user before posting. Several methods come in pairs, where the
 * shorter form forwards a null tag to the longer one. The stored Context is cast to
 * AppCompatActivity for dialogs, so it must be one.
 */
package com.melnono.oa.ui.home.work.video;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.GsonBuilder;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.IdEntity;
import com.melnono.oa.manage.entity.entity.MaterialAttachmentEntity;
import com.melnono.oa.manage.entity.entity.WXShareEntity;
import com.melnono.oa.manage.utils.downloadapk.manager.NetStatus;
import com.melnono.oa.manage.utils.downloadapk.manager.UpdateManager;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.tencent.smtt.sdk.WebView;

import io.rong.imkit.RongIM;

import org.greenrobot.eventbus.EventBus;

/**
 * 播放视频
 */
public class JavaScriptinterface {
    private static final String TAG = "JavaScriptinterface";

    /**
     * Used as the RongIM chat context and cast to AppCompatActivity for the dialogs in playvideo;
     * any other Context type fails that cast.
     */
    Context context;
    WebView webView;

    public JavaScriptinterface(Context c,WebView webView) {
        context = c;
        this.webView = webView;
    }

    /**
     * 播放视频，非wifi环境下先提示
     */
    @JavascriptInterface
    public void playvideo(final String url) {
        // Posted before the network check, so it fires on every call, even when playback is later
        // cancelled or the network is down.
        EventBus.getDefault().post(new EventBusEntity("CLICK_PLAYVIDEO_BTN", null));
        NetStatus netStatus = NetStatus.getNetStatus();
        // On this status, playback waits for the confirm button of the mobile-data prompt;
        // pressing cancel drops the request without posting anything.
        if (netStatus == NetStatus.G_STATUS) {
            UpdateManager.showNetStatusDialog("当前非wifi环境，将使用移动流量播放，是否继续？",
                    (AppCompatActivity) this.context, new UpdateManager.ShowNetStatusDialogListener() {
                        @Override
                        public void pressCommit() {
                            realPlayVideo(url);
                        }

                        @Override
                        public void pressCancel() {
                        }
                    });
        } else if (netStatus == NetStatus.WIFI_STATUS) {
            realPlayVideo(url);
        } else {
            // Any status other than the two above shows an error dialog whose buttons do nothing;
            // no playback event is posted.
            AlertDialogUtils.showAlertDialog((AppCompatActivity) context,
                    "网络不给力,请检测网络！", new AlertDialogUtils.AlerDialogListener() {
                        @Override
                        public void pressCommit() {

                        }

                        @Override
                        public void pressCancel() {

                        }
                    });
        }

    }

    /**
     * Reached only from playvideo's Wi-Fi branch or after the user confirms; the url travels as
     * the event payload unchanged.
     */
    private void realPlayVideo(final String url) {
        EventBus.getDefault().post(new EventBusEntity("VIDEO_LIST_PALY_VIDEO_MSG", url));
    }

    /**
     * 設置頁面
     *
     * @param title
     */
    @JavascriptInterface
    public void setPageTitle(final String title) {
        EventBus.getDefault().post(new EventBusEntity("JS_EDIT_TITLE_ACTION", title));
    }

    /**
     * 關閉頁面
     */
    @JavascriptInterface
    public void closePage() {
        // Same event and null payload as closePage(String) and GoBack, so all three close the page
        // the same way.
        EventBus.getDefault().post(new EventBusEntity("CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST", null));
    }

    /**
     * 關閉頁面
     */
    @JavascriptInterface
    public void closePage(String msg) {
        // The msg argument is ignored.
        EventBus.getDefault().post(new EventBusEntity("CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST", null));
    }

    /**
     * 相机或者是相册
     */
    @JavascriptInterface
    public void chooseCameraOrAlbum(int type) {
        // The int type is passed through as the payload without checks.
        EventBus.getDefault().post(new EventBusEntity("URGE_LEARN_CHOOSE_CAMERA_OR_ALBUM", type));
    }

    /**
     * 发起单聊
     */
    @JavascriptInterface
    public void chooseIM(int userId, String userName) {
        // The numeric userId is sent to RongIM as its decimal string, e.g. 57 becomes "57".
        RongIM.getInstance().startPrivateChat(context, String.valueOf(userId), userName);

    }

    @JavascriptInterface
    public void openPictureOrVideoAction(String type, String value) {
        // Forwards with a null tag, so the posted entity's msgInfo is null.
        this.openPictureOrVideoAction(type, value, null);
    }

    @JavascriptInterface
    public void openPictureOrVideoAction(String type, String value, String tag) {
        // Both strings must parse as decimal ints. For example, type "1" with value "42" posts
        // payload 1 with signLong 42 and msgInfo set to tag. Non-numeric or null input throws
        // NumberFormatException, which is printed, and nothing is posted.
        try {
            int workType = Integer.valueOf(type);
            int workValue = Integer.valueOf(value);
            EventBusEntity entity = new EventBusEntity("GONGDAN_IMAGE_OR_VIDEO_ACTION", workType);
            entity.setSignLong(workValue);
            entity.setMsgInfo(tag);
            EventBus.getDefault().post(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @JavascriptInterface
    public void deletePictureOrVideoAction(String type, String value) {
        this.deletePictureOrVideoAction(type, value, null);
    }

    @JavascriptInterface
    public void deletePictureOrVideoAction(String type, String value, String tag) {
        // Builds exactly the same entity shape as openPictureOrVideoAction; nothing in it marks
        // the call as a delete, so a subscriber can tell the two apart only by the type number the
        // page passes.
        try {
            int workType = Integer.valueOf(type);
            int workValue = Integer.valueOf(value);
            EventBusEntity entity = new EventBusEntity("GONGDAN_IMAGE_OR_VIDEO_ACTION", workType);
            entity.setSignLong(workValue);
            entity.setMsgInfo(tag);
            EventBus.getDefault().post(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空数据
     */
    @JavascriptInterface
    public void clearData() {
        // Forwards with a null tag.
        this.clearData(null);
    }

    /**
     * 清空数据
     */
    @JavascriptInterface
    public void clearData(String tag) {
        try {
            // Posts on the same tag as the picture/video actions with the fixed type 300 and no
            // signLong set.
            EventBusEntity entity = new EventBusEntity("GONGDAN_IMAGE_OR_VIDEO_ACTION", 300);
            entity.setMsgInfo(tag);
            EventBus.getDefault().post(entity);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 微信分享
     *
     * @param params
     */
    @JavascriptInterface
    public void wxShare(String params) {
        Log.d(TAG, params);
        WXShareEntity wxShareEntity = new WXShareEntity();
        try {
            // If parsing throws, the exception is logged and the empty WXShareEntity made above is
            // still posted below.
            wxShareEntity = new GsonBuilder().create().fromJson(params, WXShareEntity.class);
            Log.d(TAG, "title: " + wxShareEntity.title);
            Log.d(TAG, "content: " + wxShareEntity.descreption);
            Log.d(TAG, "url: " + wxShareEntity.url);
            Log.d(TAG, "picture: " + wxShareEntity.imageUrl);
        } catch (Exception e) {
            Log.d(TAG, "wxShare error: " + e.getMessage());
            e.printStackTrace();
        }
        // Posted whether or not parsing succeeded.
        EventBus.getDefault().post(new EventBusEntity("WX_SHARE", wxShareEntity));
    }

    @JavascriptInterface
    public void ViewPerson(String params) {
        Log.d(TAG, "" + params);
        IdEntity idEntity = new IdEntity();
        if (params != null) {
            // A null params posts nothing. A numeric string such as "1024" posts an IdEntity with
            // id 1024. A non-numeric string makes Long.parseLong throw out of this method, since
            // nothing here catches it.
            idEntity.id = Long.parseLong(params);
            EventBus.getDefault().post(new EventBusEntity("GET_ID", idEntity));
        }
    }

    /**
     * 文件预览
     *
     * @param params
     */
    @JavascriptInterface
    public void FilePreview(String params) {
        Log.d(TAG, params);
        MaterialAttachmentEntity materialAttachmentEntity = new MaterialAttachmentEntity();
        try {
            // On a parse failure, the empty MaterialAttachmentEntity created above is posted
            // instead.
            materialAttachmentEntity = new GsonBuilder().create().fromJson(params, MaterialAttachmentEntity.class);
        } catch (Exception e) {
            Log.d(TAG, "ViewPerson error: " + e.getMessage());
            e.printStackTrace();
        }
        EventBus.getDefault().post(new EventBusEntity("ATTACHMENTS_SHOW", materialAttachmentEntity));
    }


    /**
     * PDF预览
     *
     * @param url
     */
    @JavascriptInterface
    public void PdfPreview(String url) {
        Log.d(TAG, url);
        // The url is posted as given, with no validation.
        EventBus.getDefault().post(new EventBusEntity("PDF_SHOW", url));
    }

    /**
     * 返回
     *
     * @param params
     */
    @JavascriptInterface
    public void GoBack(String params) {
        EventBus.getDefault().post(new EventBusEntity("CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST", null));
    }

    /**
     * 选择接收人
     *
     * @param params
     */
    @JavascriptInterface
    public void Forward(String params) {
        // params is ignored; the event carries a null payload.
        EventBus.getDefault().post(new EventBusEntity("SELECT_WUZI_RECEIVER", null));
    }

    /**
     * 拨打电话
     *
     * @param params
     */
    @JavascriptInterface
    public void CallPhone(String params) {
        // The raw params string becomes the payload.
        EventBus.getDefault().post(new EventBusEntity("PHONE_CALL", params));
    }


    /**
     * 进入年会H5页面
     *
     * @param str
     */
    @JavascriptInterface
    public void jumpToAnnualMeetingH5(String str) {
        // The string argument is forwarded unchanged as the payload.
        EventBus.getDefault().post(new EventBusEntity("JUMP_TO_ANNUAL_MEETTING_WEBVIEW", str));
    }


}
