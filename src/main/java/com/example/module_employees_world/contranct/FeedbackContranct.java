/*
 * Contract for sending feedback as an int type plus text content. The model returns an untyped
 * Result, and the view is a plain BaseView with no extra callbacks.
 */
package com.example.module_employees_world.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.BaseView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

public interface FeedbackContranct {

    interface View extends BaseView {

    }

    interface Model extends BaseModel {
        Observable<Result> feedback(int type, String content);
    }

    abstract class Presenter extends BasePreaenter<FeedbackContranct.View, FeedbackContranct.Model>{
        public abstract void feedback(int type, String content);
    }
}
