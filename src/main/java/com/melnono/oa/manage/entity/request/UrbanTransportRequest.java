/*
 * Holds the body of a city transport or related expense receipt: type and ID, expense detail
 * lines, over-limit records, attachments, payees, linked application and delay IDs, loan
 * write-offs, invoices, trip, stay and subsidy details, results, year splits and the pass
 * decision. Gson writes each field under its @SerializedName key, so Java names such as
 * expenseCollectionEntities can change without touching the JSON.
 */
package com.melnono.oa.manage.entity.request;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseRequest;
import com.melnono.oa.manage.entity.entity.AcctachForUrbanTransportEntity;
import com.melnono.oa.manage.entity.entity.ExpenseCollectionEntity;
import com.melnono.oa.manage.entity.entity.ExpenseDetailForUrbanTransportEntity;
import com.melnono.oa.manage.entity.entity.ExpenseDivideListEntity;
import com.melnono.oa.manage.entity.entity.ExpenseInvoiceListEntity;
import com.melnono.oa.manage.entity.entity.ExpenseLoanWriteOffsEntity;
import com.melnono.oa.manage.entity.entity.ExpenseOverForUrbanTransportEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.overexpense.OverExpenseUiLogicEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.butiemingxi.BuTieMingXiEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.xingchengmingxi.XingChengMingXiEntity;
import com.melnono.oa.ui.home.work.reimbursement.urbantransport.traveldetails.zhusumingxi.ZhuSuMingXiEntity;

import java.util.List;

public class UrbanTransportRequest extends BaseRequest {
    //差旅费：0，培训费：1；城市交通补贴2
    @SerializedName("expenseTypeId")
    public int expenseTypeId;
    //id
    @SerializedName("id")
    public Long id;
    //单据类型（0：差旅，1：培训）
    @SerializedName("receiptEditType")
    public int receiptEditType;
    @SerializedName("expenseDetails")
    public List<ExpenseDetailForUrbanTransportEntity> expenseDetailForUrbanTransportEntityList;

    @SerializedName("expenseExcessList")
    public List<ExpenseOverForUrbanTransportEntity> expenseOverForUrbanTransportEntityList;
    /**
     * attachmentList and achievementList use the same entity type, so one attachment shape serves
     * both the attachment list and the results list.
     */
    @SerializedName("attachmentList")
    public List<AcctachForUrbanTransportEntity> acctachForUrbanTransportEntityList;
    @SerializedName("expenseCollections")
    public List<ExpenseCollectionEntity> expenseCollectionEntities;
    @SerializedName("applyIdList")
    public List<Long> applyIdList;
    @SerializedName("comment")
    public String comment;
    /**
     * The ID lists go out exactly as given: an empty list is written as [], while a null list is
     * left out.
     */
    @SerializedName("delayIdList")
    public List<Long> delayIdList;
    //本次报销 就传-1
    @SerializedName("newOaApplyIdList")
    public List<Long> newOaApplyIdList;
    //扣款详情集合
    @SerializedName("expenseLoanWriteOffs")
    public List<ExpenseLoanWriteOffsEntity> expenseLoanWriteOffsEntityList;
    @SerializedName("expenseInvoiceList")
    public List<ExpenseInvoiceListEntity> expenseInvoiceListEntityList;
    /**
     * The trip, stay and subsidy lists use entities from the UI layer directly, so changing those
     * classes changes this JSON body.
     */
    @SerializedName("travelDetailList")
    public List<XingChengMingXiEntity> travelDetailList;
    @SerializedName("stayDetailList")
    public List<ZhuSuMingXiEntity> stayDetailList;
    @SerializedName("subsidyDetailList")
    public List<BuTieMingXiEntity> subsidyDetailList;
    //成果清单
    @SerializedName("achievementList")
    public List<AcctachForUrbanTransportEntity> achievementList;
    //涉及年度
    @SerializedName("expenseDivideList")
    public List<ExpenseDivideListEntity> expenseDivideListEntities;
    @SerializedName("selectCompanyId")
    public Long selectCompanyId;
    @SerializedName("selectSecondUnitId")
    public Long selectSecondUnitId;
    /**
     * isPass is boxed, so leaving it null omits the key, unlike the int fields above, which are
     * always written.
     */
    @SerializedName("isPass")
    public Integer isPass;
    @SerializedName("passDetailList")
    public List<OverExpenseUiLogicEntity> passDetailList;

}
