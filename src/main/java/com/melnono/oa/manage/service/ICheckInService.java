/*
 * Declares Retrofit POST endpoints under /daliySign/ for sign-in records, team views, members,
 * visit objects, field-work types and the server time. Each method only builds a Call; nothing is
 * sent until the caller executes or enqueues it. Every path starts with "/", so Retrofit resolves
 * it from the root of the base URL's host and drops any path the base URL carries.
 */
package com.melnono.oa.manage.service;

import com.melnono.oa.ui.home.work.checkin.request.MyCheckInApply;
import com.melnono.oa.ui.home.work.checkin.request.VisitObjApply;
import com.melnono.oa.ui.home.work.checkin.response.MemCheckInResponse;
import com.melnono.oa.ui.home.work.checkin.response.MyCheckInResponse;
import com.melnono.oa.ui.home.work.checkin.response.MyTeamResponse;
import com.melnono.oa.ui.home.work.checkin.response.TimeStampResponse;
import com.melnono.oa.ui.home.work.checkin.response.VisitObjResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Only two body types occur: MyCheckInApply for sign-in and member calls, and VisitObjApply for
 * visit-object calls. getTimeStamp and listStaffLegworkType take no body, so Retrofit posts an
 * empty one. addDaliySign is the one MyCheckInApply call that returns VisitObjResponse.
 */
public interface ICheckInService {
    /**
     * 获取 上班 签到，我的签到列表，组员签到列表
     * @param apply 签到列表请求字段
     * @return 返回列表值
     */
    @POST("/daliySign/listDaliySign.json")
    Call<MyCheckInResponse> listDaliySign(@Body MyCheckInApply apply);

    /**
     * 根据上、下午签完到，获取签到记录
     * @param apply
     * @return
     */
    @POST("/daliySign/listMemSign.json")
    Call<MemCheckInResponse> listMemSign(@Body MyCheckInApply apply);

    /**
     * 查看团队签到
     * @return
     */
    @POST("/daliySign/teamDaliySign.json")
    Call<MyCheckInResponse> teamDaliySign(@Body MyCheckInApply apply);

    /**
     * 查看未签到列表
     * @param apply
     * @return
     */
    @POST("/daliySign/teamDaliyUnSign.json")
    Call<MyCheckInResponse> teamDaliyUnSign(@Body MyCheckInApply apply);

    /**
     * 获取所有可以被访问的部门的信息
     * @param apply
     * @return
     */
    @POST("/daliySign/listMember.json")
    Call<MyCheckInResponse> listMember(@Body MyCheckInApply apply);

    /**
     * 切换团队
     * @param apply
     * @return
     */
    @POST("/daliySign/teamChange.json")
    Call<MyTeamResponse> teamChange(@Body MyCheckInApply apply);

    /**
     * 添加查访对象
     * @param apply
     * @return
     */
    @POST("/daliySign/addVisObj.json")
    Call<VisitObjResponse> addVisObj(@Body VisitObjApply apply);

    /**
     * 查询当前时间
     * @return
     */
    @POST("/daliySign/getCurTime.json")
    Call<TimeStampResponse> getTimeStamp();


    /**
     * 添加签到
     * @param apply
     * @return
     */
    @POST("/daliySign/addDaliySign.json")
    Call<VisitObjResponse> addDaliySign(@Body MyCheckInApply apply);

    /**
     * 编辑签到地址
     * @param apply
     * @return
     */
    @POST("/daliySign/editMember.json")
    Call<MyCheckInResponse> editMember(@Body MyCheckInApply apply);

    /**
     * 添加可以被访问部门团队成员
     * @param apply
     * @return
     */
    @POST("/daliySign/addMember.json")
    Call<MyCheckInResponse> addMember(@Body MyCheckInApply apply);

    /**
     * 删除可以被访问的部门团队成员
     * @param apply
     * @return
     */
    @POST("/daliySign/delMember.json")
    Call<MyCheckInResponse> delMember(@Body MyCheckInApply apply);


    /**
     * 编辑查访对象
     * @param apply
     * @return
     */
    @POST("/daliySign/editVisObj.json")
    Call<VisitObjResponse> editVisObj(@Body VisitObjApply apply);

    /**
     * The method is named deleteVisObj but posts to removeVisObj.json.
     */
    @POST("/daliySign/removeVisObj.json")
    Call<VisitObjResponse> deleteVisObj(@Body VisitObjApply apply);

    /**
     * Takes the same VisitObjApply type that is used to add, edit and remove visit objects.
     */
    @POST("/daliySign/listVisObj.json")
    Call<VisitObjResponse> listVisObj(@Body VisitObjApply apply);
    /**
     * 外勤类型
     * @return
     */
    @POST("/daliySign/listStaffLegworkType.json")
    Call<VisitObjResponse> listStaffLegworkType();
}
