/*
 * Declares the home screen's view/presenter contract. Each presenter request is answered by a
 * success and a failure method on the view. Some failures carry a server error code as well as a
 * message. saveDeviceInfo, updateStaffInf0 and getMonitorToken have no matching view methods.
 */
package com.melnono.oa.ui.home;

import com.melnono.oa.manage.entity.entity.HomeBottmTabCellEntity;
import com.melnono.oa.manage.entity.entity.ThemeConfEntity;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.HomePageAdResponse;

import java.util.List;

/**
 * 首页的视图与控制器约定；HomeActivity 实现 IHomeView，HomePresenter 实现 IHomePresenter
 */
public class IHomeContract {
    /**
     * Methods the presenter calls when replies arrive. Implementations should expect them after
     * the request was started, never synchronously.
     */
    public interface IHomeView {
        void getHomeBottomTabConfigSuccess(List<HomeBottmTabCellEntity> homeBottmTabCellEntityList, ThemeConfEntity themeConfEntity);

        void getHomeBottomTabConfigFailure(String errorMsg);

        void avatarCheckSuccess();

        void avatarCheckFailure(String errorMsg, int errorCode);

        void emailCountSuccess(Long count);

        void emailCountFailure(String errorMsg, int errorCode);

        void getBannerSuccess(Object object);

        void getBannerFailure(String errorMsg);

        void getAdSuccess(List<HomePageAdResponse.DataObject> list);

        void getAdFailure(String errorMsg);
    }

    /**
     * Each method only starts a request. Results come back through IHomeView.
     */
    public interface IHomePresenter {
        void getMonitorToken();

        void getEmailCount();

        void getBanner();

        void getHomeAds();

        void getHomeBottomTabConfig();

        void avatarCheck();

        void saveDeviceInfo();

        void updateStaffInf0();
    }
}
