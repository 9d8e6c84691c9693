/*
 * Declares the Retrofit interface the client uses to reach the EHR backend, one method per HTTP
 * route. Retrofit generates the implementation at runtime. Each method returns a Call that sends
 * nothing until execute or enqueue is invoked, and each Call runs only once, so clone it to retry.
 * Every path starts with '/', so Retrofit resolves it against the host of the base URL and drops
 * any path the base URL carries. All routes are POST except bonusExport, salaryExport and
 * getNoticeDetail. Several endpoints are declared twice with different request or response
 * classes, so the argument's static type picks the payload shape.
 */
package com.melnono.oa.manage.service;

import com.melnono.oa.manage.entity.entity.DeviceInfoEntity;
import com.melnono.oa.manage.entity.entity.HomeUiApplicationResponse;
import com.melnono.oa.manage.entity.entity.HomeUiConfigResponse;
import com.melnono.oa.manage.entity.entity.MelnoNoPersonConfigResponse;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.manage.entity.im.response.ForwardListResponse;
import com.melnono.oa.manage.entity.request.AddAttendeesRequest;
import com.melnono.oa.manage.entity.request.AddEmojiThemeRequest;
import com.melnono.oa.manage.entity.request.AddressRequest;
import com.melnono.oa.manage.entity.request.AnnualBonusRequest;
import com.melnono.oa.manage.entity.request.AnnualLeaveMsgRequest;
import com.melnono.oa.manage.entity.request.ApplyDetailRequest;
import com.melnono.oa.manage.entity.request.ApplyListRequest;
import com.melnono.oa.manage.entity.request.ApplyReqTypeRequest;
import com.melnono.oa.manage.entity.request.ApplyRequest;
import com.melnono.oa.manage.entity.request.ApplyViewRequest;
import com.melnono.oa.manage.entity.request.ApprovalProxyAddRequest;
import com.melnono.oa.manage.entity.request.ApprovalProxyListRequest;
import com.melnono.oa.manage.entity.request.ApprovalProxyModifyRequest;
import com.melnono.oa.manage.entity.request.ApprovalRemarkAddRequest;
import com.melnono.oa.manage.entity.request.ApproveRequest;
import com.melnono.oa.manage.entity.request.AttendanceCalendarRequest;
import com.melnono.oa.manage.entity.request.AttendanceLsitRequest;
import com.melnono.oa.manage.entity.request.AttendanceReminderConfigRequest;
import com.melnono.oa.manage.entity.request.AttendanceSyncRequest;
import com.melnono.oa.manage.entity.request.BusinessTripApplyRequest;
import com.melnono.oa.manage.entity.request.CheckVersionRequest;
import com.melnono.oa.manage.entity.request.ClockMacCenterRequest;
import com.melnono.oa.manage.entity.request.CreateMeetingRequest;
import com.melnono.oa.manage.entity.request.DeferredAttendanceApplyRequest;
import com.melnono.oa.manage.entity.request.DeferredAttendanceHistoryRequest;
import com.melnono.oa.manage.entity.request.DeptmentRequest;
import com.melnono.oa.manage.entity.request.DeviceInfoRequest;
import com.melnono.oa.manage.entity.request.EmailRequest;
import com.melnono.oa.manage.entity.request.EmailSwitchRequest;
import com.melnono.oa.manage.entity.request.ErrorMsgUpLoadRequest;
import com.melnono.oa.manage.entity.request.FeedbackRequest;
import com.melnono.oa.manage.entity.request.FollowCustomRequest;
import com.melnono.oa.manage.entity.request.FollowDataRequest;
import com.melnono.oa.manage.entity.request.IdRemarkRequest;
import com.melnono.oa.manage.entity.request.IdRequest;
import com.melnono.oa.manage.entity.request.ImSettingRequest;
import com.melnono.oa.manage.entity.request.LastNewOvertimeApplyRequest;
import com.melnono.oa.manage.entity.request.LatestNewsRequest;
import com.melnono.oa.manage.entity.request.LeaveApplyRequest;
import com.melnono.oa.manage.entity.request.LoginRequest;
import com.melnono.oa.manage.entity.request.MailFuzzyQueryRequest;
import com.melnono.oa.manage.entity.request.MeetingDetailRequest;
import com.melnono.oa.manage.entity.request.MeetingListRequest;
import com.melnono.oa.manage.entity.request.MessageMarkRequest;
import com.melnono.oa.manage.entity.request.ModStaffAvatarRequest;
import com.melnono.oa.manage.entity.request.MsgDelRequest;
import com.melnono.oa.manage.entity.request.NotificationListRequest;
import com.melnono.oa.manage.entity.request.NotificationListRequest1;
import com.melnono.oa.manage.entity.request.NotificationModStateRequest;
import com.melnono.oa.manage.entity.request.OrganizationListRequest;
import com.melnono.oa.manage.entity.request.OvertimeMealCountRequest;
import com.melnono.oa.manage.entity.request.PersonalMeetingRequest;
import com.melnono.oa.manage.entity.request.PointsRequest;
import com.melnono.oa.manage.entity.request.PushListRequest;
import com.melnono.oa.manage.entity.request.RecordEventRequest;
import com.melnono.oa.manage.entity.request.SalaryPasswordRequest;
import com.melnono.oa.manage.entity.request.SaveDisplayRequest;
import com.melnono.oa.manage.entity.request.SaveWorkBenchRequest;
import com.melnono.oa.manage.entity.request.StaffDetailRequest;
import com.melnono.oa.manage.entity.request.StaffListRequest;
import com.melnono.oa.manage.entity.request.StaffPayRollRequest;
import com.melnono.oa.manage.entity.request.TimeCalculationRequest;
import com.melnono.oa.manage.entity.request.UiConfigChildListRequest;
import com.melnono.oa.manage.entity.request.UsePositionGetStaffRequest;
import com.melnono.oa.manage.entity.request.VacationApplyRequest;
import com.melnono.oa.manage.entity.request.VersionListRequest;
import com.melnono.oa.manage.entity.response.AddressResponse;
import com.melnono.oa.manage.entity.response.AnnualLeaveMsgResponse;
import com.melnono.oa.manage.entity.response.ApplyDetailResponse;
import com.melnono.oa.manage.entity.response.ApplyListResponse;
import com.melnono.oa.manage.entity.response.ApprovalForwardDetailResponse;
import com.melnono.oa.manage.entity.response.ApprovalForwardListResponse;
import com.melnono.oa.manage.entity.response.ApprovalProxyListResponse;
import com.melnono.oa.manage.entity.response.ApprovalProxyTypeRespense;
import com.melnono.oa.manage.entity.response.ApprovalRemarkListResponse;
import com.melnono.oa.manage.entity.response.ApproveNewOaCountResponse;
import com.melnono.oa.manage.entity.response.AttendanceCalendarResponse;
import com.melnono.oa.manage.entity.response.AttendanceCountResponse;
import com.melnono.oa.manage.entity.response.AttendanceLsitResponse;
import com.melnono.oa.manage.entity.response.AttendanceTodayResponse;
import com.melnono.oa.manage.entity.response.BannerImageResponse;
import com.melnono.oa.manage.entity.response.BaseResponse;
import com.melnono.oa.manage.entity.response.CheckVersionResponse;
import com.melnono.oa.manage.entity.response.CityResponse;
import com.melnono.oa.manage.entity.response.CreateMeetingResponse;
import com.melnono.oa.manage.entity.response.CustomResponse;
import com.melnono.oa.manage.entity.response.DataIsStringResponse;
import com.melnono.oa.manage.entity.response.DeferredAttendanceHistoryResponse;
import com.melnono.oa.manage.entity.response.DutyDayHistoryResponse;
import com.melnono.oa.manage.entity.response.DutyDayResponse;
import com.melnono.oa.manage.entity.response.EmailResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.GradeSysAndPositionResponse;
import com.melnono.oa.manage.entity.response.HomeBottmTabResponse;
import com.melnono.oa.manage.entity.response.ImMsgSettingResponse;
import com.melnono.oa.manage.entity.response.IsJoinMeetingResponse;
import com.melnono.oa.manage.entity.response.LatestNewsResponse;
import com.melnono.oa.manage.entity.response.LimitCountResponse;
import com.melnono.oa.manage.entity.response.LoginDeviceInfoResponse;
import com.melnono.oa.manage.entity.response.LoginResponse;
import com.melnono.oa.manage.entity.response.MacReportResponse;
import com.melnono.oa.manage.entity.response.MailFuzzyQueryResponse;
import com.melnono.oa.manage.entity.response.MeDisplayResponse;
import com.melnono.oa.manage.entity.response.MeetingDetailResponse;
import com.melnono.oa.manage.entity.response.MeetingListResponse;
import com.melnono.oa.manage.entity.response.MsgAccountResponse;
import com.melnono.oa.manage.entity.response.NewPersonIntegerResponse;
import com.melnono.oa.manage.entity.response.NewPersonListResponse;
import com.melnono.oa.manage.entity.response.NoticeEntity1Response;
import com.melnono.oa.manage.entity.response.NoticeEntityResponse;
import com.melnono.oa.manage.entity.response.NotificationListResponse;
import com.melnono.oa.manage.entity.response.OAResponseData;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;
import com.melnono.oa.manage.entity.response.OvertimeMealCountResponse;
import com.melnono.oa.manage.entity.response.PublicServicesDataResponse;
import com.melnono.oa.manage.entity.response.PushListResponse;
import com.melnono.oa.manage.entity.response.RefreshUserInfoResponse;
import com.melnono.oa.manage.entity.response.ShiftRestLeaveMsgResponse;
import com.melnono.oa.manage.entity.response.StaffAnnualBonusDetailResponse;
import com.melnono.oa.manage.entity.response.StaffDetailResponse;
import com.melnono.oa.manage.entity.response.StaffListResponse;
import com.melnono.oa.manage.entity.response.StaffMoreDetailResponse;
import com.melnono.oa.manage.entity.response.StaffPayRollDetailResponse;
import com.melnono.oa.manage.entity.response.StaffPayRollResponse;
import com.melnono.oa.manage.entity.response.StatisticApproveResponse;
import com.melnono.oa.manage.entity.response.TimeCalculationResponse;
import com.melnono.oa.manage.entity.response.UiConfigChildListResponse;
import com.melnono.oa.manage.entity.response.UploadImageResponse;
import com.melnono.oa.manage.entity.response.VersionListResponse;
import com.melnono.oa.ui.home.im.emoji.response.EmojiGroupResponse;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardDetailRequest;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardListRequest;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardReplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.item.ApprovalForwardRequest;
import com.melnono.oa.ui.home.work.approvemsg.item.DispatchResponse;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataResponse;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataStringResponse;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentDetailResponse;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentResponse;
import com.melnono.oa.ui.home.work.checkin.response.PointsResponse;
import com.melnono.oa.ui.home.work.checkin.response.VisitObjResponse;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.Streaming;

/**
 * ehr接口网络请求
 */
public interface IEHRService {

    /**
     * 添加文件
     */
    @Multipart
    @POST("/upload/commonUpload.json")
    Call<UploadImageResponse> uploadimg(@Part List<MultipartBody.Part> multipartbody);

    /**
     * 版本检测
     */
    @POST("/version/check.json")
    Call<CheckVersionResponse> checkVersion(@Body CheckVersionRequest checkVersionRequest);

    /**
     * 发送验证码
     */
    @POST("/sendMobileCode.json")
    Call<LoginResponse> sendMobileCode(@Body LoginRequest loginRequest);

    /**
     * 登录
     */
    @POST("/login.json")
    Call<LoginResponse> login(@Body LoginRequest loginRequest);

    /**
     * 验证码登录
     */
    @POST("/loginByCode.json")
    Call<LoginResponse> loginByCode(@Body LoginRequest loginRequest);

    /**
     * 人脸登录
     */
    @POST("/loginByAvatar.json")
    Call<LoginResponse> loginByAvatar(@Body LoginRequest loginRequest);

    /**
     * 注销
     */
    @POST("/logout.json")
    Call<CustomResponse> logout();

    /**
     * 员工信息
     */
    @POST("/staff/list.json")
    Call<StaffListResponse> staffList(@Body StaffListRequest staffListRequest);

    /**
     * 组织架构
     */
    @POST("/organization/newChildren.json")
    Call<OrganizationListResponse> organizationList(@Body OrganizationListRequest organizationListRequest);

    /**
     * 员工详情
     */
    @POST("/staff/detail.json")
    Call<StaffDetailResponse> staffDetail(@Body StaffDetailRequest staffDetailRequest);

    /**
     * Takes the same StaffDetailRequest class as staffDetail, but posts to /staff/moreDetail.json
     * and parses StaffMoreDetailResponse.
     */
    @POST("/staff/moreDetail.json")
    Call<StaffMoreDetailResponse> staffMoreDetail(@Body StaffDetailRequest staffDetailRequest);

    /**
     * Has no parameter, so Retrofit posts an empty body; the reply is parsed as
     * RefreshUserInfoResponse, the same class that updatStaff and updateInfo return.
     */
    @POST("/staff/info.json")
    Call<RefreshUserInfoResponse> staffInfo();

    /**
     * Shares its request and response classes with updateInfo; the two differ only in route, so
     * the method the caller picks decides the endpoint.
     */
    @POST("/staff/updatStaff.json")
    Call<RefreshUserInfoResponse> updatStaff(@Body AddressRequest addressRequest);

    /**
     * Same AddressRequest body and RefreshUserInfoResponse result as updatStaff, but sent to
     * /staff/updateInfo.json.
     */
    @POST("/staff/updateInfo.json")
    Call<RefreshUserInfoResponse> updateInfo(@Body AddressRequest addressRequest);

    /**
     * The reply is parsed as CustomResponse, the result class most write routes in this interface
     * use.
     */
    @POST("/staff/avatar/mod.json")
    Call<CustomResponse> modStaffAvatar(@Body ModStaffAvatarRequest modStaffAvatarRequest);

    /**
     * AddressRequest serves as the body here as well; the single-value reply is parsed as
     * DataIsStringResponse.
     */
    @POST("/staff/getPersonalSignatureByStaffId.json")
    Call<DataIsStringResponse> getPersonalSignatureByStaffId(@Body AddressRequest addressRequest);

    /**
     * Both staffPayRoll and staffPayRollDetail take StaffPayRollRequest, so one request object can
     * feed either call.
     */
    @POST("/staff/payroll.json")
    Call<StaffPayRollResponse> staffPayRoll(@Body StaffPayRollRequest staffPayRollRequest);

    /**
     * Same body class as staffPayRoll; only the route and the StaffPayRollDetailResponse parsing
     * differ.
     */
    @POST("/staff/payrollDetail.json")
    Call<StaffPayRollDetailResponse> staffPayRollDetail(@Body StaffPayRollRequest staffPayRollRequest);

    /**
     * Posts AnnualBonusRequest and parses the reply as StaffAnnualBonusDetailResponse.
     */
    @POST("/staff/annualBonus.json")
    Call<StaffAnnualBonusDetailResponse> staffAnnualBonusDetail(@Body AnnualBonusRequest annualBonusRequest);

    /**
     * Sends SalaryPasswordRequest to a route under /login and reads back only a CustomResponse.
     */
    @POST("/login/validatePwd.json")
    Call<CustomResponse> salaryPassword(@Body SalaryPasswordRequest salaryPasswordRequest);

    /**
     * 我的申请
     */
    @POST("/apply/list.json")
    Call<ApplyListResponse> applyList(@Body ApplyListRequest applyListRequest);

    /**
     * 请假申请
     */
    @POST("/outdoor/apply.json")
    Call<CustomResponse> leaveApply(@Body LeaveApplyRequest leaveApplyRequest);

    /**
     * 加班申请接口
     */
    @POST("/overtime/apply.json")
    Call<CustomResponse> overtimeApply(@Body LastNewOvertimeApplyRequest lastNewOvertimeApplyRequest);

    /**
     * 出差申请接口
     */
    @POST("/businessTrip/apply.json")
    Call<CustomResponse> businessTripApply(@Body BusinessTripApplyRequest businessTripApplyRequest);

    /**
     * VacationApplyRequest is also the body class of voiceUpdate further down.
     */
    @POST("/vacation/apply.json")
    Call<CustomResponse> vacationApply(@Body VacationApplyRequest vacationApplyRequest);

    /**
     * Posts ApplyViewRequest; the result carries no more than a CustomResponse.
     */
    @POST("/apply/view.json")
    Call<CustomResponse> applyView(@Body ApplyViewRequest applyViewRequest);

    /**
     * 申请详情
     */
    @POST("/apply/detail.json")
    Call<ApplyDetailResponse> applyDetail(@Body ApplyDetailRequest applyDetailRequest);

    /**
     * 申请详情，返回体按关联 OA 申请的详情数据解析
     */
    @POST("/apply/detail.json")
    Call<BaseResponse<OAResponseData>> applyDetailForOa(@Body ApplyDetailRequest applyDetailRequest);

    /**
     * 审批
     */
    @POST("/apply/approve.json")
    Call<CustomResponse> approve(@Body ApproveRequest approveRequest);

    /**
     * The path ends in .m rather than .json. Because it starts with '/', it still resolves against
     * the base URL host. It sends no body and parses ApproveNewOaCountResponse.
     */
    @POST("/apply/num.m")
    Call<ApproveNewOaCountResponse> approveNewOaCount();

    /**
     * A parameterless POST: Retrofit supplies an empty request body and parses a CustomResponse.
     */
    @POST("/staff/avatar/check.json")
    Call<CustomResponse> avatarCheck();

    /**
     * FeedbackRequest is serialized as the body of /feedback/add.json.
     */
    @POST("/feedback/add.json")
    Call<CustomResponse> feedback(@Body FeedbackRequest feedbackRequest);

    /**
     * Takes ApprovalForwardRequest, the class that approvalForward, replyCheck and isShowAll also
     * post, and parses ForwardListResponse.
     */
    @POST("/oaConf/list.json")
    Call<ForwardListResponse> oaConfList(@Body ApprovalForwardRequest approvalForwardRequest);

    /**
     * NotificationListRequest is also the body class of birthday, anniversary and newStaff below.
     */
    @POST("/notification/list.json")
    Call<NotificationListResponse> notificationList(@Body NotificationListRequest notificationListRequest);

    /**
     * Posts NotificationModStateRequest; the reply is a plain CustomResponse.
     */
    @POST("/notification/modRead.json")
    Call<CustomResponse> notificationModReadState(@Body NotificationModStateRequest notificationModStateRequest);

    /**
     * The four totalDays/totalTime routes share TimeCalculationRequest and
     * TimeCalculationResponse, so one request object and one parser serve vacation, business trip,
     * leave and overtime.
     */
    @POST("/vacation/totalDays.json")
    Call<TimeCalculationResponse> vacationTotalDays(@Body TimeCalculationRequest timeCalculationRequest);

    /**
     * Same types as vacationTotalDays, sent to the /businessTrip prefix.
     */
    @POST("/businessTrip/totalDays.json")
    Call<TimeCalculationResponse> businessTripTotalDays(@Body TimeCalculationRequest timeCalculationRequest);

    /**
     * Posts to the /outdoor prefix, the same prefix leaveApply uses, with the shared
     * TimeCalculationRequest.
     */
    @POST("/outdoor/totalTime.json")
    Call<TimeCalculationResponse> leaveTotalDays(@Body TimeCalculationRequest timeCalculationRequest);

    /**
     * The overtime variant of the shared TimeCalculationRequest/TimeCalculationResponse pair.
     */
    @POST("/overtime/totalTime.json")
    Call<TimeCalculationResponse> overTimeTotalDays(@Body TimeCalculationRequest timeCalculationRequest);

    /**
     * Posts OvertimeMealCountRequest and parses OvertimeMealCountResponse.
     */
    @POST("/overtime/mealCount.json")
    Call<OvertimeMealCountResponse> overTimeMealCount(@Body OvertimeMealCountRequest overtimeMealCountRequest);

    /**
     * An empty-body POST parsed into VisitObjResponse, the same class benefitsList returns.
     */
    @POST("/voice/list.json")
    Call<VisitObjResponse> voiceList();

    /**
     * Posts a VacationApplyRequest as the body of /voice/update.json and gets a CustomResponse
     * back.
     */
    @POST("/voice/update.json")
    Call<CustomResponse> voiceUpdate(@Body VacationApplyRequest vacationApplyRequest);

    /**
     * annualLeavesDetail and shiftRestLeaveDetail both post AnnualLeaveMsgRequest; only the route
     * and the response class differ.
     */
    @POST("/annualLeave/detail.json")
    Call<AnnualLeaveMsgResponse> annualLeavesDetail(@Body AnnualLeaveMsgRequest annualLeaveMsgRequest);

    /**
     * The parameter is named for shift rest leave but typed AnnualLeaveMsgRequest, the same class
     * annualLeavesDetail posts.
     */
    @POST("/shiftRestLeave/detail.json")
    Call<ShiftRestLeaveMsgResponse> shiftRestLeaveDetail(@Body AnnualLeaveMsgRequest shiftRestLeaveMsgRequest);

    /**
     * Returns FollowDataResponse, the same class followList returns, and posts the
     * UsePositionGetStaffRequest that gradesysList also uses.
     */
    @POST("/staff/listByGredeAndPosition.json")
    Call<FollowDataResponse> listByGredeAndPosition(@Body UsePositionGetStaffRequest usePositionGetStaffRequest);

    @GET("/annualBonus/export.json")
    @Streaming
    Call<ResponseBody> bonusExport(
            @Query("salaryGroupId") long salaryGroupId,
            @Query("year") String year
    );

    /**
     * Follows the same streaming rules as bonusExport. applyId and salaryGroupId are longs and
     * always appear in the query, while a null month is omitted.
     */
    @GET("/apply/salaryExport.json")
    @Streaming
    Call<ResponseBody> salaryExport(
            @Query("applyId") long applyId,
            @Query("salaryGroupId") long salaryGroupId,
            @Query("month") String month
    );

    /**
     * 考勤
     */
    @POST("/attendance/calendar.json")
    Call<AttendanceCalendarResponse> getAttendanceCalendarMsg(@Body AttendanceCalendarRequest attendanceCalendarRequest);

    /**
     * getAttendanceListMsg and getAttendanceCount post the same AttendanceLsitRequest, so one
     * filter object yields both the list and the statistics.
     */
    @POST("/attendance/list.json")
    Call<AttendanceLsitResponse> getAttendanceListMsg(@Body AttendanceLsitRequest attendanceLsitRequest);

    /**
     * Same body as getAttendanceListMsg, parsed as AttendanceCountResponse.
     */
    @POST("/attendance/statistic.json")
    Call<AttendanceCountResponse> getAttendanceCount(@Body AttendanceLsitRequest attendanceLsitRequest);

    /**
     * Posts AttendanceSyncRequest; the reply is only a CustomResponse.
     */
    @POST("/attendance/sync.json")
    Call<CustomResponse> syncAttendance(@Body AttendanceSyncRequest attendanceSyncRequest);

    /**
     * An empty-body POST parsed as AttendanceTodayResponse.
     */
    @POST("/attendance/today.json")
    Call<AttendanceTodayResponse> todayAttendance();

    /**
     * 消息推送
     */
    @POST("/messagePush/list.json")
    Call<PushListResponse> getPushList(@Body PushListRequest pushListRequest);

    /**
     * Returns MsgAccountResponse, the same class getEmailCount returns, but sends no body.
     */
    @POST("/messagePush/count.json")
    Call<MsgAccountResponse> getMsgAccount();

    /**
     * Posts LatestNewsRequest and parses LatestNewsResponse.
     */
    @POST("/messagePush/latestOne.json")
    Call<LatestNewsResponse> getLatestMsg(@Body LatestNewsRequest latestNewsRequest);

    /**
     * MessageMarkRequest is the body; the reply is a CustomResponse.
     */
    @POST("/messagePush/markReaded.json")
    Call<CustomResponse> msgReaded(@Body MessageMarkRequest messageMarkRequest);

    /**
     * MsgDelRequest is the body; the reply is a CustomResponse.
     */
    @POST("/messagePush/del.json")
    Call<CustomResponse> msgDel(@Body MsgDelRequest msgDelRequest);

    /**
     * 邮件
     */
    @POST("/email/getEmailCount.json")
    Call<MsgAccountResponse> getEmailCount(@Body EmailRequest emailRequest);

    /**
     * Shares EmailRequest with getEmailCount, so the same request object can drive both calls.
     */
    @POST("/email/getNewestEmail.json")
    Call<EmailResponse> getNewestEmail(@Body EmailRequest emailRequest);

    /**
     * Has no body; the city data is parsed as CityResponse.
     */
    @POST("/area/cities.json")
    Call<CityResponse> getCityData();

    /**
     * Parses BannerImageResponse from /ad/display.json; getBanner further down hits a different
     * route and yields a CustomResponse.
     */
    @POST("/ad/display.json")
    Call<BannerImageResponse> getBannerImage();

    /**
     * home界面拿到接口配置
     */
    @POST("/application/list.json")
    Call<HomeUiConfigResponse> getHomeUiConfig();

    /**
     * Parses into the same class as getHomeUiConfig and getNewList, so all three replies go
     * through one response type.
     */
    @POST("/application/fastList.json")
    Call<HomeUiConfigResponse> getFastList();

    /**
     * Returns MelnoNoPersonConfigResponse rather than the HomeUiConfigResponse of the neighbouring
     * /application routes.
     */
    @POST("/application/countList.json")
    Call<MelnoNoPersonConfigResponse> getHTPersonConfig();

    /**
     * home界面拿到跳转字段
     */
    @POST("/application/getByName.json")
    Call<HomeUiApplicationResponse> applicationGetByName(@Body ApplyRequest applyRequest);

    /**
     * 登录设备信息
     */
    @POST("/deviceInfo/list.json")
    Call<LoginDeviceInfoResponse> getDeviceInfo(@Body DeviceInfoRequest deviceInfoRequest);


    /**
     * 新的home界面拿到接口配置
     */
    @POST("/application/listNew.json")
    Call<HomeUiConfigResponse> getNewList();

    /**
     * 子菜单
     */
    @POST("/application/childList.json")
    Call<UiConfigChildListResponse> getChildUiConfig(@Body UiConfigChildListRequest uiConfigChildListRequest);

    /**
     * home底部动态的Tab配置
     */
    @POST("/application/startInfo.json")
    Call<HomeBottmTabResponse> getHomeBottomTabUiConfig();

    /**
     * banner图getBanner
     */
    @POST("/index/banner/getBanner.json")
    Call<CustomResponse> getBanner();

    /**
     * 标记已读
     */
    @POST("/apply/markReaded.json")
    Call<CustomResponse> markReaded(@Body ApplyReqTypeRequest applyReqTypeRequest);

    /**
     * An empty POST whose reply is parsed as PublicServicesDataResponse.
     */
    @POST("/IM/getImOfficialAccount.json")
    Call<PublicServicesDataResponse> getImOfficialAccount();

    /**
     * AddressRequest is the body; the reply is parsed as DataIsStringResponse.
     */
    @POST("/IM/getWelConmeMessage.json")
    Call<DataIsStringResponse> getWelConmeMessage(@Body AddressRequest addressRequest);

    /**
     * 打卡接口
     */
    @POST("/clockIn/clockIn.json")
    Call<ObjectDataStringResponse> clockIn(@Body PointsRequest pointsRequest);

    /**
     * getMacList, allClockInPoints and matchClockInPoints all parse PointsResponse; only
     * matchClockInPoints sends a PointsRequest.
     */
    @POST("/clockIn/getMacList.json")
    Call<PointsResponse> getMacList();

    /**
     * An empty-body POST with the same response class as getMacList.
     */
    @POST("/clockIn/allClockInPoints.json")
    Call<PointsResponse> allClockInPoints();

    /**
     * Posts a PointsRequest, the same body class clockIn sends.
     */
    @POST("/clockIn/matchClockInPoints.json")
    Call<PointsResponse> matchClockInPoints(@Body PointsRequest pointsRequest);

    /**
     * addClockInPoints, editClockInPoints and delClockInPoints all post PointsRequest and parse
     * ObjectDataStringResponse, just as clockIn does.
     */
    @POST("/clockIn/addClockInPoints.json")
    Call<ObjectDataStringResponse> addClockInPoints(@Body PointsRequest pointsRequest);

    /**
     * Uses the same body and response classes as addClockInPoints.
     */
    @POST("/clockIn/editClockInPoints.json")
    Call<ObjectDataStringResponse> editClockInPoints(@Body PointsRequest pointsRequest);

    /**
     * Uses the same body and response classes as addClockInPoints and editClockInPoints.
     */
    @POST("/clockIn/delClockInPoints.json")
    Call<ObjectDataStringResponse> delClockInPoints(@Body PointsRequest pointsRequest);

    /**
     * An empty POST parsed into ObjectDataStringResponse.
     */
    @POST("/clockIn/isViewCollect.json")
    Call<ObjectDataStringResponse> isViewCollect();

    /**
     * 审批备注
     */
    @POST("/approveRemark/list.json")
    Call<ApprovalRemarkListResponse> approvalRemarkList();

    /**
     * Returns only a CustomResponse, whereas the del and update remark routes parse
     * ApprovalRemarkListResponse.
     */
    @POST("/approveRemark/add.json")
    Call<CustomResponse> addApprovalRemark(@Body ApprovalRemarkAddRequest approvalRemarkAddRequest);

    /**
     * 删除和修改审批备注
     */
    @POST("/approveRemark/del.json")
    Call<ApprovalRemarkListResponse> deleteApprovalRemark(@Body IdRequest idRequest);

    /**
     * Posts IdRemarkRequest and parses the reply as ApprovalRemarkListResponse, the same class the
     * remark list route returns.
     */
    @POST("/approveRemark/update.json")
    Call<ApprovalRemarkListResponse> modifyApprovalRemark(@Body IdRemarkRequest idRemarkRequest);

    /**
     * 审批代理类型
     */
    @POST("/approveAgent/agentType.json")
    Call<ApprovalProxyTypeRespense> getApprovalProxyType();

    /**
     * IdRequest is shared with deleteApprovalRemark and cancelApprovalProxy; the reply is parsed
     * as ApprovalProxyTypeRespense.
     */
    @POST("/approveAgent/del.json")
    Call<ApprovalProxyTypeRespense> deleteApprovalProxy(@Body IdRequest idRequest);

    /**
     * unfollow and follow post the same FollowCustomRequest class.
     */
    @POST("/follow/unfollow.json")
    Call<CustomResponse> unfollow(@Body FollowCustomRequest followCustomRequest);

    /**
     * The counterpart of unfollow, posting the same FollowCustomRequest.
     */
    @POST("/follow/follow.json")
    Call<CustomResponse> follow(@Body FollowCustomRequest followCustomRequest);

    /**
     * FollowDataRequest is also the body class of getAllThemeList.
     */
    @POST("/follow/list.json")
    Call<FollowDataResponse> followList(@Body FollowDataRequest followDataRequest);

    /**
     * This route and the ones through findSalary all post NewOaCompanyReApply and parse a
     * CustomResponse, so that one class sets their payload shape.
     */
    @POST("/imButton/findHr.json")
    Call<CustomResponse> findHr(@Body NewOaCompanyReApply newOaCompanyReApply);

    /**
     * Posts NewOaCompanyReApply and returns a CustomResponse.
     */
    @POST("/menu/queryNodeIds.json")
    Call<CustomResponse> queryNodeIds(@Body NewOaCompanyReApply newOaCompanyReApply);

    /**
     * Posts NewOaCompanyReApply and returns a CustomResponse.
     */
    @POST("/menu/queryDepartment.json")
    Call<CustomResponse> queryDepartment(@Body NewOaCompanyReApply newOaCompanyReApply);

    /**
     * Posts NewOaCompanyReApply and returns a CustomResponse.
     */
    @POST("/menu/list.json")
    Call<CustomResponse> menuList(@Body NewOaCompanyReApply newOaCompanyReApply);

    /**
     * Posts NewOaCompanyReApply to /message/list.json and returns a CustomResponse.
     */
    @POST("/message/list.json")
    Call<CustomResponse> queryMessageList(@Body NewOaCompanyReApply newOaCompanyReApply);

    /**
     * Posts NewOaCompanyReApply and returns a CustomResponse.
     */
    @POST("/message/read.json")
    Call<CustomResponse> messageRead(@Body NewOaCompanyReApply newOaCompanyReApply);

    /**
     * Posts NewOaCompanyReApply and returns a CustomResponse.
     */
    @POST("/message/readByStaffId.json")
    Call<CustomResponse> readByStaffId(@Body NewOaCompanyReApply newOaCompanyReApply);

    /**
     * Posts NewOaCompanyReApply and returns a CustomResponse.
     */
    @POST("/bu/list.json")
    Call<CustomResponse> getBuList(@Body NewOaCompanyReApply newOaCompanyReApply);

    /**
     * Posts NewOaCompanyReApply to /bu/change.json and returns a CustomResponse.
     */
    @POST("/bu/change.json")
    Call<CustomResponse> fixBu(@Body NewOaCompanyReApply newOaCompanyReApply);

    /**
     * Posts NewOaCompanyReApply and returns a CustomResponse.
     */
    @POST("/imButton/findSalary.json")
    Call<CustomResponse> findSalary(@Body NewOaCompanyReApply newOaCompanyReApply);

    /**
     * getOrganizationByPid, searchDeptment and searchDetail share DeptmentRequest as their body.
     */
    @POST("/organization/organizationByPid.json")
    Call<DeptmentResponse> getOrganizationByPid(@Body DeptmentRequest deptmentRequest);

    /**
     * An empty POST parsed as DeptmentResponse, like getOrganizationByPid.
     */
    @POST("/organization/firstLevelDep.json")
    Call<DeptmentResponse> getFirstLevelDep();

    /**
     * Uses the same request and response classes as getOrganizationByPid.
     */
    @POST("/organization/search.json")
    Call<DeptmentResponse> searchDeptment(@Body DeptmentRequest deptmentRequest);

    /**
     * Posts AddressRequest and parses AddressResponse.
     */
    @POST("/staff/searchAreasByCommonService.json")
    Call<AddressResponse> searchAreasByCommonService(@Body AddressRequest addressRequest);

    /**
     * Posts DeptmentRequest and parses DeptmentDetailResponse.
     */
    @POST("/organization/searchDetail.json")
    Call<DeptmentDetailResponse> searchDetail(@Body DeptmentRequest deptmentRequest);

    /**
     * gradesysList and findByGradeId share UsePositionGetStaffRequest and
     * GradeSysAndPositionResponse.
     */
    @POST("/gradesys/list.json")
    Call<GradeSysAndPositionResponse> gradesysList(@Body UsePositionGetStaffRequest usePositionGetStaffRequest);

    /**
     * Uses the same types as gradesysList, sent to the /position route.
     */
    @POST("/position/findByGradeId.json")
    Call<GradeSysAndPositionResponse> findByGradeId(@Body UsePositionGetStaffRequest usePositionGetStaffRequest);

    /**
     * An empty POST parsed as StatisticApproveResponse.
     */
    @POST("/apply/statistic.json")
    Call<StatisticApproveResponse> approveStatistic();

    /**
     * 发起会议接口
     */
    @POST("/conference/add.json")
    Call<CreateMeetingResponse> addMeeting(@Body CreateMeetingRequest createMeetingRequest);

    /**
     * Posts PersonalMeetingRequest and returns CreateMeetingResponse, like addMeeting.
     */
    @POST("/conference/personal.json")
    Call<CreateMeetingResponse> personalConference(@Body PersonalMeetingRequest personalMeetingRequest);

    /**
     * Takes the same CreateMeetingRequest as addMeeting; only the /newConference prefix differs.
     */
    @POST("/newConference/add.json")
    Call<CreateMeetingResponse> addMeetingNew(@Body CreateMeetingRequest createMeetingRequest);

    /**
     * An empty POST parsed as VisitObjResponse, the same class voiceList returns.
     */
    @POST("/benefits/myList.json")
    Call<VisitObjResponse> benefitsList();

    /**
     * 值班日列表
     */
    @POST("/attendanceReminder/dutyDaysList.json")
    Call<DutyDayResponse> dutyDaysList();

    /**
     * AttendanceReminderConfigRequest is also the body of checkStaffInfo, sendCodeByMobile,
     * checkOldPassWrod and modNewPassWrod.
     */
    @POST("/attendanceReminder/save.json")
    Call<CustomResponse> attendanceReminderSave(@Body AttendanceReminderConfigRequest attendanceReminderConfigRequest);

    /**
     * An empty POST parsed as DutyDayHistoryResponse.
     */
    @POST("/attendanceReminder/showHistory.json")
    Call<DutyDayHistoryResponse> showHistory();

    /**
     * Posts DeferredAttendanceApplyRequest; the reply is a CustomResponse.
     */
    @POST("/deferredAttendance/apply.json")
    Call<CustomResponse> deferredAttendanceApply(@Body DeferredAttendanceApplyRequest deferredAttendanceApplyRequest);

    /**
     * Posts DeferredAttendanceHistoryRequest and parses DeferredAttendanceHistoryResponse.
     */
    @POST("/deferredAttendance/history.json")
    Call<DeferredAttendanceHistoryResponse>
    deferredAttendanceHistory(@Body DeferredAttendanceHistoryRequest deferredAttendanceHistoryRequest);

    /**
     * 上传错误信息
     */
    @POST("/sys/errorMsg.json")
    Call<CustomResponse> errorMsgUpLoad(@Body ErrorMsgUpLoadRequest errorMsgUpLoadRequest);

    /**
     * Posts AddressRequest and parses NewPersonIntegerResponse.
     */
    @POST("/remind/countClick.json")
    Call<NewPersonIntegerResponse> countClick(@Body AddressRequest addressRequest);

    //审批转发回复列表
    @POST("/applyForward/list.json")
    Call<ApprovalForwardListResponse>
    approvalForwardList(@Body ApprovalForwardListRequest approvalForwardListRequest);

    /**
     * An empty POST whose reply is parsed as LoginResponse, the same class the login routes
     * return.
     */
    @POST("/agreeCommitmentLetter.json")
    Call<LoginResponse> agreeCommitmentLetter();

    //审批转发详情
    @POST("/applyForward/detail.json")
    Call<ApprovalForwardDetailResponse>
    approvalForwardDetail(@Body ApprovalForwardDetailRequest approvalForwardDetailRequest);

    /**
     * approvalForward and replyCheck post the same ApprovalForwardRequest and both parse
     * DispatchResponse.
     */
    @POST("/applyForward/dispatch.json")
    Call<DispatchResponse> approvalForward(@Body ApprovalForwardRequest approvalForwardRequest);

    //审批转发回复校验
    @POST("/applyForward/replyCheck.json")
    Call<DispatchResponse> replyCheck(@Body ApprovalForwardRequest approvalForwardRequest);

    //审批添加转发回复
    @POST("/applyForward/reply.json")
    Call<DispatchResponse> approvalForwardReply(@Body ApprovalForwardReplyRequest approvalForwardReplyRequest);

    /**
     * Shares ClockMacCenterRequest with the saveOrMod overload just below.
     */
    @POST("/clockMacCenter/list.json")
    Call<MacReportResponse> clockMacCenterList(@Body ClockMacCenterRequest clockMacCenterRequest);

    /**
     * Overloads saveOrMod(ImSettingRequest). Java picks the overload by the argument's static
     * type, so a ClockMacCenterRequest reaches /clockMacCenter/saveOrMod.json.
     */
    @POST("/clockMacCenter/saveOrMod.json")
    Call<CustomResponse> saveOrMod(@Body ClockMacCenterRequest clockMacCenterRequest);

    /**
     * Uses the same body and response classes as meetingDetail, but under /newConference.
     */
    @POST("/newConference/simpleDetail.json")
    Call<MeetingDetailResponse> meetingSimpleDetail(@Body MeetingDetailRequest meetingDetailRequest);

    /**
     * delAttendees and addAttendees post AddAttendeesRequest and parse MeetingListResponse, the
     * class meetingList also returns.
     */
    @POST("/newConference/delAttendees.json")
    Call<MeetingListResponse> delAttendees(@Body AddAttendeesRequest request);

    /**
     * The counterpart of delAttendees, with the same body and response classes.
     */
    @POST("/newConference/addAttendees.json")
    Call<MeetingListResponse> addAttendees(@Body AddAttendeesRequest request);

    /**
     * Posts RecordEventRequest; the reply is a CustomResponse.
     */
    @POST("/sys/event.json")
    Call<CustomResponse> recordEvent(@Body RecordEventRequest recordEventRequest);

    /**
     * Posts AddressRequest and parses ImMsgSettingResponse.
     */
    @POST("/staffMsgConf/list.json")
    Call<ImMsgSettingResponse> staffMsgConfList(@Body AddressRequest addressRequest);

    /**
     * Overloads saveOrMod; an ImSettingRequest argument selects /staffMsgConf/saveOrMod.json
     * instead of the clock route.
     */
    @POST("/staffMsgConf/saveOrMod.json")
    Call<CustomResponse> saveOrMod(@Body ImSettingRequest imSettingRequest);

    /**
     * Posts ApprovalProxyListRequest and parses ApprovalProxyListResponse.
     */
    @POST("/approveAgent/list.json")
    Call<ApprovalProxyListResponse> approvalProxyList(@Body ApprovalProxyListRequest approvalProxyListRequest);

    /**
     * The update, withdraw, add and del approveAgent routes all parse ApprovalProxyTypeRespense.
     */
    @POST("/approveAgent/update.json")
    Call<ApprovalProxyTypeRespense> modifyApprovalProxy(@Body ApprovalProxyModifyRequest approvalProxyModifyRequest);

    /**
     * Posts IdRequest, the same body class deleteApprovalProxy sends.
     */
    @POST("/approveAgent/withdraw.json")
    Call<ApprovalProxyTypeRespense> cancelApprovalProxy(@Body IdRequest idRequest);

    /**
     * Posts ApprovalProxyAddRequest and parses ApprovalProxyTypeRespense.
     */
    @POST("/approveAgent/add.json")
    Call<ApprovalProxyTypeRespense> addApprovalProxy(@Body ApprovalProxyAddRequest approvalProxyAddRequest);

    /**
     * The body is typed AttendanceReminderConfigRequest, shared with the other /staff check and
     * password routes here.
     */
    @POST("/staff/checkStaffInfo.json")
    Call<CustomResponse> checkStaffInfo(@Body AttendanceReminderConfigRequest attendanceReminderConfigRequest);

    /**
     * Posts the same AttendanceReminderConfigRequest class and returns a CustomResponse.
     */
    @POST("/staff/sendCodeByMobile.json")
    Call<CustomResponse> sendCodeByMobile(@Body AttendanceReminderConfigRequest attendanceReminderConfigRequest);

    /**
     * Posts the same AttendanceReminderConfigRequest class and returns a CustomResponse.
     */
    @POST("/staff/checkOldPassWrod.json")
    Call<CustomResponse> checkOldPassWrod(@Body AttendanceReminderConfigRequest attendanceReminderConfigRequest);

    /**
     * Posts the same AttendanceReminderConfigRequest class and returns a CustomResponse.
     */
    @POST("/staff/modNewPassWrod.json")
    Call<CustomResponse> modNewPassWrod(@Body AttendanceReminderConfigRequest attendanceReminderConfigRequest);

    /**
     * Posts EmailSwitchRequest; the reply is a CustomResponse.
     */
    @POST("/staffCustomize/emailSwitch.json")
    Call<CustomResponse> emailSwitch(@Body EmailSwitchRequest emailSwitchRequest);

    /**
     * birthday1 and birthday post to the same route. The methods ending in 1 take
     * NotificationListRequest1 and the others take NotificationListRequest, so the request class
     * the caller passes decides which fields are serialized.
     */
    @POST("/remind/birthdayNew.json")
    Call<NewPersonListResponse> birthday1(@Body NotificationListRequest1 notificationListRequest);

    /**
     * Same route as anniversary; the body class here is NotificationListRequest1.
     */
    @POST("/remind/anniversaryNew.json")
    Call<NewPersonListResponse> anniversary1(@Body NotificationListRequest1 notificationListRequest);

    /**
     * Same route as newStaff; the body class here is NotificationListRequest1.
     */
    @POST("/remind/newStaffNew.json")
    Call<NewPersonListResponse> newStaff1(@Body NotificationListRequest1 notificationListRequest);

    /**
     * Same /remind/birthdayNew.json route as birthday1, with a NotificationListRequest body.
     */
    @POST("/remind/birthdayNew.json")
    Call<NewPersonListResponse> birthday(@Body NotificationListRequest notificationListRequest);

    /**
     * Same route as anniversary1, with a NotificationListRequest body.
     */
    @POST("/remind/anniversaryNew.json")
    Call<NewPersonListResponse> anniversary(@Body NotificationListRequest notificationListRequest);

    /**
     * Same route as newStaff1, with a NotificationListRequest body.
     */
    @POST("/remind/newStaffNew.json")
    Call<NewPersonListResponse> newStaff(@Body NotificationListRequest notificationListRequest);

    /**
     * Posts MailFuzzyQueryRequest and parses MailFuzzyQueryResponse.
     */
    @POST("/mail/fuzzyQuery.json")
    Call<MailFuzzyQueryResponse> fuzzyQueryMeeting(@Body MailFuzzyQueryRequest mailFuzzyQueryRequest);

    /**
     * Shares MeetingDetailRequest with deleteMeeting and meetingSimpleDetail.
     */
    @POST("/conference/detail.json")
    Call<MeetingDetailResponse> meetingDetail(@Body MeetingDetailRequest meetingDetailRequest);

    /**
     * editMeetingNew and editMeeting post CreateMeetingRequest, the class the add routes also use.
     */
    @POST("/newConference/edit.json")
    Call<CustomResponse> editMeetingNew(@Body CreateMeetingRequest createMeetingRequest);

    /**
     * Posts a full CreateMeetingRequest and parses the reply as IsJoinMeetingResponse.
     */
    @POST("/newConference/isJoin.json")
    Call<IsJoinMeetingResponse> isJoin(@Body CreateMeetingRequest createMeetingRequest);

    /**
     * Posts MeetingListRequest and parses MeetingListResponse.
     */
    @POST("/newConference/list.json")
    Call<MeetingListResponse> meetingList(@Body MeetingListRequest meetingListRequest);

    /**
     * The /conference counterpart of editMeetingNew, with the same body class.
     */
    @POST("/conference/edit.json")
    Call<CustomResponse> editMeeting(@Body CreateMeetingRequest createMeetingRequest);

    /**
     * Posts MeetingDetailRequest; the reply is a CustomResponse.
     */
    @POST("/conference/del.json")
    Call<CustomResponse> deleteMeeting(@Body MeetingDetailRequest meetingDetailRequest);

    /**
     * The body is a DeviceInfoEntity, an entity class rather than one of the request classes.
     */
    @POST("/deviceInfo/save.json")
    Call<CustomResponse> saveDeviceInfo(@Body DeviceInfoEntity deviceInfoEntity);

    /**
     * Posts VersionListRequest and parses VersionListResponse.
     */
    @POST("/version/list.json")
    Call<VersionListResponse> versonList(@Body VersionListRequest versionListRequest);

    /**
     * Posts UsePositionGetStaffRequest and parses LimitCountResponse.
     */
    @POST("/newConference/getLimitCount.json")
    Call<LimitCountResponse> getLimitCount(@Body UsePositionGetStaffRequest usePositionGetStaffRequest);

    /**
     * 添加快捷应用
     */
    @POST("/application/addFast.json")
    Call<CustomResponse> addFast(@Body SaveWorkBenchRequest saveWorkBenchRequest);

    /**
     * 是否展示全部
     */
    @POST("/application/isShowAll.json")
    Call<ObjectDataResponse> isShowAll(@Body ApprovalForwardRequest request);

    /**
     * 根据视频获取文字
     */
    @POST("/video/getTextByVideo.json")
    Call<DataIsStringResponse> getTextByVideo(@Body AddressRequest addressRequest);

    /**
     * 获取表情请求
     */
    @POST("/expressionTheme/getAllThemeList.json")
    Call<EmojiGroupResponse> getAllThemeList(@Body FollowDataRequest followDataRequest);

    /**
     * An empty POST. Like the expressionTheme routes below it, the reply is parsed as
     * ObjectDataResponse.
     */
    @POST("/expressionTheme/getAddThemeListAndPic.json")
    Call<ObjectDataResponse> getAddThemeListAndPic();

    /**
     * AddEmojiThemeRequest is the body of this route and of the add, addDefault, del and
     * delDefault routes.
     */
    @POST("/expressionTheme/getPic.json")
    Call<ObjectDataResponse> getAddThemePic(@Body AddEmojiThemeRequest addEmojiThemeRequest);

    /**
     * Posts AddEmojiThemeRequest and parses ObjectDataResponse.
     */
    @POST("/expressionTheme/add.json")
    Call<ObjectDataResponse> expressionThemeAdd(@Body AddEmojiThemeRequest addEmojiThemeRequest);

    /**
     * Posts AddEmojiThemeRequest and parses ObjectDataResponse.
     */
    @POST("/expressionTheme/addDefault.json")
    Call<ObjectDataResponse> expressionThemeAddDefault(@Body AddEmojiThemeRequest addEmojiThemeRequest);

    /**
     * Posts AddEmojiThemeRequest and parses ObjectDataResponse.
     */
    @POST("/expressionTheme/del.json")
    Call<ObjectDataResponse> expressionThemeDel(@Body AddEmojiThemeRequest addEmojiThemeRequest);

    /**
     * Posts AddEmojiThemeRequest to /expressionTheme/delDefault.json and parses
     * ObjectDataResponse.
     */
    @POST("/expressionTheme/delDefault.json")
    Call<ObjectDataResponse> delDefault(@Body AddEmojiThemeRequest addEmojiThemeRequest);

    /**
     * 人脸识别验证
     */
    @POST("/login/faceRecognition.json")
    Call<ObjectDataResponse> verificationByAvatar(@Body LoginRequest loginRequest);

    /**
     * 重新绑定设备
     */
    @POST("/login/updateMobileMacAddress.json")
    Call<ObjectDataResponse> rebindDevice(@Body LoginRequest loginRequest);

    /**
     * 公告列表
     */
    @POST("/application/getNoticeList.json")
    Call<NoticeEntityResponse> getNoticeList(@Body ApplyRequest applyRequest);

    /**
     * 公告详情
     */
    @GET("/application/getNoticeDetail.json")
    Call<NoticeEntity1Response> getNoticeDetail(@Query("id") String id);

    /**
     * me模块界面显示请求
     */
    @POST("/application/person/display.json")
    Call<MeDisplayResponse> meDisplayInfo();

    /**
     * 设置个人展示
     */
    @POST("/application/saveDisplay.json")
    Call<CustomResponse> saveDisplay(@Body SaveDisplayRequest saveDisplayRequest);

}
