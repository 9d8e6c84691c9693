/*
 * Declares the MVP contract for a project's donation list. The model returns RxJava observables
 * for a paged, keyword-filtered list and for a count, and the presenter mirrors both calls without
 * return values.
 */
package com.alrerio.www.module_main.love.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;
import com.alrerio.www.module_main.love.bean.LoveDonateList;

import io.reactivex.Observable;

public interface LoveDonateContranct {
    interface LoveDonateModel extends BaseModel {
        Observable<Result<LoveDonateList>> getLoveDonateList(String donationId, String keyword, int page);

        /**
         * Result is raw here, so this contract does not fix the count's payload type.
         */
        Observable<Result> getDonateCount(String donationId);
    }

    /**
     * Adds no callbacks of its own.
     */
    interface LoveDonateView extends MvpView {
    }

    abstract class LoveDonatePresenter extends BasePreaenter<LoveDonateView, LoveDonateModel> {
        public abstract void getLoveDonateList(String donationId, String keyword, int page);

        public abstract void getDonateCount(String donationId);
    }
}
