/*
 * Empty view and presenter contracts for the mail detail screen; neither declares any callbacks.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.emaildetail;

public interface IEmailDetailContract {
    interface IEmailDetailView {

    }

    interface IEmailDetailPresenter {

    }
}
