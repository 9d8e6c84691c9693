/*
 * Lets a user edit and publish a group announcement, then announces it in the group chat. The
 * editor is prefilled from the intent's "value" extra. A TextWatcher keeps a character counter and
 * a "完成" header button in step with the text. Tapping the button rejects emoji, asks for
 * confirmation in a dialog, then shows a loading dialog and hands an IMSaveGroupNoticeRequest to
 * the presenter. The presenter calls back publicAnnouncementSuccess or publicAnnouncementFailure,
 * and both close the loading dialog. On success a text message mentioning all members is sent to
 * the group, a close event is posted, and this screen finishes.
 */
package com.melnono.oa.ui.home.im.groupannouncement;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.example.module_employees_world.utils.EmojiUtils;
import com.google.gson.Gson;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.im.request.IMSaveGroupNoticeRequest;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.view.dialog.TDialog;
import com.melnono.oa.ui.view.dialog.base.BindViewHolder;
import com.melnono.oa.ui.view.dialog.listener.OnBindViewListener;
import com.melnono.oa.ui.view.dialog.listener.OnViewClickListener;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import org.greenrobot.eventbus.EventBus;

public class GroupAnnouncementActivty extends BaseActivity<IGroupAnnouncementContract.View, GroupAnnouncementPresenter> implements IGroupAnnouncementContract.View {

    /**
     * Kept as well as returned from initPresenter, so the confirm handler inside watcher can call
     * publicAnnouncement directly.
     */
    private GroupAnnouncementPresenter groupAnnouncementPresenter;
    private GroupAnnouncementViewholder groupAnnouncementViewholder;

    /**
     * Target of both the save request and the chat message; it is -1 when the intent has no
     * "groupId" extra.
     */
    private Long groupId;

    /**
     * Used only to build the counter text, for example "12/200".
     */
    private int MAX_NUM = 200;//最大字数限制

    /**
     * Existing announcement text from the intent's "value" extra; when it is null or empty the
     * editor starts blank.
     */
    private String notice = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Reads the intent before super.onCreate, so groupId and notice are already set while the
        // base class runs its setup.
        getIntentData();
        super.onCreate(savedInstanceState);
        // Must come after super.onCreate, because it uses groupAnnouncementViewholder, which is
        // only assigned in initViewBean.
        initControl();
    }

    /**
     * 事件响应
     */
    private void initControl() {
        // The watcher is attached before setText, so prefilling fires afterTextChanged, which
        // shows the done button and the counter for the existing notice.
        groupAnnouncementViewholder.editText.addTextChangedListener(watcher);
        if (!TextUtils.isEmpty(notice)) {
            groupAnnouncementViewholder.editText.setText(notice);
        }
    }


    @Override
    protected GroupAnnouncementPresenter initPresenter() {
        groupAnnouncementPresenter = new GroupAnnouncementPresenter(this);
        return groupAnnouncementPresenter;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_groupannouncement;

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftText(getResources().getString(R.string.back_word)).setMidtText("群公告");
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        groupAnnouncementViewholder = new GroupAnnouncementViewholder(view);
        return groupAnnouncementViewholder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    public void getIntentData() {
        groupId = getIntent().getLongExtra("groupId", -1L);

        notice = getIntent().getStringExtra("value");

    }

    @Override
    public void publicAnnouncementSuccess(String lastNotice, Long noticeId) {
        dismissLoadingDialog();

        // The chat text is the localized prefix followed directly by the notice.
        String sendText = getString(R.string.group_notice_prefix) + lastNotice;

        TextMessage textMessage = TextMessage.obtain(sendText);
        // The extra carries the id as JSON through AnnounceExtraEntity; with a null id the message
        // goes out with no extra.
        if (noticeId != null) {
            AnnounceExtraEntity entity = new AnnounceExtraEntity();
            entity.noticeId = noticeId;
            textMessage.setExtra(new Gson().toJson(entity));
        }
        // Marks the message as mentioning ALL members, with no user list and no mention text.
        MentionedInfo mentionedInfo = new MentionedInfo(MentionedInfo.MentionedType.ALL, null, null);
        textMessage.setMentionedInfo(mentionedInfo);
        // The group id becomes the string target of a GROUP conversation. The send is asynchronous
        // and its callbacks do nothing, so the finish below does not wait for the result.
        RongIM.getInstance().sendMessage(Message.obtain(String.valueOf(groupId), Conversation.ConversationType.GROUP, textMessage), null, null, new IRongCallback.ISendMessageCallback() {
            @Override
            public void onAttached(Message message) {
                //消息已存库信息
            }

            @Override
            public void onSuccess(Message message) {
                //消息发送成功信息
            }

            @Override
            public void onError(Message message, RongIMClient.ErrorCode errorCode) {
                //消息发送失败信息
            }
        });
        // Posted with a null payload, so subscribers react to the action string alone.
        EventBus.getDefault().post(new EventBusEntity("IM_CLOSE_GROUP_DETAIL_PAGE_ACTION", null));

        finish();
    }

    @Override
    public void publicAnnouncementFailure(String errorMsg) {
        dismissLoadingDialog();
        AlertDialogUtils.showAlertDialog(GroupAnnouncementActivty.this, errorMsg);
    }

    private TextWatcher watcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Every text change registers the done listener again. The listener reads the Editable
            // s when it is clicked, so it always works on the current text, not on the text from
            // when it was registered.
            if (!TextUtils.isEmpty(s.toString())) {
                mHeadTitleBuilder.setRightText("完成").setRightTextViewViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Emoji are checked only on tap, not while typing; a match stops here,
                        // before the confirm dialog appears.
                        if (EmojiUtils.containsEmoji(s.toString())) {
                            ToastAlert.showShort("群公告不支持表情符");
                            return;
                        }
                        alertShowDialog(new AlertShowDialogListener() {
                            @Override
                            public void clickComfirmBtn() {
                                // Runs only after the user confirms, and the request captures the
                                // text at that moment.
                                IMSaveGroupNoticeRequest imSaveGroupNoticeRequest = new IMSaveGroupNoticeRequest();
                                imSaveGroupNoticeRequest.groupId = groupId;
                                imSaveGroupNoticeRequest.notice = s.toString();

                                // The loading dialog stays until the presenter reports success or
                                // failure.
                                showLoadingDialog();
                                groupAnnouncementPresenter.publicAnnouncement(imSaveGroupNoticeRequest);

                            }

                            @Override
                            public void clickCancelBtn() {

                            }

                        });
                    }
                });
                mHeadTitleBuilder.getRightTextView().setVisibility(View.VISIBLE);
            } else {
                // Empty text hides the done button, so an empty notice cannot be submitted from
                // here.
                mHeadTitleBuilder.setRightTextInVisibility();
            }
            //计算当前字数
            int currentWordAmount = s.length();
            String currentWordAmountStr = String.valueOf(currentWordAmount) + "/" + String.valueOf(MAX_NUM);
            int start = currentWordAmountStr.indexOf(String.valueOf(currentWordAmount));
            int end = start + String.valueOf(currentWordAmount).length();
            SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(currentWordAmountStr);
            spannableStringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FF4A88FB")), start, end, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
            groupAnnouncementViewholder.currentWordAmountTv.setText(spannableStringBuilder);
        }

    };

    /**
     * Callbacks for the dialog's two buttons; neither one runs when the dialog is closed with back
     * or an outside tap.
     */
    public interface AlertShowDialogListener {
        void clickComfirmBtn();

        void clickCancelBtn();
    }

    /**
     * Shows a centered confirm dialog sized to 64% of the screen width and 18% of its height. Each
     * button dismisses the dialog before it calls the listener; a null listener just dismisses it.
     */
    public void alertShowDialog(AlertShowDialogListener alertShowDialogListener) {
        new TDialog.Builder(getSupportFragmentManager())
                .setLayoutRes(R.layout.alert_dialog_dialog)
                .setScreenWidthAspect(this, 0.64f)
                .setScreenHeightAspect(this, 0.18f)
                .setGravity(Gravity.CENTER)
                .setTag("DialogTest")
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
                        TextView textView = viewHolder.getView(R.id.tv_title);
                        textView.setText("该公告会通知全部群成员,是否发布？");
                    }
                })
                .addOnClickListener(R.id.tv_cancel, R.id.tv_commit)
                .setOnViewClickListener(new OnViewClickListener() {
                    @Override
                    public void onViewClick(BindViewHolder viewHolder, View view, TDialog tDialog) {
                        switch (view.getId()) {
                            case R.id.tv_cancel:
                                tDialog.dismiss();
                                if (alertShowDialogListener != null) {
                                    alertShowDialogListener.clickCancelBtn();
                                }
                                break;
                            case R.id.tv_commit:
                                tDialog.dismiss();
                                if (alertShowDialogListener != null) {
                                    alertShowDialogListener.clickComfirmBtn();
                                }
                                break;
                        }
                    }
                })
                .create()
                .show();
    }
}
