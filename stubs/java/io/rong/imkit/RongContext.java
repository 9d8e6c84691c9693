// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit;

import android.content.Context;
import android.net.Uri;
import android.text.Spannable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.widget.provider.DefaultMessageProviders;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Group;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;

/**
 * What the IM screens share: the app's listeners, the message item providers, and how a
 * conversation is named.
 */
public class RongContext {
    private static final RongContext INSTANCE = new RongContext();

    private RongIM.ConversationClickListener conversationClickListener;
    private RongIM.ConversationBehaviorListener conversationBehaviorListener;
    private RongIM.ConversationListBehaviorListener conversationListBehaviorListener;
    private RongIM.LocationProvider locationProvider;
    /** content class -> provider; the app's registrations replace the defaults */
    private final Map<Class<?>, IContainerItemProvider.MessageProvider<?>> templates = new LinkedHashMap<>();
    /** conversation -> the title it was opened with */
    private final Map<String, String> titles = new HashMap<>();

    private RongContext() {
        for (IContainerItemProvider.MessageProvider<?> provider : DefaultMessageProviders.all()) {
            templates.put(tagOf(provider).messageContent(), provider);
        }
    }

    public static RongContext getInstance() {
        return INSTANCE;
    }

    public RongIM.ConversationClickListener getConversationClickListener() {
        return conversationClickListener;
    }

    public RongIM.ConversationBehaviorListener getConversationBehaviorListener() {
        return conversationBehaviorListener;
    }

    public RongIM.ConversationListBehaviorListener getConversationListBehaviorListener() {
        return conversationListBehaviorListener;
    }

    public RongIM.LocationProvider getLocationProvider() {
        return locationProvider;
    }

    void setConversationClickListener(RongIM.ConversationClickListener listener) {
        conversationClickListener = listener;
    }

    void setConversationBehaviorListener(RongIM.ConversationBehaviorListener listener) {
        conversationBehaviorListener = listener;
    }

    void setConversationListBehaviorListener(RongIM.ConversationListBehaviorListener listener) {
        conversationListBehaviorListener = listener;
    }

    void setLocationProvider(RongIM.LocationProvider provider) {
        locationProvider = provider;
    }

    synchronized void registerMessageTemplate(IContainerItemProvider.MessageProvider<?> provider) {
        templates.put(tagOf(provider).messageContent(), provider);
    }

    void setConversationTitle(Conversation.ConversationType type, String targetId, String title) {
        if (!TextUtils.isEmpty(title) && !"null".equals(title)) {
            synchronized (titles) {
                titles.put(type + "/" + targetId, title);
            }
        }
    }

    /** The provider for a content class: its own, else the one of its nearest superclass. */
    public synchronized IContainerItemProvider.MessageProvider<?> getMessageTemplate(Class<?> contentClass) {
        for (Class<?> c = contentClass; c != null; c = c.getSuperclass()) {
            IContainerItemProvider.MessageProvider<?> provider = templates.get(c);
            if (provider != null) {
                return provider;
            }
        }
        return templates.get(MessageContent.class);
    }

    /** Every provider now registered. */
    public synchronized List<IContainerItemProvider.MessageProvider<?>> getMessageTemplates() {
        return new ArrayList<>(templates.values());
    }

    public static ProviderTag tagOf(IContainerItemProvider.MessageProvider<?> provider) {
        ProviderTag tag = provider.getClass().getAnnotation(ProviderTag.class);
        if (tag == null) {
            throw new IllegalArgumentException(provider.getClass().getName() + " has no @ProviderTag");
        }
        return tag;
    }

    /** The list summary of a content, from its provider. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public CharSequence getContentSummary(Context context, MessageContent content) {
        if (content == null) {
            return "";
        }
        IContainerItemProvider.MessageProvider provider = getMessageTemplate(content.getClass());
        Spannable summary = provider.getContentSummary(context, content);
        if (summary == null) {
            provider = getMessageTemplate(MessageContent.class);
            summary = provider.getContentSummary(context, content);
        }
        return summary;
    }

    /**
     * A conversation's name: the user's or group's cached name, else the title it was opened with,
     * else its target id.
     */
    public String getConversationTitle(Conversation.ConversationType type, String targetId) {
        String name = null;
        if (type == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(targetId);
            name = group == null ? null : group.getName();
        } else if (type != Conversation.ConversationType.DISCUSSION) {
            UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
            name = user == null ? null : user.getName();
        }
        if (TextUtils.isEmpty(name)) {
            synchronized (titles) {
                name = titles.get(type + "/" + targetId);
            }
        }
        return TextUtils.isEmpty(name) ? targetId : name;
    }

    public Uri getConversationPortrait(Conversation.ConversationType type, String targetId) {
        if (type == Conversation.ConversationType.GROUP) {
            Group group = RongUserInfoManager.getInstance().getGroupInfo(targetId);
            return group == null ? null : group.getPortraitUri();
        }
        UserInfo user = RongUserInfoManager.getInstance().getUserInfo(targetId);
        return user == null ? null : user.getPortraitUri();
    }
}
