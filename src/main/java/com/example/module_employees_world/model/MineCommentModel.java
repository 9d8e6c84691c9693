/*
 * Fetches one page of comments through CommunityServiceApi.myComment and returns the Observable
 * unsubscribed. The page number is forwarded as given, with no check here.
 */
package com.example.module_employees_world.model;

import com.example.module_employees_world.CommunityServiceApi;
import com.example.module_employees_world.bean.MineCommentListBean;
import com.example.module_employees_world.contranct.MineCommentContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class MineCommentModel implements MineCommentContranct.Model {

    @Override
    public Observable<Result<MineCommentListBean>> myComment(int page) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).myComment(page);
    }
}
