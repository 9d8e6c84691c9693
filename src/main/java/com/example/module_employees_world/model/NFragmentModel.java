/*
 * Loads the discussion feeds and post likes used by NFragmentContranct. getDiscussData picks one
 * of three endpoints based on gonggao_type and type. mineTopics and myCollect fetch paged lists
 * into the same CommunityDiscussBean shape.
 */
package com.example.module_employees_world.model;

import com.example.module_employees_world.CommunityServiceApi;
import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.CommunityDiscussBean;
import com.example.module_employees_world.contranct.NFragmentContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

public class NFragmentModel implements NFragmentContranct.Model {

    @Override
    public Observable<Result<CommunityDiscussBean>> getDiscussData(int type, int group_id, int page, int gonggao_type, int refresh_type, int refresh_times) {
        // With gonggao_type 0 the endpoint depends on type. Any non-zero value, for example 2,
        // goes to the four-argument getDiscussData, and refresh_type and refresh_times are not
        // sent.
        if (gonggao_type == 0) {
            // Only type 3 reaches getHomeWorldsData, the one endpoint that receives refresh_type
            // and refresh_times. Other types with gonggao_type 0 use the three-argument
            // getDiscussData.
            if (type == 3) {
                return HttpManager.newInstance().getService(CommunityServiceApi.class).getHomeWorldsData(type, group_id, page, refresh_type, refresh_times);
            } else {
                return HttpManager.newInstance().getService(CommunityServiceApi.class).getDiscussData(type, group_id, page);
            }
        } else {
            return HttpManager.newInstance().getService(CommunityServiceApi.class).getDiscussData(type, group_id, page, gonggao_type);
        }

    }

    @Override
    public Observable<Result<CommunityDiscussBean>> mineTopics(int type, int page) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).mineTopics(type, page);
    }

    @Override
    public Observable<Result<CommunityDiscussBean>> myCollect(int type, int page) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).myCollect(type, page);
    }

    @Override
    public Observable<Result<CommentLikeBean>> postsLike(String question_id) {
        return HttpManager.newInstance().getService(CommunityServiceApi.class).postsLike(question_id);
    }
}
