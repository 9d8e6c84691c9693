/*
 * Empty view and presenter contracts that type the playback screen's MVP pair.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.playback;

public interface IBackPlayContract {
    interface IBackPlayView {

    }

    interface IBackPlayPresenter {

    }
}
