/*
 * Feeds a paged staff training list screen and its label filter. getTrainingLabelBean passes the
 * label list straight to the view. getTrainingList fetches one page filtered by type, training
 * type and entered status. From the page number and the page's size it decides whether the screen
 * shows content, an empty view or an error, and whether more pages may be loaded. Page 1 counts as
 * a refresh and any higher page as a load-more, and each subscription's Disposable goes to
 * addSubscribe.
 */
package com.alrerio.www.module_main.course.mvp.presenter;

import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.alrerio.www.module_main.course.bean.TrainingLabelBean;
import com.alrerio.www.module_main.course.bean.TrainingListBean;
import com.alrerio.www.module_main.course.mvp.contranct.StaffTrainingContranct;
import com.alrerio.www.module_main.course.mvp.model.StaffTrainingModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class StaffTrainingPresenter extends StaffTrainingContranct.Presenter {

    /**
     * Stores the view and creates a StaffTrainingModel that both request methods use.
     */
    public StaffTrainingPresenter(StaffTrainingContranct.View iView) {
        mView = iView;
        mModel = new StaffTrainingModel();
    }

    @Override
    public void getTrainingLabelBean() {
        HttpManager
                .newInstance()
                .commonRequest(mModel.getTrainingLabelBean(), new BaseObserver<Result<List<TrainingLabelBean>>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<List<TrainingLabelBean>> listResult) {
                        // No status check: whatever data arrives, null included, is handed to the
                        // view as is.
                        mView.setTrainingLabelBean(listResult.getData());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // The label request opened no dialog, so failure only shows the message.
                        mView.showErrorMsg(e.message);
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
    public void getTrainingList(final String type,final String trainType,final String endterStatus, final int page) {
        mView.showLoadDiaLog();
        HttpManager
                .newInstance()
                .commonRequest(mModel.getTrainingList(type, trainType, endterStatus,page), new BaseObserver<Result<TrainingListBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Result<TrainingListBean> trainingListBeanResult) {
                        TrainingListBean data = trainingListBeanResult.getData();
                        // A null body is treated like a failure: on page 1 the screen switches to
                        // its error state with loading more off, while later pages show a
                        // server-busy message and keep loading more on.
                        if (data==null){
                            if (page==1){//刷新
                                mView.ErrorData();
                                mView.isLoadMore(false);

                            }else {//加载更多
                                mView.showErrorMsg("服务器繁忙，请稍后尝试！");
                                mView.isLoadMore(true);
                            }

                        }else {
                            if (data.data!=null&&data.data.size()!=0){

                                // A short page means the end was reached: with per_page 10, a page
                                // of 7 items turns loading more off, while a full page of 10 keeps
                                // it on even if it happens to be the last.
                                if (data.data.size()<data.per_page){
                                    //全部加载完毕
                                    mView.isLoadMore(false);

                                }else {
                                    mView.isLoadMore(true);
                                }
                                mView.SuccessData(data);
                            }else {//数据为空（空视图）

                                // An empty later page ends loading more without other view calls;
                                // with exactly 20 items and per_page 10, page 2 is full and page 3
                                // comes back empty, which is how the list stops.
                                if (page==1){//刷新

                                    mView.NoData();
                                    mView.isLoadMore(false);

                                }else {//加载更多
                                    mView.isLoadMore(false);

                                }

                            }
                        }

                        // Reached on each success path, so the dialog opened at the start of the
                        // call is closed.
                        mView.hideLoadDiaLog();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Failure mirrors the null-body case: page 1 shows the error state, and
                        // later pages show the busy message and leave loading more on.
                        if (page==1){//刷新
                            mView.ErrorData();
                            mView.isLoadMore(false);

                        }else {//加载更多
                            mView.showErrorMsg("服务器繁忙，请稍后尝试！");
                            mView.isLoadMore(true);
                        }
                        mView.hideLoadDiaLog();
                    }

                    @Override
                    public void onComplete() {

                    }
                }, mView.binLifecycle());
    }
}
