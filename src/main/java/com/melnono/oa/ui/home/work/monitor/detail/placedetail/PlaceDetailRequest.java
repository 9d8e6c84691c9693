/*
 * Three public string fields, lon, lat and id, that callers set before a detail request.
 */
package com.melnono.oa.ui.home.work.monitor.detail.placedetail;

/**
 * 监控场所详情的请求参数
 */
public class PlaceDetailRequest {
    public String lon;
    public String lat;
    public String id;
}
