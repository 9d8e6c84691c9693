/*
 * Empty view and presenter interfaces that pair the search screen's MVP classes.
 */
package com.melnono.oa.ui.home.im.imselectfriend.imsearchfriend;

public class IMSearchContactContract {
    interface Presenter {

    }

    interface View {

    }
}
