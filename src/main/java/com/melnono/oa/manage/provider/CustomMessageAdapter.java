/*
 * RecyclerView adapter that shows CustomMessageEntity items as one-line rows, each joining title
 * and content. setCustomMessageEntities replaces the whole list and redraws everything. A long
 * press on any row passes the adapter-wide Message set by setMessage to the registered listener,
 * so every row reports that same message rather than its own entity.
 */
package com.melnono.oa.manage.provider;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.manage.provider.entity.CustomMessageEntity;
import com.melnono.oa.ui.base.BaseViewHolder;

import io.rong.imlib.model.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * 服务号 中枢消息adapter
 */

public class CustomMessageAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Starts empty, so there are zero rows until a list is set. The setter stores the caller's
     * reference, and a null list would make getItemCount throw.
     */
    private List<CustomMessageEntity> customMessageEntities = new ArrayList<>();
    private Context context;


    public CustomMessageAdapter(Context context) {
        this.context = context;
    }

    public void setCustomMessageEntities(List<CustomMessageEntity> customMessageEntities) {
        this.customMessageEntities = customMessageEntities;
        notifyDataSetChanged();
    }

    /**
     * One message shared by all rows. While it is null, long presses are not forwarded.
     */
    private Message message;
    private int msgId;

    public void setMessage(Message message) {
        this.message = message;
    }

    public void setMsgId(int msgId) {
        this.msgId = msgId;
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int i) {

        View view = LayoutInflater.from(context).inflate(R.layout.public_service_1_item, parent, false);
        CustomMessageViewHolder customMessageViewHolder = new CustomMessageViewHolder(view);
        // The listener reads message and onLongClickListener at press time, so values set after
        // the view was created still take effect.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (onLongClickListener != null && message != null) {
                    onLongClickListener.onLongClick(v, message);
                }
                // Returning true consumes the long press even when nothing is forwarded.
                return true;
            }
        });
        return customMessageViewHolder;
    }


    private OnLongClickListener onLongClickListener;

    public void setOnLongClickListener(OnLongClickListener onLongClickListener) {
        this.onLongClickListener = onLongClickListener;
    }


    @Override
    public void onBindViewHolder(BaseViewHolder baseViewHolder, int i) {
        if (baseViewHolder instanceof CustomMessageViewHolder) {
            // Marking holders non-recyclable keeps each bound row from being reused for another
            // position.
            baseViewHolder.setIsRecyclable(false);
            CustomMessageViewHolder customMessageViewHolder = (CustomMessageViewHolder) baseViewHolder;
            CustomMessageEntity customMessageEntity = customMessageEntities.get(i);
            //title 和 content 一起显示
            if (customMessageEntity.content != null && !"".equals(customMessageEntity.content)) {
                customMessageViewHolder.titleTv.setText(customMessageEntity.title + ": " + customMessageEntity.content);
            } else {
                customMessageViewHolder.titleTv.setText(customMessageEntity.title);
            }
            //没有长内容
            customMessageViewHolder.contentTv.setVisibility(View.GONE);
        }
    }


    @Override
    public int getItemCount() {
        return customMessageEntities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // One constant view type, so every position uses the same layout.
        return 1;
    }


    /**
     * Package-private, so only classes in this package can implement it.
     */
    interface OnLongClickListener {
        void onLongClick(View v, Message message);
    }
}
