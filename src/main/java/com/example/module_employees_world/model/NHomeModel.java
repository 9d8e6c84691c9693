/*
 * Loads what NHomeContranct needs from CommunityServiceApi: the tab list, the post tab list and
 * the user info. Each method forwards a call with no arguments and returns the Observable
 * unsubscribed.
 */
package com.example.module_employees_world.model;

import com.example.module_employees_world.CommunityServiceApi;
import com.example.module_employees_world.bean.NUserInfo;
import com.example.module_employees_world.contranct.NHomeContranct;
import com.example.module_employees_world.ui.nmain.TabBean;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.List;

public class NHomeModel implements NHomeContranct.Model {
    @Override
    public Observable<Result<List<TabBean>>> getTabs() {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).getTabs();
    }


    /**
     * Calls a different endpoint from getTabs even though both return a list of TabBean;
     * EditPostsModel uses the same getPostTabs call.
     */
    @Override
    public Observable<Result<List<TabBean>>> getPostTabs() {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).getPostTabs();
    }

    @Override
    public Observable<Result<NUserInfo>> getUserInfo() {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).getUserInfo();
    }
}
