/*
 * Drives a staff training detail screen: it loads one training's details, submits a staff member's
 * join request with a chosen participation type, and fetches the participation types for a
 * training. Each method builds a request through the model and hands it to
 * HttpManager.commonRequest with a BaseObserver, which turns the Result into calls on the view. A
 * status of 200 marks success, and other statuses pass the server's message to showErrorMsg. Each
 * subscription's Disposable goes to addSubscribe, and the view's binLifecycle value goes along
 * with each request.
 */
package com.alrerio.www.module_main.course.mvp.presenter;

import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.alrerio.www.module_main.course.bean.TrainTypeBean;
import com.alrerio.www.module_main.course.bean.TrainingDetailsBean;
import com.alrerio.www.module_main.course.mvp.contranct.StaffTrainingDetailsContranct;
import com.alrerio.www.module_main.course.mvp.model.StaffTrainingDetailsModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class StaffTrainingDetailsPresenter extends StaffTrainingDetailsContranct.Presenter {

    /**
     * Keeps the given view and creates its own StaffTrainingDetailsModel, so both fields are set
     * before any request method runs.
     */
    public StaffTrainingDetailsPresenter(StaffTrainingDetailsContranct.View iView) {
        mView = iView;
        mModel = new StaffTrainingDetailsModel();
    }

    @Override
    public void getTrainingDetailsBean(String type, int id) {
        // Opens no loading dialog, unlike the other two requests, so there is none to close in the
        // callbacks below.
        HttpManager
                .newInstance()
                .commonRequest(mModel.getTrainingDetailsBean(type,id), new BaseObserver<Result<TrainingDetailsBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<TrainingDetailsBean> result) {
                        // Success needs both status 200 and non-null data; for example a 200 with
                        // null data falls to the else branch, which shows the server message and
                        // then ErrorData.
                        if (result.getStatus() == 200&&result.getData()!=null){
                            mView.setTrainingDetailsBean(result.getData());

                        }else {
                            mView.showErrorMsg(result.getMsg());
                            mView.ErrorData();
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A transport failure only switches the view to its error state, with no
                        // message, unlike the join and type requests.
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
    public void staffJoinTrain(int trainId, int train_post_type_id) {
        // The dialog opened here is closed on every outcome below, in both onSuccess branches and
        // in onFail.
        mView.showLoadDiaLog();
        HttpManager
                .newInstance()
                .commonRequest(mModel.staffJoinTrain(trainId,train_post_type_id), new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result result) {
                        // Only the status is checked here because the observer is typed with a raw
                        // Result and no data is read from it.
                        if (result.getStatus() == 200){
                            mView.staffJoinTrain(true);

                        }else {
                            // The view is told false before the message appears, both on a server
                            // rejection and on a transport failure.
                            mView.staffJoinTrain(false);
                            mView.showErrorMsg(result.getMsg());
                        }
                        mView.hideLoadDiaLog();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.staffJoinTrain(false);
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

    /*
    * 获取参加类型*/
    public void getTrainType(int trainId){

        // Opens the loading dialog that each callback path below closes again.
        mView.showLoadDiaLog();

        HttpManager
                .newInstance()
                .commonRequest(mModel.getTrainType(trainId), new BaseObserver<Result<List<TrainTypeBean>>>(AppUtils.getContext()) {
                    // Declared with the raw Result, so getData() returns an untyped value that
                    // must be cast back to List<TrainTypeBean> before the view gets it.
                    @Override
                    public void onSuccess(Result result) {
                        if (result.getStatus() == 200){
                            // A 200 status without data gives the view no getTrainType call.
                            if (result.getData() != null) {
                                mView.getTrainType((List<TrainTypeBean>)result.getData());
                            }

                        }else {
                            // A non-200 status only shows the server message; the view gets no
                            // type list.
                            mView.showErrorMsg(result.getMsg());
                        }
                        mView.hideLoadDiaLog();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // On transport failure the view gets the exception message but no
                        // getTrainType call.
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
