/*
 * Feeds a paged teacher training list screen and its filters. Labels come from
 * getTrainingLabelBean and the subjects for a chosen department from getSubjectByDepartment.
 * getTrainingList fetches one page filtered by type, training type, year, role, department, group,
 * kemu and entered status. The list result is sorted into content, an empty view or an error, and
 * the load-more switch is set from the page number and the page's size, with page 1 counting as a
 * refresh. Each request hands its Disposable to addSubscribe and passes the view's binLifecycle
 * value along.
 */
package com.alrerio.www.module_main.course.mvp.presenter;

import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.alrerio.www.module_main.course.bean.TrainingLabelBean;
import com.alrerio.www.module_main.course.bean.TrainingListBean;
import com.alrerio.www.module_main.course.mvp.contranct.TeacherTrainingContranct;
import com.alrerio.www.module_main.course.mvp.model.TeacherTrainingModel;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class TeacherTrainingPresenter extends TeacherTrainingContranct.TeacherTrainingPresenter {

    /**
     * Stores the view and creates a TeacherTrainingModel; all three request methods read both
     * fields.
     */
    public TeacherTrainingPresenter(TeacherTrainingContranct.TeacherTrainingView iView) {
        mView = iView;
        mModel = new TeacherTrainingModel();
    }

    @Override
    public void getTrainingLabelBean() {
        HttpManager
                .newInstance()
                .commonRequest(mModel.getTrainingLabelBean(), new BaseObserver<Result<List<TrainingLabelBean>>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<List<TrainingLabelBean>> listResult) {
                        // The data goes to the view without a status check, so a null list is
                        // passed on as is.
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
    public void getSubjectByDepartment(String departmentId) {
        // This dialog is closed after either status branch and on failure.
        mView.showLoadDiaLog();
        HttpManager
                .newInstance()
                .commonRequest(mModel.getSubjectByDepartment(departmentId), new BaseObserver<Result<List<TrainingLabelBean>>>(AppUtils.getContext()) {
                    @Override
                    public void onSuccess(Result<List<TrainingLabelBean>> listResult) {
                        // Only status 200 passes the subject list on, and that list may still be
                        // null; other statuses show the server message and make no
                        // setSubjectByDepartment call.
                        if (listResult.getStatus() == 200){

                            mView.setSubjectByDepartment(listResult.getData());

                        }else {

                            mView.showErrorMsg(listResult.getMsg());
                        }
                        mView.hideLoadDiaLog();
                    }

                    @Override
                    public void onFail(ApiException e) {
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

    @Override
    public void getTrainingList(String type, String trainType, String year, String role, String departmentId, String groupId,String kemu,String endterStatus, final int page) {
        mView.showLoadDiaLog();
        HttpManager
                .newInstance()
                .commonRequest(mModel.getTrainingList(type, trainType, year,role,departmentId,groupId,kemu,endterStatus, page), new BaseObserver<Result<TrainingListBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Result<TrainingListBean> trainingListBeanResult) {
                        TrainingListBean data = trainingListBeanResult.getData();
                        // A null body is handled like a failure: page 1 shows the error state, and
                        // later pages show a server-busy message and leave loading more on.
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

                                // With per_page 20, a page of 12 items ends loading more and a
                                // page of 20 keeps it on; the data is shown in both cases.
                                if (data.data.size()<data.per_page){
                                    //全部加载完毕
                                    mView.isLoadMore(false);

                                }else {
                                    mView.isLoadMore(true);
                                }
                                mView.SuccessData(data);
                            }else {//数据为空（空视图）

                                // An empty page 1 shows the empty view; an empty later page, such
                                // as the one after a last full page, only turns loading more off
                                // and makes no other view call.
                                if (page==1){//刷新

                                    mView.NoData();
                                    mView.isLoadMore(false);

                                }else {//加载更多
                                    mView.isLoadMore(false);

                                }

                            }
                        }

                        // Runs after every branch, so the dialog opened at the start closes on
                        // each success.
                        mView.hideLoadDiaLog();
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // On failure, page 1 shows the error state with loading more off, and
                        // later pages show the busy message and keep loading more on.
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
