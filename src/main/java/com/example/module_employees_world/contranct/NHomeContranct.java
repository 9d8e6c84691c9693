/*
 * Contract for the forum home page: the Model fetches the top-level tabs, the post-type tabs and
 * the user info, each as an Observable of Result, and the View receives the post-type tabs and the
 * user data.
 */
package com.example.module_employees_world.contranct;

import com.example.module_employees_world.bean.NUserInfo;
import com.example.module_employees_world.ui.nmain.TabBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

import java.util.List;

/**
 * 贴吧首页
 */
public interface NHomeContranct {

    interface Model extends BaseModel {

        /**
         * 获取 贴吧 大类型 tab
         */
        Observable<Result<List<TabBean>>> getTabs();

        /**
         * 获取文章类型
         */
        Observable<Result<List<TabBean>>> getPostTabs();

        Observable<Result<NUserInfo>> getUserInfo();


    }

    interface View extends BaseView {
        /**
         * 查询文章类型 成功回调
         */
        void getPostTabs(List<TabBean> tabBeans);


        /**
         * Takes the same NUserInfo type that Model.getUserInfo emits.
         */
        void SuccessDataUser(NUserInfo data);
    }

    abstract class Presenter extends BasePreaenter<View, Model> {
        /**
         * 获取文章类型
         */
        public abstract void getPostTabs();

        /**
         * Unlike getPostTabs and getUserInfo, this one has no matching callback declared on the
         * View.
         */
        public abstract void getTabs();

        public abstract void getUserInfo();
    }
}
