/*
 * Receives the approval-count result: a MaterialCountEntity on success, or message text on
 * failure.
 */
package com.melnono.oa.manage.service.impl.material;

import com.melnono.oa.manage.entity.entity.MaterialCountEntity;

public interface IMaterialCountListener {
    void getMaterialCountListSuccess(MaterialCountEntity countEntity);

    void getMaterialCountListFailure(String msg);
}
