/*
 * Drives a paged feed of HTShowBean items, fetches the user's info, and sends like requests for
 * comments and posts, all through HTShowModel and the HTShowView. The two getHTShowBean overloads
 * share paging rules. On page 1, an empty or failed load becomes a screen state (ErrorData or
 * NoData), while later pages show a message and set isLoadMore instead. A page counts as the last
 * one when it holds fewer items than the configured getMaxPage value. The like calls pass the
 * caller's GoodBack straight through to getLikeResult together with the returned data.
 */
package com.example.module_employees_world.presenter;

import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.HTShowBean;
import com.example.module_employees_world.bean.NUserInfo;
import com.example.module_employees_world.contranct.HTShowContranct;
import com.example.module_employees_world.melnono_show.HTShowAdapter;
import com.example.module_employees_world.model.HTShowModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.appconfig.AppConfigManager;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class HTShowPresenter extends HTShowContranct.HTShowPresenter {

    public HTShowPresenter(HTShowContranct.HTShowView view) {
        mView = view;
        mModel = new HTShowModel();
    }

    /**
     * Filtered feed: type and type_id are forwarded to the model unchanged, and page also drives
     * the branching below.
     */
    @Override
    public void getHTShowBean(int type, String type_id, int page) {
        HttpManager.newInstance().commonRequest(mModel.getHTShowBean(type, type_id, page), new BaseObserver<Result<List<HTShowBean>>>
                (AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result<List<HTShowBean>> listResult) {
                // Null data on a later page leaves load-more enabled rather than ending paging;
                // only page 1 turns it into ErrorData.
                if (listResult.getData() == null) {
                    if (page == 1) {
                        mView.ErrorData();
                    } else {
                        mView.showErrorMsg("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5\uff01");
                        mView.isLoadMore(true);
                    }
                } else if (listResult.getData().size() == 0) {
                    if (page == 1) {
                        mView.NoData();
                    } else {
                        mView.showErrorMsg("\u6ca1\u6709\u66f4\u591a\u5185\u5bb9\u4e86");
                        mView.isLoadMore(false);
                        mView.noData();
                    }
                } else {
                    // With a getMaxPage() of 10, a page of 7 items turns load-more off, while a
                    // page of 10 or more keeps it on. The config is read on every response rather
                    // than cached.
                    if (listResult.getData().size() < AppConfigManager.newInstance().getAppConfig().getMaxPage()) {
                        mView.isLoadMore(false);
                    } else {
                        mView.isLoadMore(true);
                    }
                    mView.SuccessData(listResult.getData());
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onFail(ApiException e) {
                // Failure mirrors the null-data case: page 1 shows ErrorData, and later pages show
                // the exception message and keep load-more on.
                if (page == 1) {
                    mView.ErrorData();
                } else {
                    mView.showErrorMsg(e.getMessage());
                    mView.isLoadMore(true);
                }
            }
        });
    }

    /**
     * Only non-null data reaches SuccessDataUser, so a null body produces no view callback at all.
     * Unlike the feed requests, this one also passes binLifecycle() to commonRequest.
     */
    @Override
    public void getUserInfo() {
        HttpManager.newInstance().commonRequest(mModel.getUserInfo(), new BaseObserver<Result<NUserInfo>>
                (AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<NUserInfo> commentDetailBeanResult) {
                if (commentDetailBeanResult.getData() != null) {
                    mView.SuccessDataUser(commentDetailBeanResult.getData());
                }
            }

            @Override
            public void onFail(ApiException e) {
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

    /**
     * Unfiltered feed. Its handling matches the filtered overload, except that an empty later page
     * does not call noData().
     */
    @Override
    public void getHTShowBean(int page) {
        HttpManager.newInstance().commonRequest(mModel.getHTShowBean(page), new BaseObserver<Result<List<HTShowBean>>>
                (AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result<List<HTShowBean>> listResult) {
                if (listResult.getData() == null) {
                    if (page == 1) {
                        mView.ErrorData();
                    } else {
                        mView.showErrorMsg("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5\uff01");
                        mView.isLoadMore(true);
                    }
                } else if (listResult.getData().size() == 0) {
                    if (page == 1) {
                        mView.NoData();
                    } else {
                        mView.showErrorMsg("\u6ca1\u6709\u66f4\u591a\u5185\u5bb9\u4e86");
                        mView.isLoadMore(false);
                    }
                } else {
                    if (listResult.getData().size() < AppConfigManager.newInstance().getAppConfig().getMaxPage()) {
                        mView.isLoadMore(false);
                    } else {
                        mView.isLoadMore(true);
                    }
                    mView.SuccessData(listResult.getData());
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onFail(ApiException e) {
                if (page == 1) {
                    mView.ErrorData();
                } else {
                    mView.showErrorMsg(e.getMessage());
                    mView.isLoadMore(true);
                }
            }
        });
    }

    /**
     * Like on a comment. A null result shows a fixed message, and the empty onFail means the view
     * gets no callback when the request fails.
     */
    @Override
    public void commentLike(String id, HTShowAdapter.GoodBack goodBack) {
        HttpManager.newInstance().commonRequest(mModel.commentLike(id), new BaseObserver<Result<CommentLikeBean>>
                (AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result<CommentLikeBean> result) {
                if (result.getData() == null) {
                    mView.showErrorMsg("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5\uff01");
                } else {
                    mView.getLikeResult(result.getData(), goodBack);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }


    /**
     * Same handling as commentLike, but the request comes from the model's postLike, and the same
     * getLikeResult callback receives the answer.
     */
    @Override
    public void postLike(String id, HTShowAdapter.GoodBack goodBack) {
        HttpManager.newInstance().commonRequest(mModel.postLike(id), new BaseObserver<Result<CommentLikeBean>>
                (AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(Result<CommentLikeBean> result) {
                if (result.getData() == null) {
                    mView.showErrorMsg("\u670d\u52a1\u5668\u7e41\u5fd9\uff0c\u8bf7\u7a0d\u540e\u5c1d\u8bd5\uff01");
                } else {
                    mView.getLikeResult(result.getData(), goodBack);
                }
            }

            @Override
            public void onComplete() {

            }

            @Override
            public void onFail(ApiException e) {

            }
        });
    }

}
