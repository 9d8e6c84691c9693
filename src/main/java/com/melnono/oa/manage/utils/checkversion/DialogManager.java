/*
 * Holds process-wide flags in one enum instance: whether an update dialog is showing, and whether
 * a download has reported a result, which the update services read to suppress update dialogs.
 */
package com.melnono.oa.manage.utils.checkversion;

public enum DialogManager {

    INSTANCE;

    private boolean mDialogShowing = false;  //弹窗是否展示
    private boolean mDownloadSuccess = false; //下载有结果后拦截更新框的弹出

    /**
     * 设置弹窗显示状态
     */
    public void setDialogShowing(boolean isShowing) {
        mDialogShowing = isShowing;
    }

    /**
     * 获取弹窗显示状态
     */
    public boolean isDialogShowingDialog() {
        return mDialogShowing;
    }

    /**
     * 设置下载apk状态 true 下载成功或者下载失败 false 下载没有反馈结果
     */
    public void setDownloadSuccess(boolean downloadSuccess) {
        mDownloadSuccess = downloadSuccess;
    }

    /**
     * Returns true once any download outcome, success or failure, has been recorded.
     */
    public boolean getDownloadSuccess() {
        return mDownloadSuccess;
    }

}
