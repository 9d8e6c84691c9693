/*
 * Empty view and presenter interfaces that type the forwarding activity and presenter.
 */
package com.melnono.oa.ui.home.work.approvemsg.approvaltranspond;

public class IApprovalTranspondContract {
    interface View{

    }

    interface Presenter{

    }
}
