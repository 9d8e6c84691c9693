/*
 * Joins a view, model and presenter around a single request. The presenter's no-argument
 * getIsBanned pairs with the model's getIsBanned, an Observable of Result<IsBannedBean>. The view
 * adds no callbacks of its own.
 */
package com.example.module_employees_world.contranct;

import com.example.module_employees_world.bean.IsBannedBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface CommunityContract {
    interface View extends BaseView {
    }

    interface Model extends BaseModel {
        Observable<Result<IsBannedBean>> getIsBanned();
    }

    abstract class Presenter extends BasePreaenter<View,Model>{
        public abstract void getIsBanned();
    }
}
