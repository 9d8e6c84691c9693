/*
 * Booking-record list request callback: success gets the parsed BookRecorderBean, failure gets the
 * NetError.
 */
package com.melnono.oa.ui.home.work.sitemanagement.minereserve;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.home.work.sitemanagement.bean.BookRecorderBean;

public interface IBookRecorderListener {
    void success(BookRecorderBean bookRecorderBean);
    void failure(NetError error);
}
