/*
 * Latest-news callback; unlike the newoa callbacks, failure gets only a message string.
 */
package com.melnono.oa.manage.service.impl.obtainsystemuserinfo;

import com.melnono.oa.manage.entity.entity.LatestNewsEntity;

public interface ObtainLatestNewsListener {
    void success(LatestNewsEntity latestNewsEntity);

    void failure(String tip);
}
