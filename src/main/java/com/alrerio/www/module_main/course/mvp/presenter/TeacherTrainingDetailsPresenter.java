/*
 * Drives a teacher training detail screen: it loads one training's details by type and id and
 * submits a teacher's join request. Both requests go through the model and
 * HttpManager.commonRequest, with a BaseObserver turning the Result into view calls and status 200
 * meaning success. Only the join request opens and closes the loading dialog, while the details
 * request reports problems through ErrorData.
 */
package com.alrerio.www.module_main.course.mvp.presenter;

import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.alrerio.www.module_main.course.bean.TrainingDetailsBean;
import com.alrerio.www.module_main.course.mvp.contranct.TeacherTrainingDetailsContranct;
import com.alrerio.www.module_main.course.mvp.model.TeacherTrainingDetailsModel;

import io.reactivex.disposables.Disposable;

public class TeacherTrainingDetailsPresenter extends TeacherTrainingDetailsContranct.TeacherTrainingDetailsPresenter {

    /**
     * Stores the view and creates a TeacherTrainingDetailsModel that both request methods use.
     */
    public TeacherTrainingDetailsPresenter(TeacherTrainingDetailsContranct.TeacherTrainingDetailsView iView) {
        mView = iView;
        mModel = new TeacherTrainingDetailsModel();
    }

    @Override
    public void getTrainingDetailsBean(String type, int id) {
        HttpManager
                .newInstance()
                .commonRequest(mModel.getTrainingDetailsBean(type,id), new BaseObserver<Result<TrainingDetailsBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<TrainingDetailsBean> result) {
                        // Requires status 200 and non-null data; otherwise the server message is
                        // shown and the view switches to its error state.
                        if (result.getStatus() == 200&&result.getData()!=null){
                            mView.setTrainingDetailsBean(result.getData());

                        }else {
                            mView.showErrorMsg(result.getMsg());
                            mView.ErrorData();
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Transport failures skip the message and only show the error state.
                        mView.ErrorData();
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

    @Override
    public void teacherJoin(int trainId) {
        // The dialog opened here is closed in both onSuccess branches and in onFail.
        mView.showLoadDiaLog();
        HttpManager
                .newInstance()
                .commonRequest(mModel.teacherJoin(trainId), new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        if (result.getStatus() == 200){
                            mView.teacherJoin(true);

                        }else {
                            // Any non-200 status reports false to the view before the server
                            // message is shown.
                            mView.teacherJoin(false);
                            mView.showErrorMsg(result.getMsg());
                        }
                        mView.hideLoadDiaLog();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failed request also reports false, then shows the exception message.
                        mView.teacherJoin(false);
                        mView.showErrorMsg(e.message);
                        mView.hideLoadDiaLog();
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
