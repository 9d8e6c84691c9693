/*
 * Contract for a paged list of the user's comments, fetched as Result<MineCommentListBean>. The
 * presenter method getMineComment pairs with the model's myComment.
 */
package com.example.module_employees_world.contranct;

import com.example.module_employees_world.bean.MineCommentListBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface MineCommentContranct {

    /**
     * Besides isLoadMore, the view declares separate callbacks for loading, no data, no network
     * and error states.
     */
    interface View extends BaseView {
        void ShowLoadView();

        void NoData();

        void NoNetWork();

        void ErrorData();

        void isLoadMore(boolean isRefresh);
    }

    interface Model extends BaseModel {
        Observable<Result<MineCommentListBean>> myComment(int page);
    }

    abstract class Presenter extends BasePreaenter<MineCommentContranct.View, MineCommentContranct.Model> {
        public abstract void getMineComment(int page);
    }
}
