/*
 * Declares the MVP contract for paging through a comment list: the presenter's getCommentListData
 * takes the same id and page as the model call, and the view gets a boolean through isLoadMore.
 */
package com.alrerio.www.module_main.course.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;
import com.alrerio.www.module_main.course.bean.CommentListBean;

import io.reactivex.Observable;

public interface CommentListContranct {
    interface CommentListModel extends BaseModel {
        Observable<Result<CommentListBean>> getCommentListData(String comment_shop_id,int page);
    }

    interface CommentListView extends MvpView {
        void isLoadMore(boolean loadData);
    }

    abstract class CommentListPresenter extends BasePreaenter<CommentListView, CommentListModel> {
        public abstract void getCommentListData(String comment_shop_id, int page);
    }
}
