/*
 * Serializable carrier of one approval decision: pass flag, comment, task, process instance and
 * receipt identifiers. The list fragment unpacks it into a presenter approve call.
 */
package com.melnono.oa.ui.home.work.approvemsg.newapprovallist.forreimbursement;

import java.io.Serializable;

public class EventbusApplyActionForReimbursementEntity implements Serializable {
    public boolean isPass;
    public String msg;
    public Long taskId;
    public String processInstanceId;
    public Integer receiptType;
    public Integer receiptId;
}
