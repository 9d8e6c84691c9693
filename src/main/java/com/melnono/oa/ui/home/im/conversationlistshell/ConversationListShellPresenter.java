package com.melnono.oa.ui.home.im.conversationlistshell;

import android.app.Activity;

import com.melnono.oa.ui.base.BasePresenter;

public class ConversationListShellPresenter extends BasePresenter<IConversationListShellContract.View>
        implements IConversationListShellContract.Presenter {
    public ConversationListShellPresenter(Activity mContext) {
        super(mContext);
    }
}
