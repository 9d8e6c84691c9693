/*
 * Serializable holder for a list of approval list entries.
 */
package com.melnono.oa.ui.home.work.approvemsg;

import java.io.Serializable;
import java.util.List;

public class ApprovalDetailEntity implements Serializable{

    public List<ApprovalListEntity> approvalListEntityList;
}
