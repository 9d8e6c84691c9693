package com.melnono.oa.ui.home.work.monitor.remoteplayback;

import com.videogo.openapi.bean.resp.CloudPartInfoFile;

import java.util.List;

/**
 * 查询某天录像列表的结果回调（都在主线程）
 */
public interface QueryPlayBackListTaskCallback {
    /** 查询设备录像出错 */
    void queryLocalException();

    /** 查到云存储录像 */
    void queryCloudSucess(List<CloudPartInfoFileEx> cloudPartInfoFileEx, int queryMLocalStatus, List<CloudPartInfoFile> cloudPartInfoFile);

    /** 只查设备录像且无数据 */
    void queryOnlyLocalNoData();

    /** 查到设备录像；position 为默认播放的录像序号 */
    void queryLocalSucess(List<CloudPartInfoFileEx> cloudPartInfoFileEx, int position, List<CloudPartInfoFile> cloudPartInfoFile);

    /** 设备上没有这天的录像 */
    void queryLocalNoData();

    /** 只有设备录像 */
    void queryOnlyHasLocalFile();

    /** 查询出错 */
    void queryException();

    /** 这天没有任何录像 */
    void queryHasNoData();

    /** 查询结束 */
    void queryTaskOver(int type, int status, int defaultResId, String msg);
}
