// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imlib;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;

import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.GIFMessage;
import io.rong.message.ImageMessage;
import io.rong.message.RecallNotificationMessage;

/**
 * The message client of one device. There is no server: messages live in memory, one store per
 * connected user, and "sending" stores the message as sent. {@link #insertIncomingMessage} plays
 * the server's part and delivers a message as received. Content classes of the app must be
 * registered (registerMessageType) before they are sent or received. Results and listeners are
 * called on the main thread, after the call returns.
 */
public class RongIMClient {

    public enum ErrorCode {
        UNKNOWN(-1, "unknown error"),
        RC_NET_UNAVAILABLE(30002, "not connected"),
        RC_CONN_USER_OR_PASSWD_ERROR(31004, "token incorrect"),
        RC_MSG_TYPE_NOT_REGISTERED(30007, "message type not registered"),
        NOT_IN_DISCUSSION(21406, "not in the discussion"),
        PARAMETER_ERROR(33003, "no such message or conversation");

        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }
    }

    public static abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(ErrorCode errorCode);
    }

    public static abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(ErrorCode errorCode);
    }

    /** onSuccess gets the connected user id. */
    public static abstract class ConnectCallback extends ResultCallback<String> {
        public abstract void onTokenIncorrect();
    }

    public static abstract class SendImageMessageCallback {
        public abstract void onAttached(Message message);

        public abstract void onError(Message message, ErrorCode code);

        public abstract void onSuccess(Message message);

        public abstract void onProgress(Message message, int progress);
    }

    public interface OnReceiveMessageListener {
        /**
         * @param left messages still to come in this batch
         * @return true when the app handled notification itself
         */
        boolean onReceived(Message message, int left);
    }

    public interface ConnectionStatusListener {
        enum ConnectionStatus {
            CONNECTING, CONNECTED, DISCONNECTED, TOKEN_INCORRECT
        }

        void onChanged(ConnectionStatus status);
    }

    private static final RongIMClient INSTANCE = new RongIMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Context appContext;
    private static OnReceiveMessageListener receiveListener;
    private static ConnectionStatusListener connectionStatusListener;

    /** The messages and conversations of one user. */
    private static final class Store {
        final List<Message> messages = new ArrayList<>();
        final Map<String, Conversation> conversations = new LinkedHashMap<>();
        int nextId = 1;
    }

    /** the app's own content classes; the library's are always known */
    private static final Set<Class<?>> registeredTypes = new HashSet<>();

    /**
     * Stores live only in memory, so every message and conversation is lost when the process ends.
     * The SDK keeps them in a local database on the device.
     */
    private final Map<String, Store> stores = new HashMap<>();
    private String currentUserId;
    private boolean connected;
    private String openConversationKey;
    private final List<Runnable> storeListeners = new CopyOnWriteArrayList<>();

    public static RongIMClient getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        }
    }

    public static Context getContext() {
        return appContext;
    }

    /** Makes an app-defined content class one that can be sent and received. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        synchronized (registeredTypes) {
            registeredTypes.add(type);
        }
    }

    private static boolean isKnownType(MessageContent content) {
        if (content == null || content.getClass().getName().startsWith("io.rong.")) {
            return true;
        }
        synchronized (registeredTypes) {
            return registeredTypes.contains(content.getClass());
        }
    }

    public static void setOnReceiveMessageListener(OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(ConnectionStatusListener listener) {
        connectionStatusListener = listener;
    }

    /**
     * Connects as the user the token names. With no server to resolve tokens, the stand-in reads
     * the token as "userId" or "userId@anything"; an empty user id is an incorrect token.
     */
    public static RongIMClient connect(String token, final ConnectCallback callback) {
        final String userId = token == null ? "" : token.split("@", 2)[0].trim();
        if (userId.isEmpty()) {
            INSTANCE.changeStatus(ConnectionStatusListener.ConnectionStatus.TOKEN_INCORRECT);
            if (callback != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onTokenIncorrect();
                    }
                });
            }
            return INSTANCE;
        }
        INSTANCE.changeStatus(ConnectionStatusListener.ConnectionStatus.CONNECTING);
        synchronized (INSTANCE) {
            INSTANCE.currentUserId = userId;
            INSTANCE.connected = true;
        }
        INSTANCE.changeStatus(ConnectionStatusListener.ConnectionStatus.CONNECTED);
        INSTANCE.notifyChanged();
        // In this stub, connecting always succeeds at once for a non-empty user id. The SDK first
        // has to reach its server, and can call onError instead.
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(userId);
                }
            });
        }
        return INSTANCE;
    }

    /** Ends the connection; the user's stored messages stay readable. */
    public void disconnect() {
        synchronized (this) {
            connected = false;
        }
        changeStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
    }

    /** Ends the connection and forgets the user, so nothing more is read from the store. */
    public void logout() {
        synchronized (this) {
            connected = false;
            currentUserId = null;
        }
        changeStatus(ConnectionStatusListener.ConnectionStatus.DISCONNECTED);
        notifyChanged();
    }

    public synchronized String getCurrentUserId() {
        return currentUserId;
    }

    // ---------------------------------------------------------------- sending

    public void sendMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMessageCallback callback) {
        if (!isKnownType(message.getContent())) {
            if (callback != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(message, ErrorCode.RC_MSG_TYPE_NOT_REGISTERED);
                    }
                });
            }
            return;
        }
        final boolean sent = storeOutgoing(message);
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onAttached(message);
                if (sent) {
                    callback.onSuccess(message);
                } else {
                    callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
                }
            }
        });
    }

    public void sendImageMessage(final Message message, String pushContent, String pushData, final SendImageMessageCallback callback) {
        if (!isKnownType(message.getContent())) {
            if (callback != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(message, ErrorCode.RC_MSG_TYPE_NOT_REGISTERED);
                    }
                });
            }
            return;
        }
        final boolean sent = storeOutgoing(message);
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onAttached(message);
                if (sent) {
                    // Progress jumps straight to 100 in a single call, since nothing is uploaded.
                    // The SDK reports progress step by step while the upload runs.
                    callback.onProgress(message, 100);
                    callback.onSuccess(message);
                } else {
                    callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
                }
            }
        });
    }

    public void sendMediaMessage(final Message message, String pushContent, String pushData, final IRongCallback.ISendMediaMessageCallback callback) {
        if (!isKnownType(message.getContent())) {
            if (callback != null) {
                post(new Runnable() {
                    @Override
                    public void run() {
                        callback.onError(message, ErrorCode.RC_MSG_TYPE_NOT_REGISTERED);
                    }
                });
            }
            return;
        }
        final boolean sent = storeOutgoing(message);
        if (callback == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                callback.onAttached(message);
                if (sent) {
                    // As with images, this gives one onProgress of 100 and never calls onCanceled.
                    // The SDK reports the upload's progress as it goes.
                    callback.onProgress(message, 100);
                    callback.onSuccess(message);
                } else {
                    callback.onError(message, ErrorCode.RC_NET_UNAVAILABLE);
                }
            }
        });
    }

    /**
     * Stores an outgoing message. When connected it is sent at once; with no server to upload to,
     * a media message keeps its local file as its media Uri. Returns whether it was sent.
     */
    private boolean storeOutgoing(Message message) {
        boolean sent;
        synchronized (this) {
            sent = connected;
            message.setMessageDirection(Message.MessageDirection.SEND);
            message.setSenderUserId(currentUserId);
            message.setSentTime(System.currentTimeMillis());
            if (sent) {
                MessageContent content = message.getContent();
                if (content instanceof ImageMessage) {
                    ((ImageMessage) content).setRemoteUri(((ImageMessage) content).getLocalUri());
                } else if (content instanceof GIFMessage) {
                    ((GIFMessage) content).setRemoteUri(((GIFMessage) content).getLocalUri());
                } else if (content instanceof FileMessage) {
                    ((FileMessage) content).setFileUrl(((FileMessage) content).getLocalPath());
                }
            }
            message.setSentStatus(sent ? Message.SentStatus.SENT : Message.SentStatus.FAILED);
            Message stored = find(message.getMessageId());
            if (message.getMessageId() > 0 && stored != null) {
                // a resend of a stored message
                replace(stored, message);
            } else {
                insert(message);
            }
        }
        notifyChanged();
        return sent;
    }

    /**
     * Plays the server's part: stores a message from senderUserId in the conversation
     * (type, targetId) as received, and delivers it to the receive listener and the screens. It
     * arrives read when its conversation is open.
     */
    public Message insertIncomingMessage(Conversation.ConversationType type, String targetId, String senderUserId, MessageContent content) {
        if (!isKnownType(content)) {
            throw new IllegalArgumentException("message type not registered: " + content.getClass().getName());
        }
        final Message message = Message.obtain(targetId, type, content);
        synchronized (this) {
            long now = System.currentTimeMillis();
            message.setMessageDirection(Message.MessageDirection.RECEIVE);
            message.setSenderUserId(senderUserId);
            message.setSentTime(now);
            message.setReceivedTime(now);
            message.setSentStatus(Message.SentStatus.RECEIVED);
            boolean open = key(type, targetId).equals(openConversationKey);
            message.setReceivedStatus(new Message.ReceivedStatus(open));
            if (open && type == Conversation.ConversationType.GROUP && currentUserId != null) {
                message.getReadReceiptInfo().getRespondUserIdList().put(currentUserId, now);
            }
            insert(message);
        }
        notifyChanged();
        final OnReceiveMessageListener listener = receiveListener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    // left is always 0 here, because each call delivers exactly one message. The
                    // SDK can pass a higher count while a batch is still arriving.
                    listener.onReceived(message, 0);
                }
            });
        }
        return copy(message);
    }

    private void insert(Message message) {
        Store s = store();
        message.setMessageId(s.nextId++);
        if (message.getUId() == null) {
            message.setUId(UUID.randomUUID().toString());
        }
        if (isPersisted(message.getContent())) {
            s.messages.add(copy(message));
        }
        String k = key(message.getConversationType(), message.getTargetId());
        Conversation c = s.conversations.get(k);
        if (c == null) {
            c = newConversation(message.getConversationType(), message.getTargetId());
            s.conversations.put(k, c);
        }
        if (isPersisted(message.getContent())) {
            setLatest(c, message);
        }
    }

    // ---------------------------------------------------------------- reading

    public void getConversationList(ResultCallback<List<Conversation>> callback) {
        List<Conversation> list = new ArrayList<>();
        synchronized (this) {
            for (Conversation c : store().conversations.values()) {
                list.add(copy(c));
            }
        }
        Collections.sort(list, (a, b) -> {
            if (a.isTop() != b.isTop()) {
                return a.isTop() ? -1 : 1;
            }
            return Long.compare(b.getSentTime(), a.getSentTime());
        });
        succeed(callback, list);
    }

    public void getConversation(Conversation.ConversationType type, String targetId, ResultCallback<Conversation> callback) {
        Conversation result;
        synchronized (this) {
            Conversation c = store().conversations.get(key(type, targetId));
            result = c == null ? null : copy(c);
        }
        succeed(callback, result);
    }

    /**
     * Messages of a conversation older than oldestMessageId (-1: from the newest), newest first,
     * at most count of them.
     */
    public void getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count, ResultCallback<List<Message>> callback) {
        succeed(callback, getHistoryMessages(type, targetId, oldestMessageId, count));
    }

    /** The same as the callback form, answered at once. */
    public synchronized List<Message> getHistoryMessages(Conversation.ConversationType type, String targetId, int oldestMessageId, int count) {
        List<Message> result = new ArrayList<>();
        List<Message> all = store().messages;
        for (int i = all.size() - 1; i >= 0 && result.size() < count; i--) {
            Message m = all.get(i);
            if (m.getConversationType() == type && TextUtils.equals(m.getTargetId(), targetId)
                    && (oldestMessageId < 0 || m.getMessageId() < oldestMessageId)) {
                result.add(copy(m));
            }
        }
        return result;
    }

    /** The stored message with this id, or null. */
    public synchronized Message getMessage(int messageId) {
        Message m = find(messageId);
        return m == null ? null : copy(m);
    }

    /** Unread incoming messages in conversations of the given types (all types when none given). */
    public synchronized int getUnreadCount(Conversation.ConversationType... types) {
        Set<Conversation.ConversationType> wanted = new HashSet<>(Arrays.asList(types));
        int count = 0;
        Store s = store();
        for (Message m : s.messages) {
            if ((wanted.isEmpty() || wanted.contains(m.getConversationType()))
                    && s.conversations.containsKey(key(m.getConversationType(), m.getTargetId())) && isUnread(m)) {
                count++;
            }
        }
        return count;
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        Conversation.ConversationNotificationStatus status;
        synchronized (this) {
            Conversation c = store().conversations.get(key(type, targetId));
            status = c == null ? Conversation.ConversationNotificationStatus.NOTIFY : c.getNotificationStatus();
        }
        succeed(callback, status);
    }

    // ---------------------------------------------------------------- changing

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus status, ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        synchronized (this) {
            conversationOf(type, targetId).setNotificationStatus(status);
        }
        notifyChanged();
        succeed(callback, status);
    }

    /** Pins or unpins a conversation; pinning one that is not listed adds it to the list. */
    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, ResultCallback<Boolean> callback) {
        synchronized (this) {
            conversationOf(type, targetId).setTop(isTop);
        }
        notifyChanged();
        succeed(callback, true);
    }

    /** Marks every incoming message of the conversation read. */
    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean changed;
        synchronized (this) {
            changed = markRead(type, targetId);
        }
        if (changed) {
            notifyChanged();
        }
        succeed(callback, true);
    }

    public void deleteMessages(int[] messageIds, ResultCallback<Boolean> callback) {
        synchronized (this) {
            Store s = store();
            Set<String> touched = new HashSet<>();
            for (int id : messageIds) {
                Message m = find(id);
                if (m != null) {
                    s.messages.remove(m);
                    touched.add(key(m.getConversationType(), m.getTargetId()));
                }
            }
            for (String k : touched) {
                refreshLatest(k);
            }
        }
        notifyChanged();
        succeed(callback, true);
    }

    /** Deletes all messages of a conversation; the conversation stays listed. */
    public void clearMessages(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        deleteWhere(type, targetId, Long.MAX_VALUE);
        succeed(callback, true);
    }

    /**
     * Deletes the conversation's messages sent up to recordTime. The stand-in's store is also its
     * server, so this is the history the server keeps.
     */
    public void cleanRemoteHistoryMessages(Conversation.ConversationType type, String targetId, long recordTime, final OperationCallback callback) {
        deleteWhere(type, targetId, recordTime);
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess();
                }
            });
        }
    }

    /** Takes the conversation off the list; its messages stay and come back with the next message. */
    public void removeConversation(Conversation.ConversationType type, String targetId, ResultCallback<Boolean> callback) {
        boolean removed;
        synchronized (this) {
            removed = store().conversations.remove(key(type, targetId)) != null;
        }
        notifyChanged();
        succeed(callback, removed);
    }

    /** Replaces the message's content by a RecallNotificationMessage naming the current user. */
    public void recallMessage(Message message, String pushContent, final ResultCallback<RecallNotificationMessage> callback) {
        final RecallNotificationMessage recall;
        synchronized (this) {
            Message stored = message == null ? null : find(message.getMessageId());
            if (stored == null) {
                recall = null;
            } else {
                recall = new RecallNotificationMessage(currentUserId, System.currentTimeMillis(), stored.getObjectName());
                stored.setContent(recall);
                refreshLatest(key(stored.getConversationType(), stored.getTargetId()));
            }
        }
        if (recall == null) {
            fail(callback, ErrorCode.PARAMETER_ERROR);
            return;
        }
        notifyChanged();
        succeed(callback, recall);
    }

    // ---------------------------------------------------------------- stand-in plumbing for imkit

    /**
     * Tells the store which conversation is on screen (null targetId: none). Its messages are read
     * on arrival, and opening it reads the ones waiting.
     */
    public void setOpenConversation(Conversation.ConversationType type, String targetId) {
        boolean changed = false;
        synchronized (this) {
            openConversationKey = targetId == null ? null : key(type, targetId);
            if (targetId != null) {
                changed = markRead(type, targetId);
            }
        }
        if (changed) {
            notifyChanged();
        }
    }

    /** Whether a received message is to be announced: its conversation is not on screen, not muted, and it counts as unread. */
    public synchronized boolean shouldNotify(Message message) {
        String k = key(message.getConversationType(), message.getTargetId());
        Conversation c = store().conversations.get(k);
        return !k.equals(openConversationKey) && isUnread(message)
                && (c == null || c.getNotificationStatus() == Conversation.ConversationNotificationStatus.NOTIFY);
    }

    /** Called on the main thread after every change of the store. */
    public void addOnStoreChangedListener(Runnable listener) {
        storeListeners.add(listener);
    }

    public void removeOnStoreChangedListener(Runnable listener) {
        storeListeners.remove(listener);
    }

    // ---------------------------------------------------------------- internals

    private static String key(Conversation.ConversationType type, String targetId) {
        return type + "/" + targetId;
    }

    private Store store() {
        String user = currentUserId == null ? "" : currentUserId;
        Store s = stores.get(user);
        if (s == null) {
            s = new Store();
            stores.put(user, s);
        }
        return s;
    }

    private Message find(int messageId) {
        for (Message m : store().messages) {
            if (m.getMessageId() == messageId) {
                return m;
            }
        }
        return null;
    }

    private void replace(Message stored, Message message) {
        List<Message> list = store().messages;
        list.set(list.indexOf(stored), copy(message));
        refreshLatest(key(message.getConversationType(), message.getTargetId()));
    }

    private Conversation conversationOf(Conversation.ConversationType type, String targetId) {
        Store s = store();
        Conversation c = s.conversations.get(key(type, targetId));
        if (c == null) {
            c = newConversation(type, targetId);
            s.conversations.put(key(type, targetId), c);
            refreshLatest(key(type, targetId));
        }
        return c;
    }

    private static Conversation newConversation(Conversation.ConversationType type, String targetId) {
        Conversation c = new Conversation();
        c.setConversationType(type);
        c.setTargetId(targetId);
        return c;
    }

    private boolean markRead(Conversation.ConversationType type, String targetId) {
        boolean changed = false;
        long now = System.currentTimeMillis();
        for (Message m : store().messages) {
            if (m.getConversationType() == type && TextUtils.equals(m.getTargetId(), targetId)
                    && m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead()) {
                m.getReceivedStatus().setRead();
                if (type == Conversation.ConversationType.GROUP && currentUserId != null) {
                    m.getReadReceiptInfo().getRespondUserIdList().put(currentUserId, now);
                }
                changed = true;
            }
        }
        return changed;
    }

    private void deleteWhere(Conversation.ConversationType type, String targetId, long upTo) {
        synchronized (this) {
            Iterator<Message> it = store().messages.iterator();
            while (it.hasNext()) {
                Message m = it.next();
                if (m.getConversationType() == type && TextUtils.equals(m.getTargetId(), targetId) && m.getSentTime() <= upTo) {
                    it.remove();
                }
            }
            refreshLatest(key(type, targetId));
        }
        notifyChanged();
    }

    /** Sets a conversation's latest message from what is left in the store. */
    private void refreshLatest(String k) {
        Store s = store();
        Conversation c = s.conversations.get(k);
        if (c == null) {
            return;
        }
        Message latest = null;
        for (Message m : s.messages) {
            if (key(m.getConversationType(), m.getTargetId()).equals(k)) {
                latest = m;
            }
        }
        if (latest != null) {
            setLatest(c, latest);
        } else {
            c.setLatestMessage(null);
            c.setLatestMessageId(0);
            c.setObjectName(null);
        }
    }

    private static void setLatest(Conversation c, Message m) {
        c.setLatestMessage(copyContent(m.getContent()));
        c.setLatestMessageId(m.getMessageId());
        c.setObjectName(m.getObjectName());
        c.setSenderUserId(m.getSenderUserId());
        c.setSentTime(m.getSentTime());
        c.setReceivedTime(m.getReceivedTime());
    }

    private static boolean isPersisted(MessageContent content) {
        MessageTag tag = content == null ? null : content.getClass().getAnnotation(MessageTag.class);
        return tag == null || (tag.flag() & MessageTag.ISPERSISTED) != 0;
    }

    private static boolean isUnread(Message m) {
        MessageTag tag = m.getContent() == null ? null : m.getContent().getClass().getAnnotation(MessageTag.class);
        boolean counted = tag == null || (tag.flag() & MessageTag.ISCOUNTED) == MessageTag.ISCOUNTED;
        return counted && m.getMessageDirection() == Message.MessageDirection.RECEIVE && !m.getReceivedStatus().isRead();
    }

    private Conversation copy(Conversation c) {
        Conversation r = newConversation(c.getConversationType(), c.getTargetId());
        r.setTop(c.isTop());
        r.setNotificationStatus(c.getNotificationStatus());
        r.setLatestMessage(copyContent(c.getLatestMessage()));
        r.setLatestMessageId(c.getLatestMessageId());
        r.setObjectName(c.getObjectName());
        r.setSenderUserId(c.getSenderUserId());
        r.setSentTime(c.getSentTime());
        r.setReceivedTime(c.getReceivedTime());
        int unread = 0;
        for (Message m : store().messages) {
            if (m.getConversationType() == c.getConversationType() && TextUtils.equals(m.getTargetId(), c.getTargetId()) && isUnread(m)) {
                unread++;
            }
        }
        r.setUnreadMessageCount(unread);
        return r;
    }

    /** A message the caller may change without touching the store. */
    private static Message copy(Message m) {
        Message r = new Message();
        r.setConversationType(m.getConversationType());
        r.setTargetId(m.getTargetId());
        r.setMessageId(m.getMessageId());
        r.setMessageDirection(m.getMessageDirection());
        r.setSenderUserId(m.getSenderUserId());
        r.setReceivedStatus(new Message.ReceivedStatus(m.getReceivedStatus() != null && m.getReceivedStatus().isRead()));
        r.setSentStatus(m.getSentStatus());
        r.setReceivedTime(m.getReceivedTime());
        r.setSentTime(m.getSentTime());
        r.setContent(copyContent(m.getContent()));
        r.setObjectName(m.getObjectName());
        r.setExtra(m.getExtra());
        r.setUId(m.getUId());
        r.getReadReceiptInfo().getRespondUserIdList().putAll(m.getReadReceiptInfo().getRespondUserIdList());
        return r;
    }

    /** A deep copy, made by serializing the content. */
    @SuppressWarnings("unchecked")
    private static <T extends Serializable> T copyContent(T content) {
        if (content == null) {
            return null;
        }
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
                out.writeObject(content);
            }
            try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray()))) {
                return (T) in.readObject();
            }
        } catch (IOException | ClassNotFoundException e) {
            throw new IllegalStateException("message content must be serializable: " + content.getClass().getName(), e);
        }
    }

    private void changeStatus(final ConnectionStatusListener.ConnectionStatus status) {
        final ConnectionStatusListener listener = connectionStatusListener;
        if (listener != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    listener.onChanged(status);
                }
            });
        }
    }

    private void notifyChanged() {
        for (final Runnable listener : storeListeners) {
            post(listener);
        }
    }

    private static <T> void succeed(final ResultCallback<T> callback, final T value) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(value);
                }
            });
        }
    }

    private static void fail(final ResultCallback<?> callback, final ErrorCode code) {
        if (callback != null) {
            post(new Runnable() {
                @Override
                public void run() {
                    callback.onError(code);
                }
            });
        }
    }

    private static void post(Runnable runnable) {
        MAIN.post(runnable);
    }
}
