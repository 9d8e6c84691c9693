/*
 * Fetches place information and uploads a place background image through the monitor API.
 * getPlaceInfo follows the usual pattern of building a call and relaying the response's data or
 * the failure message. uploadPlaceBgImage assembles a multipart form with an id field and a file
 * field and sends its parts to placeBgImageupload. On success it reports the uploaded image URL;
 * on failure it passes the whole NetError.
 */
package com.melnono.oa.manage.service.impl.monitor.place;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.PlaceInfoRequest;
import com.melnono.oa.manage.entity.request.UploadPlaceBgImageRequest;
import com.melnono.oa.manage.entity.response.PlaceBgUpdateResponse;
import com.melnono.oa.manage.entity.response.PlaceInfoResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class PlaceInfoService {

    /**
     * 获取场所信息
     *
     * @param request
     * @param placeInfoListListener
     */
    public synchronized void getPlaceInfo(PlaceInfoRequest request, final PlaceInfoListListener placeInfoListListener) {

        Call call = ServiceFactory.getInstance().getiMonitorService().getPlaceInfo(request);

        ServiceFactory.getInstance().<PlaceInfoResponse>httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                PlaceInfoResponse response = (PlaceInfoResponse) baseResponse;
                placeInfoListListener.getPlaceInfoSuccess(response.data);

            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                placeInfoListListener.getPlaceInfoFailure(netError.getmServerMessage());

            }
        });

    }


    /**
     * 上传场所背景图片
     *
     * @param uploadPlaceBgImageRequest
     */
    public synchronized void uploadPlaceBgImage(UploadPlaceBgImageRequest uploadPlaceBgImageRequest,
                                                final UploadPlaceBgImageListListener uploadPlaceBgImageListListener) {

        MultipartBody.Builder multipartBodyBuilder = new MultipartBody.Builder()
                .setType(MultipartBody.FORM);

        // A new File is made from the absolute path of the request's file; OkHttp reads the file
        // only when the body is written, so a missing file fails at send time, not here.
        File file = new File(uploadPlaceBgImageRequest.file.getAbsolutePath());

        RequestBody fileBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        //创建多文件
        multipartBodyBuilder.addFormDataPart("id", String.valueOf(uploadPlaceBgImageRequest.id));
        // The part is named "file" and carries the file's own name as filename; the id is sent as
        // text, so an id of 42 becomes "42".
        multipartBodyBuilder.addFormDataPart("file", file.getName(), fileBody);
        MultipartBody requestBody = multipartBodyBuilder.build();
        // Only the list of parts is passed to the API, which receives each part individually
        // rather than the built body.
        List<MultipartBody.Part> parts = requestBody.parts();

        Call call = ServiceFactory.getInstance().getiMonitorService().placeBgImageupload(parts);

        ServiceFactory.getInstance().<PlaceBgUpdateResponse>httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {

                PlaceBgUpdateResponse response = (PlaceBgUpdateResponse) baseResponse;
                // response.data is dereferenced without a null check, so a success response
                // lacking data throws NullPointerException inside this callback.
                uploadPlaceBgImageListListener.uploadSuccess(response.data.url);


            }

            @Override
            public void onFailure(NetError netError, Call apiCall) {
                uploadPlaceBgImageListListener.uploadFailure(netError);
            }

        });

    }

}
