/*
 * Retrofit declaration of a multipart POST to /api/yy/v1/Front/uploadFile, where each list entry
 * goes as one form part and CustomResponse is the reply.
 */
package com.melnono.oa.manage.service

import com.melnono.oa.manage.entity.response.CustomResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

//图片上传
interface IUrgeToLearnService {
    @Multipart
    @POST("/api/yy/v1/Front/uploadFile")
    fun uploadPicFile(@Part partList: List<MultipartBody.Part>): Call<CustomResponse>
}
