/*
 * Declares the MVP contract for the fund's donation list. The model fetches one page filtered by
 * keyword and type as a LoveFundDonateBean, and the presenter exposes the same call without a
 * return value.
 */
package com.alrerio.www.module_main.love.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;
import com.alrerio.www.module_main.love.bean.LoveFundDonateBean;

import io.reactivex.Observable;

public interface LoveFundDonateContranct {
    interface LoveFundDonateModel extends BaseModel {
        Observable<Result<LoveFundDonateBean>> getLoveFundDonateList(String keyword, String type, int page);
    }

    /**
     * Adds no callbacks; its name matches the view in LoveDonateContranct, so the import decides
     * which one is meant.
     */
    interface LoveDonateView extends MvpView {
    }

    abstract class LoveDonatePresenter extends BasePreaenter<LoveDonateView, LoveFundDonateModel> {
        public abstract void getLoveFundDonateList(String keyword, String type, int page);
    }

}
