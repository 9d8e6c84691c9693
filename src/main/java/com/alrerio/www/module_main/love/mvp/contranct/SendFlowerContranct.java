/*
 * Declares the MVP contract for the list of users who liked a donation date. The model fetches a
 * page as a DonateLikeBean, the presenter forwards the same three strings, and the view receives
 * the bean.
 */
package com.alrerio.www.module_main.love.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;
import com.alrerio.www.module_main.love.bean.DonateLikeBean;

import io.reactivex.Observable;

public interface SendFlowerContranct {
    interface SendFlowerModel extends BaseModel {
        /**
         * page is a String here, unlike the int pages in the other contracts, so callers must
         * convert it first.
         */
        Observable<Result<DonateLikeBean>> getdonationLikeUserlist(String donation_date_id, String page, String is_like);
    }

    interface SendFlowerView extends MvpView {
        void getSuccessData(DonateLikeBean likeUserData);
    }

    abstract class SendFlowerPresenter extends BasePreaenter<SendFlowerView, SendFlowerModel> {
        public abstract void getdonationLikeUserlist(String donation_date_id, String page, String is_like);
    }

}
