/*
 * Loads the history reports for one task and section. getPaperId sends the request through
 * ZidongPaperHistoryModel and HttpManager.commonRequest. A reply with status 200 and non-null data
 * is passed to the view's getReports. Any other reply, and any failure, calls ErrorData and then
 * showErrorMsg.
 */
package com.alrerio.www.module_main.task.mvp.presenter;

import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.alrerio.www.module_main.task.bean.ZidongPaperHistoryBean;
import com.alrerio.www.module_main.task.mvp.contranct.ZidongPaperHistoryContranct;
import com.alrerio.www.module_main.task.mvp.model.ZidongPaperHistoryModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 任务模块 自动转正历史记录 逻辑 Presenter
 */
public class ZidongPaperHistoryPresenter extends ZidongPaperHistoryContranct.TaskInfoPresenter {

    public ZidongPaperHistoryPresenter(ZidongPaperHistoryContranct.TaskInfoView iView) {
        this.mView = iView;
        this.mModel = new ZidongPaperHistoryModel();

    }

    /**
     * Requests the report list despite the method name. The arguments are the task id and then the
     * section id, in the model's order.
     */
    public void getPaperId(String task_id, String train_section_id) {
        HttpManager.newInstance().commonRequest(mModel.getReports(task_id, train_section_id), new BaseObserver<Result<List<ZidongPaperHistoryBean>>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<List<ZidongPaperHistoryBean>> o) {
                // An empty list still passes this check, so the view also receives a list with
                // zero reports.
                if (o.getStatus() == 200 && o.getData() != null) {
                    mView.getReports(o.getData());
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
                // The subscription is registered with the base presenter through addSubscribe.
                addSubscribe(d);
            }

            @Override
            public void onComplete() {

            }
        }, mView.binLifecycle());
    }

}
