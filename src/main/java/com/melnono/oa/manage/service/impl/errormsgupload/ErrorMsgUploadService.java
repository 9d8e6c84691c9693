/*
 * Uploads a batch of collected client error records in one request, sent from a newly started
 * thread. Each usable record is copied into a request entry and stamped with the device model, the
 * OS release and a fixed user-agent string. When the server accepts the batch, null is saved under
 * the error log key in shared preferences. On failure the stored value is left untouched.
 */
package com.melnono.oa.manage.service.impl.errormsgupload;

import android.os.Build;
import android.text.TextUtils;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.ErrorMsgUpLoadRequestEntity;
import com.melnono.oa.manage.entity.request.ErrorMsgUpLoadRequest;
import com.melnono.oa.manage.errorupload.UploadErrorMsgCellCollectionEntity;
import com.melnono.oa.manage.errorupload.UploadErrorMsgCellEntity;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

/**
 * Purpose: 错误日志上报Service;
 */
public class ErrorMsgUploadService {

    /**
     * method comment: 错误上报;
     */
    public void errorMsgsUpload(UploadErrorMsgCellCollectionEntity uploadErrorMsgCellCollectionEntity) {
        // A null collection, a null list or an empty list all return here, before any thread is
        // started.
        if (uploadErrorMsgCellCollectionEntity == null) return;

        final List<UploadErrorMsgCellEntity> errors = uploadErrorMsgCellCollectionEntity.uploadErrorMsgCellEntities;
        if (errors == null || errors.size() <= 0) return;

        // The batch is built and the call is issued off the caller's thread; the caller returns at
        // once and receives no result.
        new Thread() {
            @Override
            public void run() {
                ErrorMsgUpLoadRequest request = new ErrorMsgUpLoadRequest();
                request.errorMsgs = new ArrayList<>();
                for (UploadErrorMsgCellEntity error : errors) {
                    if (error == null) continue;
                    // A record is skipped if it lacks either the message or the URL, while
                    // parameter may be empty. Example: of three records where one has an empty
                    // requestUrl, two are sent.
                    if (TextUtils.isEmpty(error.errorMsg) || TextUtils.isEmpty(error.requestUrl)) continue;

                    ErrorMsgUpLoadRequestEntity entityItem = new ErrorMsgUpLoadRequestEntity();
                    entityItem.mobileType = Build.MODEL;
                    entityItem.op = Build.VERSION.RELEASE;
                    entityItem.userAgent = "OA  3.9.0";
                    entityItem.requestUrl = error.requestUrl;
                    entityItem.parameter = error.parameter;
                    entityItem.errorMsg = error.errorMsg;

                    request.errorMsgs.add(entityItem);
                }

                // If every record was filtered out, no request is sent and the stored value stays
                // as it is.
                if (request.errorMsgs.size() <= 0) return;

                Call call = ServiceFactory.getInstance().getIehrService().errorMsgUpLoad(request);
                ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                        // The stored value is replaced only after the server reports success.
                        CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("ERROR_LOG_UPLOAD_SAVE_KEY", null);
                    }

                    @Override
                    public void onFailure(NetError netError, Call apiCall) {

                    }
                });

            }
        }.start();
    }
}
