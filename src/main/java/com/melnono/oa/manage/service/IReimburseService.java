package com.melnono.oa.manage.service;

import com.melnono.oa.manage.entity.entity.AgentInfoRequest;
import com.melnono.oa.manage.entity.entity.AgentOrderRequest;
import com.melnono.oa.manage.entity.request.ApprovalReimbursementRequest;
import com.melnono.oa.manage.entity.request.BorrowDataRequest;
import com.melnono.oa.manage.entity.request.DelayReimbursementSubmitRequest;
import com.melnono.oa.manage.entity.request.DelayRelatedDelayApplyRequest;
import com.melnono.oa.manage.entity.request.DeleteReceiptRequest;
import com.melnono.oa.manage.entity.request.ExpenseDetailRequest;
import com.melnono.oa.manage.entity.request.ExpenseExcessPicRequest;
import com.melnono.oa.manage.entity.request.IdRequest;
import com.melnono.oa.manage.entity.request.LoanApplyRequest;
import com.melnono.oa.manage.entity.request.LoanDetailRequest;
import com.melnono.oa.manage.entity.request.OpeningBankRequest;
import com.melnono.oa.manage.entity.request.QueryBankRequest;
import com.melnono.oa.manage.entity.request.QueryBranchBankRequest;
import com.melnono.oa.manage.entity.request.QueryClassDataRequest;
import com.melnono.oa.manage.entity.request.QueryDepartmentRequest;
import com.melnono.oa.manage.entity.request.QueryExpenseTypeByIdResquest;
import com.melnono.oa.manage.entity.request.QueryNewOaAppliCodeRequest;
import com.melnono.oa.manage.entity.request.QueryNewOaAppliTypeRequest;
import com.melnono.oa.manage.entity.request.QueryRefundDetailRequest;
import com.melnono.oa.manage.entity.request.QuerySupplierRequest;
import com.melnono.oa.manage.entity.request.QuryCompanyRequest;
import com.melnono.oa.manage.entity.request.RefundApplyRequest;
import com.melnono.oa.manage.entity.request.ReimbursementApplyRequest;
import com.melnono.oa.manage.entity.request.ReimbursementDetailRequest;
import com.melnono.oa.manage.entity.request.ReimbursementListRequest;
import com.melnono.oa.manage.entity.request.RelatedEhrApplyRequest;
import com.melnono.oa.manage.entity.request.RevokeRequest;
import com.melnono.oa.manage.entity.request.UrbanTransportRequest;
import com.melnono.oa.manage.entity.response.AgentInfoDetailResponse;
import com.melnono.oa.manage.entity.response.AgentOrderInfoDetailResponse;
import com.melnono.oa.manage.entity.response.CompanyInfoResponse;
import com.melnono.oa.manage.entity.response.CustomResponse;
import com.melnono.oa.manage.entity.response.DelayPaymentDetailResponse;
import com.melnono.oa.manage.entity.response.DelayReimbursementDetailResponse;
import com.melnono.oa.manage.entity.response.ExpenseDetailResponse;
import com.melnono.oa.manage.entity.response.LoanDetailResponse;
import com.melnono.oa.manage.entity.response.MaterialDetailsResponse;
import com.melnono.oa.manage.entity.response.OpeningBankResponse;
import com.melnono.oa.manage.entity.response.PlaceInfoResponse;
import com.melnono.oa.manage.entity.response.QueryBankResponse;
import com.melnono.oa.manage.entity.response.QueryBranchBankResponse;
import com.melnono.oa.manage.entity.response.QueryBussinessUnitResponse;
import com.melnono.oa.manage.entity.response.QueryByStaffIdResponse;
import com.melnono.oa.manage.entity.response.QueryClassDataResponse;
import com.melnono.oa.manage.entity.response.QueryCountTaskResponse;
import com.melnono.oa.manage.entity.response.QueryDepartmentResponse;
import com.melnono.oa.manage.entity.response.QueryExpenseExcessPicResponse;
import com.melnono.oa.manage.entity.response.QueryExpenseTypeByIdResponse;
import com.melnono.oa.manage.entity.response.QueryLoanUserEntityResponse;
import com.melnono.oa.manage.entity.response.QueryNewOaAppliCodeResponse;
import com.melnono.oa.manage.entity.response.QueryNewOaAppliTypeResponse;
import com.melnono.oa.manage.entity.response.QueryRefundDetailResponse;
import com.melnono.oa.manage.entity.response.QuerySupplierResponse;
import com.melnono.oa.manage.entity.response.QueryUserReimbursementResponse;
import com.melnono.oa.manage.entity.response.QuryCompanyResponse;
import com.melnono.oa.manage.entity.response.RefundDetailsResponse;
import com.melnono.oa.manage.entity.response.ReimbursementDetailResponse;
import com.melnono.oa.manage.entity.response.ReimbursementListResponse;
import com.melnono.oa.manage.entity.response.RelatedTravelApplyResponse;
import com.melnono.oa.manage.entity.response.RevokeResponse;
import com.melnono.oa.manage.entity.response.SubsidyTypeResponse;
import com.melnono.oa.ui.home.work.reimbursement.details.materialapplydetails.MaterialDetailApplyReq;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * description: 报销相关接口
 */
public interface IReimburseService {

    /**
     * 修改岗位信息（是否高级经理 是否培训实习生）
     *
     * @param idRequest
     * @return
     */
    @POST("/expense/isSenior.m")
    Call<PlaceInfoResponse> queryExpenseIsSenior(@Body IdRequest idRequest);

    /**
     * 查询预算单位
     *
     * @return
     */
    @POST("/sys/businessUnit/getAll.m")
    Call<QueryBussinessUnitResponse> queryBussinessUnit();

    /**
     * 查询算费用明细
     *
     * @param expenseDetailRequest
     * @return
     */
    @POST("/sys/expenseTypeDetail/query.m")
    Call<ExpenseDetailResponse> queryExpenseDetail(@Body ExpenseDetailRequest expenseDetailRequest);

    /**
     * 报销订单信息
     *
     * @param agentOrderRequest
     * @return
     */
    @POST("/expense/queryOrderInfoByOrderIds.m")
    Call<AgentOrderInfoDetailResponse> queryOrderInfoByOrderIds(@Body AgentOrderRequest agentOrderRequest);

    /**
     * 中介中心补贴信息
     *
     * @param agentInfoRequest
     * @return
     */
    @POST("/expense/queryAgentInfo.m")
    Call<AgentInfoDetailResponse> queryAgentInfo(@Body AgentInfoRequest agentInfoRequest);


    /**
     * 销售中心补贴类型
     *
     * @return
     */
    @POST("/expense/getSubsidyType.m")
    Call<SubsidyTypeResponse> getSubsidyType();

    /**
     * 查询课程集合接口
     *
     * @param queryClassDataRequest
     * @return
     */
    @POST("/expense/teacherClass.m")
    Call<QueryClassDataResponse> queryClassData(@Body QueryClassDataRequest queryClassDataRequest);

    /**
     * 供应商
     *
     * @return
     */
    @POST("/sys/supplier/query.m")
    Call<QuerySupplierResponse> querySupplier(@Body QuerySupplierRequest querySupplierRequest);

    /**
     * 获取一级公司信息
     *
     * @param quryCompanyRequest
     * @return
     */
    @POST("/common/getFirstLevelBudgetUnit.m")
    Call<QuryCompanyResponse> getFirstLevelBudgetUnit(@Body QuryCompanyRequest quryCompanyRequest);

    /**
     * 获取二级公司信息
     *
     * @param quryCompanyRequest
     * @return
     */
    @POST("/common/getSecondLevelBudgetUnit.m")
    Call<QuryCompanyResponse> getSecondLevelBudgetUnit(@Body QuryCompanyRequest quryCompanyRequest);


    /**
     * 我的申请
     *
     * @param reimbursementListRequest
     * @return
     */
    @POST("/wfl/query/submittedList.m")
    Call<ReimbursementListResponse> queryReimbursementList(@Body ReimbursementListRequest reimbursementListRequest);

    /**
     * 拟创建多条件
     *
     * @param reimbursementListRequest
     * @return
     */
    @POST("/wfl/query/multiConditionList.m")
    Call<ReimbursementListResponse> newQueryReimbursementList(@Body ReimbursementListRequest reimbursementListRequest);

    /**
     * 报销明细
     *
     * @param reimbursementDetailRequest
     * @return
     */
    @POST("/expense/queryWorkflow.m")
    Call<ReimbursementDetailResponse> queryReimbursementDetail(@Body ReimbursementDetailRequest reimbursementDetailRequest);

    /**
     * 请款明细
     *
     * @param reimbursementDetailRequest
     * @return
     */
    @POST("/applymoney/queryWorkflow.m")
    Call<ReimbursementDetailResponse> queryRequestFundsDetail(@Body ReimbursementDetailRequest reimbursementDetailRequest);

    /**
     * 结算明细
     *
     * @param reimbursementDetailRequest
     * @return
     */
    @POST("/settleaccount/queryWorkflow.m")
    Call<ReimbursementDetailResponse> querySettlementDetail(@Body ReimbursementDetailRequest reimbursementDetailRequest);

    /**
     * 供应商明细
     *
     * @param reimbursementDetailRequest
     * @return
     */
    @POST("/sys/supplier/queryWorkflow.m")
    Call<ReimbursementDetailResponse> querySupplierDetail(@Body ReimbursementDetailRequest reimbursementDetailRequest);

    /**
     * 借款明细
     *
     * @param loanDetailRequest
     * @return
     */
    @POST("/loan/queryWorkflow.m")
    Call<LoanDetailResponse> queryLoanDetail(@Body LoanDetailRequest loanDetailRequest);

    /**
     * 跨部门明细
     *
     * @param reimbursementDetailRequest
     * @return
     */
    @POST("/straddle/queryWorkflow.m")
    Call<ReimbursementDetailResponse> queryWorkflowDetail(@Body ReimbursementDetailRequest reimbursementDetailRequest);


    /**
     * 滞纳金明细
     *
     * @param reimbursementDetailRequest
     * @return
     */
    @POST("/delay/queryWorkflow.m")
    Call<DelayReimbursementDetailResponse> delayReimbursementDetail(@Body ReimbursementDetailRequest reimbursementDetailRequest);

    /**
     * 延期付款明细
     *
     * @param reimbursementDetailRequest
     * @return
     */
    @POST("/deplayPayment/queryWorkflow.m")
    Call<DelayPaymentDetailResponse> delayPaymentDetail(@Body ReimbursementDetailRequest reimbursementDetailRequest);

    /**
     * 退款
     *
     * @param queryRefundDetailRequest
     * @return
     */
    @POST("/payment/queryWorkflow.m")
    Call<QueryRefundDetailResponse> queryRefundDetail(@Body QueryRefundDetailRequest queryRefundDetailRequest);


    /**
     * 审核通过，驳回
     *
     * @param approvalReimbursementRequest
     * @return
     */
    @POST("/wfl/approve/single.m")
    Call<CustomResponse> approveSingle(@Body ApprovalReimbursementRequest approvalReimbursementRequest);

    /**
     * 撤销审批中的流程
     *
     * @param revokeRequest
     * @return
     */
    @POST("/wfl/recall/processInstance.m")
    Call<RevokeResponse> queryRevoke(@Body RevokeRequest revokeRequest);

    /**
     * 删除报销
     *
     * @param deleteReceiptRequest
     * @return
     */
    @POST("/wfl/delete.m")
    Call<CustomResponse> deleteReceiptById(@Body DeleteReceiptRequest deleteReceiptRequest);

    /**
     * 银行名称
     *
     * @param queryBankRequest
     * @return
     */
    @POST("/common/bankName.m")
    Call<QueryBankResponse> queryBank(@Body QueryBankRequest queryBankRequest);

    /**
     * 查询个人收款账号
     *
     * @return
     */
    @POST("/user/bankInfo.m")
    Call<QueryUserReimbursementResponse> queryUserReimbursement();


    /**
     * 支行信息
     *
     * @param queryBranchBankRequest
     * @return
     */
    @POST("/common/getBranchBank.m")
    Call<QueryBranchBankResponse> queryBranchBank(@Body QueryBranchBankRequest queryBranchBankRequest);

    /**
     * 省市
     *
     * @param openingBankRequest
     * @return
     */
    @POST("/common/area/getAllCity.m")
    Call<OpeningBankResponse> queryProvinceData(@Body OpeningBankRequest openingBankRequest);

    /**
     * 申请公司
     *
     * @return
     */
    @POST("/sys/company/query/currentUser.m")
    Call<CompanyInfoResponse> queryCompanyInfo();

    /**
     * 申请公司
     *
     * @return
     */
    @POST("/sys/company/query/currentUserNew.m")
    Call<CompanyInfoResponse> queryCompanyInfoNew(@Body LoanDetailRequest loanDetailRequest);


    /**
     * 公司
     *
     * @return
     */
    @POST("/sys/company/query.m")
    Call<QuryCompanyResponse> queryCompany(@Body QuryCompanyRequest quryCompanyRequest);


    /**
     * 部门
     *
     * @param queryDepartmentRequest
     * @return
     */
    @POST("/sys/department/query.m")
    Call<QueryDepartmentResponse> queryDepartment(@Body QueryDepartmentRequest queryDepartmentRequest);


    /**
     * 报销申请提交
     *
     * @param reimbursementApplyRequest
     * @return
     */
    @POST("/expense/submitTeacherTravel.m")
    Call<CustomResponse> reimbursementApply(@Body ReimbursementApplyRequest reimbursementApplyRequest);

    /**
     * 退款申请提交
     *
     * @param refundApplyRequest
     * @return
     */
    @POST("/payment/submit.m")
    Call<CustomResponse> refundSubmit(@Body RefundApplyRequest refundApplyRequest);

    /**
     * 借款申请提交
     *
     * @param loanApplyRequest
     * @return
     */
    @POST("/loan/submit.m")
    Call<CustomResponse> loanSubmit(@Body LoanApplyRequest loanApplyRequest);


    /**
     * 滞纳金申请提交
     *
     * @param delayReimbursementSubmitRequest
     * @return
     */
    @POST("/delay/submit.m")
    Call<CustomResponse> delayReimbursementSubmit(@Body DelayReimbursementSubmitRequest delayReimbursementSubmitRequest);

    /**
     * 关联的历史单据--市内交通费报销申请提交
     *
     * @return
     */
    @POST("/expense/relatedTravelApply.m")
    Call<RelatedTravelApplyResponse> relatedTravel();

    /**
     * 关联的历史单据--加班申请
     *
     * @return
     */
    @POST("/expense/relatedOverTimeApply.m")
    Call<RelatedTravelApplyResponse> relatedOverTime();


    /**
     * 费用申请未完成的EHR考勤异常
     * 调休
     * 出差
     * 加班
     *
     * @param relatedEhrApplyRequest
     * @return
     */
    @POST("/expense/relatedEhrApply.m")
    Call<RelatedTravelApplyResponse> relatedEhrApply(@Body RelatedEhrApplyRequest relatedEhrApplyRequest);

    /**
     * 滞纳金费用申请未完成的EHR考勤异常
     *
     * @param delayRelatedDelayApplyRequest
     * @return
     */
    @POST("/delay/relatedDelayApply.m")
    Call<RelatedTravelApplyResponse> delayRelatedDelayApply(@Body DelayRelatedDelayApplyRequest delayRelatedDelayApplyRequest);


    /**
     * 市内交通费报销申请提交
     *
     * @param urbanTransportRequest
     * @return
     */
    @POST("/expense/submitLocalTransport.m")
    Call<CustomResponse> submitPersonalReimbursementForTraffic(@Body UrbanTransportRequest urbanTransportRequest);

    /**
     * 个人年休假报销异地出差申请提交
     *
     * @param urbanTransportRequest
     * @return
     */
    @POST("/expense/submitStaffTravel.m")
    Call<CustomResponse> submitPersonalReimbursementForTravel(@Body UrbanTransportRequest urbanTransportRequest);

    /**
     * 报销明细--超标图片
     *
     * @param expenseExcessPicRequest
     * @return
     */
    @POST("/expense/getExpenseExcessPic.m")
    Call<QueryExpenseExcessPicResponse> queryExpenseExcessPic(@Body ExpenseExcessPicRequest expenseExcessPicRequest);


    /**
     * 根据申请单号department
     *
     * @param queryByStaffIdRequest
     * @return
     */
    @POST("/common/expUserInfo/currentUser/queryByStaffId.m")
    Call<QueryByStaffIdResponse> queryByStaffId(@Body LoanDetailRequest queryByStaffIdRequest);

    /**
     * 借款单查询转账信息(所有)
     */
    @POST("/loan/queryWithPayment/currentUser.m")
    Call<QueryLoanUserEntityResponse> queryLoanUserInfo();


    /**
     * 借款单查询转账信息(申请单号)
     */
    @POST("/loan/queryWithPayment/loanCurrentUser.m")
    Call<QueryLoanUserEntityResponse> queryLoanUserInfo(@Body BorrowDataRequest borrowDataRequest);

    /**
     * 借款单的款项明细（还款、核销时按款项选择金额）
     */
    @POST("/loan/queryRefundDetails.m")
    Call<RefundDetailsResponse> queryRefundDetails(@Body LoanDetailRequest loanDetailRequest);

    /**
     * 查询费用发票类型
     * selectNewOaAppliType
     */
    @POST("/expense/selectNewOaAppliType.m")
    Call<QueryNewOaAppliTypeResponse> queryNewOaAppliType(@Body QueryNewOaAppliTypeRequest queryNewOaAppliTypeRequest);


    /**
     * 查询类型id 查询明细
     * expenseTypeById
     */
    @POST("/sys/expenseType/query.m")
    Call<QueryExpenseTypeByIdResponse> queryExpenseTypeById(@Body QueryExpenseTypeByIdResquest queryExpenseTypeByIdResquest);

    /**
     * 详情接口
     */
    @POST("/expense/queryDetailByExpCode.m")
    Call<MaterialDetailsResponse> queryMaterialDetailsResponse(@Body MaterialDetailApplyReq queryExpenseTypeByIdResquest);

    /**
     * 现在OA编号
     * queryNewOAApply
     */
    @POST("/expense/relatedNewOAApply.m")
    Call<QueryNewOaAppliCodeResponse> relatedNewOAApply(@Body QueryNewOaAppliCodeRequest queryNewOaAppliCodeRequest);


    /**
     * 查询撤回数量
     */
    @POST("/wfl/countTask.m")
    Call<QueryCountTaskResponse> queryCountTask();

}
