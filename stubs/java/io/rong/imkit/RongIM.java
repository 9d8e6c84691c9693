// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import java.util.LinkedHashMap;
import java.util.Map;

import io.rong.imkit.activity.PublicServiceProfileActivity;
import io.rong.imkit.manager.IUnReadMessageObserver;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Discussion;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.PublicServiceProfile;
import io.rong.imlib.model.UserInfo;
import io.rong.message.LocationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.push.PushType;
import io.rong.push.notification.PushMessageReceiver;
import io.rong.push.notification.PushNotificationMessage;

/**
 * The IM kit: RongIMClient's store plus the screens. startConversation opens the conversation
 * screen through the Intent ACTION_VIEW with data
 * {@code rong://<package>/conversation/<type name>?targetId=<id>&title=<title>}, restricted to the
 * app's package. A received message the app's receive listener leaves to the default handling
 * (returns false) is announced, unless its conversation is on screen or muted, by the broadcast
 * PushMessageReceiver.ACTION_ARRIVED to the app's package.
 */
public class RongIM {

    /** Supplies the place a location message is about. */
    public interface LocationProvider {
        void onStartLocation(Context context, LocationCallback callback);

        interface LocationCallback {
            void onSuccess(LocationMessage message);

            void onFailure(String msg);
        }
    }

    /** Clicks in the conversation screen; true means the app handled the click. */
    public interface ConversationClickListener {
        boolean onUserPortraitClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId);

        boolean onUserPortraitLongClick(Context context, Conversation.ConversationType conversationType, UserInfo userInfo, String targetId);

        boolean onMessageClick(Context context, View view, Message message);

        boolean onMessageLinkClick(Context context, String link, Message message);

        boolean onMessageLongClick(Context context, View view, Message message);
    }

    public interface ConversationBehaviorListener {
        boolean onMessageLinkClick(Context context, String link);
    }

    /** Clicks in the conversation list; true means the app handled the click. */
    public interface ConversationListBehaviorListener {
        boolean onConversationPortraitClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationPortraitLongClick(Context context, Conversation.ConversationType conversationType, String targetId);

        boolean onConversationLongClick(Context context, View view, UIConversation conversation);

        boolean onConversationClick(Context context, View view, UIConversation conversation);
    }

    /** Gives the name and portrait of a user; may answer null and call refreshUserInfoCache later. */
    public interface UserInfoProvider {
        UserInfo getUserInfo(String userId);
    }

    public interface GroupInfoProvider {
        Group getGroupInfo(String groupId);
    }

    private static final RongIM INSTANCE = new RongIM();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    private static RongIMClient.OnReceiveMessageListener receiveListener;

    /** observer -> the conversation types it watches and the count it was last told */
    private final Map<IUnReadMessageObserver, Conversation.ConversationType[]> unreadObservers = new LinkedHashMap<>();
    private final Map<IUnReadMessageObserver, Integer> unreadReported = new LinkedHashMap<>();

    static {
        RongIMClient.setOnReceiveMessageListener(new RongIMClient.OnReceiveMessageListener() {
            @Override
            public boolean onReceived(Message message, int left) {
                if (message.getContent() != null && message.getContent().getUserInfo() != null) {
                    RongUserInfoManager.getInstance().setUserInfo(message.getContent().getUserInfo());
                }
                RongIMClient.OnReceiveMessageListener listener = receiveListener;
                boolean handled = listener != null && listener.onReceived(message, left);
                if (!handled) {
                    announce(message);
                }
                return handled;
            }
        });
        RongIMClient.getInstance().addOnStoreChangedListener(new Runnable() {
            @Override
            public void run() {
                INSTANCE.reportUnreadCounts();
            }
        });
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public static void init(Context context) {
        RongIMClient.init(context);
    }

    public static void init(Context context, String appKey) {
        RongIMClient.init(context);
    }

    public static void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.connect(token, callback);
    }

    public void disconnect() {
        RongIMClient.getInstance().disconnect();
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }

    /** Makes an app-defined content class one that can be sent and received. */
    public static void registerMessageType(Class<? extends MessageContent> type) {
        RongIMClient.registerMessageType(type);
    }

    public static void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        RongContext.getInstance().registerMessageTemplate(provider);
    }

    public static void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        receiveListener = listener;
    }

    public static void setConnectionStatusListener(RongIMClient.ConnectionStatusListener listener) {
        RongIMClient.setConnectionStatusListener(listener);
    }

    public static void setConversationClickListener(ConversationClickListener listener) {
        RongContext.getInstance().setConversationClickListener(listener);
    }

    public static void setConversationBehaviorListener(ConversationBehaviorListener listener) {
        RongContext.getInstance().setConversationBehaviorListener(listener);
    }

    public static void setConversationListBehaviorListener(ConversationListBehaviorListener listener) {
        RongContext.getInstance().setConversationListBehaviorListener(listener);
    }

    public static void setLocationProvider(LocationProvider provider) {
        RongContext.getInstance().setLocationProvider(provider);
    }

    public static void setUserInfoProvider(UserInfoProvider provider, boolean isCacheUserInfo) {
        RongUserInfoManager.getInstance().setUserInfoProvider(provider, isCacheUserInfo);
    }

    public static void setGroupInfoProvider(GroupInfoProvider provider, boolean isCacheGroupInfo) {
        RongUserInfoManager.getInstance().setGroupInfoProvider(provider, isCacheGroupInfo);
    }

    public void refreshUserInfoCache(UserInfo userInfo) {
        RongUserInfoManager.getInstance().setUserInfo(userInfo);
    }

    public void refreshGroupInfoCache(Group group) {
        RongUserInfoManager.getInstance().setGroupInfo(group);
    }

    // ---------------------------------------------------------------- screens

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title) {
        startConversation(context, type, targetId, title, null);
    }

    public void startConversation(Context context, Conversation.ConversationType type, String targetId, String title, Bundle bundle) {
        RongIMClient.init(context);
        RongContext.getInstance().setConversationTitle(type, targetId, title);
        Uri uri = Uri.parse("rong://" + context.getApplicationInfo().packageName).buildUpon()
                .appendPath("conversation").appendPath(type.getName())
                .appendQueryParameter("targetId", targetId)
                .appendQueryParameter("title", title).build();
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setPackage(context.getPackageName());
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void startPrivateChat(Context context, String targetId, String title) {
        startConversation(context, Conversation.ConversationType.PRIVATE, targetId, title);
    }

    /** Opens the profile screen of a public service account. */
    public void startPublicServiceProfile(Context context, Conversation.ConversationType type, String targetId) {
        Intent intent = new Intent(context, PublicServiceProfileActivity.class);
        intent.putExtra(PublicServiceProfileActivity.EXTRA_TYPE, type.name());
        intent.putExtra(PublicServiceProfileActivity.EXTRA_TARGET_ID, targetId);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---------------------------------------------------------------- messages

    public void sendMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMessageCallback callback) {
        RongIMClient.getInstance().sendMessage(message, pushContent, pushData, callback);
    }

    public void sendImageMessage(Message message, String pushContent, String pushData, RongIMClient.SendImageMessageCallback callback) {
        RongIMClient.getInstance().sendImageMessage(message, pushContent, pushData, callback);
    }

    public void sendMediaMessage(Message message, String pushContent, String pushData, IRongCallback.ISendMediaMessageCallback callback) {
        RongIMClient.getInstance().sendMediaMessage(message, pushContent, pushData, callback);
    }

    public void recallMessage(Message message, String pushContent) {
        RongIMClient.getInstance().recallMessage(message, pushContent, (RongIMClient.ResultCallback<RecallNotificationMessage>) null);
    }

    public void deleteMessages(int[] messageIds, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().deleteMessages(messageIds, callback);
    }

    public void clearMessages(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessages(type, targetId, callback);
    }

    public void clearMessagesUnreadStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().clearMessagesUnreadStatus(type, targetId, callback);
    }

    // ---------------------------------------------------------------- conversations

    public void getConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation> callback) {
        RongIMClient.getInstance().getConversation(type, targetId, callback);
    }

    public void removeConversation(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().removeConversation(type, targetId, callback);
    }

    public void setConversationToTop(Conversation.ConversationType type, String targetId, boolean isTop, RongIMClient.ResultCallback<Boolean> callback) {
        RongIMClient.getInstance().setConversationToTop(type, targetId, isTop, callback);
    }

    public void getConversationNotificationStatus(Conversation.ConversationType type, String targetId, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().getConversationNotificationStatus(type, targetId, callback);
    }

    public void setConversationNotificationStatus(Conversation.ConversationType type, String targetId, Conversation.ConversationNotificationStatus status, RongIMClient.ResultCallback<Conversation.ConversationNotificationStatus> callback) {
        RongIMClient.getInstance().setConversationNotificationStatus(type, targetId, status, callback);
    }

    /**
     * A public service account's profile, named from the user cache (the account's messages carry
     * its name) or the title its conversation was opened with. An account known by neither is an error.
     */
    public void getPublicServiceProfile(final Conversation.PublicServiceType publicServiceType, final String targetId, final RongIMClient.ResultCallback<PublicServiceProfile> callback) {
        final Conversation.ConversationType type = publicServiceType == Conversation.PublicServiceType.APP_PUBLIC_SERVICE
                ? Conversation.ConversationType.APP_PUBLIC_SERVICE : Conversation.ConversationType.PUBLIC_SERVICE;
        final String name = RongContext.getInstance().getConversationTitle(type, targetId);
        final Uri portrait = RongContext.getInstance().getConversationPortrait(type, targetId);
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback == null) {
                    return;
                }
                if (name == null || name.equals(targetId)) {
                    callback.onError(RongIMClient.ErrorCode.PARAMETER_ERROR);
                } else {
                    callback.onSuccess(new PublicServiceProfile(targetId, name, portrait, publicServiceType));
                }
            }
        });
    }

    /** Discussions are made on the server, which the stand-in has none of, so the user is in none. */
    public void getDiscussion(String discussionId, final RongIMClient.ResultCallback<Discussion> callback) {
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onError(RongIMClient.ErrorCode.NOT_IN_DISCUSSION);
                }
            }
        });
    }

    // ---------------------------------------------------------------- unread counts

    public void addUnReadMessageCountChangedObserver(IUnReadMessageObserver observer, Conversation.ConversationType... types) {
        if (observer == null) {
            return;
        }
        synchronized (unreadObservers) {
            unreadObservers.put(observer, types);
            unreadReported.remove(observer);
        }
        MAIN.post(new Runnable() {
            @Override
            public void run() {
                reportUnreadCounts();
            }
        });
    }

    public void removeUnReadMessageCountChangedObserver(IUnReadMessageObserver observer) {
        synchronized (unreadObservers) {
            unreadObservers.remove(observer);
            unreadReported.remove(observer);
        }
    }

    /** Tells each observer its count when it is new or changed. */
    private void reportUnreadCounts() {
        Map<IUnReadMessageObserver, Conversation.ConversationType[]> observers;
        synchronized (unreadObservers) {
            observers = new LinkedHashMap<>(unreadObservers);
        }
        for (Map.Entry<IUnReadMessageObserver, Conversation.ConversationType[]> entry : observers.entrySet()) {
            int count = RongIMClient.getInstance().getUnreadCount(entry.getValue());
            Integer last;
            synchronized (unreadObservers) {
                last = unreadReported.put(entry.getKey(), count);
            }
            if (last == null || last != count) {
                entry.getKey().onCountChanged(count);
            }
        }
    }

    /** The default handling of a received message: a notification broadcast, unless on screen or muted. */
    private static void announce(Message message) {
        Context context = RongIMClient.getContext();
        if (context == null || !RongIMClient.getInstance().shouldNotify(message)) {
            return;
        }
        RongContext rongContext = RongContext.getInstance();
        String title = rongContext.getConversationTitle(message.getConversationType(), message.getTargetId());
        String summary = String.valueOf(rongContext.getContentSummary(context, message.getContent()));
        Intent intent = new Intent(PushMessageReceiver.ACTION_ARRIVED);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_MESSAGE,
                new PushNotificationMessage(message.getConversationType().getName(), message.getTargetId(), title, summary));
        intent.putExtra(PushMessageReceiver.EXTRA_PUSH_TYPE, PushType.RONG.name());
        context.sendBroadcast(intent);
    }
}
