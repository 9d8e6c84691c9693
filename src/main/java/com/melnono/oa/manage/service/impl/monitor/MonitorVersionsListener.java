/*
 * Callback for MonitorVersionsService: success carries the version entity, failure the server
 * message.
 */
package com.melnono.oa.manage.service.impl.monitor;

import com.melnono.oa.manage.entity.entity.MonitorVersionsEntity;

public interface MonitorVersionsListener {

    public void getVersion(MonitorVersionsEntity monitorVersions);

    public void getVersionFailure(String msg);

}
