/*
 * Reports an analytics event whose ID is the current user info serialized to JSON with msg
 * appended; any failure is dropped silently.
 */
package com.melnono.oa.common.umeng;

import com.melnono.oa.manage.bean.BeanManager;
import com.wb.baselib.prase.GsonUtils;

/**
 * 以当前用户信息JSON加上msg作为事件ID上报<br/>
 */
public class UmengTrackWrap {

    public static void onEvent(String msg){
        try {
            UmengTrack.onEvent(GsonUtils.newInstance().GsonToString(BeanManager.getInstance().getUserInfo()) + msg);
        }catch (Exception e){

        }
    }
}
