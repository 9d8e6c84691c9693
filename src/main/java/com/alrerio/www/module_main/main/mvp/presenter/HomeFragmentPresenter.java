/*
 * Runs the home screen's two requests through HttpManager.commonRequest and turns each Result into
 * exactly one view callback. The model supplies the Observables and the BaseObserver subclasses
 * sort status and data. Every subscription is handed to addSubscribe and bound to the view's
 * lifecycle through binLifecycle.
 */
package com.alrerio.www.module_main.main.mvp.presenter;

import com.alrerio.www.module_main.library.bean.LibraryDetailsBean;
import com.alrerio.www.module_main.main.bean.HomeNewBean;
import com.alrerio.www.module_main.main.mvp.contranct.HomeFragmentContranct;
import com.alrerio.www.module_main.main.mvp.model.HomeFragmentModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * 学习首页：取首页数据；点知识库资料时取它的文件。
 */
public class HomeFragmentPresenter extends HomeFragmentContranct.HomeFragmentPresenter {

    /**
     * The view must be set before any request, because every callback writes to mView. The model
     * is always the network-backed HomeFragmentModel.
     */
    public HomeFragmentPresenter(HomeFragmentContranct.HomeFragmentView view) {
        mView = view;
        mModel = new HomeFragmentModel();
    }

    @Override
    public void getHomeNewData() {
        HttpManager.newInstance().commonRequest(mModel.getHomeNewData(), new BaseObserver<Result<HomeNewBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<HomeNewBean> result) {
                // Checked in this order: a non-200 status shows the server message even when data
                // is present; status 200 with null data shows the empty state; only status 200
                // with data reaches homeDataSuccess. For example, status 500 gives showErrorMsg
                // and status 200 with no body gives NoData.
                if (result.getStatus() != 200) {
                    mView.showErrorMsg(result.getMsg());
                } else if (result.getData() == null) {
                    mView.NoData();
                } else {
                    mView.homeDataSuccess(result.getData());
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onSubscribe(Disposable d) {
                // The Disposable goes to the base presenter's addSubscribe, so it is tracked with
                // the presenter's other requests.
                addSubscribe(d);
            }

            @Override
            public void onComplete() {
            }
        }, mView.binLifecycle());
    }

    @Override
    public void getLibraryDetails(String id) {
        // The dialog opened here is closed on both the success and the fail path, so any new exit
        // from this request must also call closeLoadV.
        mView.showLoadV("加载中...");
        HttpManager.newInstance().commonRequest(mModel.getLibraryDetails(id), new BaseObserver<Result<LibraryDetailsBean>>(AppUtils.getContext()) {
            @Override
            public void onSuccess(Result<LibraryDetailsBean> result) {
                mView.closeLoadV();
                // Unlike the home request, a bad status and a null body are handled the same way:
                // both show the server message.
                if (result.getStatus() == 200 && result.getData() != null) {
                    mView.bindDetailsData(result.getData());
                } else {
                    mView.showErrorMsg(result.getMsg());
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.closeLoadV();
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
