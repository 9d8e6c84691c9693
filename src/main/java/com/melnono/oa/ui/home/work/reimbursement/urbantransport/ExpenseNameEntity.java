/*
 * Plain data holder that pairs an integer id with an expense name.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport;

public class ExpenseNameEntity {
    public int id;
    public String name;
}
