/*
 * Presenter for the seal-engraving application screen. It loads initial data, loads details,
 * cancels an application and sends a message through NewOaApplyService, reporting each result back
 * to the view. Creating or resubmitting an application first uploads every local picture on a
 * single background executor. It counts finished uploads in the shared uploadPicCount and
 * successCount fields, and sends the application request only when the two counts match. Uploading
 * a picture rewrites its url in place, so the request carries server urls in place of local paths.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply;

import android.app.Activity;
import android.text.TextUtils;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;
import com.melnono.oa.manage.entity.response.UploadImageResponse;
import com.melnono.oa.manage.service.impl.imgupload.IImageUploadService;
import com.melnono.oa.manage.service.impl.imgupload.ImgUploadService;
import com.melnono.oa.manage.service.impl.newoa.INewOaEngravingStampData;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.utils.ErrorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewOaEngravingStampApplyPresenter extends BasePresenter<INewOaEngravingStampApplyContract.INewOaEngravingStampApplyView> implements INewOaEngravingStampApplyContract.INewOaEngravingStampApplyPresenter {

    /**
     * A single thread, so upload tasks are started one after another in the order they were
     * queued.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    /**
     * Expected number of pictures for the current round. It is set before any upload starts,
     * because each success callback compares against it.
     */
    volatile int uploadPicCount = 0;
    /**
     * Pictures reported as uploaded or already remote in the current round. It is volatile because
     * upload callbacks may run off the main thread.
     */
    volatile int successCount = 0;
    private NewOaApplyService newOaApplyService;

    public NewOaEngravingStampApplyPresenter(Activity activity) {
        super(activity);
        newOaApplyService = new NewOaApplyService();
    }

    @Override
    public void getInitData() {
        // On failure, the error is passed through ErrorUtils first, and only its server message
        // reaches the view.
        newOaApplyService.getEngravingStampInitData(new INewOaEngravingStampData() {
            @Override
            public void success(NewOaEngravingDataResponse newOaBusinessUserData) {
                mView.getInitDataSuccess(newOaBusinessUserData);
            }

            @Override
            public void failure(NetError error) {
                NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.getInitDataFailure(netError.getmServerMessage());
            }
        });
    }

    @Override
    public void createAndCommitData(final NewOaEngravingStampReApply applyData) {
        // Both counters are reset so that a finished earlier round cannot add to this one.
        uploadPicCount = 0;
        successCount = 0;
        // Example: two detail items holding 2 and 1 moulage pictures plus 1 attachment give
        // uploadPicCount 4. The fourth success callback then triggers the create request.
        final List<NewOaEngravingStampReApply.DetailItem> applyList = applyData.detailList;
        for (NewOaEngravingStampReApply.DetailItem detailItem : applyList) {
            final int imgSize = detailItem.moulageList == null ? 0 : detailItem.moulageList.size();
            uploadPicCount = uploadPicCount + imgSize;
        }
        uploadPicCount = uploadPicCount + applyData.sealEngravingAppli.attachment.size();
        // Uploads start only after the full total is known. Otherwise an early callback could
        // match a partial count and submit too soon.
        for (NewOaEngravingStampReApply.DetailItem detailItem : applyList) {
            final List<NewOaEngravingStampReApply.PicInfo> pictures = detailItem.moulageList;
            if (pictures != null) {
                loadAndRequest(pictures, applyData, true);
            }
        }
        loadAndRequest(applyData.sealEngravingAppli.attachment, applyData, true);
    }

    /**
     * Same counting and upload path as createAndCommitData, but with isFristCommit false, so the
     * resubmit request is sent instead of create.
     */
    @Override
    public void reCommitData(NewOaEngravingStampReApply applyData) {
        uploadPicCount = 0;
        successCount = 0;
        final List<NewOaEngravingStampReApply.DetailItem> applyList = applyData.detailList;
        for (NewOaEngravingStampReApply.DetailItem detailItem : applyList) {
            final int imgSize = detailItem.moulageList == null ? 0 : detailItem.moulageList.size();
            uploadPicCount = uploadPicCount + imgSize;
        }
        uploadPicCount = uploadPicCount + applyData.sealEngravingAppli.attachment.size();
        for (NewOaEngravingStampReApply.DetailItem detailItem : applyList) {
            final List<NewOaEngravingStampReApply.PicInfo> pictures = detailItem.moulageList;
            if (pictures != null) {
                loadAndRequest(pictures, applyData, false);
            }
        }
        loadAndRequest(applyData.sealEngravingAppli.attachment, applyData, false);
    }

    @Override
    public void getDetailsData(NewOaEngravingStampReApply newOaEngravingStampReApply) {
        // The application object is passed so the service can tell which record's details to
        // fetch.
        newOaApplyService.getEngravingStampDetailsData(new INewOaEngravingStampData() {
            @Override
            public void success(NewOaEngravingDataResponse newOaBusinessUserData) {
                mView.getDetailsDataSuccess(newOaBusinessUserData);
            }

            @Override
            public void failure(NetError error) {
                NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.getDetailsDataFailure(netError.getmServerMessage());
            }
        }, newOaEngravingStampReApply);
    }

    @Override
    public void cancelApplyData(NewOaEngravingStampReApply applyData) {
        // Mirrors getDetailsData, but routes results to the cancel callbacks on the view.
        newOaApplyService.cancelEngravingStampApply(new INewOaEngravingStampData() {
            @Override
            public void success(NewOaEngravingDataResponse newOaBusinessUserData) {
                mView.cancelApplyDataSuccess(newOaBusinessUserData);
            }

            @Override
            public void failure(NetError error) {
                NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.cancelApplyDataFailure(netError.getmServerMessage());
            }
        }, applyData);
    }

    @Override
    public void submissionMsg(SendMsgReq sendMsgReq) {
        // No callback is given, so the view hears nothing about the outcome of this send.
        newOaApplyService.sendMsg(sendMsgReq);
    }


    /**
     * @param info            图片集
     * @param isFristCommit   是否是第一次提交
     * @param applyData       所有可申报实体类
     */
    private void loadAndRequest(final List<NewOaEngravingStampReApply.PicInfo> info, final NewOaEngravingStampReApply applyData, final boolean isFristCommit) {

        // Called once per picture list. Every call shares the same counters, so the submit fires
        // from whichever list's callback completes the total.
        loadImage(info, new ILoadImageListener() {
            @Override
            public void uploadImageSuccess() {
                successCount++;
                // Equality rather than >= means the request is sent once, on the callback that
                // makes the count exact.
                if (successCount == uploadPicCount) {
                    if (isFristCommit) {
                        newOaApplyService.getEngravingStampCreateAndCommitData(new INewOaEngravingStampData() {
                            @Override
                            public void success(NewOaEngravingDataResponse newOaBusinessUserData) {
                                mView.createAndCommitDataSuccess(newOaBusinessUserData);
                            }

                            @Override
                            public void failure(NetError error) {
                                NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                                mView.createAndCommitDataFailure(netError.getmServerMessage());
                            }
                        }, applyData);
                    } else {
                        // Before resubmitting, every picture whose url is a key in historyMap gets
                        // its name back from the map. This covers attachments and each detail
                        // item's moulage pictures.
                        try {
                            for (NewOaEngravingStampReApply.PicInfo picInfos : applyData.sealEngravingAppli.attachment) {
                                if (applyData.historyMap.get(picInfos.url) != null) {
                                    picInfos.name = applyData.historyMap.get(picInfos.url);
                                }
                            }
                            if (applyData != null && applyData.detailList != null) {
                                for (NewOaEngravingStampReApply.DetailItem detailItem : applyData.detailList) {
                                    for (NewOaEngravingStampReApply.PicInfo picInfos : detailItem.moulageList) {
                                        if (applyData.historyMap.get(picInfos.url) != null) {
                                            picInfos.name = applyData.historyMap.get(picInfos.url);
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){
                            //捕获空指针
                        }
                        // Sent with the same applyData whose picture urls were replaced by server
                        // urls during upload.
                        newOaApplyService.reCommitEngravingData(new INewOaEngravingStampData() {
                            @Override
                            public void success(NewOaEngravingDataResponse newOaBusinessUserData) {
                                mView.reCommitDataSuccess(newOaBusinessUserData);
                            }

                            @Override
                            public void failure(NetError error) {
                                NetError netError = ErrorUtils.isNeedViewRealErrorMsg(error);
                                mView.reCommitDataFailure(netError.getmServerMessage());
                            }
                        }, applyData);
                    }

                }
            }

            @Override
            public void uploadImageFailure() {
                // One failed picture reports at once with a fixed message. The first-commit
                // failure callback is used in both the create and resubmit paths.
                mView.createAndCommitDataFailure("图片上传失败，请重试");
            }
        });
    }

    /**
     * Uploads one list for a caller outside the create/resubmit flow and forwards a single success
     * once every picture in the list is done. It resets both shared counters, so it must not
     * overlap a running submit round.
     */
    public void loadAndRequestForUpdatePics(final List<NewOaEngravingStampReApply.PicInfo> pictures, final ILoadImageListener iLoadImageListener) {
        final int picSize = pictures.size();
        this.uploadPicCount = picSize;
        this.successCount = 0;
        // Any picture failure is forwarded at once; the caller gets no count of how many
        // succeeded.
        loadImage(pictures, new ILoadImageListener() {
            @Override
            public void uploadImageSuccess() {
                successCount++;
                if (successCount == uploadPicCount) {
                     if (iLoadImageListener != null) {
                        iLoadImageListener.uploadImageSuccess();
                    }
                }
            }

            @Override
            public void uploadImageFailure() {
                if (iLoadImageListener != null) {
                    iLoadImageListener.uploadImageFailure();
                }
            }
        });
    }

    /**
     * Same as loadAndRequestForUpdatePics, but uploads through the sign-in variant of the service.
     * It sets uploadPicCount and leaves successCount as it is.
     */
    public void loadAndRequestForUpdatePicsForSignIn(final List<NewOaEngravingStampReApply.PicInfo> pictures, final ILoadImageListener iLoadImageListener) {
        final int picSize = pictures.size();
        this.uploadPicCount = picSize;
        loadImageForSignIn(pictures, new ILoadImageListener() {
            @Override
            public void uploadImageSuccess() {
                successCount++;
                if (successCount == uploadPicCount) {
                    if (iLoadImageListener != null) {
                        iLoadImageListener.uploadImageSuccess();
                    }
                }
            }

            @Override
            public void uploadImageFailure() {
                if (iLoadImageListener != null) {
                    iLoadImageListener.uploadImageFailure();
                }
            }
        });
    }



    /**
     * 加载图片
     */

    private void loadImage(final List<NewOaEngravingStampReApply.PicInfo> info, final ILoadImageListener iLoadImageListener) {

        // Local pictures are queued for upload; the others report success straight away. Both
        // paths call the same listener, so the caller's count covers every picture in the list.
        final int size = info.size();
        if (info == null || size == 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            final NewOaEngravingStampReApply.PicInfo picInfo = info.get(i);
            final String url = picInfo.url;
            // A null or empty url, or one containing "http", is treated as already on the server
            // and needs no upload.
            if (url != null && !TextUtils.isEmpty(url) && !url.contains("http")) {
                // A new list per picture, so each upload call sends exactly one file.
                final List<String> files = new ArrayList<>();
                Runnable run = () -> {
                    files.add(url);
                    ImgUploadService imgUploadService = new ImgUploadService(mActivity.getApplicationContext());
                    imgUploadService.uploadImage(files, new IImageUploadService() {
                        @Override
                        public void uploadSuccess(UploadImageResponse.UploadImageItem response) {
                            // The local path is swapped for the server url. A later resubmit then
                            // sees "http" and skips this picture. uid is stamped with the current
                            // time.
                            picInfo.url = response.url;
                            picInfo.uid = TimeUtils.getCurrentTimeMillis();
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
                };
                // Only the upload call is queued; the success or failure callback comes from
                // ImgUploadService whenever it reports.
                executorService.execute(run);
            } else {
                // Counted as success without any network call, so lists of already-uploaded
                // pictures complete at once.
                if (iLoadImageListener != null) {
                    iLoadImageListener.uploadImageSuccess();
                }
            }
        }
    }

    /**
     * Identical to loadImage except that it calls uploadImageForSingIn on the upload service.
     */
    private void loadImageForSignIn(final List<NewOaEngravingStampReApply.PicInfo> info, final ILoadImageListener iLoadImageListener) {

        final int size = info.size();
        if (info == null || size == 0) {
            return;
        }
        for (int i = 0; i < size; i++) {
            final NewOaEngravingStampReApply.PicInfo picInfo = info.get(i);
            final String url = picInfo.url;
            if (url != null && !TextUtils.isEmpty(url) && !url.contains("http")) {
                final List<String> files = new ArrayList<>();
                Runnable run = () -> {
                    files.add(url);
                    ImgUploadService imgUploadService = new ImgUploadService(mActivity.getApplicationContext());
                    imgUploadService.uploadImageForSingIn(files, new IImageUploadService() {
                        @Override
                        public void uploadSuccess(UploadImageResponse.UploadImageItem response) {
                            picInfo.url = response.url;
                            picInfo.uid = TimeUtils.getCurrentTimeMillis();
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
                };
                executorService.execute(run);
            } else {
                if (iLoadImageListener != null) {
                    iLoadImageListener.uploadImageSuccess();
                }
            }
        }
    }

    /**
     * 上传图片的监听接口
     */


    public interface ILoadImageListener {
        /**
         * Called once for each picture that ends up uploaded or is already remote. Callers count
         * these calls.
         */
        void uploadImageSuccess();

        /**
         * Called for each picture whose upload fails.
         */
        void uploadImageFailure();

    }

}
