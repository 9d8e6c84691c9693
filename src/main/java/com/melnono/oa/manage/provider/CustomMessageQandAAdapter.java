/*
 * RecyclerView adapter for numbered question rows in a public-service conversation. A title that
 * holds a {…} part is split into a question line and a second line shown below it. Other titles
 * get a finger image appended through the Html image getter. Tapping an unsplit title sends it as
 * a text message to the conversation set by setTargeId, and tapping the second line opens the
 * dialer with its text. Long presses on either line pass the adapter-wide message to the listener.
 */
package com.melnono.oa.manage.provider;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.umeng.UmengTrack;
import com.melnono.oa.manage.provider.entity.CustomMessageEntity;
import com.melnono.oa.ui.base.BaseViewHolder;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务号 中枢消息adapter
 */

public class CustomMessageQandAAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private List<CustomMessageEntity> customMessageEntities = new ArrayList<>();
    private Context context;
    /**
     * Target conversation for sent questions. If it is not set before a tap, the message is built
     * with a null target.
     */
    private String targeId;


    public CustomMessageQandAAdapter(Context context) {
        this.context = context;
    }

    public void setTargeId(String targeId) {
        this.targeId = targeId;
    }

    public void setCustomMessageEntities(List<CustomMessageEntity> customMessageEntities) {
        this.customMessageEntities = customMessageEntities;
        notifyDataSetChanged();
    }

    /**
     * One message shared by every row, passed to long-press listeners.
     */
    private Message message;

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setContext(Context context) {
        this.context = context;
    }

    private OnLongClickListener onLongClickListener;

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int i) {
        View view = LayoutInflater.from(context).inflate(R.layout.public_service_2_item, parent, false);
        CustomMessageQandAViewHolder customMessageViewHolder = new CustomMessageQandAViewHolder(view);
        return customMessageViewHolder;
    }

    /**
     * Resolves each img src as a drawable resource id and sizes it to 46 by 46 pixels. A
     * non-numeric src makes parseInt throw NumberFormatException.
     */
    Html.ImageGetter getter = new Html.ImageGetter() {
        // source 即 <img> 中 src 的内容，为 drawable 资源对应的数字id
        @Override
        public Drawable getDrawable(String source) {
            Drawable drawable = context.getResources().getDrawable(Integer.parseInt(source));
            drawable.setBounds(0, 0, 46, 46);
            return drawable;
        }
    };


    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        if (baseViewHolder instanceof CustomMessageQandAViewHolder) {
            baseViewHolder.setIsRecyclable(false);
            final CustomMessageQandAViewHolder customMessageViewHolder = (CustomMessageQandAViewHolder) baseViewHolder;
            // Stored in a view tag so the click handler knows whether this row was split.
            boolean isSplit = false;
            customMessageViewHolder.content2Tv.setVisibility(View.GONE);
            CustomMessageEntity customMessageEntity = customMessageEntities.get(i);
            //先把icon 隐藏了
            customMessageViewHolder.fingerIv.setVisibility(View.GONE);
            // For example, "Support{12345}" split on "{" gives "Support" and "12345}", and
            // splitting the second part on "}" leaves "12345". At position 0 the row shows
            // "1.Support" with "   12345" below it.
            if (customMessageEntity.title.contains("{") && customMessageEntity.title.contains("}")) {
                String[] strings = customMessageEntity.title.split("\\{");
                // Fewer than two parts occurs only when the sole "{" ends the title, as in "a}b{".
                // Such a title is shown like an unsplit one.
                if (strings.length > 1) {
                    customMessageViewHolder.content2Tv.setVisibility(View.VISIBLE);
                    //再把icon 也隐藏了
                    customMessageViewHolder.fingerIv.setVisibility(View.GONE);
                    isSplit = true;
                    String[] strings1 = strings[1].split("\\}");

                    String title = (i + 1) + "." + strings[0];

                    customMessageViewHolder.content2Tv.setTextColor(Color.parseColor("#4A88FB"));
                    // Three leading spaces indent the second line. An empty pair such as "x{}"
                    // splits into an empty array, so the guard falls back to an empty string.
                    customMessageViewHolder.content2Tv.setText("   " + (strings1.length > 0 ? strings1[0] : ""));
                    // Html.fromHtml parses the title, so any markup in it is rendered rather than
                    // shown literally.
                    customMessageViewHolder.content1Tv.setText(Html.fromHtml(title, getter, null));
                    customMessageViewHolder.content1Tv.setTextColor(Color.parseColor("#373D46"));

                } else {

                    //针对下标
                    String title = (i + 1) + "." + customMessageEntity.title;
                    // The finger drawable's resource id is embedded as the img src, and getter
                    // turns it back into the drawable.
                    customMessageViewHolder.content1Tv.setText(Html.fromHtml(title + "<img src='" + R.drawable.ic_finger_right + "'/>", getter, null));
                    customMessageViewHolder.content1Tv.setTextColor(Color.parseColor("#4A88FB"));
                }

            } else {
                //针对下标
                String title = (i + 1) + "." + customMessageEntity.title;
                customMessageViewHolder.content1Tv.setText(Html.fromHtml(title + "<img src='" + R.drawable.ic_finger_right + "'/>", getter, null));
                customMessageViewHolder.content1Tv.setTextColor(Color.parseColor("#4A88FB"));
            }

            //简单的判断拆分是否存在
            customMessageViewHolder.content1Tv.setTag(R.id.tag_boolean, isSplit);
            // Keeps the raw title, so a click sends exactly the entity's text.
            customMessageViewHolder.content1Tv.setTag(R.id.tag_2, customMessageEntity.title);
            customMessageViewHolder.content1Tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    boolean isSplit = (boolean) v.getTag(R.id.tag_boolean);
                    String content = (String) v.getTag(R.id.tag_2);
                    //拆分过的条目点击不发消息
                    if (!isSplit) {
                        //点击上面部分
                        UmengTrack.onEvent("appservice_info_question");
                        //发送消息
                        TextMessage textMessage = TextMessage.obtain(content);
                        io.rong.imlib.model.Message message = io.rong.imlib.model.Message.obtain(targeId, Conversation
                                .ConversationType.APP_PUBLIC_SERVICE, textMessage);
                        // The content is passed as both the push content and the push data. None
                        // of the three callbacks acts on the send result.
                        RongIM.getInstance().sendMessage(message, content, content, new IRongCallback.ISendMessageCallback() {
                            @Override
                            public void onAttached(io.rong.imlib.model.Message message) {

                            }

                            @Override
                            public void onSuccess(io.rong.imlib.model.Message message) {

                            }

                            @Override
                            public void onError(io.rong.imlib.model.Message message, RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }

                }
            });


            customMessageViewHolder.content2Tv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //拨号
                    UmengTrack.onEvent("appservice_info_question");
                    //针对下面的部分
                    String phone = ((TextView) v).getText().toString();
                    // The text still holds the three leading spaces added at bind time, so they go
                    // into the tel: URI. Text containing "*" is not dialed.
                    if (!TextUtils.isEmpty(phone) && !phone.contains("*")) {
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                        // NEW_TASK lets the dial activity start from whatever context this adapter
                        // was given, including a non-activity one.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                    }
                }
            });

            // Both lines pass the row's root view rather than the pressed line, so the listener
            // always sees the whole row.
            customMessageViewHolder.content1Tv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onLongClickListener != null && message != null) {
                        onLongClickListener.onLongClick(customMessageViewHolder.view, message);
                    }
                    return true;
                }
            });

            customMessageViewHolder.content2Tv.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (onLongClickListener != null) {
                        onLongClickListener.onLongClick(customMessageViewHolder.view, message);
                    }
                    return true;
                }
            });
        }
    }


    @Override
    public int getItemCount() {
        return customMessageEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One constant view type, so every row shares the same layout.
        return 1;
    }

    interface OnLongClickListener {
        void onLongClick(View v, Message message);
    }
}
