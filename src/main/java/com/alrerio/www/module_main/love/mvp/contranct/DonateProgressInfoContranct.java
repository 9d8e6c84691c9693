/*
 * Declares an empty MVP contract for donation progress info. The model and view add nothing to
 * their base types, and the presenter only binds the two together.
 */
package com.alrerio.www.module_main.love.mvp.contranct;

import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;

public interface DonateProgressInfoContranct {
    interface DonateProgressInfoModel extends BaseModel {

    }

    interface DonateProgressInfoView extends MvpView {

    }

    abstract class LoveDonatePresenter extends BasePreaenter<DonateProgressInfoView,DonateProgressInfoModel>{

    }


}
