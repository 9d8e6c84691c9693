/*
 * Rong IM provider that draws HTOAContactNotificationMessage items as a centered row with no
 * portrait and builds their conversation-list summary. newView inflates the row and stores a
 * ViewHolder in the view tag, which bindView reads back. The summary is built from the message's
 * operation and its JSON extra. A long press offers a single option that deletes the message
 * through RongIM.
 */
package com.melnono.oa.manage.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;
import com.melnono.oa.R;
import com.melnono.oa.manage.provider.entity.ContactNotificationExtraMessageEntity;

import io.rong.imkit.RongIM;
import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.utilities.OptionsPopupDialog;
import io.rong.imkit.widget.provider.IContainerItemProvider;

import retrofit2.HttpException;

/**
 * Registers this provider for HTOAContactNotificationMessage content and turns off the progress
 * indicator, the portrait and the sender name in the summary.
 */
@ProviderTag(messageContent = HTOAContactNotificationMessage.class,
        showProgress = false,
        showPortrait = false,
        showSummaryWithName = false,
        centerInHorizontal = true)
public class ContactNotificationMessageProvider extends IContainerItemProvider.MessageProvider<HTOAContactNotificationMessage> {


    /**
     * Caches the text view so a bind does not need to look it up again.
     */
    private static class ViewHolder {
        TextView contentTextView;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_group_information_notification_message, null);

        ViewHolder holder = new ViewHolder();
        holder.contentTextView = (TextView) view.findViewById(R.id.rc_msg);
        // LinkMovementMethod makes clickable spans in the text respond to taps.
        holder.contentTextView.setMovementMethod(LinkMovementMethod.getInstance());

        // bindView casts this tag back to a ViewHolder.
        view.setTag(holder);

        return view;
    }

    @Override
    public void bindView(View v, int position, final HTOAContactNotificationMessage content, UIMessage message) {

        ViewHolder holder = (ViewHolder) v.getTag();
    }

    @Override
    public Spannable getContentSummary(Context context, HTOAContactNotificationMessage htoaContactNotificationMessage) {
        // Null content skips to the empty summary at the end.
        if (htoaContactNotificationMessage != null) {
            // An empty extra returns an empty summary before the operation is checked, so even a
            // "Request" with no extra shows nothing.
            if (TextUtils.isEmpty(htoaContactNotificationMessage.getExtra())) {
                return new SpannableString("");
            }
            String str = "请求添加你为好友！";
            // Only the operation "Request" parses the extra. Any other operation, including an
            // empty one, gets the fixed text held in str.
            if (htoaContactNotificationMessage != null && !TextUtils.isEmpty(htoaContactNotificationMessage.getOperation()) && htoaContactNotificationMessage.getOperation().equals("Request")) {
                try {
                    Gson gson = new GsonBuilder().create();
                    // The extra is parsed as a ContactNotificationExtraMessageEntity. For example,
                    // a sourceUserName of X yields "X请求添加您为好友！".
                    ContactNotificationExtraMessageEntity contactNotificationMessageEntity = gson.fromJson(htoaContactNotificationMessage.getExtra().toString(), ContactNotificationExtraMessageEntity.class);
                    return new SpannableString(contactNotificationMessageEntity.sourceUserName + "请求添加您为好友！");

                } catch (HttpException | JsonSyntaxException e) {
                    // After the stack trace is printed, execution falls through to the empty
                    // summary.
                    e.printStackTrace();
                }
            } else {
                return new SpannableString(str);
            }
        }
        return new SpannableString("");

    }


    @Override
    public void onItemClick(View view, int position, final HTOAContactNotificationMessage content, final UIMessage message) {
    }

    @Override
    public void onItemLongClick(View view, int position, HTOAContactNotificationMessage content, final UIMessage message) {
        String[] items = new String[]{"删除消息"};
        // Index 0 is the only entry, "删除消息". Choosing it deletes this message by its local message
        // id, with no result callback.
        OptionsPopupDialog.newInstance(view.getContext(), items).setOptionsPopupDialogListener(new OptionsPopupDialog.OnOptionsItemClickedListener() {
            @Override
            public void onOptionsItemClicked(int which) {
                if (which == 0) {
                    RongIM.getInstance().deleteMessages(new int[]{message.getMessageId()}, null);
                }
            }
        }).show();
    }

    @Override
    public Spannable getContentSummary(HTOAContactNotificationMessage data) {
        return null;
    }
}
