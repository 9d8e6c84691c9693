/*
 * Loads rule lists (all, by department or keyword, or collected) and rule departments, and likes
 * rules, each through request. request calls back only on status 200. On any other status, or on a
 * transport failure, it first turns off load-more, then shows the server message or the error
 * page. Both list calls end in showRules, which applies the same empty-page and load-more rules to
 * them.
 */
package com.example.module_employees_world.presenter;

import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.RulesBean;
import com.example.module_employees_world.bean.RulesDepartBean;
import com.example.module_employees_world.contranct.RulesContranct;
import com.example.module_employees_world.model.RulesModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 制度列表、制度部门、我收藏的制度和制度点赞。第 1 页为空显示无数据，请求失败显示错误页。
 */
public class RulesPresenter extends RulesContranct.Presenter {

    private interface OnSuccess<R> {
        void call(R result);
    }

    public RulesPresenter(RulesContranct.View view) {
        mView = view;
        mModel = new RulesModel();
    }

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
                    // Load-more is turned off here for the department and like calls too, even
                    // though they do not page.
                    mView.isLoadMore(false);
                    mView.showErrorMsg(result.getMsg());
                }
            }

            @Override
            public void onFail(ApiException e) {
                mView.isLoadMore(false);
                mView.ErrorData();
            }

            @Override
            public void onComplete() {
            }
        }, mView.binLifecycle());
    }

    private void showRules(int page, List<RulesBean> list) {
        // Any non-empty page keeps load-more on whatever its size; only an empty page turns it
        // off.
        mView.isLoadMore(list != null && list.size() > 0);
        if (list == null || list.size() == 0) {
            // Example: an empty page 3 stops loading without calling NoData.
            if (page == 1) {
                mView.NoData();
            }
        } else {
            mView.SuccessData(list);
        }
    }

    /**
     * 参数次序按页面调用：页码、范围、部门ID、关键字。
     */
    @Override
    public void getRulesList(int page, String scope, String deptId, String keywords) {
        Map<String, String> map = new HashMap<>();
        map.put("page", page + "");
        // Null arguments are left out of the map rather than sent as empty values; page 2, deptId
        // "5" and the rest null give {page="2", dept_id="5"}.
        if (scope != null) {
            map.put("scope", scope);
        }
        if (deptId != null) {
            map.put("dept_id", deptId);
        }
        if (keywords != null) {
            map.put("keywords", keywords);
        }
        request(mModel.getRulesList(map), (Result<List<RulesBean>> r) -> showRules(page, r.getData()));
    }

    @Override
    public void getRulesDepartList(int isAdmin) {
        request(mModel.getRulesDepartList(isAdmin), (Result<List<RulesDepartBean>> r) -> mView.successDepartList(r.getData()));
    }

    /**
     * 页面传入的是页码。
     */
    @Override
    public void getRulesCollectList(int page) {
        Map<String, String> map = new HashMap<>();
        // Only the page key is sent; page also goes to showRules so that an empty first page shows
        // NoData.
        map.put("page", page + "");
        request(mModel.getRulesCollectList(map), (Result<List<RulesBean>> r) -> showRules(page, r.getData()));
    }

    @Override
    public void rulesLike(String rulesId) {
        request(mModel.rulesLike(rulesId), (Result<CommentLikeBean> r) -> mView.rulesLike(r.getData()));
    }
}
