/*
 * Pairs the view and presenter interfaces for the camera list screen. Presenter methods start the
 * location, token, list, category and dictionary loads. Each result comes back to the screen
 * through a view callback.
 */
package com.melnono.oa.ui.home.work.monitor;

import com.melnono.oa.manage.entity.entity.IMonitorCategoryEntity;
import com.melnono.oa.manage.entity.entity.IMonitorDictionaryEntity;
import com.melnono.oa.manage.entity.entity.IMonitorListEntity;

import java.util.List;

/**
 * 类描述：监控的列表
 */

public class IMonitorListContract {


    /**
     * These callbacks are invoked on the view by the presenter. List results are split three ways:
     * first page (showList or showListEmpty), later pages (showLoadMoreList or showListOver), and
     * failure (showListFail).
     */
    interface IMonitorListView {

        /**
         * 定位之后初始化前置数据
         */
        void afterLocationInitData(String lat, String lon);

        /**
         * 显示列表初始页面的数据
         *
         * @param data
         */
        void showList(IMonitorListEntity data);

        /**
         * 显示加载更多了的数据
         */
        void showLoadMoreList(IMonitorListEntity data);

        /**
         * 没有获取到监控信息
         */
        void showListFail();

        /**
         * 获取房监控信息为空
         */
        void showListEmpty();

        /**
         * 没有获取数据更多摄像头
         */
        void showListOver();

        /**
         * 监控的token要重新获取一下，并且去首页重新登录
         */
        void monitorTokenNull();

        /**
         * 显示分类的数据
         *
         * @param data
         */
        void showCategoryData(String alias, List<IMonitorCategoryEntity> data);

        /**
         * 获取子字典的数据
         *
         * @param alias
         * @param data
         */
        void showDictionaryData(String alias, List<IMonitorDictionaryEntity> data);

    }

    /**
     * These are the requests the view drives. getLiveList carries the page number and every active
     * filter on each call, so the presenter itself keeps no filter state between calls.
     */
    interface IMonitorListPresenter {

        /**
         * 获取定位
         */
        void getLocationData();

        /**
         * 获取摄像头的列表
         *
         * @param page
         */
        void getLiveList(int page, String wd, String place_type_id, String cat_id_path, String class_id_path, String lon, String lat, String address_id);

        /**
         * 获取监控的Token
         */
        void getMonitorToken();

        /**
         * 获取分类
         *
         * @param alias
         */
        void getCategoryData(String alias);

        /**
         * 获取字典
         *
         * @param alias
         */
        void getDictionaryData(String alias);

    }
}
