/*
 * Sends post-editing requests for EditPoatsContranct: uploading images, creating a post, updating
 * an existing post and loading the post tabs. Each method passes its arguments unchanged to the
 * matching CommunityServiceApi call and returns the unsubscribed Observable.
 */
package com.example.module_employees_world.model;

import com.example.module_employees_world.CommunityServiceApi;
import com.example.module_employees_world.bean.NImageListsBean;
import com.example.module_employees_world.contranct.EditPoatsContranct;
import com.example.module_employees_world.ui.nmain.TabBean;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.RequestBody;

public class EditPostsModel implements EditPoatsContranct.IEditPoatsModel {
    /**
     * Passes the map of RequestBody parts exactly as given; the reply is read as an
     * NImageListsBean.
     */
    @Override
    public Observable<Result<NImageListsBean>> commitImage(Map<String, RequestBody> map) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).commitImage(map);
    }

    /**
     * Takes the same fields as commitTopicData plus comment_id, which is sent as the first
     * argument to editPost.
     */
    @Override
    public Observable<Result> commitTopicUpdate(String comment_id, String group_id, String title, String content, String is_anonymity, String type, int que_type, int is_dep_post, int gonggao_type) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).editPost(comment_id, group_id, title, content, is_anonymity, type, que_type, is_dep_post, gonggao_type);
    }

    /**
     * is_anonymity and type are sent as strings, while que_type, is_dep_post and gonggao_type are
     * sent as ints.
     */
    @Override
    public Observable<Result> commitTopicData(String group_id, String title, String content, String is_anonymity, String type, int que_type, int is_dep_post, int gonggao_type) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).commitTopicData(group_id, title, content, is_anonymity, type, que_type, is_dep_post, gonggao_type);
    }

    @Override
    public Observable<Result<List<TabBean>>> getPostTabs() {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).getPostTabs();
    }

}
