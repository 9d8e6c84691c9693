/*
 * Receives the type picked in TypeChooseView, plus a signal each time that overlay is removed.
 */
package com.melnono.oa.ui.home.work.sitemanagement.search.choosedialog;

import com.melnono.oa.manage.entity.entity.ChooseTypeEntity;

public interface TypeChooseResultListener {

    void chooseResult(ChooseTypeEntity ChooseTypeEntity);

    void onDismiss();
}
