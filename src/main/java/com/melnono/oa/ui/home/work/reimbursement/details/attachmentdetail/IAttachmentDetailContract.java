/*
 * Empty view and presenter interfaces that type the attachment detail screen's MVP pairing.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.attachmentdetail;

public interface IAttachmentDetailContract {
    interface IAttachmentDetailView {
    }

    interface IAttachmentDetailPresenter {
    }
}
