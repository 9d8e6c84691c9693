package com.example.module_employees_world.contranct;

import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.CommunityDiscussBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

/**
 * tab页的 契约类
 */
public interface NFragmentContranct {

    /**
     * Page numbering is not the same across these calls: myCollect starts at 1 and mineTopics at
     * 0, per their notes. Keep a separate page counter for each list.
     */
    interface Model extends BaseModel {

        /**
         * @param postType 1.提问 2.帖子 3.转录 4.通知 5.上传视频 6.我的话题
         * @param pageNum  当前第一页开始
         * @param pageSize 一页显示多少条
         * @param columnId 板块ID
         * @param timeSort 0-默认不排序 -1=降序,1=升序
         * @param hotTopic 1 = 热门话题
         */
        Observable<Result<CommunityDiscussBean>> getDiscussData(int postType, int pageNum, int pageSize, int columnId, int timeSort, int hotTopic);

        /**
         * 我收藏的
         *
         * @param page     当前位于第几页（第一页=1）
         * @param pageSize 查询每页获取数量（默认：10条）
         */
        Observable<Result<CommunityDiscussBean>> myCollect(int page, int pageSize);

        /**
         * @param page     活动当前页碼 从0开始计
         * @param pageSize 每页显示多少条数据
         */
        Observable<Result<CommunityDiscussBean>> mineTopics(int page, int pageSize);

        /**
         * @param topicsId 话题id
         */
        Observable<Result<CommentLikeBean>> postsLike(String topicsId);

    }

    interface View extends MvpView {


        /**
         * One callback serves getDiscussData, myCollect and mineTopics, so on its own it does not
         * say which list was loaded.
         */
        void isLoadMore(boolean isNull);

        void postsLike(CommentLikeBean result);
    }

    abstract class Presenter extends BasePreaenter<View, Model> {
        /**
         * Arguments go to Model.getDiscussData in the same order. The model notes list the codes
         * for postType, timeSort and hotTopic.
         */
        public abstract void getDiscussData(int postType, int pagenum, int pagesize, int columnId, int timeSort, int hotTopic);

        public abstract void myCollect(int pagenum, int pagesize);

        public abstract void mineTopics(int pagenum, int pagesize);

        public abstract void postsLike(String topicId);
    }


}
