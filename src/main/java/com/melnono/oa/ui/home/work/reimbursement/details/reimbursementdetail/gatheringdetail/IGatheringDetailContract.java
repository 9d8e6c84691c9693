/*
 * Empty view and presenter interfaces that link the gathering detail activity and presenter types.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.reimbursementdetail.gatheringdetail;

public interface IGatheringDetailContract {
    interface IGatheringDetailView {
    }

    interface IGatheringDetailPresener {
    }
}
