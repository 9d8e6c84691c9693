/*
 * Three public string fields, lon, lat and id, that callers set before a detail request.
 */
package com.melnono.oa.ui.home.work.monitor.detail.addressdetail;

/**
 * 监控地址详情的请求参数
 */
public class AddressDetailRequest {
    public String lon;
    public String lat;
    public String id;
}
