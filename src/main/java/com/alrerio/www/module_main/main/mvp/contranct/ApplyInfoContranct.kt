/*
 * Declares the contract for the enrollment-details screen as three nested types. The model
 * interface returns RxJava Observables of Result-wrapped data. The view interface receives the
 * unwrapped beans, or a bare callback for the write actions. The abstract presenter is typed on
 * both, and its methods mirror the model's but return Unit, so a concrete subclass subscribes to
 * each Observable and calls the matching view method. Edit and submit take the same twelve form
 * fields; edit also takes id and processId to identify the existing record.
 */
package com.alrerio.www.module_main.main.mvp.contranct

import com.wb.baselib.base.mvp.BaseModel
import com.wb.baselib.base.mvp.BasePreaenter
import com.wb.baselib.base.mvp.MvpView
import com.wb.baselib.bean.Result
import com.alrerio.www.module_main.main.bean.ApplyInfoBean
import com.alrerio.www.module_main.main.bean.UserInfoBean

import io.reactivex.Observable

interface ApplyInfoContranct {

    /**
     * Every parameter is a non-null String, so a blank form entry must be passed as empty text
     * rather than null.
     */
    interface IApplyInfoModle: BaseModel {
        //获取个人信息
        fun getUserInfo(): Observable<Result<UserInfoBean>>
        //获取申请详情
        fun getApplyInfo(trainId:String,userId:String):Observable<Result<ApplyInfoBean>>
        //编辑报名人
        fun editEnterInfo(name:String,id:String,processId:String,trainId:String,userId:String,idNo:String,sex:String,
                          teachUnit:String,unitName:String,departmentId:String,departName:String,user_type:String,
                          firstDegree:String,heightDegree:String):Observable<Result<*>>
        //提交报名人
        fun postJoinTrain(name:String,trainId:String,userId:String,idNo:String,sex:String,
                          teachUnit:String,unitName:String,departmentId:String,departName:String,user_type:String,
                          firstDegree:String,heightDegree:String):Observable<Result<*>>
    }
    /**
     * editEnterInfo and postJoinTrain take no arguments, so the view learns only that the action
     * finished, not any body from the model's Result<*>.
     */
    interface IApplyInfoView: MvpView {
        //获取个人信息
        fun getUserInfo(usetInfo: UserInfoBean)
        //获取报名详情
        fun getApplyInfo(applyInfoBean: ApplyInfoBean)
        //编辑报名
        fun editEnterInfo()
        //发送新的报名请求
        fun postJoinTrain()
    }

    abstract class ApplyInfoPresenter: BasePreaenter<IApplyInfoView, IApplyInfoModle>() {
        //获取个人信息
        abstract fun getUserInfo()
        //获取报名详情
        abstract fun getApplyInfo(trainId: String,userId: String)
        //编辑报名
        abstract fun editEnterInfo(name:String,id:String,processId:String,trainId:String,userId:String,idNo:String,sex:String,
                                   teachUnit:String,unitName:String,departmentId:String,departName:String,user_type:String,
                                   firstDegree:String,heightDegree:String)
        //发送新的报名请求
        abstract fun postJoinTrain(name:String,trainId:String,userId:String,idNo:String,sex:String,
                                   teachUnit:String,unitName:String,departmentId:String,departName:String,user_type:String,
                                   firstDegree:String,heightDegree:String)
    }

}
