/*
 * Defines the sign-in MVP contract. The model returns request Observables, the view shows results
 * and errors, and the presenter, typed on both through BasePreaenter, turns each user action into
 * a model call.
 */
package com.alrerio.www.module_main.sign.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;
import com.alrerio.www.module_main.sign.bean.SignBean;

import io.reactivex.Observable;

public interface UserSignContranct {
    interface UserSignModel extends BaseModel {
        /**
         * 用户签到
         *
         * @param basis_id
         * @param chapter_id
         */
        Observable<Result> userSign(String basis_id,
                                    String chapter_id);

        Observable<Result<SignBean>> getUserSign(String type);
    }

    /**
     * Extends MvpView, so presenters can also call its loading and data callbacks alongside
     * showErrorMsg.
     */
    interface UserSignView extends MvpView {


        /**
         * 请求错误方法
         *
         * @param msg       显示消息
         * @param isDialog  是否是弹出框
         * @param isDissmis 点击确认是否可以直接dismis
         */
        void showErrorMsg(String msg, final boolean isDialog, boolean isDissmis);
    }


    /**
     * Subclasses reach the view and model through the inherited mView and mModel references.
     */
    abstract class UserSignPresenter extends BasePreaenter<UserSignView, UserSignModel> {
        public abstract void userSign(String basis_id,
                                      String chapter_id);

        public abstract void getUserSign(String type);

    }


}
