/*
 * Callback pair reporting whether an approval action succeeded or failed.
 */
package com.melnono.oa.ui.home.work.approvemsg.item;

public interface IApplyForAtOnceListener {
    //进行通过申请操作
    void success();
    void failure();
}
