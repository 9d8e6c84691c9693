/*
 * Presenter/view contract for the home work page, with requests on IWorkPresenter and results on
 * IWorkView. Each request has a matching success and failure callback, and every failure carries
 * only a String desc, so results can reach the view only through these callbacks.
 */
package com.melnono.oa.ui.home.work;

import com.melnono.oa.manage.entity.entity.AttendanceTodayEntity;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationEntity;
import com.melnono.oa.manage.entity.entity.HomeUiConfigEntity;
import com.melnono.oa.manage.entity.entity.NoticeEntity;
import com.alrerio.www.module_main.api.EmployeesIconBean;

import java.util.ArrayList;
import java.util.List;

public interface IWorkContract {


    /**
     * Every request returns void, so the caller learns the outcome only through the matching
     * IWorkView method.
     */
    interface IWorkPresenter {
        public void getFastList();
        /**
         * The outcome arrives as saveDisplaySuccesss, which carries nothing, or as
         * saveDisplayFailure.
         */
        public void saveDisplay(int type, List<Integer> applicationIdList);
        public void getHomeUiconfig();
        /**
         * groupId picks the child config, and the answer comes back as a list of application
         * entities in getChildUiconfigSuccess.
         */
        public void getChildUiconfig(int groupId);
        public void getTodayAttance();
        /**
         * The answer arrives through getNoticeSuccess or getNoticeFailure, whose names differ from
         * this request's.
         */
        public void getNoticeList( int userId, int type, int pageNum);
        public void getNoticeDetail(String urlStr);
        public void getHTPersonConfig();
        public void getHTPerson();
        public void getApprovalInfo();

    }


    /**
     * Every success method carries the fetched data as typed entities or lists, except
     * saveDisplaySuccesss, which has no parameters.
     */
    interface IWorkView {


        public void getFastListSuccess(List<HomeUiConfigEntity> list);
        public void getFastListFailure(String desc);

        public void getHomeUiconfigSuccess(List<HomeUiConfigEntity> uiCentity);

        public void getHomeUiconfigFailure(String desc);

        public void getChildUiconfigSuccess(List<HomeUiApplicationEntity> pageId);

        public void getChildUiconfigFailure(String desc);

        public void saveDisplaySuccesss();

        public void saveDisplayFailure(String desc);

        public void getTodayAttanceSuccess(AttendanceTodayEntity entity);

        public void getTodayAttanceFailure(String desc);

        public void getNoticeSuccess(ArrayList<NoticeEntity> beanArrayList);

        public void getNoticeFailure(String desc);

        public void getNoticeDetailSuccess(NoticeEntity entity );

        public void getNoticeDetailFailure(String desc);

        public void getHTPersonConfigSuccess(ArrayList<EmployeesIconBean> beanArrayList);

        public void getHTPersonConfigFailure( String desc);

        public void getHTPersonSuccess(ArrayList<EmployeesIconBean> employees);

        public void getHTPersonFailure( String desc);

        /**
         * Eight counts arrive as separate ints, so a swap of two of them between caller and
         * implementer goes unnoticed by the compiler and only argument order keeps them right.
         */
        public void getApprovalInfoSuccess(int record , int nodeCount  ,int refResourceUseCount ,int item , int grossProfit , int operatingCostRate, int noneNodeCount, int oaApproval) ;

        public void getApprovalInfoFailure(String desc);

    }


}
