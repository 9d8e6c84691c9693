/*
 * Contract for the profile page: the presenter loads staff and display info, and the view receives
 * the value rows or an error message.
 */
package com.melnono.oa.ui.home.me;

import com.melnono.oa.manage.entity.entity.ValueDescEntity;

import java.util.List;

public class IMeContract {
    interface IMeView{
        void updateMeInfoSuccess(List<ValueDescEntity> valueDescEntityList);
        void updateMeInfoFail(String msg);
    }
    interface IMePresenter{
        void updateStaffInf0();
        void updateMeInfo();
    }
}
