/*
 * Immutable progress sample sent by BGAUpgradeUtil after each buffer is written; total is the
 * response content length, -1 when the server gives none.
 */
package com.melnono.oa.manage.utils.downloadapk.manager.update;

/**
 * 安装包下载进度（字节）
 */
public class BGADownloadProgressEvent {

    private final long progress;
    private final long total;

    public BGADownloadProgressEvent(long progress, long total) {
        this.progress = progress;
        this.total = total;
    }

    public long getProgress() {
        return progress;
    }

    public long getTotal() {
        return total;
    }
}
