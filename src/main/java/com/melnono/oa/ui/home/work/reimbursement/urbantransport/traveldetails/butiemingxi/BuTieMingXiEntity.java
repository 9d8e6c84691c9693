/*
 * A serializable subsidy line with days, type, name, standard and amount; subsidyDetailList can
 * carry a list of the same type.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.butiemingxi;

import java.io.Serializable;
import java.util.List;

public class BuTieMingXiEntity implements Serializable {
    public Double travelDay;
    public int type;       //补贴类型
    public String name;    //补贴名称
    public Double standardAmount;   //补贴标准
    public Double subsidyAmount;    //补贴金额

    public List<BuTieMingXiEntity> subsidyDetailList;
}
