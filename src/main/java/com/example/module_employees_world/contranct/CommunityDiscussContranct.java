/*
 * Contract for a paged discussion list. The presenter's two fetch methods mirror the model's, and
 * each model method returns an Observable of Result<CommunityDiscussBean>. The view exposes
 * isLoadMore(boolean) for paging state.
 */
package com.example.module_employees_world.contranct;

import com.example.module_employees_world.bean.CommunityDiscussBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface CommunityDiscussContranct {
    interface CommunityDiscussView extends MvpView {
        void isLoadMore(boolean isRefresh);
    }

    interface CommunityDiscussModel extends BaseModel {
        Observable<Result<CommunityDiscussBean>> getDiscussData(String keyWord, int page);

        /**
         * Same result type as getDiscussData, with an extra isHot string passed before keyword and
         * page.
         */
        Observable<Result<CommunityDiscussBean>> getGroupTypeData(String isHot, String keyWord, int page);
    }
    abstract class CommunityDiscussPresenter extends BasePreaenter<CommunityDiscussView,CommunityDiscussModel> {
        public abstract void getDiscussData(String keyWord, int page);
        public abstract void getGroupTypeData(String isHot, String keyWord, int page);
    }
}
