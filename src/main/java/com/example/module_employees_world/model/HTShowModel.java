/*
 * Supplies the requests for HTShowContranct: user info, paged HTShowBean lists, and likes on
 * comments and posts. The two getHTShowBean overloads reach two getHTShow endpoints; one sends
 * type, group_id and page, and the other sends only page. Every call returns an unsubscribed
 * Observable from CommunityServiceApi.
 */
package com.example.module_employees_world.model;

import com.example.module_employees_world.CommunityServiceApi;
import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.HTShowBean;
import com.example.module_employees_world.bean.NUserInfo;
import com.example.module_employees_world.contranct.HTShowContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.List;

public class HTShowModel implements HTShowContranct.HTShowModel {
    @Override
    public Observable<Result<NUserInfo>> getUserInfo() {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).getUserInfo();

    }

    /**
     * Sends type, group_id and page together; the one-argument overload below sends only the page.
     */
    @Override
    public Observable<Result<List<HTShowBean>>> getHTShowBean(int type, String group_id, int page) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).getHTShow(type, group_id, page);
    }

    @Override
    public Observable<Result<List<HTShowBean>>> getHTShowBean(int page) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).getHTShow(page);
    }

    /**
     * Comment likes and post likes go to separate endpoints but share the CommentLikeBean result
     * type.
     */
    @Override
    public Observable<Result<CommentLikeBean>> commentLike(String comment_id) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).commentLike(comment_id);
    }

    @Override
    public Observable<Result<CommentLikeBean>> postLike(String question_id) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).postsLike(question_id);
    }
}
