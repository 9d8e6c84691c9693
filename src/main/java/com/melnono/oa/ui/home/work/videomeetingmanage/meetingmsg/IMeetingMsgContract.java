/*
 * Empty view and presenter interfaces that type the meeting message screen's base classes.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.meetingmsg;

public interface IMeetingMsgContract {

    interface IMeetingMsgView {

    }

    interface IMeetingMsgPresenter {

    }
}
