/*
 * Contract tying the study home screen's model, view and presenter together. The presenter calls
 * the model's two Observable requests and reports each result through one of the view's two
 * callbacks. The presenter is typed on both view and model, so a concrete presenter fills mView
 * and mModel.
 */
package com.alrerio.www.module_main.main.mvp.contranct;

import com.alrerio.www.module_main.library.bean.LibraryDetailsBean;
import com.alrerio.www.module_main.main.bean.HomeNewBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

/**
 * 学习首页
 */
public interface HomeFragmentContranct {
    interface HomeFragmentModel extends BaseModel {
        Observable<Result<HomeNewBean>> getHomeNewData();

        /**
         * id is passed unchanged to the service call of the same name.
         */
        Observable<Result<LibraryDetailsBean>> getLibraryDetails(String id);
    }

    interface HomeFragmentView extends MvpView {
        /** 首页数据（轮播图、课程分类、知识库） */
        void homeDataSuccess(HomeNewBean homeBean);

        /** 知识库资料详情 */
        void bindDetailsData(LibraryDetailsBean details);
    }

    abstract class HomeFragmentPresenter extends BasePreaenter<HomeFragmentView, HomeFragmentModel> {
        public abstract void getHomeNewData();

        public abstract void getLibraryDetails(String id);
    }
}
