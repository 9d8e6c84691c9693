/*
 * Holds process-wide push options in one instance built when the class loads: whether several
 * messages may show in the status bar, whether push is on, and one held
 * PushForApplicationLiveEntity.
 */
package com.melnono.oa.manage.config;

import com.melnono.oa.ui.eventbus.PushForApplicationLiveEntity;

/**
 * 个推配置 是否在状态栏显示多条 以及是否开启推送
 */

public class PushConfig {
    private static PushConfig pushConfig = new PushConfig();

    private PushConfig() {

    }

    private boolean isMoreMsg = false;

    public boolean isMoreMsg() {
        return isMoreMsg;
    }

    public void setMoreMsg(boolean moreMsg) {
        isMoreMsg = moreMsg;
    }

    public static PushConfig getInstance() {
        return pushConfig;
    }

    /**
     * Push starts enabled and multi-message display starts off until a setter changes them.
     */
    private boolean isUsed = true;

    public boolean isUsed() {
        return isUsed;
    }

    public void setUsed(boolean used) {
        isUsed = used;
    }

    private PushForApplicationLiveEntity pushForApplicationLiveEntity;

    public PushForApplicationLiveEntity getPushForApplicationLiveEntity() {
        return pushForApplicationLiveEntity;
    }

    public void setPushForApplicationLiveEntity(PushForApplicationLiveEntity pushForApplicationLiveEntity) {
        this.pushForApplicationLiveEntity = pushForApplicationLiveEntity;
    }
}
