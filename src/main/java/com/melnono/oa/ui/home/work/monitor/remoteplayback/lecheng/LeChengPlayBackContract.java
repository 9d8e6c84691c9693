/*
 * Pairs the view and presenter interfaces for the playback screen: the activity asks the presenter
 * for one device's records on one day, and the presenter replies through the view's success or
 * failure callback.
 */
package com.melnono.oa.ui.home.work.monitor.remoteplayback.lecheng;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.response.LeChengHistoryResponsse;

public class LeChengPlayBackContract {

    /**
     * view层，view层实现该接口，presenter层调用
     */
    interface playBackView {
        void getPlayBackList(LeChengHistoryResponsse historyResponsse);

        void getPlayBackFailure(NetError netError);

    }

    /**
     * presenter层，presenter层实现该接口，view层调用
     */
    interface playBackPresenter {

        void getPlayBackList(String sn, String date, String return_type);

    }

}
