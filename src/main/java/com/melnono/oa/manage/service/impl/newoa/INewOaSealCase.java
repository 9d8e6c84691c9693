/*
 * Callback delivering a NewOaSealCase on success or a NetError on failure.
 */
package com.melnono.oa.manage.service.impl.newoa;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;

public interface INewOaSealCase {

    void success(NewOaSealCase newOaSealCase);

    void failure(NetError netError);
}
