// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.model.Message;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.TextMessage;

/**
 * The entries of the long-press menu on a message. It starts with 复制消息 (text), 删除消息 and
 * 撤回消息 (the user's own sent messages).
 */
public class RongMessageItemLongClickActionManager {
    private static final RongMessageItemLongClickActionManager INSTANCE = new RongMessageItemLongClickActionManager();
    private final List<MessageItemLongClickAction> actions = new ArrayList<>();

    private RongMessageItemLongClickActionManager() {
        actions.add(new MessageItemLongClickAction.Builder().title("复制消息")
                .showFilter(new MessageItemLongClickAction.Filter() {
                    @Override
                    public boolean filter(UIMessage message) {
                        return message.getContent() instanceof TextMessage;
                    }
                })
                .actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
                    @Override
                    public boolean onMessageItemLongClick(Context context, UIMessage message) {
                        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
                        clipboard.setPrimaryClip(ClipData.newPlainText(null, ((TextMessage) message.getContent()).getContent()));
                        return true;
                    }
                }).build());
        actions.add(new MessageItemLongClickAction.Builder().title("删除消息")
                .actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
                    @Override
                    public boolean onMessageItemLongClick(Context context, UIMessage message) {
                        RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                        return true;
                    }
                }).build());
        actions.add(new MessageItemLongClickAction.Builder().title("撤回消息")
                .showFilter(new MessageItemLongClickAction.Filter() {
                    @Override
                    public boolean filter(UIMessage message) {
                        return message.getMessageDirection() == Message.MessageDirection.SEND
                                && message.getSentStatus() == Message.SentStatus.SENT
                                && !(message.getContent() instanceof RecallNotificationMessage);
                    }
                })
                .actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
                    @Override
                    public boolean onMessageItemLongClick(Context context, UIMessage message) {
                        RongIM.getInstance().recallMessage(message.getMessage(), "");
                        return true;
                    }
                }).build());
    }

    public static RongMessageItemLongClickActionManager getInstance() {
        return INSTANCE;
    }

    public synchronized List<MessageItemLongClickAction> getMessageItemLongClickActions() {
        return new ArrayList<>(actions);
    }

    public synchronized void addMessageItemLongClickAction(MessageItemLongClickAction action) {
        if (action != null && !actions.contains(action)) {
            actions.add(action);
        }
    }

    public synchronized void removeMessageItemLongClickAction(MessageItemLongClickAction action) {
        actions.remove(action);
    }
}
