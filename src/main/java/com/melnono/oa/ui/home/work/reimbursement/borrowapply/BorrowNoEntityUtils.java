/*
 * Provides static helpers for lists of loan records. They find and remove a record by id, reset or
 * check each record's refund balance, copy records, and total the amounts other rows have already
 * put against one loan. Records are matched by their id field throughout. Lists passed in are
 * changed in place, except in cloneData, which builds a new list.
 */
package com.melnono.oa.ui.home.work.reimbursement.borrowapply;

import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;
import com.melnono.oa.manage.entity.entity.RefundApplyEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.cancelafterverificationforborrow.CancelAfterverificationForBorrowUiLogicEntity;

import java.util.ArrayList;
import java.util.List;

public class BorrowNoEntityUtils {

    /**
     * Finds the element whose id matches entity and removes that element, so a different instance
     * with the same id still removes the stored one. A null entity, or a null or empty list,
     * leaves the list unchanged.
     */
    public static void removeEntityByName(QueryLoanUserEntity entity, List<QueryLoanUserEntity> list) {
        if (entity == null) {
            return;
        }
        if (list == null || list.size() == 0) {
            return;
        }
        QueryLoanUserEntity item = getBorrowNoEntityByBorrowNo(entity, list);
        if (list != null && list.contains(item)) {
            list.remove(item);
        }
    }

    /**
     * Sets refundBalancing to 0 on every element; every element must be non-null.
     */
    public static void initWaitBalance(List<QueryLoanUserEntity> list) {
        if (list == null || list.size() == 0) {
            return;
        }
        int len = list.size();
        for (int i = 0; i < len; i++) {
            QueryLoanUserEntity item = list.get(i);
            item.refundBalancing = 0.;
        }
    }

    /**
     * Returns the first element whose id equals the given entity's id, or null if none matches.
     * The list must not be null.
     */
    public static QueryLoanUserEntity getBorrowNoEntityByBorrowNo(QueryLoanUserEntity mapUserEntity, List<QueryLoanUserEntity> list) {
        QueryLoanUserEntity entity = null;
        for (int i = 0; i < list.size(); i++) {
            entity = list.get(i);
            if (entity.id == mapUserEntity.id) {
                return entity;
            }
        }
        return null;
    }

    /**
     * Builds new records that copy only amount, id, number, paymentAmount and reason. Other
     * fields, such as refundBalancing, keep the defaults of a new QueryLoanUserEntity. The source
     * list is not modified.
     */
    public static List<QueryLoanUserEntity> cloneData(List<QueryLoanUserEntity> list) {
        List<QueryLoanUserEntity> sList = new ArrayList<>();
        QueryLoanUserEntity sEntiy = null;
        QueryLoanUserEntity dEntiy = null;
        for (int i = 0; i < list.size(); i++) {
            sEntiy = list.get(i);
            dEntiy = new QueryLoanUserEntity();
            dEntiy.amount = sEntiy.amount;
            dEntiy.id = sEntiy.id;
            dEntiy.number = sEntiy.number;
            dEntiy.paymentAmount = sEntiy.paymentAmount;
            dEntiy.reason = sEntiy.reason;
            sList.add(dEntiy);
        }
        return sList;
    }

    /**
     * Removes every record whose refundBalancing equals its paymentAmount. Records with either
     * value null, and null elements, stay in the list.
     */
    public static void deleteRefund(List<QueryLoanUserEntity> items) {
        int size = items.size();
        List<QueryLoanUserEntity> rlist = new ArrayList<>();
        try {
            QueryLoanUserEntity entity;
            for (int i = 0; i < size; i++) {
                entity = items.get(i);
                if (entity != null) {
                    if (entity.paymentAmount != null) {
                        if (entity.refundBalancing != null) {
                            if (entity.refundBalancing.doubleValue() == entity.paymentAmount.doubleValue()) {
                                rlist.add(entity);
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
        // Removes matches in a second pass so that shrinking the list doesn't shift the indices of
        // the scan above.
        size = rlist.size();
        for (int i = 0; i < size; i++) {
            QueryLoanUserEntity entity = rlist.get(i);
            if (entity != null) {
                items.remove(entity);
            }
        }
    }

    /**
     * Adds up the amount of every row except the one at position, counting only rows whose loan
     * record has the same id as queryLoanUserEntity. Rows with no loan record or no amount are
     * skipped. For example, rows of 100 and 50 on loan id 7 and 30 on loan id 9, asked for loan 7
     * at position 0, give 50. Null or empty input gives 0.
     */
    public static Double getBalanceByBorrowNo(QueryLoanUserEntity queryLoanUserEntity, List<RefundApplyEntity> items, int position) {
        Double nBalance = 0.;
        if (items == null || queryLoanUserEntity == null) {
            return nBalance;
        }
        if (items.size() == 0) {
            return nBalance;
        }
        for (int i=0; i<items.size(); i++) {
            RefundApplyEntity item = items.get(i);
            // Leaves out the row at position, so the row being edited doesn't count its own
            // amount; a position outside the list excludes nothing.
            if (i != position && item != null && item.queryLoanUserEntity != null && item.amount != null) {
                if (queryLoanUserEntity.id == item.queryLoanUserEntity.id) {
                    nBalance += item.amount;
                }
            }
        }
        return nBalance;
    }

    /**
     * Computes the same total as getBalanceByBorrowNo, but over
     * CancelAfterverificationForBorrowUiLogicEntity rows instead of RefundApplyEntity rows.
     */
    public static Double getBalanceByBorrowNoForHexiao(QueryLoanUserEntity queryLoanUserEntity, List<CancelAfterverificationForBorrowUiLogicEntity> items, int position){
        Double nBalance = 0.;
        if (items == null || queryLoanUserEntity == null) {
            return nBalance;
        }
        if (items.size() == 0) {
            return nBalance;
        }
        for (int i=0; i<items.size(); i++) {
            CancelAfterverificationForBorrowUiLogicEntity item = items.get(i);
            if (i != position && item != null && item.queryLoanUserEntity != null && item.amount != null) {
                if (queryLoanUserEntity.id == item.queryLoanUserEntity.id) {
                    nBalance += item.amount;
                }
            }
        }
        return nBalance;
    }

}
