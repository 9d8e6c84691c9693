/*
 * Pairs the view's result and toast callbacks with the presenter's two calls: getAddress by
 * province and address id, and setAddress by address id.
 */
package com.melnono.oa.ui.home.work.sitemanagement.chooseplace;

import com.melnono.oa.ui.home.work.sitemanagement.bean.AddressDataBean;

public class SelectPlaceAllContract {
    interface View {
        void getDataSuccess(AddressDataBean dataBean);

        void getDataFailure(String msg);

        void showToast(String msg);
    }

    interface Presenter {
        void getAddress(String province, String address_id);

        void setAddress(String address_id);
    }
}
