/*
 * Forwards a user's multi-selected messages to one or more conversations through the RongIM
 * singleton. forwardMessages filters the candidate messages by id and sorts them oldest first. For
 * each target it then either sends every message's content as it is, or sends one text message
 * built by combine that sums them all up. send chooses the RongIM send call from the content type.
 * The class holds no state and is created eagerly as a single instance.
 */
package com.melnono.oa.ui.home.im.utils;

import android.content.Context;

import com.melnono.oa.common.toast.ToastAlert;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.GIFMessage;
import io.rong.message.ImageMessage;
import io.rong.message.TextMessage;

/**
 * 多选消息的转发：按发送时间的先后发给每个选中的会话；合并转发时把文字整理成一条聊天记录
 */
public class ForwardManager {

    /** 合并转发 */
    public static final int FORWARD_TYPE_COMBINE = 1;

    private static final ForwardManager INSTANCE = new ForwardManager();

    private ForwardManager() {
    }

    public static ForwardManager getInstance() {
        return INSTANCE;
    }

    /**
     * @param forwardType       FORWARD_TYPE_COMBINE 合并为一条，其他逐条转发
     * @param conversationList  转发目标（会话类型与id）
     * @param messageIds        选中消息的id，只转发其中的消息
     * @param messages          选中的消息
     */
    public void forwardMessages(Context context, int forwardType, List<Conversation> conversationList, List<Integer> messageIds, List<Message> messages) {
        // Keeps only messages whose id is in messageIds, in the order of messages. contains is a
        // linear scan, so the cost grows with the product of both list sizes.
        List<Message> selected = new ArrayList<>();
        for (Message message : messages) {
            if (messageIds.contains(message.getMessageId())) {
                selected.add(message);
            }
        }
        // Nothing selected, or no target, ends the call silently without the success toast.
        if (selected.isEmpty() || conversationList == null || conversationList.isEmpty()) {
            return;
        }
        // Sorting by sent time makes the messages arrive in their original order, whatever order
        // they were selected in. Collections.sort is stable, so messages with equal times keep
        // their list order.
        Collections.sort(selected, new Comparator<Message>() {
            @Override
            public int compare(Message a, Message b) {
                return Long.compare(a.getSentTime(), b.getSentTime());
            }
        });
        for (Conversation conversation : conversationList) {
            if (forwardType == FORWARD_TYPE_COMBINE) {
                // The combined text is rebuilt for each target, and every target gets the same
                // string.
                send(conversation, TextMessage.obtain(combine(selected)));
            } else {
                for (Message message : selected) {
                    send(conversation, message.getContent());
                }
            }
        }
        // The toast shows once the send calls have been issued. The callbacks are null, so send
        // results are neither awaited nor checked.
        ToastAlert.showShortForNewOa("转发成功");
    }

    private void send(Conversation conversation, MessageContent content) {
        // The same content object is wrapped in a new Message for every target.
        Message message = Message.obtain(conversation.getTargetId(), conversation.getConversationType(), content);
        // Images and GIFs go through sendImageMessage and files through sendMediaMessage.
        // Everything else, text included, uses sendMessage.
        if (content instanceof ImageMessage || content instanceof GIFMessage) {
            RongIM.getInstance().sendImageMessage(message, null, null, null);
        } else if (content instanceof FileMessage) {
            RongIM.getInstance().sendMediaMessage(message, null, null, null);
        } else {
            RongIM.getInstance().sendMessage(message, null, null, null);
        }
    }

    /** 聊天记录：每条一行，文字照录，其他消息写类型 */
    private String combine(List<Message> messages) {
        // Example: a text "hi", an image and a file named a.pdf give the header followed by the
        // lines "hi", "[图片]" and "[文件] a.pdf".
        StringBuilder builder = new StringBuilder("[聊天记录]");
        for (Message message : messages) {
            MessageContent content = message.getContent();
            builder.append('\n');
            if (content instanceof TextMessage) {
                builder.append(((TextMessage) content).getContent());
            } else if (content instanceof ImageMessage || content instanceof GIFMessage) {
                builder.append("[图片]");
            } else if (content instanceof FileMessage) {
                builder.append("[文件] ").append(((FileMessage) content).getName());
            } else {
                builder.append("[消息]");
            }
        }
        return builder.toString();
    }
}
