/*
 * Declares a Retrofit client for an office-approval backend: each abstract method binds one POST
 * path to a request body type and to the class the reply is converted into, and Retrofit.create
 * turns the interface into working calls. Many form families repeat one set of endpoints: a first
 * submission (submit, start, submitOfZeroDraft and similar), an optional resubmission, a detail
 * read, and an opWork or operate call. Those generic forms send NewOaCommon01ApplyRequest and read
 * Common01Response, and their cancel bindings switch to NewOaReplaceInvoiceApply and
 * NewOaReplaceInvoiceDataResponse, with cancelLittleClassOpen as the one exception. Older seal,
 * subsidy, engraving, post and weekly flows keep their own request and response classes. The
 * interface holds no state, and each method returns an unexecuted Call that sends nothing until
 * execute or enqueue is invoked and that can run only once, so a retry needs clone().
 */
package com.melnono.oa.manage.service;

import com.melnono.oa.manage.entity.entity.newoa.ApplyOrderInfo;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerCancelSubsidyReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyCancelApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaFirstLevelDepartmentReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaOfficialBusinessCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaPersonalUseSealCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaTakeOutStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.SelfProvidedPcCancelSubsidyApplyReq;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.request.ApprovalProxyAddRequestForNewOa;
import com.melnono.oa.manage.entity.request.ApprovalProxyListRequest;
import com.melnono.oa.manage.entity.request.ApprovalProxyModifyRequest;
import com.melnono.oa.manage.entity.request.IdRequest;
import com.melnono.oa.manage.entity.request.NewOaComputerSubsidyApplyRequest;
import com.melnono.oa.manage.entity.request.SubordinateRequest;
import com.melnono.oa.manage.entity.response.ApprovalProxyListResponseForNewEhr;
import com.melnono.oa.manage.entity.response.ApprovalProxyTypeRespense;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.ApproveNewOaCountResponse;
import com.melnono.oa.manage.entity.response.ApproveNewOaFirstLevelDepartmentResponse;
import com.melnono.oa.manage.entity.response.ApproveNewOaPersonalUseSealInitDataResponse;
import com.melnono.oa.manage.entity.response.ApproveShuangShiSheBeiDetailsResponse;
import com.melnono.oa.manage.entity.response.ApproveShuangShiSheBeiResponse;
import com.melnono.oa.manage.entity.response.CtripLoginResponse;
import com.melnono.oa.manage.entity.response.CustomResponse;
import com.melnono.oa.manage.entity.response.KeyValueResponse;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaComputerCancelSubsidyApplyDetailsResponse;
import com.melnono.oa.manage.entity.response.NewOaComputerCancelSubsidyApplyInitDataResponse;
import com.melnono.oa.manage.entity.response.NewOaComputerSubsidyApplyDetailsResponse;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;
import com.melnono.oa.manage.entity.response.NewOaFormInfoResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDetailsResponse;
import com.melnono.oa.manage.entity.response.NewOaSingleStampDetailsResponse;
import com.melnono.oa.manage.entity.response.NewOaTakeOutStampResponse;
import com.melnono.oa.manage.entity.response.NewOaUserInfoResponse;
import com.melnono.oa.manage.entity.response.RelatedOrderDataResponse;
import com.melnono.oa.manage.entity.response.SelfProvidedPcCancelSubsidiesApplyFormResponse;
import com.melnono.oa.manage.entity.response.SelfProvidedPcCancelSubsidiesApplyReSubmitResponse;
import com.melnono.oa.manage.entity.response.StaffListResponse;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNo1ReApply;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoDataArrayResponse;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoDataCommentResponse;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoDataObjectResponse;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoDataPostDetailResponse;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoReApply;
import com.melnono.oa.ui.home.logDemand.services.LogExportApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristApply;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataArrayResponse;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataNumberResponse;
import com.melnono.oa.ui.home.logDemand.services.LogFristDataObjectResponse;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.HomePageAdResponse;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataResponse;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectResponse;
import com.melnono.oa.ui.home.work.approvemsg.newoa.fenXiaoZiZhiBanLi.HasBpRoleResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit reads the annotations method by method, so two methods with the same name but different
 * parameter types are separate endpoints. Likewise, two methods on one path are separate bindings.
 * The base URL, the HTTP client and the body and reply converters all come from the Retrofit
 * instance that creates this interface, not from the interface itself.
 */
public interface INEWOAService {

    /**
     * 获取携程登录票据
     */
    @POST("/ctrip/ticket.m")
    Call<CtripLoginResponse> getCtripTicket();


    /**
     * 根据key查询枚举配置
     * @param requestBody
     * @return
     */
    @POST("/tEnumInfo/queryListByKey.m")
    Call<KeyValueResponse> queryListByKey(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Has no parameter, so the request carries nothing from the caller. The reply is converted
     * into HomePageAdResponse by the converter of the Retrofit instance.
     */
    @POST("/openScreenAdvertising/listm.m")
    Call<HomePageAdResponse> openScreenAdvertising();
    /**
     * 校区管理
     */
    @POST("/schoolAdministrationV2/start.m")
    Call<Common01Response> commitSchoolAdministrationV2(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Detail read for the form that commitSchoolAdministrationV2 submits. Both use the same
     * request and response classes, so the method chosen is the only thing that selects the start
     * path or the detail path.
     */
    @POST("/schoolAdministrationV2/detail.m")
    Call<Common01Response> schoolAdministrationV2Datails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * First submission for productIncrement goes to start.m, while other families use submit.m or
     * submitOfZeroDraft.m. Paths follow no shared rule and must be kept per form.
     */
    @POST("/productIncrement/start.m")
    Call<Common01Response> commitProductIncrement(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Reads a productIncrement form back through detail.m. It shares NewOaCommon01ApplyRequest
     * with commitProductIncrement, so a field added to that class for one call is also sent by the
     * other.
     */
    @POST("/productIncrement/detail.m")
    Call<Common01Response> productIncrementDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 总部赛务费用申请
     */
    @POST("/zongzuojobExpenses/submit.m")
    Call<Common01Response> commitZongzuojobExpenses(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * This family pairs submit.m with getDetail.m, whereas others pair start.m with detail.m. Copy
     * the path from the existing pair of the same family, not by analogy with a neighbour.
     */
    @POST("/zongzuojobExpenses/getDetail.m")
    Call<Common01Response> zongzuojobExpensesDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     *    山东优惠政策审批
     * */
    @POST("/shandongPreferential/submitOfZeroDraft.m")
    Call<Common01Response> commitShandongPreferential(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Resubmission path for shandongPreferential, separate from submitOfZeroDraft.m, which the
     * first submission uses.
     */
    @POST("/shandongPreferential/reSubmit.m")
    Call<Common01Response> reCommitShandongPreferential(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * The cancel binding posts to opWork.m with NewOaReplaceInvoiceApply and parses
     * NewOaReplaceInvoiceDataResponse. The other three shandongPreferential calls use the common
     * request and response classes.
     */
    @POST("/shandongPreferential/opWork.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelShandongPreferential(@Body NewOaReplaceInvoiceApply requestBody);
    /**
     * Detail read for shandongPreferential through getDetail.m, with the common request and
     * response classes.
     */
    @POST("/shandongPreferential/getDetail.m")
    Call<Common01Response> shandongPreferentialDatails(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * 特权电话申请
     * @param
     * @return
     */
    @POST("/tqCallDevice/start.m")
    Call<Common01Response> commitTqCallDevice(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Detail read for tqCallDevice. This family uses detail.m rather than getDetail.m.
     */
    @POST("/tqCallDevice/detail.m")
    Call<Common01Response> tqCallDeviceDatails(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Shares operate.m with cancelTqCallDevice below. This binding writes
     * NewOaCommon01ApplyRequest and reads Common01Response.
     */
    @POST("/tqCallDevice/operate.m")
    Call<Common01Response> operateTqCallDevice(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Same operate.m path as operateTqCallDevice, but the body is written from
     * NewOaReplaceInvoiceApply and the reply parsed as NewOaReplaceInvoiceDataResponse. Moving the
     * path means editing both bindings.
     */
    @POST("/tqCallDevice/operate.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelTqCallDevice(@Body NewOaReplaceInvoiceApply requestBody);

    /**
     * 领用用章申请
     * @param requestBody
     * @return
     */
    @POST ("/sealTakeawayApplyV2/submit.m")
    Call<Common01Response> commitSealTakeawayApplyV2(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Detail read for sealTakeawayApplyV2 with the common types. The unversioned sealTakeawayApply
     * calls further down use the NewOaTakeOutStamp request and response classes instead.
     */
    @POST ("/sealTakeawayApplyV2/getDetail.m")
    Call<Common01Response> sealTakeawayApplyV2Datails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 支援外教发展管理申请
     * @param requestBody
     * @return
     */
    @POST ("/employeeAssignmentTrain/submitOfZeroDraft.m")
    Call<Common01Response> commitEmployeeAssignmentTrain(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Resubmission for employeeAssignmentTrain. The cancel binding for this family,
     * cancelEmployeeAssignmentTrain, is declared much later in the interface.
     */
    @POST ("/employeeAssignmentTrain/reSubmit.m")
    Call<Common01Response> reCommitEmployeeAssignmentTrain(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Detail read for employeeAssignmentTrain through getDetail.m.
     */
    @POST ("/employeeAssignmentTrain/getDetail.m")
    Call<Common01Response> employeeAssignmentTrainDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 激活开单设备
     * @param requestBody
     * @return
     */
    @POST ("dtOpenEquipment/submitOfZeroDraft.m")
    Call<Common01Response> commitDtOpenEquipment(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Reads the activation-device form through "getDetail.m".
     */
    @POST ("/dtOpenEquipment/getDetail.m")
    Call<Common01Response> dtOpenEquipmentDatails(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Resubmission for dtOpenEquipment; only the first submission of this family goes to
     * submitOfZeroDraft.m.
     */
    @POST ("/dtOpenEquipment/reSubmit.m")
    Call<Common01Response> reCommitDtOpenEquipment(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Cancel binding for dtOpenEquipment on opWork.m, using the invoice-replacement request and
     * reply classes rather than the common ones.
     */
    @POST ("/dtOpenEquipment/opWork.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelDtOpenEquipment(@Body NewOaReplaceInvoiceApply requestBody);

    /**
     * 激活开单设备V2
     * @return   提交
     */
    @POST ("/dtOpenEquipmentV2/submit.m ")
    Call<Common01Response> commitDtOpenEquipmentV2(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 激活开单设备详情V2
     * @param requestBody
     * @return
     */
    @POST ("/dtOpenEquipmentV2/getDetail.m")
    Call<Common01Response> dtOpenEquipmentV2DtDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 激活开单设备取消V2
     */
    @POST ("/dtOpenEquipmentV2/opWork.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelDtOpenEquipmentV2(@Body NewOaReplaceInvoiceApply requestBody);

    /**
     * 二级域名申请
     * @param requestBody
     * @return
     */
    @POST ("/secondDomain/start.m")
    Call<Common01Response> commitSecondDomain(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * operate.m for secondDomain is bound only once here, with the common request and response
     * classes.
     */
    @POST ("/secondDomain/operate.m")
    Call<Common01Response> operateSecondDomain(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 预付费用
     */
    @POST ("/costInAdvance/submitOfZeroDraft.m")
    Call<Common01Response> commitCostInAdvance(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Resubmission for costInAdvance. The cancel binding for this family, cancelCostInAdvance, is
     * declared near the end of the interface.
     */
    @POST ("/costInAdvance/reSubmit.m")
    Call<Common01Response> reCommitCostInAdvance(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Detail read for costInAdvance. The V2 and V3 calls below post to their own path prefixes,
     * not to this one.
     */
    @POST ("/costInAdvance/getDetail.m")
    Call<Common01Response> costInAdvanceDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 激活管理费提交
     * @param requestBody
     * @return
     */
    @POST ("/costInAdvanceV2/submit.m")
    Call<Common01Response> commitCostInAdvanceV2(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 激活管理费详情
     * @param requestBody
     * @return
     */
    @POST ("/costInAdvanceV2/getDetail.m")
    Call<Common01Response> costInAdvanceV2Datails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 激活管理费V3提交开户
     */
    @POST ("/costInAdvanceV3/submit.m")
    Call<Common01Response> commitCostInAdvanceV3(@Body NewOaCommon01ApplyRequest requestBody);


    /**
     * 公函申请
     * @param requestBody
     * @return
     */
    @POST ("/publicApply/submitOfZeroDraft.m")
    Call<Common01Response> commitAdministrativePresentation(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Detail read for publicApply. The resubmit and cancel calls for this family are
     * reCommitAdministrativePresentation and cancelNewOaData near the end, so the family is split
     * across the interface.
     */
    @POST ("/publicApply/getDetail.m")
    Call<Common01Response> administrativePresentationDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 在线视频拷贝申请
     * @param requestBody
     * @return
     */
    @POST ("/OnlineVideoCopy/sumbitOfSaveDarft.m")
    Call<Common01Response> commitOnlineVideoCopy(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Resubmission for OnlineVideoCopy. The first submission goes to sumbitOfSaveDarft.m, and
     * cancelOnlineVideoCopy is declared later.
     */
    @POST ("/OnlineVideoCopy/reSubmit.m")
    Call<Common01Response> reCommitOnlineVideoCopy(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Detail read for OnlineVideoCopy, with the common request and response classes.
     */
    @POST ("/OnlineVideoCopy/getDetail.m")
    Call<Common01Response> OnlineVideoCopyDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * **
     * 用工登记
     * @param requestBody
     * @return
     */
    @POST("/hyFeeExpApply/submit.m")
    Call<Common01Response> commitHyFeeExpApply(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Detail read for hyFeeExpApply; its submission above goes to submit.m.
     */
    @POST("/hyFeeExpApply/getDetail.m")
    Call<Common01Response> getDetailHyFeeExpApply(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 获取用户的基本信息
     * @param requestBody
     * @return
     */
    @POST ("/common/getUserInfo.m")
    Call<NewOaUserInfoResponse> commonGetUserInfo(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 查询是否有bp的角色
     * @param requestBody
     * @return
     */
    @POST ("/common/queryUserHasBpRole.m")
    Call<HasBpRoleResponse> queryUserHasBpRole(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 基础信息初始化/公章用印申请
     * @return
     */
    @POST ("/common/applyInit.m")
    Call<NewOaUserInfoResponse> getSubsidyApplyInitData();

    /**
     * 印章初始化
     * @return
     */
    @POST ("/personalUseSeal/init.m")
    Call<ApproveNewOaPersonalUseSealInitDataResponse> getSealCaseData();

    /**
     * 印章初始化 - 提交
     */
    @POST ("/personalUseSeal/start.m")
    Call<NewOaEngravingDataResponse> createPersonalStampAndCommitData(@Body NewOaPersonalUseSealCommitReApply requestBody);

    /**
     * 印章初始化 - 查看详情
     */
    @POST ("/personalUseSeal/detail.m")
    Call<NewOaSingleStampDetailsResponse> getPersonalStampDetailsData(@Body NewOaPersonalUseSealCommitReApply.UseSealPersonalApply requestBody);


    /**
     * 印章初始化 - 提交-V5
     */
    @POST ("/personalUseSealV5/start.m")
    Call<NewOaEngravingDataResponse> createPersonalUseSealV5CommitData(@Body NewOaPersonalUseSealCommitReApply requestBody);

    /**
     * 印章初始化 - 查看详情-V5
     */
    @POST ("/personalUseSealV5/detail.m")
    Call<NewOaSingleStampDetailsResponse> getPersonalUseSealV5Data(@Body NewOaPersonalUseSealCommitReApply.UseSealPersonalApply requestBody);


    /**
     * 刻制印章 - 查询数据
     * @return
     */
    @POST ("/sealEngravingAppli/initPage.m")
    Call<NewOaEngravingDataResponse> getEngravingStampInitApplyData();

    /**
     * 刻制印章 - 提交
     * @param requestBody
     * @return
     */
    @POST ("/sealEngravingAppli/submitApplyForm.m")
    Call<NewOaEngravingDataResponse> getEngravingStampCreateAndCommitData(@Body NewOaEngravingStampReApply requestBody);

    /**
     * 刻制印章 - 详情
     * @param requestBody
     * @return
     */
    @POST ("/sealEngravingAppli/queryApplyDetail.m")
    Call<NewOaEngravingDataResponse> getEngravingStampDetailsData(@Body NewOaEngravingStampReApply requestBody);

    /**
     * 刻制印章 - 取消
     * @param requestBody
     * @return
     */
    @POST ("/sealEngravingAppli/opeWorkflow.m")
    Call<NewOaEngravingDataResponse> cancelEngravingData(@Body NewOaEngravingStampReApply requestBody);
    /**
     * 刻制印章 - 重新提交
     * @param requestBody
     * @return
     */
    @POST ("/sealEngravingAppli/reSubmit.m")
    Call<NewOaEngravingDataResponse> reCommitEngravingData(@Body NewOaEngravingStampReApply requestBody);

    /**
     * 印章外带申请 == 提交申请
     * @param requestBody
     * @return
     */
    @POST ("/sealTakeawayApply/submitApplyForm.m")
    Call<NewOaTakeOutStampResponse> takeOutStampCreateAndCommitData(@Body NewOaTakeOutStampReApply requestBody);

    /**
     * 印章外带申请 == 查看详情
     * @param requestBody
     * @return
     */
    @POST ("/sealTakeawayApply/queryApplyDetail.m")
    Call<NewOaTakeOutStampResponse> takeOutStampDataDetails(@Body NewOaTakeOutStampReApply requestBody);

    /**
     * 印章外带申请 == 取消
     * @param requestBody
     * @return
     */
    @POST ("/sealTakeawayApply/opeWorkflow.m")
    Call<NewOaTakeOutStampResponse> takeOutStampCancelData(@Body NewOaTakeOutStampReApply requestBody);

    /**
     * 印章外带申请 == 重新提交
     * @param requestBody
     * @return
     */
    @POST ("/sealTakeawayApply/reSubmit.m")
    Call<NewOaTakeOutStampResponse> takeOutStampReCommitData(@Body NewOaTakeOutStampReApply requestBody);

    /**
     * 公章使用申请 == 查询数据
     * 公章用印申请 == 查询数据
     * @return
     */
    @POST ("/useSealBusinessApply/initPage.m")
    Call<NewOaBusinessUserDataResponse> getUseSealBusinessApplyData();

    /**
     * 公章使用申请 == 提交申请
     * 公章用印申请 == 提交申请
     * @return
     */
    @POST ("/useSealBusinessApply/submitApply.m")
    Call<NewOaOfficialBusinessStampResponse> publicStampCreateAndCommitData(@Body NewOaOfficialBusinessCommitReApply requestBody);

    /**
     * 公章使用申请 == 查询申请详情
     * 公章用印申请 == 查询申请详情
     * @return
     */
    @POST ("/useSealBusinessApply/querySealApplication.m")
    Call<NewOaOfficialBusinessStampResponse> publicStampGetDetails(@Body NewOaOfficialBusinessCommitReApply.GetDetailsReq requestBody);


    /**
     * 公章使用申请== 查询详情
     * 公章用印申请== 查询详情
     * @return
     */
    @POST ("/useSealBusinessApplyV2/getDetail.m")
    Call<Common01Response> useSealBusinessApplyV2Datails(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * 公章使用申请== 分公司财务章
     *  公章用印申请== 分公司财务章
     * @return
     */
    @POST ("/useSealBusinessApplyV2/submitOfZeroDraft.m")
    Call<Common01Response> commitUseSealBusinessApplyV2(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 公章使用申请== 总经理室小章
     *  公章用印申请== 总经理室小章
     * @return
     */
    @POST ("/useSealBusinessApplyV4/submitOfZeroDraft.m")
    Call<Common01Response> commitUseSealBusinessApplyV4(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 公章使用申请== 查询详情
     *  公章用印申请== 查询详情
     * @return
     */
    @POST ("/useSealBusinessApplyV4/getDetail.m")
    Call<Common01Response> useSealBusinessApplyV4Datails(@Body NewOaCommon01ApplyRequest requestBody);


    /**
     * 实体使用申请 == 查询申请详情
     * @param requestBody
     * @return
     */
    @POST ("/selfProvidedPcSubsidiesApply/queryApplyDetail.m")
    Call<NewOaComputerSubsidyApplyDetailsResponse> getSelfProvidedPcSubsidiesApplyDetails(@Body ApplyOrderInfo requestBody);

    /**
     * 实体使用申请 == 提交申请单
     * @return
     */
    @POST ("/selfProvidedPcSubsidiesApply/submitApplyForm.m")
    Call<NewOaFormInfoResponse> formSelfProvidedPcSubsidiesApply(@Body NewOaComputerSubsidyApplyRequest requestBody);

    /**
     * 实体使用申请 == 重新提交申请单
     * @return
     */
    @POST ("/selfProvidedPcSubsidiesApply/reSubmit.m")
    Call<NewOaFormInfoResponse> reSubmitProvidedPcSubsidiesApplyDetails(@Body NewOaComputerSubsidyReApply requestBody);

    /**
     * 实体使用申请 == 取消
     */
    @POST ("/selfProvidedPcSubsidiesApply/opeWorkflow.m")
    Call<CustomResponse> cancelPcApply(@Body NewOaComputerSubsidyCancelApply requestBody);

    /**
     * 实体使用注销 == 查询申请详情
     * @param requestBody
     * @return
     */
    @POST ("/selfProvidedPcCancel/queryApplyDetail.m")
    Call<NewOaComputerCancelSubsidyApplyDetailsResponse> getSelfProvidedPcCancelSubsidiesApplyDetails(@Body ApplyOrderInfo requestBody);

    /**
     * 实体使用注销 == 初始化数据
     * @return
     */
    @POST ("/selfProvidedPcCancel/initApplication.m")
    Call<NewOaComputerCancelSubsidyApplyInitDataResponse> getCancelSubsidyApplyInitData();

    /**
     * 实体使用注销 == 提交申请单
     * @return
     */
    @POST ("/selfProvidedPcCancel/submitApplyForm.m")
    Call<SelfProvidedPcCancelSubsidiesApplyFormResponse> formSelfProvidedPcCancelSubsidiesApply(@Body SelfProvidedPcCancelSubsidyApplyReq requestBody);

    /**
     * 实体使用注销 == 重新提交申请单
     * @return
     */
    @POST ("/selfProvidedPcCancel/reSubmit.m")
    Call<SelfProvidedPcCancelSubsidiesApplyReSubmitResponse> reSubmitProvidedPcCancelSubsidiesApplyDetails(@Body NewOaComputerCancelSubsidyReApply requestBody);

    /**
     * 实体使用注销 == 提交注销申请
     */
    @POST ("/selfProvidedPcCancel/submitWorkflow.m")
    Call<CustomResponse> cancelSubsidyCancelApply(@Body NewOaComputerSubsidyCancelApply requestBody);

    /**
     * 初始化查询分公司
     */
    @POST("/basicCompanyDetail/queryListLikeName.m")
    Call<ApproveNewOaCompanyListResponse> getApproveNewOaCompanyListResponse(@Body NewOaCompanyReApply requestBody);

    /**
     * 初始化一级部门
     */
    @POST("/firstLevelDepartment/listCache.m")
    Call<ApproveNewOaFirstLevelDepartmentResponse> getApproveNewOaFirstLevelDepartment(@Body NewOaFirstLevelDepartmentReApply requestBody);
    /**
     * 初始化二级  三级 等部门
     */
    @POST("/organization/levelNodeListNew.m")
    Call<ApproveNewOaFirstLevelDepartmentResponse> getLevelNodeListNew(@Body NewOaFirstLevelDepartmentReApply requestBody);
    /**
     * 初始化审批人数
     */
    @POST("/apply/numInMobile.m")
    Call<ApproveNewOaCountResponse> approveNewOaCount();

    /**
     * Has no body. The reply is the BeautyInMelnoNoDataObjectResponse wrapper, which most /post
     * endpoints below also return; commentList, likeList and detail are the ones that differ.
     */
    @POST("/post/isPost.m")
    Call<BeautyInMelnoNoDataObjectResponse> isPost();
    /**
     * 圈子消息接口
     */
    @POST("/post/messageList.m")
    Call<BeautyInMelnoNoDataObjectResponse> messageList(@Body BeautyInMelnoNo1ReApply requestBody);
    /**
     *
     分公司列表
     /post/areaList.m
     */
    @POST("/post/areaList.m")
    Call<BeautyInMelnoNoDataObjectResponse> getFiledData(@Body BeautyInMelnoNoReApply requestBody);
    /**
     *
     部门列表
     */
    @POST("/externalSupport/area.m")
    Call<BeautyInMelnoNoDataArrayResponse> getLevelData(@Body BeautyInMelnoNoReApply requestBody);
    /**
     * 发帖 发布
     */
    @POST("/post/addPost.m")
    Call<BeautyInMelnoNoDataObjectResponse> addPost(@Body BeautyInMelnoNo1ReApply requestBody);
    /**
     * 我的关注接口
     */
    @POST("/post/myPost.m")
    Call<BeautyInMelnoNoDataObjectResponse> myPost(@Body BeautyInMelnoNo1ReApply requestBody);
    /**
     * 发帖 / 评论
     */
    @POST("/post/comment.m")
    Call<BeautyInMelnoNoDataObjectResponse> comment(@Body BeautyInMelnoNo1ReApply requestBody);
    /**
     * 删除评论
     */
    @POST("/post/delComment.m")
    Call<BeautyInMelnoNoDataObjectResponse> delComment(@Body BeautyInMelnoNo1ReApply requestBody);
    /**
     * 删除帖子
     */
    @POST("/post/del.m")
    Call<BeautyInMelnoNoDataObjectResponse> del(@Body BeautyInMelnoNo1ReApply requestBody);
    /**
     * 评论列表
     */
    @POST("/post/commentList.m")
    Call<BeautyInMelnoNoDataCommentResponse> commentList(@Body BeautyInMelnoNo1ReApply requestBody);
    /**
     * 点赞列表
     */
    @POST("/post/likeList.m")
    Call<BeautyInMelnoNoDataArrayResponse> likeList(@Body BeautyInMelnoNo1ReApply requestBody);
    /**
     * 帖子点赞接口
     */
    @POST("/post/like.m")
    Call<BeautyInMelnoNoDataObjectResponse> postLike(@Body BeautyInMelnoNo1ReApply requestBody);
    /**
     * 消息标记已读
     */
    @POST("/post/read.m")
    Call<BeautyInMelnoNoDataObjectResponse> read();
    /**
     * 帖子点赞取消接口
     */
    @POST("/post/cancelLike.m")
    Call<BeautyInMelnoNoDataObjectResponse> cancelLike(@Body BeautyInMelnoNo1ReApply requestBody);
    /**
     * 帖子详情
     */
    @POST("/post/detail.m")
    Call<BeautyInMelnoNoDataPostDetailResponse> detail(@Body BeautyInMelnoNo1ReApply requestBody);

    /**
     * Overloads detail(BeautyInMelnoNo1ReApply) but targets "/weekly/detail.m". The static type of
     * the argument picks the endpoint, and a bare null argument will not compile without a cast.
     */
    @POST("/weekly/detail.m")
    Call<LogFristDataObjectResponse> detail(@Body LogFristApply requestBody);
    /**
     * 帖子列表
     */
    @POST("/post/postList.m")
    Call<BeautyInMelnoNoDataObjectResponse> postList(@Body BeautyInMelnoNo1ReApply requestBody);


    /**
     * 新ehr 代理审批列表
     */
    @POST("/agent/queryMyList.m")
    Call<ApprovalProxyListResponseForNewEhr> approvalProxyList(@Body ApprovalProxyListRequest requestBody);

    /**
     * 添加代理设置
     */
    @POST("/agent/addConfig.m")
    Call<ApprovalProxyTypeRespense> addApprovalProxy(@Body ApprovalProxyAddRequestForNewOa requestBody);

    /**
     * 能否成为代理人
     */
    @POST("/agent/canAgent.m")
    Call<ApprovalProxyListResponseForNewEhr> getApprovalProxyType();


    /**
     * 修改此新ehr代理设置
     */
    @POST("/agent/modConfig.m")
    Call<ApprovalProxyTypeRespense> modifyApprovalProxy(@Body ApprovalProxyModifyRequest requestBody);

    /**
     * 取消代理设置
     */
    @POST("/agent/delConfig.m")
    Call<ApprovalProxyTypeRespense> cancelApprovalProxy(@Body IdRequest requestBody);


    /**
     * 双师课堂设备清单
     */
    @POST("/externalSupport/doubleteacherdeviceList.m")
    Call<ApproveShuangShiSheBeiResponse> getDoubleteacherdeviceList(@Body NewOaCompanyReApply requestBody);
    /**
     * 双师课堂设备详情
     */
    @POST("/externalSupport/doubleteacherdeviceDetail.m")
    Call<ApproveShuangShiSheBeiDetailsResponse> getDoubleteacherdeviceDetail(@Body NewOaCompanyReApply requestBody);

    /**
     * 小班课开课申请提交
     */
    @POST("/littleClassOpen/submitOfZeroDraft.m")
    Call<Common01Response> commitLittleClassOpen(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Resubmission for littleClassOpen, which shares the request and response classes with the
     * first submission.
     */
    @POST("/littleClassOpen/reSubmit.m")
    Call<Common01Response> reCommitLittleClassOpen(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * The one generic-family cancel that sends NewOaComputerSubsidyCancelApply and reads
     * CustomResponse, the same pair cancelPcApply uses, rather than the invoice-replacement
     * classes.
     */
    @POST("/littleClassOpen/opWork.m")
    Call<CustomResponse> cancelLittleClassOpen(@Body NewOaComputerSubsidyCancelApply requestBody);
    /**
     * Detail read for littleClassOpen through getDetail.m.
     */
    @POST("/littleClassOpen/getDetail.m")
    Call<Common01Response> littleClassOpenDetail(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 外教接待申请提交
     */
    @POST("/teacherHotelSubsidyAppli/start.m")
    Call<Common01Response> commitTeacherHotelSubsidyAppli(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Shares operate.m with cancelTeacherHotelSubsidyAppli. This binding carries the common
     * request and response.
     */
    @POST("/teacherHotelSubsidyAppli/operate.m")
    Call<Common01Response> operateTeacherHotelSubsidyAppli(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Same operate.m path as the binding above, but with NewOaReplaceInvoiceApply in and
     * NewOaReplaceInvoiceDataResponse out.
     */
    @POST("/teacherHotelSubsidyAppli/operate.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelTeacherHotelSubsidyAppli(@Body NewOaReplaceInvoiceApply requestBody);
    /**
     * Detail read for teacherHotelSubsidyAppli through detail.m.
     */
    @POST("/teacherHotelSubsidyAppli/detail.m")
    Call<Common01Response> teacherHotelSubsidyAppliDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 代人发放工资申请提交
     */
    @POST("/unionMoneyApplication/start.m")
    Call<Common01Response> commitUnionMoneyApplication(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Cancel binding on operate.m for unionMoneyApplication, using the invoice-replacement
     * classes. It is declared before the operate binding for the same path.
     */
    @POST("/unionMoneyApplication/operate.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelUnionMoneyApplication(@Body NewOaReplaceInvoiceApply requestBody);
    /**
     * Second binding of unionMoneyApplication/operate.m, with the common request and response
     * classes.
     */
    @POST("/unionMoneyApplication/operate.m")
    Call<Common01Response> operateUnionMoneyApplication(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Detail read for unionMoneyApplication through detail.m.
     */
    @POST("/unionMoneyApplication/detail.m")
    Call<Common01Response> unionMoneyApplicationDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 党团经费外拨申请
     */
    @POST("/partyFundsOut/start.m")
    Call<Common01Response> commitPartyFundsOut(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * operate.m for partyFundsOut with the common request and response. cancelPartyFundsOut below
     * posts to the same path.
     */
    @POST("/partyFundsOut/operate.m")
    Call<Common01Response> operatePartyFundsOut(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Cancel binding on the same operate.m path, with the invoice-replacement request and reply
     * classes.
     */
    @POST("/partyFundsOut/operate.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelPartyFundsOut(@Body NewOaReplaceInvoiceApply requestBody);
    /**
     * Detail read for partyFundsOut through detail.m.
     */
    @POST("/partyFundsOut/detail.m")
    Call<Common01Response> partyFundsOutDatails(@Body NewOaCommon01ApplyRequest requestBody);


    /**
     * 异地电话申请提交
     */
    @POST("/guandongMobileNumber/start.m")
    Call<Common01Response> commitGuandongMobileNumber(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 异地电话详情
     */
    @POST("/guandongMobileNumber/detail.m")
    Call<Common01Response> guandongMobileNumberDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 总部公务用车申请提交
     */
    @POST("/headquartersUseCarV2/submitOfZeroDraft.m")
    Call<Common01Response> commitHeadquartersUseCarV2(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Resubmission for headquartersUseCarV2; the first submission goes to submitOfZeroDraft.m.
     */
    @POST("/headquartersUseCarV2/reSubmit.m")
    Call<Common01Response> reCommitHeadquartersUseCarV2(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Cancel binding on opWork.m for headquartersUseCarV2, with the invoice-replacement classes.
     */
    @POST("/headquartersUseCarV2/opWork.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelHeadquartersUseCarV2(@Body NewOaReplaceInvoiceApply requestBody);
    /**
     * Detail read for headquartersUseCarV2 through getDetail.m.
     */
    @POST("/headquartersUseCarV2/getDetail.m")
    Call<Common01Response> headquartersUseCarV2Datails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 真题收集申请提交
     */
    @POST("/realTopicCollection/start.m")
    Call<Common01Response> commitRealTopicCollection(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Detail read for realTopicCollection through detail.m.
     */
    @POST("/realTopicCollection/detail.m")
    Call<Common01Response> realTopicCollectionDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Cancel binding on realTopicCollection/operate.m, using NewOaReplaceInvoiceApply and
     * NewOaReplaceInvoiceDataResponse.
     */
    @POST("/realTopicCollection/operate.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelRealTopicCollection(@Body NewOaReplaceInvoiceApply requestBody);

    /**
     * Same operate.m path as the cancel binding above, but with the common request and response
     * classes.
     */
    @POST("/realTopicCollection/operate.m")
    Call<Common01Response> operateRealTopicCollection(@Body NewOaCommon01ApplyRequest requestBody);


    /**
     * 专车用车申请提交
     */
    @POST("/privateCarUtilityV3/start.m")
    Call<Common01Response> commitPrivateCarUtilityV3(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Detail read for privateCarUtilityV3. The unversioned privateCarUtility family below has its
     * own paths with the same shape.
     */
    @POST("/privateCarUtilityV3/detail.m")
    Call<Common01Response> privateCarUtilityV3Datails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Cancel binding on privateCarUtilityV3/operate.m, with the invoice-replacement classes.
     */
    @POST("/privateCarUtilityV3/operate.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelPrivateCarV3Utility(@Body NewOaReplaceInvoiceApply requestBody);

    /**
     * Second binding of privateCarUtilityV3/operate.m, with the common classes.
     */
    @POST("/privateCarUtilityV3/operate.m")
    Call<Common01Response> operatePrivateCarUtilityV3(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 专车用车申请(新)提交
     */
    @POST("/privateCarUtility/start.m")
    Call<Common01Response> commitPrivateCarUtility(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Detail read for the unversioned privateCarUtility paths; keep it distinct from
     * privateCarUtilityV3Datails above.
     */
    @POST("/privateCarUtility/detail.m")
    Call<Common01Response> privateCarUtilityDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Cancel binding on privateCarUtility/operate.m, with the invoice-replacement classes.
     */
    @POST("/privateCarUtility/operate.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelPrivateCarUtility(@Body NewOaReplaceInvoiceApply requestBody);

    /**
     * Second binding of privateCarUtility/operate.m, with the common classes.
     */
    @POST("/privateCarUtility/operate.m")
    Call<Common01Response> operatePrivateCarUtility(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 出租车申请
     */
    @POST("/taxiApplication/start.m")
    Call<Common01Response> commitTaxiApplication(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Despite the copy prefix in its name, this posts to taxiApplication/detail.m with the common
     * types.
     */
    @POST("/taxiApplication/detail.m")
    Call<Common01Response> copyTaxiApplicationDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Same path as cancelTaxiApplication, with the common request and response types.
     */
    @POST("/taxiApplication/operate.m")
    Call<Common01Response> operateTaxiApplication(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Shares "operate.m" with operateTaxiApplication; this overload uses the invoice-replacement
     * types.
     */
    @POST("/taxiApplication/operate.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelTaxiApplication(@Body NewOaReplaceInvoiceApply requestBody);

    /**
     * 公务用车申请提交
     */
    @POST("/branchUseCar/sumbitOfSaveDarft.m")
    Call<Common01Response> commitBranchUseCar(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Resubmission for branchUseCar; the first submission goes to sumbitOfSaveDarft.m.
     */
    @POST("/branchUseCar/reSubmit.m")
    Call<Common01Response> reCommitBranchUseCar(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Cancel binding on branchUseCar/opWork.m, with the invoice-replacement classes.
     */
    @POST("/branchUseCar/opWork.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelbranchUseCarData(@Body NewOaReplaceInvoiceApply requestBody);

    /**
     * Detail read for branchUseCar through getDetail.m.
     */
    @POST("/branchUseCar/getDetail.m")
    Call<Common01Response> branchUseCarGetDetail(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 公务用车申请(新)提交
     */
    @POST("/branchUseCarV3/sumbitOfSaveDarft.m")
    Call<Common01Response> commitBranchUseCarV3(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Resubmission for branchUseCarV3. It has the same shape as the unversioned and V2 families,
     * differing only in the path prefix.
     */
    @POST("/branchUseCarV3/reSubmit.m")
    Call<Common01Response> reCommitBranchUseCarV3(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Cancel binding on branchUseCarV3/opWork.m, with the invoice-replacement classes.
     */
    @POST("/branchUseCarV3/opWork.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelbranchUseCarDataV3(@Body NewOaReplaceInvoiceApply requestBody);

    /**
     * Detail read for branchUseCarV3 through getDetail.m.
     */
    @POST("/branchUseCarV3/getDetail.m")
    Call<Common01Response> branchUseCarGetDetailV3(@Body NewOaCommon01ApplyRequest requestBody);


    /**
     * 公务用车申请(新 带资产)提交
     */
    @POST("/branchUseCarV2/sumbitOfSaveDarft.m")
    Call<Common01Response> commitBranchUseCarV2(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Resubmission for branchUseCarV2.
     */
    @POST("/branchUseCarV2/reSubmit.m")
    Call<Common01Response> reCommitBranchUseCarV2(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Cancel binding on branchUseCarV2/opWork.m, with the invoice-replacement classes.
     */
    @POST("/branchUseCarV2/opWork.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelbranchUseCarDataV2(@Body NewOaReplaceInvoiceApply requestBody);

    /**
     * Detail read for branchUseCarV2 through getDetail.m.
     */
    @POST("/branchUseCarV2/getDetail.m")
    Call<Common01Response> branchUseCarGetDetailV2(@Body NewOaCommon01ApplyRequest requestBody);


    /**
     * 分校用书申请
     */
    @POST("/branchesUseBook/submitOfZeroDraft.m")
    Call<Common01Response> commitBranchesUseBook(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Detail read for branchesUseBook through getDetail.m.
     */
    @POST("/branchesUseBook/getDetail.m")
    Call<Common01Response> branchesUseBookDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * First submission for branchesUseBookV2 on its own prefix, with the same request and response
     * classes as the unversioned call.
     */
    @POST("/branchesUseBookV2/submitOfZeroDraft.m")
    Call<Common01Response> commitBranchesUseBookV2(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Detail read for branchesUseBookV2.
     */
    @POST("/branchesUseBookV2/getDetail.m")
    Call<Common01Response> branchesUseBookDatailsV2(@Body NewOaCommon01ApplyRequest requestBody);


    /**
     * 公司使用枚举
     */
    @POST("/tEnumInfo/getCompanyUseDoEnum.m")
    Call<ObjectResponse> getCompanyUseDoEnum();


    /**
     * 虚拟币申请
     */
    @POST("/virtualCoinsApply/reSubmitDarftSubmit.m")
    Call<Common01Response> reCommitVirtualCoinsApplyAndCommitData(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Cancel binding for virtualCoinsApply. Its path uses opWorkFlow.m, unlike opWork.m elsewhere,
     * and the path must match the server exactly.
     */
    @POST("/virtualCoinsApply/opWorkFlow.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelvirtualCoinsData(@Body NewOaReplaceInvoiceApply requestBody);

    /**
     * Detail read for virtualCoinsApply through queryDetail.m, with the common types.
     */
    @POST("/virtualCoinsApply/queryDetail.m")
    Call<Common01Response> copyVirtualCoinsDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * First submission for virtualCoinsApply, through submitOrZeroDarft.m. The resubmission,
     * reSubmitDarftSubmit.m, is declared above it.
     */
    @POST("/virtualCoinsApply/submitOrZeroDarft.m")
    Call<Common01Response> createVirtualCoinsApplyAndCommitData(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 虚拟币申请(新)
     */
    @POST("/virtualCoinsApplyV2/reSubmitDarftSubmit.m")
    Call<Common01Response> reCommitVirtualCoinsV2ApplyAndCommitData(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Detail read for virtualCoinsApplyV2 through queryDetail.m.
     */
    @POST("/virtualCoinsApplyV2/queryDetail.m")
    Call<Common01Response> copyVirtualCoinsV2Datails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * First submission for virtualCoinsApplyV2. Paths mirror the unversioned family with the V2
     * prefix.
     */
    @POST("/virtualCoinsApplyV2/submitOrZeroDarft.m")
    Call<Common01Response> createVirtualCoinsV2ApplyAndCommitData(@Body NewOaCommon01ApplyRequest requestBody);

   /**
     * 替换发票
     * @param requestBody
     * @return
     */
    @POST ("substituteInvoice/submit.m")
    Call<NewOaReplaceInvoiceDataResponse> replaceInvoiceCreateAndCommitData(@Body NewOaReplaceInvoiceApply requestBody);
    /**
     * 替换发票
     * @param requestBody
     * @return 申请单详情
     */
    @POST ("substituteInvoice/getApplicationDetail.m")
    Call<NewOaReplaceInvoiceDetailsResponse> getReplaceInvoiceDetails(@Body NewOaReplaceInvoiceApply requestBody);
    /**
     * 替换发票
     * @param requestBody
     * @return
     */
    @POST ("substituteInvoice/reSubmit.m")
    Call<NewOaReplaceInvoiceDataResponse> replaceInvoiceReCommitData(@Body NewOaReplaceInvoiceApply requestBody);
    /**
     * 替换发票
     * @param requestBody
     * @return
     */
    @POST ("substituteInvoice/opWorkflow.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelReplaceInvoiceData(@Body NewOaReplaceInvoiceApply requestBody);

    /**
     * 消息推送接口
     */
    @POST ("/message/send.m")
    Call<CustomResponse> submitMsg(@Body SendMsgReq reqMsg);
    /**
     * 广告推送接口
     */
    @POST("/oaIndexBanner/getBanner.m")
    Call<CustomResponse> getBanner();

    /**
     * 周报
     */
    @POST("/weekly/add.m")
    Call<LogFristDataNumberResponse> add(@Body LogFristApply requestBody);
    /**
     * The only weekly call that sends LogExportApply. It still reads the numeric
     * LogFristDataNumberResponse wrapper.
     */
    @POST("/weekly/exportWeekly.m")
    Call<LogFristDataNumberResponse> exportWeekly(@Body LogExportApply requestBody);
    /**
     * Shares LogFristApply and the numeric reply type with add above; the method chosen decides
     * the add path or the mod path.
     */
    @POST("/weekly/mod.m")
    Call<LogFristDataNumberResponse> mod(@Body LogFristApply requestBody);
    /**
     * Overloads delComment(BeautyInMelnoNo1ReApply), which posts to "/post/delComment.m". The
     * argument type decides which path is hit.
     */
    @POST("/weekly/delComment.m")
    Call<LogFristDataNumberResponse> delComment(@Body LogFristApply requestBody);
    /**
     * Returns the object wrapper, while leaderListAll and leaderList below return the array
     * wrapper.
     */
    @POST("/weekly/leader.m")
    Call<LogFristDataObjectResponse> leader(@Body LogFristApply requestBody);
    /**
     * Array reply for leaderListAll.m. It sends the same LogFristApply body type as leaderList.
     */
    @POST("/weekly/leaderListAll.m")
    Call<LogFristDataArrayResponse> leaderListAll(@Body LogFristApply requestBody);
    /**
     * Array reply for leaderList.m, with the same request type as leaderListAll.
     */
    @POST("/weekly/leaderList.m")
    Call<LogFristDataArrayResponse> leaderList(@Body LogFristApply requestBody);
    /**
     * Has no body; the reply is the object wrapper.
     */
    @POST("/weekly/getWeeklyConfig.m")
    Call<LogFristDataObjectResponse> getWeeklyConfig();
    /**
     * Object reply for getWeeklyPlan.m, driven by the LogFristApply body.
     */
    @POST("/weekly/getWeeklyPlan.m")
    Call<LogFristDataObjectResponse> getWeeklyPlan(@Body LogFristApply requestBody);
    /**
     * Object reply for getWeeklyMessage.m, with the same body type as getWeeklyPlan.
     */
    @POST("/weekly/getWeeklyMessage.m")
    Call<LogFristDataObjectResponse> getWeeklyMessage(@Body LogFristApply requestBody);
    /**
     * Has no body; the reply is the array wrapper.
     */
    @POST("/weekly/getAgentList.m")
    Call<LogFristDataArrayResponse> getAgentList();
    /**
     * Numeric reply, like the other weekly write calls.
     */
    @POST("/weekly/delAgent.m")
    Call<LogFristDataNumberResponse> delAgent(@Body LogFristApply requestBody);
    /**
     * Returns ObjectDataResponse rather than the numeric wrapper that delAgent returns.
     */
    @POST("/weekly/addAgent.m")
    Call<ObjectDataResponse> addAgent(@Body LogFristApply requestBody);
    /**
     * Has no body; the reply is the array wrapper, like getAgentList.
     */
    @POST("/weekly/getAgentInfoList.m")
    Call<LogFristDataArrayResponse> getAgentInfoList();
    /**
     * Array reply for getWeeklyInfo.m; updateWeeklyInfo below returns the numeric wrapper.
     */
    @POST("/weekly/getWeeklyInfo.m")
    Call<LogFristDataArrayResponse> getWeeklyInfo(@Body LogFristApply requestBody);
    /**
     * Numeric reply for updateWeeklyInfo.m.
     */
    @POST("/weekly/updateWeeklyInfo.m")
    Call<LogFristDataNumberResponse> updateWeeklyInfo(@Body LogFristApply requestBody);
    /**
     * Numeric reply for addWeeklyConfig.m; getWeeklyConfig above returns the object wrapper and
     * takes no body.
     */
    @POST("/weekly/addWeeklyConfig.m")
    Call<LogFristDataNumberResponse> addWeeklyConfig(@Body LogFristApply requestBody);
    /**
     * Also bound by the getSubordinate overload further down on the same path. This one sends
     * LogFristApply and reads LogFristDataArrayResponse, so the argument's static type picks the
     * reply class.
     */
    @POST("/weekly/getSubordinate.m")
    Call<LogFristDataArrayResponse> getSubordinate(@Body LogFristApply requestBody);
    /**
     * Numeric reply for weekly/addComment.m.
     */
    @POST("/weekly/addComment.m")
    Call<LogFristDataNumberResponse> addComment(@Body LogFristApply requestBody);
    /**
     * Numeric reply for weekly/addReply.m, with the same body type as addComment.
     */
    @POST("/weekly/addReply.m")
    Call<LogFristDataNumberResponse> addReply(@Body LogFristApply requestBody);
    /**
     * Same path as the getSubordinate overload above, but it sends SubordinateRequest and parses
     * StaffListResponse.
     */
    @POST("/weekly/getSubordinate.m")
    Call<StaffListResponse> getSubordinate(@Body SubordinateRequest requestBody);
    /**
     * Array reply for weekly/list.m.
     */
    @POST("/weekly/list.m")
    Call<LogFristDataArrayResponse> getWeeklyList(@Body LogFristApply requestBody);
    /**
     * Resubmission for the publicApply family, whose first submission is
     * commitAdministrativePresentation.
     */
    @POST("/publicApply/reSubmit.m")
    Call<Common01Response> reCommitAdministrativePresentation(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Resubmission for branchQualificationHjandling. Its first submission,
     * commitBranchQualificationHjandling, is declared later.
     */
    @POST("/branchQualificationHjandling/reSubmit.m")//分公司核减一线教师
    Call<Common01Response> reCommitBranchQualificationHjandlingn(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Cancel binding for employeeAssignmentTrain on opWork.m, with the invoice-replacement
     * classes.
     */
    @POST("/employeeAssignmentTrain/opWork.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelEmployeeAssignmentTrain(@Body NewOaReplaceInvoiceApply requestBody);
    /**
     * Cancel binding for branchQualificationHjandling on opWork.m, with the invoice-replacement
     * classes.
     */
    @POST("/branchQualificationHjandling/opWork.m")//分公司核减一线教师
    Call<NewOaReplaceInvoiceDataResponse> cancelBranchQualificationHjandling(@Body NewOaReplaceInvoiceApply requestBody);
    /**
     * The generic name hides that this posts only to publicApply/opWork.m. It belongs to the
     * publicApply family.
     */
    @POST("/publicApply/opWork.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelNewOaData(@Body NewOaReplaceInvoiceApply requestBody);
    /**
     * Detail read for branchQualificationHjandling through getDetail.m.
     */
    @POST("/branchQualificationHjandling/getDetail.m")//分公司核减一线教师
    Call<Common01Response> branchQualificationHjandlingDatails(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Cancel binding for OnlineVideoCopy on opWork.m, with the invoice-replacement classes.
     */
    @POST("/OnlineVideoCopy/opWork.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelOnlineVideoCopy(@Body NewOaReplaceInvoiceApply requestBody);
    /**
     * Cancel binding for costInAdvance on opWork.m, with the invoice-replacement classes.
     */
    @POST("/costInAdvance/opWork.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelCostInAdvance(@Body NewOaReplaceInvoiceApply requestBody);

    /**
     *  专项资金申请
     *
     */
    @POST("/specialFundsApply/start.m")
    Call<Common01Response> commitSpecialFundsApply(@Body NewOaCommon01ApplyRequest requestBody);
    /**
     * Detail read for specialFundsApply through detail.m.
     */
    @POST("/specialFundsApply/detail.m")
    Call<Common01Response> specialFundsApplyDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 公司公文用印
     */
    @POST("/companyDocumentUse/submitOfZeroDraft.m")
    Call<Common01Response> commitCompanyDocumentUse(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Detail read for companyDocumentUse through getDetail.m.
     */
    @POST("/companyDocumentUse/getDetail.m")
    Call<Common01Response> companyDocumentUseDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Overloads queryListByKey(NewOaCommon01ApplyRequest) on the same path but parses the reply as
     * BeautyInMelnoNoDataArrayResponse. The argument type decides which reply class is used.
     */
    @POST("/tEnumInfo/queryListByKey.m")
    Call<BeautyInMelnoNoDataArrayResponse> queryListByKey(@Body BeautyInMelnoNoReApply requestBody);

    /**
     * 分校核减一线教师
     */
    @POST("/branchQualificationHjandling/submitOfZeroDraft.m")
    Call<Common01Response> commitBranchQualificationHjandling(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 信息系统数据维护
     */
    @POST("/infomSysDataMaintain/submit.m")
    Call<Common01Response> commitInfomSysDataMaintain(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Resubmission for infomSysDataMaintain; the first submission goes to submit.m.
     */
    @POST("/infomSysDataMaintain/reSubmit.m")
    Call<Common01Response> reCommitInfomSysDataMaintain(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Cancel binding on infomSysDataMaintain/opWork.m, with the invoice-replacement classes.
     */
    @POST("/infomSysDataMaintain/opWork.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelInfomSysDataMaintain(@Body NewOaReplaceInvoiceApply requestBody);

    /**
     * Detail read for infomSysDataMaintain through getDetail.m.
     */
    @POST("/infomSysDataMaintain/getDetail.m")
    Call<Common01Response> infomSysDataMaintainDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * First submission for infomSysDataMaintainV2. It has the same four-call shape as the
     * unversioned family.
     */
    @POST("/infomSysDataMaintainV2/submit.m")
    Call<Common01Response> commitInfomSysDataMaintainV2(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Resubmission for infomSysDataMaintainV2.
     */
    @POST("/infomSysDataMaintainV2/reSubmit.m")
    Call<Common01Response> reCommitInfomSysDataMaintainV2(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Cancel binding on infomSysDataMaintainV2/opWork.m, with the invoice-replacement classes.
     */
    @POST("/infomSysDataMaintainV2/opWork.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelInfomSysDataMaintainV2(@Body NewOaReplaceInvoiceApply requestBody);

    /**
     * Detail read for infomSysDataMaintainV2 through getDetail.m.
     */
    @POST("/infomSysDataMaintainV2/getDetail.m")
    Call<Common01Response> infomSysDataMaintainDatailsV2(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * 信息系统账号维护
     */
    @POST("/infomSysAccountsMaintain/submit.m")
    Call<Common01Response> commitInfomSysAccountsMaintain(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Detail read for infomSysAccountsMaintain through getDetail.m.
     */
    @POST("/infomSysAccountsMaintain/getDetail.m")
    Call<Common01Response> infomSysAccountsMaintainDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * The path has no leading slash, so Retrofit resolves it against the base URL's own path,
     * while the leading-slash detail path below resolves from the host root. The two share a
     * prefix only when the base URL has nothing after the host.
     */
    @POST("infomSysAccountsMaintainK1V2/start.m")
    Call<Common01Response> commitInfomSysAccountsMaintainK1V2(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Detail read for infomSysAccountsMaintainK1V2. Its leading slash makes it resolve from the
     * host root.
     */
    @POST("/infomSysAccountsMaintainK1V2/detail.m")
    Call<Common01Response> infomSysAccountsMaintainK1V2Datails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * No leading slash here either, so this is resolved relative to the base URL's path, unlike
     * the detail path below.
     */
    @POST("infomSysAccountsMaintainV2/start.m")
    Call<Common01Response> commitInfomSysAccountsMaintainV2(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Detail read for infomSysAccountsMaintainV2 through detail.m.
     */
    @POST("/infomSysAccountsMaintainV2/detail.m")
    Call<Common01Response> infomSysAccountsMaintainV2Datails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * First submission for areaTempRent, through submit.m.
     */
    @POST("/areaTempRent/submit.m")
    Call<Common01Response> commitAreaTempRent(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Detail read for areaTempRent. This family pairs submit.m with detail.m.
     */
    @POST("/areaTempRent/detail.m")
    Call<Common01Response> areaTempRentDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * First submission for branchAdvertisementPrint, through start.m.
     */
    @POST("/branchAdvertisementPrint/start.m")
    Call<Common01Response> commitBranchAdvertisementPrint(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Detail read for branchAdvertisementPrint through detail.m.
     */
    @POST("/branchAdvertisementPrint/detail.m")
    Call<Common01Response> branchAdvertisementPrintDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * operate.m with the common types. cancelBranchAdvertisementPrint below posts to the same
     * path.
     */
    @POST("/branchAdvertisementPrint/operate.m")
    Call<Common01Response> operateBranchAdvertisementPrint(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Same operate.m path as the call above, but with the invoice-replacement request and reply
     * classes.
     */
    @POST("/branchAdvertisementPrint/operate.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelBranchAdvertisementPrint(@Body NewOaReplaceInvoiceApply requestBody);

    /**
     * First submission for hbNewMarketData, through start.m.
     */
    @POST("/hbNewMarketData/start.m")
    Call<Common01Response> commitHbNewMarketData(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * V2 submission on its own prefix. It returns the same Common01Response as the unversioned
     * start.
     */
    @POST("/hbNewMarketDataV2/start.m")
    Call<Common01Response> commitHbNewMarketDataV2(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Detail read for hbNewMarketData through detail.m.
     */
    @POST("/hbNewMarketData/detail.m")
    Call<Common01Response> hbNewMarketDataDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * operate.m with the common types. cancelHbNewMarketData below shares the path.
     */
    @POST("/hbNewMarketData/operate.m")
    Call<Common01Response> operateHbNewMarketData(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Same operate.m path, written from NewOaReplaceInvoiceApply and parsed as
     * NewOaReplaceInvoiceDataResponse.
     */
    @POST("/hbNewMarketData/operate.m")
    Call<NewOaReplaceInvoiceDataResponse> cancelHbNewMarketData(@Body NewOaReplaceInvoiceApply requestBody);

    /**
     * First submission for tianjinBorrowMoney, through start.m.
     */
    @POST("/tianjinBorrowMoney/start.m")
    Call<Common01Response> commitTianjinBorrowMoney(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Detail read for tianjinBorrowMoney through detail.m.
     */
    @POST("/tianjinBorrowMoney/detail.m")
    Call<Common01Response> tianjinBorrowMoneyDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * First submission for tianjinCostExp, through start.m.
     */
    @POST("/tianjinCostExp/start.m")
    Call<Common01Response> commitTianjinCostExp(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * Detail read for tianjinCostExp through detail.m.
     */
    @POST("/tianjinCostExp/detail.m")
    Call<Common01Response> tianjinCostExpDatails(@Body NewOaCommon01ApplyRequest requestBody);

    /**
     * The only tianjinCostExp call that does not return Common01Response. It sends the common
     * request to qryRelateAppli.m and parses RelatedOrderDataResponse.
     */
    @POST("/tianjinCostExp/qryRelateAppli.m")
    Call<RelatedOrderDataResponse> getRelatedOrderDataResponse(@Body NewOaCommon01ApplyRequest requestBody);


}
