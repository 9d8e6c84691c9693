/*
 * Contract tying the course-paper model, view and presenter together. The model returns an
 * Observable of the paper list for a course id and an isShow flag. The presenter requests it and
 * reports through the MvpView callbacks. The view also declares loadMore for toggling paging.
 */
package com.alrerio.www.module_main.commonality.mvp.contranct;

import com.alrerio.www.module_main.commonality.bean.CourseExamBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import io.reactivex.Observable;

/**
 * 课程的试卷列表
 */
public interface CourseExamFragmentContranct {
    interface CourseExamFragmentModel extends BaseModel {
        Observable<Result<List<CourseExamBean>>> getPaperListData(int courseId, int isShow);
    }

    interface CourseExamFragmentView extends MvpView {
        /**
         * Declared for paging, but the presenter shown never calls it, because papers arrive in a
         * single list.
         */
        void loadMore(boolean isLoadMore);
    }

    abstract class CourseExamFragmentPresenter extends BasePreaenter<CourseExamFragmentView, CourseExamFragmentModel> {
        public abstract void getPaperListData(int courseId, int isShow);
    }
}
