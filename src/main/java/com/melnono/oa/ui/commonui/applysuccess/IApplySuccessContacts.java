/*
 * Empty interfaces that name the view and presenter roles for the confirmation screen.
 */
package com.melnono.oa.ui.commonui.applysuccess;

public interface IApplySuccessContacts {

    interface IApplySuccessView{

    }
    interface IApplySuccessPresenter{

    }
}
