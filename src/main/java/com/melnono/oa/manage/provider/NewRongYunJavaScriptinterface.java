/*
 * Bridges a WebView page's JavaScript to the native app. Most @JavascriptInterface methods post an
 * EventBusEntity on the default EventBus, tagged with an action string and an optional payload, so
 * subscribers elsewhere do the real work. Some methods first turn their string arguments into a
 * payload: JSON becomes a WXShareEntity, a MaterialAttachmentEntity or a JSONObject routed by
 * applyType, and numeric strings become ints or a long. Video playback checks network status
 * before posting. Overloads with fewer parameters delegate to the full version and pass null for
 * the missing argument.
 */
package com.melnono.oa.manage.provider;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.GsonBuilder;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.IdEntity;
import com.melnono.oa.manage.entity.entity.MaterialAttachmentEntity;
import com.melnono.oa.manage.entity.entity.WXShareEntity;
import com.melnono.oa.manage.utils.downloadapk.manager.NetStatus;
import com.melnono.oa.manage.utils.downloadapk.manager.UpdateManager;
import com.melnono.oa.ui.utils.AlertDialogUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class NewRongYunJavaScriptinterface {
    private static final String  TAG ="NewRongYunJavaScriptinterface";
    /**
     * Read only by playvideo, which casts it to AppCompatActivity for its dialogs, so it must be
     * one whenever playback runs off wifi.
     */
    Context context;
    WebView webView;
    public NewRongYunJavaScriptinterface(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /**
     * 视频列表播放视频
     * @param url
     */
    @JavascriptInterface
    public void playvideo(final String url) {
        // Posted before the network check, so subscribers see the click even when playback is
        // later cancelled or the network is down.
        EventBus.getDefault().post(new EventBusEntity("CLICK_PLAYVIDEO_BTN", null));
        NetStatus netStatus = NetStatus.getNetStatus();
        // On mobile data the user must confirm first; only pressCommit reaches realPlayVideo.
        if (netStatus == NetStatus.G_STATUS) {
            UpdateManager.showNetStatusDialog("当前非wifi环境，将使用移动流量播放，是否继续？",
                    (AppCompatActivity) context, new UpdateManager.ShowNetStatusDialogListener() {
                        @Override
                        public void pressCommit() {
                            realPlayVideo(url);
                        }
                        // Cancelling posts nothing, so no playback event is sent.
                        @Override
                        public void pressCancel() {

                        }
                    });
        } else if (netStatus == NetStatus.WIFI_STATUS) {
            realPlayVideo(url);
        } else {
            // Any other status, such as no network, only shows an alert whose buttons both do
            // nothing, so no playback event is posted.
            AlertDialogUtils.showAlertDialog((AppCompatActivity) context, "网络不给力,请检测网络！", new AlertDialogUtils.AlerDialogListener() {
                @Override
                public void pressCancel() {
                }

                @Override
                public void pressCommit() {

                }
            });
        }
    }

    // 个人计算机补贴预览
    @JavascriptInterface
    public void PcApply(){
        EventBus.getDefault().post(new EventBusEntity("SELF_COMPUTER_SUBSIDY", null));
    }

    // 个人计算机补贴注销
    @JavascriptInterface
    public void PcCancelApply() {
        EventBus.getDefault().post(new EventBusEntity("SELF_COMPUTER_CANCEL_SUBSIDY", null));
    }

    // 个人印章刻制预览
    @JavascriptInterface
    public void PersonalStamp() {
        EventBus.getDefault().post(new EventBusEntity("PERSONAL_STAMP_APPLY", null));
    }

    // 印章刻制申请
    @JavascriptInterface
    public void sealMakeApply() {
        EventBus.getDefault().post(new EventBusEntity("SEAL_MAKE_APPLY", null));
    }

    // 印章外带申请
    @JavascriptInterface
    public void SealTakeaway() {
        EventBus.getDefault().post(new EventBusEntity("SEAL_TAKEAWAY_APPLY", null));
    }

    // 公共事务印章预览
    @JavascriptInterface
    public void PublicAffairsStamp() {
        EventBus.getDefault().post(new EventBusEntity("PUBLIC_AFFAIRS_STAMP_APPLY", null));
    }

    // 代开发票申请
    @JavascriptInterface
    public void SubstituteInvoice() {
        EventBus.getDefault().post(new EventBusEntity("APPLICATION_FOR_ALTERNATIVE_INVOICES", null));
    }

    /**
     * The only place VIDEO_LIST_PALY_VIDEO_MSG is posted with the URL, reached directly on wifi or
     * after confirmation on mobile data.
     */
    private void realPlayVideo(String url) {
        EventBus.getDefault().post(new EventBusEntity("VIDEO_LIST_PALY_VIDEO_MSG", url));
    }

    @JavascriptInterface
    public void setPageTitle(String title) {
        EventBus.getDefault().post(new EventBusEntity("JS_EDIT_TITLE_ACTION", title));
    }

    /**
     * This overload, closePage() and GoBack all post the same close event with a null payload and
     * ignore any argument.
     */
    @JavascriptInterface
    public void closePage(String closePage) {
        EventBus.getDefault().post(new EventBusEntity("CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST", null));
    }

    @JavascriptInterface
    public void closePage() {
        EventBus.getDefault().post(new EventBusEntity("CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST", null));
    }

    /**
     * Behaves the same as wxShare: both post WX_SHARE with the parsed entity.
     */
    @JavascriptInterface
    public void sharePage(String parameter) {
        Log.d(TAG, parameter);
        // Pre-filled so that if fromJson throws, the empty default entity is still posted below
        // instead of nothing.
        WXShareEntity entity = new WXShareEntity();
        try {
            entity = new GsonBuilder().create().fromJson(parameter, WXShareEntity.class);
            Log.d(TAG, "title: " + entity.title);
            Log.d(TAG, "content: " + entity.descreption);
            Log.d(TAG, "url: " + entity.url);
            Log.d(TAG, "picture: " + entity.imageUrl);
        } catch (Exception ex) {
            Log.d(TAG, "wxShare error: " + ex.getMessage());
            ex.printStackTrace();
        }
        EventBus.getDefault().post(new EventBusEntity("WX_SHARE", entity));
    }

    @JavascriptInterface
    public void goToForwardPage() {
        EventBus.getDefault().post(new EventBusEntity("GOTO_FORWARD_PAGE", null));
    }

    /**
     * Delegates with a null msgInfo so both page signatures reach one handler.
     */
    @JavascriptInterface
    public void openPictureOrVideoAction(String code, String screenCode){
        openPictureOrVideoAction(code, screenCode, null);
    }

    /**
     * 打开照片或视频
     */
    @JavascriptInterface
    public void openPictureOrVideoAction(String code, String screenCode, String msgInfo) {
        // Both strings must parse as ints, e.g. code "1" and screenCode "2" post payload 1 with
        // signLong 2; a non-numeric value throws NumberFormatException, which is caught, so
        // nothing is posted.
        try {
            int code_ = Integer.valueOf(code);
            int screenCode_ = Integer.valueOf(screenCode);
            EventBusEntity entity = new EventBusEntity("GONGDAN_IMAGE_OR_VIDEO_ACTION", code_);
            entity.setSignLong(screenCode_);
            entity.setMsgInfo(msgInfo);
            EventBus.getDefault().post(entity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @JavascriptInterface
    public void deletePictureOrVideoAction(String code, String clickIndex) {
        deletePictureOrVideoAction(code, clickIndex, null);
    }

    /**
     * 删除照片或视频
     */
    @JavascriptInterface
    public void deletePictureOrVideoAction(String code, String clickIndex, String msgInfo) {
        // Shares the event name used for opening, so subscribers tell delete from open only by the
        // code value; here signLong carries the clicked index.
        try {
            int code_ = Integer.valueOf(code);
            int clickIndex_ = Integer.valueOf(clickIndex);
            EventBusEntity entity = new EventBusEntity("GONGDAN_IMAGE_OR_VIDEO_ACTION", code_);
            entity.setSignLong(clickIndex_);
            entity.setMsgInfo(msgInfo);
            EventBus.getDefault().post(entity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @JavascriptInterface
    public void clearData() {
        // Delegates with a null data string, which ends up as a null msgInfo.
        clearData(null);
    }

    /**
     * 清除缓存数据
     */
    @JavascriptInterface
    public void clearData(String data) {
        try {
            // Reuses the picture/video event with the fixed code 300 as its clear signal.
            EventBusEntity entity = new EventBusEntity("GONGDAN_IMAGE_OR_VIDEO_ACTION", 300);
            entity.setMsgInfo(data);
            EventBus.getDefault().post(entity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @JavascriptInterface
    public void wxShare(String parameter) {
        Log.d(TAG, parameter);
        WXShareEntity entity = new WXShareEntity();
        try {
            entity = new GsonBuilder().create().fromJson(parameter, WXShareEntity.class);
            Log.d(TAG, "title: " + entity.title);
            Log.d(TAG, "content: " + entity.descreption);
            Log.d(TAG, "url: " + entity.url);
            Log.d(TAG, "picture: " + entity.imageUrl);
        } catch (Exception ex) {
            Log.d(TAG, "wxShare error: " + ex.getMessage());
            ex.printStackTrace();
        }
        EventBus.getDefault().post(new EventBusEntity("WX_SHARE", entity));
    }

    @JavascriptInterface
    public void ViewPerson(String id) {
        Log.d(TAG, id+"");
        IdEntity entity = new IdEntity();
        // A null id posts nothing, and a non-numeric id makes Long.parseLong throw, which this
        // method does not catch.
        if (id != null) {
            entity.id = Long.parseLong(id);
            EventBus.getDefault().post(new EventBusEntity("GET_ID", entity));
        }
    }

    //附件报销预览
    @JavascriptInterface
    public void FilePreview(String parameter) {
        Log.d(TAG, parameter);
        // If parsing throws, this empty entity is still posted as ATTACHMENTS_SHOW.
        MaterialAttachmentEntity entity = new MaterialAttachmentEntity();
        try {
            entity = new GsonBuilder().create().fromJson(parameter, MaterialAttachmentEntity.class);
        } catch (Exception ex) {
            Log.d(TAG, "ViewPerson error: " + ex.getMessage());
            ex.printStackTrace();
        }
        EventBus.getDefault().post(new EventBusEntity("ATTACHMENTS_SHOW", entity));
    }

    //关闭当前页面
    @JavascriptInterface
    public void GoBack(String backmsg) {
        EventBus.getDefault().post(new EventBusEntity("CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST", null));
    }

    //工资详情预览
    @JavascriptInterface
    public void SalaryDetail(String id){
        EventBus.getDefault().post(new EventBusEntity("SALARY_DETAIL", id));
    }

    //编辑请假
    @JavascriptInterface
    public void EditMangerLeave(String applyType){
        // Expects a JSON object such as {"applyType":20,"id":5,"content":"{...}"}; malformed JSON
        // raises JSONException, which is caught, and nothing is posted.
        try {
            JSONObject jsonObject = new JSONObject(applyType);
            // optInt yields 0 when applyType is missing, which matches no case, so nothing is
            // posted.
            int typecode=jsonObject.optInt("applyType");

            // Only codes 19, 20, 22, 26, 27 and 29 map to an action, each posting the content
            // string; any other code is ignored.
            switch (typecode){
                case 19:
                    EventBus.getDefault().post(new EventBusEntity("RED_AND_WHITE_CONTENT",jsonObject.optString("content")));
                    break;
                case 20:
                    JSONObject object;
                    try {
                        // optLong gives 0 when id is absent, so that value is merged as orderId.
                        Long orderId = jsonObject.optLong("id");
                        if(orderId!=null){
                             // Merges the id into the nested content, e.g. content {"a":1} with id
                             // 5 becomes {"a":1,"orderId":5}; if content is not a JSON object the
                             // exception is swallowed and the original content is posted
                             // unchanged.
                             object = new JSONObject(jsonObject.optString("content"));
                            object.put("orderId",orderId);
                            jsonObject.put("content",object.toString());
                        }
                    }catch (Exception e){

                    }
                    EventBus.getDefault().post(new EventBusEntity("GUANLIJIA_BIANJI",jsonObject.optString("content")));
                    break;
                case 22:
                    EventBus.getDefault().post(new EventBusEntity("BUDAKA",jsonObject.optString("content")));
                    break;
                case 26:
                    EventBus.getDefault().post(new EventBusEntity("WAICHU",jsonObject.optString("content")));
                    break;
                case 27:
                    EventBus.getDefault().post(new EventBusEntity("JIABAN",jsonObject.optString("content")));
                    break;
                case 29:
                    EventBus.getDefault().post(new EventBusEntity("CHUCHAI",jsonObject.optString("content")));
                    break;
            }
        } catch (JSONException e) {e.printStackTrace();}
    }

    //转发后刷新列表
    @JavascriptInterface
    public void RefreshList(String type){
        EventBus.getDefault().post(new EventBusEntity("ZHUANGFA_SHUAXIN",type));
    }

    //截屏转发
    @JavascriptInterface
    public void ScreenShot(String message){
        // The message argument is ignored; only the screenshot action is signalled.
        EventBus.getDefault().post(new EventBusEntity("SCREEN_SHOT_ACTION", null));
    }

    //点击转发
    @JavascriptInterface
    public void Forward( String message){
        // The message argument is ignored and the receiver-selection action carries no payload.
        EventBus.getDefault().post(new EventBusEntity("SELECT_NEWOA_RECEIVER", null));
    }

    //HTML拨打电话
    @JavascriptInterface
    public void CallPhone(String phoneNumber){
        // Passes the page's string through as is; any dialing is left to the subscriber.
        EventBus.getDefault().post(new EventBusEntity("PHONE_CALL", phoneNumber));
    }

    @JavascriptInterface
    public void copyPcApply(String applicationCode) {
        // Unlike PcApply, this carries the application code so the subscriber can copy a specific
        // application.
        EventBus.getDefault().post(new EventBusEntity("COPY_SELF_COMPUTER_SUBSIDY", applicationCode));
    }

    @JavascriptInterface
    public void copyPcCancelApply(String applicationCode) {
        EventBus.getDefault().post(new EventBusEntity("COPY_SELF_COMPUTER_CANCEL_SUBSIDY", applicationCode));
    }

    // 个人计算机补贴详情
    @JavascriptInterface
    public void PcApplyDetail(String applicationCode){
        EventBus.getDefault().post(new EventBusEntity("SELF_COMPUTER_SUBSIDY_DETAILS", applicationCode));
    }

    // 个人计算机注销补贴详情
    @JavascriptInterface
    public void PcCancelApplyDetail(String caCode) {
        EventBus.getDefault().post(new EventBusEntity("SELF_COMPUTER_CANCEL_SUBSIDY_DETAILS", caCode));
    }
}
