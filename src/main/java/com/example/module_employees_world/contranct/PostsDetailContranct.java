/*
 * Declares the MVP contract for the post detail screen. The Model turns each server call into an
 * Observable of Result: detail, edit, delete, ban check, comment list, likes, child comments,
 * closing comments, withdrawal, comment deletion and collecting. It is typed only where a body
 * comes back. The Presenter repeats those calls as void methods, and the View declares a callback
 * for each outcome. Several comment-level Presenter methods take a list position or parentId that
 * the Model call lacks, and the matching View callbacks declare the same values.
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

///
/// \brief      问题详情的契约类
///
public interface PostsDetailContranct {

    /**
     * IDs and paging values are Strings here, except getIsBanned's userId, commentChildrenList's
     * arguments and userCollect's postType, which are ints. Calls typed as a raw Result carry no
     * typed body.
     */
    interface PostsDetailModel extends BaseModel {

        /***
         * @param postsID 帖子ID
         * @param type  0 代表查看详情的时候浏览量+1 1 代表浏览量不+1
         */
        public Observable<Result<PostDetailBean>> getPostDetail(String postsID, String type);

        /***
         * 编辑话题
         * @param topicId 话题ID
         * */
        Observable<Result> editQuestion(String topicId, String topicName);

        /***
         * 删除话题（逻辑删除） 帖子
         * @param topicId 话题ID
         * */
        Observable<Result> deletePost(String topicId);

        /**
         * @param userId 用户id
         * @return IsBannedBean
         */
        Observable<Result<IsBannedBean>> getIsBanned(int userId);

        /***
         * @param page 活动当前页碼 从1开始计
         * @param pageSize 每页显示多少条数据
         * @param postId 帖子信息Id
         * @param type  0：评论时间排序；1：回复数量排序
         * */
        Observable<Result<CommentListBean>> getCommentList(String postId, String page, String pageSize, String type);

        /*
         *@param commentId 评论ID
         * */
        Observable<Result> acceptComment(String commentId);

        /**
         * 对帖子点赞/取消点赞
         */
        Observable<Result<CommentLikeBean>> postsLike(String topicId);

        /**
         * 对评论点赞/取消点赞
         */
        Observable<Result<CommentLikeBean>> commentLike(String topicId);

        /**
         * 查看子评论列表
         *
         * @param parentId 父ID
         * @param type     1/2/3 1=普通回复 2=用户点赞 3=用户踩
         * @param page     活动当前页碼 从0开始计
         * @param pageSize 每页显示多少条数据
         */
        Observable<Result<List<ParentBean>>> commentChildrenList(int parentId, int type, int page, int pageSize);

        /**
         * 关闭评论
         * @param postsID 帖子ID
         * @param type 帖子状态 2 关闭/0 开启
         */
        Observable<Result> acceptPosts(String postsID, String type);

        /**
         * 撤回提问
         *
         * @param topicID 话题ID
         */
        Observable<Result> invitationUser(String topicID,String lastModifiedUserId);

        /**
         * @param commentIds 评论id 若想删除多个评论，用逗号隔开，如 1,2,3
         */
        Observable<Result> deleteComment(String commentIds);



        /**
         * 收藏话题
         */
        Observable<Result> userCollect(String topicID, int postType);
    }


    /**
     * Generic on PostsDetailView and PostsDetailModel from this contract; each abstract method
     * shares its name with a Model call.
     */
    abstract class PostDetailPresenter extends BasePreaenter<PostsDetailView, PostsDetailModel> {
        /**
         * type 0代表访问详情的met但会第一次访问 访问次数+1，type 1 代表其他情况的访问 不+1
         *
         * @param postsId
         * @param type
         */
        public abstract void getPostDetail(String postsId, String type);

        public abstract void editQuestion(String topicId, String topicName);

        public abstract void deletePost(String topicId);

        public abstract void getIsBanned(int userId);

        public abstract void getCommentList(String postsID, String page, String pageSize, String type);

        public abstract void acceptComment(String commentId);

        public abstract void postsLike(String topicId);

        /**
         * Takes a row position on top of the Model's single ID argument; View.commentLike declares
         * that position too, along with an ID string and the like result.
         */
        public abstract void commentLike(int position,String topicId);

        /**
         * Adds a position to the Model's four paging arguments; View.commentChildrenList declares
         * the child list together with that position.
         */
        public abstract void commentChildrenList(int parentId, int type, int page, int pageSize, int position);

        public abstract void acceptPosts(String postsID, String type);

        public abstract void invitationUser(String topicID,String lastModifiedUserId);

        /**
         * The Model's deleteComment takes only the ID string, comma-separated for several;
         * position and parentId here match the two ints of View.deleteComment.
         */
        public abstract void deleteComment(String callingId,int position,int parentId);

        public abstract void userCollect(String topicID,int postType);


    }

    interface PostsDetailView extends MvpView {
        void getPostDetail(PostDetailBean Bean);

        /**
         * Takes no data, unlike getPostDetail, which receives the PostDetailBean.
         */
        void getReturnPostDetail();

        void editQuestion();

        void deletePost();

        /**
         * Declares a module int beside the ban result, a value that the Presenter's getIsBanned
         * does not take.
         */
        void getIdBanned(IsBannedBean bannedBean,int module);

        void isLoadMore(boolean isNull);

        void acceptComment();

        void postsLike(CommentLikeBean result);

        void commentLike(int position,String callingCode,CommentLikeBean result);

        void commentChildrenList(List<ParentBean> result,int position);

        void acceptPosts();

        void invitationUser();

        void deleteComment(int position,int parentId);

        void userCollect();


    }

}
