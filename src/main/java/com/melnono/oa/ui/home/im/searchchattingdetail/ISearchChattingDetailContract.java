/*
 * Empty View and Presenter interfaces typing this screen's view-presenter pairing.
 */
package com.melnono.oa.ui.home.im.searchchattingdetail;

public class ISearchChattingDetailContract {
    interface View{

    }

    interface Presenter{

    }
}
