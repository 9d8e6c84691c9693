/*
 * Exposes native actions to the page's JavaScript. Closing the page and picking images are posted
 * as EventBus events keyed by string, while chat opens RongIM directly.
 */
package com.melnono.oa.ui.home.work.urgelearn

import android.content.Context
import android.webkit.JavascriptInterface
import com.melnono.oa.common.eventbus.EventBusEntity
import com.tencent.smtt.sdk.WebView
import io.rong.imkit.RongIM
import org.greenrobot.eventbus.EventBus

/**
 * java与javascript交互接口
 */

class JavaToJsInterface(mWebView: WebView, private val mContext: Context) {

    /**
     * 关闭页面
     */
    @JavascriptInterface
    fun closePage() {
        // Subscribers must match this exact key; the event carries no payload.
        EventBus.getDefault().post(EventBusEntity("URGE_LEARN_FINISH_ACTIVITY", null))
    }

    /**
     * 调用摄像头或者相册
     */
    @JavascriptInterface
    fun chooseCameraOrAlbum(maxSize: Int) {
        // maxSize is passed unchanged as the event payload.
        EventBus.getDefault().post(EventBusEntity("URGE_LEARN_CHOOSE_CAMERA_OR_ALBUM", maxSize))
    }

    /**
     * rong云调起
     */
    @JavascriptInterface
    fun chooseIM(userId: Int, name: String) {
        // The numeric id is sent to RongIM as a string target id.
        RongIM.getInstance().startPrivateChat(mContext, userId.toString(), name)
    }

}
