/*
 * Declares the Retrofit endpoints for the HR side of the app. They cover application counts,
 * saving user info, WeChat binding, data for business-trip forms, and submissions for field work,
 * business trips, delayed check-in, overtime and leave. They also cover supervisor changes and
 * attendance export for a team, attendance groups, and red-and-white gift applications. Each
 * method only builds a Call that the caller must execute or enqueue, and each path starts with a
 * slash and ends in .json, so all resolve from the host root. Bodies are serialized by the
 * Retrofit converter, and methods without a body send an empty POST or a plain GET.
 */
package com.melnono.oa.manage.service;

import com.melnono.oa.manage.entity.request.ApplyRequest;
import com.melnono.oa.manage.entity.request.BusinessTripApplyRequest;
import com.melnono.oa.manage.entity.request.BusinessTripNewApplyRequest;
import com.melnono.oa.manage.entity.request.DeferredAttendanceApplyRequest;
import com.melnono.oa.manage.entity.request.LastNewOvertimeApplyRequest;
import com.melnono.oa.manage.entity.request.LeaveApplyRequest;
import com.melnono.oa.manage.entity.request.StaffDetailRequest;
import com.melnono.oa.manage.entity.request.VacationApplyRequest;
import com.melnono.oa.manage.entity.response.AttendanceGroupListResponse;
import com.melnono.oa.manage.entity.response.CustomResponse;
import com.melnono.oa.manage.entity.response.IntegerResponse;
import com.melnono.oa.manage.entity.response.NewBusinessTravelListResponse;
import com.melnono.oa.manage.entity.response.NewEhrApplyCountResponse;
import com.melnono.oa.manage.entity.response.RedAndWhiteResponse;
import com.melnono.oa.manage.entity.response.RefreshUserInfoResponse;
import com.melnono.oa.manage.entity.response.StaffDetail1Response;
import com.melnono.oa.manage.entity.response.StaffDetailResponse;
import com.melnono.oa.manage.entity.response.StaffListResponse;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRedAndWhiteGifts.AssociatedDocumentsResponse;
import com.melnono.oa.ui.home.work.approvemsg.newehr.newEhrRequestEntity.NewEhrApplyCountApply;
import com.melnono.oa.ui.home.work.checkin.myCheckIn.CookieResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

/**
 * Request types are shared across unrelated endpoints, so the body class alone does not tell which
 * action runs. LeaveApplyRequest is the body for field work, second budget unit, the teacher
 * check, vehicle history, publicity areas, supervisor change and the direct supervisor lookup.
 * VacationApplyRequest feeds leave, the managed-department list and all three gift endpoints.
 * commitApplyForSubordinate and overtimeApply post the same LastNewOvertimeApplyRequest type to
 * the same staffWorkOvertime/post.json, so any difference between them lies only in the request
 * the caller fills in. The three staffDailyAttendanceRepair calls, typeList, verify and post,
 * share DeferredAttendanceApplyRequest.
 */
public interface INEWEHRService {

    /**
     * 新ehr审批user数量
     */
    @POST("/mobile/apply/myApplyCount.json")
    Call<NewEhrApplyCountResponse> approveNewEhrApplyCount(@Body NewEhrApplyCountApply newEhrApplyCountApply );
    /**
     * Posts the same NewEhrApplyCountApply type as approveNewEhrApplyCount, but to
     * /index/saveUserInfo.json instead of the mobile apply path, and reads the reply as
     * CookieResponse. Because both methods accept the same type, one filled-in instance can be
     * passed to each. Each call still builds its own Call and is sent separately, and neither
     * request depends on the other at this layer.
     */
    @POST("/index/saveUserInfo.json")
    Call<CookieResponse> saveUserInfo(@Body NewEhrApplyCountApply newEhrApplyCountApply );
    /**
     * 获取绑定微信
     */
    @GET("/mobile/qw/get.json")
    Call<RefreshUserInfoResponse> getBindWethat();

    /**
     * 解除绑定微信
     */
    @POST("/mobile/qw/unbinding.json")
    Call<CustomResponse> unBindWethat();


    /**
     * 第二经费单位
     */
    @POST("/mobile/onBusiness/staffSecondBudgetUnit.json")
    Call<NewBusinessTravelListResponse> staffSecondBudgetUnit(@Body LeaveApplyRequest leaveApplyRequest);
    /**
     * 是否是教师
     */
    @POST("/mobile/onBusiness/isTeacher.json")
    Call<IntegerResponse> isTeacher(@Body LeaveApplyRequest leaveApplyRequest);
    /**
     * 获取历史交通工具
     */
    @POST("/mobile/onBusiness/getClassList.json")
    Call<NewBusinessTravelListResponse> getClassList(@Body LeaveApplyRequest leaveApplyRequest);
    /**
     * 获取重点地区
     */
    @POST("/mobile/onBusiness/hotAreas.json")
    Call<NewBusinessTravelListResponse> hotAreas();
    /**
     * 获取外宣地区
     */
    @POST("/mobile/onBusiness/zaituAreas.json")
    Call<NewBusinessTravelListResponse> zaituAreas(@Body LeaveApplyRequest leaveApplyRequest);
    /**
     * 获取出差类型列表
     */
    @POST("/mobile/onBusiness/getTravelTypeList.json")
    Call<NewBusinessTravelListResponse> getTravelTypeList();
    /**
     * 外勤申请
     */
    @POST("/mobile/outdoor/post.json")
    Call<CustomResponse> leaveApply(@Body LeaveApplyRequest leaveApplyRequest);
    /**
     * 出差申请
     */
    @POST("/mobile/onBusiness/post.json")
    Call<CustomResponse> businessTripApply(@Body BusinessTripApplyRequest businessTripApplyRequest);
    /**
     * 新出差申请
     */
    @POST("/mobile/onBusiness/newPost.json")
    Call<CustomResponse> newPost(@Body BusinessTripNewApplyRequest businessTripNewApplyRequest);
    /**
     * 延迟打卡申请
     */
    @POST("/mobile/staffDailyAttendanceRepair/typeList.json")
    Call<CustomResponse> deferredAttendanceApplyTtypeList(@Body DeferredAttendanceApplyRequest deferredAttendanceApplyRequest);

    /**
     * 延迟打卡申请
     */
    @POST("/mobile/staffDailyAttendanceRepair/verify.json")
    Call<CustomResponse> deferredAttendanceApplyVerify(@Body DeferredAttendanceApplyRequest deferredAttendanceApplyRequest);
    /**
     * 延迟打卡申请
     */
    @POST("/mobile/staffDailyAttendanceRepair/post.json")
    Call<CustomResponse> deferredAttendanceApply(@Body DeferredAttendanceApplyRequest deferredAttendanceApplyRequest);
    /**
     * 下属加班申请
     */
    @POST("/mobile/staffWorkOvertime/overtimeType.json")
    Call<StaffDetailResponse> overtimeType(@Body StaffDetailRequest staffDetailRequest);
    /**
     * 下属加班申请
     */
    @POST("/mobile/staffWorkOvertime/juniors.json")
    Call<StaffDetail1Response> juniors(@Body StaffDetailRequest staffDetailRequest);
    /**
     * 下属加班申请
     */
    @POST("/mobile/staffWorkOvertime/post.json")
    Call<CustomResponse> commitApplyForSubordinate(@Body LastNewOvertimeApplyRequest LastNewOvertimeApplyRequest);
    /**
     * 加班申请
     */
    @POST("/mobile/staffWorkOvertime/post.json")
    Call<CustomResponse> overtimeApply(@Body LastNewOvertimeApplyRequest LastNewOvertimeApplyRequest);
    /**
     * 请假申请
     */
    @POST("/mobile/staffVacation/post.json")
    Call<CustomResponse> staffVacationPost(@Body VacationApplyRequest vacationApplyRequest);

    /**
     *
     * 管理部门申请列表
     */
    @POST("/mobile/apply/managerVacationApply.json")
    Call<CustomResponse> managerVacationApply(@Body VacationApplyRequest vacationApplyRequest);
    /**
     * 团队考勤页面切换负责人
     */
    @POST("/mobile/staff/changeSeniorAttendance.json")
    Call<CustomResponse> changeSeniorAttendance(@Body ApplyRequest applyRequest);
    /**
     * 变更负责人
     */
    @POST("/mobile/staff/modSenior.json")
    Call<CustomResponse> modSenior(@Body LeaveApplyRequest leaveApplyRequest);
    /**
     * 清除负责人历史
     */
    @POST("/mobile/staff/removeHistory.json")
    Call<CustomResponse> removeHistory();
    /**
     * 导出考勤数据
     */
    @POST("/mobile/staff/exportSeniorAttendance.json")
    Call<StaffListResponse> exportSeniorAttendance(@Body ApplyRequest applyRequest);
    /**
     * 发送邮件
     */
    @POST("/mobile/staff/sendEmail.json")
    Call<CustomResponse> sendEmail(@Body ApplyRequest applyRequest);
    /**
     * 获取直接负责人
     */
    @POST("/mobile/staff/getSeniorAttendance.json")
    Call<StaffListResponse> getSeniorAttendance(@Body LeaveApplyRequest leaveApplyRequest);
    /**
     * 获取负责人列表
     */
    @POST("/mobile/staff/seniorList.json")
    Call<StaffListResponse> getSeniorList();
    /**
     * 获取考勤组列表
     */
    @POST("/mobile/attendanceGroups/list.json")
    Call<AttendanceGroupListResponse> attendanceGroupsList();

    /**
     * 申请红白喜事假
     */
    @POST("/api/apply/getRedAndWhiteConfig.json")
    Call<RedAndWhiteResponse> getRedAndWhiteConfig(@Body VacationApplyRequest apply);

    /**
     * 提交申请
     */
    @POST("/redAndWhiteGifts/applyGifts.json")
    Call<RedAndWhiteResponse> applyRedAndWhiteGifts(@Body VacationApplyRequest apply);

    /**
     * 关联申请
     */
    @POST("/redAndWhiteGifts/getAllRelatedApplys.json")
    Call<AssociatedDocumentsResponse> getAllRelatedApplys(@Body VacationApplyRequest apply);
}
