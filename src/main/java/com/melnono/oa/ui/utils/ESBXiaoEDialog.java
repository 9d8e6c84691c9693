/*
 * A full-width dialog that can't be cancelled. It shows an animated robot image and either closes
 * or opens the public-service conversation with the sender of the unread message. The entity
 * passed to the constructor supplies the target id. onCreate inflates the layout, sizes and
 * animates the window, and then wires the close icon and the look-more text.
 */
package com.melnono.oa.ui.utils;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.melnono.oa.R;

import io.rong.imkit.RongIM;
import io.rong.imkit.io.rong.extend.tuding.UnReadMsgEntity;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/**
 * ESB 消息弹窗：机器人公众号有未读消息时提示，点击"查看"进入与该公众号的会话
 */
public class ESBXiaoEDialog extends Dialog {

    private final Context context;
    private final UnReadMsgEntity unReadMsgEntity;

    public ESBXiaoEDialog(Context context, UnReadMsgEntity unReadMsgEntity) {
        // The style comes from the app's CustomDialog theme; context is kept in its own field for
        // the display metrics, Glide and opening the conversation.
        super(context, R.style.CustomDialog);
        this.context = context;
        this.unReadMsgEntity = unReadMsgEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.esb_xiaoe_dialog);
        // The attributes are changed after setContentView and written back with setAttributes so
        // the new width applies to the window.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // 与消息播报弹窗一样占满屏幕宽度
        params.width = context.getResources().getDisplayMetrics().widthPixels;
        getWindow().setWindowAnimations(R.style.WindowStyle);
        getWindow().setAttributes(params);
        // Back presses and outside touches do nothing, so the close icon and the look-more text
        // are the only ways to leave.
        setCancelable(false);
        setCanceledOnTouchOutside(false);

        ImageView robotIv = findViewById(R.id.robot_iv);
        Glide.with(context).asGif().load(R.drawable.jqr).into(robotIv);

        findViewById(R.id.close_iv).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        TextView lookMoreTv = findViewById(R.id.look_more_tv);
        lookMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The entity is read only when the text is clicked, so the conversation target is
                // its fromuser at that moment.
                String targetId = unReadMsgEntity.fromuser;
                Conversation.ConversationType conversationType = Conversation.ConversationType.APP_PUBLIC_SERVICE;
                // 进入会话前先清掉该公众号的未读数
                RongIM.getInstance().clearMessagesUnreadStatus(conversationType, targetId,
                        new RongIMClient.ResultCallback<Boolean>() {
                            @Override
                            public void onSuccess(Boolean aBoolean) {

                            }

                            @Override
                            public void onError(RongIMClient.ErrorCode e) {

                            }
                        });
                // Opened right after the clear is requested, without waiting for it, since both
                // clear callbacks do nothing; an empty title and a null bundle are passed.
                RongIM.getInstance().startConversation(context, conversationType, targetId, "", null);
                // Dismissed in the same click, so the dialog closes after the conversation is
                // started.
                dismiss();
            }
        });
    }
}
