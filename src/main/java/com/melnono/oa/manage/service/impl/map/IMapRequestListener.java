package com.melnono.oa.manage.service.impl.map;

import com.melnono.oa.common.net.NetError;

/**
 * 地图数据请求的监听事件
 **/
public interface IMapRequestListener {
    /**
     * 请求成功的操作
     */
    void requestSuccess(Object data);

    /**
     * 请求失败的操作
     */
    void requestFailure(NetError error);
    
}
