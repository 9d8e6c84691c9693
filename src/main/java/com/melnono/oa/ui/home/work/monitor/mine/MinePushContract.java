/*
 * Pairs the push-list screen's view callbacks with the presenter call that feeds them: a pushList
 * request ends in success with a non-empty list, empty with the requested page, or failure with a
 * message.
 */
package com.melnono.oa.ui.home.work.monitor.mine;

import com.melnono.oa.manage.entity.entity.MinePushEntity;

import java.util.List;

public class MinePushContract {
    interface pushContractView {
        /**
         * 获取推送列表
         * @param list
         */
        void pushListSuccess(List<MinePushEntity.DataBean> list);

        /**
         * 获取空数据
         */
        void pushListEmpty(String page);

        /**
         * 获取失败原因
         * @param errorMsg
         */
        public void pushListFailure(String errorMsg);
    }


    interface pushContractPresenter {
        /**
         * 分页查询推送列表
         *  @param page
         * @param page_siez
         */
        public void pushList(String page, String page_siez);
    }

}
