/*
 * Callback for the version list request: VersionListService passes the parsed entities on success
 * and only the server message on failure.
 */
package com.melnono.oa.manage.service.impl.versionlist;

import com.melnono.oa.manage.entity.entity.VersionListEntity;

import java.util.List;

public interface IVersionListListener {
    void getVersionListSuccess(List<VersionListEntity> versionListEntities);

    void getVersionListFailire(String errorMsg);
}
