/*
 * Declares the MVP contract for fetching a Bjy token. The model returns it as an Observable of
 * Result, the presenter is asked for it along with caller context, and the view receives the token
 * together with that context.
 */
package com.alrerio.www.module_main.course.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;
import com.alrerio.www.module_main.course.bean.BjyTokenBean;
import com.alrerio.www.module_main.course.bean.CourseChildBean;

import io.reactivex.Observable;

public interface BjyTokenContranct {
    interface BjyTokenModel extends BaseModel {
        Observable<Result<BjyTokenBean>> getBjyToken(String roomid, String sectionid);
    }

    interface BjyTokenView extends BaseView {
        /**
         * isTask, mCourseChildBean and path come back alongside the token, so the view can act on
         * the request that produced it without keeping its own copy.
         */
        void SuccessBjyToken(BjyTokenBean tokenBean, boolean isTask, CourseChildBean mCourseChildBean, String path);
    }

    abstract class BjyTokenPresenter extends BasePreaenter<BjyTokenView, BjyTokenModel> {
        public abstract void getBjyToken(String roomid, boolean isTask, CourseChildBean mCourseChildBean, String path);
    }
}
