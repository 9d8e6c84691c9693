/*
 * Renders rich text IM messages and routes taps on them to app screens or EventBus events.
 * oldViewForTuDing reads a nested JSON string from the sender's portrait field, picks a numeric
 * template type, and shows the matching container with setViewOrGone. It then fills that container
 * with one of the private template helpers, each of which builds a fresh RecyclerView adapter from
 * key/value rows. textOperationForTuDing splits the message text on a fixed delimiter, turning
 * JSON segments into clickable links that textViewClickOperation dispatches by type. Most clicks
 * start an activity through the inherited mContext; long presses post LONG_CLICK_ACTION with the
 * view tagged with its Message and UIMessage.
 */
package com.melnono.oa.manage.provider;

import android.content.Intent;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.example.module_employees_world.activity.detail.PostsDetailActivity;
import com.google.gson.Gson;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.common.utils.SharedPreferencesUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.request.MeetingDetailRequest;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.provider.entity.CustomMessageEntity;
import com.melnono.oa.manage.service.impl.im.group.groupnotice.GroupNoticeService;
import com.melnono.oa.manage.service.impl.meeting.IMeetingDetailListener;
import com.melnono.oa.manage.service.impl.meeting.MeetingDetailService;
import com.melnono.oa.manage.utils.AndroidEmoji;
import com.melnono.oa.manage.utils.ClickToOtherActivityUtils;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.im.groupannouncement.AnnounceExtraEntity;
import com.melnono.oa.ui.home.im.imNewDemand.BuSettingActivity;
import com.melnono.oa.ui.home.logDemand.LogDetailActivity;
import com.melnono.oa.ui.home.logDemand.LogMainActivity;
import com.melnono.oa.ui.home.me.approvalproxy.ApprovalProxyActivity;
import com.melnono.oa.ui.home.me.attendancedetail.AttendanceActivity;
import com.melnono.oa.ui.home.me.setting.SettingActivity;
import com.melnono.oa.ui.home.work.urgelearn.UrgeToLearnServesActivity;
import com.melnono.oa.ui.home.work.videomeetingmanage.meetingguide.PdfViewActivity;
import com.melnono.oa.ui.utils.UrlUtils;
import com.thefinestartist.Base;
import com.wb.baselib.utils.StringUtils;

import com.melnono.oa.ui.home.im.messagedetail.MessageDetailActivity;
import io.rong.imkit.io.rong.extend.textMessage.OATextMessageItemProvider;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bound to TextMessage content with read state shown; mContext and ViewHolder are not declared
 * here, so they come from OATextMessageItemProvider, which calls the overrides below for binding
 * and clicks.
 */
@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class OATextWithEsbMessageItemProvider extends OATextMessageItemProvider {
    private static final String TAG = "OATextMessageItemProvider";

    /**
     * Event keys passed to UmengTrack.onEvent. The h5 key is sent from templateDetails and from
     * link type 6, the staff key from the type 7 template and link, and the attendance key from
     * the attendance template and links 5 and 9.
     */
    private String appservice_info_h5 = "appservice_info_h5";
    private String appservice_info_staff = "appservice_info_staff";
    private String appservice_info_attendance = "appservice_info_attendance";
    private String appservice_info_question = "appservice_info_question";
    //消息数据类型
    private Map<Integer, Integer> typeMaps = new HashMap<>();

    /**
     * These three fields are overwritten on every oldViewForTuDing call, so they describe the most
     * recently bound item; templateQandA reads targeId, which is only correct because
     * oldViewForTuDing assigns it before dispatching.
     */
    private int messageId;
    private Message currentMessage;
    private String targeId = "";

    /**
     * Keys are the template types oldViewForTuDing accepts; only whether get returns null matters,
     * not the stored 1. For example, type 3 or 8 is absent, so get returns null and the item falls
     * back to an upgrade notice. Type 0 is present but is still sent to that same notice by a
     * separate check.
     */
    public OATextWithEsbMessageItemProvider() {
        typeMaps.put(0, 1);
        typeMaps.put(1, 1);
        typeMaps.put(2, 1);
        typeMaps.put(4, 1);
        typeMaps.put(5, 1);
        typeMaps.put(6, 1);
        typeMaps.put(7, 1);
        typeMaps.put(9, 1);
        typeMaps.put(10, 1);
        typeMaps.put(12, 1);
        typeMaps.put(13, 1);
    }

    /**
     * Empty, so a tap on the whole item does nothing here; taps are handled by listeners attached
     * to individual child views during binding.
     */
    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {

    }

    /**
     * Empty override; text taps reach commonTextMessageClickListener or the ClickableSpans built
     * in textOperationForTuDing instead.
     */
    @Override
    public void textViewMessageListener(View view) {

    }

    /**
     * curType 1 treats subTitle as a URL for the in-app web view; curType 2 checks subTitle for
     * markers, and any other value does nothing. The three marker checks are separate ifs, so a
     * subTitle containing two markers starts two activities.
     */
    @Override
    public void templateClickListener(int type, int curType, String subTitle) {
        if (curType == 1) {
            Intent intent = new Intent(mContext, NewOaWebViewForRongYunActivity.class);
            intent.putExtra("url", subTitle);
            mContext.startActivity(intent);
        } else if (curType == 2) { //操作
            // UrlUtils.getUrlList turns the query string into a map; the casts and lookups sit in
            // the try, so any failure there shows the parse-error toast instead of opening the log
            // detail.
            if (subTitle.contains("1215")) {
                try {
                    Map urlMap = UrlUtils.getUrlList(subTitle);
                    Intent intent = new Intent(mContext, LogDetailActivity.class);
                    intent.putExtra("id", (String) urlMap.get("id"));
                    intent.putExtra("msg_id", (String) urlMap.get("infoId"));
                    // fromMsg is set to false even though this path starts from a message.
                    intent.putExtra("fromMsg", false);
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    ToastAlert.showShort("解析数据错误");
                }
            }
            // No parsing is needed here; the marker alone opens the log list with the team view
            // flag set.
            if (subTitle.contains("1314")) {
                UmengTrack.onEvent("跳转到日志");
                Intent intent = new Intent(mContext, LogMainActivity.class);
                intent.putExtra("showTeam", true);
                mContext.startActivity(intent);
            }
            // The id query parameter is passed on as question_id; a missing parameter gives a null
            // extra rather than an exception.
            if (subTitle.contains("shangxiantongzhi")) {
                try {
                    Map urlMap = UrlUtils.getUrlList(subTitle);
                    Intent intent = new Intent(mContext, PostsDetailActivity.class);
                    intent.putExtra("question_id", (String) urlMap.get("id"));
                    mContext.startActivity(intent);
                } catch (Exception e) {
                    ToastAlert.showShort("解析数据错误");
                }
            }
        }
    }

    /**
     * The title is fixed because only the URL reaches this callback.
     */
    @Override
    public void clickPdfListener(String pdfUrl) {
        Intent pdfIntent = new Intent(mContext, PdfViewActivity.class);
        pdfIntent.putExtra("url", pdfUrl);
        pdfIntent.putExtra("title", "pdf文件");
        mContext.startActivity(pdfIntent);
    }

    /**
     * Opens any URL the base provider passes in, without adding a scheme, unlike the link handlers
     * further down.
     */
    @Override
    public void commonListener(String url) {
        Intent intent1 = new Intent(mContext, NewOaWebViewForRongYunActivity.class);
        intent1.putExtra("url", url);
        mContext.startActivity(intent1);

    }

    /**
     * The view itself travels in the event so the subscriber can anchor its menu to it; type is
     * not read here.
     */
    @Override
    public void commonTextMessageLongClickListener(View view, Integer type) {
        EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION_TEXT", view));
    }

    /**
     * The view must be a TextView or the cast throws; its current text, including any spans, is
     * sent to the detail screen.
     */
    @Override
    public void commonTextMessageClickListener(View view, Integer type) {
        Intent intent = new Intent(mContext, MessageDetailActivity.class);
        intent.putExtra("text", ((TextView) view).getText());
        mContext.startActivity(intent);
    }

    /**
     * Binds one item. The view's tag must already hold the ViewHolder. Nothing is bound when the
     * sender has no JSON user info. Any JSONException, for example a missing portrait or a
     * template array that is missing, is printed and leaves the holder partly bound.
     */
    @Override
    public void oldViewForTuDing(View v, int position, TextMessage content, UIMessage data) {
        OATextMessageItemProvider.ViewHolder viewHolder = null;
        viewHolder = (ViewHolder) v.getTag();
        JSONObject JsonUserInfo = content.getJSONUserInfo();
        // Saved in shared fields so that later helpers, such as templateQandA through targeId, can
        // reach the current item.
        messageId = data.getMessageId();
        currentMessage = data.getMessage();
        targeId = data.getTargetId();
        if (JsonUserInfo != null) {
            try {
                String portrait = JsonUserInfo.getString("portrait");
                // The Message and UIMessage are stored under fixed tag ids on each container so
                // the LONG_CLICK_ACTION subscriber can read them back from the view it receives;
                // the two containers below get the same treatment.
                viewHolder.publicServices1Ll.setTag(R.id.tag_object, currentMessage);
                viewHolder.publicServices1Ll.setTag(R.id.im_ui_message, data);
                viewHolder.publicServices1Ll.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION", view));
                        return true;
                    }
                });

                viewHolder.publicServices2Ll.setTag(R.id.tag_object, currentMessage);
                viewHolder.publicServices2Ll.setTag(R.id.im_ui_message, data);
                viewHolder.publicServices2Ll.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION", view));
                        return true;
                    }
                });
                viewHolder.mettingLl.setTag(R.id.tag_object, currentMessage);
                viewHolder.mettingLl.setTag(R.id.im_ui_message, data);
                viewHolder.mettingLl.setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION", view));
                        return true;
                    }
                });
                // The portrait value is itself a JSON string and is parsed a second time to get
                // the template object.
                JSONObject object = new JSONObject(portrait);
                // The plain text layout is hidden first; setViewOrGone then shows the container
                // that matches the type.
                viewHolder.textview_ll.setVisibility(View.GONE);
                // optInt returns 0 when type is missing or not numeric. The key 0 is present in
                // typeMaps, so such an item skips the first branch, fails the type1 != 0 test and
                // ends in the upgrade notice.
                int type1 = object.optInt("type");
                // For an unknown type such as 3, the message text is replaced with the upgrade
                // notice and rendered as plain text through comminMessage.
                if ((typeMaps.get(type1) == null)) {
                    content.setContent("当前版本不支持该信息,请升级最新版本");
                    comminMessage(v, position, content, data, viewHolder);
                } else if (type1 != 0) {
                    // Type 1 skips setViewOrGone and goes straight to comminMessage.
                    if (type1 != 1) {
                        setViewOrGone(type1, viewHolder);
                    }
                    // The click bar and its divider are made visible for every supported type, so
                    // a holder last bound as type 13, which hides them, shows them again.
                    viewHolder.clickLl.setVisibility(View.VISIBLE);
                    viewHolder.line1.setVisibility(View.VISIBLE);
                    // Types 5 and 9 share the attendance helper and differ only in the isPreMonth
                    // flag; types 6 and 10 share templateDetails and differ in isDuXue.
                    switch (type1) {
                        case 1:   //文本
                            comminMessage(v, position, content, data, viewHolder);
                            break;
                        case 2://会议通知
                            templateMetting(object, viewHolder, data.getMessage(), data);
                            break;
                        case 4://问答
                            templateQandA(object, viewHolder, data.getMessage(), data);
                            break;
                        case 5://当月数据
                            templateAttendanceInformation(object, viewHolder, data.getMessage(), false, data);
                            break;
                        case 6://详情
                            templateDetails(object, viewHolder, data.getMessage(), data, false);
                            break;
                        case 7://详情（user）
                            templateDetailsUserInfo(object, viewHolder, data.getMessage(), data);
                            break;
                        case 9://上个月数据
                            templateAttendanceInformation(object, viewHolder, data.getMessage(), true, data);
                            break;
                        case 10://详情（学习）
                            templateDetails(object, viewHolder, data.getMessage(), data, true);
                            break;
                        case 12://BU类型切换
                            buSetting(object, viewHolder, data.getMessage(), data);
                            break;
                        case 13://详情，隐藏底部点击栏
                            templateDetailsType13(object, viewHolder, data.getMessage(), data);
                            break;
                    }
                } else {
                    content.setContent("当前版本不支持该信息,请升级最新版本");
                    comminMessage(v, position, content, data, viewHolder);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the displayed text. Segments between delimiters become either a clickable link, when
     * they parse as JSON, or plain text with emoji handling. The delimiter paths append to
     * textView, so text already there stays in front; only the no-delimiter path replaces it with
     * setText.
     */
    @Override
    public void textOperationForTuDing(View v, TextMessage content, UIMessage data, TextView textView) {
        SpannableStringBuilder builder;
        MessageContent messageC = data.getContent();
        if (content instanceof TextMessage) {

            String text = ((TextMessage) messageC).getContent();

            if (text != null) {
                if (text.contains("#*￥$#")) {
                    // The delimiter is escaped so it is matched literally, and split drops
                    // trailing empty strings. For example, "hi#*￥$#{json}" gives two segments,
                    // "x#*￥$#" gives the single segment "x", and a text that is only the delimiter
                    // gives none, so nothing is appended.
                    String[] contents = text.split("\\#\\*\\￥\\$\\#");
                    if (contents.length == 1) {
                        try {
                            final JSONObject jsonObject = new JSONObject(contents[0]);
                            // viewName becomes the visible link text; the rest of the JSON object
                            // travels with the span.
                            String name = jsonObject.optString("viewName");

                            // The url is stored as a tag on the whole TextView; with several JSON
                            // segments, only the last one's url stays.
                            textView.setTag(R.id.tag_url, jsonObject.optString("url"));
                            builder = new SpannableStringBuilder(name);
                            // The span keeps its own jsonObject, so each link dispatches on its
                            // own type even when several links share one TextView.
                            builder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View view) {
                                    textViewClickOperation(jsonObject, view);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(Base.getResources().getColor(R.color.lightskyblue));
                                    ds.setUnderlineText(false);
                                    ds.clearShadowLayer();
                                }
                            }, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

                            // replaceEmojiWithText may return a new builder, so its result is
                            // reassigned before ensure and append.
                            builder = AndroidEmoji.replaceEmojiWithText(builder);
                            AndroidEmoji.ensure(builder);
                            textView.append(builder);
                        } catch (JSONException e) {
                            //不是JSON的普通文字
                            builder = new SpannableStringBuilder(contents[0]);
                            builder = AndroidEmoji.replaceEmojiWithText(builder);
                            AndroidEmoji.ensure(builder);
                            textView.append(builder);
                        }
                    } else {
                        // In the multi-segment path, JSON links are appended without the emoji
                        // passes that plain segments and the single-segment path get.
                        for (int i = 0; i < contents.length; i++) {
                            String content1 = contents[i];
                            try {
                                final JSONObject jsonObject = new JSONObject(content1);
                                String name = jsonObject.optString("viewName");
                                textView.setTag(R.id.tag_url, jsonObject.optString("url"));
                                builder = new SpannableStringBuilder(name);
                                builder.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View view) {
                                        textViewClickOperation(jsonObject, view);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(Base.getResources().getColor(R.color.lightskyblue));
                                        ds.setUnderlineText(false);
                                        ds.clearShadowLayer();
                                    }
                                }, 0, name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                                textView.append(builder);
                            } catch (JSONException e) {
                                //不是JSON的普通文字
                                builder = new SpannableStringBuilder(content1);
                                builder = AndroidEmoji.replaceEmojiWithText(builder);
                                AndroidEmoji.ensure(builder);
                                textView.append(builder);
                            }
                        }
                    }
                } else {
                    // Text without the delimiter never goes through JSON parsing.
                    builder = new SpannableStringBuilder(text);
                    builder = AndroidEmoji.replaceEmojiWithText(builder);
                    AndroidEmoji.ensure(builder);
                    textView.setText(builder);
                }
            }
        }
    }

    //template 是 会议通知,知识推送类
    private void templateMetting(JSONObject obj, ViewHolder viewHolder, Message message, UIMessage message1) throws JSONException {
        // getJSONArray throws when template is missing or not an array, which ends binding here
        // and reaches the catch in oldViewForTuDing; head and title are optional.
        JSONArray array = obj.getJSONArray("template");
        String title0 = obj.optString("head");
        // The id is kept as a string and stored as a view tag; both buttons parse it with
        // Long.parseLong when tapped.
        String id = obj.optString("id");


        // Empty strings hide the header views so a recycled holder does not show stale titles.
        if (StringUtils.isEmpty(title0)) {
            viewHolder.mettingTv.setVisibility(View.GONE);
        } else {
            viewHolder.mettingTv.setVisibility(View.VISIBLE);
            viewHolder.mettingTv.setText(title0);
        }
        String title1 = obj.optString("title");
        if (StringUtils.isEmpty(title1)) {
            viewHolder.meetingLittleTitleTv.setVisibility(View.GONE);
        } else {
            viewHolder.meetingLittleTitleTv.setVisibility(View.VISIBLE);
            viewHolder.meetingLittleTitleTv.setText(title1);
        }

        if (array != null) {
            List<CustomMessageEntity> customMessageEntities1 = new ArrayList<>();
            // A new adapter is built on every bind. Each template entry becomes one row from
            // templateKey and templateValue, and missing keys become empty strings.
            CustomMessageAdapter adapter1 = new CustomMessageAdapter(mContext);
            CustomMessageEntity myCustomMessageEntity1;

            int length = array.length();
            for (int j = 0; j < length; j++) {
                JSONObject templateposit = array.getJSONObject(j);
                myCustomMessageEntity1 = new CustomMessageEntity();
                myCustomMessageEntity1.title = templateposit.optString("templateKey");
                myCustomMessageEntity1.content = templateposit.optString("templateValue");
                customMessageEntities1.add(myCustomMessageEntity1);

            }
            adapter1.setMessage(message);
            viewHolder.mettingRecycleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            viewHolder.mettingRecycleview.setAdapter(adapter1);
            adapter1.setCustomMessageEntities(customMessageEntities1);
            // The adapter hands back its Message; the captured UIMessage message1 is added as a
            // tag before posting, matching the container tags set in oldViewForTuDing.
            adapter1.setOnLongClickListener(new CustomMessageAdapter.OnLongClickListener() {
                @Override
                public void onLongClick(View view, Message message) {
                    view.setTag(R.id.tag_object, message);
                    view.setTag(R.id.im_ui_message, message1);
                    EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION", view));
                }
            });
        }
        // The id is read back from the tag at click time, not captured, so the listener uses
        // whatever id the button holds then.
        viewHolder.mettingForwardTv.setTag(id);
        viewHolder.mettingAddTv.setTag(id);
        // Forward flow: fetch the meeting detail, stop if it has expired, publish the detail on
        // the bus, then open the staff picker in multi-select mode to choose recipients.
        viewHolder.mettingForwardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = (String) view.getTag();
                final MeetingDetailService mMeetingDetailService = new MeetingDetailService();
                MeetingDetailRequest request = new MeetingDetailRequest();
                request.id = Long.parseLong(id);


                mMeetingDetailService.getMeetingDetail(request, new IMeetingDetailListener() {
                    @Override
                    public void getDataSuccess(MeetingEntity response) {
                        List<MeetingEntity.MailEntity> mails = response.mails;

                        String no = BeanManager.getInstance().getUserInfo().staffNo;
                        boolean isCanNext = false;

                        for (MeetingEntity.MailEntity mail : mails) {
                            if (no.equals(mail.staffNo)) {
                                isCanNext = true;
                                break;
                            }
                        }

                        // expiredTime is compared directly with System.currentTimeMillis, so it
                        // must be epoch milliseconds; once the current time is past it, the toast
                        // is shown and neither the event nor the picker happens.
                        if (System.currentTimeMillis() > response.expiredTime) {
                            ToastAlert.showShort("会议已经结束");
                            return;
                        }


                        // The MeetingEntity goes out on the bus before the picker starts, since
                        // the picker receives only flags through its extras.
                        EventBus.getDefault().post(new EventBusEntity("METTING_DETAILS", response));
                        Intent intent1 = new Intent(mContext, NewSelectStaffActivity.class);
                        intent1.putExtra("head_title", "选择被转发人");
                        intent1.putExtra("is_multiple_choice", true);
                        intent1.putExtra("will_send_add_metting_message", true);
                        intent1.putExtra("isViewMyGroup", true);
                        intent1.putExtra("people", 100000);
                        mContext.startActivity(intent1);
                    }

                    @Override
                    public void getDataFilure(String msg) {
                        ToastAlert.showShortForNewOa(msg);
                    }
                });

            }
        });
        // Joining fetches the same detail but has no expiry check; the ENTER_METTING subscriber
        // receives the full MeetingEntity.
        viewHolder.mettingAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String id = (String) view.getTag();
                final MeetingDetailService mMeetingDetailService = new MeetingDetailService();
                MeetingDetailRequest request = new MeetingDetailRequest();
                request.id = Long.parseLong(id);
                mMeetingDetailService.getMeetingDetail(request, new IMeetingDetailListener() {
                    @Override
                    public void getDataSuccess(MeetingEntity response) {
                        EventBus.getDefault().post(new EventBusEntity("ENTER_METTING", response));
                    }

                    @Override
                    public void getDataFilure(String msg) {
                        ToastAlert.showShortForNewOa(msg);
                    }
                });
            }
        });
    }

    //template 是 考勤数据类
    private void templateAttendanceInformation(JSONObject obj, ViewHolder viewHolder, Message message, boolean isPreMonth, UIMessage uiMessage) throws JSONException {
        // Same head, title and row layout as templateDetails, but the click target is always the
        // attendance screen.
        JSONArray array = obj.getJSONArray("template");
        String title0 = obj.optString("head");
        if (StringUtils.isEmpty(title0)) {
            viewHolder.title0Tv.setVisibility(View.GONE);
        } else {
            viewHolder.title0Tv.setVisibility(View.VISIBLE);
            viewHolder.title0Tv.setText(title0);
        }
        String title1 = obj.optString("title");
        if (StringUtils.isEmpty(title1)) {
            viewHolder.title1Tv.setVisibility(View.GONE);
        } else {
            viewHolder.title1Tv.setVisibility(View.VISIBLE);
            viewHolder.title1Tv.setText(title1);
        }
        if (array != null) {
            List<CustomMessageEntity> customMessageEntities = new ArrayList<>();
            CustomMessageAdapter adapter = new CustomMessageAdapter(mContext);
            CustomMessageEntity myCustomMessageEntity;

            int length = array.length();
            for (int j = 0; j < length; j++) {
                JSONObject templateposit = array.getJSONObject(j);
                myCustomMessageEntity = new CustomMessageEntity();
                myCustomMessageEntity.title = templateposit.optString("templateKey");
                myCustomMessageEntity.content = templateposit.optString("templateValue");
                customMessageEntities.add(myCustomMessageEntity);

            }
            adapter.setMessage(message);
            adapter.setOnLongClickListener(new CustomMessageAdapter.OnLongClickListener() {
                @Override
                public void onLongClick(View view, Message message) {
                    view.setTag(R.id.tag_object, message);
                    view.setTag(R.id.im_ui_message, uiMessage);
                    EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION", view));
                }
            });
            viewHolder.content1Recycleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            viewHolder.content1Recycleview.setAdapter(adapter);
            adapter.setCustomMessageEntities(customMessageEntities);
        }

        // optString returns an empty string rather than null for a missing key, so the fixed label
        // is used whenever endTitle is absent or empty.
        String subTitle = obj.optString("endTitle");
        if (subTitle != null && !"".equals(subTitle)) {
            viewHolder.details1Tv.setText(subTitle);
        } else {
            viewHolder.details1Tv.setText("查看更多");
        }
        // isPreMonth was fixed by the dispatch: type 9 passes true and type 5 passes false.
        viewHolder.clickLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {

                UmengTrack.onEvent(appservice_info_attendance);
                Intent intent5 = new Intent(mContext, AttendanceActivity.class);
                intent5.putExtra("isHaveDialog", true);
                intent5.putExtra("isPreMonth", isPreMonth);
                mContext.startActivity(intent5);

            }
        });
    }

    /**
     * Makes exactly one container visible per type: 2 shows mettingLl, 4 shows publicServices2Ll,
     * 12 shows buSettingRl, and 5, 6, 7, 9, 10 and 13 share publicServices1Ll. A type with no case
     * leaves all visibilities unchanged, and case 1 is never reached from oldViewForTuDing.
     */
    private void setViewOrGone(int type, ViewHolder viewHolder) {
        switch (type) {
            case 1:
                viewHolder.textview_ll.setVisibility(View.VISIBLE);
                viewHolder.mettingLl.setVisibility(View.GONE);
                viewHolder.publicServices1Ll.setVisibility(View.GONE);
                viewHolder.publicServices2Ll.setVisibility(View.GONE);
                viewHolder.buSettingRl.setVisibility(View.GONE);
                break;
            case 2:
                viewHolder.textview_ll.setVisibility(View.GONE);
                viewHolder.publicServices1Ll.setVisibility(View.GONE);
                viewHolder.mettingLl.setVisibility(View.VISIBLE);
                viewHolder.publicServices2Ll.setVisibility(View.GONE);
                viewHolder.buSettingRl.setVisibility(View.GONE);
                break;
            case 4:
                viewHolder.textview_ll.setVisibility(View.GONE);
                viewHolder.publicServices1Ll.setVisibility(View.GONE);
                viewHolder.mettingLl.setVisibility(View.GONE);
                viewHolder.publicServices2Ll.setVisibility(View.VISIBLE);
                viewHolder.buSettingRl.setVisibility(View.GONE);
                break;
            case 5:
                viewHolder.textview_ll.setVisibility(View.GONE);
                viewHolder.publicServices1Ll.setVisibility(View.VISIBLE);
                viewHolder.mettingLl.setVisibility(View.GONE);
                viewHolder.publicServices2Ll.setVisibility(View.GONE);
                viewHolder.buSettingRl.setVisibility(View.GONE);
                break;
            case 6:
                viewHolder.textview_ll.setVisibility(View.GONE);
                viewHolder.publicServices1Ll.setVisibility(View.VISIBLE);
                viewHolder.mettingLl.setVisibility(View.GONE);
                viewHolder.publicServices2Ll.setVisibility(View.GONE);
                viewHolder.buSettingRl.setVisibility(View.GONE);
                break;
            case 7:
                viewHolder.textview_ll.setVisibility(View.GONE);
                viewHolder.publicServices1Ll.setVisibility(View.VISIBLE);
                viewHolder.mettingLl.setVisibility(View.GONE);
                viewHolder.publicServices2Ll.setVisibility(View.GONE);
                viewHolder.buSettingRl.setVisibility(View.GONE);
                break;
            case 9:
                viewHolder.textview_ll.setVisibility(View.GONE);
                viewHolder.publicServices1Ll.setVisibility(View.VISIBLE);
                viewHolder.mettingLl.setVisibility(View.GONE);
                viewHolder.publicServices2Ll.setVisibility(View.GONE);
                viewHolder.buSettingRl.setVisibility(View.GONE);
                break;
            case 10:
                viewHolder.textview_ll.setVisibility(View.GONE);
                viewHolder.publicServices1Ll.setVisibility(View.VISIBLE);
                viewHolder.mettingLl.setVisibility(View.GONE);
                viewHolder.publicServices2Ll.setVisibility(View.GONE);
                viewHolder.buSettingRl.setVisibility(View.GONE);
                break;
            case 12:
                viewHolder.textview_ll.setVisibility(View.GONE);
                viewHolder.publicServices1Ll.setVisibility(View.GONE);
                viewHolder.mettingLl.setVisibility(View.GONE);
                viewHolder.publicServices2Ll.setVisibility(View.GONE);
                viewHolder.buSettingRl.setVisibility(View.VISIBLE);
                break;
            case 13:
                viewHolder.textview_ll.setVisibility(View.GONE);
                viewHolder.publicServices1Ll.setVisibility(View.VISIBLE);
                viewHolder.mettingLl.setVisibility(View.GONE);
                viewHolder.publicServices2Ll.setVisibility(View.GONE);
                viewHolder.buSettingRl.setVisibility(View.GONE);
                break;
        }
    }

    /**
     * Unlike the other long-press paths, tags are set inside the listener at press time from the
     * captured message and uiMessage. A tap opens BU settings preselected with the current user's
     * buName.
     */
    private void buSetting(JSONObject obj, ViewHolder viewHolder, Message message, UIMessage uiMessage) {
        viewHolder.buSettingContentTv.setText(obj.optString("title"));
        viewHolder.changeBuTv.setText(obj.optString("endTitle"));
        viewHolder.changeBuTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                view.setTag(R.id.tag_object, message);
                view.setTag(R.id.im_ui_message, uiMessage);
                EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION", view));
                return true;
            }
        });
        viewHolder.changeBuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BuSettingActivity.class);
                intent.putExtra("selectedBuName", BeanManager.getInstance().getUserInfo().buName);
                mContext.startActivity(intent);
            }
        });
    }

    //template 是 问答类
    private void templateQandA(JSONObject obj, ViewHolder viewHolder, Message message, UIMessage uiMessage) throws JSONException {
        // The Q&A adapter also needs targeId from the shared field; head, title and endTitle are
        // not read for this type.
        JSONArray array = obj.getJSONArray("template");
        if (array != null) {
            List<CustomMessageEntity> customMessageEntities = new ArrayList<>();
            CustomMessageQandAAdapter adapter = new CustomMessageQandAAdapter(mContext);
            adapter.setTargeId(targeId);
            adapter.setMessage(message);
            CustomMessageEntity myCustomMessageEntity;

            int length = array.length();
            for (int j = 0; j < length; j++) {
                JSONObject templateposit = array.getJSONObject(j);
                myCustomMessageEntity = new CustomMessageEntity();
                myCustomMessageEntity.title = templateposit.optString("templateKey");
                myCustomMessageEntity.content = templateposit.optString("templateValue");
                customMessageEntities.add(myCustomMessageEntity);

            }
            viewHolder.q2Rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            viewHolder.q2Rv.setAdapter(adapter);
            adapter.setMessage(message);
            adapter.setOnLongClickListener(new CustomMessageQandAAdapter.OnLongClickListener() {
                @Override
                public void onLongClick(View view, Message message) {
                    view.setTag(R.id.tag_object, message);
                    view.setTag(R.id.im_ui_message, uiMessage);
                    EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION", view));
                }
            });
            adapter.setCustomMessageEntities(customMessageEntities);
        }
    }

    //templat 是详情 - user类型
    private void templateDetailsUserInfo(JSONObject obj, ViewHolder viewHolder, Message message, UIMessage uiMessage) throws JSONException {
        // Only the default label and the click target differ from templateDetails; the click goes
        // straight to SettingActivity and does not reset isShowMengBan, unlike link type 7.
        JSONArray array = obj.getJSONArray("template");
        String title0 = obj.optString("head");
        if (StringUtils.isEmpty(title0)) {
            viewHolder.title0Tv.setVisibility(View.GONE);
        } else {
            viewHolder.title0Tv.setVisibility(View.VISIBLE);
            viewHolder.title0Tv.setText(title0);
        }
        String title1 = obj.optString("title");
        if (StringUtils.isEmpty(title1)) {
            viewHolder.title1Tv.setVisibility(View.GONE);
        } else {
            viewHolder.title1Tv.setVisibility(View.VISIBLE);
            viewHolder.title1Tv.setText(title1);
        }
        if (array != null) {
            List<CustomMessageEntity> customMessageEntities = new ArrayList<>();
            CustomMessageAdapter adapter = new CustomMessageAdapter(mContext);
            CustomMessageEntity myCustomMessageEntity;

            int length = array.length();
            for (int j = 0; j < length; j++) {
                JSONObject templateposit = array.getJSONObject(j);
                myCustomMessageEntity = new CustomMessageEntity();
                myCustomMessageEntity.title = templateposit.optString("templateKey");
                myCustomMessageEntity.content = templateposit.optString("templateValue");
                customMessageEntities.add(myCustomMessageEntity);

            }
            adapter.setMessage(message);
            adapter.setOnLongClickListener(new CustomMessageAdapter.OnLongClickListener() {
                @Override
                public void onLongClick(View view, Message message) {
                    view.setTag(R.id.tag_object, message);
                    view.setTag(R.id.im_ui_message, uiMessage);
                    EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION", view));
                }
            });
            viewHolder.content1Recycleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            viewHolder.content1Recycleview.setAdapter(adapter);
            adapter.setCustomMessageEntities(customMessageEntities);
        }

        String subTitle = obj.optString("endTitle");
        if (subTitle != null && !"".equals(subTitle)) {
            viewHolder.details1Tv.setText(subTitle);
        } else {
            viewHolder.details1Tv.setText("立即核对");
        }
        viewHolder.clickLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                // type==7 为个人信息，点击后直接进入个人设置页面
                UmengTrack.onEvent(appservice_info_staff);
                Intent intent5 = new Intent(mContext, SettingActivity.class);
                mContext.startActivity(intent5);

            }
        });
    }

    //templat 是详情类
    private void templateDetails(JSONObject obj, ViewHolder viewHolder, Message message, UIMessage uiMessage, boolean isDuXue) throws JSONException {
        // isDuXue is true only for type 10. It chooses between the learning screen and the general
        // url handling below when the click bar is tapped.
        JSONArray array = obj.getJSONArray("template");
        String title0 = obj.optString("head");
        if (StringUtils.isEmpty(title0)) {
            viewHolder.title0Tv.setVisibility(View.GONE);
        } else {
            viewHolder.title0Tv.setVisibility(View.VISIBLE);
            viewHolder.title0Tv.setText(title0);
        }
        String title1 = obj.optString("title");
        if (StringUtils.isEmpty(title1)) {
            viewHolder.title1Tv.setVisibility(View.GONE);
        } else {
            viewHolder.title1Tv.setVisibility(View.VISIBLE);
            viewHolder.title1Tv.setText(title1);
        }
        if (array != null) {
            List<CustomMessageEntity> customMessageEntities = new ArrayList<>();
            CustomMessageAdapter adapter = new CustomMessageAdapter(mContext);
            adapter.setMessage(message);
            adapter.setOnLongClickListener(new CustomMessageAdapter.OnLongClickListener() {
                @Override
                public void onLongClick(View view, Message message) {
                    view.setTag(R.id.tag_object, message);
                    view.setTag(R.id.im_ui_message, uiMessage);
                    EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION", view));
                }
            });
            CustomMessageEntity myCustomMessageEntity;

            int length = array.length();
            for (int j = 0; j < length; j++) {
                JSONObject templateposit = array.getJSONObject(j);
                myCustomMessageEntity = new CustomMessageEntity();
                myCustomMessageEntity.title = templateposit.optString("templateKey");
                myCustomMessageEntity.content = templateposit.optString("templateValue");
                customMessageEntities.add(myCustomMessageEntity);

            }
            viewHolder.content1Recycleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            viewHolder.content1Recycleview.setAdapter(adapter);
            adapter.setCustomMessageEntities(customMessageEntities);
        }
        String subTitle = obj.optString("endTitle");
        if (subTitle != null && !"".equals(subTitle)) {
            viewHolder.details1Tv.setText(subTitle);
        } else {
            viewHolder.details1Tv.setText("详情");
        }
        viewHolder.clickLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view1) {
                if (isDuXue) {//详情(学习)
                    // The learning screen is opened only when url is non-empty; otherwise the tap
                    // does nothing.
                    String url = obj.optString("url");
                    if (url != null && !"".equals(url)) {


                        UrgeToLearnServesActivity.Companion.start(mContext, url);
                    }
                } else {//详情(普通的)
                    try {
                        JSONObject jsonObject = obj;
                        if (jsonObject != null) {
                            // getString throws when url is missing; the catch below then skips
                            // both navigation and the h5 event.
                            String url = jsonObject.getString("url");
                            if (url != null && !"".equals(url)) {
                                try {
                                    // 数字类型的url表示应用内页面编号
                                    new ClickToOtherActivityUtils(mContext).clickToActivity(Integer.parseInt(url) - 100);

                                } catch (Exception e) {
                                    Intent intent1 = new Intent(view1.getContext(), NewOaWebViewForRongYunActivity.class);
                                    // The check uses contains, so any url with "http" anywhere,
                                    // including https ones, is left as is.
                                    if (!url.contains("http")) {
                                        url = "http://" + url;
                                    }
                                    intent1.putExtra("url", url);
                                    mContext.startActivity(intent1);
                                }
                            }
                        }
                        // Recorded after either branch, as long as url was present, even when it
                        // was empty and nothing opened.
                        UmengTrack.onEvent(appservice_info_h5);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }
        });
    }

    /**
     * templateDetails runs first and leaves the click bar visible, so hiding it and the divider
     * must come afterwards; its listener stays attached but cannot be tapped.
     */
    private void templateDetailsType13(JSONObject obj, ViewHolder viewHolder, Message message, UIMessage uiMessage) throws JSONException {
        templateDetails(obj, viewHolder, message, uiMessage, false);
        viewHolder.clickLl.setVisibility(View.GONE);
        viewHolder.line1.setVisibility(View.GONE);
    }

    /**
     * Types above 100 go to ClickToOtherActivityUtils after subtracting 100, so 107 opens page 7.
     * Types 100 and below use the switch, and unlisted values such as 0 or 3 do nothing.
     */
    @Override
    public void textViewClickOperation(JSONObject jsonObject, View view) {
        int type = jsonObject.optInt("type");
        Intent intent;
        if (type <= 100) {
            switch (type) {
                case 5:
                    UmengTrack.onEvent(appservice_info_attendance);
                    intent = new Intent(mContext, AttendanceActivity.class);
                    intent.putExtra("isHaveDialog", true);
                    mContext.startActivity(intent);
                    break;
                case 8:
                    UmengTrack.onEvent("goto_approAgent");
                    Intent intent8 = new Intent(mContext, ApprovalProxyActivity.class);
                    mContext.startActivity(intent8);
                    break;
                case 6:
                    String url = jsonObject.optString("url");
                    if (url != null && !"".equals(url)) {
                        // The extension is the text after the last dot, lowercased, so
                        // "docs/a.PDF" gives "pdf". A url with no dot yields the whole url, which
                        // falls to the web view.
                        String wenjianType = url.substring(url.lastIndexOf(".") + 1, url.length()).toLowerCase();
                        if (wenjianType.equals("pdf")) {
                            Intent pdfIntent = new Intent(mContext, PdfViewActivity.class);
                            pdfIntent.putExtra("url", url);
                            pdfIntent.putExtra("title", jsonObject.optString("viewName"));
                            mContext.startActivity(pdfIntent);
                        } else {
                            Intent intent9 = new Intent(mContext, NewOaWebViewForRongYunActivity.class);
                            if (!url.contains("http")) {
                                url = "http://" + url;
                            }
                            intent9.putExtra("url", url);
                            mContext.startActivity(intent9);
                        }
                    }
                    // The h5 event is recorded even when url is empty and nothing opens.
                    UmengTrack.onEvent(appservice_info_h5);
                    break;
                case 7:
                    UmengTrack.onEvent(appservice_info_staff);
                    // The stored isShowMengBan flag is reset to 0 before the settings screen
                    // opens.
                    SharedPreferencesUtil.getNewIntance().saveInt("isShowMengBan", 0);
                    Intent intent10 = new Intent(mContext, SettingActivity.class);
                    mContext.startActivity(intent10);
                    break;
                case 9://上个月数据
                    UmengTrack.onEvent(appservice_info_attendance);
                    intent = new Intent(mContext, AttendanceActivity.class);
                    intent.putExtra("isHaveDialog", true);
                    intent.putExtra("isPreMonth", true);
                    mContext.startActivity(intent);
                    break;
                case 10:
                    UrgeToLearnServesActivity.Companion.start(mContext, jsonObject.optString("url"));
                    break;
                // Types 11 and 12 behave the same: url carries a numeric user id for the profile
                // screen. If parsing fails, the exception is swallowed and nothing opens.
                case 11:
                    try {
                        intent = new Intent(mContext, PersonInfoActivity.class);
                        FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                        item.userId = Long.parseLong(jsonObject.optString("url"));
                        intent.putExtra("personInfo", item);
                        mContext.startActivity(intent);
                    } catch (Exception e) {

                    }
                    break;
                case 12:
                    try {
                        intent = new Intent(mContext, PersonInfoActivity.class);
                        FollowDataResponse.FollowDataItem item = new FollowDataResponse.FollowDataItem();
                        item.userId = Long.parseLong(jsonObject.optString("url"));
                        intent.putExtra("personInfo", item);
                        mContext.startActivity(intent);
                    } catch (Exception e) {

                    }
                    break;
            }
        } else {
            new ClickToOtherActivityUtils(mContext).clickToActivity(type - 100);
        }
    }

    @Override
    public void templateClickFileListener(String url, String wenjianType) {
        // The extension is compared case-insensitively; wenjianType must not be null because
        // toLowerCase is called on it.
        if ("pdf".equals(wenjianType.toLowerCase())) {
            Intent pdfIntent = new Intent(mContext, PdfViewActivity.class);
            pdfIntent.putExtra("url", url);
            pdfIntent.putExtra("title", "pdf文件");
            mContext.startActivity(pdfIntent);
        } else {
            // A MeetingEntity is used only to carry the file type and url to the OPEN_FILE
            // subscriber.
            MeetingEntity meetingEntity = new MeetingEntity();
            meetingEntity.fileType = wenjianType;
            meetingEntity.fileUrl = url;
            EventBus.getDefault().post(new EventBusEntity("OPEN_FILE", meetingEntity));
        }
    }

    private void unloadReadNotice(UIMessage data, TextMessage textMessage) {
        Conversation.ConversationType conversationType = data.getConversationType();
        if (conversationType == null || conversationType != Conversation.ConversationType.GROUP) {
            //非群聊
            return;
        }
        String content = textMessage.getContent();
        if (TextUtils.isEmpty(content) || !content.startsWith("@所有人")) {
            return;
        }
        String extra = textMessage.getExtra();
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        try {
            Gson gson = new Gson();
            AnnounceExtraEntity noticeExtra = gson.fromJson(extra, AnnounceExtraEntity.class);
            // Gson leaves noticeId null when the extra has no such field, and then no request is
            // sent.
            if (noticeExtra.noticeId != null) {
                List<Long> ids = new ArrayList<>();
                ids.add(noticeExtra.noticeId);
                GroupNoticeService.getInstance().readGroupNotice(Long.valueOf(data.getTargetId()), ids, null);
            }
        } catch (Exception ignored) {
        }
    }
}
