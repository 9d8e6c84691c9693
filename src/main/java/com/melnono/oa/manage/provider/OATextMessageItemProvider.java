/*
 * Renders chat text messages in the conversation list, either as plain text with clickable links
 * and inline spans, or as one of several card layouts when the sender's user info carries a JSON
 * "portrait" payload. newView inflates one layout that holds every variant and caches its views in
 * ViewHolder. bindView reads the card "type", lets setViewOrGone pick the single visible
 * container, then fills it with the matching template method; plain text goes through
 * comminMessage and textOperation, whose inline spans are dispatched by textViewClickOperation.
 * Long presses on every variant post an EventBus event with the message attached as view tags.
 * mContext is captured in newView and used by all later click handlers.
 */
package com.melnono.oa.manage.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.melnono.oa.ui.home.im.messagedetail.MessageDetailActivity;
import com.melnono.oa.ui.home.im.readreceiptdetail.ReadReceiptDetailActivity;
import com.melnono.oa.ui.home.me.approvalproxy.ApprovalProxyActivity;
import com.melnono.oa.ui.home.me.attendancedetail.AttendanceActivity;
import com.melnono.oa.ui.home.me.setting.SettingActivity;
import com.melnono.oa.ui.home.work.monitor.livesplit.OnDoubleClickListener;
import com.melnono.oa.ui.home.work.urgelearn.UrgeToLearnServesActivity;
import com.melnono.oa.ui.home.work.videomeetingmanage.meetingguide.PdfViewActivity;
import com.thefinestartist.Base;
import com.wb.baselib.utils.StringUtils;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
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
 * Ties this provider to TextMessage content and asks the list to show read state for it; every
 * text message in a conversation is bound through bindView below.
 */
@ProviderTag(messageContent = TextMessage.class, showReadState = true)
public class OATextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {
    private static final String TAG = "OATextMessageItemProvider";
    private Context mContext;
    /**
     * Event names passed to UmengTrack.onEvent when a card footer or an inline span is clicked;
     * attendance and staff clicks share these names across card and span paths.
     */
    private String appservice_info_h5 = "appservice_info_h5";
    private String appservice_info_staff = "appservice_info_staff";
    private String appservice_info_attendance = "appservice_info_attendance";
    private String appservice_info_question = "appservice_info_question";
    /**
     * Overwritten on every bindView, so these three fields always describe the most recently bound
     * message, not the one whose view is being clicked later.
     */
    private int messageId;
    /**
     * Set of card types bindView accepts from the portrait JSON; only presence of a key matters,
     * the value is always 1. Keys are 0, 1, 2, 4, 5, 6, 7, 9, 10, 12 and 13, so a payload with
     * type 3, 8 or 11 is shown as the unsupported-version text.
     */
    private Map<Integer, Integer> typeMaps = new HashMap<>();
    private Message currentMessage;
    private String targeId = "";

    /**
     * Fills typeMaps once per provider instance; adding a new card type needs a key here, a case
     * in setViewOrGone and a case in bindView's switch, or it falls back to the
     * unsupported-version text.
     */
    public OATextMessageItemProvider() {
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
     * Caches every sub-view of the single inflated layout; all message variants share one holder,
     * and setViewOrGone decides which container is visible on each bind.
     */
    private static class ViewHolder {
        /**
         * 文字消息和富文本
         */
        AutoLinkTextView message;
        /**
         * Container shared by card types 5, 6, 7, 9, 10 and 13; it hosts title0Tv, title1Tv,
         * content1Recycleview and the clickLl footer.
         */
        LinearLayout publicServices1Ll;
        RecyclerView content1Recycleview;
        TextView details1Tv;
        /**
         * Footer row and its divider; bindView shows both for every card type, and
         * templateDetailsType13 hides them again after filling the card.
         */
        LinearLayout clickLl;
        View line1;
        /**
         * 回复消息专用view
         */
        LinearLayout mettingLl;
        /**
         * Meeting card (type 2): mettingTv shows "head", meetingLittleTitleTv shows "title", and
         * mettingRecycleview lists the template rows.
         */
        TextView mettingTv;
        TextView meetingLittleTitleTv;
        TextView title0Tv;
        TextView title1Tv;
        RecyclerView mettingRecycleview;
        /**
         * Both buttons carry the meeting id as their view tag and fetch meeting details on click
         * before acting.
         */
        TextView mettingForwardTv;
        TextView mettingAddTv;
        /**
         * Container for the type 4 card, whose rows are rendered in q2Rv by
         * CustomMessageQandAAdapter.
         */
        LinearLayout publicServices2Ll;
        RecyclerView q2Rv;//问与答的2
        /**
         * Views of the type 12 card: buSettingContentTv shows "title", changeBuTv shows "endTitle"
         * and opens BuSettingActivity.
         */
        TextView buSettingContentTv;
        RelativeLayout buSettingRl;
        TextView changeBuTv;

        /**
         * 判断是否是长按
         */
        boolean longClick;
    }


    @Override
    public View newView(Context context, ViewGroup group) {
        // The context is stored here and reused by every click listener and template adapter
        // created later in bindView, so newView must have run before any bind.
        mContext = context;
        // One layout contains all variants; inflating with a null parent leaves layout params of
        // the root to the list that later attaches the view.
        View view = LayoutInflater.from(context).inflate(R.layout.oa_conversation_item_message, null);
        ViewHolder holder = new ViewHolder();
        holder.message = (AutoLinkTextView) view.findViewById(R.id.oa_conversition_item_autolink_tv);
        holder.content1Recycleview = (RecyclerView) view.findViewById(R.id.content_1_recycleview);
        holder.publicServices1Ll = (LinearLayout) view.findViewById(R.id.public_services_1_ll);
        holder.clickLl = (LinearLayout) view.findViewById(R.id.click_ll);
        holder.line1 = view.findViewById(R.id.line_1);
        holder.details1Tv = (TextView) view.findViewById(R.id.details_1_tv);
        holder.mettingLl = (LinearLayout) view.findViewById(R.id.metting_ll);
        holder.mettingTv = (TextView) view.findViewById(R.id.metting_tv);
        holder.meetingLittleTitleTv = (TextView) view.findViewById(R.id.meeting_little_title_tv);
        holder.title0Tv = (TextView) view.findViewById(R.id.title_0_tv);
        holder.title1Tv = (TextView) view.findViewById(R.id.title_1_tv);
        holder.mettingRecycleview = (RecyclerView) view.findViewById(R.id.metting_recycleview);
        holder.mettingForwardTv = (TextView) view.findViewById(R.id.metting_forward_tv);
        holder.mettingAddTv = (TextView) view.findViewById(R.id.metting_add_tv);
        holder.publicServices2Ll = (LinearLayout) view.findViewById(R.id.public_services_2_ll);
        holder.q2Rv = (RecyclerView) view.findViewById(R.id.q2_rv);
        holder.buSettingContentTv = (TextView) view.findViewById(R.id.bu_setting_content_tv);
        holder.buSettingRl = (RelativeLayout) view.findViewById(R.id.bu_setting_ll);
        holder.changeBuTv = (TextView) view.findViewById(R.id.change_bu_tv);
        // bindView reads the holder back through getTag, so this tag must stay the ViewHolder.
        view.setTag(holder);
        return view;
    }

    @Override
    public Spannable getContentSummary(TextMessage data) {
        // The list summary is produced by the context overload below; this overload always yields
        // null.
        return null;
    }

    @Override
    public Spannable getContentSummary(Context context, TextMessage data) {
        // A null message gives no summary.
        if (data == null) {
            return null;
        }
        String content = data.getContent();
        if (content != null) {
            // getTitleShow keeps only the part before the first delimiter, or cuts plain text to
            // 100 characters; for "hello#*￥$#{...}" the summary is "hello".
            String titleShow = getTitleShow(content);
            // Every summary that contains "@所有人" posts HAVE_CALL_ALL_PEOPLE with a null payload,
            // so the event fires each time the summary is computed, not once per message.
            if (titleShow.contains("@所有人")) {
                EventBus.getDefault().post(new EventBusEntity("HAVE_CALL_ALL_PEOPLE", null));
            }
            // Emoji in the shortened text are processed by AndroidEmoji.ensure before it is
            // wrapped as a SpannableString.
            return new SpannableString(AndroidEmoji.ensure(titleShow));
        }
        return null;
    }

    @Override
    public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
        // Reads the content from the UIMessage rather than the content parameter, and ignores
        // anything that is not a TextMessage.
        MessageContent messageContent = message.getContent();
        if (messageContent != null && messageContent instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) messageContent;
            String messageStr = textMessage.getContent();
            // Only group messages whose text starts with "@所有人" open the read-receipt page; any
            // other click does nothing here.
            if (!TextUtils.isEmpty(messageStr) && messageStr.startsWith("@所有人")) {
                if (message.getConversationType() == Conversation.ConversationType.GROUP) {
                    try {
                        // The message extra is parsed as an announcement entity; a null extra
                        // makes Gson return null, and that, a parse error or a non-numeric target
                        // id all end in the empty catch, so the click is silently ignored.
                        AnnounceExtraEntity announceExtraEntity = new Gson().fromJson(textMessage.getExtra(), AnnounceExtraEntity.class);
                        if (announceExtraEntity.noticeId != null) {
                            Intent intent = new Intent(mContext, ReadReceiptDetailActivity.class);
                            // The group's target id is sent as a long together with the notice id,
                            // plus a marker naming this provider as the calling page.
                            intent.putExtra("groupId", Long.valueOf(message.getTargetId()));//群ID
                            intent.putExtra("noticeId", announceExtraEntity.noticeId);//公告ID
                            intent.putExtra("before_page", "OATextMessageItemProvider");
                            // NEW_TASK lets startActivity succeed even when mContext is not an
                            // Activity.
                            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            mContext.startActivity(intent);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }

    @Override
    public void bindView(final View v, int position, TextMessage content, final UIMessage data) {
        // The holder created in newView; all variants of this view are reconfigured below because
        // the view may have shown another message before.
        final ViewHolder holder = (ViewHolder) v.getTag();
        // Sender user info attached to the message; its "portrait" string carries the card JSON,
        // and a null object means plain text.
        JSONObject object = content.getJSONUserInfo();
        // These fields are replaced on every bind; templateQandA reads targeId right after, so the
        // assignment must come before the template calls.
        messageId = data.getMessageId();
        currentMessage = data.getMessage();
        targeId = data.getTargetId();
        try {
            if (object != null) {
                // getString throws JSONException when "portrait" is missing, which the catch at
                // the bottom turns into a plain text render.
                String jsonStrings = object.getString("portrait");
                if (jsonStrings != null && !"".equals(jsonStrings)) {
                    // Tags are set on all three containers before the type is known, so whichever
                    // container ends up visible carries this Message and UIMessage for the
                    // LONG_CLICK_ACTION receiver.
                    holder.publicServices1Ll.setTag(R.id.tag_object, currentMessage);
                    holder.publicServices1Ll.setTag(R.id.im_ui_message, data);
                    holder.publicServices1Ll.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION", view));
                            return true;
                        }
                    });
                    holder.publicServices2Ll.setTag(R.id.tag_object, currentMessage);
                    holder.publicServices2Ll.setTag(R.id.im_ui_message, data);
                    holder.publicServices2Ll.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION", view));
                            return true;
                        }
                    });
                    holder.mettingLl.setTag(R.id.tag_object, currentMessage);
                    holder.mettingLl.setTag(R.id.im_ui_message, data);
                    holder.mettingLl.setOnLongClickListener(new View.OnLongClickListener() {
                        @Override
                        public boolean onLongClick(View view) {
                            EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION", view));
                            return true;
                        }
                    });
                    // A portrait that is not JSON text, such as an ordinary image address, throws
                    // here and the message renders as plain text.
                    JSONObject messageObject = new JSONObject(jsonStrings);
                    // Hidden up front; comminMessage shows it again through setViewOrGone(1) when
                    // the plain text path is taken.
                    holder.message.setVisibility(View.GONE);
                    // optInt returns 0 for a missing or non-numeric "type", which the next check
                    // treats as unsupported.
                    int type = messageObject.optInt("type");
                    // Unknown or zero types replace the message text itself with the upgrade
                    // prompt and render it as plain text; setContent changes the TextMessage
                    // object, not only the view.
                    if (typeMaps.get(type) == null || type == 0) {
                        content.setContent("当前版本不支持该信息,请升级最新版本");
                        comminMessage(v, position, content, data, holder);
                    } else {
                        // Type 1 skips this block because comminMessage sets its own visibility
                        // and has no footer.
                        if (type != 1) {
                            setViewOrGone(type, holder);
                            // Footer and divider are shown for every card; type 13 hides them
                            // again at the end of templateDetailsType13.
                            holder.clickLl.setVisibility(View.VISIBLE);
                            holder.line1.setVisibility(View.VISIBLE);
                        }
                        // Types 5 and 9 share one renderer that differs only in the previous-month
                        // flag; types 6 and 10 share templateDetails, with the flag choosing the
                        // click target.
                        switch (type) {
                            case 1://普通文本
                                comminMessage(v, position, content, data, holder);
                                break;
                            case 2://要求回复（会议）
                                templateMetting(messageObject, holder, data.getMessage(),data);
                                break;
                            case 4://请求解答
                                templateQandA(messageObject, holder, data.getMessage(),data);
                                break;
                            case 5://考勤
                                templateAttendanceInformation(messageObject, holder, data.getMessage(), false,data);
                                break;
                            case 6://详情
                                templateDetails(messageObject, holder, data.getMessage(),data,false);
                                break;
                            case 7://user info
                                templateDetailsUserInfo(messageObject, holder, data.getMessage(),data);
                                break;
                            case 9://考勤 上个月
                                templateAttendanceInformation(messageObject, holder, data.getMessage(), true,data);
                                break;
                            case 10://立即督学催学
                                templateDetails(messageObject, holder, data.getMessage(),data,true);
                                break;
                            case 12://变更bu
                                buSetting(messageObject, holder, data.getMessage(),data);
                                break;
                            case 13://详情2
                                templateDetailsType13(messageObject, holder, data.getMessage(),data);
                                break;
                        }
                    }
                } else {
                    comminMessage(v, position, content, data, holder);
                }
            } else {
                comminMessage(v, position, content, data, holder);
            }
        } catch (JSONException e) {
            comminMessage(v, position, content, data, holder);
        }
    }

    /**
     * Fills the meeting card for type 2; getJSONArray throws JSONException when "template" is
     * absent, which bindView catches.
     */
    private void templateMetting(JSONObject messageObject, final ViewHolder holder, Message message,UIMessage uiMessage) throws JSONException {
        JSONArray jsonArray = messageObject.getJSONArray("template");
        String head = messageObject.optString("head");
        // The meeting id is kept as a string and stored on both buttons below; it is parsed as a
        // long only when a button is clicked.
        final String id = messageObject.optString("id");
        // Empty or missing "head" and "title" hide their TextViews, since optString returns an
        // empty string for a missing key.
        if (StringUtils.isEmpty(head)) {
            holder.mettingTv.setVisibility(View.GONE);
        } else {
            holder.mettingTv.setVisibility(View.VISIBLE);
            holder.mettingTv.setText(head);
        }
        String title = messageObject.optString("title");
        if (StringUtils.isEmpty(title)) {
            holder.meetingLittleTitleTv.setVisibility(View.GONE);
        } else {
            holder.meetingLittleTitleTv.setVisibility(View.VISIBLE);
            holder.meetingLittleTitleTv.setText(title);
        }
        if (jsonArray != null) {
            List<CustomMessageEntity> customMessageEntities = new ArrayList<>();
            // A new adapter is built on every bind, so rows from a previously shown message never
            // linger in the recycled RecyclerView.
            CustomMessageAdapter customMessageAdapter = new CustomMessageAdapter(mContext);
            int length = jsonArray.length();
            JSONObject jsonObject;
            for (int i = 0; i < length; i++) {
                jsonObject = jsonArray.getJSONObject(i);
                CustomMessageEntity customMessageEntity = new CustomMessageEntity();
                // Each template entry becomes one row:
                // {"templateKey":"Time","templateValue":"10:00"} becomes a row titled "Time" with
                // content "10:00"; missing keys give empty strings.
                customMessageEntity.title = jsonObject.optString("templateKey");
                customMessageEntity.content = jsonObject.optString("templateValue");
                customMessageEntities.add(customMessageEntity);
            }
            customMessageAdapter.setMessage(message);
            holder.mettingRecycleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            holder.mettingRecycleview.setAdapter(customMessageAdapter);
            customMessageAdapter.setCustomMessageEntities(customMessageEntities);
            // Long-pressing a row re-tags the row view with the message and the UIMessage and
            // posts the same LONG_CLICK_ACTION event the containers use.
            customMessageAdapter.setOnLongClickListener(new CustomMessageAdapter.OnLongClickListener() {
                @Override
                public void onLongClick(View view, Message message) {
                    view.setTag(R.id.tag_object, message);
                    view.setTag(R.id.im_ui_message, uiMessage);
                    EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION", view));
                }
            });
        }
        // The id travels as a view tag and is read back on click, so a recycled button always uses
        // the id of the message it was last bound to.
        holder.mettingForwardTv.setTag(id);
        holder.mettingAddTv.setTag(id);
        holder.mettingForwardTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = (String) v.getTag();
                MeetingDetailService meetingDetailService = new MeetingDetailService();
                MeetingDetailRequest meetingDetailRequest = new MeetingDetailRequest();
                // Precondition: the card's id must be a decimal long; Long.parseLong throws
                // NumberFormatException for an empty or non-numeric id.
                meetingDetailRequest.id = Long.parseLong(id);
                // The forward action runs only after the meeting details arrive; failures reach
                // getDataFilure and show the error text as a toast.
                meetingDetailService.getMeetingDetail(meetingDetailRequest, new IMeetingDetailListener() {
                    @Override
                    public void getDataSuccess(MeetingEntity meetingEntity) {
                        List<MeetingEntity.MailEntity> mails = meetingEntity.mails;
                        String userNo = BeanManager.getInstance().getUserInfo().staffNo;

                        /*是我自己的！！！！！！*/
                        boolean isMine = false;
                        for (MeetingEntity.MailEntity mailEntity : mails) {
                            if (userNo.equals(mailEntity.staffNo)) {
                                isMine = true;
                                break;
                            }
                        }
                        // expiredTime is compared with System.currentTimeMillis, so it is epoch
                        // milliseconds; a meeting past that moment shows a toast and nothing is
                        // forwarded.
                        if (System.currentTimeMillis()>meetingEntity.expiredTime) {
                            ToastAlert.showShort("会议已经结束");
                            return;
                        }
                        // The fetched meeting is posted as METTING_DETAILS before the staff picker
                        // opens, so subscribers receive it ahead of the picker's start.
                        EventBus.getDefault().post(new EventBusEntity("METTING_DETAILS", meetingEntity));
                        // Opens the staff picker in multiple-choice mode with the
                        // will_send_add_metting_message flag set and the caller's own groups
                        // viewable.
                        Intent intentForward = new Intent(mContext, NewSelectStaffActivity.class);
                        intentForward.putExtra("head_title", "选择被转发人");
                        intentForward.putExtra("is_multiple_choice", true);
                        intentForward.putExtra("will_send_add_metting_message", true);
                        intentForward.putExtra("isViewMyGroup", true);
                        intentForward.putExtra("people", 100000);
                        mContext.startActivity(intentForward);
                    }

                    @Override
                    public void getDataFilure(String error) {
                        ToastAlert.showShortForNewOa(error);
                    }
                });

            }
        });
        // Joining posts ENTER_METTING with the fetched meeting; unlike forwarding, no expiry check
        // is made here.
        holder.mettingAddTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String id = (String) v.getTag();
                MeetingDetailService meetingDetailService = new MeetingDetailService();
                MeetingDetailRequest meetingDetailRequest = new MeetingDetailRequest();
                meetingDetailRequest.id = Long.parseLong(id);
                meetingDetailService.getMeetingDetail(meetingDetailRequest, new IMeetingDetailListener() {
                    @Override
                    public void getDataSuccess(MeetingEntity meetingEntity) {
                        EventBus.getDefault().post(new EventBusEntity("ENTER_METTING", meetingEntity));
                    }

                    @Override
                    public void getDataFilure(String error) {
                        ToastAlert.showShortForNewOa(error);
                    }
                });
            }
        });
    }


    /**
     * 考勤规则
     *
     * @param messageObject
     * @param holder
     * @param message
     * @param isPreMONTH
     * @throws JSONException
     */
    private void templateAttendanceInformation(JSONObject messageObject, final ViewHolder holder, Message message, final boolean isPreMONTH,UIMessage uiMessage) throws JSONException {
        // Fills the shared publicServices1Ll card for types 5 and 9; isPreMONTH is true only for
        // type 9 and is forwarded to AttendanceActivity on click.
        JSONArray jsonArray = messageObject.getJSONArray("template");
        String head = messageObject.optString("head");
        if (StringUtils.isEmpty(head)) {
            holder.title0Tv.setVisibility(View.GONE);
        } else {
            holder.title0Tv.setVisibility(View.VISIBLE);
            holder.title0Tv.setText(head);
        }
        String title = messageObject.optString("title");
        if (StringUtils.isEmpty(title)) {
            holder.title1Tv.setVisibility(View.GONE);
        } else {
            holder.title1Tv.setVisibility(View.VISIBLE);
            holder.title1Tv.setText(title);
        }
        if (jsonArray != null) {
            List<CustomMessageEntity> customMessageEntities = new ArrayList<>();
            CustomMessageAdapter customMessageAdapter = new CustomMessageAdapter(mContext);
            int length = jsonArray.length();
            JSONObject jsonObject;
            for (int i = 0; i < length; i++) {
                jsonObject = jsonArray.getJSONObject(i);
                CustomMessageEntity customMessageEntity = new CustomMessageEntity();
                customMessageEntity.title = jsonObject.optString("templateKey");
                customMessageEntity.content = jsonObject.optString("templateValue");
                customMessageEntities.add(customMessageEntity);
            }
            customMessageAdapter.setMessage(message);
            // Rows forward long presses as LONG_CLICK_ACTION with this message and UIMessage
            // tagged on the row view.
            customMessageAdapter.setOnLongClickListener(new CustomMessageAdapter.OnLongClickListener() {
                @Override
                public void onLongClick(View view, Message message) {
                    view.setTag(R.id.tag_object, message);
                    view.setTag(R.id.im_ui_message, uiMessage);
                    EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION", view));
                }
            });
            // The layout manager and adapter are set on each bind, replacing whatever the recycled
            // RecyclerView held before.
            holder.content1Recycleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            holder.content1Recycleview.setAdapter(customMessageAdapter);
            customMessageAdapter.setCustomMessageEntities(customMessageEntities);
        }
        // A missing "endTitle" comes back as an empty string, so the fixed default footer label is
        // used in that case.
        String endTitle = messageObject.optString("endTitle");
        if (null == endTitle || "".equals(endTitle)) {
            holder.details1Tv.setText("查看更多");
        } else {
            holder.details1Tv.setText(endTitle);
        }
        // The listener replaces any earlier one on the recycled footer; a click logs the
        // attendance event and opens AttendanceActivity with the dialog flag on.
        holder.clickLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengTrack.onEvent(appservice_info_attendance);
                Intent intent = new Intent(mContext, AttendanceActivity.class);
                intent.putExtra("isHaveDialog", true);
                intent.putExtra("isPreMonth", isPreMONTH);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Shows exactly one of the five containers for the given type: type 1 shows the text, 2 the
     * meeting card, 4 the second card, 12 the setting row, and 5, 6, 7, 9, 10 and 13 the first
     * card. Any other type leaves every visibility as it was.
     */
    private void setViewOrGone(int type, ViewHolder holder) {
        switch (type) {
            case 1:
                holder.message.setVisibility(View.VISIBLE);
                holder.mettingLl.setVisibility(View.GONE);
                holder.publicServices1Ll.setVisibility(View.GONE);
                holder.publicServices2Ll.setVisibility(View.GONE);
                holder.buSettingRl.setVisibility(View.GONE);
                break;
            case 2://要求回复（会议）
                holder.message.setVisibility(View.GONE);
                holder.publicServices1Ll.setVisibility(View.GONE);
                holder.mettingLl.setVisibility(View.VISIBLE);
                holder.publicServices2Ll.setVisibility(View.GONE);
                holder.buSettingRl.setVisibility(View.GONE);
                break;
            case 4://请求解答
                holder.message.setVisibility(View.GONE);
                holder.publicServices1Ll.setVisibility(View.GONE);
                holder.mettingLl.setVisibility(View.GONE);
                holder.publicServices2Ll.setVisibility(View.VISIBLE);
                holder.buSettingRl.setVisibility(View.GONE);
                break;
            case 5://考勤当月
                holder.message.setVisibility(View.GONE);
                holder.publicServices1Ll.setVisibility(View.VISIBLE);
                holder.mettingLl.setVisibility(View.GONE);
                holder.publicServices2Ll.setVisibility(View.GONE);
                holder.buSettingRl.setVisibility(View.GONE);
                break;
            case 6://详情 h5
                holder.message.setVisibility(View.GONE);
                holder.publicServices1Ll.setVisibility(View.VISIBLE);
                holder.mettingLl.setVisibility(View.GONE);
                holder.publicServices2Ll.setVisibility(View.GONE);
                holder.buSettingRl.setVisibility(View.GONE);
                break;
            case 7://详情 用户信息
                holder.message.setVisibility(View.GONE);
                holder.publicServices1Ll.setVisibility(View.VISIBLE);
                holder.mettingLl.setVisibility(View.GONE);
                holder.publicServices2Ll.setVisibility(View.GONE);
                holder.buSettingRl.setVisibility(View.GONE);
                break;
            case 9://考勤 上个月
                holder.message.setVisibility(View.GONE);
                holder.publicServices1Ll.setVisibility(View.VISIBLE);
                holder.mettingLl.setVisibility(View.GONE);
                holder.publicServices2Ll.setVisibility(View.GONE);
                holder.buSettingRl.setVisibility(View.GONE);
                break;
            case 10://立即督学催学
                holder.message.setVisibility(View.GONE);
                holder.publicServices1Ll.setVisibility(View.VISIBLE);
                holder.mettingLl.setVisibility(View.GONE);
                holder.publicServices2Ll.setVisibility(View.GONE);
                holder.buSettingRl.setVisibility(View.GONE);
                break;
            case 12://变更BU
                holder.message.setVisibility(View.GONE);
                holder.publicServices1Ll.setVisibility(View.GONE);
                holder.mettingLl.setVisibility(View.GONE);
                holder.publicServices2Ll.setVisibility(View.GONE);
                holder.buSettingRl.setVisibility(View.VISIBLE);
                break;
            case 13:
                holder.message.setVisibility(View.GONE);
                holder.publicServices1Ll.setVisibility(View.VISIBLE);
                holder.mettingLl.setVisibility(View.GONE);
                holder.publicServices2Ll.setVisibility(View.GONE);
                holder.buSettingRl.setVisibility(View.GONE);
                break;

        }
    }

    /**
     * 管理bu
     *
     * @param messageObject
     * @param holder
     * @param message
     */
    private void buSetting(JSONObject messageObject, final ViewHolder holder, final Message message,final UIMessage uiMessage) {
        // Fills the type 12 row from "title" and "endTitle"; no "template" array is read, so this
        // renderer never throws JSONException.
        String title = messageObject.optString("title");
        String endTitle = messageObject.optString("endTitle");
        holder.buSettingContentTv.setText(title);
        holder.changeBuTv.setText(endTitle);
        // Long-press on the button tags it with this message and UIMessage and posts
        // LONG_CLICK_ACTION, returning true so no click follows.
        holder.changeBuTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                view.setTag(R.id.tag_object, message);
                view.setTag(R.id.im_ui_message, uiMessage);
                EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION", view));
                return true;
            }
        });
        holder.changeBuTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Opens BuSettingActivity with the current user's buName from BeanManager as the
                // preselected value.
                Intent intent = new Intent(mContext, BuSettingActivity.class);
                intent.putExtra("selectedBuName",BeanManager.getInstance().getUserInfo().buName);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * Fills the type 4 card; its adapter also receives targeId, which bindView set to this
     * message's target just before calling.
     */
    private void templateQandA(JSONObject messageObject, final ViewHolder holder, Message message,UIMessage uiMessage) throws JSONException {
        JSONArray jsonArray = messageObject.getJSONArray("template");
        if (jsonArray != null) {
            List<CustomMessageEntity> customMessageEntities = new ArrayList<>();
            CustomMessageQandAAdapter customMessageQandAAdapter = new CustomMessageQandAAdapter(mContext);
            customMessageQandAAdapter.setTargeId(targeId);
            customMessageQandAAdapter.setMessage(message);
            int length = jsonArray.length();
            JSONObject jsonObject;
            for (int i = 0; i < length; i++) {
                jsonObject = jsonArray.getJSONObject(i);
                // Same templateKey/templateValue to title/content mapping as the other cards.
                CustomMessageEntity customMessageEntity = new CustomMessageEntity();
                customMessageEntity.title = jsonObject.optString("templateKey");
                customMessageEntity.content = jsonObject.optString("templateValue");
                customMessageEntities.add(customMessageEntity);
            }
            holder.q2Rv.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            holder.q2Rv.setAdapter(customMessageQandAAdapter);
            customMessageQandAAdapter.setMessage(message);
            // Row long presses post LONG_CLICK_ACTION with this message and UIMessage tagged on
            // the row view.
            customMessageQandAAdapter.setOnLongClickListener(new CustomMessageQandAAdapter.OnLongClickListener() {
                @Override
                public void onLongClick(View view, Message message) {
                    view.setTag(R.id.tag_object, message);
                    view.setTag(R.id.im_ui_message, uiMessage);
                    EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION", view));
                }
            });
            // Entities are handed over after the adapter is attached to q2Rv.
            customMessageQandAAdapter.setCustomMessageEntities(customMessageEntities);
        }
    }


    /**
     * 详情 user info
     *
     * @param messageObject
     * @param holder
     * @param message
     * @throws JSONException
     */
    private void templateDetailsUserInfo(JSONObject messageObject, ViewHolder holder, Message message,final UIMessage uiMessage) throws JSONException {
        // Fills the shared first card for type 7; rendering matches the attendance card except for
        // the default footer label and the click target.
        JSONArray jsonArray = messageObject.getJSONArray("template");
        String head = messageObject.optString("head");
        if (StringUtils.isEmpty(head)) {
            holder.title0Tv.setVisibility(View.GONE);
        } else {
            holder.title0Tv.setVisibility(View.VISIBLE);
            holder.title0Tv.setText(head);
        }
        String title = messageObject.optString("title");
        if (StringUtils.isEmpty(title)) {
            holder.title1Tv.setVisibility(View.GONE);
        } else {
            holder.title1Tv.setVisibility(View.VISIBLE);
            holder.title1Tv.setText(title);
        }
        if (jsonArray != null) {
            List<CustomMessageEntity> customMessageEntities = new ArrayList<>();
            CustomMessageAdapter customMessageAdapter = new CustomMessageAdapter(mContext);
            int length = jsonArray.length();
            JSONObject jsonObject;
            for (int i = 0; i < length; i++) {
                jsonObject = jsonArray.getJSONObject(i);
                CustomMessageEntity customMessageEntity = new CustomMessageEntity();
                customMessageEntity.title = jsonObject.optString("templateKey");
                customMessageEntity.content = jsonObject.optString("templateValue");
                customMessageEntities.add(customMessageEntity);
            }
            customMessageAdapter.setMessage(message);
            customMessageAdapter.setOnLongClickListener(new CustomMessageAdapter.OnLongClickListener() {
                @Override
                public void onLongClick(View view, Message message) {
                    view.setTag(R.id.tag_object, message);
                    view.setTag(R.id.im_ui_message, uiMessage);
                    EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION", view));
                }
            });
            // Layout manager and a fresh adapter replace any recycled state in
            // content1Recycleview.
            holder.content1Recycleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            holder.content1Recycleview.setAdapter(customMessageAdapter);
            customMessageAdapter.setCustomMessageEntities(customMessageEntities);
        }
        // The empty "endTitle" case uses this card's own fixed default label.
        String endTitle = messageObject.optString("endTitle");
        if (null == endTitle || "".equals(endTitle)) {
            holder.details1Tv.setText("立即核对");
        } else {
            holder.details1Tv.setText(endTitle);
        }
        // A click logs the staff event and opens SettingActivity; unlike span type 7, the
        // isShowMengBan preference is not changed here.
        holder.clickLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UmengTrack.onEvent(appservice_info_staff);
                Intent intent = new Intent(mContext, SettingActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 详情 h5
     *
     * @param messageObject
     * @param holder
     * @param message
     * @throws JSONException
     */
    private void templateDetails(final JSONObject messageObject, ViewHolder holder, Message message,UIMessage uiMessage,final boolean isDuXue) throws JSONException {
        // Fills the shared first card for type 6, type 10 (isDuXue true) and type 13 (through its
        // wrapper). The footer click reads "url" from the captured message JSON.
        JSONArray jsonArray = messageObject.getJSONArray("template");
        String head = messageObject.optString("head");
        if (StringUtils.isEmpty(head)) {
            holder.title0Tv.setVisibility(View.GONE);
        } else {
            holder.title0Tv.setVisibility(View.VISIBLE);
            holder.title0Tv.setText(head);
        }
        String title = messageObject.optString("title");
        if (StringUtils.isEmpty(title)) {
            holder.title1Tv.setVisibility(View.GONE);
        } else {
            holder.title1Tv.setVisibility(View.VISIBLE);
            holder.title1Tv.setText(title);
        }
        if (jsonArray != null) {
            List<CustomMessageEntity> customMessageEntities = new ArrayList<>();
            CustomMessageAdapter customMessageAdapter = new CustomMessageAdapter(mContext);
            customMessageAdapter.setMessage(message);
            // Rows forward long presses as LONG_CLICK_ACTION with this message and UIMessage
            // tagged on the row view.
            customMessageAdapter.setOnLongClickListener(new CustomMessageAdapter.OnLongClickListener() {
                @Override
                public void onLongClick(View view, Message message) {
                    view.setTag(R.id.tag_object, message);
                    view.setTag(R.id.im_ui_message, uiMessage);
                    EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION", view));
                }
            });
            int length = jsonArray.length();
            JSONObject jsonObject;
            for (int i = 0; i < length; i++) {
                jsonObject = jsonArray.getJSONObject(i);
                CustomMessageEntity customMessageEntity = new CustomMessageEntity();
                customMessageEntity.title = jsonObject.optString("templateKey");
                customMessageEntity.content = jsonObject.optString("templateValue");
                customMessageEntities.add(customMessageEntity);
            }
            holder.content1Recycleview.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
            holder.content1Recycleview.setAdapter(customMessageAdapter);
            customMessageAdapter.setCustomMessageEntities(customMessageEntities);
        }
        // The empty "endTitle" case falls back to this card's fixed default label.
        String endTitle = messageObject.optString("endTitle");
        if (null == endTitle || "".equals(endTitle)) {
            holder.details1Tv.setText("详情");
        } else {
            holder.details1Tv.setText(endTitle);
        }
        holder.clickLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // For type 10 the raw "url" goes to UrgeToLearnServesActivity only when it is
                // non-empty; nothing is logged on this path.
                if (isDuXue){
                    String data = messageObject.optString("url");
                    if (null != data && !"".equals(data)) {
                        UrgeToLearnServesActivity.Companion.start(mContext,data);
                    }
                }else{
                    try {
                        JSONObject data = messageObject;
                        if (null != data) {
                            // getString throws when "url" is missing, so the catch below skips
                            // both the page and the analytics event.
                            String url = data.getString("url");
                            if (null != url && !"".equals(url)) {
                                Intent intent = new Intent(v.getContext(), NewOaWebViewForRongYunActivity.class);
                                intent.putExtra("url", (url.contains("http") ? url : ("http://" + url)));
                                mContext.startActivity(intent);
                            }
                        }
                        // Logged after the page opens, and also when the url is empty and no page
                        // opens.
                        UmengTrack.onEvent(appservice_info_h5);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            }
        });
    }

    /**
     * 详情 h5
     *
     * @param messageObject
     * @param holder
     * @param message
     * @throws JSONException
     */
    private void templateDetailsType13(final JSONObject messageObject, ViewHolder holder, Message message,UIMessage uiMessage) throws JSONException {
        // Renders exactly like type 6, then hides the footer and divider that bindView had shown,
        // so the card has no click target; the hide must follow the render.
        templateDetails(messageObject, holder,message,uiMessage,false);
        holder.clickLl.setVisibility(View.GONE);
        holder.line1.setVisibility(View.GONE);
    }


    /**
     * Renders a plain text bubble and is also the fallback for every card that cannot be shown. It
     * resets visibility, sets tags for long presses, styles the bubble by direction, and fills the
     * text either at once or on a short delay.
     */
    public void comminMessage(View v, int position, TextMessage content, final UIMessage data, ViewHolder holder) {
        setViewOrGone(1, holder);
        // The message tags let receivers of the long-press event find the Message and UIMessage
        // behind this view.
        holder.message.setTag(R.id.tag_object, data.getMessage());
        holder.message.setTag(R.id.im_ui_message, data);
        // Sent messages get white text on the right bubble; received ones get dark text on the
        // left bubble.
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {
            holder.message.setTextColor(Color.parseColor("#FFFFFFFF"));
            holder.message.setBackgroundResource(R.drawable.oa_im_rc_ic_bubble_right);
        } else {
            holder.message.setTextColor(Color.parseColor("#FF373D46"));
            holder.message.setBackgroundResource(R.drawable.oa_im_rc_ic_bubble_left);
        }
        final AutoLinkTextView textView = holder.message;

        // Cleared first because textOperation appends segments for delimited content; without
        // this, text from the previously bound message would remain.
        textView.setText("");
        if (content.getContent() != null) {
            int length = content.getContent().length();
            // long texts are rendered slightly later
            if (v.getHandler() != null && length > 500) {
                v.getHandler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        textOperation(textView, content, data, textView);

                    }
                }, 50);
            } else {
                textOperation(textView, content, data, textView);
            }
        }
        // The old movement method is dropped before links are colored and a new
        // LinkMovementMethodEx is installed to handle link taps.
        holder.message.setMovementMethod(null);
        holder.message.setLinkTextColor(Base.getResources().getColor(R.color.lightskyblue));
        //设置超链接可以点击
        holder.message.setMovementMethod(new LinkMovementMethodEx(new LinkMovementMethodEx.LinkClickListener() {

            @Override
            public boolean onLinkClick(String mURL) {

                // The behavior listener takes priority; the click listener is asked only when no
                // behavior listener is set, and at most one of them is called.
                RongIM.ConversationBehaviorListener listener = RongContext.getInstance().getConversationBehaviorListener();
                RongIM.ConversationClickListener listener1 = RongContext.getInstance().getConversationClickListener();
                boolean result = false;

                if (listener != null) {
                    result = listener.onMessageLinkClick(v.getContext(), mURL);
                } else if (listener1 != null) {
                    result = listener1.onMessageLinkClick(v.getContext(), mURL, data.getMessage());
                }

                // Since && binds tighter than ||, the built-in handling runs when neither listener
                // exists or the listener that was called returned false.
                if (listener == null && listener1 == null || !result) {

                    String lowerCase = mURL.toLowerCase();
                    int i = lowerCase.lastIndexOf(".");
                    String substring = lowerCase.substring(i + 1, lowerCase.length()).toLowerCase();
                    String pdfUrl = lowerCase.contains("http") ? mURL : ("http://" + mURL);
                    if (substring.equals("pdf")) {
                        Intent intent = new Intent(mContext, PdfViewActivity.class);
                        intent.putExtra("url", pdfUrl);
                        intent.putExtra("title", "pdf文件");
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, NewOaWebViewForRongYunActivity.class);
                        intent.putExtra("url", mURL);
                        mContext.startActivity(intent);
                    }
                    return true;
                }
                return result;
            }
        }));
        textView.stripUnderlines();

        // Runs on every bind, so each display of a qualifying group announcement asks the server
        // to mark it read.
        unloadReadNotice(data, content);

        // A double tap opens MessageDetailActivity with the TextView's current text, including any
        // spans.
        textView.setOnTouchListener(new OnDoubleClickListener(new OnDoubleClickListener.DoubleClickCallback() {
            @Override
            public void onDoubleClick(View view) {
                Intent intent = new Intent(mContext, MessageDetailActivity.class);
                intent.putExtra("text", textView.getText());
                mContext.startActivity(intent);
            }
        }));

        // Unlike the card containers, the text bubble sends LONG_CLICK_ACTION_TEXT and tags the
        // view with the message id under new_oa_tag_position instead of the message objects.
        holder.message.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                v.setTag(R.id.new_oa_tag_position, data.getMessageId());
                EventBus.getDefault().post(new EventBusEntity("LONG_CLICK_ACTION_TEXT", v));
                return true;
            }
        });
    }

    /**
     * 对发送过来的消息进行处理
     *
     * @param newStr
     * @return
     */
    private String getTitleShow(String newStr) {
        // Shortens raw content for summaries. Delimited content returns its first segment, except
        // that a single resulting segment returns the whole original string; plain text is cut to
        // 100 characters.
        if (null != newStr) {
            if (newStr.contains("#*￥$#")) {
                // The delimiter is escaped because * and $ are regex metacharacters.
                String[] split = newStr.split("\\#\\*\\￥\\$\\#");
                // split drops trailing empty strings: "#*￥$#" alone gives an empty array and an
                // empty summary, and "abc#*￥$#" gives ["abc"], so the original string is returned
                // with its delimiter.
                if (split.length > 0) {
                    if(split.length == 1){
                        return newStr;
                    }
                    String s = split[0];
                    return s;
                } else {
                    return "";
                }
            }else {
                // plain text is cut to at most 100 characters
                if (newStr != null) {
                    // A 150-character message is cut to its first 100 characters; delimited
                    // content is never cut.
                    return newStr.length() > 100 ? newStr.substring(0,100) : newStr;
                }
            }
        }
        return "";
    }

    /**
     * Writes the message text into textView. Delimited content is split, and every segment that
     * parses as JSON becomes a clickable span of its "viewName", while other segments are appended
     * as emoji text. Content without the delimiter replaces the text instead.
     */
    private void textOperation(View v, TextMessage content, final UIMessage data, TextView textView) {
        // The text is read from the UIMessage's content, not from the content parameter.
        MessageContent messageContent1 = data.getContent();
        //自定义表情支持
        if (content instanceof TextMessage) {
            TextMessage textMessage = (TextMessage) messageContent1;
            String newStr = textMessage.getContent();
            if (null != newStr) {
                if (newStr.contains("#*￥$#")) {
                    String[] split = newStr.split("\\#\\*\\￥\\$\\#");
                    final int length = split.length;
                    // A single segment arises when the delimiter only trails the text; that
                    // segment is still tried as JSON.
                    if (length == 1) {
                        try {
                            final JSONObject jsonObject = new JSONObject(split[0]);
                            String viewName = jsonObject.optString("viewName");
                            String url = jsonObject.optString("url");
                            // The tag holds the last JSON segment's url; with several JSON
                            // segments each one overwrites the previous.
                            textView.setTag(R.id.tag_url, url);

                            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(viewName);
                            // The span covers the whole viewName; a click hands the segment's JSON
                            // to textViewClickOperation, and updateDrawState draws it in the link
                            // color without underline or shadow.
                            spannableStringBuilder.setSpan(new ClickableSpan() {
                                @Override
                                public void onClick(View widget) {
                                    textViewClickOperation(jsonObject, widget);
                                }

                                @Override
                                public void updateDrawState(TextPaint ds) {
                                    super.updateDrawState(ds);
                                    ds.setColor(Base.getResources().getColor(R.color.lightskyblue));//设置文件颜色
                                    ds.setUnderlineText(false);
                                    ds.clearShadowLayer();
                                }
                            }, 0, viewName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            // In the single-segment case the span text also goes through emoji
                            // replacement before it is appended.
                            SpannableStringBuilder sequence = AndroidEmoji.replaceEmojiWithText(spannableStringBuilder);
                            AndroidEmoji.ensure(sequence);
                            textView.append(sequence);
                        } catch (JSONException e) {
                            SpannableStringBuilder emojiText = AndroidEmoji.replaceEmojiWithText(new SpannableStringBuilder(split[0]));
                            AndroidEmoji.ensure(emojiText);
                            textView.append(emojiText);
                        }

                    } else {
                        // "Please check #*￥$#{"viewName":"Attendance","type":5}" gives "Please
                        // check " as plain text (it fails to parse) followed by an "Attendance"
                        // span that opens attendance with type 5.
                        for (int i = 0; i < split.length; i++) {
                            String s = split[i];
                            try {
                                final JSONObject jsonObject = new JSONObject(s);
                                String viewName = jsonObject.optString("viewName");
                                String url = jsonObject.optString("url");
                                textView.setTag(R.id.tag_url, url);
                                SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(viewName);
                                spannableStringBuilder.setSpan(new ClickableSpan() {
                                    @Override
                                    public void onClick(View widget) {
                                        textViewClickOperation(jsonObject, widget);
                                    }

                                    @Override
                                    public void updateDrawState(TextPaint ds) {
                                        super.updateDrawState(ds);
                                        ds.setColor(Base.getResources().getColor(R.color.lightskyblue));//设置文件颜色
                                        ds.setUnderlineText(false);
                                        ds.clearShadowLayer();
                                    }
                                }, 0, viewName.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                                // In the multi-segment case the span text is appended without
                                // emoji replacement.
                                textView.append(spannableStringBuilder);
                            } catch (JSONException e) {
                                SpannableStringBuilder emojiText = AndroidEmoji.replaceEmojiWithText(new SpannableStringBuilder(s));
                                AndroidEmoji.ensure(emojiText);
                                textView.append(emojiText);
                            }
                        }
                    }
                } else {
                    SpannableStringBuilder emojiText = AndroidEmoji.replaceEmojiWithText(new SpannableStringBuilder(newStr));
                    AndroidEmoji.ensure(emojiText);
                    // setText, not append, so this path does not depend on comminMessage having
                    // cleared the view first.
                    textView.setText(emojiText);
                }
            }
        }
    }

    /**
     * Acts on a tapped inline span by its JSON "type". Values up to 100 are handled by the switch,
     * and unlisted ones do nothing; larger values are passed to ClickToOtherActivityUtils minus
     * 100, so 103 becomes 3.
     */
    private void textViewClickOperation(JSONObject jsonObject, View widget) {
        int type = jsonObject.optInt("type");
        if (type <= 100) {
            switch (type) {
                // Opens current-month attendance; unlike span type 9, no isPreMonth extra is set.
                case 5:
                    UmengTrack.onEvent(appservice_info_attendance);
                    Intent intent = new Intent(mContext, AttendanceActivity.class);
                    intent.putExtra("isHaveDialog", true);
                    mContext.startActivity(intent);
                    break;
                case 6:
                    String url = jsonObject.optString("url");
                    if (null != url && !"".equals(url)) {
                        String substring = url.substring(url.lastIndexOf(".") + 1, url.length());
                        if (substring.toLowerCase().equals("pdf")) {
                            Intent intent1 = new Intent(mContext, PdfViewActivity.class);
                            intent1.putExtra("url", url);
                            intent1.putExtra("title", jsonObject.optString("viewName"));
                            mContext.startActivity(intent1);
                        } else {
                            Intent intent1 = new Intent(mContext, NewOaWebViewForRongYunActivity.class);
                            intent1.putExtra("url", (url.contains("http") ? url : ("http://" + url)));
                            mContext.startActivity(intent1);
                        }
                    }
                    // Logged even when the url is empty and no page opened.
                    UmengTrack.onEvent(appservice_info_h5);
                    break;
                case 7:
                    UmengTrack.onEvent(appservice_info_staff);
                    // Resets the isShowMengBan preference to 0 before opening SettingActivity.
                    SharedPreferencesUtil.getNewIntance().saveInt("isShowMengBan", 0);
                    Intent intent1 = new Intent(mContext, SettingActivity.class);
                    mContext.startActivity(intent1);
                    break;
                case 8:
                    UmengTrack.onEvent("goto_approAgent");
                    Intent intent2 = new Intent(mContext, ApprovalProxyActivity.class);
                    mContext.startActivity(intent2);
                    break;
                case 9:
                    UmengTrack.onEvent(appservice_info_attendance);
                    Intent intent3 = new Intent(mContext, AttendanceActivity.class);
                    intent3.putExtra("isHaveDialog", true);
                    intent3.putExtra("isPreMonth", true);
                    mContext.startActivity(intent3);
                    break;
                case 10:
                    // The raw "url" is passed without an emptiness check, unlike the type 10 card
                    // footer.
                    UrgeToLearnServesActivity.Companion.start(mContext,jsonObject.optString("url"));
                    break;
                case 12:
                    try {
                        Intent intent5 = new Intent(mContext, PersonInfoActivity.class);
                        FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                        // For types 11 and 12, "url" holds the user id as a decimal string; a
                        // non-numeric value throws, and the empty catch drops the tap.
                        followDataItem.userId = Long.parseLong(jsonObject.optString("url"));
                        intent5.putExtra("personInfo", followDataItem);
                        mContext.startActivity(intent5);
                    } catch (Exception e) {
                    }
                    break;
                case 11:
                    try {
                        Intent intent5 = new Intent(mContext, PersonInfoActivity.class);
                        FollowDataResponse.FollowDataItem followDataItem = new FollowDataResponse.FollowDataItem();
                        followDataItem.userId = Long.parseLong(jsonObject.optString("url"));
                        intent5.putExtra("personInfo", followDataItem);
                        mContext.startActivity(intent5);
                    } catch (Exception e) {
                    }
                    break;
            }
        }else {
            new ClickToOtherActivityUtils(mContext).clickToActivity(type - 100);
        }
    }

    /**
     * 取消未读
     *
     * @param data
     * @param text
     */
    private void unloadReadNotice(UIMessage data, TextMessage text) {
        // Marks a group "@所有人" announcement as read. It needs a GROUP conversation, a matching
        // prefix, a non-empty extra with a noticeId and a numeric target id.
        Conversation.ConversationType conversationType = data.getConversationType();
        if (conversationType != null && conversationType == Conversation.ConversationType.GROUP) {
            String messageStr = text.getContent();
            if (!TextUtils.isEmpty(messageStr) && messageStr.startsWith("@所有人")) {
                String extra = text.getExtra();
                if (!TextUtils.isEmpty(extra)) {
                    try {
                        // Any failure while parsing the extra, reading the notice id or converting
                        // the target id ends in the empty catch, and no request is sent.
                        AnnounceExtraEntity announceExtraEntity = new Gson().fromJson(extra, AnnounceExtraEntity.class);
                        if (announceExtraEntity.noticeId != null) {
                            List<Long> noticeIdList = new ArrayList<>();
                            noticeIdList.add(announceExtraEntity.noticeId);
                            // Sends a one-element notice list for the group, with a null callback,
                            // so the result is not observed.
                            GroupNoticeService.getInstance().readGroupNotice(Long.valueOf(data.getTargetId()), noticeIdList, null);
                        }
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
