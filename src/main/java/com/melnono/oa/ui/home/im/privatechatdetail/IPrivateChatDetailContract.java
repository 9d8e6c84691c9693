/*
 * Declares empty package-private Presenter and View interfaces for the private chat detail screen.
 */
package com.melnono.oa.ui.home.im.privatechatdetail;

public class IPrivateChatDetailContract {
    interface Presenter {
    }

    interface View {
    }
}
