/*
 * Names four transport choices, each carrying the Chinese label that getMsg returns.
 */
package com.melnono.oa.ui.home.work.travelschedule;

public enum VehicleEnum {
    PLANE("飞机"),
    TRAIN("火车"),
    CAR("汽车"),
    OTHER("其他");

    VehicleEnum(String vehicleName){
        this.msg = vehicleName;
    }

    private String msg;

    public String getMsg(){
        return this.msg;
    }
}
