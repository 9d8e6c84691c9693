/*
 * Implements the approval model as pass-throughs: each method gets a service from HttpManager,
 * forwards its arguments unchanged and returns that service's Observable. Every call uses
 * MainServiceApi except getTrainType, which uses CourseServiceApi. No state is held, so the
 * methods can be called in any order.
 */
package com.alrerio.www.module_main.main.mvp.model

import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.alrerio.www.module_main.course.api.CourseServiceApi
import com.alrerio.www.module_main.course.bean.TrainTypeBean
import com.alrerio.www.module_main.main.api.MainServiceApi
import com.alrerio.www.module_main.main.bean.ApprovalInfoBean
import com.alrerio.www.module_main.main.mvp.contranct.ApprovalInfoContranct

import io.reactivex.Observable

class ApprovalInfoModle: ApprovalInfoContranct.IApprovalInfoModle {
    /**
     * train_post_type_id is forwarded as given, null included, so the service interface decides
     * how a missing type is sent.
     */
    override fun getReApplySEnter(process_id: String, train_post_type_id: String?): Observable<Result<*>> {

        return HttpManager.newInstance().getService(MainServiceApi::class.java)
            .getReApplySEnter(process_id,train_post_type_id)
    }

    /**
     * Training types come from the course module's service rather than the main one, so changes to
     * this endpoint belong in CourseServiceApi.
     */
    override fun getTrainType(trainId: Int): Observable<Result<List<TrainTypeBean>>> {
        return HttpManager.newInstance().getService(CourseServiceApi::class.java)
            .getTrainType(trainId)
    }

    /**
     * getReApplyLeave and getReApplySignOut forward the same argument shape to different
     * endpoints; swapping them would re-apply the wrong kind of request.
     */
    override fun getReApplyLeave(process_id: Int, op_type: Int, apply_desc: String): Observable<Result<*>> {
        return HttpManager.newInstance().getService(MainServiceApi::class.java)
            .getReApplyLeave(process_id,op_type,apply_desc)
    }

    override fun getReApplySignOut(process_id: Int, op_type: Int, apply_desc: String): Observable<Result<*>> {
        return HttpManager.newInstance().getService(MainServiceApi::class.java)
            .getReApplySignOut(process_id,op_type,apply_desc)
    }


    override fun getstoreAuditReject(process_id: Int, reject_desc: String): Observable<Result<*>> {
        return HttpManager.newInstance().getService(MainServiceApi::class.java)
            .getstoreAuditReject(process_id,reject_desc)
    }

    override fun getCancelApproval(process_id: Int): Observable<Result<*>> {
        return HttpManager.newInstance().getService(MainServiceApi::class.java)
            .getCancelApproval(process_id)
    }

    override fun getApprovalInfo(process_id: Int): Observable<Result<ApprovalInfoBean>> {
        return HttpManager.newInstance().getService(MainServiceApi::class.java)
            .getApprovalInfo(process_id)
    }

    override fun getAuditPass(process_id: Int): Observable<Result<*>> {
        return HttpManager.newInstance().getService(MainServiceApi::class.java)
            .getAuditPass(process_id)
    }
}
