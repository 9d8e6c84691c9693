/*
 * Declares Retrofit POST endpoints under /fileUploadAndDown/, each taking a FileManagerApply body
 * and returning an unexecuted Call.
 */
package com.melnono.oa.manage.service;

import com.melnono.oa.ui.home.im.fileManager.FileInfoObjectResponse;
import com.melnono.oa.ui.home.im.fileManager.FileInfoResponse;
import com.melnono.oa.ui.home.im.fileManager.FileManagerApply;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface IFileService {
    /**
     * 提交文件的下载普通文件的话，带这个字段
     * @param apply
     * @return
     */
    @POST("/fileUploadAndDown/apply.m")
    Call<ObjectDataResponse> fileUploadAndDownMobile(@Body FileManagerApply apply);
    /**
     * 抄送提交下载，带这个字段
     * @param apply
     * @return
     */
    @POST("/fileUploadAndDown/showFile.m")
    Call<ObjectDataResponse> showFile(@Body FileManagerApply apply);
    /**
     * apply.m, showFile.m and deleteUser.m all return ObjectDataResponse; only groupFiles and
     * judge use file-specific response types.
     */
    @POST("/fileUploadAndDown/deleteUser.m")
    Call<ObjectDataResponse> fileUploadAndDownDeleteUser(@Body FileManagerApply apply);

    @POST("/fileUploadAndDown/groupFiles.m")
    Call<FileInfoResponse> groupFiles(@Body FileManagerApply apply);
    /**
     * judge returns FileInfoObjectResponse while groupFiles returns FileInfoResponse, so the two
     * are parsed into different types.
     */
    @POST("/fileUploadAndDown/judge.m")
    Call<FileInfoObjectResponse> judge(@Body FileManagerApply apply);
}
