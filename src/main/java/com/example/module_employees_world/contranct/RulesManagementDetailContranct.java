/*
 * Declares the MVP contract for the rule detail screen, reusing the post detail beans.
 * PostDetailBean holds the rule itself, CommentListBean and ParentBean hold comments and replies,
 * and CommentLikeBean holds likes. The Model wraps each server call in an Observable of Result,
 * and the Presenter exposes them as void methods. The View receives results through callbacks.
 * Comment-level Presenter methods take a list position that the Model calls lack and that the View
 * callbacks declare.
 */
package com.example.module_employees_world.contranct;

import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.CommentListBean;
import com.example.module_employees_world.bean.IsBannedBean;
import com.example.module_employees_world.bean.ParentBean;
import com.example.module_employees_world.bean.PostDetailBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

/**
 * model 制度管理详情契约类
 */
public interface RulesManagementDetailContranct {

    /**
     * Unlike the post detail Model, getPostDetail takes only the rule id, and commentChildrenList
     * has no type argument.
     */
    interface RulesDetailModel extends BaseModel {

        /***
         * @param id 制度id
         */
        Observable<Result<PostDetailBean>> getPostDetail(String id);

        /**
         * @param userId 用户id
         * @return IsBannedBean
         */
        Observable<Result<IsBannedBean>> getIsBanned(int userId);


        /***
         * @param rulesId 制度id
         * @param page 活动当前页碼 从1开始计
         * @param pageSize 每页显示多少条数据
         * */
        Observable<Result<CommentListBean>> rulesCommentList(String rulesId, String page, String pageSize);

        /***
         * 评论点赞
         * @param commentId 评论id
         * */
        Observable<Result<CommentLikeBean>> rulesCommentLike(String commentId);

        /**
         * 查看子评论列表
         *
         * @param parentId 父ID
         * @param page     活动当前页碼 从0开始计
         * @param pageSize 每页显示多少条数据
         */
        Observable<Result<List<ParentBean>>> commentChildrenList(int parentId,  int page, int pageSize);


        /**
         * @param commentIds 评论id 若想删除多个评论，用逗号隔开，如 1,2,3
         */
        Observable<Result> deleteComment(String commentIds);

        /**
         * 点赞制度（点赞帖子）
         */
        Observable<Result<CommentLikeBean>> rulesLike(String rulesId);

        /**
         * 收藏制度（收藏帖子）
         */
        Observable<Result> rulesCollect(String rulesId,int postType);


    }


    interface RulesDetailView extends MvpView {
        void getPostDetail(PostDetailBean Bean);

        /**
         * Declares a module int beside the ban result; the Presenter's getIsBanned takes only the
         * user ID.
         */
        void getIdBanned(IsBannedBean bannedBean,int module);

        void isLoadMore(boolean isNull);

        void rulesCommentLike(int position, String commentId,CommentLikeBean result);


        void rulesLike(CommentLikeBean result);

        void rulesCollect();

        void commentChildrenList(List<ParentBean> result,int position);

        void deleteComment(int position,int parentId);
    }



    abstract class RulesDetailPresenter extends BasePreaenter<RulesDetailView, RulesDetailModel> {

        public abstract void getPostDetail(String callingCode);


        public abstract void getIsBanned(int userId);

        public abstract void rulesCommentList(String rulesId, String page, String pageSize);

        /**
         * Adds a position to the Model's single-ID call; View.rulesCommentLike declares that
         * position with an ID string and the like result.
         */
        public abstract void rulesCommentLike(int position, String rulesId);

        public abstract void rulesLike(String rulesId);

        public abstract void rulesCollect(String rulesId,int postType);

        /**
         * Pairs the ID string that the Model's deleteComment accepts, comma-separated for several,
         * with the position and parentId that View.deleteComment declares.
         */
        public abstract void deleteComment(String callingCode,int position,int parentId);
        public abstract void commentChildrenList(int parentId,  int page, int pageSize,int position);


    }


}
