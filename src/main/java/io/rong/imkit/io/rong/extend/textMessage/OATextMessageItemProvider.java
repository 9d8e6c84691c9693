package io.rong.imkit.io.rong.extend.textMessage;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.URLSpan;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;

import org.json.JSONException;
import org.json.JSONObject;

import io.rong.imkit.model.UIMessage;
import io.rong.imkit.widget.AutoLinkTextView;
import io.rong.imkit.widget.provider.IContainerItemProvider;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/**
 * 文本消息的展示基类：普通文字显示在气泡里，发送者信息的 portrait 是模板 JSON 的（ESB 机器人的卡片消息）
 * 交给子类的 oldViewForTuDing 展示；文字、链接、点击与长按由子类决定怎么处理
 */
public abstract class OATextMessageItemProvider extends IContainerItemProvider.MessageProvider<TextMessage> {

    /** 普通文本消息的类型 */
    protected static final int TYPE_TEXT = 1;

    protected Context mContext;

    public static class ViewHolder {
        /** 文字消息 */
        public LinearLayout textview_ll;
        public AutoLinkTextView message;
        /** 考勤、详情类卡片 */
        public LinearLayout publicServices1Ll;
        public TextView title0Tv;
        public TextView title1Tv;
        public RecyclerView content1Recycleview;
        public View line1;
        public LinearLayout clickLl;
        public TextView details1Tv;
        /** 会议通知卡片 */
        public LinearLayout mettingLl;
        public TextView mettingTv;
        public TextView meetingLittleTitleTv;
        public RecyclerView mettingRecycleview;
        public TextView mettingForwardTv;
        public TextView mettingAddTv;
        /** 问答卡片 */
        public LinearLayout publicServices2Ll;
        public RecyclerView q2Rv;
        /** BU 切换卡片 */
        public RelativeLayout buSettingRl;
        public TextView buSettingContentTv;
        public TextView changeBuTv;
    }

    @Override
    public View newView(Context context, ViewGroup group) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.rc_extend_text_message_item, group, false);
        ViewHolder holder = new ViewHolder();
        holder.textview_ll = view.findViewById(R.id.textview_ll);
        holder.message = view.findViewById(R.id.oa_conversition_item_autolink_tv);
        holder.publicServices1Ll = view.findViewById(R.id.public_services_1_ll);
        holder.title0Tv = view.findViewById(R.id.title_0_tv);
        holder.title1Tv = view.findViewById(R.id.title_1_tv);
        holder.content1Recycleview = view.findViewById(R.id.content_1_recycleview);
        holder.line1 = view.findViewById(R.id.line_1);
        holder.clickLl = view.findViewById(R.id.click_ll);
        holder.details1Tv = view.findViewById(R.id.details_1_tv);
        holder.mettingLl = view.findViewById(R.id.metting_ll);
        holder.mettingTv = view.findViewById(R.id.metting_tv);
        holder.meetingLittleTitleTv = view.findViewById(R.id.meeting_little_title_tv);
        holder.mettingRecycleview = view.findViewById(R.id.metting_recycleview);
        holder.mettingForwardTv = view.findViewById(R.id.metting_forward_tv);
        holder.mettingAddTv = view.findViewById(R.id.metting_add_tv);
        holder.publicServices2Ll = view.findViewById(R.id.public_services_2_ll);
        holder.q2Rv = view.findViewById(R.id.q2_rv);
        holder.buSettingRl = view.findViewById(R.id.bu_setting_ll);
        holder.buSettingContentTv = view.findViewById(R.id.bu_setting_content_tv);
        holder.changeBuTv = view.findViewById(R.id.change_bu_tv);
        view.setTag(holder);
        return view;
    }

    @Override
    public void bindView(View v, int position, TextMessage content, UIMessage data) {
        if (isTemplateMessage(content)) {
            oldViewForTuDing(v, position, content, data);
        } else {
            comminMessage(v, position, content, data, (ViewHolder) v.getTag());
        }
    }

    /**
     * 会话列表里的摘要：内容里用 #*￥$# 隔开的模板只显示第一段
     */
    @Override
    public Spannable getContentSummary(TextMessage data) {
        if (data == null || data.getContent() == null) {
            return null;
        }
        String content = data.getContent();
        String[] parts = content.split("\\#\\*\\￥\\$\\#");
        return new SpannableString(parts.length > 1 ? parts[0] : content);
    }

    /**
     * 普通文字消息：只显示文字气泡，文字由 textOperationForTuDing 填入；链接、单击、双击、长按交给子类
     */
    public void comminMessage(final View v, int position, TextMessage content, final UIMessage data, ViewHolder holder) {
        holder.textview_ll.setVisibility(View.VISIBLE);
        holder.publicServices1Ll.setVisibility(View.GONE);
        holder.mettingLl.setVisibility(View.GONE);
        holder.publicServices2Ll.setVisibility(View.GONE);
        holder.buSettingRl.setVisibility(View.GONE);

        final AutoLinkTextView textView = holder.message;
        textView.setTag(R.id.tag_object, data.getMessage());
        textView.setTag(R.id.im_ui_message, data);
        if (data.getMessageDirection() == Message.MessageDirection.SEND) {
            textView.setTextColor(Color.parseColor("#FFFFFFFF"));
            textView.setBackgroundResource(R.drawable.oa_im_rc_ic_bubble_right);
        } else {
            textView.setTextColor(Color.parseColor("#FF373D46"));
            textView.setBackgroundResource(R.drawable.oa_im_rc_ic_bubble_left);
        }
        textView.setText("");
        if (content.getContent() != null) {
            textOperationForTuDing(v, content, data, textView);
        }
        textView.setLinkTextColor(Color.parseColor("#87CEFA"));
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.stripUnderlines();

        final long[] lastClick = {0};
        final boolean[] longPressed = {false};
        textView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    longPressed[0] = false;
                }
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // 长按后的抬起不再当作点击，也不交给链接处理
                if (longPressed[0]) {
                    longPressed[0] = false;
                    return true;
                }
                // 触到链接时打开链接，不再当作点击文字
                URLSpan link = linkAt(textView, event);
                if (link != null) {
                    openLink(link.getURL());
                    return true;
                }
                long now = event.getEventTime();
                if (now - lastClick[0] < 300) {
                    lastClick[0] = 0;
                    commonTextMessageClickListener(view, TYPE_TEXT);
                } else {
                    lastClick[0] = now;
                    textViewMessageListener(view);
                }
                return false;
            }
        });
        textView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                longPressed[0] = true;
                view.setTag(R.id.new_oa_tag_position, data.getMessageId());
                commonTextMessageLongClickListener(view, TYPE_TEXT);
                return true;
            }
        });
    }

    /**
     * pdf 链接交给 clickPdfListener，其他文件交给 templateClickFileListener，网页交给 commonListener
     */
    private void openLink(String url) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        String path = url.contains("?") ? url.substring(0, url.indexOf('?')) : url;
        String name = path.substring(path.lastIndexOf('/') + 1);
        String type = name.contains(".") ? name.substring(name.lastIndexOf('.') + 1).toLowerCase() : "";
        if ("pdf".equals(type)) {
            clickPdfListener(url);
        } else if (type.matches("docx?|xlsx?|pptx?|txt|zip|rar")) {
            templateClickFileListener(url, type);
        } else {
            commonListener(url);
        }
    }

    private static URLSpan linkAt(TextView textView, MotionEvent event) {
        if (!(textView.getText() instanceof Spannable) || textView.getLayout() == null) {
            return null;
        }
        int x = (int) event.getX() - textView.getTotalPaddingLeft() + textView.getScrollX();
        int y = (int) event.getY() - textView.getTotalPaddingTop() + textView.getScrollY();
        int line = textView.getLayout().getLineForVertical(y);
        int offset = textView.getLayout().getOffsetForHorizontal(line, x);
        URLSpan[] links = ((Spannable) textView.getText()).getSpans(offset, offset, URLSpan.class);
        return links.length > 0 ? links[0] : null;
    }

    /**
     * 发送者信息的 portrait 是带 type 的 JSON 时为 ESB 卡片消息
     */
    private static boolean isTemplateMessage(TextMessage content) {
        JSONObject userInfo = content.getJSONUserInfo();
        String portrait = userInfo == null ? null : userInfo.optString("portrait");
        if (TextUtils.isEmpty(portrait)) {
            return false;
        }
        try {
            return new JSONObject(portrait).has("type");
        } catch (JSONException e) {
            return false;
        }
    }

    /** 单击文字 */
    public abstract void textViewMessageListener(View view);

    /** 卡片里的操作：curType 1 为网页，2 为应用内操作 */
    public abstract void templateClickListener(int type, int curType, String subTitle);

    /** 打开文件链接 */
    public abstract void templateClickFileListener(String url, String wenjianType);

    /** 打开 pdf 链接 */
    public abstract void clickPdfListener(String pdfUrl);

    /** 打开网页链接 */
    public abstract void commonListener(String url);

    /** 长按文字 */
    public abstract void commonTextMessageLongClickListener(View view, Integer type);

    /** 双击文字 */
    public abstract void commonTextMessageClickListener(View view, Integer type);

    /** 点击文字里的模板项（content 中 #*￥$# 隔开的 JSON 段） */
    public abstract void textViewClickOperation(JSONObject jsonObject, View view);

    /** 展示 ESB 卡片消息 */
    public abstract void oldViewForTuDing(View v, int position, TextMessage content, UIMessage data);

    /** 把消息内容填进文字控件 */
    public abstract void textOperationForTuDing(View v, TextMessage content, UIMessage data, TextView textView);
}
