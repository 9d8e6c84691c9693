/*
 * Pairs empty marker interfaces for the message display view and its presenter.
 */
package com.melnono.oa.ui.home.im.messagedisplay;

public class IMessageDisplayContract {

    interface View{
    }

    interface Presenter{
    }
}
