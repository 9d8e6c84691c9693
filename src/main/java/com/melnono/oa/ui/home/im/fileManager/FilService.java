/*
 * Wraps the file-manager requests: each method builds a Retrofit call from the file service that
 * ServiceFactory supplies, runs it through httpIFileRequest, and relays the outcome to the
 * caller's listener. Success casts the response to the type that request returns before
 * forwarding; failure forwards the NetError unchanged. No state is kept, and a null listener
 * simply drops the result.
 */
package com.melnono.oa.ui.home.im.fileManager;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IFileServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.manage.service.impl.IFileObjectRequestListener;
import com.melnono.oa.manage.service.impl.IFilesRequestListener;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataResponse;

import retrofit2.Call;

public class FilService {

    //申请
    public void apply(FileManagerApply data, final IObjectRequestListener iObjectRequestListener) {
        // The request body is the same FileManagerApply type used by all five calls; only the
        // service method differs.
        Call call = ServiceFactory.getInstance().getiFileService().fileUploadAndDownMobile(data);
        ServiceFactory.getInstance().httpIFileRequest(call, new IFileServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T o, Call apiCall) {
                // The cast assumes httpIFileRequest delivers an ObjectDataResponse for this call;
                // any other type would throw ClassCastException inside the callback.
                ObjectDataResponse response = (ObjectDataResponse) o;
                // The null check lets callers send the request without handling its result.
                if (iObjectRequestListener != null) {
                    iObjectRequestListener.requestSuccess(response.data);
                }
            }

            // Failures of any kind reach the listener as the NetError that httpIFileRequest built,
            // with no retry here.
            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (iObjectRequestListener != null) {
                    iObjectRequestListener.requestFailure(error);
                }
            }
        });
    }

    //撤回修改申请
    public void fileUploadAndDownDeleteUser(FileManagerApply data, final IObjectRequestListener iObjectRequestListener) {
        // Same flow as apply but on fileUploadAndDownDeleteUser; the listener gets only the
        // response's data field.
        Call call = ServiceFactory.getInstance().getiFileService().fileUploadAndDownDeleteUser(data);
        ServiceFactory.getInstance().httpIFileRequest(call, new IFileServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T o, Call apiCall) {
                ObjectDataResponse response = (ObjectDataResponse) o;
                if (iObjectRequestListener != null) {
                    iObjectRequestListener.requestSuccess(response.data);
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (iObjectRequestListener != null) {
                    iObjectRequestListener.requestFailure(error);
                }
            }
        });
    }

    //获取群组文件列表
    public void groupFiles(FileManagerApply data, final IFilesRequestListener iObjectRequestListener) {
        Call call = ServiceFactory.getInstance().getiFileService().groupFiles(data);
        ServiceFactory.getInstance().httpIFileRequest(call, new IFileServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T o, Call apiCall) {
                // Unlike the other methods, the whole FileInfoResponse is passed on, so the
                // listener reads the file list from its data field.
                FileInfoResponse response = (FileInfoResponse) o;
                if (iObjectRequestListener != null) {
                    iObjectRequestListener.requestSuccess(response);
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (iObjectRequestListener != null) {
                    iObjectRequestListener.requestFailure(error);
                }
            }
        });
    }

    //展示查看文件（是否有查看权限）
    public void showFile(FileManagerApply data, final IObjectRequestListener iObjectRequestListener) {
        // Same flow as apply on the showFile endpoint; the listener receives the data field of an
        // ObjectDataResponse.
        Call call = ServiceFactory.getInstance().getiFileService().showFile(data);
        ServiceFactory.getInstance().httpIFileRequest(call, new IFileServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T o, Call apiCall) {
                ObjectDataResponse response = (ObjectDataResponse) o;
                if (iObjectRequestListener != null) {
                    iObjectRequestListener.requestSuccess(response.data);
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (iObjectRequestListener != null) {
                    iObjectRequestListener.requestFailure(error);
                }
            }
        });
    }

    //判断是否可进入审批流程
    public void judge(FileManagerApply data, final IFileObjectRequestListener iObjectRequestListener) {
        Call call = ServiceFactory.getInstance().getiFileService().judge(data);
        ServiceFactory.getInstance().httpIFileRequest(call, new IFileServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T o, Call apiCall) {
                // The response here is a FileInfoObjectResponse, and its nested data object, not
                // the outer one, goes to the IFileObjectRequestListener, so isApply and isExist
                // are read from that inner object.
                FileInfoObjectResponse response = (FileInfoObjectResponse) o;
                if (iObjectRequestListener != null) {
                    iObjectRequestListener.requestSuccess(response.data);
                }
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                if (iObjectRequestListener != null) {
                    iObjectRequestListener.requestFailure(error);
                }
            }
        });
    }

}
