/*
 * Presenter for an approval screen: each public method asks ApprovalInfoModle for a request, hands
 * it to HttpManager.commonRequest with an inline BaseObserver, and maps the server Result onto
 * callbacks of the ApprovalInfoContranct view. A Result counts as successful only when it is
 * non-null and its status is 200. Otherwise the server message goes to showLoadV, and transport
 * failures go to showErrorMsg. The pass, reject and cancel actions chain a second call to
 * getApprovalInfo with the same process_id, so the view receives fresh details after each action.
 * Every subscription is registered through addSubscribe.
 */
package com.alrerio.www.module_main.main.mvp.presenter

import com.wb.baselib.app.AppUtils
import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.wb.baselib.http.exception.ApiException
import com.wb.baselib.http.observer.BaseObserver
import com.alrerio.www.module_main.course.bean.TrainTypeBean
import com.alrerio.www.module_main.main.bean.ApprovalInfoBean
import com.alrerio.www.module_main.main.mvp.contranct.ApprovalInfoContranct
import com.alrerio.www.module_main.main.mvp.model.ApprovalInfoModle
import io.reactivex.disposables.Disposable

/**
 * 审批
 */
class ApprovalInfoPresenter(view: ApprovalInfoContranct.IApprovalInfoView) : ApprovalInfoContranct.SelecterInfoPresenter() {

    /**
     * Assigns the view and model fields inherited from the contract presenter. Every request
     * method reads mModel and mView, so this must run before any of them is called.
     */
    init {
        mView = view
        mModel = ApprovalInfoModle()
    }

    /**
     * Submits a re-application for process_id; train_post_type_id may be null and is passed to the
     * model as is. A status of 200 sends a fixed success string to the view's getReApplySEnter;
     * any other status, or a null Result, sends t?.msg (possibly null) to showLoadV.
     */
    override fun getReApplySEnter(process_id: String, train_post_type_id: String?) {
        HttpManager.newInstance().commonRequest(mModel.getReApplySEnter(process_id, train_post_type_id),
                object : BaseObserver<Result<*>>(AppUtils.getContext()) {
                    override fun onSuccess(t: Result<*>?) {
                        if (t != null && t.status == 200) {
                            mView.getReApplySEnter("申请成功")
                        } else {
                            mView.showLoadV(t?.msg)
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        mView.showErrorMsg(e.toString())
                    }

                    // Hands the disposable to the presenter base so this request is tracked
                    // together with the presenter's other subscriptions.
                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }

                    override fun onComplete() {

                    }

                })
    }

    /**
     * Same request and response flow as getReApplySEnter, built from the model's leave request.
     * Success is reported through the view's getReApplySEnter callback, not a leave-specific one.
     */
    override fun getReApplyLeave(process_id: Int, op_type: Int, apply_desc: String) {
        HttpManager.newInstance().commonRequest(mModel.getReApplyLeave(process_id, op_type, apply_desc),
                object : BaseObserver<Result<*>>(AppUtils.getContext()) {
                    override fun onSuccess(t: Result<*>?) {
                        if (t != null && t.status == 200) {
                            mView.getReApplySEnter("申请成功")
                        } else {
                            mView.showLoadV(t?.msg)
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        mView.showErrorMsg(e.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }

                    override fun onComplete() {

                    }

                })
    }

    /**
     * Sign-out request with the same shape as getReApplyLeave. Success again goes to the view's
     * getReApplySEnter with the same fixed string.
     */
    override fun getReApplySignOut(process_id: Int, op_type: Int, apply_desc: String) {
        HttpManager.newInstance().commonRequest(mModel.getReApplySignOut(process_id, op_type, apply_desc),
                object : BaseObserver<Result<*>>(AppUtils.getContext()) {
                    override fun onSuccess(t: Result<*>?) {
                        if (t != null && t.status == 200) {
                            mView.getReApplySEnter("申请成功")
                        } else {
                            mView.showLoadV(t?.msg)
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        mView.showErrorMsg(e.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }

                    override fun onComplete() {

                    }

                })
    }

    /**
     * Approves process_id. On status 200 it shows a toast and then calls
     * getApprovalInfo(process_id), which starts a second request so the view's approval details
     * are refreshed. A failed approval does not trigger the reload.
     */
    override fun getAuditPass(process_id: Int) {
        HttpManager.newInstance().commonRequest(mModel.getAuditPass(process_id),
                object : BaseObserver<Result<*>>(AppUtils.getContext()) {
                    override fun onSuccess(t: Result<*>?) {
                        if (t != null && t.status == 200) {
                            mView.getSuccessShowToast("审批成功")
                            getApprovalInfo(process_id)
                        } else {
                            mView.showLoadV(t?.msg)
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        mView.showErrorMsg(e.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }

                    override fun onComplete() {

                    }

                })
    }

    /**
     * Rejects process_id with reject_desc. The success path matches getAuditPass: toast first,
     * then reload through getApprovalInfo with the same id.
     */
    override fun getstoreAuditReject(process_id: Int, reject_desc: String) {
        HttpManager.newInstance().commonRequest(mModel.getstoreAuditReject(process_id, reject_desc),
                object : BaseObserver<Result<*>>(AppUtils.getContext()) {
                    override fun onSuccess(t: Result<*>?) {
                        if (t != null && t.status == 200) {
                            mView.getSuccessShowToast("审批成功")
                            getApprovalInfo(process_id)
                        } else {
                            mView.showLoadV(t?.msg)
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        mView.showErrorMsg(e.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }

                    override fun onComplete() {

                    }

                })
    }

    /**
     * Loads the approval details for process_id and is also the refresh step reached from pass,
     * reject and cancel. There are three outcomes: status 200 with data calls getApprovalInfo on
     * the view; status 200 with null data calls ErrorData; any other status, or a null Result,
     * calls showLoadV with the message.
     */
    override fun getApprovalInfo(process_id: Int) {
        HttpManager.newInstance().commonRequest(mModel.getApprovalInfo(process_id),
                object : BaseObserver<Result<ApprovalInfoBean>>(AppUtils.getContext()) {
                    override fun onSuccess(bean: Result<ApprovalInfoBean>?) {
                        if (bean != null && bean.status == 200) {
                            // The separate null check on data lets a 200 reply with an empty body
                            // reach ErrorData instead of the details callback.
                            if (bean.data != null) {
                                mView.getApprovalInfo(bean.data!!)
                            } else {
                                mView.ErrorData()
                            }
                        } else {
                            mView.showLoadV(bean?.msg)
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        mView.showErrorMsg(e.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }

                    override fun onComplete() {
                    }

                })
    }

    /**
     * Cancels process_id. On success it shows a toast and reloads the details through
     * getApprovalInfo, as the approve and reject actions do.
     */
    override fun getCancelApproval(process_id: Int) {
        HttpManager.newInstance().commonRequest(mModel.getCancelApproval(process_id),
                object : BaseObserver<Result<*>>(AppUtils.getContext()) {
                    override fun onSuccess(t: Result<*>?) {
                        if (t != null && t.status == 200) {
                            mView.getSuccessShowToast("取消成功")
                            getApprovalInfo(process_id)
                        } else {
                            mView.showLoadV(t?.msg)
                        }
                    }

                    override fun onFail(e: ApiException?) {
                        mView.showErrorMsg(e.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }

                    override fun onComplete() {

                    }

                })
    }

    /**
     * Fetches the train types for trainId. Unlike the other methods it is not declared by the
     * contract, and it passes mView.binLifecycle() as a third argument to commonRequest. Its
     * observer callbacks take non-null Result and ApiException parameters.
     */
    fun getTrainType(trainId: Int) {
        HttpManager.newInstance().commonRequest(mModel.getTrainType(trainId),
                object : BaseObserver<Result<List<TrainTypeBean>>>(AppUtils.getContext()) {
                    override fun onSuccess(result: Result<List<TrainTypeBean>>) {
                        // Status 200 with a list goes to getTrainType on the view, and status 200
                        // with null data goes to ErrorData. Any other status shows result.msg via
                        // showLoadV.
                        if (result.status == 200) {
                            if (result.data != null) {
                                mView.getTrainType(result.data as List<TrainTypeBean>)
                            } else {
                                mView.ErrorData()
                            }
                        } else {
                            mView.showLoadV(result.msg)
                        }
                    }

                    override fun onFail(e: ApiException) {
                        mView.showErrorMsg(e.toString())
                    }

                    override fun onSubscribe(d: Disposable) {
                        addSubscribe(d)
                    }

                    override fun onComplete() {

                    }

                }, mView.binLifecycle())
    }

}
