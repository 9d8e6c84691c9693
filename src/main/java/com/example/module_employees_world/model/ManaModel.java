/*
 * Implements ManaContranct.Model by forwarding each request straight to CommunityServiceApi: data
 * for a magazine_id, a per-year list, a download request and an article like. None of the methods
 * changes its arguments or its results.
 */
package com.example.module_employees_world.model;

import com.example.module_employees_world.CommunityServiceApi;
import com.example.module_employees_world.bean.CommunityManaBean;
import com.example.module_employees_world.bean.ManaMoreBean;
import com.example.module_employees_world.contranct.ManaContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.List;

public class ManaModel implements ManaContranct.Model {

    @Override
    public Observable<Result<CommunityManaBean>> getManaData(int type, int magazine_id) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).getManaData(type, magazine_id);
    }

    @Override
    public Observable<Result<List<ManaMoreBean>>> getManaMoreList(int type, int year) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).getManaMoreList(type, year);
    }

    /**
     * Here year is sent as a String, while getManaMoreList takes it as an int.
     */
    @Override
    public Observable<Result> getManaDownLoad(int type, String year) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).getManaDownLoad(type,year);
    }

    /**
     * The like is addressed by both magazine_id and article_id; type is passed through as given.
     */
    @Override
    public Observable<Result> setArticleLike(int magazine_id, int article_id, String type) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).setArticleLike(magazine_id,article_id,type);
    }
}
