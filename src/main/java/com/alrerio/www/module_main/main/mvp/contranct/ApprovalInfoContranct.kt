/*
 * Declares the contract for the approval-detail screen, which loads one approval process and acts
 * on it: cancel, reject, pass, or re-apply for leave, sign-out or enrollment. Each model call is
 * keyed by process_id, an Int everywhere except enrollment re-apply, where it is a String. Action
 * calls return Result<*>, so callers learn only whether they succeeded. The view's callbacks for
 * those outcomes carry a message string rather than data.
 */
package com.alrerio.www.module_main.main.mvp.contranct

import com.wb.baselib.base.mvp.BaseModel
import com.wb.baselib.base.mvp.BasePreaenter
import com.wb.baselib.base.mvp.MvpView
import com.wb.baselib.bean.Result
import com.alrerio.www.module_main.course.bean.TrainTypeBean
import com.alrerio.www.module_main.main.bean.ApprovalInfoBean

import io.reactivex.Observable

class ApprovalInfoContranct {
    /**
     * getTrainType takes the training id as an Int while getReApplySEnter takes its ids as
     * Strings, so a caller moving between the two must convert them itself.
     */
    interface IApprovalInfoModle: BaseModel {
        //获取审批详情
        fun getApprovalInfo(process_id: Int):Observable<Result<ApprovalInfoBean>>
        //取消审批
        fun getCancelApproval(process_id: Int):Observable<Result<*>>
        //审批拒绝
        fun getstoreAuditReject(process_id: Int, reject_desc: String):Observable<Result<*>>
        //审批通过
        fun getAuditPass(process_id: Int):Observable<Result<*>>
        //重新申请请假
        fun getReApplyLeave(process_id: Int, op_type: Int, apply_desc: String):Observable<Result<*>>
        //重新申请签退
        fun getReApplySignOut(process_id: Int, op_type: Int, apply_desc: String):Observable<Result<*>>
        //重新申请
        fun getReApplySEnter(process_id: String, train_post_type_id: String?):Observable<Result<*>>
        //重新申请获取类型
        fun getTrainType(trainId: Int):Observable<Result<List<TrainTypeBean>>>
    }
    /**
     * getSuccessShowToast and getReApplySEnter both receive only text, so the presenter chooses
     * the message shown after an action.
     */
    interface IApprovalInfoView: MvpView {
        //获取审批详情
        fun getApprovalInfo(approvalInfoBean: ApprovalInfoBean)
        //重新申请获取培训类型成功
        fun getTrainType(list: List<TrainTypeBean>)
        //重新申请成功后操作
        fun getSuccessShowToast(toast: String)
        //重新申请结果提示
        fun getReApplySEnter(toast: String)
    }

    /**
     * getReApplySEnter takes a nullable trainId, handed to the model as train_post_type_id.
     * getTrainType has no abstract counterpart in this presenter.
     */
    abstract class SelecterInfoPresenter: BasePreaenter<IApprovalInfoView, IApprovalInfoModle>() {
        //获取审批详情
        abstract fun getApprovalInfo(process_id: Int)
        //取消审批
        abstract fun getCancelApproval(process_id: Int)
        //审批拒绝
        abstract fun getstoreAuditReject(process_id: Int, reject_desc: String)
        //审批通过
        abstract fun getAuditPass(process_id: Int)
        //重新申请
        abstract fun getReApplySEnter(process_id: String, trainId: String?)
        //重新申请请假
        abstract fun getReApplyLeave(process_id: Int, op_type: Int, apply_desc: String)
        //重新申请签退
        abstract fun getReApplySignOut(process_id: Int, op_type: Int, apply_desc: String)
    }
}
