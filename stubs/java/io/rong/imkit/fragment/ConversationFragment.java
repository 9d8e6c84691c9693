// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit.fragment;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.provider.OpenableColumns;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import io.rong.imkit.IExtensionClickListener;
import io.rong.imkit.RongContext;
import io.rong.imkit.RongExtension;
import io.rong.imkit.RongIM;
import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.actions.OnMoreActionStateListener;
import io.rong.imkit.mention.RongMentionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.AutoRefreshListView;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imkit.widget.provider.MessageItemLongClickAction;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.MentionedInfo;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.message.FileMessage;
import io.rong.message.GIFMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.TextMessage;

/**
 * One conversation: its stored messages, oldest first, and the input. The conversation comes from
 * the Uri {@code rong://<package>/conversation/<type name>?targetId=<id>}. While it is on screen its
 * messages are read as they come. Its views carry the app's ids rc_list (the message list),
 * rc_extension (the input), click_head_hs (a row of shortcuts, hidden) holding
 * ext_common_phrases11/22/33.
 */
public class ConversationFragment extends UriFragment implements AbsListView.OnScrollListener {
    private static final int REQUEST_IMAGE = 21;
    private static final int REQUEST_FILE = 22;
    private static final int REQUEST_FORWARD = 104;

    private Conversation.ConversationType conversationType;
    private String targetId;
    private AutoRefreshListView listView;
    private MessageListAdapter adapter;
    private RongExtension extension;
    private LinearLayout moreActionBar;
    private OnMoreActionStateListener moreActionStateListener;
    private MessageItemLongClickAction moreAction;

    private final Runnable refresher = new Runnable() {
        @Override
        public void run() {
            reload();
        }
    };
    private final Runnable infoRefresher = new Runnable() {
        @Override
        public void run() {
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final Context context = inflater.getContext();
        RongIMClient.init(context);
        Uri uri = getUri();
        if (uri != null) {
            targetId = uri.getQueryParameter("targetId");
            try {
                conversationType = Conversation.ConversationType.valueOf(uri.getLastPathSegment().toUpperCase(Locale.US));
            } catch (RuntimeException e) {
                conversationType = null;
            }
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.parseColor("#EDEDED"));

        HorizontalScrollView head = new HorizontalScrollView(context);
        head.setVisibility(View.GONE);
        RongUtils.setAppId(head, "click_head_hs");
        LinearLayout shortcuts = new LinearLayout(context);
        int pad = RongUtils.dip2px(context, 8);
        shortcuts.setPadding(pad, pad / 2, pad, pad / 2);
        String[] labels = {"总部 更换地区", "找HR", "找财务"};
        String[] ids = {"ext_common_phrases11", "ext_common_phrases22", "ext_common_phrases33"};
        for (int i = 0; i < labels.length; i++) {
            TextView shortcut = new TextView(context);
            shortcut.setText(labels[i]);
            shortcut.setTextSize(13);
            shortcut.setTextColor(Color.parseColor("#333333"));
            shortcut.setPadding(pad, pad / 2, pad, pad / 2);
            shortcut.setBackground(RongUtils.roundRect(Color.WHITE, pad * 2));
            RongUtils.setAppId(shortcut, ids[i]);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            params.rightMargin = pad;
            shortcuts.addView(shortcut, params);
        }
        head.addView(shortcuts);
        root.addView(head);

        listView = new AutoRefreshListView(context);
        listView.setDivider(null);
        listView.setSelector(android.R.color.transparent);
        RongUtils.setAppId(listView, "rc_list");
        root.addView(listView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));

        extension = new RongExtension(context);
        RongUtils.setAppId(extension, "rc_extension");
        root.addView(extension, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        moreActionBar = new LinearLayout(context);
        moreActionBar.setBackgroundColor(Color.WHITE);
        moreActionBar.setVisibility(View.GONE);
        moreActionBar.addView(actionButton(context, "转发", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                forwardChecked();
            }
        }), new LinearLayout.LayoutParams(0, RongUtils.dip2px(context, 48), 1));
        moreActionBar.addView(actionButton(context, "删除", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteChecked();
            }
        }), new LinearLayout.LayoutParams(0, RongUtils.dip2px(context, 48), 1));
        root.addView(moreActionBar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        adapter = onResolveAdapter(context);
        adapter.setOnItemHandlerListener(new MessageListAdapter.OnItemHandlerListener() {
            @Override
            public void onResendClick(Message message) {
                onResendItemClick(message);
            }

            @Override
            public void onReadReceiptStateClick(Message message) {
                ConversationFragment.this.onReadReceiptStateClick(message);
            }
        });
        listView.setAdapter(adapter);
        listView.setOnScrollListener(this);
        extension.setExtensionClickListener(new IExtensionClickListener() {
            @Override
            public void onSendToggleClick(View v, String text) {
                ConversationFragment.this.onSendToggleClick(v, text);
            }

            @Override
            public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
                ConversationFragment.this.onEmoticonToggleClick(v, extensionBoard);
            }

            @Override
            public void onMenuClick(int root, int sub) {
                ConversationFragment.this.onMenuClick(root, sub);
            }

            @Override
            public void onPluginClick(View v, int plugin) {
                startPlugin(plugin);
            }

            @Override
            public void onMentionTyped() {
                RongMentionManager.getInstance().onMentionTyped();
            }
        });
        moreAction = new MessageItemLongClickAction.Builder().title("更多...")
                .actionListener(new MessageItemLongClickAction.MessageItemLongClickListener() {
                    @Override
                    public boolean onMessageItemLongClick(Context context, UIMessage message) {
                        setMoreActionState(message);
                        return true;
                    }
                }).build();

        RongMentionManager.getInstance().attach(extension.getInputEditText(), conversationType, targetId);
        RongIMClient.getInstance().addOnStoreChangedListener(refresher);
        RongUserInfoManager.getInstance().addOnInfoChangedListener(infoRefresher);
        reload();
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (conversationType != null) {
            RongIMClient.getInstance().setOpenConversation(conversationType, targetId);
        }
        if (showMoreClickItem()) {
            RongMessageItemLongClickActionManager.getInstance().addMessageItemLongClickAction(moreAction);
        }
        reload();
    }

    @Override
    public void onPause() {
        RongIMClient.getInstance().setOpenConversation(conversationType, null);
        RongMessageItemLongClickActionManager.getInstance().removeMessageItemLongClickAction(moreAction);
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        RongIMClient.getInstance().removeOnStoreChangedListener(refresher);
        RongUserInfoManager.getInstance().removeOnInfoChangedListener(infoRefresher);
        if (extension != null) {
            RongMentionManager.getInstance().detach(extension.getInputEditText());
        }
        super.onDestroyView();
    }

    /** Reads the conversation's messages from the store; new ones scroll the list to the end. */
    private void reload() {
        if (adapter == null || conversationType == null) {
            return;
        }
        // Every stored message of the conversation is read in one call here, unlike IMKit's
        // ConversationFragment, which loads history in pages as the list is pulled down.
        List<Message> history = RongIMClient.getInstance().getHistoryMessages(conversationType, targetId, -1, Integer.MAX_VALUE);
        Collections.reverse(history);
        Set<Integer> checked = new HashSet<>();
        for (UIMessage message : adapter.getMessages()) {
            if (message.isChecked()) {
                checked.add(message.getMessageId());
            }
        }
        List<UIMessage> items = new ArrayList<>();
        for (Message message : history) {
            UIMessage item = new UIMessage(message);
            item.setChecked(checked.contains(message.getMessageId()));
            items.add(item);
        }
        boolean grew = items.size() > adapter.getCount();
        adapter.setMessages(items);
        if (grew) {
            listView.setSelection(adapter.getCount() - 1);
        }
    }

    // ---------------------------------------------------------------- what subclasses may change

    /** The adapter of the message list. */
    public MessageListAdapter onResolveAdapter(Context context) {
        return new MessageListAdapter(context);
    }

    /** Whether the long-press menu offers 更多... (multi-select). */
    public boolean showMoreClickItem() {
        return false;
    }

    /** The screen that picks whom checked messages are forwarded to; none by default. */
    public Intent getSelectIntentForForward() {
        return null;
    }

    /** Sends the typed text as a TextMessage, naming the members mentioned in it. */
    public void onSendToggleClick(View v, String text) {
        if (TextUtils.isEmpty(text) || text.trim().isEmpty() || conversationType == null) {
            return;
        }
        TextMessage content = TextMessage.obtain(text);
        MentionedInfo mentionedInfo = RongMentionManager.getInstance().takeMentionedInfo(text);
        if (mentionedInfo != null) {
            content.setMentionedInfo(mentionedInfo);
        }
        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, content), null, null, null);
    }

    /** The emoticon board was opened or closed. */
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {
    }

    /** The stand-in's input has no voice recording, so this is not called by it. */
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
    }

    /** An entry of the menu bar set with RongExtension.setInputMenu was clicked. */
    public void onMenuClick(int root, int sub) {
    }

    /** The read state under one of the user's group messages was clicked. */
    public void onReadReceiptStateClick(Message message) {
    }

    /** Sends a message that failed again. */
    public void onResendItemClick(Message message) {
        MessageContent content = message.getContent();
        if (content instanceof ImageMessage || content instanceof GIFMessage) {
            RongIM.getInstance().sendImageMessage(message, null, null, null);
        } else if (content instanceof FileMessage) {
            RongIM.getInstance().sendMediaMessage(message, null, null, null);
        } else {
            RongIM.getInstance().sendMessage(message, null, null, null);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_TOUCH_SCROLL && extension != null) {
            extension.collapseExtension();
        }
    }

    /** Sends the picture or file picked through the "+" board. */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || data == null || data.getData() == null || conversationType == null) {
            return;
        }
        Uri uri = data.getData();
        if (requestCode == REQUEST_IMAGE) {
            ImageMessage image = ImageMessage.obtain(uri, uri);
            RongIM.getInstance().sendImageMessage(Message.obtain(targetId, conversationType, image), null, null, null);
        } else if (requestCode == REQUEST_FILE) {
            FileMessage file = FileMessage.obtain(uri);
            if ("content".equals(uri.getScheme()) && getContext() != null) {
                try (Cursor cursor = getContext().getContentResolver().query(uri, null, null, null, null)) {
                    if (cursor != null && cursor.moveToFirst()) {
                        int name = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
                        int size = cursor.getColumnIndex(OpenableColumns.SIZE);
                        if (name >= 0 && cursor.getString(name) != null) {
                            file.setName(cursor.getString(name));
                        }
                        if (size >= 0) {
                            file.setSize(cursor.getLong(size));
                        }
                    }
                }
            }
            RongIM.getInstance().sendMediaMessage(Message.obtain(targetId, conversationType, file), null, null, (IRongCallback.ISendMediaMessageCallback) null);
        }
    }

    // ---------------------------------------------------------------- multi-select

    public void setMoreActionStateListener(OnMoreActionStateListener listener) {
        moreActionStateListener = listener;
    }

    /** Enters multi-select with this message checked. */
    public void setMoreActionState(UIMessage message) {
        if (message != null) {
            for (UIMessage item : adapter.getMessages()) {
                if (item.getMessageId() == message.getMessageId()) {
                    item.setChecked(true);
                }
            }
        }
        adapter.setSelectMode(true);
        extension.collapseExtension();
        extension.setVisibility(View.GONE);
        moreActionBar.setVisibility(View.VISIBLE);
        if (moreActionStateListener != null) {
            moreActionStateListener.onShownMoreActionLayout();
        }
    }

    /** Leaves multi-select and unchecks all. */
    public void resetMoreActionState() {
        for (UIMessage item : adapter.getMessages()) {
            item.setChecked(false);
        }
        adapter.setSelectMode(false);
        moreActionBar.setVisibility(View.GONE);
        extension.setVisibility(View.VISIBLE);
        if (moreActionStateListener != null) {
            moreActionStateListener.onHiddenMoreActionLayout();
        }
    }

    public List<Message> getCheckedMessages() {
        List<Message> checked = new ArrayList<>();
        if (adapter != null) {
            for (UIMessage item : adapter.getMessages()) {
                if (item.isChecked()) {
                    checked.add(item.getMessage());
                }
            }
        }
        return checked;
    }

    private void forwardChecked() {
        Intent intent = getSelectIntentForForward();
        if (intent != null && !getCheckedMessages().isEmpty()) {
            startActivityForResult(intent, REQUEST_FORWARD);
        }
    }

    private void deleteChecked() {
        List<Message> checked = getCheckedMessages();
        int[] ids = new int[checked.size()];
        for (int i = 0; i < ids.length; i++) {
            ids[i] = checked.get(i).getMessageId();
        }
        RongIM.getInstance().deleteMessages(ids, null);
        resetMoreActionState();
    }

    // ---------------------------------------------------------------- plugins

    private void startPlugin(int plugin) {
        if (plugin == RongExtension.PLUGIN_LOCATION) {
            RongIM.LocationProvider provider = RongContext.getInstance().getLocationProvider();
            if (provider != null && getActivity() != null) {
                provider.onStartLocation(getActivity(), new RongIM.LocationProvider.LocationCallback() {
                    @Override
                    public void onSuccess(LocationMessage message) {
                        RongIM.getInstance().sendMessage(Message.obtain(targetId, conversationType, message), null, null, null);
                    }

                    @Override
                    public void onFailure(String msg) {
                        if (getContext() != null) {
                            Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }
            return;
        }
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(plugin == RongExtension.PLUGIN_IMAGE ? "image/*" : "*/*");
        try {
            startActivityForResult(intent, plugin == RongExtension.PLUGIN_IMAGE ? REQUEST_IMAGE : REQUEST_FILE);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getContext(), "没有可选择文件的应用", Toast.LENGTH_SHORT).show();
        }
    }

    private static TextView actionButton(Context context, String text, View.OnClickListener listener) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextSize(16);
        button.setTextColor(Color.parseColor("#333333"));
        button.setGravity(Gravity.CENTER);
        button.setOnClickListener(listener);
        return button;
    }
}
