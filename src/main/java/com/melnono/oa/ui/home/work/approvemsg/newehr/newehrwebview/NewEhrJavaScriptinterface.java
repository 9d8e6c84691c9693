/*
 * Bridges an H5 page running in a WebView to native code: each @JavascriptInterface method turns a
 * JavaScript call into an EventBusEntity, an action key plus an optional payload, posted on the
 * default EventBus for subscribers elsewhere to act on. Most methods forward the page's string as
 * is, while some first parse numbers or JSON and then either drop the call or post a default when
 * parsing fails. Only playvideo does more: it checks network status and shows dialogs on the held
 * context before posting. No state is shared between calls beyond the context and WebView given at
 * construction.
 */
package com.melnono.oa.ui.home.work.approvemsg.newehr.newehrwebview;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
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

public class NewEhrJavaScriptinterface {
    private static final String TAG = NewEhrJavaScriptinterface.class.getSimpleName();
    /**
     * Must be an AppCompatActivity, because playvideo casts it to one to show its dialogs; a
     * different Context makes that cast throw.
     */
    Context context;
    WebView webView;

    public NewEhrJavaScriptinterface(Context context, WebView webView) {
        this.context = context;
        this.webView = webView;
    }

    /***** web调用本地的方法  start ***/
    //播放网络视频
    @JavascriptInterface
    public void playvideo(String videoUrl) {
        //发送到视频播放页面
        EventBus.getDefault().post(new EventBusEntity("CLICK_PLAYVIDEO_BTN", null));

        // The click event above is posted before this check, so subscribers get it even if
        // playback is later declined or impossible. G_STATUS asks the user to confirm mobile data
        // use, Wi-Fi plays at once, and every other status only shows a network alert.
        NetStatus netStatus = NetStatus.getNetStatus();
        if (netStatus == NetStatus.G_STATUS) {
            // Only pressCommit plays; cancelling leaves the video URL unposted.
            UpdateManager.showNetStatusDialog("当前非wifi环境，将使用移动流量播放，是否继续？", (AppCompatActivity) context, new UpdateManager.ShowNetStatusDialogListener() {
                @Override
                public void pressCommit() {
                    //跳转播放视频
                    realPlayVideo(videoUrl);
                }

                @Override
                public void pressCancel() {

                }
            });
        } else if (netStatus == NetStatus.WIFI_STATUS) {
            //跳转播放视频
            realPlayVideo(videoUrl);

        } else {
            // Both buttons do nothing, so this dialog only informs, and no video event beyond the
            // click one is posted.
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

    //设置页面标题
    @JavascriptInterface
    public void setPageTitle(final String pageTitle) {
        EventBus.getDefault().post(new EventBusEntity("JS_EDIT_TITLE_ACTION", pageTitle));
    }

    //关闭当前页面
    @JavascriptInterface
    public void closePage() {
        EventBus.getDefault().post(new EventBusEntity("CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST", null));
    }

    //分享事件
    @JavascriptInterface
    public void sharePage(String shareJson) {
        EventBus.getDefault().post(new EventBusEntity("SHARE_CONTENT", shareJson));
    }

    /**
     * Posts the URL as the payload under VIDEO_LIST_PALY_VIDEO_MSG; it is reached either from the
     * Wi-Fi branch directly or from the mobile-data dialog's confirm button.
     */
    private void realPlayVideo(final String videoUrl) {
        //更新视频VideoView地址
        EventBus.getDefault().post(new EventBusEntity("VIDEO_LIST_PALY_VIDEO_MSG", videoUrl));
    }

    //跳转到前一个页面
    @JavascriptInterface
    public void goToForwardPage() {
        EventBus.getDefault().post(new EventBusEntity("GOTO_FORWARD_PAGE", null));
    }

    //工单h5调用---打开图片或视频拍摄功能
    //type : 1:图片，2:视频
    //num  : 最多取几个值
    @JavascriptInterface
    public void openPictureOrVideoAction(String type, String num) {
        // The bridge tells the overloads apart by argument count; this form passes a null
        // datetime, so the posted event matches the three-argument form with msgInfo left null.
        openPictureOrVideoAction(type, num, null);
    }

    //工单h5调用---打开图片或视频拍摄功能
    //type : 1:图片，2:视频
    //num  : 最多取几个
    @JavascriptInterface
    public void openPictureOrVideoAction(String type, String num, String datetime) {
        // Both strings must be decimal integers: a non-numeric or null value makes Integer.valueOf
        // throw, the catch swallows it, and nothing is posted. For example, type "1" and num "9"
        // post type 1 with signLong 9.
        try {
            final int actionType = Integer.valueOf(type);//跳转的类型
            final int typeNum = Integer.valueOf(num);//最多选中的图片或视频数量
            // Open, delete and clear all share this action key, so subscribers distinguish them by
            // the integer payload; here signLong carries the maximum count and msgInfo the
            // datetime.
            EventBusEntity eventBusEntity = new EventBusEntity("GONGDAN_IMAGE_OR_VIDEO_ACTION", actionType);
            eventBusEntity.setSignLong(typeNum);
            eventBusEntity.setMsgInfo(datetime);
            EventBus.getDefault().post(eventBusEntity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //工单h5调用---删除指定的图片或视频
    //type : 1:图片，2:视频
    //num  : 要删除的索引
    @JavascriptInterface
    public void deletePictureOrVideoAction(String type, String num) {
        // Delegates with a null datetime, the same way the two-argument open call does.
        deletePictureOrVideoAction(type, num, null);
    }

    //工单h5调用---删除指定的图片或视频
    //type : 1:图片，2:视频
    //index : 要删除的索引
    @JavascriptInterface
    public void deletePictureOrVideoAction(String type, String index, String datetime) {
        try {
            final int actionType = Integer.valueOf(type);//删除标记
            final int typeIndex = Integer.valueOf(index);//删除对应的索引标记
            // Same key and layout as the open call, but signLong holds the index to delete rather
            // than a count.
            EventBusEntity eventBusEntity = new EventBusEntity("GONGDAN_IMAGE_OR_VIDEO_ACTION", actionType);
            eventBusEntity.setSignLong(typeIndex);
            eventBusEntity.setMsgInfo(datetime);
            EventBus.getDefault().post(eventBusEntity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }


    //工单h5调用---清除图片或视频缓存数据
    @JavascriptInterface
    public void clearData() {
        clearData(null);
    }

    //工单h5调用---清除图片或视频缓存数据
    @JavascriptInterface
    public void clearData(String datetime) {
        try {
            // Posts the fixed value 300 in the payload slot that open and delete fill with the
            // parsed type, and sets no signLong.
            EventBusEntity eventBusEntity = new EventBusEntity("GONGDAN_IMAGE_OR_VIDEO_ACTION", 300);
            eventBusEntity.setMsgInfo(datetime);
            EventBus.getDefault().post(eventBusEntity);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    //选择地址
    @JavascriptInterface
    public void LocationSelect(String message) {
        EventBus.getDefault().post(new EventBusEntity("LOCATION_SELECT", message));
    }

    //WeChat Share
    @JavascriptInterface
    public void wxShare(String message) {
        Log.d(TAG, message);
        // Starts from an empty entity, so a JSON parse failure still has something to post.
        WXShareEntity entity = new WXShareEntity();
        try {
            Gson gson = new GsonBuilder().create();
            entity = gson.fromJson(message,WXShareEntity.class);
            Log.d(TAG,"title: "+entity.title);
            Log.d(TAG,"content: "+entity.descreption);
            Log.d(TAG,"url: "+entity.url);
            Log.d(TAG,"picture: "+entity.imageUrl);
        } catch (Exception e) {
            Log.d(TAG,"wxShare error: "+e.getMessage());
            e.printStackTrace();
        }
        // Posted outside the try, so an event goes out once this line is reached; after a syntax
        // error it carries the empty default.
        EventBus.getDefault().post(new EventBusEntity("WX_SHARE", entity));
    }
    //关闭加载框
    @JavascriptInterface
    public void ShowLoading() {
        EventBus.getDefault().post(new EventBusEntity("CLOSE_LOADING", null));
    }
    //查看人员信息
    @JavascriptInterface
    public void ViewPerson(String message) {
        Log.d(TAG,""+message);
        IdEntity entity = new IdEntity();
        // A null message posts nothing; otherwise the text is read as a decimal long, so "1024"
        // posts an IdEntity with id 1024 under GET_ID.
        if (message!=null){
            entity.id = Long.parseLong(message);
            EventBus.getDefault().post(new EventBusEntity("GET_ID", entity));
        }
    }
    @JavascriptInterface
    public void FilePreview(String message) {
        Log.d(TAG, message);
        // Same default-then-parse pattern as wxShare: a malformed message still posts an empty
        // MaterialAttachmentEntity under ATTACHMENTS_SHOW.
        MaterialAttachmentEntity entity = new MaterialAttachmentEntity();
        try {
            Gson gson = new GsonBuilder().create();
            entity = gson.fromJson(message, MaterialAttachmentEntity.class);
        } catch (Exception e) {
            Log.d(TAG,"ViewPerson error: "+e.getMessage());
            e.printStackTrace();
        }
        EventBus.getDefault().post(new EventBusEntity("ATTACHMENTS_SHOW", entity));
    }
    //返回上页
    @JavascriptInterface
    public void GoBack(String message) {
        // Posts the same key as closePage, so subscribers cannot tell the two apart; the message
        // argument is ignored.
        EventBus.getDefault().post(new EventBusEntity("CLOSE_CURRENTPAGE_ACTION_FOR_VIDEOLIST",null));
    }
    //薪酬详情
    @JavascriptInterface
    public void SalaryDetail(String message) {
        EventBus.getDefault().post(new EventBusEntity("SALARY_DETAIL",message));
    }
    //申请自己的公章
    @JavascriptInterface
    public void PersonalStamp() {
        EventBus.getDefault().post(new EventBusEntity("PERSONAL_STAMP_APPLY",null));
    }
    //申请做公司公章
    @JavascriptInterface
    public void PublicAffairsStamp() {
        EventBus.getDefault().post(new EventBusEntity("PUBLIC_AFFAIRS_STAMP_APPLY",null));
    }
    //第一个参数是json,根据json类型判断，申请
    @JavascriptInterface
    public void EditMangerLeave(String message) {
        try {
            JSONObject obj = new JSONObject(message);
            // optInt yields 0 for a missing or non-numeric applyType, and 0 or any number other
            // than 19, 20, 22, 26, 27 and 29 matches no case and posts nothing. A message that is
            // not a JSON object throws at construction, is caught below and also posts nothing.
            switch (obj.optInt("applyType")){
                //编辑请假
                case 19:
                    // Cases 19 and 22 forward the inner content string unchanged, without adding
                    // an order id.
                    EventBus.getDefault().post(new EventBusEntity("RED_AND_WHITE_CONTENT",obj.optString("content")));
                    break;
                case 20:
                    try {
                    // optLong gives 0 when id is absent, so the order id added here is a number, 0
                    // by default. If content is not a JSON object, the inner catch leaves obj
                    // untouched and the raw content string is still posted below.
                    Long id = obj.optLong("id");
                    if (id!=null){
                        JSONObject obj_content = new JSONObject(obj.optString("content"));
                        obj_content.put("orderId",id);
                        obj.put("content",obj_content.toString());
                    }

                    }catch (Exception e){

                    }
                    EventBus.getDefault().post(new EventBusEntity("GUANLIJIA_BIANJI",obj.optString("content")));
                    break;
                //编辑补打卡
                case 22:
                    EventBus.getDefault().post(new EventBusEntity("BUDAKA",obj.optString("content")));
                    break;
                //编辑外出
                case 26:
                    // Cases 26, 27 and 29 copy id as a string via optString, which is empty when
                    // id is absent, unlike case 20's number. Invalid content throws JSONException
                    // to the outer catch, so nothing is posted; for example, id 5 with content
                    // {"a":1} posts {"a":1,"orderId":"5"} under WAICHU.
                    String content = obj.optString("content");
                    JSONObject obj_content = new JSONObject(content);
                    obj_content.put("orderId",obj.optString("id"));
                    EventBus.getDefault().post(new EventBusEntity("WAICHU",obj_content.toString()));
                    break;
                //编辑加班
                case 27:
                    String content_jiaban = obj.optString("content");
                    JSONObject obj_content_jiaban = new JSONObject(content_jiaban);
                    obj_content_jiaban.put("orderId",obj.optString("id"));
                    EventBus.getDefault().post(new EventBusEntity("JIABAN",obj_content_jiaban.toString()));
                    break;
                //编辑出差
                case 29:
                    String content_chuchai = obj.optString("content");
                    JSONObject obj_content_chuchai = new JSONObject(content_chuchai);
                    obj_content_chuchai.put("orderId",obj.optString("id"));
                    EventBus.getDefault().post(new EventBusEntity("CHUCHAI",obj_content_chuchai.toString()));
                    break;

            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    //转发到新OA的人员的时候，刷新列表
    @JavascriptInterface
    public void RefreshList(String message) {
        EventBus.getDefault().post(new EventBusEntity("ZHUANGFA_SHUAXIN",message));
    }

    //申请作一个章
    @JavascriptInterface
    public void sealMakeApply() {
        EventBus.getDefault().post(new EventBusEntity("SEAL_MAKE_APPLY",null));
    }

    //申请章的移动
    @JavascriptInterface
    public void SealTakeaway() {
        EventBus.getDefault().post(new EventBusEntity("SEAL_TAKEAWAY_APPLY",null));
    }


    //申请发票
    @JavascriptInterface
    public void SubstituteInvoice() {
        EventBus.getDefault().post(new EventBusEntity("APPLICATION_FOR_ALTERNATIVE_INVOICES",null));
    }


   //截图
    @JavascriptInterface
    public void ScreenShot(String message) {
        EventBus.getDefault().post(new EventBusEntity("SCREEN_SHOT_ACTION",message));
    }
    //获取TOKEN---点击下拉刷新  获取 token
    @JavascriptInterface
    public void TokenInfo(String message) {
        // The message is ignored, and the event carries no payload.
        EventBus.getDefault().post(new EventBusEntity("GET_TOKEN_INFO",null));
    }

    //转发
    @JavascriptInterface
    public void Forward(String message) {
        // Like TokenInfo, this ignores its argument and posts no payload.
        EventBus.getDefault().post(new EventBusEntity("SELECT_NEWOA_RECEIVER",null));
    }

    //电话
    @JavascriptInterface
    public void CallPhone(String message) {
        EventBus.getDefault().post(new EventBusEntity("PHONE_CALL",message));
    }

    //自有电脑的申请
    @JavascriptInterface
    public void PcApply() {
        // The plain apply and cancel calls take no argument and post no payload, while the copy
        // and detail variants below forward the page's message string unchanged.
        EventBus.getDefault().post(new EventBusEntity("SELF_COMPUTER_SUBSIDY",null));
    }

    //自有电脑的申请
    @JavascriptInterface
    public void PcCancelApply() {
        EventBus.getDefault().post(new EventBusEntity("SELF_COMPUTER_CANCEL_SUBSIDY",null));
    }


    @JavascriptInterface
    public void copyPcApply(String message) {
        EventBus.getDefault().post(new EventBusEntity("COPY_SELF_COMPUTER_SUBSIDY",message));
    }

    //自有电脑的申请
    @JavascriptInterface
    public void copyPcCancelApply(String message) {
        EventBus.getDefault().post(new EventBusEntity("COPY_SELF_COMPUTER_CANCEL_SUBSIDY",message));
    }


    @JavascriptInterface
    public void PcApplyDetail(String message) {
        EventBus.getDefault().post(new EventBusEntity("SELF_COMPUTER_SUBSIDY_DETAILS",message));
    }

    //自有电脑的申请
    @JavascriptInterface
    public void PcCancelApplyDetail(String message) {
        EventBus.getDefault().post(new EventBusEntity("SELF_COMPUTER_CANCEL_SUBSIDY_DETAILS",message));
    }
    /***** web调用本地的方法  end ***/


}
