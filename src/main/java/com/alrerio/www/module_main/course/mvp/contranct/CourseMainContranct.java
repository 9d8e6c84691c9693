/*
 * Declares the MVP contract for a course list filtered by three course-type levels, grade, type,
 * keyword and status, fetched one page at a time; the presenter's getItemData takes the model's
 * eight arguments in the same order.
 */
package com.alrerio.www.module_main.course.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;
import com.alrerio.www.module_main.course.bean.CourseMainBean;

import io.reactivex.Observable;

public interface CourseMainContranct {
    interface CourseMainModel extends BaseModel {
        /**
         * Returns one page wrapped in a Result; every filter arrives as a string and only page is
         * an int.
         */
        Observable<Result<CourseMainBean>> getItemData(String courseTypeOne, String courseTypeTwo, String courseTypeThree, String gradeId, String typeId, String keyword, String status, int page);
    }

    interface CourseMainView extends MvpView {
        void isLoadData(boolean loadData);
    }

    abstract class CourseMainPresenter extends BasePreaenter<CourseMainView, CourseMainModel> {
        public abstract void getItemData(String courseTypeOne, String courseTypeTwo, String courseTypeThree, String gradeId, String typeId, String keyword, String status, int page);
    }
}
