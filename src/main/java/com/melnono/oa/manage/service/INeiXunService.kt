/*
 * Retrofit declaration of a multipart POST to /api/upload that sends the given parts and returns a
 * CustomResponse call.
 */
package com.melnono.oa.manage.service

import com.melnono.oa.manage.entity.response.CustomResponse
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface INeiXunService {
    @Multipart
    @POST("/api/upload")
    fun uploadPicFile(@Part partList: List<MultipartBody.Part>): Call<CustomResponse>
}
