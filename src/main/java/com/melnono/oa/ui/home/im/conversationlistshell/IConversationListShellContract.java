package com.melnono.oa.ui.home.im.conversationlistshell;

public class IConversationListShellContract {
    interface Presenter {
    }

    interface View {
    }
}
