/*
 * When its view is created, the fragment loads the history of the SYSTEM conversation "IM" from
 * RongIMClient. It keeps only text messages whose extra type is 1 to 4, then either hands them to
 * the adapter or shows the empty layout. Deletion comes in by EventBus. A long-press event from
 * the adapter opens a confirm dialog, and a friend-apply event carries a message id directly; in
 * both cases RongIMClient.deleteMessages runs first, and only on success is the row removed
 * through the adapter's deleteData. initControl dereferences the holder set in initViewBean, so
 * that must have run before it.
 */
package com.melnono.oa.ui.home.im.immessage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.provider.entity.SystemGroupDismissExtraEntity;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.messagedisplay.MessageDisplayHelper;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

import java.util.ArrayList;
import java.util.List;

public class IMSystemMessageFragment extends BaseFragment<IMSystemMessageContract.View, IMSystemMessagePresenter> implements IMSystemMessageContract.View {
    private IMSystemMessageViewholder imSystemMessageViewholder;
    private IMSystemMessageAdapter imSystemMessageAdapter;
    /**
     * After loading, this is the very list given to the adapter, so the adapter's deletions shrink
     * it as well.
     */
    private List<Message> messageList = new ArrayList<>();

    @Override
    protected int initLayout() {
        return R.layout.fragment_imsystemmessage;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base view has to exist before initControl reaches into the holder.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);
        initControl();
        return contentView;
    }

    private void initControl() {
        imSystemMessageAdapter = new IMSystemMessageAdapter(mContext);
        imSystemMessageViewholder.recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        imSystemMessageViewholder.recyclerView.setAdapter(imSystemMessageAdapter);
        // A count of Integer.MAX_VALUE puts no practical cap on how many messages come back.
        RongIMClient.getInstance().getHistoryMessages(Conversation.ConversationType.SYSTEM, "IM", -1, Integer.MAX_VALUE, new RongIMClient.ResultCallback<List<Message>>() {
            @Override
            public void onSuccess(List<Message> messages) {
                // A null result, an empty result and a result emptied by the filter all end on the
                // empty layout.
                if (messages != null && messages.size() > 0) {
                    messageList = messages;
                    // Replaces messageList with the filtered copy before its size is checked.
                    filtermessageListData();
                    if (messageList.size() > 0) {
                        imSystemMessageViewholder.recyclerView.setVisibility(View.VISIBLE);
                        imSystemMessageViewholder.emptyLayoutFl.setVisibility(View.GONE);
                        imSystemMessageAdapter.setData(messageList);
                    }else {
                        imSystemMessageViewholder.recyclerView.setVisibility(View.GONE);
                        imSystemMessageViewholder.emptyLayoutFl.setVisibility(View.VISIBLE);
                    }
                }else {
                    imSystemMessageViewholder.recyclerView.setVisibility(View.GONE);
                    imSystemMessageViewholder.emptyLayoutFl.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                imSystemMessageViewholder.recyclerView.setVisibility(View.GONE);
                imSystemMessageViewholder.emptyLayoutFl.setVisibility(View.VISIBLE);
            }
        });
    }

    /**
     * Keeps the non-null text messages whose extra type is 1 to 4, using the same parsing as the
     * adapter, so every kept row gets a label. For extras with types [1, 5, 2] plus one message
     * with invalid JSON, only the types 1 and 2 messages remain. Parse failures are logged and
     * drop the message.
     */
    private void filtermessageListData() {
        List<Message> messageTempList = new ArrayList<>();
        for (Message message : messageList) {
            if (message!=null&&message.getObjectName().equals("RC:TxtMsg")){
                TextMessage textMessage =(TextMessage) message.getContent();
                SystemGroupDismissExtraEntity systemGroupDismissExtraEntity=null;
                try {
                systemGroupDismissExtraEntity = new GsonBuilder().create().fromJson(textMessage.getExtra().toString(), SystemGroupDismissExtraEntity.class);
                if (systemGroupDismissExtraEntity != null
                        &&(systemGroupDismissExtraEntity.type.intValue()==1
                        ||systemGroupDismissExtraEntity.type.intValue()==2
                        ||systemGroupDismissExtraEntity.type.intValue()==3
                        ||systemGroupDismissExtraEntity.type.intValue()==4)) {
                    messageTempList.add(message);
                }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        }
        // Assigns a new list, so the list returned by the callback is not modified.
        messageList = messageTempList;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        if ("IM_PAGE_MESSAGE_DELETE_ACTION".equals(eventBusEntity.getTypeStr())) {
            MessageDisplayHelper.showDialog((AppCompatActivity) getActivity(), new MessageDisplayHelper.MessageDisplayDialogListener() {
                @Override
                public void clickComfirm() {
                    Message message = (Message) eventBusEntity.getObject();
                    if (message != null) {
                        int[] messageIds = {message.getMessageId()};

                        RongIMClient.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {
                                // This runs before deleteData shrinks the shared list, so a size
                                // of 1 means the last row is about to go.
                                if (messageList!=null
                                        &&messageList.size()==1){
                                    imSystemMessageViewholder.recyclerView.setVisibility(View.GONE);
                                    imSystemMessageViewholder.emptyLayoutFl.setVisibility(View.VISIBLE);
                                }
                                imSystemMessageAdapter.deleteData(message.getMessageId());
                            }

                            // On failure the row stays, and nothing is shown to the user.
                            @Override
                            public void onError(RongIMClient.ErrorCode errorCode) {

                            }
                        });
                    }
                }

                @Override
                public void clickCancel() {

                }
            });
        }else if ("IM_FRIEND_APPLY_DELETE_ACTION".equals(eventBusEntity.getTypeStr())) {
            // The message id travels in smgTypeSign, and -1 means there is nothing to delete.
            int messageIdTemp = eventBusEntity.getSmgTypeSign();
            if (messageIdTemp != -1) {
                int[] messageIds = {messageIdTemp};
                RongIMClient.getInstance().deleteMessages(messageIds, new RongIMClient.ResultCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        // This path removes the row but does not switch to the empty layout.
                        imSystemMessageAdapter.deleteData(messageIdTemp);
                    }

                    @Override
                    public void onError(RongIMClient.ErrorCode errorCode) {

                    }
                });
            }
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        // Stored so initControl and the callbacks can reach recyclerView and emptyLayoutFl.
        imSystemMessageViewholder = new IMSystemMessageViewholder(view);
        return imSystemMessageViewholder;
    }

    @Override
    protected IMSystemMessagePresenter initPresenter() {
        // No presenter is created for this fragment.
        return null;
    }
}
