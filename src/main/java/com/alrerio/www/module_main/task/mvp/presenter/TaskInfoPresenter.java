/*
 * Runs the task detail screen. Each request method asks TaskInfoModel for an observable and passes
 * it, with a BaseObserver and the view's lifecycle binding, to HttpManager.commonRequest. Results
 * reach the view through mView, either as data or as ErrorData together with a message. The
 * constructor has to run first, because both requests use the mView and mModel it sets.
 */
package com.alrerio.www.module_main.task.mvp.presenter;

import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.alrerio.www.module_main.task.bean.TaskData;
import com.alrerio.www.module_main.task.bean.TaskInfoListBean;
import com.alrerio.www.module_main.task.bean.ZidongPaperBean;
import com.alrerio.www.module_main.task.mvp.contranct.TaskInfoContranct;
import com.alrerio.www.module_main.task.mvp.model.TaskInfoModel;

import io.reactivex.disposables.Disposable;

/**
 * 任务模块 任务详情 逻辑 Presenter
 */
public class TaskInfoPresenter extends TaskInfoContranct.TaskInfoPresenter {

    public TaskInfoPresenter(TaskInfoContranct.TaskInfoView iView) {
        this.mView = iView;
        this.mModel = new TaskInfoModel();

    }

    /**
     * 获取内容数据列表
     */
    @Override
    public void getTaskInfoList(String id, int type) {
        // A null or empty id skips the request; the view only gets ErrorData, with no error
        // message.
        if (id != null && !id.equals("")) {
            HttpManager.newInstance().commonRequest(mModel.getTaskInfoList(id, type), new BaseObserver<Result<TaskInfoListBean>>(AppUtils.getContext()) {
                @Override
                public void onSuccess(Result<TaskInfoListBean> o) {
                    // A reply counts as success only when it has status 200 and non-null data; a
                    // 200 reply with null data takes the error path and shows the server's
                    // message.
                    if (o.getStatus() == 200 && o.getData() != null) {
                        mView.SuccessData(o.getData());
                    } else {
                        mView.ErrorData();
                        mView.showErrorMsg(o.getMsg());
                    }
                }

                @Override
                public void onFail(ApiException e) {
                    // Failures reported through onFail take the same ErrorData-plus-message path
                    // as a bad status.
                    mView.ErrorData();
                    mView.showErrorMsg(e.getMessage());
                }

                @Override
                public void onSubscribe(Disposable d) {
                    // The disposable is registered with the base presenter, which is where
                    // addSubscribe collects subscriptions.
                    addSubscribe(d);
                }

                @Override
                public void onComplete() {
                }
            }, mView.binLifecycle());

        } else {
            mView.ErrorData();
        }
    }

    /**
     * Both ids are turned into strings by concatenation, so a section id of 12 is sent as "12". On
     * success the same TaskData is passed back together with the returned paper, so the view has
     * both when it opens the paper screen.
     */
    public void getPaperId(final TaskData mTaskData){
        HttpManager.newInstance().commonRequest(mModel.getPaperId(""+mTaskData.train_section_id, "" + mTaskData.getId()), new BaseObserver<Result<ZidongPaperBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<ZidongPaperBean> o) {
                // Uses the same status-200 and non-null rule as the detail list.
                if (o.getStatus() == 200 && o.getData() != null) {
                    mView.toPaperActivity(mTaskData,o.getData());
                } else {
                    mView.ErrorData();
                    mView.showErrorMsg(o.getMsg());
                }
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
