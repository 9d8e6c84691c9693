/*
 * Presenter that sends apply-info, user-info and join-train requests and routes their results to
 * the view. Each method builds a request from the model, runs it through HttpManager's
 * commonRequest with an inline BaseObserver, and hands the subscription to addSubscribe. A result
 * with status 200 goes to the matching view callback. Any other status, or a null result, goes to
 * showLoadV. Transport failures go to showErrorMsg.
 */
package com.alrerio.www.module_main.main.mvp.presenter

import com.wb.baselib.app.AppUtils
import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.wb.baselib.http.exception.ApiException
import com.wb.baselib.http.observer.BaseObserver
import com.alrerio.www.module_main.main.bean.ApplyInfoBean
import com.alrerio.www.module_main.main.bean.UserInfoBean
import com.alrerio.www.module_main.main.mvp.contranct.ApplyInfoContranct
import com.alrerio.www.module_main.main.mvp.model.ApplyInfoModle

import io.reactivex.disposables.Disposable

class ApplyInfoPresenter(view: ApplyInfoContranct.IApplyInfoView) : ApplyInfoContranct.ApplyInfoPresenter() {
    /**
     * Both mView and mModel must be set here, because every request method dereferences them.
     */
    init {
        mView=view
        mModel=ApplyInfoModle()
    }

    /**
     * All fourteen arguments are Strings passed to the model by position, so changing their order
     * here or in the model silently swaps fields.
     */
    override fun editEnterInfo(name: String, id: String, processId: String, trainId: String, userId: String, idNo: String, sex: String, teachUnit: String, unitName: String, departmentId: String, departName: String, user_type: String, firstDegree: String, heightDegree: String) {
        HttpManager.newInstance().commonRequest(
            mModel.editEnterInfo(
                name,id,processId,trainId,userId,idNo,sex,teachUnit,unitName,departmentId,
                departName,user_type,firstDegree,heightDegree),object : BaseObserver<Result<*>>(AppUtils.getContext()){
            override fun onSubscribe(d: Disposable) {
                // The Disposable is handed to addSubscribe from the base presenter, so the
                // subscription is tracked there.
                addSubscribe(d)
            }
            override fun onFail(e: ApiException?) {
                mView.showErrorMsg("$e")
            }
            override fun onSuccess(t: Result<*>?) {
                // Only status 200 counts as success. For example, status 500 with msg "err" shows
                // "code:500,msg:err", and a null result shows "code:null,msg:null".
                if (t!=null&&t.status==200){
                    mView.editEnterInfo()
                }else{
                    mView.showLoadV("code:${t?.status},msg:${t?.msg}")
                }
            }
            override fun onComplete() {
            }
        })
    }
    override fun getApplyInfo(trainId: String, userId: String) {
        HttpManager.newInstance().commonRequest(
            mModel.getApplyInfo(trainId,userId),object : BaseObserver<Result<ApplyInfoBean>>(AppUtils.getContext()){
            override fun onSubscribe(d: Disposable) {
                addSubscribe(d)
            }
            override fun onFail(e: ApiException?) {
                mView.showErrorMsg("$e")
            }
            override fun onSuccess(t: Result<ApplyInfoBean>?) {
                if (t!=null&&t.status==200){
                    mView.getApplyInfo(t.data)
                }else{
                    mView.showLoadV("code:${t?.status},msg:${t?.msg}")
                }
            }
            override fun onComplete() {
            }
        })
    }
    override fun getUserInfo() {
        HttpManager.newInstance().commonRequest(
            mModel.getUserInfo(),object : BaseObserver<Result<UserInfoBean>>(AppUtils.getContext()){
            override fun onSubscribe(d: Disposable) {
                addSubscribe(d)
            }
            override fun onFail(e: ApiException?) {
                mView.showErrorMsg("$e")
            }
            override fun onSuccess(t: Result<UserInfoBean>?) {
                if (t!=null&&t.status==200){
                    mView.getUserInfo(t.data)
                }else{
                    mView.showLoadV("code:${t?.status},msg:${t?.msg}")
                }
            }
            override fun onComplete() {
            }
        })
    }
    /**
     * Takes the same fields as editEnterInfo, except id and processId, in the same relative order.
     */
    override fun postJoinTrain(name: String, trainId: String, userId: String, idNo: String, sex: String, teachUnit: String, unitName: String, departmentId: String, departName: String, user_type: String, firstDegree: String, heightDegree: String) {
        HttpManager.newInstance().commonRequest(
            mModel.postJoinTrain(name,trainId,userId,idNo,sex,teachUnit,unitName,departmentId,departName,user_type,firstDegree,heightDegree),
          object : BaseObserver<Result<*>>(AppUtils.getContext()){
              override fun onSubscribe(d: Disposable) {
                  addSubscribe(d)
              }
              override fun onFail(e: ApiException?) {
                  mView.showErrorMsg("$e")
              }
              override fun onSuccess(t: Result<*>?) {
                  if (t!=null&&t.status==200){
                      mView.postJoinTrain()
                  }else{
                      mView.showLoadV("code:${t?.status},msg:${t?.msg}")
                  }
              }
              override fun onComplete() {
              }
          }
        )
    }
}
