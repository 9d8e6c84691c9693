/*
 * Exposes to windows the live room, an event subject per EventKey, and the lists and values stored
 * under those keys.
 */
package com.baijiayun.groupclassui.global;

import com.baijiayun.livecore.context.LiveRoom;

import java.util.List;

import io.reactivex.subjects.Subject;

/**
 * 教室页面提供给各窗口的公共入口：当前教室，以及按 EventKey 分的事件通道和存放的数据。
 * 由教室所在的 Activity 实现。
 */
public interface IRouter {

    LiveRoom getLiveRoom();

    /** 这个键的事件通道；窗口发 false 表示请求关闭自己 */
    Subject<Object> getSubjectByKey(EventKey key);

    /** 这个键下存放的列表 */
    <T> List<T> getListByKey(EventKey key, Class<T> clazz);

    /** 存放这个键的数据 */
    void setObjectByKey(EventKey key, Object value);
}
