/*
 * Fetches rules lists and sends article likes for RulesContranct. The two list methods take a map
 * of string parameters built by the caller and forward it untouched, so its keys and values must
 * already match what the endpoints expect. getRulesDepartList sends only is_admin.
 */
package com.example.module_employees_world.model;

import com.example.module_employees_world.CommunityServiceApi;
import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.RulesBean;
import com.example.module_employees_world.bean.RulesDepartBean;
import com.example.module_employees_world.contranct.RulesContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

public class RulesModel implements RulesContranct.Model {
    @Override
    public Observable<Result<List<RulesBean>>> getRulesList(Map<String, String> map) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).getRulesList(map);
    }

    @Override
    public Observable<Result<List<RulesBean>>> getRulesCollectList(Map<String, String> map) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).getRulesCollectList(map);
    }

    /**
     * is_admin is passed as given, and the reply is read as a list of RulesDepartBean rather than
     * RulesBean.
     */
    @Override
    public Observable<Result<List<RulesDepartBean>>> getRulesDepartList(int is_admin) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).getRulesDepartList(is_admin);
    }

    @Override
    public Observable<Result<CommentLikeBean>> rulesLike(String article_id) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).rulesLike(article_id);
    }


}
