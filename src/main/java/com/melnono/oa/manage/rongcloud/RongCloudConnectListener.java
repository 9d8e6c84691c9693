/*
 * Callbacks for a RongCloud connect attempt: success with the current user id, failure with a
 * message, or a rejected token.
 */
package com.melnono.oa.manage.rongcloud;

/*
 * 功能：融云连接接口回调
 */
public interface RongCloudConnectListener {

    /**
     * @param s 当前用户id
     */
    void success(String s);

    void failure(String errorMsgg);

    void onTokenIncorrect();

}
