/*
 * MVP contract for the comment detail page. The presenter asks the model for the comment, its
 * paged replies, a like toggle or a delete, and passes each result to the view. Every call carries
 * comeForm, the origin code that PostDetailAdapter sends as 2 or 3, which picks the endpoint
 * family.
 */
package com.example.module_employees_world.contranct;

import com.example.module_employees_world.bean.CommentDetailBean;
import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.ParentBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import java.util.List;

import io.reactivex.Observable;

/**
 * 评论详情契约：comeForm 为 3 时走制度评论接口。
 */
public interface CommentDetailContranct {

    interface CommentDetailModel extends BaseModel {
        Observable<Result<CommentDetailBean>> commentDetail(String comment_id, int comeForm);

        /**
         * Takes an extra st argument that the presenter's commentChildrenList does not have, so
         * the presenter supplies it.
         */
        Observable<Result<List<ParentBean>>> commentChildrenList(String comment_id, int page, int limit, int st, int comeForm);

        Observable<Result<CommentLikeBean>> commentLike(String comment_id, int comeForm);

        /**
         * Returns a raw Result with no typed body.
         */
        Observable<Result> deleteComment(String commentId, int comeForm);
    }

    interface CommentDetailView extends MvpView {
        void commentDetail(CommentDetailBean bean);

        void commentChildrenList(List<ParentBean> list, int page);

        /**
         * The id comes back with the result, so the view can match the response to its item.
         */
        void commentLike(String commentId, CommentLikeBean bean);

        void deleteComment(String commentId);
    }

    abstract class CommentDetailPresenter extends BasePreaenter<CommentDetailView, CommentDetailModel> {
        public abstract void commentDetail(String comment_id, int comeForm);

        /**
         * The presenter's page and limit go straight through to the model call.
         */
        public abstract void commentChildrenList(String comment_id, int page, int limit, int comeForm);

        public abstract void commentLike(String comment_id, int comeForm);

        public abstract void deleteComment(String commentId, int comeForm);
    }
}
