package com.melnono.oa.ui.home.work.workorder;

/**
 * 描述：压缩回调
 */
public interface CompressListener {
    //执行成功
    void onExecSuccess(String message);

    //执行失败
    void onExecFail(String reason);

    //执行进度
    void onExecProgress(String message);
}
