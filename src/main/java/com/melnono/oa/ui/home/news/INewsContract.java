/*
 * Declares the calls between the message list view and its presenter. The presenter loads
 * messages, marks them read and deletes them, and reports each outcome to the view through a
 * success or failure callback.
 */
package com.melnono.oa.ui.home.news;

import com.melnono.oa.manage.entity.entity.PushListEntity;

import java.util.List;

/**
 * 消息列表的视图与控制器约定；NewsFragment 实现 INewsView，NewsPresenter 实现 INewsPresenter
 */
public class INewsContract {
    public interface INewsView {
        void getDataSuccess(List<PushListEntity> list, boolean isRefrash, boolean isEnableLoad);

        void getDataFailure(String msg, boolean isRefrash);

        void readedMsgSuccess(Long id);

        void readedMsgFailure(String msg);

        void delMsgSuccess(PushListEntity pushListEntity, int position);

        void delMsgFailure(String msg);
    }

    public interface INewsPresenter {
        void getData(String type, boolean isRefrash);

        void readedMsg(Long id);

        /**
         * delMsg takes the position along with the message, and delMsgSuccess hands both back, so
         * the view learns which row the result is for.
         */
        void delMsg(PushListEntity pushListEntity, int position);
    }
}
