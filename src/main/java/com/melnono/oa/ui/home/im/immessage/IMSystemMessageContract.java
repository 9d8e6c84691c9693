/*
 * Declares empty View and Presenter interfaces that tie the fragment and presenter types together.
 */
package com.melnono.oa.ui.home.im.immessage;

public class IMSystemMessageContract {
    interface View {

    }
    interface Presenter {

    }
}
