/*
 * Backs the post editor: uploads images, creates or updates a post and loads the selectable
 * channels, each by wrapping an EditPostsModel Observable in request. request checks status 200
 * before calling back, and reports both server messages and transport failures through
 * showErrorMsg, so the view has a single error path. Null list data is replaced with an empty
 * ArrayList, so the view's list callbacks never receive null.
 */
package com.example.module_employees_world.presenter;

import com.example.module_employees_world.bean.NImageListsBean;
import com.example.module_employees_world.contranct.EditPoatsContranct;
import com.example.module_employees_world.model.EditPostsModel;
import com.example.module_employees_world.ui.nmain.TabBean;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import okhttp3.RequestBody;

/**
 * 发图文/链接帖：上传图片、发帖、编辑帖子、取可发帖的频道。status 200 为成功，其余把 msg 交给 showErrorMsg。
 */
public class EditPostsPresenter extends EditPoatsContranct.EditPostsPresenter {

    private interface OnSuccess<R> {
        void call(R result);
    }

    public EditPostsPresenter(EditPoatsContranct.IEditPoatsView view) {
        mView = view;
        mModel = new EditPostsModel();
    }

    /**
     * Subscriptions are registered with addSubscribe and bound to mView.binLifecycle(); with a
     * non-200 status the success callback is skipped entirely.
     */
    private <R extends Result> void request(Observable<R> observable, OnSuccess<R> onSuccess) {
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<R>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(R result) {
                if (result.getStatus() == 200) {
                    onSuccess.call(result);
                } else {
                    mView.showErrorMsg(result.getMsg());
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.showErrorMsg(e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, mView.binLifecycle());
    }

    @Override
    public void commitImage(Map<String, RequestBody> params) {
        // Either a null data object or a null list inside it yields an empty list, so a successful
        // upload with no images listed still calls commitImage.
        request(mModel.commitImage(params), (Result<NImageListsBean> r) ->
                mView.commitImage(r.getData() == null || r.getData().list == null ? new ArrayList<>() : r.getData().list));
    }

    /**
     * 参数次序同接口：频道、标题、内容、是否匿名、帖子类型、帖子形式、是否部门发帖、公告类型。
     */
    @Override
    public void commitTopicData(String groupId, String title, String content, String isAnonymity, String type, int queType, int isDepPost, int gonggaoType) {
        // The success callback passes the server's msg, so the confirmation text comes from the
        // response rather than from the app.
        request(mModel.commitTopicData(groupId, title, content, isAnonymity, type, queType, isDepPost, gonggaoType),
                r -> mView.commitTopicSuccess(r.getMsg()));
    }

    @Override
    public void commitTopicUpdate(String id, String groupId, String title, String content, String isAnonymity, String type, int queType, int isDepPost, int gonggaoType) {
        // Same as creating a post except the post id comes first; both report through
        // commitTopicSuccess, so the view cannot tell create and update apart from the callback.
        request(mModel.commitTopicUpdate(id, groupId, title, content, isAnonymity, type, queType, isDepPost, gonggaoType),
                r -> mView.commitTopicSuccess(r.getMsg()));
    }

    @Override
    public void getPostTabs() {
        request(mModel.getPostTabs(), (Result<List<TabBean>> r) -> mView.getPostTabs(r.getData() == null ? new ArrayList<>() : r.getData()));
    }
}
