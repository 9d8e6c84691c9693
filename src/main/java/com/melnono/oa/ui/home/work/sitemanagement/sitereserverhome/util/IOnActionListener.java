/*
 * Callbacks for ActionDialog's three buttons; each receives the dialog before it dismisses.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util;

import android.app.Dialog;

public interface IOnActionListener {
    void cancel(Dialog dialog);

    void confirm(Dialog dialog);

    void otherChoose(Dialog dialog);
}
