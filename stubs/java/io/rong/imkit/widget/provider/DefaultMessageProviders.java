// Stand-in for the RongCloud IM SDK (IMKit 2.x API): a small working replacement, members the app calls only.
package io.rong.imkit.widget.provider;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import io.rong.imkit.model.ProviderTag;
import io.rong.imkit.model.UIMessage;
import io.rong.imkit.userInfoCache.RongUserInfoManager;
import io.rong.imkit.utilities.RongUtils;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.imlib.model.MessageContent;
import io.rong.imlib.model.UserInfo;
import io.rong.message.FileMessage;
import io.rong.message.GIFMessage;
import io.rong.message.GroupNotificationMessage;
import io.rong.message.ImageMessage;
import io.rong.message.LocationMessage;
import io.rong.message.RecallNotificationMessage;
import io.rong.message.RichContentMessage;
import io.rong.message.TextMessage;
import io.rong.message.VoiceMessage;

/**
 * The providers for the library's own message types, used where the app registers none for a
 * type. The one for MessageContent shows types nobody provides for.
 */
public final class DefaultMessageProviders {
    /** The action of the picture viewer; the app's manifest names the activity that answers it. */
    public static final String ACTION_PICTURE_PAGER = "io.rong.imkit.intent.action.picturepagerview";

    private static final int SENT_BUBBLE = Color.parseColor("#3E8BF7");
    private static final int RECEIVED_BUBBLE = Color.WHITE;
    private static MediaPlayer player;

    private DefaultMessageProviders() {
    }

    /**
     * Every provider here builds its views in code with fixed sizes and colours, unlike the IMKit
     * providers, which inflate the library's layout resources.
     */
    public static List<IContainerItemProvider.MessageProvider<?>> all() {
        List<IContainerItemProvider.MessageProvider<?>> list = new ArrayList<>();
        list.add(new TextProvider());
        list.add(new ImageProvider());
        list.add(new GifProvider());
        list.add(new FileProvider());
        list.add(new RichContentProvider());
        list.add(new VoiceProvider());
        list.add(new LocationProvider());
        list.add(new RecallProvider());
        list.add(new GroupNotificationProvider());
        list.add(new UnknownProvider());
        return list;
    }

    private static boolean sent(UIMessage message) {
        return message.getMessageDirection() == Message.MessageDirection.SEND;
    }

    private static void bubble(View view, UIMessage message) {
        int pad = RongUtils.dip2px(view.getContext(), 10);
        view.setPadding(pad, pad, pad, pad);
        view.setBackground(RongUtils.roundRect(sent(message) ? SENT_BUBBLE : RECEIVED_BUBBLE, RongUtils.dip2px(view.getContext(), 6)));
    }

    private static TextView text(Context context, float sp, int color) {
        TextView textView = new TextView(context);
        textView.setTextSize(sp);
        textView.setTextColor(color);
        return textView;
    }

    private static ImageView picture(Context context, int maxDp) {
        ImageView image = new ImageView(context);
        image.setAdjustViewBounds(true);
        image.setMaxWidth(RongUtils.dip2px(context, maxDp));
        image.setMaxHeight(RongUtils.dip2px(context, maxDp));
        image.setMinimumWidth(RongUtils.dip2px(context, 40));
        image.setMinimumHeight(RongUtils.dip2px(context, 40));
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return image;
    }

    private static Uri firstOf(Uri... uris) {
        for (Uri uri : uris) {
            if (uri != null) {
                return uri;
            }
        }
        return null;
    }

    private static void open(View view, Intent intent, String failure) {
        try {
            view.getContext().startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(view.getContext(), failure, Toast.LENGTH_SHORT).show();
        }
    }

    /** Opens the app's picture viewer on the message. */
    static void openPicture(View view, UIMessage message) {
        Intent intent = new Intent(ACTION_PICTURE_PAGER);
        intent.setPackage(view.getContext().getPackageName());
        intent.putExtra("message", message.getMessage());
        open(view, intent, "无法查看图片");
    }

    private static String nameOf(String userId) {
        UserInfo info = RongUserInfoManager.getInstance().getUserInfo(userId);
        return info != null && !TextUtils.isEmpty(info.getName()) ? info.getName() : userId;
    }

    @ProviderTag(messageContent = TextMessage.class, showReadState = true)
    static class TextProvider extends IContainerItemProvider.MessageProvider<TextMessage> {
        @Override
        public View newView(Context context, ViewGroup group) {
            AutoLinkTextView view = new AutoLinkTextView(context);
            view.setTextSize(16);
            view.setMaxWidth(RongUtils.dip2px(context, 240));
            return view;
        }

        @Override
        public void bindView(View v, int position, TextMessage content, UIMessage message) {
            AutoLinkTextView view = (AutoLinkTextView) v;
            bubble(view, message);
            view.setTextColor(sent(message) ? Color.WHITE : Color.parseColor("#333333"));
            view.setText(content.getContent());
            view.stripUnderlines();
        }

        @Override
        public Spannable getContentSummary(TextMessage data) {
            return new SpannableString(data.getContent() == null ? "" : data.getContent());
        }

        @Override
        public void onItemClick(View view, int position, TextMessage content, UIMessage message) {
        }
    }

    @ProviderTag(messageContent = ImageMessage.class, showReadState = true)
    static class ImageProvider extends IContainerItemProvider.MessageProvider<ImageMessage> {
        @Override
        public View newView(Context context, ViewGroup group) {
            return picture(context, 160);
        }

        @Override
        public void bindView(View v, int position, ImageMessage content, UIMessage message) {
            Glide.with(v).load(firstOf(content.getThumUri(), content.getMediaUrl(), content.getLocalUri())).into((ImageView) v);
        }

        @Override
        public Spannable getContentSummary(ImageMessage data) {
            return new SpannableString("[图片]");
        }

        @Override
        public void onItemClick(View view, int position, ImageMessage content, UIMessage message) {
            openPicture(view, message);
        }
    }

    @ProviderTag(messageContent = GIFMessage.class, showReadState = true)
    static class GifProvider extends IContainerItemProvider.MessageProvider<GIFMessage> {
        @Override
        public View newView(Context context, ViewGroup group) {
            return picture(context, 120);
        }

        @Override
        public void bindView(View v, int position, GIFMessage content, UIMessage message) {
            Glide.with(v).load(firstOf(content.getMediaUrl(), content.getLocalUri())).into((ImageView) v);
        }

        @Override
        public Spannable getContentSummary(GIFMessage data) {
            return new SpannableString("[图片]");
        }

        @Override
        public void onItemClick(View view, int position, GIFMessage content, UIMessage message) {
            openPicture(view, message);
        }
    }

    @ProviderTag(messageContent = FileMessage.class, showReadState = true)
    static class FileProvider extends IContainerItemProvider.MessageProvider<FileMessage> {
        @Override
        public View newView(Context context, ViewGroup group) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(text(context, 15, Color.parseColor("#333333")));
            layout.addView(text(context, 12, Color.GRAY));
            return layout;
        }

        @Override
        public void bindView(View v, int position, FileMessage content, UIMessage message) {
            LinearLayout layout = (LinearLayout) v;
            bubble(layout, message);
            layout.setBackground(RongUtils.roundRect(Color.WHITE, RongUtils.dip2px(v.getContext(), 6)));
            ((TextView) layout.getChildAt(0)).setText("[文件] " + content.getName());
            long size = content.getSize();
            String readable = size >= 1024 * 1024 ? String.format(java.util.Locale.US, "%.1f MB", size / 1048576f)
                    : size >= 1024 ? String.format(java.util.Locale.US, "%.1f KB", size / 1024f) : size + " B";
            ((TextView) layout.getChildAt(1)).setText(readable);
        }

        @Override
        public Spannable getContentSummary(FileMessage data) {
            return new SpannableString("[文件] " + data.getName());
        }

        @Override
        public void onItemClick(View view, int position, FileMessage content, UIMessage message) {
            Uri uri = firstOf(content.getLocalPath(), content.getFileUrl());
            if (uri == null) {
                return;
            }
            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setDataAndType(uri, "*/*");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            open(view, intent, "无法打开文件");
        }
    }

    @ProviderTag(messageContent = RichContentMessage.class, showReadState = true)
    static class RichContentProvider extends IContainerItemProvider.MessageProvider<RichContentMessage> {
        @Override
        public View newView(Context context, ViewGroup group) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setMinimumWidth(RongUtils.dip2px(context, 200));
            TextView title = text(context, 15, Color.parseColor("#333333"));
            title.setTypeface(Typeface.DEFAULT_BOLD);
            layout.addView(title);
            LinearLayout row = new LinearLayout(context);
            row.addView(text(context, 13, Color.GRAY), new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            int side = RongUtils.dip2px(context, 48);
            ImageView image = new ImageView(context);
            image.setScaleType(ImageView.ScaleType.CENTER_CROP);
            row.addView(image, new LinearLayout.LayoutParams(side, side));
            layout.addView(row);
            return layout;
        }

        @Override
        public void bindView(View v, int position, RichContentMessage content, UIMessage message) {
            LinearLayout layout = (LinearLayout) v;
            bubble(layout, message);
            layout.setBackground(RongUtils.roundRect(Color.WHITE, RongUtils.dip2px(v.getContext(), 6)));
            ((TextView) layout.getChildAt(0)).setText(content.getTitle());
            LinearLayout row = (LinearLayout) layout.getChildAt(1);
            ((TextView) row.getChildAt(0)).setText(content.getContent());
            Glide.with(v).load(content.getImgUrl()).into((ImageView) row.getChildAt(1));
        }

        @Override
        public Spannable getContentSummary(RichContentMessage data) {
            return new SpannableString("[图文] " + (data.getTitle() == null ? "" : data.getTitle()));
        }

        @Override
        public void onItemClick(View view, int position, RichContentMessage content, UIMessage message) {
        }
    }

    @ProviderTag(messageContent = VoiceMessage.class, showReadState = true)
    static class VoiceProvider extends IContainerItemProvider.MessageProvider<VoiceMessage> {
        @Override
        public View newView(Context context, ViewGroup group) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(text(context, 15, Color.parseColor("#333333")));
            // the converted text, which the app fills in under the id voice_txt_tv
            TextView converted = text(context, 14, Color.parseColor("#333333"));
            converted.setVisibility(View.GONE);
            layout.addView(converted);
            RongUtils.setAppId(converted, "voice_txt_tv");
            return layout;
        }

        @Override
        public void bindView(View v, int position, VoiceMessage content, UIMessage message) {
            LinearLayout layout = (LinearLayout) v;
            bubble(layout.getChildAt(0), message);
            TextView label = (TextView) layout.getChildAt(0);
            label.setTextColor(sent(message) ? Color.WHITE : Color.parseColor("#333333"));
            label.setText("\u25B6 " + content.getDuration() + "\u2033");
            layout.getChildAt(1).setVisibility(View.GONE);
        }

        @Override
        public Spannable getContentSummary(VoiceMessage data) {
            return new SpannableString("[语音]");
        }

        @Override
        public void onItemClick(View view, int position, VoiceMessage content, UIMessage message) {
            if (player != null) {
                player.release();
                player = null;
            }
            if (content.getUri() == null) {
                return;
            }
            try {
                player = new MediaPlayer();
                player.setDataSource(view.getContext(), content.getUri());
                player.prepare();
                player.start();
            } catch (Exception e) {
                Toast.makeText(view.getContext(), "无法播放语音", Toast.LENGTH_SHORT).show();
            }
        }
    }

    @ProviderTag(messageContent = LocationMessage.class, showReadState = true)
    static class LocationProvider extends IContainerItemProvider.MessageProvider<LocationMessage> {
        @Override
        public View newView(Context context, ViewGroup group) {
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.addView(text(context, 14, Color.parseColor("#333333")));
            layout.addView(picture(context, 180));
            return layout;
        }

        @Override
        public void bindView(View v, int position, LocationMessage content, UIMessage message) {
            LinearLayout layout = (LinearLayout) v;
            bubble(layout, message);
            layout.setBackground(RongUtils.roundRect(Color.WHITE, RongUtils.dip2px(v.getContext(), 6)));
            ((TextView) layout.getChildAt(0)).setText(content.getPoi());
            Glide.with(v).load(content.getImgUri()).into((ImageView) layout.getChildAt(1));
        }

        @Override
        public Spannable getContentSummary(LocationMessage data) {
            return new SpannableString("[位置]");
        }

        @Override
        public void onItemClick(View view, int position, LocationMessage content, UIMessage message) {
            Uri uri = Uri.parse("geo:" + content.getLat() + "," + content.getLng() + "?q=" + content.getLat() + "," + content.getLng()
                    + "(" + Uri.encode(content.getPoi() == null ? "" : content.getPoi()) + ")");
            open(view, new Intent(Intent.ACTION_VIEW, uri), "无法打开地图");
        }
    }

    /** A notice line in the middle of the conversation. */
    abstract static class NoticeProvider<K extends MessageContent> extends IContainerItemProvider.MessageProvider<K> {
        @Override
        public View newView(Context context, ViewGroup group) {
            TextView view = text(context, 12, Color.WHITE);
            int pad = RongUtils.dip2px(context, 6);
            view.setPadding(pad, pad / 2, pad, pad / 2);
            view.setGravity(Gravity.CENTER);
            view.setBackground(RongUtils.roundRect(Color.parseColor("#CCCCCC"), pad / 2f));
            return view;
        }

        @Override
        public void bindView(View v, int position, K content, UIMessage message) {
            ((TextView) v).setText(getContentSummary(content));
        }

        @Override
        public void onItemClick(View view, int position, K content, UIMessage message) {
        }
    }

    @ProviderTag(messageContent = RecallNotificationMessage.class, showPortrait = false, centerInHorizontal = true, showProgress = false, showSummaryWithName = false)
    static class RecallProvider extends NoticeProvider<RecallNotificationMessage> {
        @Override
        public Spannable getContentSummary(RecallNotificationMessage data) {
            String operator = data.getOperatorId();
            boolean self = operator != null && operator.equals(RongIMClient.getInstance().getCurrentUserId());
            return new SpannableString((self ? "你" : nameOf(operator)) + "撤回了一条消息");
        }
    }

    @ProviderTag(messageContent = GroupNotificationMessage.class, showPortrait = false, centerInHorizontal = true, showProgress = false, showSummaryWithName = false)
    static class GroupNotificationProvider extends NoticeProvider<GroupNotificationMessage> {
        @Override
        public Spannable getContentSummary(GroupNotificationMessage data) {
            return new SpannableString(data.getMessage() == null ? "" : data.getMessage());
        }
    }

    @ProviderTag(messageContent = MessageContent.class, showPortrait = false, centerInHorizontal = true, showProgress = false, showSummaryWithName = false)
    static class UnknownProvider extends NoticeProvider<MessageContent> {
        @Override
        public Spannable getContentSummary(MessageContent data) {
            return new SpannableString("当前版本暂不支持查看此消息");
        }
    }
}
