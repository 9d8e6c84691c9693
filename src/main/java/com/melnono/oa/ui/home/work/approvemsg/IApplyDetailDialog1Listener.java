/*
 * Callback for a confirm press that carries the comment text and an int agree flag.
 */
package com.melnono.oa.ui.home.work.approvemsg;

public interface IApplyDetailDialog1Listener {
    void clickApplyComfirmBtn(String comment, int agree);
}
