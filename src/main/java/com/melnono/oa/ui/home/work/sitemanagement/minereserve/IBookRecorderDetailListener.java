/*
 * Booking-detail request callback: success gets the parsed BookDetailBean, failure gets the
 * NetError.
 */
package com.melnono.oa.ui.home.work.sitemanagement.minereserve;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.home.work.sitemanagement.bean.BookDetailBean;

public interface IBookRecorderDetailListener {
    void success(BookDetailBean bookRecorderBean);
    void failure(NetError error);
}
