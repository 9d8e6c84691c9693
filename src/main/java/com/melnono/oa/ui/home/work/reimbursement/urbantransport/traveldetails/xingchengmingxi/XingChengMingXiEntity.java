/*
 * A serializable trip leg: leave and arrive dates as Long values, the two places, the transport
 * tool and the fare, with travelDetailList to carry a list of legs.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.xingchengmingxi;

import java.io.Serializable;
import java.util.List;

public class XingChengMingXiEntity implements Serializable {
    public Long leaveDate;          //出发日期
    public String leavePlace;       //出发地点
    public Long arriveDate;         //抵达日期
    public String arrivePlace;      //抵达地点
    public String transportTool;    //交通工具
    public Double transportAmount;  //交通费

    public List<XingChengMingXiEntity> travelDetailList;
}
