/*
 * A serializable lodging line with days, standard and amount; stayDetailList can carry a list of
 * the same type.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.zhusumingxi;

import java.io.Serializable;
import java.util.List;

public class ZhuSuMingXiEntity implements Serializable {
    public Double stayDay;          //住宿天数
    public Double standardAmount;   //住宿标准
    public Double stayAmount;       //住宿金额

    public List<ZhuSuMingXiEntity> stayDetailList;
}
