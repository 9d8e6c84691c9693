/*
 * Declares both sides of the version screen: the presenter's single request, getVersionMsg, and
 * the view's success callback with the list or failure callback with a message.
 */
package com.melnono.oa.ui.home.me.realsetting.imprint;

import com.melnono.oa.manage.entity.entity.VersionListEntity;

import java.util.List;

public class ImprintContract {

    interface IImprintPresenter {

        /*
         * 获取版本信息
         * */
        void getVersionMsg();
    }

    interface IImprintView {

        /**
         * 获取版本信息成功
         * @param versionListEntities
         */
        void getVersionMsgSuccess(List<VersionListEntity> versionListEntities);
        /**
         * 获取版本信息失败
         * @param errorMsg
         */

        void getVersionMsgFailure(String errorMsg);
    }
}
