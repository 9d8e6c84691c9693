/*
 * Location snapshot whose values are set once in the constructor and only read afterwards.
 * toString prints all three on one line, for example MonitorLocationEntity{lon='121.4',
 * lat='31.2', province='…'}.
 */
package com.melnono.oa.manage.entity.entity;

import java.io.Serializable;

/**
 * 监控首页的定位：经度、纬度、省份
 */
public class MonitorLocationEntity implements Serializable {

    private String lon;
    private String lat;
    private String province;

    /**
     * The argument order is lon, lat, province. All three are strings, so swapping the first two
     * still compiles.
     */
    public MonitorLocationEntity(String lon, String lat, String province) {
        this.lon = lon;
        this.lat = lat;
        this.province = province;
    }

    public String getLon() {
        return lon;
    }

    public String getLat() {
        return lat;
    }

    public String getProvince() {
        return province;
    }

    @Override
    public String toString() {
        return "MonitorLocationEntity{lon='" + lon + "', lat='" + lat + "', province='" + province + "'}";
    }
}
