/*
 * Contract for paged lists of who gave likes, loaded either for an item or for comments. Both
 * model calls take type, id, page and the current user id and return Result<GiveLikeBean>. The
 * view receives that bean through commentChildrenList and paging state through isLoadData.
 */
package com.example.module_employees_world.contranct;

import android.content.Context;

import com.example.module_employees_world.bean.GiveLikeBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface GiveLikePeopleContranct {
    interface GiveLikePeopleView extends MvpView {
        void isLoadData(boolean isLoadMore);

        void commentChildrenList(GiveLikeBean item);
    }

    interface GiveLikePeopleModel extends BaseModel {
        Observable<Result<GiveLikeBean>> giveLikeList(int type, int id, int page, String currentUserId);

        Observable<Result<GiveLikeBean>> giveLikeListComments(int type, int id, int page, String currentUserId);
    }
    abstract class GiveLikePeoplePresenter extends BasePreaenter<GiveLikePeopleView,GiveLikePeopleModel> {
        /**
         * Unlike the model methods, the presenter ones also take a Android Context.
         */
        public abstract void giveLikeList(int type, int id, int page, Context context, String currentUserId);

        public abstract void giveLikeListComments(int type, int id, int page, Context context, String currentUserId);
    }
}
