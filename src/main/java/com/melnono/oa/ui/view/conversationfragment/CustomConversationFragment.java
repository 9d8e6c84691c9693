/*
 * Extends the IM kit's conversation fragment so a host can react to message menu clicks,
 * read-receipt clicks and list scrolling through an optional IMActionListener. It also turns on
 * the more-actions item, supplies its own message list adapter, and opens NewSelectStaffActivity
 * as the picker for forward targets. When no listener is set, those events are simply not relayed.
 */
package com.melnono.oa.ui.view.conversationfragment;

import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;

import io.rong.imkit.fragment.ConversationFragment;
import io.rong.imkit.widget.adapter.MessageListAdapter;
import io.rong.imlib.model.Message;

public class CustomConversationFragment extends ConversationFragment {
    private boolean isGroupManager = false;
    private String targetId = "";
    /**
     * Optional host callback; every use is null-checked, so leaving it unset is allowed.
     */
    private IMActionListener imActionListener;

    @Override
    public boolean showMoreClickItem() {
        // Returning true makes the base fragment offer the more-actions item on messages.
        return true;
    }


    @Override
    public void onMenuClick(int position, int identifier) {
        // Only the listener handles menu clicks, because super is not called here.
        if (imActionListener != null)
            imActionListener.onMenuClick(position, identifier);

    }

    @Override
    public void onReadReceiptStateClick(Message message) {
        if (imActionListener != null)
            imActionListener.onReadReceiptStateClick(message);
        // The listener runs before the base fragment's own read-receipt handling, and both run.
        super.onReadReceiptStateClick(message);
    }

    public void setGroupManager(boolean groupManager, String targetId) {
        isGroupManager = groupManager;
        this.targetId = targetId;
    }

    public void setImActionListener(IMActionListener imActionListener) {
        this.imActionListener = imActionListener;
    }

    @Override
    public void onResendItemClick(Message message) {
        super.onResendItemClick(message);
    }

    @Override
    public void onEmoticonToggleClick(View v, ViewGroup extensionBoard) {


        super.onEmoticonToggleClick(v, extensionBoard);
    }

    @Override
    public void onSendToggleClick(View v, String text) {
        super.onSendToggleClick(v, text);
    }

    @Override
    public void onVoiceInputToggleTouch(View v, MotionEvent event) {
        super.onVoiceInputToggleTouch(v, event);
        event.getAction();
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Base scroll handling runs first; the listener then receives only the list view, not the
        // positions.
        super.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        if (imActionListener != null)
            imActionListener.onScroll(view);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //转发消息
        if (requestCode != 104){
            // Only results with request code 104 are kept from the base fragment; every other
            // result is passed up.
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public Intent getSelectIntentForForward() {
        // Builds the target picker for forwarding: multiple choice is on, and 100000 is passed
        // under the "people" extra.
        Intent intent = new Intent(getContext(), NewSelectStaffActivity.class);
        intent.putExtra("head_title", "选择被转发人");
        intent.putExtra("is_multiple_choice", true);
        intent.putExtra("imWillSendMessgeForCombine", true);
        intent.putExtra("isViewMyGroup", true);
        intent.putExtra("people", 100000);
        return intent;
    }

    @Override
    public MessageListAdapter onResolveAdapter(Context context) {
        // The base fragment builds its message list from this adapter instead of its default one.
        return new CustomMessageListAdapter(context);
    }


    public interface IMActionListener {
        void setCallAllTextMessage(View view, String callAllTextMessageId);

        void onMenuClick(int position, int identifier);

        void onReadReceiptStateClick(Message message);

        void onScroll(AbsListView view);
    }
}
