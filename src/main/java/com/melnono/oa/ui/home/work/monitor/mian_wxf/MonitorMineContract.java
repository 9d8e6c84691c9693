/*
 * Declares the mine-tab contract: the presenter fetches versions for a type string, and the view
 * receives either the entity or an error message.
 */
package com.melnono.oa.ui.home.work.monitor.mian_wxf;

import com.melnono.oa.manage.entity.entity.MonitorVersionsEntity;

public class MonitorMineContract {
    interface MonitorMineView{
        void getVersionSuccess(MonitorVersionsEntity monitorVersionsEntity);

        void getVersionFailure(String errorMsg);
    }

    interface MonitorMinePresenter{
        void getVersions(String type);
    }
}
