/*
 * Callback contract for the version check: the parsed version entity on success, a message on
 * failure.
 */
package com.melnono.oa.manage.service.impl.checkversion;

import com.melnono.oa.manage.entity.entity.CheckVersionEntity;

public interface ICheckVersionListener {

    void checkVersionSuccess(CheckVersionEntity iCheckVersionListener);

    void checkVersionFailure(String iCheckVersionListener);
}
