// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit.widget.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.UIConversation;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imlib.model.Conversation;

/** The rows of the conversation list: portrait with unread badge, title, time and latest message. */
public class ConversationListAdapter extends BaseAdapter {

    /** Clicks on the portrait of a row. */
    public interface OnPortraitItemClick {
        void onPortraitItemClick(View v, UIConversation data);

        boolean onPortraitItemLongClick(View v, UIConversation data);
    }

    protected final Context mContext;
    private final List<UIConversation> conversations = new ArrayList<>();
    private OnPortraitItemClick onPortraitItemClick;

    private static class Holder {
        ImageView portrait;
        TextView badge;
        TextView title;
        TextView time;
        TextView summary;
    }

    public ConversationListAdapter(Context context) {
        mContext = context;
    }

    public void setConversations(List<UIConversation> list) {
        conversations.clear();
        conversations.addAll(list);
        notifyDataSetChanged();
    }

    public void setOnPortraitItemClick(OnPortraitItemClick onPortraitItemClick) {
        this.onPortraitItemClick = onPortraitItemClick;
    }

    @Override
    public int getCount() {
        return conversations.size();
    }

    @Override
    public UIConversation getItem(int position) {
        return conversations.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView == null ? newView(mContext, position, parent) : convertView;
        bindView(view, position, conversations.get(position));
        return view;
    }

    protected View newView(Context context, int position, ViewGroup group) {
        Holder h = new Holder();
        int pad = RongUtils.dip2px(context, 12);
        int side = RongUtils.dip2px(context, 48);
        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER_VERTICAL);
        row.setPadding(pad, pad, pad, pad);
        FrameLayout portraitBox = new FrameLayout(context);
        h.portrait = new ImageView(context);
        portraitBox.addView(h.portrait, new FrameLayout.LayoutParams(side, side));
        h.badge = new TextView(context);
        h.badge.setTextSize(10);
        h.badge.setTextColor(Color.WHITE);
        h.badge.setGravity(Gravity.CENTER);
        h.badge.setBackground(RongUtils.roundRect(Color.RED, RongUtils.dip2px(context, 9)));
        int badge = RongUtils.dip2px(context, 18);
        FrameLayout.LayoutParams badgeParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, badge, Gravity.END | Gravity.TOP);
        h.badge.setMinWidth(badge);
        portraitBox.addView(h.badge, badgeParams);
        row.addView(portraitBox, new LinearLayout.LayoutParams(side + badge / 3, side + badge / 3));

        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        column.setPadding(pad, 0, 0, 0);
        LinearLayout top = new LinearLayout(context);
        h.title = new TextView(context);
        h.title.setTextSize(16);
        h.title.setTextColor(Color.parseColor("#333333"));
        h.title.setSingleLine(true);
        h.title.setEllipsize(TextUtils.TruncateAt.END);
        top.addView(h.title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        h.time = new TextView(context);
        h.time.setTextSize(12);
        h.time.setTextColor(Color.GRAY);
        top.addView(h.time);
        column.addView(top);
        h.summary = new TextView(context);
        h.summary.setTextSize(14);
        h.summary.setTextColor(Color.GRAY);
        h.summary.setSingleLine(true);
        h.summary.setEllipsize(TextUtils.TruncateAt.END);
        column.addView(h.summary);
        row.addView(column, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        row.setTag(h);
        return row;
    }

    /**
     * Every conversation type is drawn with this one row. IMKit instead binds each row through the
     * conversation provider registered for its conversation type.
     */
    protected void bindView(View v, int position, final UIConversation data) {
        Holder h = (Holder) v.getTag();
        v.setBackgroundColor(data.isTop() ? Color.parseColor("#F2F2F2") : Color.WHITE);
        Glide.with(h.portrait).load(data.getIconUrl())
                .apply(RequestOptions.circleCropTransform().placeholder(RongUtils.oval(Color.LTGRAY)).fallback(RongUtils.oval(Color.LTGRAY)))
                .into(h.portrait);
        h.title.setText(data.getUIConversationTitle());
        h.time.setText(data.getUIConversationTime() > 0 ? RongUtils.formatTime(data.getUIConversationTime()) : "");
        h.summary.setText(data.getConversationContent());
        int unread = data.getUnReadMessageCount();
        h.badge.setVisibility(unread > 0 ? View.VISIBLE : View.GONE);
        // a muted conversation shows a dot, not the number
        boolean muted = data.getNotificationStatus() == Conversation.ConversationNotificationStatus.DO_NOT_DISTURB;
        h.badge.setText(muted ? "" : unread > 99 ? "99+" : String.valueOf(unread));
        h.portrait.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onPortraitItemClick != null) {
                    onPortraitItemClick.onPortraitItemClick(view, data);
                }
            }
        });
        h.portrait.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                return onPortraitItemClick != null && onPortraitItemClick.onPortraitItemLongClick(view, data);
            }
        });
    }
}
