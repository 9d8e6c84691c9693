/*
 * Declares the POST endpoints for early course-scheduling applications: a type list, saving,
 * history, a vacation check, a lesson-date check, the combined schedule and a pending-approval
 * count. Five of the methods send one PaiKeApply object as the request body, so callers fill the
 * fields each endpoint needs. Each method only builds a Retrofit Call, and nothing is sent until
 * the caller executes or enqueues it.
 */
package com.melnono.oa.manage.service;

import com.melnono.oa.ui.home.preScheduledCourse.PaiKeApply;
import com.melnono.oa.ui.home.preScheduledCourse.PaiKeApplyTimeListResponse;
import com.melnono.oa.ui.home.preScheduledCourse.PaiKeApplyTypeListResponse;
import com.melnono.oa.ui.home.preScheduledCourse.PaiKeApplyVacationListResponse;
import com.melnono.oa.ui.home.preScheduledCourse.PaiKeDetailsResponse;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * applyList reuses the response type of applyTypeList, so both results are parsed into the same
 * structure.
 */
public interface IPaiKeService {

	/**
	 * 提前排课申请
	 *
	 * @return
	 */
	@POST(value = "/oa/preAttend/applyTypeList.m")
	Call<PaiKeApplyTypeListResponse>applyTypeList();

	/**
	 * 保存申请单
	 * @param paiKeApply
	 * @return
	 */
	@POST(value = "/oa/preAttend/save.m")
	Call<ObjectDataResponse>save(@Body PaiKeApply paiKeApply);

	/**
	 * 历史申请单
	 * @param paiKeApply
	 * @return
	 */
	@POST(value = "/oa/preAttend/applyList.m")
	Call<PaiKeApplyTypeListResponse>applyList(@Body PaiKeApply paiKeApply);

	/**
	 * 休假请假校验
	 * @param paiKeApply
	 * @return
	 */
	@POST(value = "/oa/preAttend/vacationCheck.m")
	Call<PaiKeApplyVacationListResponse>vacationCheck(@Body PaiKeApply paiKeApply);

	/**
	 * 检查课表
	 * @param paiKeApply
	 * @return
	 */
	@POST(value = "/oa/preAttend/haveLessonDate.m")
	Call<PaiKeApplyTimeListResponse>haveLessonDate(@Body PaiKeApply paiKeApply);

	/**
	 * 提前排课申请中的课表
	 * @param paiKeApply
	 * @return
	 */
	@POST(value = "/oa/preAttend/queryPreAttendAndPaike.m")
	Call<PaiKeDetailsResponse>queryPreAttendAndPaike(@Body PaiKeApply paiKeApply);

	/**
	 * app冲刺申请提交多少条未处理消息
	 * @return
	 */
	@POST(value = "/oa/preAttend/queryMyApproveCount.m")
	Call<ObjectDataResponse> queryMyApproveCount();


}
