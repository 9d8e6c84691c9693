/*
 * Loads one page of comments by putting the id and page into a string map and handing that map to
 * the course service's comment-list call.
 */
package com.alrerio.www.module_main.course.mvp.model;

import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.alrerio.www.module_main.course.api.CourseServiceApi;
import com.alrerio.www.module_main.course.bean.CommentListBean;
import com.alrerio.www.module_main.course.mvp.contranct.CommentListContranct;

import io.reactivex.Observable;

import java.util.HashMap;

public class CommentListModel implements CommentListContranct.CommentListModel {

    @Override
    public Observable<Result<CommentListBean>> getCommentListData(String id, int page) {
        HashMap<String, String> map = new HashMap<>();
        //课程id
        map.put("comment_shop_id", id);
        //页码
        map.put("page", page + "");
        // The map holds just these two keys, with page turned into text, so page 2 is sent as "2".
        return HttpManager.newInstance().getService(CourseServiceApi.class).getCourseInfoCommentList(map);
    }
}
