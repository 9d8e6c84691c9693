/*
 * Empty View and Presenter marker interfaces that link the list activity and its presenter types.
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist;

public class NewApprovalListContracts {
    interface View{

    }

    interface Presenter{

    }
}
