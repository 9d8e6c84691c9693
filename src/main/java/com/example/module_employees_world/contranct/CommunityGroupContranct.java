/*
 * Contract for a paged group list queried by page and type, plus a setGroup call taking a group id
 * and user id. Presenter methods mirror the model's one to one, and the view offers isLoadMore and
 * joinGroup callbacks.
 */
package com.example.module_employees_world.contranct;

import com.example.module_employees_world.bean.CommunityGroupBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface CommunityGroupContranct {
    interface CommunityGroupView extends MvpView {
        void isLoadMore(boolean isRefresh);

        void joinGroup();
    }

    interface CommunityGroupModel extends BaseModel {
        Observable<Result<CommunityGroupBean>> getGroupList(int page, int type);

        /**
         * Returns a raw Result with no typed payload.
         */
        Observable<Result> setGroup(String id, String userId);
    }
    abstract class CommunityGroupPresenter extends BasePreaenter<CommunityGroupView,CommunityGroupModel> {
        public abstract void getGroupList(int page, int type);

        public abstract void setGroup(String id, String userId);
    }
}
