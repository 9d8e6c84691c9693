// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit.fragment;

import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.UIConversation;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.adapter.ConversationListAdapter;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.UserInfo;

/**
 * The conversation list of the stored conversations, pinned first, then newest first. The Uri's
 * query names the conversation types shown, each with "true" when all its conversations are
 * shown as one row (e.g. rong://pkg?private=false&system=true); without such a query all types
 * are shown apart. A click opens the conversation unless the app's
 * ConversationListBehaviorListener handles it.
 */
public class ConversationListFragment extends UriFragment {
    private ConversationListAdapter adapter;
    private TextView empty;

    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            refresh();
        }
    };

    public void setAdapter(ConversationListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = inflater.getContext();
        RongIMClient.init(context);
        if (adapter == null) {
            adapter = new ConversationListAdapter(context);
        }
        FrameLayout root = new FrameLayout(context);
        root.setBackgroundColor(Color.WHITE);
        ListView list = new ListView(context);
        list.setAdapter(adapter);
        root.addView(list, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        empty = new TextView(context);
        empty.setText("暂无会话");
        empty.setTextColor(Color.GRAY);
        empty.setGravity(Gravity.CENTER);
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        list.setEmptyView(empty);

        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                UIConversation conversation = adapter.getItem(position);
                RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
                if (listener == null || !listener.onConversationClick(view.getContext(), view, conversation)) {
                    open(view.getContext(), conversation);
                }
            }
        });
        list.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final UIConversation conversation = adapter.getItem(position);
                RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
                if (listener != null && listener.onConversationLongClick(view.getContext(), view, conversation)) {
                    return true;
                }
                if (!conversation.isAggregated()) {
                    showOptions(view.getContext(), conversation);
                }
                return true;
            }
        });
        adapter.setOnPortraitItemClick(new ConversationListAdapter.OnPortraitItemClick() {
            @Override
            public void onPortraitItemClick(View v, UIConversation data) {
                RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
                if (listener == null || !listener.onConversationPortraitClick(v.getContext(), data.getConversationType(), data.getConversationTargetId())) {
                    open(v.getContext(), data);
                }
            }

            @Override
            public boolean onPortraitItemLongClick(View v, UIConversation data) {
                RongIM.ConversationListBehaviorListener listener = RongContext.getInstance().getConversationListBehaviorListener();
                return listener != null && listener.onConversationPortraitLongClick(v.getContext(), data.getConversationType(), data.getConversationTargetId());
            }
        });
        RongIMClient.getInstance().addOnStoreChangedListener(refresher);
        RongUserInfoManager.getInstance().addOnInfoChangedListener(refresher);
        refresh();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        refresh();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeOnStoreChangedListener(refresher);
        RongUserInfoManager.getInstance().removeOnInfoChangedListener(refresher);
        super.onDestroyView();
    }

    private void open(Context context, UIConversation conversation) {
        RongIM.getInstance().startConversation(context, conversation.getConversationType(), conversation.getConversationTargetId(),
                conversation.isAggregated() ? null : conversation.getUIConversationTitle());
    }

    private void showOptions(Context context, final UIConversation conversation) {
        final boolean top = conversation.isTop();
        OptionsPopupDialog.newInstance(context, new String[]{top ? "取消置顶" : "置顶会话", "删除会话"})
                .setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                    @Override
                    public void onOptionsItemClicked(int which) {
                        if (which == 0) {
                            RongIM.getInstance().setConversationToTop(conversation.getConversationType(), conversation.getConversationTargetId(), !top, null);
                        } else {
                            RongIM.getInstance().removeConversation(conversation.getConversationType(), conversation.getConversationTargetId(), null);
                        }
                    }
                }).show();
    }

    private void refresh() {
        if (getView() == null) {
            return;
        }
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversations) {
                if (getView() != null && getContext() != null) {
                    adapter.setConversations(build(getContext(), conversations));
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
    }

    /** type -> whether it is shown as one row, for the types the Uri names (all apart when it names none) */
    private Map<Conversation.ConversationType, Boolean> shownTypes() {
        Map<Conversation.ConversationType, Boolean> types = new LinkedHashMap<>();
        Uri uri = getUri();
        for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
            String value = uri == null || uri.isOpaque() ? null : uri.getQueryParameter(type.getName());
            if (value != null) {
                types.put(type, "true".equals(value));
            }
        }
        if (types.isEmpty()) {
            for (Conversation.ConversationType type : Conversation.ConversationType.values()) {
                types.put(type, false);
            }
        }
        return types;
    }

    private List<UIConversation> build(Context context, List<Conversation> conversations) {
        Map<Conversation.ConversationType, Boolean> types = shownTypes();
        Map<Conversation.ConversationType, Integer> unreadByType = new HashMap<>();
        Map<Conversation.ConversationType, Boolean> topByType = new HashMap<>();
        for (Conversation c : conversations) {
            Conversation.ConversationType type = c.getConversationType();
            Integer sum = unreadByType.get(type);
            unreadByType.put(type, (sum == null ? 0 : sum) + c.getUnreadMessageCount());
            topByType.put(type, Boolean.TRUE.equals(topByType.get(type)) || c.isTop());
        }
        RongContext rong = RongContext.getInstance();
        List<UIConversation> rows = new ArrayList<>();
        List<Conversation.ConversationType> aggregatedDone = new ArrayList<>();
        for (Conversation c : conversations) {
            Conversation.ConversationType type = c.getConversationType();
            Boolean aggregated = types.get(type);
            if (aggregated == null) {
                continue;
            }
            CharSequence summary = summaryOf(context, c);
            if (aggregated) {
                if (aggregatedDone.contains(type)) {
                    continue;
                }
                aggregatedDone.add(type);
                c.setTop(topByType.get(type));
                rows.add(new UIConversation(c, typeTitle(type), null, summary, unreadByType.get(type), true));
            } else {
                rows.add(new UIConversation(c, rong.getConversationTitle(type, c.getTargetId()),
                        rong.getConversationPortrait(type, c.getTargetId()), summary, c.getUnreadMessageCount(), false));
            }
        }
        return rows;
    }

    /** The latest message's summary, after its sender's name in groups when its provider wants that. */
    private static CharSequence summaryOf(Context context, Conversation c) {
        if (c.getLatestMessage() == null) {
            return "";
        }
        RongContext rong = RongContext.getInstance();
        CharSequence summary = rong.getContentSummary(context, c.getLatestMessage());
        IContainerItemProvider.MessageProvider<?> provider = rong.getMessageTemplate(c.getLatestMessage().getClass());
        String sender = c.getSenderUserId();
        if (c.getConversationType() == Conversation.ConversationType.GROUP && RongContext.tagOf(provider).showSummaryWithName()
                && sender != null && !sender.equals(RongIMClient.getInstance().getCurrentUserId())) {
            UserInfo info = RongUserInfoManager.getInstance().getUserInfo(sender);
            String name = info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : sender;
            return new SpannableStringBuilder(name).append(": ").append(summary);
        }
        return summary;
    }

    private static String typeTitle(Conversation.ConversationType type) {
        switch (type) {
            case PRIVATE:
                return "私聊";
            case GROUP:
                return "群组";
            case DISCUSSION:
                return "讨论组";
            case SYSTEM:
                return "系统消息";
            case CUSTOMER_SERVICE:
                return "客服";
            case APP_PUBLIC_SERVICE:
            case PUBLIC_SERVICE:
                return "公众号";
            default:
                return "推送";
        }
    }
}
