/*
 * Lists the vehicle choices for a trip. Each constant carries a Chinese display label that getMsg
 * returns.
 */
package com.melnono.oa.ui.home.work.travelscheduleNew;

public enum VehicleEnum {
    PLANE("飞机"),TRAIN("火车"),CAR("汽车"),OTHER("其他");
    private String msg;

    VehicleEnum(String msg) {
        this.msg = msg;
    }

    public String getMsg() {
        return msg;
    }

}
