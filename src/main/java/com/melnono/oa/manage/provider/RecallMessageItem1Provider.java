/*
 * Shows recall notification messages in a conversation as a centred item with no portrait, as set
 * by the ProviderTag. newView inflates the layout and stores a ViewHolder as the view's tag.
 * bindView later reads that tag back, so every view passed to bindView must come from newView.
 * Both the bound text and the summary are fixed literals and take nothing from the message.
 */
package com.melnono.oa.manage.provider;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.manage.utils.AndroidEmoji;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.message.RecallNotificationMessage;

@ProviderTag(messageContent = RecallNotificationMessage.class, showReadState = true, showPortrait = false, centerInHorizontal = true)
public class RecallMessageItem1Provider extends IContainerItemProvider.MessageProvider<RecallNotificationMessage> {

    private static final String TAG = "RecallMessageItem1Provider";

    private Context mContext;

    @Override
    public void bindView(View v, int position, RecallNotificationMessage data, UIMessage msg) {
        // The cast depends on the tag that newView set. A view created any other way carries no
        // ViewHolder here.
        ViewHolder holder = (ViewHolder) v.getTag();
        holder.rcContentTv.setText("sadadsasdsd");
    }

    @Override
    public Spannable getContentSummary(RecallNotificationMessage data) {
        SpannableString spannableString=new SpannableString(AndroidEmoji.ensure("sadsdassa"));
        return spannableString;
    }

    @Override
    public void onItemClick(View view, int position, RecallNotificationMessage content, UIMessage message) {

    }

    @Override
    public View newView(Context context, ViewGroup group) {
        // Inflating with a null parent means the layout params of the layout root are not resolved
        // against group.
        View view = LayoutInflater.from(context).inflate(R.layout.rc_item_recall, null);
        ViewHolder holder = new ViewHolder();
        holder.rcContentTv = (TextView) view.findViewById(R.id.rc_content_tv);
        view.setTag(holder);
        return view;
    }

    private static class ViewHolder {
        TextView rcContentTv;
    }
}
