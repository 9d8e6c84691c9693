/*
 * Callback for the other emoji requests; success carries the response as JSON text.
 */
package com.melnono.oa.ui.home.im.emoji.getData;

import com.melnono.oa.common.net.NetError;

public interface IObjectRequestListener {
    void requestFailure(NetError error);//请求数据失败

    void requestSuccess(String response);//请求数据成功
}
