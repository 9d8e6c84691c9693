/*
 * Pairs the calls the search screen makes on its presenter (paged keyword search, click recording,
 * history lookup) with the view callbacks that report success, empty or failure results back to
 * the screen.
 */
package com.melnono.oa.ui.home.work.monitor.seek;

import com.melnono.oa.manage.entity.entity.MonitorSeekEntity;

import java.util.List;

public class MonitorSeekContract {
    interface MonitorSeekPresenter {
        void searchMonitor(String wd, String page_index, String page_size, String lon, String lat);

        void recordMonitor(String user_id, String data_id, String type);


        void searchrecorder(String lon, String lat);
    }

    interface MonitorSeekView {
        void searchSuccess(List<MonitorSeekEntity> data);

        void searchEmpty(String page);

        void searchFailure(String errorMsg);

        void recordFailure(String errorMsg);


        void searchrecorderSuccess(List<MonitorSeekEntity> data);

        void searchrecorderEmpty();
    }
}
