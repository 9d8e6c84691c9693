/*
 * Compresses a list of local images with Luban and uploads each output as its own multipart
 * request through the uploadimg call of the service from getIehrService, then reports every
 * outcome to an IImageUploadService listener. All three upload methods share one pipeline. Luban
 * loads the paths, leaves small files, empty paths and GIFs uncompressed, and calls onSuccess once
 * per output file. Each call then builds a single-part form body and passes the request to
 * ServiceFactory.httpRequest. The variants differ only in whether a position is stamped on the
 * returned item and whether Luban's file is rewrapped by path.
 */
package com.melnono.oa.manage.service.impl.imgupload;

import android.content.Context;
import android.text.TextUtils;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.response.UploadImageResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

import top.zibin.luban.CompressionPredicate;
import top.zibin.luban.Luban;
import top.zibin.luban.OnCompressListener;

public class ImgUploadService {

    private static final String TAG = "ImgUploadService";

    /**
     * Context passed to Luban.with on every compression run; it is held for as long as the service
     * lives.
     */
    private Context context;

    public ImgUploadService(Context context) {
        this.context = context;
    }

    /**
     * 图片上传
     */
    public void uploadImage(List<String> filePath, final IImageUploadService iImageUploadService) {
        // A null list returns at once without any listener callback; an empty list is handed to
        // Luban as it is.
        if (filePath == null) return;
        // ignoreBy is in kilobytes, so Luban leaves files of 100 KB or less uncompressed and hands
        // them back unchanged.
        Luban.with(context)
                .load(filePath)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                // Returns false for an empty path or one ending in .gif in any
                                // letter case, such as photo.GIF, so Luban does not compress those
                                // files.
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        }
                ).setCompressListener(new OnCompressListener() {
            // Nothing happens when compression starts; the listener hears only of success or
            // failure.
            @Override
            public void onStart() {

            }

            // Runs once for each file Luban outputs, so a list of three paths starts three
            // separate uploads; each upload reports on its own, and the listener is never told
            // when the whole batch is done.
            @Override
            public void onSuccess(File file) {
                // Refers to the same absolute path Luban produced; OkHttp reads the file's bytes
                // from disk only when the body is written.
                File compressFile = new File(file.getAbsolutePath());
                // The part body is labelled multipart/form-data rather than an image type.
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), compressFile);
                // A fresh builder per compressed file, so each request carries only this file.
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                // The server sees the field name file and the compressed file's name, which can
                // differ from the name in the source path.
                builder.addFormDataPart("file", compressFile.getName(), body);
                // parts() returns only this file's part.
                List<MultipartBody.Part> parts = builder.build().parts();
                // The call is only built here; ServiceFactory.httpRequest runs it and reports back
                // through IOAServiceListener.
                Call httpCall = ServiceFactory.getInstance().getIehrService().uploadimg(parts);
                ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T t, Call httpCall) {
                        // The cast assumes httpRequest delivers an UploadImageResponse for this
                        // call; any other type would throw ClassCastException.
                        UploadImageResponse uploadImageResponse = (UploadImageResponse) t;
                        // A null response drops the result silently, and neither uploadSuccess nor
                        // uploadFailure is called.
                        if (iImageUploadService != null && uploadImageResponse != null) {
                            iImageUploadService.uploadSuccess(uploadImageResponse.uploadImageItem);
                        }
                    }

                    @Override
                    public void onFailure(NetError err, Call httpCall) {
                        // The NetError is discarded, so network failures and compression failures
                        // look the same to the listener.
                        if (iImageUploadService != null) {
                            iImageUploadService.uploadFailure();
                        }
                    }
                });

            }

            // Compression errors are reported to the listener through uploadFailure.
            @Override
            public void onError(Throwable e) {
                if (iImageUploadService != null) {
                    iImageUploadService.uploadFailure();
                }
            }
        }).launch();
    }

    /**
     * 图片上传
     */
    public void uploadImage(List<String> filePath, final IImageUploadService iImageUploadService, final int position) {
        // Same pipeline as the two-argument overload; position is used only to tag successful
        // results.
        if (filePath == null) return;
        Luban.with(context)
                .load(filePath)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        }
                ).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                File compressFile = new File(file.getAbsolutePath());
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), compressFile);
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart("file", compressFile.getName(), body);
                List<MultipartBody.Part> parts = builder.build().parts();
                Call httpCall = ServiceFactory.getInstance().getIehrService().uploadimg(parts);
                ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T t, Call httpCall) {
                        UploadImageResponse uploadImageResponse = (UploadImageResponse) t;
                        // Every file in filePath gets the same position: uploading two paths with
                        // position 2 yields two items both tagged 2. The item is changed in place
                        // before it reaches the listener.
                        if (iImageUploadService != null && uploadImageResponse != null) {
                            // 这边添加一个position
                            uploadImageResponse.uploadImageItem.position = position;
                            iImageUploadService.uploadSuccess(uploadImageResponse.uploadImageItem);
                        }
                    }

                    @Override
                    public void onFailure(NetError err, Call httpCall) {
                        // A failure carries no position, so this callback cannot show which slot
                        // failed.
                        if (iImageUploadService != null) {
                            iImageUploadService.uploadFailure();
                        }
                    }
                });

            }

            // Compression errors are reported through uploadFailure here too.
            @Override
            public void onError(Throwable e) {
                if (iImageUploadService != null) {
                    iImageUploadService.uploadFailure();
                }
            }
        }).launch();
    }


    /**
     * Differs from the two-argument uploadImage only in passing Luban's output file straight to
     * the request body; the filter, the size threshold and the callbacks are the same.
     */
    public void uploadImageForSingIn(List<String> filePath, final IImageUploadService iImageUploadService) {
        if (filePath == null) return;
        Luban.with(context)
                .load(filePath)
                .ignoreBy(100)
                .filter(new CompressionPredicate() {
                            @Override
                            public boolean apply(String path) {
                                return !(TextUtils.isEmpty(path) || path.toLowerCase().endsWith(".gif"));
                            }
                        }
                ).setCompressListener(new OnCompressListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(File file) {
                RequestBody body = RequestBody.create(MediaType.parse("multipart/form-data"), file);
                MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
                builder.addFormDataPart("file", file.getName(), body);
                List<MultipartBody.Part> parts = builder.build().parts();
                Call httpCall = ServiceFactory.getInstance().getIehrService().uploadimg(parts);
                ServiceFactory.getInstance().httpRequest(httpCall, new IOAServiceListener() {
                    @Override
                    public <T extends BaseResponse> void onSuccess(T t, Call httpCall) {
                        UploadImageResponse uploadImageResponse = (UploadImageResponse) t;
                        // As in the other methods, a null response means the listener gets no
                        // callback at all.
                        if (iImageUploadService != null && uploadImageResponse != null) {
                            iImageUploadService.uploadSuccess(uploadImageResponse.uploadImageItem);
                        }
                    }

                    @Override
                    public void onFailure(NetError err, Call httpCall) {
                        if (iImageUploadService != null) {
                            iImageUploadService.uploadFailure();
                        }
                    }
                });

            }

            // Compression errors are reported through uploadFailure here too.
            @Override
            public void onError(Throwable e) {
                // Compression errors and network failures both end in the same detail-free
                // uploadFailure call.
                if (iImageUploadService != null) {
                    iImageUploadService.uploadFailure();
                }
            }
        }).launch();
    }

}
