/*
 * Contract for the questionnaire statistics screen. The model returns an Observable for one
 * questionnaire id, the view adds nothing to MvpView, and the presenter declares the single
 * matching load call.
 */
package com.alrerio.www.module_main.dotesting.mvp.contranct;

import com.alrerio.www.module_main.dotesting.bean.WjBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

/**
 * 问卷统计
 */
public interface WjCountContranct {
    interface WjCountModel extends BaseModel {
        Observable<Result<WjBean>> getWjCountData(String id);
    }

    interface WjCountView extends MvpView {
    }

    abstract class WjCountPresenter extends BasePreaenter<WjCountView, BaseModel> {
        public abstract void getWjCountData(String id);
    }
}
