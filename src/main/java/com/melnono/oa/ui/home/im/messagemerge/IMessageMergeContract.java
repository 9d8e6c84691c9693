/*
 * Declares empty Presenter and View interfaces for the message merge screen.
 */
package com.melnono.oa.ui.home.im.messagemerge;

public class IMessageMergeContract {
    public interface Presenter{
    }
    public interface View{
    }
}
