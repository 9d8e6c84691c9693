package com.example.module_employees_world.contranct;

import com.example.module_employees_world.bean.GuideBean;
import com.example.module_employees_world.bean.IsAnonymityBean;
import com.example.module_employees_world.bean.IsBannedBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

/**
 * Contract for a guide screen that loads GuideBean, queries anonymity and banned status, and runs
 * a countdown. The presenter's countDown pairs with the view's upData_mTvTime(long), and onDestroy
 * is declared on the presenter.
 */
public interface GuideContranct {
    interface View extends BaseView {
        void upData_mTvTime(long time);
    }

    interface Model extends BaseModel {
        Observable<Result<GuideBean>> getGuide();

        Observable<Result<IsAnonymityBean>> isAnonymity();

        Observable<Result<IsBannedBean>> getIsBanned();
    }
    /**
     * getData and countDown have no model counterpart of the same name, while isAnonymity and
     * getIsBanned do.
     */
    abstract class Presenter extends BasePreaenter<View,Model> {
        public abstract void getData();
        public abstract void countDown();
        public abstract void isAnonymity();
        public abstract void getIsBanned();
        public abstract void onDestroy();
    }
}
