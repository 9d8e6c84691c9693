/*
 * Callback for a confirm press that passes the comment text and the TDialog it came from.
 */
package com.melnono.oa.ui.home.work.approvemsg;

import com.melnono.oa.ui.view.dialog.TDialog;

public interface IApplyDetailDialogListener {
    void clcikApplyComfirmBtn(String comment, TDialog tDialog);
}
