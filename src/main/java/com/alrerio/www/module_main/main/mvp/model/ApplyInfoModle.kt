/*
 * Implements the enrollment model by forwarding each call to MainServiceApi, obtained from
 * HttpManager on every call. Edit and submit pack the form fields into a String-to-String map
 * keyed by the server's field names, while the two reads pass their arguments straight through.
 * Nothing is stored between calls, and the caller subscribes to the returned Observable.
 */
package com.alrerio.www.module_main.main.mvp.model

import com.wb.baselib.bean.Result
import com.wb.baselib.http.HttpManager
import com.alrerio.www.module_main.main.api.MainServiceApi
import com.alrerio.www.module_main.main.bean.ApplyInfoBean
import com.alrerio.www.module_main.main.bean.UserInfoBean
import com.alrerio.www.module_main.main.mvp.contranct.ApplyInfoContranct

import io.reactivex.Observable

class ApplyInfoModle: ApplyInfoContranct.IApplyInfoModle {
    /**
     * id goes to the service as its own argument outside the map, while processId travels inside
     * it alongside the twelve form fields, giving thirteen keys.
     */
    override fun editEnterInfo(name: String, id: String, processId: String, trainId: String, userId: String, idNo: String, sex: String, teachUnit: String, unitName: String, departmentId: String, departName: String, user_type: String, firstDegree: String, heightDegree: String): Observable<Result<*>> {
        // The keys must match the names the server expects, including the mixed user_type and
        // camelCase styles; renaming one here changes what the server receives.
        var map= mutableMapOf<String,String>()
        map["processId"]=processId
        map["name"]=name
        map["trainId"]=trainId
        map["userId"]=userId
        map["idNo"]=idNo
        map["sex"]=sex
        map["teachUnit"]=teachUnit
        map["unitName"]=unitName
        map["departmentId"]=departmentId
        map["departName"]=departName
        map["user_type"]=user_type
        map["firstDegree"]=firstDegree
        map["heightDegree"]=heightDegree
        return HttpManager.newInstance().getService(MainServiceApi::class.java)
            .editEnterInfo(id,map)

    }

    override fun getUserInfo(): Observable<Result<UserInfoBean>> {
        return HttpManager.newInstance().getService(MainServiceApi::class.java)
            .getUserInfo()

    }

    override fun getApplyInfo(trainId: String, userId: String): Observable<Result<ApplyInfoBean>> {
        return HttpManager.newInstance().getService(MainServiceApi::class.java)
            .getApplyInfo(trainId,userId)
    }

    /**
     * Builds the same map as editEnterInfo without processId, so twelve keys, and sends no
     * separate id; those two values are the only difference in what is sent.
     */
    override fun postJoinTrain(name: String, trainId: String, userId: String, idNo: String, sex: String, teachUnit: String, unitName: String, departmentId: String, departName: String, user_type: String, firstDegree: String, heightDegree: String): Observable<Result<*>> {
        var map= mutableMapOf<String,String>()
        map["trainId"]=trainId
        map["userId"]=userId
        map["name"]=name
        map["idNo"]=idNo
        map["sex"]=sex
        map["teachUnit"]=teachUnit
        map["unitName"]=unitName
        map["departmentId"]=departmentId
        map["departName"]=departName
        map["user_type"]=user_type
        map["firstDegree"]=firstDegree
        map["heightDegree"]=heightDegree
        return HttpManager.newInstance().getService(MainServiceApi::class.java)
            .postJoinTrain(map)
    }
}
