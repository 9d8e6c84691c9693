/*
 * Binds system IM messages to rows of a RecyclerView, each built from the fragment_news_approve
 * layout and held by an ApproveItem. Every row shows a time, but only text messages get content,
 * labels and listeners: their extra JSON is parsed into SystemGroupDismissExtraEntity, and its
 * type (1 to 4) picks the label, the icon and whether a tap opens the friend request list. A long
 * press posts an EventBus event carrying the message. The hosting screen handles that event and
 * later removes the row by message id through deleteData, which edits the same list object that
 * setData stored.
 */
package com.melnono.oa.ui.home.im.immessage;

import android.content.Context;
import android.content.Intent;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.provider.entity.SystemGroupDismissExtraEntity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.imstafflist.IMStaffListActivity;
import com.melnono.oa.ui.home.im.imstafflist.IMStaffListEnum;
import com.melnono.oa.ui.home.news.item.ApproveItem;

import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class IMSystemMessageAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    /**
     * Starts empty so getItemCount returns 0 before setData is called. After setData it is the
     * caller's own list, so deleteData removes from the caller's list too.
     */
    private List<Message> messageList = new ArrayList<>();
    private Context mContext;
    /**
     * Holds the pattern for messages from today; formatTime2 is used for older ones.
     */
    private SimpleDateFormat formatTime1 = new SimpleDateFormat("HH:mm");
    private SimpleDateFormat formatTime2 = new SimpleDateFormat("yyyy-MM-dd");

    public IMSystemMessageAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * The list is stored as given. A null list would make getItemCount throw on its next call.
     */
    public void setData(List<Message> messageList) {
        this.messageList = messageList;
        notifyDataSetChanged();
    }

    /**
     * Finds the first message whose id matches, removes it and redraws the whole list. For ids [5,
     * 7, 9], deleteData(7) leaves [5, 9]. An unknown id, a null list or an empty list changes
     * nothing.
     */
    public void deleteData(int messageParamId) {
        Message message = null;
        if (messageList != null && messageList.size() > 0) {
            for (int i = 0; i < messageList.size(); i++) {
                Message messageTemp = messageList.get(i);
                if (messageTemp != null) {
                    if (messageParamId == messageTemp.getMessageId()) { //删除当前item   并刷新页面
                        message = messageTemp;
                        break;
                    }
                }
            }
        }
        // Removal is by object, so only the matched instance goes, even if another entry carries
        // the same id.
        if (message != null && messageList.contains(message)) {
            messageList.remove(message);
            notifyDataSetChanged();
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The viewType is ignored, so every row uses this layout and holder.
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.fragment_news_approve, parent, false);
        return new ApproveItem(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        if (!(holder instanceof ApproveItem)) {
            return;
        }
        ApproveItem viewHolder = (ApproveItem) holder;
        // This outer catch swallows any failure, such as a bad position or a null holder field,
        // and leaves the row partly bound.
        try {
            Message message = messageList.get(position);
            try {
                // Whether the sent time falls on today picks the pattern, and that pattern is
                // applied to the received time, giving for example "14:05" today and "yyyy-MM-dd"
                // otherwise.
                if (DateUtils.isToday(message.getSentTime())) {
                    viewHolder.notifyTimeTv.setText(formatTime1.format(message.getReceivedTime()));
                } else {
                    viewHolder.notifyTimeTv.setText(formatTime2.format(message.getReceivedTime()));
                }
            } catch (Exception e) {
            }
            // For a null message the time step above has already thrown inside its own try and
            // been ignored.
            if (message == null) {
                return;
            }
            // Rows that are not text messages get no content, label, icon or listener set here.
            // Because holders are reused, they keep whatever the previous row showed.
            if (message.getObjectName().equals("RC:TxtMsg")) {
                viewHolder.getRootView().setLongClickable(true);
                // The fragment receives this event, asks for confirmation and deletes the message.
                viewHolder.getRootView().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View view) {
                        EventBus.getDefault().post(new EventBusEntity("IM_PAGE_MESSAGE_DELETE_ACTION", message));
                        return true;
                    }
                });
                // The cast relies on RC:TxtMsg content being a TextMessage.
                TextMessage textMessage = (TextMessage) message.getContent();
                SystemGroupDismissExtraEntity systemGroupDismissExtraEntity=null;
                try {
                    viewHolder.notifyContentTv.setText(textMessage.getContent());
                    // A null extra, invalid JSON or a missing type in the next line throws here.
                    // It is caught below, so the content is shown but the label and icon stay from
                    // the previous row.
                    systemGroupDismissExtraEntity = new GsonBuilder().create().fromJson(textMessage.getExtra().toString(), SystemGroupDismissExtraEntity.class);
                    if (systemGroupDismissExtraEntity != null&&systemGroupDismissExtraEntity.type.intValue()==1) {
                        //群组消息
                        viewHolder.notifyTypeTv.setText("群组消息");
                        viewHolder.getRootView().setOnClickListener(null);
                        if (systemGroupDismissExtraEntity != null&&systemGroupDismissExtraEntity.type.intValue()==1) {
                            viewHolder.messageIconIv.setImageResource(R.drawable.remove_group_icon_message_list);
                        }else {
                            viewHolder.messageIconIv.setImageResource(R.drawable.news_message_list_icon);
                        }
                    }

                    // Each of types 1 to 4 sets its own label and icon. Any other type leaves the
                    // label, the icon and the click listener unchanged.
                    if (systemGroupDismissExtraEntity != null&&systemGroupDismissExtraEntity.type.intValue() == 2) {
                        viewHolder.notifyTypeTv.setText("好友申请");
                        viewHolder.messageIconIv.setImageResource(R.drawable.add_friend_icon_message_list);
                        // Only type 2 rows open the friend request list on tap. Types 1, 3 and 4
                        // clear the listener because holders are reused across rows.
                        viewHolder.getRootView().setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(mContext, IMStaffListActivity.class);
                                intent.putExtra("IMStaffListEnum", IMStaffListEnum.FRIEND_APPLY_LIST_FUNCTION);
                                mContext.startActivity(intent);
                            }
                        });
                    }
                    if (systemGroupDismissExtraEntity != null&&systemGroupDismissExtraEntity.type.intValue() == 3) {
                        viewHolder.notifyTypeTv.setText("好友申请同意");
                        viewHolder.messageIconIv.setImageResource(R.drawable.add_friend_icon_message_list);
                        viewHolder.getRootView().setOnClickListener(null);
                    }
                    if (systemGroupDismissExtraEntity != null&&systemGroupDismissExtraEntity.type.intValue() == 4) {
                        viewHolder.notifyTypeTv.setText("群组消息");
                        viewHolder.messageIconIv.setImageResource(R.drawable.add_friend_icon_message_list);
                        viewHolder.getRootView().setOnClickListener(null);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Each row whose binding gets this far has its red dot hidden.
            viewHolder.redPointIv.setVisibility(View.GONE);

        } catch (Exception e) {

        }
    }

    @Override
    public int getItemCount() {
        // Counts the current list, so it follows setData and deleteData.
        return messageList.size();
    }
}
