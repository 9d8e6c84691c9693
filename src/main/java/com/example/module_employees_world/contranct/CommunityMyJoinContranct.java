/*
 * Contract for a paged list of entries the user took part in, fetched by page and an int type as
 * Result<MyPartBean>. The presenter has one matching abstract method, and the view has a single
 * isLoadMore(boolean) callback.
 */
package com.example.module_employees_world.contranct;

import com.example.module_employees_world.bean.MyPartBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface CommunityMyJoinContranct {
    interface CommunityMyJoinView extends MvpView {
        void isLoadMore(boolean isRefresh);
    }

    interface CommunityMyJoinModel extends BaseModel {
        Observable<Result<MyPartBean>> getMyPartData(int page, int type);
    }
    abstract class CommunityMyJoinPresenter extends BasePreaenter<CommunityMyJoinView,CommunityMyJoinModel> {
        public abstract void getMyPartData(int page, int type);
    }
}
