/*
 * Callback for the theme-list request, receiving either the typed group response or the network
 * error.
 */
package com.melnono.oa.ui.home.im.emoji.getData;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.home.im.emoji.response.EmojiGroupResponse;

public interface IEmojiListRequestListener {
    void requestFailure(NetError error);//请求数据失败

    void requestSuccess(EmojiGroupResponse response);//请求数据成功
}
