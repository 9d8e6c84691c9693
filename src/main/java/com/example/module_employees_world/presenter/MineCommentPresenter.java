/*
 * Presenter that loads the current user's comments one page at a time and tells the view whether
 * more pages can follow. The page number decides how a problem is shown. On page 1 it gets a full
 * error or empty state. Later pages get a short message plus a load-more flag.
 */
package com.example.module_employees_world.presenter;

import android.app.Activity;

import com.example.module_employees_world.bean.MineCommentListBean;
import com.example.module_employees_world.contranct.MineCommentContranct;
import com.example.module_employees_world.model.MineCommentModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class MineCommentPresenter extends MineCommentContranct.Presenter {

    private Activity mActivity;

    /**
     * Keeps the activity and the view, and creates the MineCommentModel that getMineComment uses
     * to build its request.
     */
    public MineCommentPresenter(MineCommentContranct.View view, Activity activity) {
        mActivity = activity;
        mView = view;
        mModel = new MineCommentModel();
    }

    @Override
    public void getMineComment(int page) {
        // The page argument is read again inside the callbacks, so each response is judged against
        // the page that asked for it.
        HttpManager.newInstance().commonRequest(mModel.myComment(page), new BaseObserver<Result<MineCommentListBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(Result<MineCommentListBean> communityDiscussBeanResult) {
                        if (communityDiscussBeanResult.getData()==null&&mView!=null){
                            // With no data, page 1 shows the error state. Later pages show a fixed
                            // message and stop load-more.
                            if (page==1){
                                mView.ErrorData();
                            }else {
                                mView.showErrorMsg("服务器繁忙，请稍后尝试！");
                                mView.isLoadMore(false);
                            }
                        }else {
                            if (mView!=null){
                                // An absent or empty list means there are no comments at all on
                                // page 1, or that the list has ended on later pages.
                                if (communityDiscussBeanResult.getData().list == null||communityDiscussBeanResult.getData().list.size()==0){
                                    if (page==1){
                                        mView.NoData();
                                    }else {
                                        mView.showErrorMsg("没有更多话题了");
                                        mView.isLoadMore(false);
                                    }
                                }else {
                                    // Fewer than 6 items marks the last page: 4 items switch
                                    // load-more off, while 6 or more keep it on.
                                    if (communityDiscussBeanResult.getData().list.size() < 6){
                                        mView.isLoadMore(false);
                                    }else {
                                        mView.isLoadMore(true);
                                    }
                                    mView.SuccessData(communityDiscussBeanResult.getData().list);
                                }
                            }
                        }
                    }

                    @Override
                    public void onFail(ApiException e) {
                        // A failed later page leaves load-more on, unlike the empty-page case
                        // above. A failed page 1 falls back to the error state.
                        if (page==1){
                            mView.ErrorData();
                        }else {
                            mView.showErrorMsg(e.getMessage());
                            mView.isLoadMore(true);
                        }
                    }
                    @Override
                    public void onComplete() {
                    }
                },
                mView.binLifecycle());
    }
}
