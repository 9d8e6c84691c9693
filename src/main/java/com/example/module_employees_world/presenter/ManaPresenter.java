/*
 * Presenter that fetches magazine data, a per-year list, a download result and article likes
 * through the model, and routes each outcome to the view. Every method follows one pattern. The
 * model builds the request, HttpManager.commonRequest runs it with a BaseObserver, and onSubscribe
 * hands the Disposable to addSubscribe. The view's binLifecycle result goes along with each
 * request. The view is set once in the constructor and is read by every callback.
 */
package com.example.module_employees_world.presenter;

import com.example.module_employees_world.bean.CommunityManaBean;
import com.example.module_employees_world.bean.ManaMoreBean;
import com.example.module_employees_world.contranct.ManaContranct;
import com.example.module_employees_world.model.ManaModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class ManaPresenter extends ManaContranct.Presenter {

    /**
     * Both mView and mModel must be set before any request method runs, since each request reads
     * mModel and mView.binLifecycle() at call time.
     */
    public ManaPresenter(ManaContranct.View view) {
        mView = view;
        mModel = new ManaModel();
    }

    @Override
    public void getManaData(int community_id,int magazine_id) {
        // Loads magazine data for one community id and magazine id. The view gets ErrorData on
        // failure or when the response has no data, and SuccessData with the data object
        // otherwise.
        HttpManager.newInstance().commonRequest(mModel.getManaData(community_id,magazine_id), new BaseObserver<Result<CommunityManaBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Result<CommunityManaBean> mCommunityManaBean) {
                        // Load-more is switched off on every successful response, whatever it
                        // contains.
                        mView.isLoadMore(false);
                        // A response whose data is null counts as an error, not as an empty
                        // result.
                        if (mCommunityManaBean.getData()==null&&mView!=null){
                            mView.ErrorData();
                        }else {
                            if (mView!=null){
                                if (mCommunityManaBean == null){
                                    mView.NoData();
                                }else {
                                    mView.SuccessData(mCommunityManaBean.getData());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.ErrorData();
                    }
                    @Override
                    public void onComplete() {
                    }
                },
                mView.binLifecycle());
    }

    @Override
    public void getManaMoreList(int community_id, int year) {
        // Loads a list for one community and year. Unlike getManaData, an empty list is reported
        // apart from an error.
        HttpManager.newInstance().commonRequest(mModel.getManaMoreList(community_id,year), new BaseObserver<Result<List<ManaMoreBean>>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Result<List<ManaMoreBean>> mCommunityManaBean) {
                        mView.isLoadMore(false);
                        if (mCommunityManaBean.getData()==null&&mView!=null){
                            mView.ErrorData();
                        }else {
                            if (mView!=null){
                                // An empty list gives NoData: a list of 0 items goes to NoData,
                                // while a list of 3 items goes to SuccessData unchanged.
                                if (mCommunityManaBean == null||mCommunityManaBean.getData().size()<=0){
                                    mView.NoData();
                                }else {
                                    mView.SuccessData(mCommunityManaBean.getData());
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.ErrorData();
                    }
                    @Override
                    public void onComplete() {
                    }
                },
                mView.binLifecycle());
    }

    @Override
    public void getManaDownLoad(int magazine_id, String url) {
        // Requests a download for a magazine id and url. The server's message, not its data, is
        // what reaches the view.
        HttpManager.newInstance().commonRequest(mModel.getManaDownLoad(magazine_id,url), new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Result result) {
                        // Only status 200 counts as success, and any other status shows the
                        // message as an error. Appending "" turns a null message into the text
                        // "null" instead of passing null on.
                        if (result.getStatus() == 200) {
                            mView.getManaDownLoad(result.getMsg()+"");
                        }else {
                            mView.showErrorMsg(result.getMsg()+"");
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failure shows the exception message rather than the error state used
                        // by the list requests.
                        mView.showErrorMsg(e.getMessage());
                    }
                    @Override
                    public void onComplete() {
                    }
                },
                mView.binLifecycle());
    }

    @Override
    public void setArticleLike(int magazine_id, int article_id, String type) {
        // Sends a like of the given type for one article in one magazine.
        HttpManager.newInstance().commonRequest(mModel.setArticleLike(magazine_id,article_id,type), new BaseObserver<Result>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Result commentLikeBeanResult) {
                        // The view is told only when the response carries data. A response with
                        // null data ends with no view callback at all.
                        if (commentLikeBeanResult.getData() != null) {
                            mView.setArticleLike();
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.showErrorMsg(e.getMessage());
                    }
                    @Override
                    public void onComplete() {

                    }
                },
                mView.binLifecycle());
    }
}
