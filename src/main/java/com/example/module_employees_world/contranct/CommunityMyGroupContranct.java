/*
 * Contract for a paged list of the user's groups, returned as Result<MyItemBean>. Presenter
 * methods mirror the model's, and the view has isLoadMore and joinGroup callbacks.
 */
package com.example.module_employees_world.contranct;

import com.example.module_employees_world.bean.MyItemBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface CommunityMyGroupContranct {
    interface CommunityMyGroupView extends MvpView {
        void isLoadMore(boolean isRefresh);

        void joinGroup();
    }

    interface CommunityMyGroupModel extends BaseModel {
        Observable<Result<MyItemBean>> getMyGroupData(int page);

        /**
         * Here the second string is named type, where other contracts' setGroup take a userId;
         * result is an untyped Result.
         */
        Observable<Result> setGroup(String id, String type);
    }
    abstract class CommunityMyGroupPresenter extends BasePreaenter<CommunityMyGroupView,CommunityMyGroupModel> {
        public abstract void getMyGroupData(int page);
        public abstract void setGroup(String id, String type);
    }
}
