/*
 * Turns each view request into a request object and passes it to a shared MonitorSeekService with
 * its own anonymous MonitorSeekListener. Each listener forwards only the callbacks that matter for
 * its operation to the MonitorSeekView and leaves the rest empty. Every forward first checks
 * mView, so a result that arrives when mView is null is dropped.
 */
package com.melnono.oa.ui.home.work.monitor.seek;

import android.app.Activity;

import com.melnono.oa.manage.entity.entity.MonitorSeekEntity;
import com.melnono.oa.manage.entity.request.MonitorRecordRequest;
import com.melnono.oa.manage.entity.request.MonitorSeekRequest;
import com.melnono.oa.manage.entity.request.SearchrecorderRequest;
import com.melnono.oa.manage.service.impl.monitor.MonitorSeekListener;
import com.melnono.oa.manage.service.impl.monitor.MonitorSeekService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

public class MonitorSeekPresenter extends BasePresenter<MonitorSeekContract.MonitorSeekView>
        implements MonitorSeekContract.MonitorSeekPresenter {

    /**
     * One service instance serves searches, click recording and history lookups.
     */
    private MonitorSeekService mMonitorSeekService = new MonitorSeekService();

    public MonitorSeekPresenter(Activity activity) {
        super(activity);
    }

    /**
     * 搜索
     */
    @Override
    public void searchMonitor(String wd, String page_index, String page_size, String lon, String lat) {
        MonitorSeekRequest mMonitorSeekRequest = new MonitorSeekRequest();
        mMonitorSeekRequest.wd = wd;
        mMonitorSeekRequest.page_index = page_index;
        mMonitorSeekRequest.page_size = page_size;
        mMonitorSeekRequest.lon = lon;
        mMonitorSeekRequest.lat = lat;

        mMonitorSeekService.getMonitorList(mMonitorSeekRequest, new MonitorSeekListener() {
            @Override
            public void getMonitorSeekSuccess(List<MonitorSeekEntity> data) {
                if (mView != null) {
                    // A non-empty list goes to searchSuccess. An empty list goes to searchEmpty
                    // with this request's page_index, so the view can tell a first-page miss from
                    // the end of paging. A null list produces no view call, and then any spinner
                    // stops only through its 100000 ms delayed finish.
                    if (data != null && data.size() > 0) {
                        mView.searchSuccess(data);

                    } else if (data != null && data.size() == 0) {
                        mView.searchEmpty(page_index);
                    }
                }
            }

            @Override
            public void getMonitorSeekFailure(String errorMsg) {
                if (mView != null) {
                    mView.searchFailure(errorMsg);
                }
            }

            // For searches, emptiness arrives as an empty list in getMonitorSeekSuccess, so this
            // callback is ignored.
            @Override
            public void getEmpty() {

            }

            @Override
            public void getMonitorRecordFailure(String errorMsg) {

            }
        });

    }

    /**
     * 点击搜索记录
     */
    @Override
    public void recordMonitor(String user_id, String data_id, String type) {

        MonitorRecordRequest mMonitorRecordRequest = new MonitorRecordRequest();


        mMonitorRecordRequest.data_id = data_id;
        mMonitorRecordRequest.type = type;
        mMonitorRecordRequest.user_id = user_id;

        // Only a recording failure reaches the view. A successful record produces no view call,
        // and navigation does not wait for it.
        mMonitorSeekService.getRecord(mMonitorRecordRequest, new MonitorSeekListener() {

            @Override
            public void getMonitorSeekSuccess(List<MonitorSeekEntity> data) {

            }

            @Override
            public void getMonitorSeekFailure(String errorMsg) {

            }

            @Override
            public void getMonitorRecordFailure(String errorMsg) {
                if (mView != null) {
                    mView.recordFailure(errorMsg);
                }
            }

            @Override
            public void getEmpty() {

            }
        });
    }

    /**
     * 搜索记录展示
     */
    @Override
    public void searchrecorder(String lon, String lat) {
        SearchrecorderRequest mSearchrecorderRequest = new SearchrecorderRequest();
        mSearchrecorderRequest.lat = lat;
        mSearchrecorderRequest.lon = lon;
        mMonitorSeekService.getSearchrecorder(mSearchrecorderRequest, new MonitorSeekListener() {
            @Override
            public void getMonitorSeekSuccess(List<MonitorSeekEntity> data) {
                if (mView != null) {
                    // Only a non-empty list updates the view. A null or empty list leaves it
                    // unchanged, because the history panel is hidden only through getEmpty.
                    if (data != null && data.size() > 0) {
                        mView.searchrecorderSuccess(data);
                    }
                }
            }

            @Override
            public void getMonitorSeekFailure(String errorMsg) {

            }

            @Override
            public void getMonitorRecordFailure(String errorMsg) {

            }

            @Override
            public void getEmpty() {
                if (mView != null) {
                    mView.searchrecorderEmpty();
                }
            }


        });

    }
}
