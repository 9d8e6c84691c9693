// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongContext;
import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.UserInfo;

/**
 * The rows of the conversation screen. Each row holds a time line, the sender's portrait and name,
 * the view of the message's provider, its sending state and its read state; in multi-select a
 * check box.
 */
public class MessageListAdapter extends BaseAdapter {
    private static final long TIME_GAP = 3 * 60 * 1000;

    /** What a row reports to its conversation screen. */
    public interface OnItemHandlerListener {
        void onResendClick(Message message);

        void onReadReceiptStateClick(Message message);
    }

    protected final Context mContext;
    private final List<UIMessage> messages = new ArrayList<>();
    /** the provider classes known when the adapter was made, one view type each */
    private final List<Class<?>> viewTypes = new ArrayList<>();
    private boolean selectMode;
    private OnItemHandlerListener handler;

    private static class Holder {
        IContainerItemProvider.MessageProvider<?> provider;
        TextView time;
        LinearLayout line;
        CheckBox check;
        ImageView leftPortrait;
        ImageView rightPortrait;
        LinearLayout column;
        TextView name;
        ProgressBar progress;
        TextView failed;
        FrameLayout content;
        View contentView;
        TextView readState;
    }

    public MessageListAdapter(Context context) {
        mContext = context;
        for (IContainerItemProvider.MessageProvider<?> provider : RongContext.getInstance().getMessageTemplates()) {
            viewTypes.add(provider.getClass());
        }
    }

    public void setMessages(List<UIMessage> list) {
        messages.clear();
        messages.addAll(list);
        notifyDataSetChanged();
    }

    public List<UIMessage> getMessages() {
        return messages;
    }

    public void setSelectMode(boolean selectMode) {
        this.selectMode = selectMode;
        notifyDataSetChanged();
    }

    public void setOnItemHandlerListener(OnItemHandlerListener handler) {
        this.handler = handler;
    }

    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public UIMessage getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return messages.get(position).getMessageId();
    }

    @Override
    public int getViewTypeCount() {
        return Math.max(1, viewTypes.size());
    }

    @Override
    public int getItemViewType(int position) {
        int type = viewTypes.indexOf(providerOf(messages.get(position)).getClass());
        return type < 0 ? IGNORE_ITEM_VIEW_TYPE : type;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        if (view == null || ((Holder) view.getTag()).provider != providerOf(messages.get(position))) {
            view = newView(mContext, position, parent);
        }
        bindView(view, position, messages.get(position));
        return view;
    }

    private static IContainerItemProvider.MessageProvider<?> providerOf(UIMessage message) {
        Class<?> contentClass = message.getContent() == null ? Object.class : message.getContent().getClass();
        return RongContext.getInstance().getMessageTemplate(contentClass);
    }

    protected View newView(Context context, int position, ViewGroup group) {
        Holder h = new Holder();
        h.provider = providerOf(messages.get(position));
        int pad = RongUtils.dip2px(context, 8);
        int portrait = RongUtils.dip2px(context, 40);

        LinearLayout row = new LinearLayout(context);
        row.setOrientation(LinearLayout.VERTICAL);
        row.setPadding(pad, pad / 2, pad, pad / 2);
        h.time = new TextView(context);
        h.time.setTextSize(12);
        h.time.setTextColor(Color.GRAY);
        h.time.setGravity(Gravity.CENTER);
        row.addView(h.time, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        h.line = new LinearLayout(context);
        h.check = new CheckBox(context);
        h.line.addView(h.check);
        h.leftPortrait = new ImageView(context);
        h.line.addView(h.leftPortrait, new LinearLayout.LayoutParams(portrait, portrait));
        h.column = new LinearLayout(context);
        h.column.setOrientation(LinearLayout.VERTICAL);
        h.column.setPadding(pad, 0, pad, 0);
        h.name = new TextView(context);
        h.name.setTextSize(12);
        h.name.setTextColor(Color.GRAY);
        h.column.addView(h.name);
        LinearLayout bubbleRow = new LinearLayout(context);
        bubbleRow.setGravity(Gravity.CENTER_VERTICAL);
        h.progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        bubbleRow.addView(h.progress);
        h.failed = new TextView(context);
        h.failed.setText("!");
        h.failed.setTextColor(Color.WHITE);
        h.failed.setGravity(Gravity.CENTER);
        h.failed.setBackground(RongUtils.oval(Color.RED));
        int mark = RongUtils.dip2px(context, 20);
        LinearLayout.LayoutParams markParams = new LinearLayout.LayoutParams(mark, mark);
        markParams.rightMargin = pad / 2;
        bubbleRow.addView(h.failed, markParams);
        h.content = new FrameLayout(context);
        h.contentView = h.provider.newView(context, h.content);
        h.content.addView(h.contentView);
        bubbleRow.addView(h.content);
        h.column.addView(bubbleRow);
        h.readState = new TextView(context);
        h.readState.setTextSize(11);
        h.readState.setTextColor(Color.GRAY);
        h.column.addView(h.readState);
        h.line.addView(h.column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        h.rightPortrait = new ImageView(context);
        h.line.addView(h.rightPortrait, new LinearLayout.LayoutParams(portrait, portrait));
        row.addView(h.line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        row.setTag(h);
        return row;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    protected void bindView(View v, final int position, final UIMessage data) {
        final Holder h = (Holder) v.getTag();
        final Message message = data.getMessage();
        final IContainerItemProvider.MessageProvider provider = h.provider;
        ProviderTag tag = RongContext.tagOf(provider);
        boolean sent = message.getMessageDirection() == Message.MessageDirection.SEND;
        boolean center = tag.centerInHorizontal();

        boolean showTime = position == 0 || message.getSentTime() - messages.get(position - 1).getSentTime() > TIME_GAP;
        h.time.setVisibility(showTime ? View.VISIBLE : View.GONE);
        h.time.setText(RongUtils.formatTime(message.getSentTime()));

        h.check.setVisibility(selectMode && !center ? View.VISIBLE : View.GONE);
        h.check.setOnCheckedChangeListener(null);
        h.check.setChecked(data.isChecked());
        h.check.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                data.setChecked(h.check.isChecked());
            }
        });

        h.line.setGravity(center ? Gravity.CENTER_HORIZONTAL : sent ? Gravity.END : Gravity.START);
        h.column.setGravity(center ? Gravity.CENTER_HORIZONTAL : sent ? Gravity.END : Gravity.START);
        h.column.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        boolean portraits = tag.showPortrait() && !center;
        h.leftPortrait.setVisibility(portraits && !sent ? View.VISIBLE : View.GONE);
        h.rightPortrait.setVisibility(portraits && sent ? View.VISIBLE : View.GONE);
        final String senderId = message.getSenderUserId();
        final UserInfo sender = senderId == null ? null : RongUserInfoManager.getInstance().getUserInfo(senderId);
        if (portraits) {
            ImageView portrait = sent ? h.rightPortrait : h.leftPortrait;
            Glide.with(portrait).load(sender == null ? null : sender.getPortraitUri())
                    .apply(RequestOptions.circleCropTransform().placeholder(RongUtils.oval(Color.LTGRAY)).fallback(RongUtils.oval(Color.LTGRAY)))
                    .into(portrait);
            portrait.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
                    if (listener != null) {
                        listener.onUserPortraitClick(view.getContext(), message.getConversationType(), userOf(senderId, sender), message.getTargetId());
                    }
                }
            });
            portrait.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
                    return listener != null && listener.onUserPortraitLongClick(view.getContext(), message.getConversationType(), userOf(senderId, sender), message.getTargetId());
                }
            });
        }
        boolean showName = !sent && !center && message.getConversationType() == Conversation.ConversationType.GROUP;
        h.name.setVisibility(showName ? View.VISIBLE : View.GONE);
        h.name.setText(sender != null && sender.getName() != null ? sender.getName() : senderId);

        boolean progress = sent && tag.showProgress();
        h.progress.setVisibility(progress && message.getSentStatus() == Message.SentStatus.SENDING ? View.VISIBLE : View.GONE);
        h.failed.setVisibility(progress && message.getSentStatus() == Message.SentStatus.FAILED ? View.VISIBLE : View.GONE);
        h.failed.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (handler != null) {
                    handler.onResendClick(message);
                }
            }
        });

        bindReadState(h, tag, sent, message);

        RongUtils.setAppTag(h.content, "im_ui_message", data);
        provider.bindView(h.contentView, position, data);
        h.content.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectMode) {
                    data.setChecked(!data.isChecked());
                    h.check.setChecked(data.isChecked());
                    return;
                }
                RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
                if (listener == null || !listener.onMessageClick(view.getContext(), view, message)) {
                    provider.onItemClick(h.contentView, position, data.getContent(), data);
                }
            }
        });
        h.content.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                if (selectMode) {
                    return true;
                }
                RongIM.ConversationClickListener listener = RongContext.getInstance().getConversationClickListener();
                if (listener == null || !listener.onMessageLongClick(view.getContext(), view, message)) {
                    provider.onItemLongClick(h.contentView, position, data.getContent(), data);
                }
                return true;
            }
        });
    }

    /** Private chats show 已读/未读; groups show how many members have read, and a click reports it. */
    private void bindReadState(Holder h, ProviderTag tag, boolean sent, final Message message) {
        boolean shown = sent && tag.showReadState()
                && (message.getSentStatus() == Message.SentStatus.SENT || message.getSentStatus() == Message.SentStatus.READ);
        Conversation.ConversationType type = message.getConversationType();
        h.readState.setOnClickListener(null);
        if (shown && type == Conversation.ConversationType.PRIVATE) {
            h.readState.setText(message.getSentStatus() == Message.SentStatus.READ ? "已读" : "未读");
        } else if (shown && type == Conversation.ConversationType.GROUP) {
            int readers = message.getReadReceiptInfo().getRespondUserIdList().size();
            if (message.getReadReceiptInfo().getRespondUserIdList().containsKey(RongIMClient.getInstance().getCurrentUserId())) {
                readers--;
            }
            h.readState.setText(readers + "人已读");
            h.readState.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (handler != null) {
                        handler.onReadReceiptStateClick(message);
                    }
                }
            });
        } else {
            shown = false;
        }
        h.readState.setVisibility(shown ? View.VISIBLE : View.GONE);
    }

    private static UserInfo userOf(String userId, UserInfo cached) {
        return cached != null ? cached : new UserInfo(userId, userId, null);
    }
}
