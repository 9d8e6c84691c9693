// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit.widget.provider;

import android.content.Context;

import io.rong.imkit.model.UIMessage;

/** One entry of the menu a long press on a message opens. */
public class MessageItemLongClickAction {

    public interface MessageItemLongClickListener {
        boolean onMessageItemLongClick(Context context, UIMessage message);
    }

    /** Says whether the entry is offered for a message; without one it is offered for all. */
    public interface Filter {
        boolean filter(UIMessage message);
    }

    private final String title;
    private final MessageItemLongClickListener listener;
    private final Filter filter;

    private MessageItemLongClickAction(String title, MessageItemLongClickListener listener, Filter filter) {
        this.title = title;
        this.listener = listener;
        this.filter = filter;
    }

    public String getTitle(Context context) {
        return title;
    }

    public MessageItemLongClickListener getListener() {
        return listener;
    }

    public boolean filter(UIMessage message) {
        return filter == null || filter.filter(message);
    }

    public static class Builder {
        private String title;
        private MessageItemLongClickListener listener;
        private Filter filter;

        public Builder title(String title) {
            this.title = title;
            return this;
        }

        public Builder actionListener(MessageItemLongClickListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder showFilter(Filter filter) {
            this.filter = filter;
            return this;
        }

        public MessageItemLongClickAction build() {
            return new MessageItemLongClickAction(title, listener, filter);
        }
    }
}
