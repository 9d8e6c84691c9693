/*
 * Static wrappers over RongIM conversation settings. Each method turns the numeric target id into
 * a string and calls the SDK asynchronously. It can show a fixed success or failure toast from the
 * callback. Neither method returns anything, so a caller learns the outcome only through that
 * optional toast.
 */
package com.melnono.oa.manage.rongcloud;

import android.content.Context;

import com.melnono.oa.common.toast.ToastAlert;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * 会话设置：置顶、消息免打扰
 */
public class OperationRong {

    /**
     * 设置或取消会话置顶
     *
     * @param isShowToast 是否提示设置结果
     */
    public static void setConversationTop(Context context, Conversation.ConversationType conversationType, Long targetId,
                                          boolean isTop, final boolean isShowToast) {
        // String.valueOf(targetId) turns a null Long into the text "null" rather than throwing, so
        // the request is still sent with that id.
        RongIM.getInstance().setConversationToTop(conversationType, String.valueOf(targetId), isTop, new RongIMClient.ResultCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean aBoolean) {
                // isShowToast is final so the anonymous callback can read it. When it is false,
                // both outcomes pass silently.
                if (isShowToast) {
                    ToastAlert.showShort("设置成功");
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                if (isShowToast) {
                    ToastAlert.showShort("设置失败");
                }
            }
        });
    }

    /**
     * 设置或取消消息免打扰
     *
     * @param isNotDisturb true 为免打扰
     * @param isShowToast  是否提示设置结果
     */
    public static void setConverstionNotif(Context context, Conversation.ConversationType conversationType, Long targetId,
                                           boolean isNotDisturb, final boolean isShowToast) {
        // true maps to DO_NOT_DISTURB and false maps to NOTIFY. No other status can be set through
        // this method.
        Conversation.ConversationNotificationStatus status = isNotDisturb
                ? Conversation.ConversationNotificationStatus.DO_NOT_DISTURB
                : Conversation.ConversationNotificationStatus.NOTIFY;
        RongIM.getInstance().setConversationNotificationStatus(conversationType, String.valueOf(targetId), status,
                new RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus>() {
                    @Override
                    public void onSuccess(Conversation.ConversationNotificationStatus notificationStatus) {
                        // The status reported back is not checked; success only triggers the
                        // optional toast.
                        if (isShowToast) {
                            ToastAlert.showShort("设置成功");
                        }
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {
                        if (isShowToast) {
                            ToastAlert.showShort("设置失败");
                        }
                    }
                });
    }
}
