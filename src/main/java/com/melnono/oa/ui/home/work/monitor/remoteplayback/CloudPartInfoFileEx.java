/*
 * Pairs one recording segment with the hour label it is grouped under. SectionListAdapter starts a
 * new header whenever consecutive labels differ, so rows must arrive ordered by hour.
 */
package com.melnono.oa.ui.home.work.monitor.remoteplayback;

import com.videogo.openapi.bean.resp.CloudPartInfoFile;

/**
 * 回放列表的一行：一段录像，以及它所属的小时分组（如 "10:00"）
 */
public class CloudPartInfoFileEx {
    private final String headHour;
    private final CloudPartInfoFile file;

    public CloudPartInfoFileEx(String headHour, CloudPartInfoFile file) {
        this.headHour = headHour;
        this.file = file;
    }

    public String getHeadHour() {
        return headHour;
    }

    public CloudPartInfoFile getFile() {
        return file;
    }
}
