/*
 * Carries out the seal application screen's network work through NewOaApplyService and reports
 * each outcome to the view as a success or failure callback. Failures pass through ErrorUtils to
 * pick the message shown. Committing first walks every seal file's attachment list, uploading each
 * picture whose url holds a local path and writing the returned server url back into the same
 * request object. The request itself is sent only when the count of successful pictures reaches
 * the total counted at the start of that commit. Sending a message is fire-and-forget: no callback
 * reports its outcome.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply;

import android.app.Activity;
import android.text.TextUtils;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.newoa.NewOaOfficialBusinessCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaOfficialBusinessStampResponse;
import com.melnono.oa.manage.entity.response.UploadImageResponse;
import com.melnono.oa.manage.service.impl.imgupload.IImageUploadService;
import com.melnono.oa.manage.service.impl.imgupload.ImgUploadService;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampCommitData;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.utils.ErrorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class NewOaOfficialBusinessStampApplyPresenter extends BasePresenter<INewOaOfficialBusinessStampApplyContract.INewOaOfficialBusinessStampApplyView> implements INewOaOfficialBusinessStampApplyContract.INewOaOfficialBusinessApplyPresenter {
    /**
     * Upload tasks are started on this one thread, one after another in the order loadImage
     * submits them, off the caller's thread.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Reset on every commit. The commit request is sent when every attachment counted in
     * uploadPicCount has uploaded.
     * For example, two seal files with 2 and 1 attachments give 3, so the request goes out after
     * the third success.
     */
    int uploadPicCount = 0;

    private NewOaApplyService newOaApplyService = new NewOaApplyService();

    public NewOaOfficialBusinessStampApplyPresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void getInitData() {
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserDataResponse) {
                mView.getInitDataSuccess(newOaBusinessUserDataResponse);
            }

            @Override
            public void failure(NetError netError) {
                netError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                mView.getInitDataFailure(netError.getmServerMessage());
            }
        });
    }

    @Override
    public void createAndCommitData(NewOaOfficialBusinessCommitReApply newOaOfficialBusinessCommitReApply) {
        uploadPicCount = 0;

        List<NewOaOfficialBusinessCommitReApply.SealFileDetail> seafFiles =  newOaOfficialBusinessCommitReApply.seafFiles;
        for (NewOaOfficialBusinessCommitReApply.SealFileDetail sealFileDetail : seafFiles) {
            List<NewOaOfficialBusinessCommitReApply.PicInfo> attachmentList = sealFileDetail.attachmentList;
            uploadPicCount += attachmentList.size();
        }

        // Counted per commit, so callbacks left over from an earlier commit cannot reach this total.
        final int total = uploadPicCount;
        // Atomic because successes arrive both directly from loadImage and from upload callbacks;
        // the success that makes it equal total sends the request.
        final AtomicInteger done = new AtomicInteger();
        for (NewOaOfficialBusinessCommitReApply.SealFileDetail sealFileDetail : seafFiles) {
             List<NewOaOfficialBusinessCommitReApply.PicInfo> picInfoList = sealFileDetail.attachmentList;
             loadImage(picInfoList, new ILoadImageListener() {
                 @Override
                 public void uploadImageSuccess() {
                     if (done.incrementAndGet() == total) {
                         // Sends the request object as it stands after loadImage has replaced
                         // local paths with server urls.
                         newOaApplyService.publicStampCreateAndCommitData(new INewOaPublicStampCommitData() {
                             @Override
                             public void success(NewOaOfficialBusinessStampResponse newOaOfficialBusinessStampResponse) {
                                 mView.createAndCommitDataSuccess(newOaOfficialBusinessStampResponse);
                             }

                             @Override
                             public void failure(NetError netError) {
                                 netError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                                 mView.createAndCommitDataFailure(netError.getmServerMessage());
                             }
                         }, newOaOfficialBusinessCommitReApply);

                     }
                 }

                 @Override
                 public void uploadImageFailure() {
                     // Called once for each failed picture, so several failures give several
                     // messages; the count then never reaches total and the request is not sent.
                     mView.createAndCommitDataFailure("图片上传失败，请重试");
                 }
             });

        }
    }


    /**
     * Reports exactly once per picture: at once for an empty url or one containing "http", and
     * from the upload callback for any other url. For example, a list with one server url and two
     * local paths reports one success immediately and two more as those uploads finish.
     */
    private void loadImage(List<NewOaOfficialBusinessCommitReApply.PicInfo> picInfoList, ILoadImageListener iLoadImageListener) {
        int size = picInfoList.size();
        if (picInfoList != null && size != 0) {
            for (int j = 0; j < size; j++) {
                NewOaOfficialBusinessCommitReApply.PicInfo picInfo = picInfoList.get(j);
                String s = picInfo.url;

                /**
                 * 如果图片地址上不包含http的话，证明是本地图片资源，需要重新上传并获取服务器的响应地址
                 */
                if (!TextUtils.isEmpty(s) && !s.contains("http")) {
                    // A fresh one-element list per picture, so each upload sends exactly that
                    // picture's path.
                    List<String> pathList = new ArrayList<>();
                    executorService.execute(() -> {
                        pathList.add(s);
                        ImgUploadService imgUploadService = new ImgUploadService(mActivity.getApplicationContext());
                        imgUploadService.uploadImage(pathList, new IImageUploadService() {
                            @Override
                            public void uploadSuccess(UploadImageResponse.UploadImageItem item) {
                                // Writes the server url into the request's PicInfo, so the
                                // committed request no longer carries the local path.
                                picInfo.url = item.url;
                                if (iLoadImageListener != null) {
                                    iLoadImageListener.uploadImageSuccess();
                                }
                            }

                            @Override
                            public void uploadFailure() {
                                if (iLoadImageListener != null) {
                                    iLoadImageListener.uploadImageFailure();
                                }
                            }
                        });
                    });
                } else {
                    if (iLoadImageListener != null) {
                        iLoadImageListener.uploadImageSuccess();
                    }
                }
            }
        }
    }

    /**
     * Per-picture outcome of loadImage; createAndCommitData counts the successes against its
     * total.
     */
    public interface ILoadImageListener {
        /**
         * 图片上传成功
         */
        void uploadImageSuccess();

        /**
         * 图片上传失败
         */
        void uploadImageFailure();
    }


    @Override
    public void getDetailsData(NewOaOfficialBusinessCommitReApply.GetDetailsReq getDetailsReq) {
        // The details request reuses the commit callback type, because both answer with a
        // NewOaOfficialBusinessStampResponse.
        newOaApplyService.publicStampGetDetails(new INewOaPublicStampCommitData() {
            @Override
            public void success(NewOaOfficialBusinessStampResponse newOaOfficialBusinessStampResponse) {
                mView.getDetailsDataSuccess(newOaOfficialBusinessStampResponse);
            }

            @Override
            public void failure(NetError netError) {
                netError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                mView.getDetailsDataFailure(netError.getmServerMessage());
            }
        }, getDetailsReq);
    }

    @Override
    public void submissionMsg(SendMsgReq sendMsgReq) {
        // No callback is passed, so neither success nor failure reaches the view.
        newOaApplyService.sendMsg(sendMsgReq);
    }
}
