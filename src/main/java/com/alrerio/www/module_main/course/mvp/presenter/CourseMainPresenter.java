/*
 * Runs one course-list request per call and turns the result into view callbacks. A non-200
 * status, missing data or a transport failure gives ErrorData plus a toast message. An empty first
 * page gives NoData. Otherwise SuccessData receives the whole page, followed by isLoadData, which
 * reports whether another page exists.
 */
package com.alrerio.www.module_main.course.mvp.presenter;

import com.alrerio.www.module_main.course.bean.CourseMainBean;
import com.alrerio.www.module_main.course.mvp.contranct.CourseMainContranct;
import com.alrerio.www.module_main.course.mvp.model.CourseMainModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * 课程列表：第 1 页没有数据时 NoData；isLoadData 告诉页面是否还有下一页。
 */
public class CourseMainPresenter extends CourseMainContranct.CourseMainPresenter {

    public CourseMainPresenter(CourseMainContranct.CourseMainView view) {
        mView = view;
        mModel = new CourseMainModel();
    }

    @Override
    public void getItemData(String courseTypeOne, String courseTypeTwo, String courseTypeThree, String gradeId,
                            String typeId, String keyword, String status, final int page) {
        HttpManager.newInstance().commonRequest(mModel.getItemData(courseTypeOne, courseTypeTwo, courseTypeThree,
                gradeId, typeId, keyword, status, page), new BaseObserver<Result<CourseMainBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<CourseMainBean> result) {
                // Missing data is handled like a bad status, so the code below can dereference the
                // bean.
                if (result.getStatus() != 200 || result.getData() == null) {
                    mView.ErrorData();
                    mView.showErrorMsg(result.getMsg());
                    return;
                }
                CourseMainBean bean = result.getData();
                // Only page 1 counts as empty. An empty later page still goes to SuccessData,
                // where the view adds nothing, and then isLoadData reports whether more pages
                // follow.
                if (page == 1 && (bean.data == null || bean.data.isEmpty())) {
                    mView.NoData();
                    return;
                }
                mView.SuccessData(bean);
                // Called after SuccessData. For example, if last_page is 3, page 2 gives true and
                // page 3 gives false, which disables load-more.
                mView.isLoadData(bean.last_page > page);
            }

            @Override
            public void onFail(ApiException e) {
                mView.ErrorData();
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
            }
        }, mView.binLifecycle());
    }
}
