// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit.widget.provider;

import android.content.Context;
import android.text.Spannable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.RongMessageItemLongClickActionManager;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imlib.model.MessageContent;

/** Makes and fills the view of one item. */
public interface IContainerItemProvider<T> {

    View newView(Context context, ViewGroup group);

    void bindView(View v, int position, T data);

    /**
     * Shows one kind of message content in the conversation screen and sums it up for the
     * conversation list. Subclasses carry a {@link io.rong.imkit.model.ProviderTag} naming the
     * content class and are registered with RongIM.registerMessageTemplate.
     */
    abstract class MessageProvider<K extends MessageContent> implements IContainerItemProvider<UIMessage> {

        @Override
        @SuppressWarnings("unchecked")
        public final void bindView(View v, int position, UIMessage data) {
            bindView(v, position, (K) data.getContent(), data);
        }

        public abstract void bindView(View v, int position, K content, UIMessage message);

        /** The summary in the conversation list; by default {@link #getContentSummary(MessageContent)}. */
        public Spannable getContentSummary(Context context, K data) {
            return getContentSummary(data);
        }

        public abstract Spannable getContentSummary(K data);

        public abstract void onItemClick(View view, int position, K content, UIMessage message);

        /** By default opens the long-press menu: the registered actions that apply to this message. */
        public void onItemLongClick(View view, int position, K content, final UIMessage message) {
            final Context context = view.getContext();
            final List<MessageItemLongClickAction> actions = new ArrayList<>();
            for (MessageItemLongClickAction action : RongMessageItemLongClickActionManager.getInstance().getMessageItemLongClickActions()) {
                if (action != null && action.filter(message)) {
                    actions.add(action);
                }
            }
            if (actions.isEmpty()) {
                return;
            }
            String[] titles = new String[actions.size()];
            for (int i = 0; i < titles.length; i++) {
                titles[i] = actions.get(i).getTitle(context);
            }
            OptionsPopupDialog.newInstance(context, titles).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
                @Override
                public void onOptionsItemClicked(int which) {
                    MessageItemLongClickAction.MessageItemLongClickListener listener = actions.get(which).getListener();
                    if (listener != null) {
                        listener.onMessageItemLongClick(context, message);
                    }
                }
            }).show();
        }
    }
}
