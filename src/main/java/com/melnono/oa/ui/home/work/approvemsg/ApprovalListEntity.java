/*
 * Serializable record identifying one approval and its forwarding person.
 */
package com.melnono.oa.ui.home.work.approvemsg;

import java.io.Serializable;

public class ApprovalListEntity implements Serializable{

    public long approvalId;  //审核id
    public int approvalType;  //审核类型
    public long forwardId;    // 转发人员id
}
