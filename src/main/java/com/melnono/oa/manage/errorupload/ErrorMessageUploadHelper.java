/*
 * Keeps a record of failed network calls in shared-preference storage and later passes it to an
 * upload service. saveErrorMsg reads the collection stored under a fixed key, creates it if there
 * is none, appends the call's URL, request body and error message, and writes the whole collection
 * back. uploadErrorMsg reads the same key and hands the collection to ErrorMsgUploadService. One
 * instance is created eagerly and shared by all callers.
 */
package com.melnono.oa.manage.errorupload;

import com.priredor.crud.ccrud.CCRUD;
import com.priredor.crud.ccrud.entity.StorageType;
import com.melnono.oa.manage.service.impl.errormsgupload.ErrorMsgUploadService;

import java.util.ArrayList;

import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Call;

public class ErrorMessageUploadHelper {
    /**
     * Built when the class loads; the private constructor leaves getInstance as the only way to
     * reach it.
     */
    private static ErrorMessageUploadHelper errorMessageUploadHelper = new ErrorMessageUploadHelper();
    private ErrorMsgUploadService errorMsgUploadService = new ErrorMsgUploadService();

    private ErrorMessageUploadHelper() {
    }

    public static ErrorMessageUploadHelper getInstance() {
        return errorMessageUploadHelper;
    }

    /**
     * Any exception, whether from storage or from writing the body, is caught and printed. The
     * entry is then lost, but the caller's flow is never interrupted.
     */
    public void saveErrorMsg(Call call, String errorMsg) {
        try {
            // Reading with a null default means that on the first call, or when nothing is stored,
            // the block below starts a fresh collection with an empty list.
            UploadErrorMsgCellCollectionEntity uploadErrorMsgCellCollectionEntity = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("ERROR_LOG_UPLOAD_SAVE_KEY", UploadErrorMsgCellCollectionEntity.class, null);
            if (uploadErrorMsgCellCollectionEntity == null) {
                uploadErrorMsgCellCollectionEntity = new UploadErrorMsgCellCollectionEntity();
                uploadErrorMsgCellCollectionEntity.uploadErrorMsgCellEntities = new ArrayList<>();
            }
            
            // The call's own request is used, so the URL and body are the ones that were actually
            // sent.
            Request originalRequest = call.request();
            RequestBody requestBody = originalRequest.body();
            // With no body the buffer stays empty, and parameter is then empty too.
            Buffer buffer  = new Buffer();
            // 无请求体（如 GET 请求）时参数为空
            if (requestBody != null) {
                requestBody.writeTo(buffer);
            }

            UploadErrorMsgCellEntity uploadErrorMsgCellEntity = new UploadErrorMsgCellEntity();
            uploadErrorMsgCellEntity.requestUrl = originalRequest.url().toString();
            // The body bytes are stored as the buffer's string form.
            uploadErrorMsgCellEntity.parameter = buffer.toString();
            uploadErrorMsgCellEntity.errorMsg = errorMsg;

            // Appends to the end, so entries keep the order in which errors were saved.
            uploadErrorMsgCellCollectionEntity.uploadErrorMsgCellEntities.add(uploadErrorMsgCellEntity);
            // The whole collection, including the new entry, is written back under the same key
            // and replaces what was stored before.
            CCRUD.getStorage(StorageType.SHAREPREFERENCE).save("ERROR_LOG_UPLOAD_SAVE_KEY", uploadErrorMsgCellCollectionEntity);
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends the stored collection as it is; if nothing was ever saved, the service receives null.
     * Unlike saveErrorMsg, this method does not catch exceptions.
     */
    public void uploadErrorMsg() {
        UploadErrorMsgCellCollectionEntity uploadErrorMsgCellCollectionEntity = CCRUD.getStorage(StorageType.SHAREPREFERENCE).get("ERROR_LOG_UPLOAD_SAVE_KEY", UploadErrorMsgCellCollectionEntity.class, null);
        errorMsgUploadService.errorMsgsUpload(uploadErrorMsgCellCollectionEntity);
    }
}
