/*
 * Plain data holder pairing a loan and user with an int position.
 */
package com.melnono.oa.ui.home.work.reimbursement.refundapply;

public class PersonInfoAndPositionEntity {
    public long loanId;//借款单id
    public long userId;
    public String userName;
    public int position;
}
