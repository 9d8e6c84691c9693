package io.rong.imkit.io.rong.extend.init;

import android.content.Context;
import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

import io.rong.imkit.io.rong.extend.common.SharedPreferencesUtil;
import io.rong.imkit.io.rong.extend.tuding.UnReadMsgEntity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;

/**
 * 公众号（ESB 机器人）会话的辅助：记住打开过的机器人、取其未读消息、标为已读、判断是否加水印
 */
public class RongHelper {

    private static final String ESB_TARGET_ID_KEY = "ESB_TARGET_ID";

    /** 未读消息的回调；没有未读消息时参数为 null */
    public interface RongHelerListener {
        void getUnReadMsg(UnReadMsgEntity unReadMsgEntity);
    }

    /** 是否显示水印的回调 */
    public interface RongHelerShowWatermarkListener {
        void showWatermark(boolean isShowWatermark);
    }

    /**
     * 打开公众号会话时记下该机器人的会话id，之后首页优先查它的未读消息
     */
    public static void setConversationData(String targetId, Context context) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        new SharedPreferencesUtil(context).put(ESB_TARGET_ID_KEY, targetId);
    }

    /**
     * 取公众号的未读消息：先看记下的机器人，没有记下时看最近一个有未读消息的公众号会话
     */
    public static void lastMsg(Context context, final RongHelerListener listener) {
        final String esbTargetId = new SharedPreferencesUtil(context).getString(ESB_TARGET_ID_KEY);
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                Conversation found = null;
                if (conversations != null) {
                    // 会话列表按时间倒序，第一个符合条件的就是最近的
                    for (Conversation conversation : conversations) {
                        if (conversation.getConversationType() != Conversation.ConversationType.APP_PUBLIC_SERVICE
                                || conversation.getUnreadMessageCount() <= 0) {
                            continue;
                        }
                        if (TextUtils.isEmpty(esbTargetId) || esbTargetId.equals(conversation.getTargetId())) {
                            found = conversation;
                            break;
                        }
                    }
                }
                UnReadMsgEntity entity = null;
                if (found != null) {
                    entity = new UnReadMsgEntity();
                    entity.fromuser = found.getTargetId();
                }
                listener.getUnReadMsg(entity);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                listener.getUnReadMsg(null);
            }
        });
    }

    /**
     * 公众号会话的消息全部标为已读
     */
    public static void markRead(Context context, String targetId) {
        if (TextUtils.isEmpty(targetId)) {
            return;
        }
        RongIMClient.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.APP_PUBLIC_SERVICE, targetId, null);
    }

    /**
     * 公众号发过数据卡片（发送者信息里的 portrait 是带 type 的模板 JSON）时，会话背景加员工水印
     */
    public static void watermark(Context context, String targetId, RongHelerShowWatermarkListener listener) {
        boolean show = hasTemplateMessage(Conversation.ConversationType.APP_PUBLIC_SERVICE, targetId)
                || hasTemplateMessage(Conversation.ConversationType.PUBLIC_SERVICE, targetId);
        listener.showWatermark(show);
    }

    private static boolean hasTemplateMessage(Conversation.ConversationType type, String targetId) {
        List<Message> messages = RongIMClient.getInstance().getHistoryMessages(type, targetId, -1, Integer.MAX_VALUE);
        for (Message message : messages) {
            MessageContent content = message.getContent();
            JSONObject userInfo = content == null ? null : content.getJSONUserInfo();
            String portrait = userInfo == null ? null : userInfo.optString("portrait");
            if (TextUtils.isEmpty(portrait)) {
                continue;
            }
            try {
                if (new JSONObject(portrait).has("type")) {
                    return true;
                }
            } catch (JSONException e) {
                // 普通头像地址，不是模板
            }
        }
        return false;
    }
}
