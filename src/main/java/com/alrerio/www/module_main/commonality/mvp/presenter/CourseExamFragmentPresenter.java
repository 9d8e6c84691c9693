/*
 * Loads every paper of one course in a single request and maps the outcome onto the view
 * callbacks. A non-200 status or a transport failure produces ErrorData plus a toast message. An
 * empty or null list produces NoData, and anything else is passed whole to SuccessData as a List
 * of CourseExamBean.
 */
package com.alrerio.www.module_main.commonality.mvp.presenter;

import com.alrerio.www.module_main.commonality.bean.CourseExamBean;
import com.alrerio.www.module_main.commonality.mvp.contranct.CourseExamFragmentContranct;
import com.alrerio.www.module_main.commonality.mvp.model.CourseExamFragmentModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 课程试卷列表：一次取全部，没有试卷时 NoData。
 */
public class CourseExamFragmentPresenter extends CourseExamFragmentContranct.CourseExamFragmentPresenter {

    /**
     * The view is held directly and the model is created here, so the presenter is usable as soon
     * as it is constructed.
     */
    public CourseExamFragmentPresenter(CourseExamFragmentContranct.CourseExamFragmentView view) {
        mView = view;
        mModel = new CourseExamFragmentModel();
    }

    @Override
    public void getPaperListData(int courseId, int isShow) {
        HttpManager.newInstance().commonRequest(mModel.getPaperListData(courseId, isShow),
                new BaseObserver<Result<List<CourseExamBean>>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<List<CourseExamBean>> result) {
                        // The status check comes first, so a failed response is reported as an
                        // error even if it also carries data.
                        if (result.getStatus() != 200) {
                            mView.ErrorData();
                            mView.showErrorMsg(result.getMsg());
                        } else if (result.getData() == null || result.getData().isEmpty()) {
                            mView.NoData();
                        } else {
                            mView.SuccessData(result.getData());
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.ErrorData();
                        mView.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription with the presenter through addSubscribe.
                        addSubscribe(d);
                    }

                    @Override
                    public void onComplete() {
                    }
                }, mView.binLifecycle());
    }
}
