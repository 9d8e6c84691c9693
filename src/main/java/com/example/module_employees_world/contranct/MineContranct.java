/*
 * Groups the mine page's MVP types: a Model that emits the current user's info, an empty View, and
 * a Presenter typed on both.
 */
package com.example.module_employees_world.contranct;

import com.example.module_employees_world.bean.NUserInfo;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

/**
 * 我的页面契约
 */
public interface MineContranct {


    interface Model extends BaseModel{

          //获取当前用户信息

        Observable<Result<NUserInfo>> getUserInfo();

    }

    interface View extends BaseView{

    }

    abstract class Presenter extends BasePreaenter<View, Model> {

        /**
         * Takes no arguments and returns nothing, and the View declares no callback for the
         * result.
         */
        public abstract void getUserInfo();
    }

}
