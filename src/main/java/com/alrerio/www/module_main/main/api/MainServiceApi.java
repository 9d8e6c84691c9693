package com.alrerio.www.module_main.main.api;

import com.alrerio.www.module_main.main.bean.ApplyInfoBean;
import com.alrerio.www.module_main.main.bean.ApprovalInfoBean;
import com.alrerio.www.module_main.library.bean.LibraryDetailsBean;
import com.alrerio.www.module_main.main.bean.HomeCourseBean2;
import com.alrerio.www.module_main.main.bean.HomeNewBean;
import com.alrerio.www.module_main.main.bean.ItemBean;
import com.alrerio.www.module_main.main.bean.UserInfoBean;
import com.alrerio.www.module_main.task.QualificationListBean;
import com.alrerio.www.module_main.teacherQualification.DepartmentBean;
import com.alrerio.www.module_main.teacherQualification.QualificationBean;
import com.alrerio.www.module_main.teacherQualification.ScoreBean;
import com.google.gson.JsonElement;
import com.wb.baselib.bean.Result;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 学习首页、培训报名与审批、师资资质接口
 */
public interface MainServiceApi {

    /** 首页课程（分页） */
    @GET("api/app/home/courses")
    Observable<Result<HomeCourseBean2>> getHomeCourses(@Query("page") int page);

    /** 当前用户信息（报名表预填） */
    @GET("api/app/user/info")
    Observable<Result<UserInfoBean>> getUserInfo();

    /** 报名信息 */
    @GET("api/app/train/apply/info")
    Observable<Result<ApplyInfoBean>> getApplyInfo(@Query("trainId") String trainId, @Query("userId") String userId);

    /** 报名培训 */
    @FormUrlEncoded
    @POST("api/app/train/apply")
    Observable<Result> postJoinTrain(@FieldMap Map<String, String> params);

    /** 修改报名信息 */
    @FormUrlEncoded
    @POST("api/app/train/apply/edit")
    Observable<Result> editEnterInfo(@Query("id") String id, @FieldMap Map<String, String> params);

    /** 师资单位列表 */
    @GET("api/app/train/units")
    Observable<Result<ArrayList<ItemBean>>> getShiZiUnit();

    /** 部门列表（报名表） */
    @GET("api/app/train/apply/departments")
    Observable<Result<ArrayList<ItemBean>>> getDepartment();

    /** 审批详情 */
    @GET("api/app/approval/detail")
    Observable<Result<ApprovalInfoBean>> getApprovalInfo(@Query("process_id") int processId);

    /** 重新申请报名 */
    @FormUrlEncoded
    @POST("api/app/approval/reapply")
    Observable<Result> getReApplySEnter(@Field("process_id") String processId,
                                        @Field("train_post_type_id") String trainPostTypeId);

    /** 请假申请 */
    @FormUrlEncoded
    @POST("api/app/approval/leave")
    Observable<Result> getReApplyLeave(@Field("process_id") int processId, @Field("op_type") int opType,
                                       @Field("apply_desc") String applyDesc);

    /** 退出申请 */
    @FormUrlEncoded
    @POST("api/app/approval/signOut")
    Observable<Result> getReApplySignOut(@Field("process_id") int processId, @Field("op_type") int opType,
                                         @Field("apply_desc") String applyDesc);

    /** 审批驳回 */
    @FormUrlEncoded
    @POST("api/app/approval/reject")
    Observable<Result> getstoreAuditReject(@Field("process_id") int processId, @Field("reject_desc") String rejectDesc);

    /** 审批通过 */
    @FormUrlEncoded
    @POST("api/app/approval/pass")
    Observable<Result> getAuditPass(@Field("process_id") int processId);

    /** 撤销申请 */
    @FormUrlEncoded
    @POST("api/app/approval/cancel")
    Observable<Result> getCancelApproval(@Field("process_id") int processId);

    /** 师资资质申请列表 */
    @GET("api/app/qualification/list")
    Observable<Result<QualificationListBean>> getQualifications(@Query("handle_status") int handleStatus,
                                                                @Query("status") int status,
                                                                @Query("role_type") int roleType,
                                                                @Query("train_type") int trainType,
                                                                @Query("page") int page,
                                                                @Query("page_size") int pageSize);

    /** 资质申请详情 */
    @GET("api/app/qualification/detail")
    Observable<Result<QualificationBean>> getQualificationDetails(@Query("process_id") int processId);

    /** 资质审批通过 */
    @FormUrlEncoded
    @POST("api/app/qualification/approve")
    Observable<Result<JsonElement>> qualificationApprove(@Field("process_id") int processId);

    /** 资质审批驳回 */
    @FormUrlEncoded
    @POST("api/app/qualification/reject")
    Observable<Result<JsonElement>> qualificationReject(@Field("process_id") int processId, @Field("reject_desc") String rejectDesc);

    /** 成绩筛选用的部门 */
    @GET("api/app/qualification/departments")
    Observable<Result<List<DepartmentBean>>> getDepartments();

    /** 成绩列表 */
    @GET("api/app/qualification/scores")
    Observable<Result<List<ScoreBean>>> getScores(@Query("train_id") int trainId, @Query("department_id") int departmentId,
                                                  @Query("teacher_type") int teacherType, @Query("out_level_id") int outLevelId);

    /** 学习首页：轮播图、课程分类（含课程）、知识库 */
    @GET("api/app/home/index")
    Observable<Result<HomeNewBean>> getHomeNewData();

    /** 知识库列表（分页） */
    @GET("api/app/library/list")
    Observable<Result<List<HomeNewBean.LibrarysBean>>> getLibraryList(@Query("page") int page);

    /** 知识库资料详情（文件名与地址） */
    @GET("api/app/library/detail")
    Observable<Result<LibraryDetailsBean>> getLibraryDetails(@Query("id") String id);

    /** 培训审批列表；type 1 我的申请，2 我的审批 */
    @GET("api/app/approval/list")
    Observable<Result<QualificationListBean>> getApprovalList(@Query("type") int type, @Query("page") int page,
                                                              @Query("page_size") int pageSize);
}
