/*
 * Contract for one group's detail page. It loads GroupDetailsBean by group id and user id, checks
 * banned status, and sets group membership through setGroup. The view is a BaseView with callbacks
 * for the banned result and for joinGroup.
 */
package com.example.module_employees_world.contranct;

import com.example.module_employees_world.bean.GroupDetailsBean;
import com.example.module_employees_world.bean.IsBannedBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface GroupDetailsContranct {
    interface GroupDetailsView extends BaseView {
        void getIsBanned(IsBannedBean data);

        void joinGroup();
    }

    interface GroupDetailsModel extends BaseModel {
        Observable<Result<GroupDetailsBean>> getGroupDetails(String id, String userId);

        Observable<Result<IsBannedBean>> getIsBanned();

        /**
         * Untyped Result; the view is told only through the argument-less joinGroup.
         */
        Observable<Result> setGroup(String id, String userId);
    }
    abstract class GroupDetailsPresenter extends BasePreaenter<GroupDetailsView,GroupDetailsModel>{
        public abstract void getGroupDetails(String id, String userId);
        public abstract void getIsBanned();
        public abstract void setGroup(String id, String userId);
    }
}
