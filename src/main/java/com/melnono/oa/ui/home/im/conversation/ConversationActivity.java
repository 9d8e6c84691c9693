/*
 * Runs one chat screen for private, group, discussion and public-service conversations.
 * getIntentData reads the conversation type, target id and title from the launch Uri before
 * super.onCreate, and copies them into static fields. initControl then attaches the custom
 * conversation fragment, registers the SDK listeners, loads the top banner (group notice, personal
 * signature or welcome text) and starts ban-status polling for groups. Event-bus messages drive
 * forwarding, meeting invites, file opening, scrolling and long-press menus. A long press stores
 * the pressed message's content in forwardMessageContent; the later forward event reads it, and
 * the meeting dialog likewise fills meetingEntity for the invite event.
 */
package com.melnono.oa.ui.home.im.conversation;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.baijiayun.live.ui.LiveSDKWithUI;
import com.baijiayun.livecore.LiveSDK;
import com.baijiayun.livecore.context.LPConstants;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.target.Target;
import com.google.gson.Gson;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.permission.PermissionManager;
import com.melnono.oa.common.permission.PermissionProhibitedListener;
import com.melnono.oa.common.permission.RequestPermissionCallback;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.OpenFileUtils;
import com.melnono.oa.common.utils.ScreenShotHelper;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.config.BaseConfig;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ConstantIdEntity;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.manage.entity.im.entity.BanStatusEntity;
import com.melnono.oa.manage.entity.im.entity.IMFriendEntity;
import com.melnono.oa.manage.entity.im.entity.QueryGroupInfoEntity;
import com.melnono.oa.manage.entity.im.request.BuildRelationRequest;
import com.melnono.oa.manage.entity.im.request.CurrentNoticeRequest;
import com.melnono.oa.manage.entity.im.response.CurrentNoticeResponse;
import com.melnono.oa.manage.entity.request.AddAttendeesRequest;
import com.melnono.oa.manage.entity.request.AddEmojiThemeRequest;
import com.melnono.oa.manage.entity.request.AddressRequest;
import com.melnono.oa.manage.entity.request.CreateMeetingRequest;
import com.melnono.oa.manage.entity.request.MeetingDetailRequest;
import com.melnono.oa.manage.entity.response.CreateMeetingResponse;
import com.melnono.oa.manage.entity.response.DataIsStringResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.IsJoinMeetingResponse;
import com.melnono.oa.manage.entity.response.MeetingListResponse;
import com.melnono.oa.manage.provider.NewOaWebViewForRongYunActivity;
import com.melnono.oa.manage.rongcloud.RongCloudHelper;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.buildrelation.BuildRelationService;
import com.melnono.oa.manage.service.impl.download.FileDownLoadService;
import com.melnono.oa.manage.service.impl.im.group.groupnotice.GroupNoticeService;
import com.melnono.oa.manage.service.impl.im.group.querygroupinfo.IQueryGroupInfoListener;
import com.melnono.oa.manage.service.impl.meeting.IMeetingCrudListener;
import com.melnono.oa.manage.service.impl.meeting.IMeetingDetailListener;
import com.melnono.oa.manage.service.impl.meeting.IMeetingListListener;
import com.melnono.oa.manage.service.impl.meeting.MeetingDetailService;
import com.melnono.oa.manage.service.impl.staffinfo.IStaffInfoListener;
import com.melnono.oa.manage.service.impl.staffinfo.StaffInfoService;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.home.contacts.personinfo.PersonInfoActivity;
import com.melnono.oa.ui.home.im.create.BubbleEntity;
import com.melnono.oa.ui.home.im.create.BubblePopupView;
import com.melnono.oa.ui.home.im.emoji.GetEmojiListActivity;
import com.melnono.oa.ui.home.im.emoji.MyEmoticon;
import com.melnono.oa.ui.home.im.emoji.MyExtensionModule;
import com.melnono.oa.ui.home.im.emoji.entity.EmojiEntity;
import com.melnono.oa.ui.home.im.groupannouncement.AnnounceExtraEntity;
import com.melnono.oa.ui.home.im.groupdetail.IMGroupDetailActivity;
import com.melnono.oa.ui.home.im.imNewDemand.BuService;
import com.melnono.oa.ui.home.im.imNewDemand.BuSettingActivity;
import com.melnono.oa.ui.home.im.imNewDemand.PersonnelDynamicsActivity;
import com.melnono.oa.ui.home.im.imselectfriend.IMSelectFriendForCallOtherActivity;
import com.melnono.oa.ui.home.im.imselectfriend.IMSelectFriendTypeEnum;
import com.melnono.oa.ui.home.im.privatechatdetail.PrivateChatDetailActivity;
import com.melnono.oa.ui.home.im.readreceiptdetail.ReadMessageDetailActivity;
import com.melnono.oa.ui.home.im.readreceiptdetail.ReadReceiptDetailActivity;
import com.melnono.oa.ui.home.im.setting.ImSettingActivity;
import com.melnono.oa.ui.home.im.utils.ForwardManager;
import com.melnono.oa.ui.home.work.WorkPresenter;
import com.melnono.oa.ui.home.work.videomeetingmanage.VideoMeetingManagePresenter;
import com.melnono.oa.ui.home.work.videomeetingmanage.meetingguide.PdfViewActivity;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.conversationfragment.CustomConversationFragment;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.popwindow.ImPdfPopupview;
import com.melnono.oa.ui.view.watermarkbg.WaterMarkBg;
import com.wb.baselib.utils.ShareUtil;
import com.wb.baselib.utils.SharedPreferencesUtil;
import com.wb.baselib.utils.ToastUtils;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.rong.imkit.IExtensionModule;
import io.rong.imkit.InputMenu;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongExtensionManager;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.actions.OnMoreActionStateListener;
import io.rong.imkit.emoticon.IEmoticonClickListener;
import io.rong.imkit.emoticon.IEmoticonTab;
import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.fragment.UriFragment;
import io.rong.imkit.io.rong.extend.init.RongHelper;
import io.rong.imkit.mention.IMentionedInputListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Conversation.ConversationType;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.GIFMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;
import io.rong.message.utils.BitmapUtil;

import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

/**
 * 功能：会话activity
 */
public class ConversationActivity extends BaseActivity<IConversationContract.View, ConversationPresenter>
    implements IConversationContract.View, RongIM.ConversationClickListener, RongIMClient.OnReceiveMessageListener {
    /**
     * 当前聊天页会话类型
     */
    public static ConversationType CURRENT_CONVERSATION_TYPE;
    /**
     * Written only when the emoticon add button closes this screen, so that it holds the title of
     * the conversation that was open at that moment.
     */
    public static String CURRENT_TITLE;
    /**
     * Set in getIntentData together with CURRENT_CONVERSATION_TYPE. Because both are static, they
     * hold the values of the most recently created instance. sendImgMessage addresses its messages
     * through these statics, not through mTargetId.
     */
    public static String CURRENT_TARGETID;
    /**
     * Set to true by expressionThemeAddDefaultSuccess after a GIF is saved as a favourite. Nothing
     * in this class resets it to false.
     */
    public static boolean isHaveSaveGifSuccess = false;
    //语音转文字 保存的flag
    public static final String VOICE_TO_TXT_FLAG = "VOICE_TO_TXT_FLAG";
    /**
     * Holds the simple class name; the shown code never reads it.
     */
    private final String TAG = ConversationActivity.class.getSimpleName();
    public ConversationFragment conversationFragment;
    /**
     * Minute-precision pattern in the default locale. setWaterBg uses it for the watermark
     * timestamps and queryBanStatusSuccess uses it for the unban time.
     */
    protected SimpleDateFormat formatTime2 = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Becomes true only when userIdentityOfGroupSuccess reports role id 1 or 2. It then gates the
     * restore of the SDK recall action in onDestroy and is passed as isAdmin to the group detail
     * screen.
     */
    private boolean isCreate = false;
    /**
     * 转发的时候 需要的图片
     */
    private String picUrl =
        "http://oss.example/48460d83316e47189afabaf6d317cce4.png";
    /**
     * 是否有撤回权限
     */
    private boolean isCanCallBack = false;
    /**
     * Initially the "title" query parameter of the launch Uri. For groups, refreshGroupName
     * replaces it with "name(count)". setPrivateActionBar treats the literal text "null" as
     * missing.
     */
    private String title;
    /**
     * Target id from the launch Uri. Many calls parse it as a long, and enterSettingActivity may
     * overwrite it from the fragment's Uri.
     */
    private String mTargetId;
    /**
     * 会话类型
     */
    private ConversationType mConversationType;
    /**
     * 表情专辑收藏url
     */
    private String shoucangUrl = "";
    /**
     * Same instance that initPresenter returns to the base class. It is kept here so that the
     * presenter calls need no cast.
     */
    private ConversationPresenter conversationPresenter;
    /**
     * Stays true for the first 2 seconds after initControl; a Timer then clears it. While it is
     * true, dispatchTouchEvent leaves the banners visible during vertical swipes.
     */
    private boolean isFristInTo = true;
    /**
     * Last group info from refreshGroupName, which builds the header title from its name and
     * member count.
     */
    private QueryGroupInfoEntity queryGroupInfoEntity;
    /**
     * View holder created in initViewBean. It holds the banner views (tipsRl, personalSighRl),
     * their text views and messageTipTv.
     */
    private ConversationViewholder conversationViewholder;
    private WorkPresenter workPresenter;
    /**
     * Replacement recall action built by setMessageItemLongClickAction for group admins; onDestroy
     * removes it again.
     */
    private MessageItemLongClickAction messageItemLongClickAction;
    /**
     * The SDK's own recall action, found by its title and saved so that onDestroy can add it back.
     */
    private MessageItemLongClickAction recallMessageItemLongClickAction;
    /**
     * One-shot flag set when voice-to-text text arrives. onGlobalLayoutListener consumes it and
     * scrolls only once per result.
     */
    private boolean isVoiceToTxt = false;
    /****
     * 群成员id
     ***/
    private ArrayList<String> groupMembers = new ArrayList<>();
    /**
     * Region quick-entry label. It is assigned only for the two special public-service target ids,
     * and updateUserInfo writes to it.
     */
    private TextView buSetting;
    private TextView findHr;
    private TextView findFinance;
    private BuService buService;
    /**
     * Server menu items in the same order as the InputMenu list given to the extension, so
     * onMenuClick can index it by rootPos.
     */
    private List<BuService.MenuEntity> menuEntities;
    /**
     * Text view of the last voice-to-text result; the layout listener measures it to decide how
     * far to scroll.
     */
    private TextView longClickTextView;
    //滑动时上方信息弹窗的消失动画
    private Animation ani;
    /**
     * Input field of the extension. It is assigned in the 50 ms delayed setup, so it is null
     * before that setup runs or if the lookup fails. The DELETE_CALL event trims its text.
     */
    private EditText mEditText;
    /**
     * Input extension found in the fragment view after the delayed post. It receives the
     * public-service menus and the emoticon add listener.
     */
    private RongExtension mRongExtension;
    private FragmentTransaction mFragmentTransaction;
    /**
     * Shared layout listener. getVoiceToText removes it and adds it again so that it is never
     * registered twice. It waits for a layout pass so that the result text's measured height is
     * known before scrolling.
     */
    ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (isVoiceToTxt) {
                if (longClickTextView != null) {
                    int[] position = new int[2];
                    longClickTextView.getLocationInWindow(position);
                    // Despite its name this is the bottom edge of the text view in window
                    // coordinates. Example: top at 1500 px and height 60 px give 1560, which
                    // listToScroll compares with the list's bottom.
                    final int viewTopY = position[1] + longClickTextView.getMeasuredHeight();
                    listToScroll(viewTopY);
                }
                //滚动完成 将标志位置空
                isVoiceToTxt = false;
            }
        }
    };
    /**
     * Content of the last long-pressed message, set in longClickShowDialog. The IM_SEND_MESSAGE
     * event sends it to every chosen target, so a later long press replaces what gets forwarded.
     */
    private MessageContent forwardMessageContent;
    public MeetingDetailService meetingDetailService;
    /**
     * Meeting details set by onMessageClick, METTING_DETAILS or ENTER_METTING.
     * SEND_ADD_METTING_REQUEST_OK reads its id and theme to build invite messages.
     */
    private MeetingEntity meetingEntity;//当前会话会议详情
    private ImPdfPopupview imPdfPopupview;
    /**
     * Presenter used only by enterMeetIngAction to add the current user as an attendee.
     */
    private VideoMeetingManagePresenter videoMeetingManagePresenter;
    /**
     * Popup for the current long press. It is dismissed on any touch-down, before it is rebuilt,
     * and when the emoticon add button is pressed.
     */
    private BubblePopupView bubblePopup;
    /**
     * Meeting-detail dialog opened by showNoticeInfoDialog. It is dismissed after an invite or
     * forward finishes and before a meeting room is entered.
     */
    private TDialog currentTDialog;
    /**
     * Stored in a field because the delayed TimerTask in listToScroll reads it after the method
     * has returned. Each call resets it to 0 first.
     */
    private int scrollHeight;

    @Override
    protected ConversationPresenter initPresenter() {
        // Keeps a typed reference and also hands the same presenter to the base activity.
        conversationPresenter = new ConversationPresenter(this);
        return conversationPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // Keeps the holder so that banner and tip views can be reached directly later.
        conversationViewholder = new ConversationViewholder(contentView);
        return conversationViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected int setLayoutResouceID() {
        // Layout that holds the banner area and the "conversation" container that initControl
        // fills with the fragment.
        return R.layout.im_conversation_layout;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Dispatches on the event's type string. The first comparisons call equals on it, so every
        // event reaching here needs a non-null type.
        String typeStr = eventBusMsg.getTypeStr();
        if (typeStr.equals("OPEN_FILE")) {
            final MeetingEntity meetingEntity = (MeetingEntity) eventBusMsg.getObject();
            // OPEN_FILE needs write-storage permission. A refusal at any stage only shows a toast.
            PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .doOnProhibited(new PermissionProhibitedListener() {
                        @Override
                        public void onProhibited(String permissionName) {
                            ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                        }
                    })
                    .perform((AppCompatActivity) mContext, new RequestPermissionCallback() {
                        @Override
                        public void onGranted() {
                            showLoadingDialog();
                            //下载保存的目录名
                            FileDownLoadService.INSTANCE.download("esbFileName." + meetingEntity.fileType, meetingEntity.fileUrl, "Download", new FileDownLoadService.OnDownloadListener() {
                                @Override
                                public void onDownloadSuccess(File file) {
                                    dismissLoadingDialog();
                                    // The dialog is dismissed directly, but opening the file is
                                    // posted to the UI thread so that it runs there whatever
                                    // thread delivers the callback.
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            OpenFileUtils.open(file, mContext);
                                        }
                                    });
                                }

                                @Override
                                public void onDownloading(int progress) {

                                }

                                @Override
                                public void onDownloadFailed() {
                                    dismissLoadingDialog();
                                }
                            });
                        }

                        @Override
                        public void onDenied() {
                            ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                        }
                    });
        } else if (typeStr.equals("IM_CONVERSIOMN_CLOSE_ACTION")) {
            finish();
        } else if (typeStr.equals("IM_GROUP_NAME_MODIFY_ACTION")) {
            // Renames the header only when the event carries a non-empty name; an empty name
            // leaves the old title.
            String mTitle = eventBusMsg.getMsgInfo();
            if (!TextUtils.isEmpty(mTitle)) {
                mHeadTitleBuilder.getMidTextView().setText(mTitle);
            }
        } else if ("SEND_ADD_METTING_REQUEST_OK".equals(typeStr)) {//创建视频会议 进入会议转发跟群通知
            // Sends a meeting invite to each chosen contact or group. Group items are addressed by
            // groupId and all others by userId, both turned into strings.
            List<FollowDataResponse.FollowDataItem> followDataItems = (List<FollowDataResponse.FollowDataItem>) eventBusMsg.getObject();
            User userInfo = BeanManager.getInstance().getUserInfo();
            for (FollowDataResponse.FollowDataItem followDataItem : followDataItems) {
                String targetId;
                if (followDataItem.isGroupData) {
                    targetId = followDataItem.groupId + "";
                } else {
                    targetId = followDataItem.userId + "";
                }
                // A null theme leaves the whole handler at this point. No later item is sent, no
                // toast appears and the dialog stays open.
                if (meetingEntity.conferenceTheme == null) {
                    return;
                }
                //会议id_图片地址
                String extra = meetingEntity.id + "" + "_" + picUrl;
                RichContentMessage richContentMessage = RichContentMessage.obtain(
                    userInfo.userName + "邀请你参加视频会议:" + meetingEntity.conferenceTheme, "点击查看更多信息", picUrl);
                richContentMessage.setExtra(extra);
                Message mMessage = null;
                if (followDataItem.isGroupData) {
                    mMessage = Message.obtain(targetId, ConversationType.GROUP, richContentMessage);
                } else {
                    mMessage = Message.obtain(targetId, ConversationType.PRIVATE, richContentMessage);
                }
                mMessage.setExtra(extra);
                // The same extra serves as push content and as push data. All callbacks are empty,
                // so the success toast below does not wait for the send result.
                RongIM.getInstance().sendMessage(mMessage, extra, extra, new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message message) {

                    }

                    @Override
                    public void onSuccess(Message message) {

                    }

                    @Override
                    public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
            // The toast appears only when at least one target was chosen. The dialog is dismissed
            // either way.
            if (followDataItems.size() > 0) {
                ToastAlert.showShortForNewOa("转发成功");
            }
            if (currentTDialog != null) {
                currentTDialog.dismiss();
            }
        } else if ("IM_SEND_MESSAGE".equals(typeStr)) {
            // Forwards forwardMessageContent, the content of the last long-pressed message, to
            // each chosen contact or group.
            List<FollowDataResponse.FollowDataItem> followDataItems = (List<FollowDataResponse.FollowDataItem>) eventBusMsg.getObject();
            User userInfo = BeanManager.getInstance().getUserInfo();
            for (final FollowDataResponse.FollowDataItem followDataItem : followDataItems) {
                String targetId;
                if (followDataItem.isGroupData) {
                    targetId = followDataItem.groupId + "";
                } else {
                    targetId = followDataItem.userId + "";
                }
                Message mMessage;
                if (followDataItem.isGroupData) {
                    mMessage = Message.obtain(targetId, ConversationType.GROUP, forwardMessageContent);
                } else {
                    mMessage = Message.obtain(targetId, ConversationType.PRIVATE, forwardMessageContent);
                }
                // Chooses the push summary by content type: text sends its own body, a file gets a
                // prefix plus its name, images and GIFs share one placeholder, voice has its own,
                // and any other type gets a generic notice.
                String extra = "[图片]";
                if (forwardMessageContent instanceof TextMessage) {
                    extra = ((TextMessage) forwardMessageContent).getContent();
                } else if (forwardMessageContent instanceof ImageMessage) {
                    extra = "[图片]";
                } else if (forwardMessageContent instanceof GIFMessage) {
                    extra = "[图片]";
                } else if (forwardMessageContent instanceof VoiceMessage) {
                    extra = "[语音]";
                } else if (forwardMessageContent instanceof FileMessage) {
                    extra = "[文件]" + ((FileMessage) forwardMessageContent).getName();
                } else {
                    extra = "您收到一条消息";
                }
                final String finalTargetId = targetId;
                // A GIF is not re-sent from its remote URL. Glide downloads it into its cache on a
                // new thread, because future.get blocks, and a new GIFMessage built from the local
                // file Uri is sent.
                if (forwardMessageContent instanceof GIFMessage) {
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            FutureTarget<File> future = Glide.with(ConversationActivity.this)
                                .load(((GIFMessage) forwardMessageContent).getMediaUrl().toString())
                                .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                            try {
                                File cacheFile = future.get();
                                // Builds a fresh GIF content from the cached file instead of
                                // reusing the forwarded object; mMessage is not used on this
                                // branch.
                                GIFMessage gifMessage = GIFMessage.obtain(Uri.fromFile(cacheFile));
                                ConversationType mType;
                                if (followDataItem.isGroupData) {
                                    mType = ConversationType.GROUP;
                                } else {
                                    mType = ConversationType.PRIVATE;
                                }
                                Message message = Message.obtain(finalTargetId, mType, gifMessage);
                                RongIM.getInstance().sendImageMessage(message, "[表情]", "[表情]", new RongIMClient.SendImageMessageCallback() {
                                    @Override
                                    public void onAttached(Message message) {

                                    }

                                    @Override
                                    public void onError(Message message, RongIMClient.ErrorCode code) {

                                    }

                                    @Override
                                    public void onSuccess(Message message) {

                                    }

                                    @Override
                                    public void onProgress(Message message, int progress) {

                                    }
                                });

                            } catch (InterruptedException | ExecutionException e) {
                                e.printStackTrace();
                            }

                        }
                    }).start();


                } else {
                    // Every other type reuses the same content object, wrapped in a new Message
                    // for each target.
                    RongIM.getInstance().sendMessage(mMessage, extra, extra, new IRongCallback.ISendMessageCallback() {
                        @Override
                        public void onAttached(Message message) {

                        }

                        @Override
                        public void onSuccess(Message message) {

                        }

                        @Override
                        public void onError(Message message, RongIMClient.ErrorCode errorCode) {

                        }
                    });
                }
            }
            if (followDataItems.size() > 0) {
                ToastAlert.showShortForNewOa("转发成功");
            }
            if (currentTDialog != null) {
                currentTDialog.dismiss();
            }
        } else if ("IM_SEND_MESSAGE_FOR_COMBINE".equals(typeStr)) {//合并转发
            // The last list element is not a target. It is removed and its sex field carries the
            // forward type. Example: [A, B, marker] sends to A and B with forwardType =
            // marker.sex. The removal changes the list the event carries.
            final List<FollowDataResponse.FollowDataItem> followDataItems =
                (List<FollowDataResponse.FollowDataItem>) eventBusMsg.getObject();
            FollowDataResponse.FollowDataItem mItem = followDataItems.remove(followDataItems.size() - 1);
            List<Conversation> conversationList = new ArrayList<Conversation>();
            for (FollowDataResponse.FollowDataItem followDataItem : followDataItems) {
                Conversation mConversation = new Conversation();
                String targetId;
                if (followDataItem.isGroupData) {
                    targetId = followDataItem.groupId + "";
                } else {
                    targetId = followDataItem.userId + "";
                }
                // Only the target id and type are filled in; ForwardManager receives these bare
                // Conversation objects.
                mConversation.setTargetId(targetId);
                if (followDataItem.isGroupData) {
                    mConversation.setConversationType(ConversationType.GROUP);
                } else {
                    mConversation.setConversationType(ConversationType.PRIVATE);
                }
                conversationList.add(mConversation);
            }
            // Forwards the messages checked in multi-select mode; forwardMessage reads them from
            // the fragment.
            forwardMessage(mItem.sex, conversationList);
        } else if ("METTING_DETAILS".equals(typeStr)) {
            // Only stores the meeting, so that a later SEND_ADD_METTING_REQUEST_OK can build
            // invites from it.
            this.meetingEntity = (MeetingEntity) eventBusMsg.getObject();
        } else if ("ENTER_METTING".equals(typeStr)) {
            this.meetingEntity = (MeetingEntity) eventBusMsg.getObject();
            // Stores the meeting and starts the join chain at once.
            enterMeetIngAction(meetingEntity);
        } else if (typeStr.equals("LONG_CLICK_ACTION_TEXT")) {
            // The event object is the message view; onMessageLongClick tags it with its Message
            // under tag_object, and the menu builders read that tag.
            actionText((View) eventBusMsg.getObject());
        } else if (typeStr.equals("LONG_CLICK_ACTION")) {
            actionNoText((View) eventBusMsg.getObject());
        } else if (typeStr.equals("DIALOG_SHOW")) {
            showLoadingDialog();
        } else if (typeStr.equals("DIALOG_DISMISS")) {
            dismissLoadingDialog();
        } else if (typeStr.equals("UP_DATA_POSITION")) {
            // The event's sign is a y position in window coordinates that listToScroll should
            // bring into view.
            listToScroll(eventBusMsg.getSign());
        } else if (typeStr.equals("UP_DATA_POSITION")) {
            listToScroll(eventBusMsg.getSign());
        } else if (typeStr.equals("HAVE_CALL_ALL_PEOPLE")) {
            // Refreshes the notice in update mode, which changes the banner only if it is already
            // showing.
            if (mConversationType == ConversationType.GROUP) {
                getCurrentGroupNotice(true);
            }
        } else if (typeStr.equals("HAVE_CALL_ALL_PEOPLE")) {
            if (mConversationType == ConversationType.GROUP) {
                getCurrentGroupNotice(true);
            }
        } else if (typeStr.equals("DELETE_CALL")) {
            if (mConversationType == ConversationType.GROUP) {
                // Removes the last character of the current input in group chats.
                final String oldContent = EditTextUtils.getHaveValueForEditText(mEditText).value;
                String newContent = oldContent.substring(0, oldContent.length() - 1);
                mEditText.setText(newContent);
            }
        } else if (typeStr.equals("SETTING_BU")) {
            // The message has the form "buId&&buName". Example: "12&&East" gives buId "12" and
            // BuName "East". With fewer than two parts nothing is sent.
            String tp = eventBusMsg.getMsgInfo();
            String[] bus = tp.split("&&");
            if (bus.length > 1) {
                NewOaCompanyReApply newOaCompanyReApply = new NewOaCompanyReApply();
                newOaCompanyReApply.buId = bus[0];
                newOaCompanyReApply.BuName = bus[1];
                newOaCompanyReApply.officialAccountId = mTargetId;
                newOaCompanyReApply.staffId = BeanManager.getInstance().getUserInfo().userId;
                // On success the staff info is reloaded so that updateUserInfo relabels buSetting.
                // On failure a toast asks the user to set the region again.
                buService.fixBuData(newOaCompanyReApply, new BuService.IBuListListener() {
                    @Override
                    public void getDataSuccess(List<BuService.BuEntity> entity) {
                        updateUserInfo();
                    }

                    @Override
                    public void getDataFailure(NetError netError) {
                        ToastAlert.showShort("设置地区失败,请点击重新设置");
                    }
                });
            }
        }


    }

    /**
     * Downloads the image on a new thread, because Glide's future.get blocks, then sends the
     * cached file through the File overload.
     */
    private void sendImgMessage(final Context context, final String url) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                FutureTarget<File> future = Glide.with(context)
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);
                try {
                    File cacheFile = future.get();
                    sendImgMessage(cacheFile, url);
                } catch (InterruptedException | ExecutionException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    /**
     * Chooses the message type by whether the URL contains ".gif", not by the file's content. Both
     * branches send to the static current conversation and ignore every callback.
     */
    private void sendImgMessage(File file, String url) {
        final Uri uri = Uri.fromFile(file);
        if (url.contains(".gif")) {
            final GIFMessage gifMsg = GIFMessage.obtain(uri);
            Message mMessage;
            // Uses the static target and type, so the message goes to the conversation most
            // recently opened by any instance.
            mMessage = Message.obtain(CURRENT_TARGETID, CURRENT_CONVERSATION_TYPE, gifMsg);
            RongIM.getInstance().sendImageMessage(mMessage, "[表情]", "[表情]", new RongIMClient.SendImageMessageCallback() {

                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode code) {

                }

                @Override
                public void onSuccess(Message message) {
                }

                @Override
                public void onProgress(Message message, int progress) {

                }
            });
        } else {
            // The same local Uri serves as both thumbnail and full image.
            final ImageMessage imgMsg = ImageMessage.obtain(uri, uri);
            Message mMessage = Message.obtain(CURRENT_TARGETID, CURRENT_CONVERSATION_TYPE, imgMsg);
            RongIM.getInstance().sendImageMessage(mMessage, "[表情]", "[表情]", new RongIMClient.SendImageMessageCallback() {

                @Override
                public void onAttached(Message message) {

                }

                @Override
                public void onError(Message message, RongIMClient.ErrorCode code) {

                }

                @Override
                public void onSuccess(Message message) {
                }

                @Override
                public void onProgress(Message message, int progress) {

                }
            });
        }
    }

    /***
     * 转发消息
     *
     * @param conversationList list转发
     */
    private void forwardMessage(final int forwardType, final List<Conversation> conversationList) {
        // Does nothing for a null or empty target list. Otherwise it collects the ids of the
        // messages checked in multi-select, gives ForwardManager both the ids and the message
        // objects, and then leaves multi-select mode.
        if (conversationList != null && conversationList.size() > 0) {
            List<Message> messages = conversationFragment.getCheckedMessages();
            List<Integer> mList = new ArrayList<Integer>();
            for (Message message : messages) {
                mList.add(message.getMessageId());
            }
            ForwardManager.getInstance().forwardMessages(ConversationActivity.this, forwardType, conversationList, mList, conversationFragment.getCheckedMessages());
            // Leaving multi-select triggers onHiddenMoreActionLayout, if that listener was set,
            // which restores the header.
            conversationFragment.resetMoreActionState();
        }
    }

    /**
     * The list view, captured from the fragment's onScroll callback. listToScroll does nothing
     * while it is still null.
     */
    private AbsListView absListView;

    /***
     * 从哪儿往下滚
     *
     * @param y
     */
    private void listToScroll(final int y) {
        // Scrolls only when y lies below the list's bottom edge, by the gap plus a 10 px margin
        // over 1 second. Example: list bottom 1400 and y 1560 give a scroll of 170 px. Positions
        // above the bottom cause no scroll.
        scrollHeight = 0;
        if (absListView != null) {
            int[] position = new int[2];
            absListView.getLocationInWindow(position);
            int listViewBottomY = position[1] + absListView.getMeasuredHeight();
            if (y > listViewBottomY) {
                scrollHeight = y - listViewBottomY + 10;
                TimerTask mTimerTask = new TimerTask() {
                    @Override
                    public void run() {
                        absListView.smoothScrollBy(scrollHeight, 1000);
                    }
                };
                // A new Timer is made on each call, and the scroll starts after 500 ms on that
                // Timer's thread.
                Timer mTimer = new Timer();
                mTimer.schedule(mTimerTask, 500);
            }
        }
    }

    //获取个性签名
    private void getPersonalSignature() {
        // A target id that does not parse as a long, or any other exception before the request,
        // hides the signature banner. A non-empty result shows it with a fade-in, shortened to 30
        // characters with an expand link.
        try {
            AddressRequest addressRequest = new AddressRequest();
            addressRequest.id = Long.parseLong(mTargetId);
            showLoadingDialog();
            Call call =
                ServiceFactory.getInstance().getIehrService().getPersonalSignatureByStaffId(addressRequest);
            ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
                @Override
                public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {
                    dismissLoadingDialog();
                    DataIsStringResponse dataIsStringResponse = (DataIsStringResponse) t;
                    if ((dataIsStringResponse.data != null) && (!"".equals(dataIsStringResponse.data))) {
                        conversationViewholder.personalSighRl.setVisibility(View.VISIBLE);
                        Animation ani = AnimationUtils.loadAnimation(ConversationActivity.this,
                            R.anim.fade_in_slow);
                        conversationViewholder.personalSighRl.setAnimation(ani);
                        // The null flag puts setMoreOrLess in expand mode: tapping the suffix
                        // shows the full signature instead of opening another screen.
                        setMoreOrLess(conversationViewholder.personSignContentTv, 30, dataIsStringResponse.data, null);
                    } else {
                        conversationViewholder.personalSighRl.setVisibility(View.GONE);

                    }
                }

                @Override
                public void onFailure(NetError error, Call apiCall) {
                    dismissLoadingDialog();
                    conversationViewholder.personalSighRl.setVisibility(View.GONE);
                    // A failed request hides the banner and shows the server's message.
                    ToastAlert.showShort(error.getmServerMessage());
                }
            });
        } catch (Exception e) {
            conversationViewholder.personalSighRl.setVisibility(View.GONE);
        }
    }

    private void getWelConmeMessage() {
        // Same request pattern as getPersonalSignature, but it fills the shared tips banner with
        // the welcome icon and title.
        try {
            AddressRequest addressRequest = new AddressRequest();
            long id = Long.parseLong(mTargetId);
            addressRequest.id = id;
            showLoadingDialog();
            Call call =
                ServiceFactory.getInstance().getIehrService().getWelConmeMessage(addressRequest);
            ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
                @Override
                public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {
                    dismissLoadingDialog();
                    DataIsStringResponse dataIsStringResponse = (DataIsStringResponse) t;
                    if ((dataIsStringResponse.data != null) && (!"".equals(dataIsStringResponse.data))) {
                        conversationViewholder.tipsRl.setVisibility(View.VISIBLE);
                        conversationViewholder.noticeIv.setBackgroundResource(R.drawable.icon_hyy);
                        conversationViewholder.tipsTitleTv.setText("欢迎语");
                        Animation ani = AnimationUtils.loadAnimation(ConversationActivity.this,
                            R.anim.fade_in_slow);
                        conversationViewholder.tipsRl.setAnimation(ani);
                        // A limit of 1000 characters means most welcome texts are shown in full
                        // without a suffix.
                        setMoreOrLess(conversationViewholder.tipsContentTv, 1000, dataIsStringResponse.data, null);
                    } else {
                        conversationViewholder.tipsRl.setVisibility(View.GONE);
                    }
                }

                @Override
                public void onFailure(NetError error, Call apiCall) {
                    dismissLoadingDialog();
                    conversationViewholder.tipsRl.setVisibility(View.GONE);
                    ToastAlert.showShort(error.getmServerMessage());
                }
            });
        } catch (Exception e) {
            conversationViewholder.tipsRl.setVisibility(View.GONE);
        }
    }

    /**
     * Tolerates a popup that was never created or whose window is missing.
     */
    private void bubblePopupDismiss() {
        //消失掉长按聊天消息的气泡
        if (this.bubblePopup != null && this.bubblePopup.getmPopupWindow() != null) {
            this.bubblePopup.getmPopupWindow().dismiss();

        }
    }

    /**
     * 没有文字类型的长按
     */
    private void actionNoText(View v) {
        // Key codes: 0 copy, 1 forward, 2 delete, 3 recall, 4 multi-select, 5 favourite, 6 share,
        // 7 to text. The order of the adds is the order of the bubble items.
        List<Integer> menuKey = new ArrayList<>();
        //（复制、转发、删除、撤回、多选、收藏）
        Message mMessage = (Message) v.getTag(R.id.tag_object);
        boolean isImage = false;
        //消息类型
        if (mMessage.getContent() instanceof ImageMessage) {
            isImage = true;
        }
        //语音可转文字
        if (mMessage.getContent() instanceof VoiceMessage) {
            // Voice gets "to text" first in every conversation type, and voice never gets forward
            // (1).
            menuKey.add(7);
        }
        // In private chats, recall (3) appears only for the user's own message sent within 120000
        // ms. Example: own image sent 90 s ago gives [1, 2, 3, 6, 4]; the same image after 150 s
        // gives [1, 2, 6, 4].
        if (mConversationType == ConversationType.PRIVATE) {
            final long time = mMessage.getSentTime();
            if (TimeUtils.getCurrentTimeMillisLong() - time <= 120000
                && mMessage.getMessageDirection().getValue() == Message.MessageDirection.SEND.getValue()) {
                //表情可收藏
                if (mMessage.getContent() instanceof GIFMessage) {
                    menuKey.add(5);
                }
                //语音去掉转发
                if (mMessage.getContent() instanceof VoiceMessage) {
                } else {
                    menuKey.add(1);
                }
                menuKey.add(2);
                menuKey.add(3);//撤回
                //图片可分享
                if (isImage) {
                    menuKey.add(6);//分享
                }
                menuKey.add(4);
            } else {
                //表情可收藏
                if (mMessage.getContent() instanceof GIFMessage) {
                    menuKey.add(5);
                }
                //语音去掉转发
                if (mMessage.getContent() instanceof VoiceMessage) {
                } else {
                    menuKey.add(1);
                }
                menuKey.add(2);
                //图片可分享
                if (isImage) {
                    menuKey.add(6);//分享
                }
                menuKey.add(4);
            }

        } else if (mConversationType == ConversationType.GROUP) {
            if (isCanCallBack) {
                //表情可收藏
                if (mMessage.getContent() instanceof GIFMessage) {
                    menuKey.add(5);
                }
                //语音去掉转发
                if (mMessage.getContent() instanceof VoiceMessage) {
                } else {
                    menuKey.add(1);
                }
                menuKey.add(2);
                menuKey.add(3);//撤回
                //图片可分享
                if (isImage) {
                    menuKey.add(6);//分享
                }
                menuKey.add(4);
            } else {
                final long time = mMessage.getSentTime();
                if (TimeUtils.getCurrentTimeMillisLong() - time <= 120000
                    && mMessage.getMessageDirection().getValue() == Message.MessageDirection.SEND.getValue()) {
                    //表情可收藏
                    if (mMessage.getContent() instanceof GIFMessage) {
                        menuKey.add(5);
                    }
                    //语音去掉转发
                    if (mMessage.getContent() instanceof VoiceMessage) {
                    } else {
                        menuKey.add(1);
                    }
                    menuKey.add(2);
                    menuKey.add(3);//撤回
                    //图片可分享
                    if (isImage) {
                        menuKey.add(6);//分享
                    }
                    menuKey.add(4);
                } else {
                    //表情可收藏
                    if (mMessage.getContent() instanceof GIFMessage) {
                        menuKey.add(5);
                    }
                    //语音去掉转发
                    if (mMessage.getContent() instanceof VoiceMessage) {
                    } else {
                        menuKey.add(1);
                    }
                    menuKey.add(2);
                    //图片可分享
                    if (isImage) {
                        menuKey.add(6);//分享
                    }
                    menuKey.add(4);
                }
            }
        } else {
            // Any other conversation type gets only delete. A voice message there therefore shows
            // [7, 2].
            menuKey.add(2);
        }
        // The list goes to the popup builder even when the message offers only one action.
        longClickShowDialog(mContext, v, menuKey, mMessage);
    }

    /**
     * 有文字类型的长按
     */
    private void actionText(View v) {
        // Same rules as actionNoText but for text, where copy (0) always comes first and no
        // type-specific keys exist. Example: own text sent 30 s ago in a private chat gives [0, 1,
        // 2, 3, 4].
        List<Integer> menuKey = new ArrayList<>();
        //（复制、转发、删除、撤回、多选、收藏）
        Message mMessage = (Message) v.getTag(R.id.tag_object);
        if (mConversationType == ConversationType.PRIVATE) {
            final long time = mMessage.getSentTime();
            if (TimeUtils.getCurrentTimeMillisLong() - time <= 120000
                && mMessage.getMessageDirection().getValue() == Message.MessageDirection.SEND.getValue()) {
                menuKey.add(0);
                menuKey.add(1);
                menuKey.add(2);
                menuKey.add(3);//撤回
                menuKey.add(4);
            } else {
                menuKey.add(0);
                menuKey.add(1);
                menuKey.add(2);
                menuKey.add(4);
            }
        } else if (mConversationType == ConversationType.GROUP) {
            if (isCanCallBack) {
                menuKey.add(0);
                menuKey.add(1);
                menuKey.add(2);
                menuKey.add(3);//撤回
                menuKey.add(4);
            } else {
                final long time = mMessage.getSentTime();
                if (TimeUtils.getCurrentTimeMillisLong() - time <= 120000
                    && mMessage.getMessageDirection().getValue() == Message.MessageDirection.SEND.getValue()) {
                    menuKey.add(0);
                    menuKey.add(1);
                    menuKey.add(2);
                    menuKey.add(3);//撤回
                    menuKey.add(4);
                } else {
                    menuKey.add(0);
                    menuKey.add(1);
                    menuKey.add(2);
                    menuKey.add(4);
                }
            }
        } else if (mConversationType == ConversationType.PUBLIC_SERVICE
            || mConversationType == ConversationType.APP_PUBLIC_SERVICE) {
            // Public-service chats allow only delete. Types that none of these branches name, such
            // as discussion, leave the list empty, and an empty popup is shown.
            menuKey.add(2);
        }
        longClickShowDialog(mContext, v, menuKey, mMessage);
    }

    /**
     * 复制到系统剪切板
     */
    private void copyMessage(String msg) {
        // Puts the text on the system clipboard as plain text with the label "copy".
        ClipboardManager clipboardManager = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clipData = ClipData.newPlainText("copy", msg);
        clipboardManager.setPrimaryClip(clipData);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The Uri is read first, so that the type, target id and statics are set before
        // super.onCreate and initControl run.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Clears cached voice-to-text results, so texts converted during an earlier visit are not
        // kept.
        SharedPreferencesUtil.getNewIntance().saveString(VOICE_TO_TXT_FLAG, null);
        initControl();
    }

    /**
     * Y of the last ACTION_DOWN, used to measure vertical drag distance.
     */
    private float downY;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Any touch-down anywhere on the screen closes the long-press bubble before the event is
        // dispatched.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            //消失掉长按聊天消息的气泡
            bubblePopupDismiss();
        }
        float currentY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = currentY;
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // 这里做了下判断，当手指滑动为上和下的时候做伸缩动画，当手指左右滑动的时候，不出现动画
                if (Math.abs((currentY - downY)) > 20 && downY > DensityUtil.dip2px(this, 44)) {
                    // During the first 2 seconds vertical moves leave the banners alone, so they
                    // cannot vanish right after opening.
                    if (!isFristInTo) {
                        if ((conversationViewholder.tipsRl != null) && conversationViewholder.tipsRl.getVisibility() == View.VISIBLE) {
                            conversationViewholder.tipsRl.setVisibility(View.GONE);
                            conversationViewholder.tipsRl.setAnimation(ani);
                        }
                        if ((conversationViewholder.personalSighRl != null) && conversationViewholder.personalSighRl.getVisibility() == View.VISIBLE) {
                            conversationViewholder.personalSighRl.setVisibility(View.GONE);
                            conversationViewholder.personalSighRl.setAnimation(ani);

                        }
                    }

                }
                break;
        }
        // The event is always passed on, so hiding banners never consumes a touch.
        return super.dispatchTouchEvent(event);
    }

    private void initControl() {
        // Helpers are created first, because the callbacks set up below call into buService and
        // the presenters.
        buService = new BuService();
        workPresenter = new WorkPresenter(this);
        ani = AnimationUtils.loadAnimation(ConversationActivity.this,
            R.anim.fade_out_slow);
        videoMeetingManagePresenter = new VideoMeetingManagePresenter(this);
        //判断是不是管理员
        if (mConversationType != null && mConversationType == ConversationType.GROUP) {
            try {
                // The result comes back in userIdentityOfGroupSuccess. A target id that does not
                // parse as a long is caught here, which also skips the notice request.
                conversationPresenter.userIdentityOfGroup(Long.valueOf(mTargetId));
                // Fetches the notice in display mode so that the banner is shown if a notice
                // exists.
                getCurrentGroupNotice(false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        //获取个性签名
        if (mConversationType != null && (mConversationType == ConversationType.PRIVATE)) {
            // The close icon hides the signature banner with a fade-out.
            conversationViewholder.rightIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    conversationViewholder.personalSighRl.setVisibility(View.GONE);
                    Animation ani = AnimationUtils.loadAnimation(ConversationActivity.this,
                        R.anim.fade_out_slow);
                    conversationViewholder.personalSighRl.setAnimation(ani);
                }
            });
            getPersonalSignature();
        }

        //获取欢迎语
        if (mConversationType != null && ((mConversationType == ConversationType.APP_PUBLIC_SERVICE) || (mConversationType == ConversationType.PUBLIC_SERVICE))) {
            // The welcome text is fetched here and again in the delayed setup below.
            getWelConmeMessage();
            RongHelper.setConversationData(mTargetId, this);
            // Posts a read event for this public account on entry; onDestroy posts it again on
            // exit.
            EventBus.getDefault().post(new EventBusEntity("ESB_SEND_MSG_READ", mTargetId));
        }
        conversationViewholder.closeIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                conversationViewholder.tipsRl.setVisibility(View.GONE);
                Animation ani = AnimationUtils.loadAnimation(ConversationActivity.this,
                    R.anim.fade_out_slow);
                conversationViewholder.tipsRl.setAnimation(ani);
            }
        });
        // The field is typed as the SDK fragment but holds this subclass, so the later casts to
        // CustomConversationFragment hold.
        conversationFragment = new CustomConversationFragment();
        ((CustomConversationFragment) conversationFragment).setImActionListener(new CustomConversationFragment.IMActionListener() {
            @Override
            public void onReadReceiptStateClick(Message message) {
                // Opens the read-detail screen with the map of users who sent read receipts. The
                // target id has to parse as a long group id.
                final HashMap<String, Long> statusMap = message.getReadReceiptInfo().getRespondUserIdList();
                Intent intent = new Intent(mContext, ReadMessageDetailActivity.class);
                intent.putExtra("groupId", Long.parseLong(mTargetId));
                intent.putExtra("hashMap", statusMap);
                intent.putExtra("message", message);
                mContext.startActivity(intent);
            }

            @Override
            public void onScroll(AbsListView view) {
                // Keeps the latest list view for listToScroll.
                absListView = view;
            }

            @Override
            public void onMenuClick(int rootPos, int subPos) {
                // Only the top-level index is used: an item with a URL opens the web view, and an
                // item without one opens the personnel dynamics screen. Nothing happens before the
                // menu list has loaded.
                if (menuEntities != null) {
                    BuService.MenuEntity menuEntity = menuEntities.get(rootPos);
                    if (menuEntity.url != null && !"".equals(menuEntity.url)) {
                        Intent intent = new Intent(mContext, NewOaWebViewForRongYunActivity.class);
                        intent.putExtra("url", menuEntity.url);
                        mContext.startActivity(intent);
                    } else {
                        Intent intent = new Intent(mContext, PersonnelDynamicsActivity.class);
                        mContext.startActivity(intent);
                    }
                }
            }

            @Override
            public void setCallAllTextMessage(View v, String message) {

            }
        });
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss avoids an exception if the state was already saved. The commit
        // is asynchronous, which is why the view lookups wait for the delayed post.
        mFragmentTransaction.add(R.id.conversation, conversationFragment).commitAllowingStateLoss();
        // Registers this activity with the SDK so that the portrait and message click callbacks
        // below reach it.
        RongIM.getInstance().setConversationClickListener(this);
        ScreenShotHelper.getInstance().init(this);
        // Write-storage permission is requested at once with a rationale. Granting starts the
        // screenshot listener, which init has just prepared. Denying shows a toast and closes the
        // screen.
        PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .doOnProhibited(new PermissionProhibitedListener() {
                @Override
                public void onProhibited(String permissionName) {

                }
            })
            .showRationaleBeforeRequest("聊天功能需要获取该权限")
            .perform(this, new RequestPermissionCallback() {
                @Override
                public void onGranted() {
                    ScreenShotHelper.getInstance().startListener();
                }

                @Override
                public void onDenied() {
                    ToastAlert.showLong(mContext, "如需使用，请前往设置打开读写手机存储权限");
                    finish();
                }
            });

        /****延迟加载扩展栏和欢迎语***/
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    AutoRefreshListView autoRefreshListView = (AutoRefreshListView)
                        conversationFragment.getView().findViewById(R.id.rc_list);
                    mRongExtension = (RongExtension) conversationFragment.getView().findViewById(R.id.rc_extension);
                    mEditText = mRongExtension.getInputEditText();
                    HorizontalScrollView clickHeadHs = (HorizontalScrollView)
                        conversationFragment.getView().findViewById(R.id.click_head_hs);
                    //特定公众号显示顶部快捷入口并设置监听
                    if (mTargetId.equals("1234567") || mTargetId.equals("123456782")) {
                        buSetting = (TextView)
                            conversationFragment.getView().findViewById(R.id.ext_common_phrases11);
                        findHr = (TextView)
                            conversationFragment.getView().findViewById(R.id.ext_common_phrases22);
                        findFinance = (TextView)
                            conversationFragment.getView().findViewById(R.id.ext_common_phrases33);
                        //进行地区的标志加载
                        updateUserInfo();
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                clickHeadHs.setVisibility(View.VISIBLE);
                                buSetting.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        Intent intent = new Intent(mContext, BuSettingActivity.class);
                                        // The current region name, stored under tag_3 by
                                        // updateUserInfo, lets the settings screen preselect it.
                                        String selectedBuName = (String) v.getTag(R.id.tag_3);
                                        if (selectedBuName != null) {
                                            intent.putExtra("selectedBuName", selectedBuName);
                                        }
                                        mContext.startActivity(intent);
                                    }
                                });
                                findHr.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        findHr();
                                    }
                                });
                                findFinance.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        findFinance();
                                    }
                                });
                            }
                        }, 1000);

                    }
                    /****欢迎语与底部菜单***/
                    if (mConversationType != null && ((mConversationType == ConversationType.APP_PUBLIC_SERVICE) || (mConversationType == ConversationType.PUBLIC_SERVICE))) {
                        // For public accounts, server menu items become input-menu titles in the
                        // same order. The extension menu changes only when at least one item
                        // arrives, and failures are ignored.
                        getWelConmeMessage();
                        final NewOaCompanyReApply newOaCompanyReApply = new NewOaCompanyReApply();
                        newOaCompanyReApply.officialAccountCode = mTargetId;
                        // The staff id for the menu request comes from a different preference
                        // helper under a fixed key, not from the logged-in user bean.
                        newOaCompanyReApply.staffId = com.melnono.oa.common.utils.SharedPreferencesUtil.getNewIntance().readLong("staffId111");
                        buService.menuList(newOaCompanyReApply, new BuService.IMenuListListener() {
                            @Override
                            public void getDataSuccess(List<BuService.MenuEntity> newOaFinanceItems) {
                                menuEntities = newOaFinanceItems;
                                List<InputMenu> menus = new ArrayList<>();
                                for (BuService.MenuEntity menuEntity : newOaFinanceItems) {
                                    InputMenu menu = new InputMenu();
                                    menu.title = menuEntity.name;
                                    menus.add(menu);
                                }
                                if (menus.size() > 0) {
                                    mRongExtension.setInputMenu(menus, true);
                                }
                            }

                            @Override
                            public void getDataFailure(NetError netError) {

                            }
                        });
                        String tempId = mTargetId;
                        // The watermark background is applied only when the helper reports that
                        // this account should show it.
                        RongHelper.watermark(mContext, tempId, new RongHelper.RongHelerShowWatermarkListener() {
                            @Override
                            public void showWatermark(boolean isShowWatermark) {
                                if (isShowWatermark) {
                                    setWaterBg();
                                }
                            }
                        });
                    }
                    // Enables the add button on the emoticon tab bar. Pressing it closes the
                    // bubble, saves the title to the static field, closes this screen and opens
                    // the emoji list screen.
                    mRongExtension.setEmoticonTabBarAddEnable(true);
                    mRongExtension.setEmoticonTabBarAddClickListener(new IEmoticonClickListener() {
                        @Override
                        public void onAddClick(View v) {
                            bubblePopupDismiss();
                            CURRENT_TITLE = title;
                            finish();
                            Intent intent = new Intent(mContext, GetEmojiListActivity.class);
                            startActivity(intent);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, 50);
        // Runs right away, before the delayed setup. Some branches set the title at once and
        // others after an SDK or network callback.
        setActionBarTitle(mConversationType, mTargetId);
        RongMentionManager.getInstance().setMentionedInputListener(new IMentionedInputListener() {
            @Override
            public boolean onMentionedInput(ConversationType conversationType, String targetId) {
                // Typing a mention opens the member picker for this group. Returning true tells
                // the SDK the input was handled, so its own picker is not shown.
                Intent intent = new Intent(mContext, IMSelectFriendForCallOtherActivity.class);
                intent.putExtra("type", IMSelectFriendTypeEnum.INDEX_PERSON);
                intent.putExtra("groupId", Long.valueOf(mTargetId));
                startActivity(intent);
                return true;
            }
        });
        // The ban tip starts hidden, and queryBanStatusSuccess shows it again when needed.
        conversationViewholder.messageTipTv.setVisibility(View.GONE);
        if (mConversationType.equals(ConversationType.GROUP)) {
            // In group chats the ban status is polled on the main thread, first after 10 seconds
            // and then every 120 seconds. onDestroy disposes the subscription.
            mDisposable = Flowable.interval(10, 60 * 2, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {//定时查询禁言状态
                    @Override
                    public void accept(Long aLong) throws Exception {
                        queryBanStaus();
                    }
                });
        }

        // Static SDK registration that routes every received message to onReceived; onDestroy
        // clears it.
        RongIM.setOnReceiveMessageListener(this);
        BuildRelationRequest request = new BuildRelationRequest();
        try {
            // Asks the relation service to link the user with the target id. Ids that do not parse
            // as a long are only logged, so the call is skipped.
            request.toUserId = Long.parseLong(mTargetId);
            BuildRelationService.getInstance().buildRelation(request);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
        // Clears isFristInTo after 2 seconds on a Timer thread, which allows the banners to be
        // hidden by swiping.
        TimerTask mTimerTask1 = new TimerTask() {
            @Override
            public void run() {
                isFristInTo = false;
            }
        };
        Timer mTimer1 = new Timer();
        mTimer1.schedule(mTimerTask1, 2000);
    }


    private void setObject(boolean isHaveWaterBg) {
        // Keeps a JSON array of {key: targetId, value: flag} objects in preferences. An existing
        // entry for the same key is not replaced; a new one is appended.
        String showWaterBg = SharedPreferencesUtil.getNewIntance().readString("showWaterBg");

        if (StringUtils.isHaveStringValue(showWaterBg)) {
            JSONArray jsonArray = null;
            try {
                jsonArray = new JSONArray(showWaterBg);
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("key", mTargetId);
                jsonObject.put("value", isHaveWaterBg);
                jsonArray.put(jsonObject);
                SharedPreferencesUtil.getNewIntance().saveString("showWaterBg", jsonArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }

        } else {
            try {
                JSONObject jsonObject = new JSONObject();
                jsonObject.put("key", mTargetId);
                jsonObject.put("value", isHaveWaterBg);
                JSONArray jsonArray = new JSONArray();
                jsonArray.put(jsonObject);
                SharedPreferencesUtil.getNewIntance().saveString("showWaterBg", jsonArray.toString());
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

    }


    /***
     * 设置水印背景
     */
    private void setWaterBg() {
        // Each watermark line repeats the staff number and name, or the current minute, three
        // times so that the pattern fills the width. Example: "  A  B      A  B      A  B" for
        // staff number A and name B.
        String name = BeanManager.getInstance().getUserInfo().staffNo + "  " + BeanManager.getInstance().getUserInfo().userName;
        List<String> textList = new ArrayList<>();
        String name0 = "  " + name + "      " + name + "      " + name;


        String name1 = "  " + formatTime2.format(new Date(System.currentTimeMillis())) + "      " + formatTime2.format(new Date(System.currentTimeMillis())) + "      " + formatTime2.format(new Date(System.currentTimeMillis()));
        textList.add(name0);
        textList.add(name1);

        // The -30 and 18 are passed as they stand to the watermark drawable's constructor.
        WaterMarkBg waterMarkBg = new WaterMarkBg(mContext, textList, -30, 18);
        // Applies the drawable as the background of the fragment's message list only if that list
        // view is found. The fragment's view itself has to exist.
        if (conversationFragment.getView().findViewById(R.id.rc_list) != null) {
            conversationFragment.getView().findViewById(R.id.rc_list).setBackground(waterMarkBg);
        }
    }

    /***
     * 通知消息设为已读
     */
    public void setMessageRead(String mid, String targetid) {
        // Marks the public account's messages as read for the current user, with the account code
        // set to targetid. The mid argument does not enter the request, and the result callback is
        // null.
        final NewOaCompanyReApply apply = new NewOaCompanyReApply();
        apply.staffId = BeanManager.getInstance().getUserInfo().userId;
        apply.officialAccountCode = targetid;
        workPresenter.readByStaffId(apply, null);
    }

    private void findFinance() {
        NewOaCompanyReApply newOaCompanyReApply = new NewOaCompanyReApply();
        newOaCompanyReApply.officialAccountCode = mTargetId;
        newOaCompanyReApply.staffId = BeanManager.getInstance().getUserInfo().userId;
        // The result of the salary lookup is ignored in both callbacks.
        buService.findSalary(newOaCompanyReApply, new BuService.IBuListListener() {
            @Override
            public void getDataSuccess(List<BuService.BuEntity> entity) {

            }

            @Override
            public void getDataFailure(NetError netError) {

            }
        });
    }

    private void findHr() {
        NewOaCompanyReApply newOaCompanyReApply = new NewOaCompanyReApply();
        newOaCompanyReApply.officialAccountCode = mTargetId;
        newOaCompanyReApply.staffId = BeanManager.getInstance().getUserInfo().userId;
        // The result of the HR lookup is ignored in both callbacks.
        buService.findHr(newOaCompanyReApply, new BuService.IBuListListener() {
            @Override
            public void getDataSuccess(List<BuService.BuEntity> entity) {

            }

            @Override
            public void getDataFailure(NetError netError) {

            }
        });
    }


    private void updateUserInfo() {
        // Reloads staff info, then labels buSetting from the refreshed buName. buSetting must
        // already be assigned, which happens only for the two special public-account ids.
        new StaffInfoService().updateStaffInfoService(new IStaffInfoListener() {

            @Override
            public void staffInfoListenerSuccess() {
                String buName = BeanManager.getInstance().getUserInfo().buName;
                if (buName != null && buName.length() > 0) {
                    buSetting.setTag(R.id.tag_3, buName);
                    // Names longer than 10 characters are cut. Example: "ABCDEFGHIJKL" shows as
                    // "ABCDEFGHIJ...", while the full name stays in the tag. A null or empty name
                    // shows the default label instead.
                    if (buName.length() > 10) {
                        buSetting.setText(buName.substring(0, 10) + "...");
                    } else {
                        buSetting.setText(buName);
                    }
                } else {
                    buSetting.setText("总部 更换地区");
                }
            }

            @Override
            public void staffInfoListenerFailure() {

            }
        });
    }

    public void getCurrentGroupNotice(final boolean isUpData) {
        // The group id must parse as a long, and no catch surrounds this method. With isUpData
        // false the banner is shown; with true it is refreshed only if already visible.
        showLoadingDialog();
        CurrentNoticeRequest request = new CurrentNoticeRequest();
        request.groupId = Long.parseLong(mTargetId);
        Call call =
            ServiceFactory.getInstance().getImService().getCurrentNotice(request);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {
                dismissLoadingDialog();
                CurrentNoticeResponse dataIsStringResponse = (CurrentNoticeResponse) t;
                if (dataIsStringResponse != null && dataIsStringResponse.currentGroupNoticeEntity != null && dataIsStringResponse.currentGroupNoticeEntity.content != null) {
                    if (!isUpData) {
                        conversationViewholder.tipsRl.setVisibility(View.VISIBLE);
                        conversationViewholder.noticeIv.setBackgroundResource(R.drawable.im_notice);
                        conversationViewholder.tipsTitleTv.setText("群公告");
                        Animation ani = AnimationUtils.loadAnimation(ConversationActivity.this,
                            R.anim.fade_in_slow);
                        conversationViewholder.tipsRl.setAnimation(ani);
                        // The non-null "1111" flag makes the "details" suffix open the notice
                        // screen instead of expanding the text in place.
                        setMoreOrLess(conversationViewholder.tipsContentTv, 30, dataIsStringResponse.currentGroupNoticeEntity.content, "1111");
                    } else {
                        if (conversationViewholder.tipsRl.getVisibility() == View.VISIBLE) {
                            conversationViewholder.noticeIv.setBackgroundResource(R.drawable.im_notice);
                            conversationViewholder.tipsTitleTv.setText("群公告");
                            Animation ani = AnimationUtils.loadAnimation(ConversationActivity.this,
                                R.anim.fade_in_slow);
                            conversationViewholder.tipsRl.setAnimation(ani);
                            setMoreOrLess(conversationViewholder.tipsContentTv, 30, dataIsStringResponse.currentGroupNoticeEntity.content, "1111");
                        }
                    }

                } else {
                    // A response without notice content hides the banner in both modes.
                    conversationViewholder.tipsRl.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                dismissLoadingDialog();
                ToastAlert.showShort(error.getmServerMessage());
            }
        });
    }


    /**
     * 设置ActionBar 的title
     *
     * @param mConversationType type
     * @param mTargetId         targetId
     */
    private void setActionBarTitle(ConversationType mConversationType, String mTargetId) {
        // Without a type no title is set. Each known type has its own title source, and any other
        // type falls back to a generic label.
        if (mConversationType == null) {
            return;
        }
        if (mConversationType.equals(ConversationType.PRIVATE)) {
            setPrivateActionBar(mTargetId);
        } else if (mConversationType.equals(ConversationType.GROUP)) {
            refreshGroupName();
        } else if (mConversationType.equals(ConversationType.DISCUSSION)) {
            setDiscussionActionBar(mTargetId);
        } else if (mConversationType.equals(ConversationType.CHATROOM)) {
            setPageTitle(title);
        } else if (mConversationType.equals(ConversationType.SYSTEM)) {
            setPageTitle("系统消息");
        } else if (mConversationType.equals(ConversationType.APP_PUBLIC_SERVICE)) {
            setAppPublicServiceActionBar(mTargetId);
        } else if (mConversationType.equals(ConversationType.PUBLIC_SERVICE)) {
            setPublicServiceActionBar(mTargetId);
        } else if (mConversationType.equals(ConversationType.CUSTOMER_SERVICE)) {
            setPageTitle("意见反馈");
        } else {
            setPageTitle("聊天");
        }
    }


    /**
     * 刷新 群名称
     */
    private void refreshGroupName() {
        // Each refresh appends member ids to groupMembers without clearing it first, and
        // onReceived calls this after every received group message.
        RongCloudHelper.syncGroupInfoProvider(Long.valueOf(mTargetId), new IQueryGroupInfoListener() {
            @Override
            public void queryGroupInfoSuccess(QueryGroupInfoEntity entity) {
                if (entity != null) {
                    //记录群成员id
                    if (entity.imFriendEntityList != null && entity.imFriendEntityList.size() > 0) {
                        for (IMFriendEntity mEntity : entity.imFriendEntityList) {
                            groupMembers.add(mEntity.id + "");
                        }
                    }
                    queryGroupInfoEntity = entity;
                    // Example: group name "Team" with 12 members gives the title "Team(12)".
                    title = queryGroupInfoEntity.groupName + "(" + queryGroupInfoEntity.memberNum + ")";
                    setGroupActionBar(mTargetId);
                    // The second right icon of the header is hidden only after group info loads.
                    mHeadTitleBuilder.getRight2Iv().setVisibility(View.GONE);
                }
            }

            @Override
            public void queryGroupInfoFailure(String errorMsg) {
                // On failure the title already known, such as the one from the launch Uri, is
                // used, or the bare id if it is empty.
                setGroupActionBar(mTargetId);
            }
        });
    }

    private void setPublicServiceActionBar(String targetId) {
        if (targetId == null) {
            return;
        }
        try {
            // Callback errors and thrown exceptions are both ignored, which leaves whatever title
            // was there before.
            RongIM.getInstance().getPublicServiceProfile(Conversation.PublicServiceType.PUBLIC_SERVICE, targetId, new RongIMClient.ResultCallback<PublicServiceProfile>() {
                @Override
                public void onSuccess(PublicServiceProfile publicServiceProfile) {
                    setPageTitle(publicServiceProfile.getName());
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 设置应用链接名称
     *
     * @param targetId targetId
     */
    private void setAppPublicServiceActionBar(String targetId) {
        if (targetId == null) {
            return;
        }
        try {
            RongIM.getInstance().getPublicServiceProfile(Conversation.PublicServiceType.APP_PUBLIC_SERVICE, targetId, new RongIMClient.ResultCallback<PublicServiceProfile>() {
                @Override
                public void onSuccess(PublicServiceProfile publicServiceProfile) {
                    // Unlike the public-service variant, this one checks the profile for null
                    // before reading its name.
                    if (publicServiceProfile != null) {
                        setPageTitle(publicServiceProfile.getName());
                    }
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {

                }
            });
        } catch (Exception e) {
        }
    }

    /**
     * 设置讨论组名等
     *
     * @param mTargetId targetId
     */
    private void setDiscussionActionBar(String mTargetId) {
        if (mTargetId != null) {
            // Any other error leaves the title unchanged. NOT_IN_DISCUSSION shows a notice title
            // and refreshes the options menu.
            RongIM.getInstance().getDiscussion(mTargetId, new RongIMClient.ResultCallback<Discussion>() {
                @Override
                public void onSuccess(Discussion discussion) {
                    setPageTitle(discussion.getName());
                }

                @Override
                public void onError(RongIMClient.ErrorCode errorCode) {
                    if (errorCode.equals(RongIMClient.ErrorCode.NOT_IN_DISCUSSION)) {
                        setPageTitle("不在讨论组中");
                        supportInvalidateOptionsMenu();
                    }
                }
            });
        } else {
            setPageTitle("讨论组");
        }
    }

    /**
     * 私聊时取得对方用户信息，设置ActionBar Title
     *
     * @param mTargetId targetId
     */
    private void setPrivateActionBar(String mTargetId) {
        // An empty title falls back to the raw target id. The text "null" triggers a lookup in the
        // SDK's cached user info, and if nothing is cached the title stays unset.
        if (!TextUtils.isEmpty(title)) {
            if (title.equals("null")) {
                if (!TextUtils.isEmpty(mTargetId)) {
                    UserInfo userInfo = RongUserInfoManager.getInstance().getUserInfo(mTargetId);
                    if (userInfo != null) {
                        setPageTitle(userInfo.getName());
                    }
                }
            } else {
                setPageTitle(title);
            }
        } else {
            setPageTitle(mTargetId);
        }
    }

    /**
     * 判断，如果标题不为空，则显示标题，否则显示群id
     *
     * @param mTargetId targetId
     */
    private void setGroupActionBar(String mTargetId) {
        // An empty group title falls back to the group id.
        if (!TextUtils.isEmpty(title)) {
            setPageTitle(title);
        } else {
            setPageTitle(mTargetId);
        }
    }

    private void getIntentData() {
        // The launch intent must carry a Uri. The path's last segment, upper-cased with Locale.US,
        // names the ConversationType. Example: ".../conversation/private?targetId=7" gives
        // PRIVATE; a segment that names no constant makes valueOf throw.
        Uri uri = getIntent().getData();
        title = uri.getQueryParameter("title");
        mTargetId = uri.getQueryParameter("targetId");
        // 得到会话类型。
        mConversationType = ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
        // Publishes the current conversation to static fields, which sendImgMessage and other code
        // read without an instance.
        CURRENT_CONVERSATION_TYPE = mConversationType;
        CURRENT_TARGETID = mTargetId;
    }

    private void setPageTitle(String str) {
        // Public accounts get a back label, plus an extra right-side action for three specific
        // ids. All other types get the settings icon that opens enterSettingActivity.
        if ((ConversationType.PUBLIC_SERVICE == mConversationType) || (ConversationType.APP_PUBLIC_SERVICE == mConversationType)) {
            if (mTargetId.equals("1234567") || mTargetId.equals("123456782")) {
                mHeadTitleBuilder.setMidtText(str).setLeftText("返回").setRightText("员工手册").setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup callbacks are used by their names as they stand.
                        // onclickStartPrivateChat and onclickStartGroupChat each open the PDF
                        // viewer with a different document after write permission is granted.
                        // onclickAddFriend does nothing, and onclickRest shows a toast.
                        imPdfPopupview = new ImPdfPopupview((Activity) mContext, new ImPdfPopupview.IMChatListPopupviewPopupviewListener() {
                            @Override
                            public void onclickAddFriend() {

                            }

                            @Override
                            public void onclickStartPrivateChat() {

                                PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .doOnProhibited(new PermissionProhibitedListener() {
                                        @Override
                                        public void onProhibited(String permissionName) {
                                            ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                                        }
                                    })
                                    .perform((ConversationActivity) mContext, new RequestPermissionCallback() {
                                        @Override
                                        public void onGranted() {
                                            Intent intent = new Intent(mContext, PdfViewActivity.class);
                                            intent.putExtra("url", "http://oss.example/45221c9659be4738b67607d35d44153b.pdf");
                                            intent.putExtra("title", "《员工手册》");
                                            mContext.startActivity(intent);
                                        }

                                        @Override
                                        public void onDenied() {
                                            ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                                        }
                                    });
                            }

                            @Override
                            public void onclickStartGroupChat() {
                                PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                                    .doOnProhibited(new PermissionProhibitedListener() {
                                        @Override
                                        public void onProhibited(String permissionName) {
                                            ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                                        }
                                    })
                                    .perform((ConversationActivity) mContext, new RequestPermissionCallback() {
                                        @Override
                                        public void onGranted() {
                                            Intent intent = new Intent(mContext, PdfViewActivity.class);
                                            intent.putExtra("url", "http://oss.example/0424aae5631849b6a0ae284dce4a3b64.pdf");
                                            intent.putExtra("title", "附录一:《奖励与惩罚制度》");
                                            mContext.startActivity(intent);
                                        }

                                        @Override
                                        public void onDenied() {
                                            ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                                        }
                                    });
                            }

                            @Override
                            public void onclickRest() {
                                ToastAlert.showShort("正在加紧开发，敬请期待");
                            }
                        });
                        // Anchors the popup under the right-hand title view of the header.
                        imPdfPopupview.showPopupWindow(conversationViewholder.getRootView().findViewById(R.id.common_title_ui_right_title));
                    }
                });
            } else if (mTargetId.equals("123456781")) {
                mHeadTitleBuilder.setMidtText(str).setLeftText("返回").setRightText("设置").setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(mContext, ImSettingActivity.class);
                        mContext.startActivity(intent);
                    }
                });
            } else {
                mHeadTitleBuilder.setMidtText(str).setLeftText("返回");
            }
        } else {
            mHeadTitleBuilder.setMidtText(str).setLeftText("返回").setRightImage(R.drawable.conversition_setting_icon).setRightImageViewListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    enterSettingActivity();
                }
            });

        }
    }

    /**
     * Downloads the document as "name.pdf" into the Download folder after write permission, then
     * opens it. The success callback calls open directly rather than posting to the UI thread.
     */
    private void openPdf(final String name, final String msg) {
        PermissionManager.performWithPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            .doOnProhibited(new PermissionProhibitedListener() {
                @Override
                public void onProhibited(String permissionName) {
                    ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                }
            })
            .perform((ConversationActivity) mContext, new RequestPermissionCallback() {
                @Override
                public void onGranted() {
                    ((ConversationActivity) mContext).showLoadingDialog();
                    // mContext is cast to ConversationActivity to reach the loading dialog, so it
                    // must refer to this activity.
                    FileDownLoadService.INSTANCE.download(name + ".pdf", msg, "Download", new
                        FileDownLoadService.OnDownloadListener() {
                            @Override
                            public void onDownloadSuccess(File file) {
                                ((ConversationActivity) mContext).dismissLoadingDialog();
                                OpenFileUtils.open(file, mContext);
                            }


                            @Override
                            public void onDownloading(int progress) {

                            }

                            @Override
                            public void onDownloadFailed() {
                                ((ConversationActivity) mContext).dismissLoadingDialog();

                            }

                        });
                }

                @Override
                public void onDenied() {
                    ToastAlert.showShort("权限被禁止，请前往设置打开写入权限！");
                }
            });
    }

    /**
     * 启动会话设置页面
     */
    private void enterSettingActivity() {
        if ((ConversationType.PUBLIC_SERVICE == mConversationType) || (ConversationType.APP_PUBLIC_SERVICE == mConversationType)) {
            // Public accounts open the SDK's profile screen instead of a detail screen.
            RongIM.getInstance().startPublicServiceProfile(this, mConversationType, mTargetId);
        } else {
            //返回的是一个FragmentList; UriFragment的集合
            List<Fragment> fragments = getSupportFragmentManager().getFragments();
            //取第一个片段
            UriFragment fragment = (UriFragment) fragments.get(0);
            //通过UriFragment 得到targetId;
            mTargetId = fragment.getUri().getQueryParameter("targetId");
            if (TextUtils.isEmpty(mTargetId)) {
                ToastUtils.showToast(mContext, "讨论组尚未创建成功");
            }
            Intent intent = null;
            if (mConversationType == ConversationType.GROUP) {
                try {
                    // For groups the detail screen opens only later, from getGroupDataByIdSuccess.
                    // A target id that does not parse as a long is only logged.
                    conversationPresenter.getGroupDataById(Long.valueOf(mTargetId));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (mConversationType == ConversationType.PRIVATE) {
                intent = new Intent(this, PrivateChatDetailActivity.class);
                intent.putExtra("conversationType", ConversationType.PRIVATE);
                intent.putExtra("TargetId", mTargetId);
            }
            if (null != intent) {
                // Only private chats reach here with an intent. The detail screen is started with
                // request code 500.
                startActivityForResult(intent, 500);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the receive listener that initControl registered, so messages stop reaching this
        // finished activity.
        RongIM.getInstance().setOnReceiveMessageListener(null);
        // Releases the static emoticon adapter reference, so it does not keep views from this
        // screen.
        MyEmoticon.currentAdapter = null;
        if (isCreate) {
            try {
                // Reverses setMessageItemLongClickAction: the SDK's saved recall action is added
                // back and the custom one removed. This runs only if admin setup happened.
                RongMessageItemLongClickActionManager.getInstance().addMessageItemLongClickAction(recallMessageItemLongClickAction);
                RongMessageItemLongClickActionManager.getInstance().removeMessageItemLongClickAction(messageItemLongClickAction);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mDisposable != null) {
            // Stops the group ban-status polling; the field is set to null afterwards either way.
            mDisposable.dispose();
        }
        mDisposable = null;
        ScreenShotHelper.getInstance().stopListener();
        if (mConversationType != null && ((mConversationType == ConversationType.APP_PUBLIC_SERVICE) || (mConversationType == ConversationType.PUBLIC_SERVICE))) {
            // Posts the same read event as on entry, so the public account's unread count is
            // refreshed when the screen closes.
            EventBus.getDefault().post(new EventBusEntity("ESB_SEND_MSG_READ", mTargetId));
        }

    }

    private Disposable mDisposable;

    //#########融云SDK操作相关监听器 begin###################

    /**
     * 点击用户头像后执行。
     */
    @Override
    public boolean onUserPortraitClick(Context context, ConversationType conversationType, UserInfo userInfo, String targetId) {
        // Portrait taps in public-account chats are consumed and do nothing.
        if (conversationType == ConversationType.APP_PUBLIC_SERVICE
            || conversationType == ConversationType.PUBLIC_SERVICE) {
            return true;
        }
        try {
            Intent intent = new Intent(context, PersonInfoActivity.class);
            FollowDataResponse.FollowDataItem personInfo = new FollowDataResponse.FollowDataItem();
            // Opens the person screen with the portrait's user id parsed as a long. Parse or other
            // errors are only logged, and the tap is still reported as handled.
            personInfo.userId = Long.valueOf(userInfo.getUserId());
            intent.putExtra("personInfo", personInfo);
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return true;
    }

    /**
     * 长按用户头像后执行。
     */
    @Override
    public boolean onUserPortraitLongClick(Context context, ConversationType conversationType, UserInfo userInfo, String targetId) {

        // Returning false lets the SDK apply its default long-press behaviour to portraits.
        return false;
    }

    /**
     * 点击消息内容后执行。
     */
    @Override
    public boolean onMessageClick(Context context, View view, Message message) {
        if (message.getContent() instanceof RichContentMessage) {
            RichContentMessage textMessage = (RichContentMessage) message.getContent();
            if (textMessage.getExtra() != null) {//点击进入会议详情
                // A rich message whose extra has at least two "_"-separated parts is treated as a
                // meeting invite. Part 0 is the meeting id and part 1 replaces picUrl.
                String id_type_theme_name_time[] = textMessage.getExtra().split("_");
                if (id_type_theme_name_time.length > 1) {
                    String id = id_type_theme_name_time[0];
                    picUrl = id_type_theme_name_time[1];
                    meetingDetailService = new MeetingDetailService();
                    MeetingDetailRequest meetingDetailRequest = new MeetingDetailRequest();
                    meetingDetailRequest.id = Long.parseLong(id);
                    // The detail arrives asynchronously and then fills meetingEntity and opens the
                    // dialog. The click is reported as handled right away.
                    meetingDetailService.getMeetingDetail(meetingDetailRequest, new IMeetingDetailListener() {
                        @Override
                        public void getDataSuccess(MeetingEntity entity) {
                            meetingEntity = entity;
                            showNoticeInfoDialog(entity);
                        }

                        @Override
                        public void getDataFilure(String errorMsg) {
                            ToastAlert.showShortForNewOa(errorMsg);
                        }
                    });
                    return true;
                }
            }
        }
        // 特定祝福图片点击后弹出对应的对话框
        if (message.getContent() instanceof ImageMessage) {
            ImageMessage rPSMessage = (ImageMessage) message.getContent();
            if (rPSMessage.getExtra() == null) {
            } else {
                // Only three fixed greeting extras open a dialog, each with its own type number 1
                // to 3. Other extras, or a null extra, fall through and return false.
                switch (rPSMessage.getExtra()) {
                    case "祝你生日快乐":
                        AlertDialogUtils.showShengRiDialog(mContext, 1, false);
                        return true;
                    case "欢迎你加入华图":
                        AlertDialogUtils.showShengRiDialog(mContext, 2, false);
                        return true;
                    case "感谢你的付出":
                        AlertDialogUtils.showShengRiDialog(mContext, 3, false);
                        return true;
                    default:
                        return false;
                }
            }
        }
        // Returning false leaves any other click to the SDK's default handling.
        return false;
    }


    /**
     * Synchronized on the activity. A response code of 0 means the meeting was created and passes
     * the created cell on; any other code passes the server message. The listener may be null.
     */
    public synchronized void addMeetingNew(CreateMeetingRequest createMeetingRequest, final IMeetingCrudListener meetingCrudListener) {
        Call call =
            ServiceFactory.getInstance().getIehrService().addMeetingNew(createMeetingRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {
                CreateMeetingResponse meetingResponse = (CreateMeetingResponse) t;
                if (meetingResponse.code == 0) {
                    //表示会议创建成功
                    if (meetingCrudListener != null) {
                        meetingCrudListener.crudSuccess(meetingResponse.createMeetingCell);
                    }
                } else {
                    if (meetingCrudListener != null) {
                        meetingCrudListener.crudFailure(meetingResponse.msg);
                    }
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (meetingCrudListener != null) {
                    meetingCrudListener.crudFailure(error.getmServerMessage());
                }
            }
        });

    }

    /**
     * 展示详情信息
     */
    public void showNoticeInfoDialog(final MeetingEntity meetingEntity) {
        // The dialog takes 80% of the screen width and 210 dp of height, and closes on outside
        // taps. It is kept in currentTDialog so that event handlers can dismiss it later.
        currentTDialog = new TDialog.Builder(getSupportFragmentManager())
            .setLayoutRes(R.layout.metting_notice_dialog)
            .setScreenWidthAspect(this, 0.8f)
            .setHeight(DensityUtil.dip2px(this, 210))
            .setGravity(Gravity.CENTER)
            .setDimAmount(0.6f)
            .setCancelableOutside(true)
            .setCancelable(true)
            .setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {

                }
            })
            .setOnBindViewListener(new OnBindViewListener() {
                @Override
                public void bindView(BindViewHolder viewHolder) {
                    TextView titleTv = (TextView) viewHolder.getView(R.id.title_tv);
                    TextView startTime = (TextView) viewHolder.getView(R.id.start_time_tv);
                    TextView endTime = (TextView) viewHolder.getView(R.id.end_time_tv);
                    TextView speakMain = (TextView) viewHolder.getView(R.id.main_say_tv);
                    titleTv.setText(meetingEntity.conferenceTheme);
                    startTime.setText(TimeUtils.timeStampToYMDHM(meetingEntity.startTime));
                    endTime.setText(TimeUtils.timeStampToYMDHM(meetingEntity.endTime));
                    // The meeting's speakerMail must not be null, or binding the dialog fails.
                    speakMain.setText(meetingEntity.speakerMail.name);
                }
            })
            .addOnClickListener(R.id.tv_forward, R.id.tv_add)
            .setOnViewClickListener(new OnViewClickListener() {
                @Override
                public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                    int viewId = view.getId();
                    // The forward button refuses meetings past expiredTime. Otherwise it opens the
                    // multi-select staff picker with request code 111, and the
                    // SEND_ADD_METTING_REQUEST_OK branch of handleEventBus later builds invites
                    // from meetingEntity.
                    if (viewId == R.id.tv_forward) {
                        //转发人员
                        List<MeetingEntity.MailEntity> mailEntityList = meetingEntity.mails;
                        User userInfo = BeanManager.getInstance().getUserInfo();
                        String staffNo = userInfo.staffNo;
                        for (MeetingEntity.MailEntity entity : mailEntityList) {
                            if (staffNo.equals(entity.staffNo)) {//当前登录人员
                                break;
                            }
                        }
                        if (System.currentTimeMillis() > meetingEntity.expiredTime) {
                            ToastAlert.showShort("会议已经结束");
                        } else {
                            if (meetingEntity != null && meetingEntity.mails != null) {
                                meetingEntity.mails.size();
                            }
                            Intent intent = new Intent(ConversationActivity.this, NewSelectStaffActivity.class);
                            intent.putExtra("head_title", "选择被转发人");
                            intent.putExtra("is_multiple_choice", true);
                            intent.putExtra("will_send_add_metting_message", true);
                            intent.putExtra("isViewMyGroup", true);
                            intent.putExtra("people", 100000);
                            startActivityForResult(intent, 111);
                        }
                    } else if (viewId == R.id.tv_add) {
                        // The join button runs the same chain as the ENTER_METTING event.
                        enterMeetIngAction(meetingEntity);
                    }
                }
            })
            .create()
            .show();
    }


    /**
     * @param meetingEntity 视频会议对象
     */
    private void enterMeetIngAction(final MeetingEntity meetingEntity) {
        // Runs in order: ask the server whether the user may join, add the user as an attendee,
        // reload the meeting detail, check the rules, then enter the live room. Any failure along
        // the way ends in a toast.
        showLoadingDialog();
        CreateMeetingRequest createMeetingRequest1 = new CreateMeetingRequest();
        createMeetingRequest1.id = meetingEntity.id;
        createMeetingRequest1.staffId = BeanManager.getInstance().getUserInfo().userId;
        Call isJoinCall =
            ServiceFactory.getInstance().getIehrService().isJoin(createMeetingRequest1);
        ServiceFactory.getInstance().httpRequest(isJoinCall, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {
                dismissLoadingDialog();
                IsJoinMeetingResponse meetingResponse = (IsJoinMeetingResponse) t;
                // Both a zero code and a true data flag are needed; otherwise the server message
                // is shown.
                if (meetingResponse.code == 0 && meetingResponse.data) {
                    //添加参会人员
                    AddAttendeesRequest addAttendeesRequest = new AddAttendeesRequest();
                    List<MeetingEntity.MailEntity1> list = new ArrayList<>();
                    User userInfo = BeanManager.getInstance().getUserInfo();
                    MeetingEntity.MailEntity1 entity1 = new MeetingEntity.MailEntity1();
                    entity1.type = 0;
                    entity1.mail = userInfo.email;
                    entity1.cascadeId = userInfo.userId;
                    entity1.headImageUrl = userInfo.userAvatar;
                    entity1.staffNo = userInfo.staffNo;
                    entity1.name = userInfo.userName;
                    list.add(entity1);
                    addAttendeesRequest.mails = list;
                    addAttendeesRequest.id = meetingEntity.id;
                    addAttendeesRequest.speakWay = meetingEntity.speakWay;
                    // The list always holds exactly the current user here, so this check always
                    // passes.
                    if (addAttendeesRequest.mails.size() > 0) {
                        showLoadingDialog();
                        videoMeetingManagePresenter.addAttendees(addAttendeesRequest, new IMeetingListListener() {
                            @Override
                            public void getDataSuccess(MeetingListResponse meetingListResponse) {
                                dismissLoadingDialog();
                                //加载会议详情判断是否允许进入会议
                                meetingDetailService = new MeetingDetailService();
                                MeetingDetailRequest detailRequest1 = new MeetingDetailRequest();
                                detailRequest1.id = meetingEntity.id;
                                meetingDetailService.getMeetingDetailSimple(detailRequest1, new IMeetingDetailListener() {
                                    @Override
                                    public void getDataSuccess(MeetingEntity meetingEntityNew) {
                                        dismissLoadingDialog();
                                        // joinType 1 blocks users whose room detail is missing, or
                                        // whose teacher, admin and student codes are all empty.
                                        if (meetingEntityNew.joinType == 1 && meetingEntityNew.roomDetail == null) {
                                            ToastAlert.showShort("您无权参加此次会议");
                                        } else if (meetingEntityNew.joinType == 1 && meetingEntityNew.roomDetail != null &&
                                            TextUtils.isEmpty(meetingEntityNew.roomDetail.teacherCode) &&
                                            TextUtils.isEmpty(meetingEntityNew.roomDetail.adminCode) &&
                                            TextUtils.isEmpty(meetingEntityNew.roomDetail.studentCode)) {
                                            ToastAlert.showShort("您无权参加此次会议");
                                        } else if ((meetingEntityNew.startTime - System.currentTimeMillis()) > 1000 * 60 * 30) {
                                            ToastAlert.showShort("会议开始前半小时才能进入");
                                        } else if (System.currentTimeMillis() > meetingEntityNew.expiredTime) {
                                            ToastAlert.showShort("会议已经结束");
                                        } else {
                                            if (meetingEntityNew != null && meetingEntityNew.roomDetail != null) {
                                                if (!BaseConfig.INSTANCE.getIsProduceUrl()) {
                                                    LiveSDK.setDeployType(LPConstants.LPDeployType.Product);
                                                }
                                                if (currentTDialog != null) {
                                                    currentTDialog.dismiss();
                                                }
                                                User userInfo = BeanManager.getInstance().getUserInfo();
                                                // The role is picked by the first non-null code in
                                                // the order teacher, admin, student. The user's
                                                // display name is staff number plus name, and every
                                                // room error callback is empty.
                                                if (meetingEntityNew.roomDetail.teacherCode != null && System.currentTimeMillis() < meetingEntityNew.expiredTime) {
                                                    //join as teacher
                                                    LiveSDKWithUI.enterRoom(mContext, meetingEntityNew.roomDetail.teacherCode, userInfo.staffNo + " " + userInfo.userName, userInfo.userAvatar, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                                                        @Override
                                                        public void onError(String errorMsg) {
                                                        }
                                                    });
                                                } else if (meetingEntityNew.roomDetail.adminCode != null && System.currentTimeMillis() < meetingEntityNew.expiredTime) {
                                                    //join as admin
                                                    LiveSDKWithUI.enterRoom(mContext, meetingEntityNew.roomDetail.adminCode, userInfo.staffNo + " " + userInfo.userName, userInfo.userAvatar, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                                                        @Override
                                                        public void onError(String errorMsg) {
                                                        }
                                                    });
                                                } else if (meetingEntityNew.roomDetail.studentCode != null && System.currentTimeMillis() < meetingEntityNew.expiredTime) {
                                                    //join as student
                                                    LiveSDKWithUI.enterRoom(mContext, meetingEntityNew.roomDetail.studentCode, userInfo.staffNo + " " + userInfo.userName, userInfo.userAvatar, new LiveSDKWithUI.LiveSDKEnterRoomListener() {
                                                        @Override
                                                        public void onError(String errorMsg) {

                                                        }
                                                    });
                                                }
                                            }
                                        }
                                    }

                                    @Override
                                    public void getDataFilure(String errorMsg) {
                                        dismissLoadingDialog();
                                        ToastAlert.showShortForNewOa(errorMsg);
                                    }
                                });


                            }

                            @Override
                            public void getDataFailure(NetError error) {
                                dismissLoadingDialog();
                                ToastAlert.showShortForNewOa(error.getmServerMessage());
                            }
                        });
                    }
                } else {
                    ToastAlert.showShort(meetingResponse.msg);
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                dismissLoadingDialog();
                ToastAlert.showShort(error.getmServerMessage());
            }
        });
    }

    /***
     * 会话界面上方提示信息的展示样式
     * @param tv             textview
     * @param lenth          要最大显示的长度
     * @param str            原始文本
     * @param isShowMoreOrLess 不为空时点击“详情”进入公告详情，为空时展开全文
     */
    public void setMoreOrLess(final TextView tv, final int lenth, final String str, final String isShowMoreOrLess) {
        // A null text leaves the view unchanged. Text within the limit is shown as is. Longer text
        // becomes the first lenth characters plus an ellipsis and a clickable "details" suffix.
        if (str == null) {
            return;
        }
        tv.setTextColor(Color.parseColor("#8F9296"));
        if (str.length() > lenth) {
            // Example: lenth 30 and a 45-character notice give 30 characters, "...", and the
            // 3-character suffix, 36 characters in all, with only the suffix clickable.
            String p_text = str.substring(0, lenth) + "..." + "详情>";
            styleConfig(p_text, tv, new ClickableSpan() {
                @Override
                public void onClick(View widget) {
                    // A non-null flag opens the notice detail for this group id. A null flag
                    // instead shows the full text with a 2-character "collapse" suffix.
                    if (isShowMoreOrLess != null) {
                        Intent intent = new Intent(mContext, ReadReceiptDetailActivity.class);
                        intent.putExtra("groupId", Long.valueOf(mTargetId));
                        intent.putExtra("before_page", "IMGroupDetailActivity");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        mContext.startActivity(intent);
                    } else {
                        String shouQi = str + "收起";
                        ClickableSpan clickableSpan = new ClickableSpan() {
                            @Override
                            public void onClick(View widget) {
                                // The collapse link calls this method again with the same
                                // arguments, which brings back the shortened form.
                                setMoreOrLess(tv, lenth, str, null);
                            }

                            @Override
                            public void updateDrawState(TextPaint ds) {
                                // Uses the link colour without an underline; the colour span added
                                // later in styleConfig paints over it.
                                ds.setColor(ds.linkColor);
                                ds.setUnderlineText(false);
                                //去掉下划线
                            }
                        };
                        styleConfig(shouQi, tv, clickableSpan, true);
                    }
                }

                @Override
                public void updateDrawState(TextPaint ds) {
                    ds.setColor(ds.linkColor);
                    ds.setUnderlineText(false);
                    //去掉下划线
                }
            }, false);
        } else {
            tv.setText(str);
        }
    }

    /**
     * Makes the last 3 characters, or the last 2 when isShouQi is set, clickable and coloured.
     * These counts must match the suffix lengths setMoreOrLess appends, or the span would cover
     * the wrong text.
     */
    private void styleConfig(String tempStr, TextView tv, ClickableSpan clickableSpan, boolean isShouQi) {
        int strLenth = tempStr.length();
        SpannableStringBuilder style = new SpannableStringBuilder();
        // 设置文字
        style.append(tempStr);
        int spanLenth = 3;
        if (isShouQi) {
            spanLenth = 2;
        }
        style.setSpan(clickableSpan, strLenth - spanLenth,
            strLenth, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // 设置部分文字颜色
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#00C792"));
        style.setSpan(foregroundColorSpan, strLenth - spanLenth,
            strLenth, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // 配置给TextView
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(style);
    }

    //刷新添加收藏表情

    public void setShouCang() {
        // Finds the first MyExtensionModule, then its second MyEmoticon tab, and appends an entry
        // with shoucangUrl. If either is missing, nothing changes.
        List<IExtensionModule> modules = RongExtensionManager.getInstance().getExtensionModules();
        IExtensionModule defaultModule = null;
        if (modules != null) {
            for (IExtensionModule module : modules) {
                if (module instanceof MyExtensionModule) {
                    defaultModule = module;
                    break;
                }
            }
            if (defaultModule != null) {
                List<IEmoticonTab> emoticonTabs = ((MyExtensionModule) defaultModule).getEmoticonTabs();
                int i = 0;
                for (IEmoticonTab emoticonTab : emoticonTabs) {
                    if (emoticonTab instanceof MyEmoticon) {
                        i++;
                        if (i == 2) {
                            EmojiEntity emojiEntity = new EmojiEntity();
                            emojiEntity.iconUrl = shoucangUrl;
                            ((MyEmoticon) emoticonTab).listdata.add(emojiEntity);
                            // The adapter is refreshed only if the tab has already created one;
                            // otherwise the new entry appears when it does.
                            if (((MyEmoticon) emoticonTab).adapter != null)
                                ((MyEmoticon) emoticonTab).adapter.notifyDataSetChanged();
                            break;
                        }

                    }
                }
            }
        }
    }

    /**
     * Records the last long-pressed message; the shown code never reads it.
     */
    private Message currentLongClickMessage;

    @Override
    public boolean onMessageLongClick(Context context, View view, Message message) {
        // Every long press is consumed. Only non-text messages get a menu here, since actionText
        // runs only from the LONG_CLICK_ACTION_TEXT event. The message is tagged on the view for
        // the menu builders.
        currentLongClickMessage = message;
        view.setTag(R.id.tag_object, message);
        if (!(message.getContent() instanceof TextMessage)) {
            actionNoText(view);
        }
        return true;
    }


    /**
     * 语音获取转文字
     */
    private void getVoiceToText(String base64, final String uid, final View view) {
        AddressRequest addressRequest = new AddressRequest();
        // Line breaks are removed from the base64 audio before upload, so the request body holds
        // one continuous string.
        addressRequest.content = base64.replaceAll("\r|\n", "");
        addressRequest.uid = uid;
        showLoadingDialog();
        Call call =
            ServiceFactory.getInstance().getIehrService().getTextByVideo(addressRequest);
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T t, Call apiCall) {
                dismissLoadingDialog();
                isVoiceToTxt = true;
                DataIsStringResponse dataIsStringResponse = (DataIsStringResponse) t;
                // Shows the returned text inside the pressed message's own voice text view, then
                // registers the layout listener that scrolls it into view.
                TextView textView = view.findViewById(R.id.voice_txt_tv);
                longClickTextView = textView;
                textView.setVisibility(View.VISIBLE);
                textView.setText(dataIsStringResponse.data);
                ViewTreeObserver vto2 = textView.getViewTreeObserver();
                vto2.removeOnGlobalLayoutListener(onGlobalLayoutListener);
                vto2.addOnGlobalLayoutListener(onGlobalLayoutListener);
                //数据保存本地
                String voiceTextMsg = SharedPreferencesUtil.getNewIntance().readString(VOICE_TO_TXT_FLAG);
                if (voiceTextMsg == null || "".equals(voiceTextMsg)) {
                    // Adds this result to the preference cache. Example: a stored "u1&&hi" plus
                    // uid u2 with text "ok" becomes "u1&&hi%%u2&&ok".
                    voiceTextMsg = uid + "&&" + dataIsStringResponse.data;
                } else {
                    voiceTextMsg = voiceTextMsg + "%%" + uid + "&&" + dataIsStringResponse.data;
                }
                SharedPreferencesUtil.getNewIntance().saveString(VOICE_TO_TXT_FLAG, voiceTextMsg);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                dismissLoadingDialog();
                ToastAlert.showShort(error.getmServerMessage());
            }
        });
    }

    /**
     * view: 被长按的消息view
     * menuKey 弹出窗口上需要显示的菜单项
     */
    private void longClickShowDialog(final Context context, final View view, final List<Integer> menuKey, final Message msg) {
        //记录被长按的消息内容，转发时使用
        forwardMessageContent = msg.getContent();
        //判断popup显示否，如果显示必须先消失再重建，不然所有新增和删除就叠加了
        if (bubblePopup != null) {
            bubblePopupDismiss();
        }
        // A fresh popup is built each time, after any old one was dismissed, so menu items never
        // pile up.
        bubblePopup = new BubblePopupView(context);
        //不显示触碰点
        bubblePopup.setShowTouchLocation(false);
        //高度基数
        bubblePopup.setmReversalHeight(80);
        //得到view的位置
        int x = view.getLeft();
        // Gives the pressed view's left and top inside its parent to the popup for placement.
        int y = view.getTop();
        // With a null key list no popup appears, but forwardMessageContent has already been
        // replaced.
        if (menuKey != null) {

            //气泡显示数据
            List<BubbleEntity> dataList = new ArrayList<BubbleEntity>();
            for (Integer key : menuKey) {
                BubbleEntity bubbleEntity = new BubbleEntity();
                bubbleEntity.id = key;
                // Turns each key into an icon and label; a key outside 0 to 7 leaves the entry
                // with default fields.
                switch (key) {
                    case 0:
                        bubbleEntity.resId = R.drawable.bubble_copy;
                        bubbleEntity.menuName = "复制";
                        break;
                    case 1:
                        bubbleEntity.resId = R.drawable.bubble_share;
                        bubbleEntity.menuName = "转发";
                        break;
                    case 2:
                        bubbleEntity.resId = R.drawable.bubble_delete;
                        bubbleEntity.menuName = "删除";
                        break;
                    case 3:
                        bubbleEntity.resId = R.drawable.bubble_withdraw;
                        bubbleEntity.menuName = "撤回";
                        break;
                    case 4:
                        bubbleEntity.resId = R.drawable.bubble_choice;
                        bubbleEntity.menuName = "多选";
                        break;
                    case 5:
                        bubbleEntity.resId = R.drawable.bubble_expression;
                        bubbleEntity.menuName = "收藏";
                        break;
                    case 6:
                        bubbleEntity.resId = R.drawable.bubble_wechat;
                        bubbleEntity.menuName = "分享";
                        break;
                    case 7:
                        bubbleEntity.resId = R.drawable.voice_txt;
                        bubbleEntity.menuName = "转文字";
                        break;
                }

                dataList.add(bubbleEntity);
            }
            //每一项点击监听事件
            bubblePopup.showPopupListWindow(view, 0, x, y, dataList, new BubblePopupView.PopupListListener() {
                @Override
                public boolean showPopupList(View adapterView,
                                             View contextView, int contextPosition) {
                    return true;
                }

                @Override
                public void onPopupListClick(View contextView, int contextPosition,
                                             BubbleEntity bubbleEntity) {
                    // Dispatches on the key stored in the entry, not on its position, so the order
                    // of keys does not matter here.
                    switch (bubbleEntity.id) {
                        case 0:
                            //复制
                            String text = ((TextMessage) msg.getContent()).getContent();
                            copyMessage(text);
                            break;
                        case 1:
                            //转发
                            Intent intent = new Intent(ConversationActivity.this, NewSelectStaffActivity.class);
                            intent.putExtra("head_title", "选择被转发人");
                            intent.putExtra("is_multiple_choice", true);
                            intent.putExtra("imWillSendMessge", true);
                            intent.putExtra("isViewMyGroup", true);
                            intent.putExtra("people", 100000);
                            startActivityForResult(intent, 111);
                            break;
                        case 2:
                            //删除
                            RongIM.getInstance().deleteMessages(new int[]{msg.getMessageId()}, null);
                            break;
                        case 3:
                            //撤回
                            recallMessage(msg);
                            break;
                        case 4:
                            //多选
                            final UIMessage message = view.getTag(R.id.im_ui_message) == null ? null : (UIMessage) view.getTag(R.id.im_ui_message);
                            conversationFragment.setMoreActionStateListener(new OnMoreActionStateListener() {
                                @Override
                                public void onShownMoreActionLayout() {
                                    mHeadTitleBuilder.setLeftText("取消");
                                    mHeadTitleBuilder.getBackImageView().setVisibility(View.GONE);
                                    mHeadTitleBuilder.getRightImageView().setVisibility(View.GONE);
                                    mHeadTitleBuilder.setLeftTextViewListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            conversationFragment.resetMoreActionState();
                                        }
                                    });
                                }

                                @Override
                                public void onHiddenMoreActionLayout() {
                                    mHeadTitleBuilder.setLeftText("返回");
                                    mHeadTitleBuilder.getBackImageView().setVisibility(View.VISIBLE);
                                    mHeadTitleBuilder.getRightImageView().setVisibility(View.VISIBLE);
                                    mHeadTitleBuilder.setLeftTextViewListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            finish();
                                        }
                                    });
                                }
                            });
                            conversationFragment.setMoreActionState(message);
                            break;
                        case 5:
                            //收藏
                            try {
                                // Favourite expects a GIFMessage with a media URL. Any exception,
                                // such as a missing URL while the GIF is still uploading, ends the
                                // loading dialog with a toast.
                                GIFMessage gifMessage = (GIFMessage) msg.getContent();
                                Uri mMediaUrl = gifMessage.getMediaUrl();
                                showLoadingDialog();
                                AddEmojiThemeRequest addEmojiThemeRequest = new AddEmojiThemeRequest();
                                addEmojiThemeRequest.pic = mMediaUrl.toString();
                                // Saved so that setShouCang can append this URL to the favourites
                                // tab after the presenter reports success.
                                shoucangUrl = addEmojiThemeRequest.pic;
                                conversationPresenter.expressionThemeAddDefault(addEmojiThemeRequest);
                            } catch (Exception e) {
                                dismissLoadingDialog();
                                ToastAlert.showShort("图片正在发送中,请稍后重试");
                            }

                            break;
                        case 6:
                            //分享
                            try {
                                ImageMessage imageMessage = (ImageMessage) msg.getContent();
                                Uri mMediaUrl2 = imageMessage.getMediaUrl();
                                // Shares a resized thumbnail bitmap together with the remote image
                                // URL. A read failure shows an error toast.
                                Bitmap mBitmap = BitmapUtil.getNewResizedBitmap(context, ((ImageMessage) msg.getContent()).getThumUri(), 1000);
                                ShareUtil.shareWEIXIN(ConversationActivity.this, "图钉", mBitmap, mMediaUrl2.toString(), "");
                            } catch (IOException e) {
                                ToastAlert.showShort("分享出错" + e.getMessage());
                            }
                            break;
                        case 7:
                            //转文字，子线程读取语音文件
                            new Thread(new Runnable() {
                                @Override
                                public void run() {
                                    VoiceMessage voiceMessage = (VoiceMessage) msg.getContent();
                                    final Uri mMediaUrl3 = voiceMessage.getUri();
                                    final String base64 = FileUtil.fileToBase64(FileUtil.getFile(FileUtil.getRealFilePathFromUri(ConversationActivity.this, mMediaUrl3)));
                                    runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            getVoiceToText(base64, msg.getUId(), view);
                                        }
                                    });
                                }
                            }).start();
                            break;
                    }

                }

                @Override
                public void dismiss() {
                }

            }, false);
            // Makes the pressed view focusable after the popup is shown.
            view.setFocusable(true);
        }
    }

    /***
     * 根据uri得到文件路径
     *
     * @param context
     * @param contentUri
     * @return
     */
    public String getRealPathFromURI(Context context, Uri contentUri) {
        // Looks up the DATA column for the Uri. A null cursor falls back to the Uri's path, and
        // the cursor is always closed in finally.
        Cursor cursor = null;
        try {
            String[] proj = {MediaStore.Images.Media.DATA};
            cursor = context.getContentResolver().query(contentUri, proj, null, null, null);
            if (null == cursor) {
                return contentUri.getPath();
            }
            int column_index = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            cursor.moveToFirst();
            return cursor.getString(column_index);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * 获取群信息成功后进入群详情页
     *
     * @param queryGroupInfoEntity
     */
    @Override
    public void getGroupDataByIdSuccess(QueryGroupInfoEntity queryGroupInfoEntity) {
        // Opens the group detail with the fetched info. isCreate is passed as the admin flag, so
        // that screen follows the role found earlier.
        if (queryGroupInfoEntity != null) {
            Intent intent = new Intent(this, IMGroupDetailActivity.class);
            intent.putExtra("conversationType", ConversationType.GROUP);
            intent.putExtra("TargetId", mTargetId);
            intent.putExtra("value", queryGroupInfoEntity);
            intent.putExtra("isAdmin", isCreate);
            mContext.startActivity(intent);
        }
    }

    @Override
    public void getGroupDataByIdFailure(final String errorMsg) {
        // A failed group lookup shows the error in a dialog instead of a toast.
        AlertDialogUtils.showAlertDialog(this, errorMsg);
    }

    @Override
    public void userIdentityOfGroupSuccess(ConstantIdEntity entity) {
        // Role ids 1 and 2 count as admin. Admins may recall any message, the fragment is told
        // about the role, and the SDK's recall action is replaced.
        if (entity != null && (entity.id == 1 || entity.id == 2)) {
            //是管理员
            isCreate = true;
            //管理员可撤回
            isCanCallBack = true;
            ((CustomConversationFragment) conversationFragment).setGroupManager(true, mTargetId);
            //设置撤回动作
            setMessageItemLongClickAction();
        }
    }

    @Override
    public void userIdentityOfGroupFailure(String error) {
        //不处理

    }

    @Override
    public void queryBanStatusSuccess(BanStatusEntity entity) {
        // Checks run in order: an admin-only group comes first, then a personal ban with its unban
        // time, and otherwise the tip is hidden.
        if (entity != null && entity.constantIdEntity != null && entity.constantIdEntity.id == 1) {
            conversationViewholder.messageTipTv.setVisibility(View.VISIBLE);
            conversationViewholder.messageTipTv.setText("当前仅管理员可发言");
        } else if (entity != null && entity.isBanned != null && entity.isBanned == 1) {
            conversationViewholder.messageTipTv.setVisibility(View.VISIBLE);
            // The unban time is formatted with the minute-precision pattern. Example: "2024-01-01
            // 10:30" appears inside the ban message.
            String p_time = formatTime2.format(entity.relieveTime);
            conversationViewholder.messageTipTv.setText("你已被禁止发言，" + p_time + "解禁");
        } else {
            conversationViewholder.messageTipTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void queryBanStatusFailure(String error) {

    }

    @Override
    public void expressionThemeAddDefaultSuccess(String p) {
        dismissLoadingDialog();
        // Marks a favourite as saved in the static flag and updates the open favourites tab before
        // the toast.
        isHaveSaveGifSuccess = true;
        setShouCang();
        ToastAlert.showShort("收藏成功");
    }

    @Override
    public void expressionThemeAddDefaultFailure(String error) {
        dismissLoadingDialog();
        ToastAlert.showShort(error);
    }

    @Override
    protected void onResume() {
        // Ban status is checked again each time the screen returns to the foreground, in addition
        // to the periodic polling.
        super.onResume();
        //查询禁言状态
        queryBanStaus();
    }

    /**
     * Recalls the message through the SDK. In groups, a text starting with the all-members mention
     * tag whose extra JSON carries a noticeId also has that group notice recalled. JSON errors are
     * swallowed.
     */
    private void recallMessage(Message msg) {
        RongIM.getInstance().recallMessage(msg, "");
        if (mConversationType != null && (mConversationType == ConversationType.GROUP)) {
            MessageContent messageContent = msg.getContent();
            if (messageContent == null) {
                return;
            }
            if (messageContent instanceof TextMessage) {
                TextMessage textMessage = (TextMessage) messageContent;
                String content = textMessage.getContent();
                if (!TextUtils.isEmpty(content) && content.startsWith("@所有人")) {
                    String extra = textMessage.getExtra();
                    if (!TextUtils.isEmpty(extra)) {
                        try {
                            AnnounceExtraEntity entity = new Gson().fromJson(extra, AnnounceExtraEntity.class);
                            if (entity.noticeId != null) {
                                GroupNoticeService.getInstance().recallGroupNotice(Long.valueOf(msg.getTargetId()), entity.noticeId);
                            }
                        } catch (Exception e) {

                        }
                    }
                }
            }
        }
    }

    private void setMessageItemLongClickAction() {
        try {
            // Looks for the SDK's action whose title equals the recall title and saves the first
            // match, so that onDestroy can add it back.
            List<MessageItemLongClickAction> messageItemLongClickActions = RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions();
            if (messageItemLongClickActions != null && messageItemLongClickActions.size() > 0) {
                for (int i = 0; i < messageItemLongClickActions.size(); i++) {
                    MessageItemLongClickAction temp = messageItemLongClickActions.get(i);
                    if (temp != null && temp.getTitle(ConversationActivity.this) != null) {
                        if (temp.getTitle(ConversationActivity.this).equals("撤回消息")) {
                            recallMessageItemLongClickAction = temp;
                            break;
                        }
                    }
                }
            }
            // The replacement repeats recallMessage's logic, but it reads the type and content
            // from the UIMessage instead of this screen's fields.
            messageItemLongClickAction = new MessageItemLongClickAction.Builder().title("撤回消息").actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
                @Override
                public boolean onMessageItemLongClick(Context context, UIMessage message) {
                    RongIM.getInstance().recallMessage(message.getMessage(), "");
                    ConversationType mConversationType = message.getConversationType();
                    if (mConversationType != null && (mConversationType == ConversationType.GROUP)) {
                        MessageContent messageContent = message.getContent();
                        if (messageContent == null) {
                            return true;
                        }
                        if (messageContent instanceof TextMessage) {
                            TextMessage textMessage = (TextMessage) messageContent;
                            String content = textMessage.getContent();
                            if (!TextUtils.isEmpty(content) && content.startsWith("@所有人")) {
                                String extra = textMessage.getExtra();
                                if (!TextUtils.isEmpty(extra)) {
                                    try {
                                        AnnounceExtraEntity entity = new Gson().fromJson(extra, AnnounceExtraEntity.class);
                                        if (entity.noticeId != null) {
                                            GroupNoticeService.getInstance().recallGroupNotice(Long.valueOf(message.getTargetId()), entity.noticeId);
                                        }
                                    } catch (Exception e) {

                                    }
                                }
                            }
                        }
                    }
                    return true;
                }
            }).build();
            // The custom action is added before the SDK's own one is removed, so one recall entry
            // stays throughout.
            RongMessageItemLongClickActionManager.getInstance().addMessageItemLongClickAction(messageItemLongClickAction);
            RongMessageItemLongClickActionManager.getInstance().removeMessageItemLongClickAction(recallMessageItemLongClickAction);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onReceived(Message message, int i) {
        //获取群禁言状态
        queryBanStaus();
        if (mConversationType != null && (mConversationType == ConversationType.GROUP)) {
            //刷新群名称
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    refreshGroupName();
                }
            }, 1000);

        }
        if ((mConversationType != null && (mConversationType == ConversationType.PUBLIC_SERVICE))
            || (mConversationType == ConversationType.APP_PUBLIC_SERVICE)) {
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {

                    // The sender id is passed as the account code and the message id as mid.
                    setMessageRead(message.getMessageId() + "", message.getSenderUserId());
                }
            }, 1000);
        }
        return false;
    }

    private void queryBanStaus() {
        // Only group chats query the ban status. A target id that does not parse as a long is only
        // logged.
        try {
            if (mConversationType != null && (mConversationType == ConversationType.GROUP)) {
                conversationPresenter.queryBanStatus(Long.valueOf(mTargetId));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onMessageLinkClick(Context context, String link, Message message) {
        // Returning false leaves link handling to the SDK.
        return false;
    }
//#########融云SDK操作相关监听器 end###################
}
