/*
 * Contract for a paged article list loaded by type and page as CommunityManaBean, plus a
 * more-items list returning List<ManaMoreBean> by id and page. It also has a download request by
 * id and phone and a like call by article id, type and user id. The view gets isLoadMore, a
 * download url through getManaDownLoad, and setArticleLike with no arguments.
 */
package com.example.module_employees_world.contranct;

import com.example.module_employees_world.bean.CommunityManaBean;
import com.example.module_employees_world.bean.ManaMoreBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

public interface ManaContranct {
    interface View extends MvpView {
        void isLoadMore(boolean isRefresh);

        void getManaDownLoad(String url);

        void setArticleLike();
    }

    interface Model extends BaseModel {
        Observable<Result<CommunityManaBean>> getManaData(int type, int page);

        Observable<Result<List<ManaMoreBean>>> getManaMoreList(int id, int page);

        /**
         * Returns an untyped Result, while the view's matching callback receives a url string.
         */
        Observable<Result> getManaDownLoad(int id, String phone);

        Observable<Result> setArticleLike(int id, int type, String userId);
    }
    abstract class Presenter extends BasePreaenter<View,Model>{
        public abstract void getManaData(int type, int page);
        public abstract void getManaMoreList(int id, int page);
        public abstract void getManaDownLoad(int id, String phone);
        /**
         * Parameter names differ from the model's setArticleLike, but the order is the same: id,
         * type, user id.
         */
        public abstract void setArticleLike(int articleId, int type, String currentUserId);
    }
}
