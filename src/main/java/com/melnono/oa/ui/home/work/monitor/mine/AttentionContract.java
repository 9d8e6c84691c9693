/*
 * Declares the callbacks a paged attention list view receives and the two requests its presenter
 * accepts; each request takes coordinates, a user id, and the page number and page size as
 * strings.
 */
package com.melnono.oa.ui.home.work.monitor.mine;

import com.melnono.oa.manage.entity.entity.MonitorSeekEntity;

import java.util.List;

public class AttentionContract {
    interface attentionContractView {
        void placeListSuccess(List<MonitorSeekEntity> data);

        /**
         * page is the requested page number as text, so "1" marks an empty first page.
         */
        void placeListEmpty(String page);

        void placeListFailure(String errorMsg);

        void siteListSuccess(List<MonitorSeekEntity> data);

        void siteListEmpty(String page);

        void siteListFailure(String errorMsg);
    }

    interface attentionContractPresenter {
        void placeAttention(String lng, String lat, String user_id, String indexStr, String resstr);

        void siteAttention(String lng, String lat, String user_id, String indexStr, String resstr);

    }
}
