/*
 * Hosts one MessageDisplayFragment in the conversationlist container and, on creation, marks each
 * system conversation as read. Before super.onCreate, getIntentData asks RongIMClient for the
 * conversation list and clears the unread status of every conversation of type SYSTEM, only
 * logging each outcome; it touches no views. After super.onCreate, initControl reads the
 * target_fragment and title extras, hands them to the fragment only when the target is news, and
 * adds the fragment to the container.
 */
package com.melnono.oa.ui.home.im.messagemerge;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.messagedisplay.MessageDisplayFragment;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class MessageMergeActivity extends BaseActivity<IMessageMergeContract.View, MessageMergePresenter> implements IMessageMergeContract.View {
    private MessageMergeViewholder messageMergeViewholder;
    /**
     * Set by initControl, which runs once from onCreate, so the fragment is added a single time
     * per activity instance.
     */
    private FragmentTransaction mFragmentTransaction;
    private MessageDisplayFragment messageDisplayFragment;
    @Override
    protected void onCreate(Bundle savedInstanceState){
        getIntentData();
        super.onCreate(savedInstanceState);
        initControl();
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    private void initControl() {
        // Unless target_fragment is exactly news, the fragment gets no arguments at all; a null
        // extra also falls to that case because equals is called on the literal.
        messageDisplayFragment = new MessageDisplayFragment();
        Intent pIntent = getIntent();
        String target_fragment = pIntent.getStringExtra("target_fragment");
        String title = pIntent.getStringExtra("title");
        if ("news".equals(target_fragment)) {
            Bundle b = new Bundle();
            b.putString("type", "news");
            b.putString("title", title);
            messageDisplayFragment.setArguments(b);
        }
        // commitAllowingStateLoss commits even if the activity state has already been saved, at
        // the cost that this addition can be missing if that saved state is later restored.
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        mFragmentTransaction.add(R.id.conversationlist, messageDisplayFragment).commitAllowingStateLoss();
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_messagemerge;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        messageMergeViewholder = new MessageMergeViewholder(view);
        return messageMergeViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected MessageMergePresenter initPresenter() {
        return null;
    }

    public void getIntentData(){
        RongIMClient.getInstance().getConversationList(new RongIMClient.ResultCallback<List<Conversation>>() {
            @Override
            public void onSuccess(List<Conversation> conversationListTemp) {
                // The query is asynchronous, so this may run after onCreate has returned; a null
                // or empty list does nothing, and null entries or entries without a type are
                // skipped.
                if(conversationListTemp != null && conversationListTemp.size()>0) {
                    for (Conversation conversation: conversationListTemp) {
                        if(conversation != null &&
                                conversation.getConversationType() != null
                                && conversation.getConversationType() == Conversation.ConversationType.SYSTEM){
                            // Each SYSTEM conversation is cleared by its own target id, so three
                            // system conversations make three separate calls whose results are
                            // only logged.
                            RongIM.getInstance().clearMessagesUnreadStatus(Conversation.ConversationType.SYSTEM, conversation.getTargetId(), new RongIMClient.ResultCallback<Boolean>() {
                                @Override
                                public void onSuccess(Boolean aBoolean) {
                                    Log.e("HTOA","HTOAConversationListBehaviorListener aBoolean == "+aBoolean);

                                }

                                @Override
                                public void onError(RongIMClient.ErrorCode errorCode) {
                                    Log.e("HTOA","HTOAConversationListBehaviorListener onError == "+errorCode.getMessage());
                                }
                            });
                        }
                    }
                }
            }

            // A failed list query is ignored and unread states stay as they were.
            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {

            }
        });
    }
}
