/*
 * Shows one incoming public-service message as a dialog built from a JSON payload and can read the
 * message aloud through TextToVoiceUtils. onCreate sizes the window, finds the views and wires the
 * click and dismiss handlers. It then starts fetching the account list to learn publicServiceName,
 * and calls isNeedAction, which appends content rows to insertLl by msgtype and template type and,
 * when the stored voiceStyle is "1", calls showVoice. showVoice builds speckingContent with the
 * same type switch and waits for publicServiceName, fetching it and re-entering itself if needed.
 * Finishing playback, closing the dialog or tapping lookMoreTv posts a "SEND_MSG_READ" EventBus
 * event carrying msgId.
 */
package com.melnono.oa.ui.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.baijiayun.glide.Glide;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.UsePositionGetStaffRequest;
import com.melnono.oa.manage.entity.response.PublicServicesDataResponse;
import com.melnono.oa.manage.provider.CustomMessageAdapter;
import com.melnono.oa.manage.provider.entity.CustomMessageEntity;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.HomeActivity;
import com.melnono.oa.ui.view.CircleRelativeLayout;
import com.melnono.oa.ui.view.GuideView;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SynthesizerListener;
import com.alrerio.www.module_main.utils.DimensUtils;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 消息播报弹窗
 */
public class XiaoEDialog extends Dialog {

    /**
     * Found under id robot_ll in initView and tinted there with the app theme colour, or a fixed
     * blue when no theme colour is set.
     */
    CircleRelativeLayout circleRelativeLayout;

    /**
     * Voice toggle; its click handler reads isSpecking and isSpeckingFinish to choose between
     * start, resume and pause.
     */
    LinearLayout voiceLl;

    ImageView voiceIv;

    /**
     * 机器人
     */
    ImageView robotIv;
    /**
     * 引导
     */
    GuideView guideView;

    /**
     * 无语音
     */
    LinearLayout noVoiceLl;
    /**
     * 语音进行中
     */
    RelativeLayout voiceIngRl;
    /**
     * 消息内容容器
     */
    private LinearLayout insertLl;

    /**
     * 机器人头部区域
     */
    private RelativeLayout head_rl;
    private ImageView head_iv;
    /**
     * 机器人头部
     */
    private ImageView robot_gif_iv;
    /**
     * 语音头部
     */
    ImageView gif_iv;

    /**
     * Routes to dismiss(), so speech stops and the dismiss listener posts the read event.
     */
    private ImageView closeIv;
    /**
     * Opens the public-service conversation in RongIM and then dismisses the dialog.
     */
    private TextView lookMoreTv;

    /**
     * Set to true by lookMoreTv just before it dismisses, so the dismiss listener skips its own
     * SEND_MSG_READ post, because lookMoreTv has already posted one; the listener resets it to
     * false.
     */
    private boolean isClickIm = false;

    /**
     * Kept for inflating rows, Glide loads, display metrics, the speech helper and starting the
     * RongIM conversation.
     */
    private Context context;
    /**
     * Built from optLong, so a payload without "msgId" gives "0" rather than failing.
     */
    private String msgId;
    /**
     * Payload read by every builder here; keys used are msgId, fromuser, msgtype, userinfo,
     * content and articles.
     */
    private JSONObject contentObject;
    /**
     * Compared with each PublicServicesItem.code in getMyGroup and used as the RongIM target id;
     * stays "" when "fromuser" is absent.
     */
    private String fromUserId = "";
    /**
     * Empty until getMyGroup finds a matching account; showVoice speaks only once this has a value
     * and puts it first in the spoken text.
     */
    private String publicServiceName = "";
    private LayoutInflater mLayoutInflater;
    /**
     * True after switchVoiceStatus(true) and false after switchVoiceStatus(false); a tap on
     * voiceLl pauses when it is true.
     */
    private boolean isSpecking = false;

    /**
     * False from the start of playback until onCompleted, so a tap while paused resumes instead of
     * rebuilding and restarting the text.
     */
    private boolean isSpeckingFinish = true;

    /**
     * Comma-joined text handed to speckingVoice; rebuilt by showVoice and commonTemplateVoice each
     * time they run.
     */
    private String speckingContent = "";


    /**
     * Screen width minus 40dp, in pixels, set in initView and applied to head_rl.
     */
    int width = 0;
    /**
     * 26% of width, truncated; for a width of 960px this gives (int) 249.6 = 249.
     */
    int headHeight = 0;


    public XiaoEDialog(Context context, JSONObject contentObject) {
        super(context, R.style.CustomDialog);
        // Only the payload is read here; views do not exist until onCreate calls setContentView
        // and initView.
        this.context = context;
        this.contentObject = contentObject;
        mLayoutInflater = LayoutInflater.from(context);
        msgId = contentObject.optLong("msgId") + "";
        fromUserId = contentObject.optString("fromuser");

    }

    private List<PublicServicesDataResponse.PublicServicesItem> publicServicesItems = new ArrayList<>();

    /**
     * Null when voiceStyle is "3", because initView skips creating it; every use below checks for
     * null first.
     */
    private TextToVoiceUtils textToVoiceUtils;

    /**
     * 文字转语音
     */
    private void commonTemplateVoice(JSONObject template) {
        // Joins head, title, each templateKey and templateValue pair and the closing prompt with
        // commas. For example, head "A", title "B" and one pair K/V give "A,B,K,V,请点击消息提醒,查看更多".
        // An empty head makes the text start with a comma. getJSONArray throws when "template" is
        // missing; the catch swallows it and leaves only head and title, without the prompt.
        try {
            speckingContent = "";
            String head = template.optString("head");
            if (!com.wb.baselib.utils.StringUtils.isEmpty(head)) {
                speckingContent = head;
            }
            String title = template.optString("title");
            if (!com.wb.baselib.utils.StringUtils.isEmpty(title)) {
                speckingContent = speckingContent + "," + title;
            }
            JSONArray jsonArray = template.getJSONArray("template");
            if (jsonArray != null) {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    String templateKey = jsonObject.optString("templateKey");
                    String templateValue = jsonObject.optString("templateValue");

                    speckingContent = speckingContent + "," + templateKey + "," + templateValue;
                }
            }
            speckingContent = speckingContent + ",请点击消息提醒,查看更多";
        } catch (Exception e) {
        }
    }


    /**
     * 显示语音
     */
    public void showVoice() {
        // An msgtype other than "text" or "news" leaves speckingContent as it was before this
        // call.
        String msgtype = contentObject.optString("msgtype");
        switch (msgtype) {

            case "text":
                // The template JSON is carried as a string in userinfo.headimgurl and parsed
                // below. Types 2, 5, 6, 7, 9, 10 and 13 share commonTemplateVoice, type 12 speaks
                // only its title, and any other type leaves speckingContent unchanged. A
                // headimgurl that is not JSON is logged and nothing new is built.
                JSONObject userinfoobject = contentObject.optJSONObject("userinfo");

                if (userinfoobject != null) {
                    String userinfo = contentObject.optJSONObject("userinfo").optString("headimgurl");
                    try {
                        JSONObject template = new JSONObject(userinfo);
                        switch (template.optInt("type")) {
                            case 2:
                                //OA会议通知
                                commonTemplateVoice(template);
                                break;
                            case 7:
                                //考勤异常
                                commonTemplateVoice(template);
                                break;
                            case 9:
                                //考勤公示
                                commonTemplateVoice(template);
                                break;
                            case 5:
                                //审批通知
                                commonTemplateVoice(template);
                                break;
                            case 6:
                                //审批通知
                                commonTemplateVoice(template);
                                break;
                            case 12:
                                //BU设置说明
                                String content1 = template.optString("title");
                                speckingContent = content1 + ",请点击消息提醒,查看更多";
                                break;
                            case 13:
                                //考勤异常
                                commonTemplateVoice(template);
                                break;
                            case 10:
                                commonTemplateVoice(template);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    // Plain text message without userinfo: the raw content followed by the prompt.
                    String content = contentObject.optString("content");
                    speckingContent = content + ",请点击消息提醒,查看更多";
                }

                break;
            case "news":
                // Each title is preceded by a comma, so two titles "X" and "Y" give
                // ",X,Y,请点击消息提醒,查看更多". A missing articles array leaves speckingContent unchanged.
                JSONArray articlesArray = contentObject.optJSONArray("articles");
                if (articlesArray != null) {
                    int length = articlesArray.length();

                    speckingContent = "";
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = articlesArray.optJSONObject(i);
                        speckingContent = speckingContent + "," + jsonObject.optString("title");
                    }

                    speckingContent = speckingContent + ",请点击消息提醒,查看更多";
                }

                break;
        }

        // Nothing is spoken in off mode, where the helper is null, or when the built text has no
        // value.
        if (textToVoiceUtils != null && StringUtils.isHaveStringValue(speckingContent)) {
            // Without the account name, getMyGroup(true) fetches it and calls showVoice again on a
            // match. If no item matches or the request fails, nothing is spoken.
            if (StringUtils.isHaveStringValue(publicServiceName)) {
                speckingContent = publicServiceName + "," + speckingContent;

                // Marks playback unfinished before starting, so a later tap on voiceLl resumes
                // rather than restarts.
                isSpeckingFinish = false;
                switchVoiceStatus(true);
                textToVoiceUtils.speckingVoice(speckingContent, new SynthesizerListener() {
                    @Override
                    public void onSpeakBegin() {
                        UmengTrack.onEvent("开始播放语音");

                    }

                    @Override
                    public void onSpeakPaused() {

                    }

                    @Override
                    public void onSpeakResumed() {

                    }

                    @Override
                    public void onSpeakProgress(int i, int i1, int i2) {

                    }

                    @Override
                    public void onBufferProgress(int i, int i1, int i2, String s) {

                    }

                    // The error and success outcomes take the same path: mark finished, clear
                    // RongIM unread status, post the read event and reset the toggle state.
                    @Override
                    public void onCompleted(SpeechError speechError) {
                        isSpeckingFinish = true;
                        refreshImList();
                        UmengTrack.onEvent("正常结束播放语音");
                        EventBus.getDefault().post(new EventBusEntity("SEND_MSG_READ", msgId));
                        switchVoiceStatus(false);
                    }

                    @Override
                    public void onEvent(int i, int i1, int i2, Bundle bundle) {

                    }
                });

            } else {
                //需要传入公众号名称
                getMyGroup(true);
            }
        }
    }

    /**
     * Clears the unread state of the APP_PUBLIC_SERVICE conversation whose target is "fromuser".
     * getString throws JSONException when the key is missing, which is only logged, and the result
     * callbacks ignore the outcome.
     */
    private void refreshImList() {
        try {
            RongIM.getInstance().clearMessagesUnreadStatus(
                    Conversation.ConversationType.APP_PUBLIC_SERVICE,
                    contentObject.getString("fromuser"),
                    new RongIMClient.ResultCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean aBoolean) {

                }

                @Override
                public void onError(RongIMClient.ErrorCode e) {

                }
            });
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 切换语音按钮状态
     */
    private void switchVoiceStatus(boolean isLoading) {
        // The flag written here is what voiceLl's click handler reads; the view changes that
        // follow are the same for both values.
        this.isSpecking = isLoading;
        if (isLoading) {
            voiceLl.setBackgroundResource(R.drawable.radius_20_blue_click);
            voiceIngRl.setVisibility(View.GONE);
            noVoiceLl.setVisibility(View.GONE);
        } else {
            voiceLl.setBackgroundResource(R.drawable.radius_20_blue_click);
            voiceIngRl.setVisibility(View.GONE);
            noVoiceLl.setVisibility(View.GONE);
        }
    }

    /**
     * Fetches the official-account list and stores the name of the first item whose code equals
     * fromUserId. onCreate calls this with false to prefetch the name. If showVoice runs before
     * that response arrives, it issues its own request with true. A null or empty list, no match
     * or a network failure leaves publicServiceName empty.
     */
    private void getMyGroup(boolean isNeedVoice) {
        Call call;
        UsePositionGetStaffRequest request = new UsePositionGetStaffRequest();
        request.type = 1;
        call = ServiceFactory.getInstance().getIehrService().getImOfficialAccount();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call call) {
                // The cast relies on getImOfficialAccount answering with a
                // PublicServicesDataResponse.
                PublicServicesDataResponse dataResponse = (PublicServicesDataResponse) response;
                if (dataResponse == null || dataResponse.publicServicesItems == null || dataResponse.publicServicesItems.size() == 0) {
                    return;
                }

                for (PublicServicesDataResponse.PublicServicesItem item : dataResponse.publicServicesItems) {
                    // The return stops at the first match, so a duplicate code later in the list
                    // is ignored.
                    if (fromUserId.equals(item.code)) {
                        publicServiceName = item.name;
                        if (isNeedVoice) {
                            showVoice();
                        }
                        return;
                    }
                }
            }

            @Override
            public void onFailure(NetError error, Call call) {
            }
        });
    }


    /**
     * 进行分发处理
     */
    public void isNeedAction() {

        // Appends content rows to insertLl. Type 2 uses the meeting layout, 7 uses
        // templateDetailsUserInfo, 5 and 9 use templateAttendanceInformation, 6, 10 and 13 use
        // templateDetails, and 12 uses buSetting. Each call appends, so it runs once, from
        // onCreate.
        String msgtype = contentObject.optString("msgtype");
        switch (msgtype) {
            case "text":
                JSONObject userinfoobject = contentObject.optJSONObject("userinfo");

                if (userinfoobject != null) {
                    // templateMetting, templateDetails and templateDetailsUserInfo throw when
                    // "template" is missing, before adding their view. The catch below logs it and
                    // no row is added for the message.
                    String userinfo = contentObject.optJSONObject("userinfo").optString("headimgurl");
                    try {
                        JSONObject template = new JSONObject(userinfo);
                        switch (template.optInt("type")) {
                            case 2:
                                //OA会议通知
                                templateMetting(template);
                                break;
                            case 7:
                                //考勤异常
                                templateDetailsUserInfo(template);
                                break;
                            case 9:
                                //考勤公示
                                templateAttendanceInformation(template);
                                break;
                            case 5:
                                //审批通知
                                templateAttendanceInformation(template);
                                break;
                            case 6:
                                //审批通知
                                templateDetails(template);
                                break;
                            case 12:
                                //BU设置说明
                                buSetting(template);
                                break;
                            case 13:
                                //考勤异常
                                templateDetails(template);
                                break;
                            case 10:
                                templateDetails(template);
                                break;
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else {
                    //文本消息
                    View view = mLayoutInflater.inflate(R.layout.item_msg_text, null);
                    TextView msg_tv = view.findViewById(R.id.msg_tv);
                    msg_tv.setMovementMethod(ScrollingMovementMethod.getInstance());
                    String content = contentObject.optString("content");
                    msg_tv.setText(content);
                    insertLl.addView(view);
                }

                break;
            case "news":
                //图文消息
                JSONArray articlesArray = contentObject.optJSONArray("articles");
                if (articlesArray != null) {
                    // One header row goes in before the article rows, and each article row shows
                    // only its title.
                    View titleview = mLayoutInflater.inflate(R.layout.item_msg_tuwen_title, null);
                    insertLl.addView(titleview);

                    int length = articlesArray.length();
                    for (int i = 0; i < length; i++) {
                        JSONObject jsonObject = articlesArray.optJSONObject(i);
                        View view = mLayoutInflater.inflate(R.layout.item_msg_tuwen, null);
                        TextView title_tv = view.findViewById(R.id.title_tv);
                        title_tv.setText(jsonObject.optString("title"));
                        insertLl.addView(view);
                    }

                }

                break;

        }

        // Mode is read from SharedPreferences with default "2": "1" automatic, "2" manual, "3"
        // off. Each mode logs its own analytics event and other values log nothing; only "1"
        // starts speech as the dialog opens.
        String voiceStyle = new SharePreferenceUtil(HTOAApplication.getContext()).getStringValue("voiceStyle", "2");
        switch (voiceStyle) {
            case "1":
                UmengTrack.onEvent("自动播放模式");
                break;
            case "2":
                UmengTrack.onEvent("手动播放模式");
                break;
            case "3":
                UmengTrack.onEvent("关闭播放模式");
                break;
        }

        if ("1".equals(voiceStyle)) {
            showVoice();
        }
    }

    @Override
    public void dismiss() {
        // Speech is stopped before super.dismiss so audio does not continue after the dialog is
        // gone; the helper is null in off mode.
        robotIv.setVisibility(View.INVISIBLE);
        if (textToVoiceUtils != null) {
            textToVoiceUtils.stopSpecking();
        }
        super.dismiss();
    }

    /**
     * 设置bu
     */
    private void buSetting(JSONObject template) {
        // Shows only the template's title; the template array is not read for this type.
        View view = mLayoutInflater.inflate(R.layout.home_msg_view3_item, null);
        TextView bu_setting_content_tv = view.findViewById(R.id.bu_setting_content_tv);
        String title = template.optString("title");
        bu_setting_content_tv.setText(title);
        insertLl.addView(view);
    }

    /**
     * 匹配异常汇总
     */
    private void templateDetails(JSONObject template) throws JSONException {
        // Shows head in title_0_tv and title in title_1_tv, hiding either one when empty. It then
        // lists each templateKey/templateValue pair in a vertical RecyclerView through
        // CustomMessageAdapter, with each value cut by subString200. getJSONArray throws
        // JSONException when "template" is missing; that propagates to isNeedAction before view1
        // is added.
        View view1 = mLayoutInflater.inflate(R.layout.home_msg_view1_item, null);
        TextView title_0_tv = view1.findViewById(R.id.title_0_tv);
        TextView title_1_tv = view1.findViewById(R.id.title_1_tv);
        RecyclerView content_1_recycleview = view1.findViewById(R.id.content_1_recycleview);

        JSONArray jsonArray = template.getJSONArray("template");
        String head = template.optString("head");
        if (com.wb.baselib.utils.StringUtils.isEmpty(head)) {
            title_0_tv.setVisibility(View.GONE);
        } else {
            title_0_tv.setVisibility(View.VISIBLE);
            title_0_tv.setText(head);
        }

        String title = template.optString("title");
        if (com.wb.baselib.utils.StringUtils.isEmpty(title)) {
            title_1_tv.setVisibility(View.GONE);
        } else {
            title_1_tv.setVisibility(View.VISIBLE);
            title_1_tv.setText(title);
        }

        if (jsonArray != null) {
            List<CustomMessageEntity> customMessageEntities = new ArrayList<>();
            CustomMessageAdapter customMessageAdapter = new CustomMessageAdapter(context);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CustomMessageEntity entity = new CustomMessageEntity();
                entity.title = jsonObject.optString("templateKey");
                entity.content = subString200(jsonObject.optString("templateValue"));
                customMessageEntities.add(entity);
            }
            content_1_recycleview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            content_1_recycleview.setAdapter(customMessageAdapter);
            customMessageAdapter.setCustomMessageEntities(customMessageEntities);
        }
        insertLl.addView(view1);
    }

    /**
     * Null or empty input gives "", input of up to 200 characters is returned unchanged, and
     * longer input keeps the first 200 and appends "...". A 250-character value therefore becomes
     * 203 characters.
     */
    private String subString200(String content) {
        if (content == null || "".equals(content)) {
            return "";
        }
        if (content.length() <= 200) {
            return content;
        }
        return content.substring(0, 200) + "...";
    }

    /**
     * Same layout and steps as templateDetails; used for type 7.
     */
    private void templateDetailsUserInfo(JSONObject template) throws JSONException {
        View view1 = mLayoutInflater.inflate(R.layout.home_msg_view1_item, null);
        TextView title_0_tv = view1.findViewById(R.id.title_0_tv);
        TextView title_1_tv = view1.findViewById(R.id.title_1_tv);
        RecyclerView content_1_recycleview = view1.findViewById(R.id.content_1_recycleview);

        JSONArray jsonArray = template.getJSONArray("template");
        String head = template.optString("head");
        if (com.wb.baselib.utils.StringUtils.isEmpty(head)) {
            title_0_tv.setVisibility(View.GONE);
        } else {
            title_0_tv.setVisibility(View.VISIBLE);
            title_0_tv.setText(head);
        }

        String title = template.optString("title");
        if (com.wb.baselib.utils.StringUtils.isEmpty(title)) {
            title_1_tv.setVisibility(View.GONE);
        } else {
            title_1_tv.setVisibility(View.VISIBLE);
            title_1_tv.setText(title);
        }

        if (jsonArray != null) {
            List<CustomMessageEntity> customMessageEntities = new ArrayList<>();
            CustomMessageAdapter customMessageAdapter = new CustomMessageAdapter(context);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CustomMessageEntity entity = new CustomMessageEntity();
                entity.title = jsonObject.optString("templateKey");
                entity.content = subString200(jsonObject.optString("templateValue"));
                customMessageEntities.add(entity);
            }
            content_1_recycleview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            content_1_recycleview.setAdapter(customMessageAdapter);
            customMessageAdapter.setCustomMessageEntities(customMessageEntities);
        }
        insertLl.addView(view1);

    }

    /**
     * 考勤公示
     */
    private void templateAttendanceInformation(JSONObject template) {
        // Same layout and steps as templateDetails, but it catches its own JSONException, so a
        // missing "template" array is logged here and no row is added.
        try {
            View view1 = mLayoutInflater.inflate(R.layout.home_msg_view1_item, null);
            TextView title_0_tv = view1.findViewById(R.id.title_0_tv);
            TextView title_1_tv = view1.findViewById(R.id.title_1_tv);
            RecyclerView content_1_recycleview = view1.findViewById(R.id.content_1_recycleview);

            JSONArray jsonArray = template.getJSONArray("template");
            String head = template.optString("head");
            if (com.wb.baselib.utils.StringUtils.isEmpty(head)) {
                title_0_tv.setVisibility(View.GONE);
            } else {
                title_0_tv.setVisibility(View.VISIBLE);
                title_0_tv.setText(head);
            }
            String title = template.optString("title");
            if (com.wb.baselib.utils.StringUtils.isEmpty(title)) {
                title_1_tv.setVisibility(View.GONE);
            } else {
                title_1_tv.setVisibility(View.VISIBLE);
                title_1_tv.setText(title);
            }
            if (jsonArray != null) {
                List<CustomMessageEntity> customMessageEntities = new ArrayList<>();
                CustomMessageAdapter customMessageAdapter = new CustomMessageAdapter(context);
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    JSONObject jsonObject = jsonArray.getJSONObject(i);
                    CustomMessageEntity entity = new CustomMessageEntity();
                    entity.title = jsonObject.optString("templateKey");
                    entity.content = subString200(jsonObject.optString("templateValue"));
                    customMessageEntities.add(entity);
                }
                content_1_recycleview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
                content_1_recycleview.setAdapter(customMessageAdapter);
                customMessageAdapter.setCustomMessageEntities(customMessageEntities);
            }
            insertLl.addView(view1);

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * OA会议通知
     */
    private void templateMetting(JSONObject template) throws JSONException {
        // Uses the meeting layout home_msg_view2_item with metting_tv for head and
        // meeting_little_title_tv for title. It throws on a missing "template" array before adding
        // the view.
        View view1 = mLayoutInflater.inflate(R.layout.home_msg_view2_item, null);
        TextView metting_tv = view1.findViewById(R.id.metting_tv);
        TextView meeting_little_title_tv = view1.findViewById(R.id.meeting_little_title_tv);
        RecyclerView metting_recycleview = view1.findViewById(R.id.metting_recycleview);
        JSONArray jsonArray = template.getJSONArray("template");
        String head = template.optString("head");
        if (com.wb.baselib.utils.StringUtils.isEmpty(head)) {
            metting_tv.setVisibility(View.GONE);
        } else {
            metting_tv.setVisibility(View.VISIBLE);
            metting_tv.setText(head);
        }
        String title = template.optString("title");
        if (com.wb.baselib.utils.StringUtils.isEmpty(title)) {
            meeting_little_title_tv.setVisibility(View.GONE);
        } else {
            meeting_little_title_tv.setVisibility(View.VISIBLE);
            meeting_little_title_tv.setText(title);
        }
        if (jsonArray != null) {

            List<CustomMessageEntity> customMessageEntities = new ArrayList<>();
            CustomMessageAdapter customMessageAdapter = new CustomMessageAdapter(context);
            int length = jsonArray.length();
            for (int i = 0; i < length; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                CustomMessageEntity entity = new CustomMessageEntity();
                entity.title = jsonObject.optString("templateKey");
                entity.content = subString200(jsonObject.optString("templateValue"));
                customMessageEntities.add(entity);
            }

            metting_recycleview.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
            metting_recycleview.setAdapter(customMessageAdapter);
            customMessageAdapter.setCustomMessageEntities(customMessageEntities);
        }
        insertLl.addView(view1);

    }

    /**
     * 获取当前设备的宽度
     *
     * @param context 上下文
     * @return 当前设备的宽度
     */
    private int getMetricsWidth(Context context) {
        // Returns the full screen width in pixels from the resources' display metrics; onCreate
        // uses it as the window width.
        DisplayMetrics dm = new DisplayMetrics();
        dm = context.getResources().getDisplayMetrics();
        int screenWidth = dm.widthPixels;
        return screenWidth;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters here. setContentView must come before initView's findViewById calls, and
        // initView before initEvent, whose listeners need the views. isNeedAction comes last
        // because it fills insertLl and may start speech, which touches voiceLl and the speech
        // helper.
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.broadcast_dialog);
        // The window attributes are read, given the screen width and written back with
        // setAttributes, since changing them alone does not resize the window.
        WindowManager.LayoutParams params = this.getWindow().getAttributes();
        params.width = getMetricsWidth(context);
        this.getWindow().setWindowAnimations(R.style.WindowStyle);
        this.getWindow().setAttributes(params);
        //初始化
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        initView();
        refreshView();
        initEvent();
        // Prefetches the account name so a later showVoice can speak without another request.
        getMyGroup(false);

        this.isNeedAction();

    }

    private void initEvent() {
        closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                XiaoEDialog.this.dismiss();

            }
        });

        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // Posts the read event for every dismissal except one started by lookMoreTv.
                // Resetting the flag matters if the same dialog is shown and dismissed again.
                if (!isClickIm) {
                    EventBus.getDefault().post(new EventBusEntity("SEND_MSG_READ", msgId));
                } else {
                    isClickIm = false;
                }
            }
        });

        lookMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //跳转公众号
                refreshImList();
                EventBus.getDefault().post(new EventBusEntity("SEND_MSG_READ", msgId));

                String userId = XiaoEDialog.this.fromUserId;

                Conversation.ConversationType conversationType = Conversation.ConversationType.APP_PUBLIC_SERVICE;
                RongIM.getInstance().startConversation(XiaoEDialog.this.context, conversationType, userId, "", null);
                isClickIm = true;
                XiaoEDialog.this.dismiss();

            }
        });

    }

    @Override
    public void show() {
        super.show();
        refreshView();
    }

    private void initView() {

        // For example, on a 1080px screen where 40dp converts to 120px, width is 960 and
        // headHeight is 249.
        width = DimensUtils.getScreenWidth(context) - DensityUtil.dip2px(context, 40.0F);
        headHeight = (int) (width * 0.26);

        closeIv = findViewById(R.id.close_iv);
        lookMoreTv = findViewById(R.id.look_more_tv);
        insertLl = findViewById(R.id.insert_ll);

        robotIv = findViewById(R.id.robot_iv);
        head_rl = findViewById(R.id.head_rl);
        robot_gif_iv = findViewById(R.id.robot_gif_iv);
        head_iv = findViewById(R.id.head_iv);
        gif_iv = findViewById(R.id.gif_iv);
        noVoiceLl = findViewById(R.id.no_voice_ll);
        voiceIngRl = findViewById(R.id.voice_ing_rl);

        // The post defers sizing until head_rl is attached, so its layout params exist. The cast
        // assumes its parent is a LinearLayout. Both header GIFs are loaded with Glide in the same
        // deferred step.
        head_rl.post(new Runnable() {
            @Override
            public void run() {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) head_rl.getLayoutParams();
                params.width = width;
                params.height = headHeight;
                head_rl.setLayoutParams(params);

                Glide.with(context)
                        .asGif()
                        .load(Integer.valueOf(R.drawable.gif_robot))
                        .into(robot_gif_iv);

                Glide.with(context)
                        .asGif()
                        .load(Integer.valueOf(R.drawable.recode_gif))
                        .into(gif_iv);
            }
        });
        // jqr_new is loaded when TimeUtils.isTimeRange() returns true, and jqr otherwise.
        if (TimeUtils.isTimeRange()) {
            Glide.with(context)
                    .asGif()
                    .load(Integer.valueOf(R.drawable.jqr_new))
                    .into(robotIv);
        } else {
            Glide.with(context)
                    .asGif()
                    .load(Integer.valueOf(R.drawable.jqr))
                    .into(robotIv);
        }

        circleRelativeLayout = findViewById(R.id.robot_ll);
        // Color.parseColor throws IllegalArgumentException on a malformed theme string. The empty
        // catch swallows it and leaves the layout's own colour; setAlhpa(255) has already run by
        // then.
        try {
            circleRelativeLayout.setAlhpa(255);
            if (StringUtils.isHaveStringValue(HomeActivity.THEME_COLOR_OF_APP)){
                circleRelativeLayout.setColor(Color.parseColor(HomeActivity.THEME_COLOR_OF_APP));
            }else {
                circleRelativeLayout.setColor(Color.parseColor("#3E94FF"));
            }

        } catch (Exception e) {

        }
        voiceLl = findViewById(R.id.voice_ll);
        voiceIv = findViewById(R.id.voice_iv);

        // Targets robotIv with a circular highlight of radius 10, offset 80 below, and hides
        // itself when tapped.
        guideView = GuideView.Builder.newInstance(context)
                .setTargetView(robotIv)//设置目标
                .setOffset(0, 80)
                .setDirction(GuideView.Direction.BOTTOM)
                .setShape(GuideView.MyShape.CIRCULAR)   // 设置圆形显示区域，
                .setRadius(10)
                .setContain(false)
                .setOnclickListener(new GuideView.OnClickCallback() {
                    @Override
                    public void onClickedGuideView() {
                        guideView.hide();
                    }
                })
                .build();


        /* 关闭模式下不初始化讯飞语音 */
        String voiceStyle = new SharePreferenceUtil(HTOAApplication.getContext()).getStringValue("voiceStyle", "2");

        if (!"3".equals(voiceStyle)) {
            textToVoiceUtils = new TextToVoiceUtils();
            textToVoiceUtils.initVoice(context);
        }

        // Each of the three modes hides voiceLl; any other stored value leaves the visibility from
        // the layout.
        switch (voiceStyle) {
            case "1":
                //自动1，手动2，关闭3
                voiceLl.setVisibility(View.GONE);
                break;
            case "2":
                //自动1，手动2，关闭3
                voiceLl.setVisibility(View.GONE);
                break;
            case "3":
                //自动1，手动2，关闭3
                voiceLl.setVisibility(View.GONE);
                break;
        }

        // Three states drive a tap. Idle after a finished or never-started playback rebuilds and
        // restarts the text through showVoice. Paused (not speaking, not finished) resumes.
        // Speaking pauses. The helper may be null in off mode, hence the checks.
        voiceLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isSpecking) {
                    if (isSpeckingFinish) {
                        showVoice();
                    } else {
                        switchVoiceStatus(true);
                        if (textToVoiceUtils != null) {
                            textToVoiceUtils.continueSpeckingVoice();
                        }
                    }
                } else {
                    switchVoiceStatus(false);
                    if (textToVoiceUtils != null) {
                        textToVoiceUtils.pauseSpeckingVoice();
                    }
                }
            }
        });

    }

    /**
     * 在startNum和endNum之间生成一个随机数
     */
    public static int getNum(int startNum, int endNum) {
        // Returns a value from startNum inclusive to endNum exclusive; for example, getNum(3, 7)
        // gives 3 to 6. When endNum is not greater than startNum it returns 0, even if 0 lies
        // outside the range. If endNum - startNum overflows int, for instance -2000000000 and
        // 2000000000, the bound turns negative and nextInt throws IllegalArgumentException.
        if (endNum > startNum) {
            Random random = new Random();
            return random.nextInt(endNum - startNum) + startNum;
        }
        return 0;
    }

    private void refreshView() {
    }


}
