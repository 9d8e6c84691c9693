/*
 * Loads and submits an official business seal application. Initial user data and existing
 * application details are fetched through NewOaApplyService, and each result or server error
 * message is passed on to the view. Submitting first makes every attachment of every seal file
 * remote: local images are uploaded one at a time on a background executor, and remote ones count
 * as done at once. Two counters, shared with the upload callbacks, decide when all attachments are
 * ready. Only then are historic names restored and the request committed.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v3;

import android.app.Activity;
import android.text.TextUtils;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.newoa.NewOaOfficialBusinessCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.UploadImageResponse;
import com.melnono.oa.manage.service.impl.imgupload.IImageUploadService;
import com.melnono.oa.manage.service.impl.imgupload.ImgUploadService;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;
import com.melnono.oa.ui.utils.ErrorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewOaOfficialBusinessStampApplyPresenter extends BasePresenter<INewOaOfficialBusinessStampApplyContract.INewOaOfficialBusinessStampApplyView> implements INewOaOfficialBusinessStampApplyContract.INewOaOfficialBusinessApplyPresenter {

    private final NewOaApplyService newOaApplyService;
    /**
     * A single-thread executor runs the upload tasks strictly one after another, in the order
     * loadImage queues them.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    public NewOaOfficialBusinessStampApplyPresenter(Activity mActivity) {
        super(mActivity);
        newOaApplyService = new NewOaApplyService();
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
                // Only the server message of the error returned by
                // ErrorUtils.isNeedViewRealErrorMsg reaches the view; the commit and detail
                // failures below do the same.
                netError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                mView.getInitDataFailure(netError.getmServerMessage());
            }
        });
    }

    @Override
    public void createAndCommitData(NewOaCommon01ApplyRequest request) {
        // 每次提交重新计数，避免重试时沿用上次的计数
        uploadPicCount = 0;
        successCount = 0;
        // The first pass totals attachments across all seal files before any upload starts.
        // Already-remote images report success synchronously inside loadImage, so counting during
        // the second pass could let them reach a partial total and commit early. Example: seal
        // files with 2 and 3 attachments give uploadPicCount 5.
        List<NewOaOfficialBusinessCommitReApply.SealFileDetail> sealFiles = request.data.sealFiles;
        for (NewOaOfficialBusinessCommitReApply.SealFileDetail detail : sealFiles) {
            List<NewOaOfficialBusinessCommitReApply.PicInfo> attachmentList = detail.attachmentList;
            uploadPicCount += attachmentList.size();
        }
        for (NewOaOfficialBusinessCommitReApply.SealFileDetail detail : sealFiles) {
            loadImage(detail.attachmentList, new ILoadImageListener() {
                @Override
                public void uploadImageSuccess() {
                    // The commit runs on the call that makes successCount equal uploadPicCount,
                    // for example the fifth success out of five. That call can come synchronously
                    // or from an upload callback.
                    successCount++;
                    if (successCount == uploadPicCount) {
                        //更新老文件
                        try {
                            // An attachment whose current url is a key in request.historyMap gets
                            // the mapped name. Uploaded images already carry their new url, so
                            // they match only if the map holds that url. Any exception in this
                            // pass is swallowed and the commit still goes ahead.
                            for (NewOaOfficialBusinessCommitReApply.SealFileDetail detail : request.data.sealFiles) {
                                List<NewOaOfficialBusinessCommitReApply.PicInfo> attachmentList = detail.attachmentList;
                                if (attachmentList != null && attachmentList.size() > 0) {
                                    for (NewOaOfficialBusinessCommitReApply.PicInfo picInfo : attachmentList) {
                                        if (request.historyMap.get(picInfo.url) != null) {
                                            picInfo.name = request.historyMap.get(picInfo.url);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {

                        }

                        // Sends the whole request, whose attachment urls now point at uploaded
                        // images, and routes the result to the view's commit callbacks.
                        newOaApplyService.commitUseSealBusinessApplyV2(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response response) {
                                mView.createAndCommitDataSuccess(response);
                            }

                            @Override
                            public void failure(NetError netError) {
                                netError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                                mView.createAndCommitDataFailure(netError.getmServerMessage());
                            }
                        }, request);
                    }
                }

                @Override
                public void uploadImageFailure() {
                    // Each failed upload reports to the view. successCount can then no longer
                    // reach uploadPicCount, so this attempt commits nothing; a retry resets both
                    // counters.
                    mView.createAndCommitDataFailure("图片上传失败，请重试");
                }
            });
        }
    }


    /**
     * Expected and completed attachment counts for the current submission, read by the success
     * callback to detect the last attachment.
     */
    int uploadPicCount = 0;
    int successCount = 0;


    /**
     * 上传列表中的本地图片，已是网络地址的图片直接计为成功
     *
     * @param picInfos 图片列表
     */
    private void loadImage(List<NewOaOfficialBusinessCommitReApply.PicInfo> picInfos, ILoadImageListener iLoadImageListener) {
        // An attachment is uploaded only when its url is non-empty and lacks "http". Empty urls
        // and urls containing "http" count as successes straight away.
        int size = picInfos.size();
        if (picInfos != null) {
            for (int i = 0; i < size; i++) {
                NewOaOfficialBusinessCommitReApply.PicInfo info = picInfos.get(i);
                String url = info.url;
                if (!TextUtils.isEmpty(url) && !url.contains("http")) {
                    List<String> list = new ArrayList<>();
                    // Each upload gets its own one-element list and a new ImgUploadService built
                    // on the application context. The PicInfo url is overwritten with the returned
                    // address before success is reported.
                    executorService.execute(() -> {
                        list.add(url);
                        new ImgUploadService(mActivity.getApplicationContext()).uploadImage(list, new IImageUploadService() {
                            @Override
                            public void uploadSuccess(UploadImageResponse.UploadImageItem uploadImageItem) {
                                info.url = uploadImageItem.url;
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
     * loadImage reports the outcome of each attachment through this listener.
     */
    public interface ILoadImageListener {
        void uploadImageSuccess();

        void uploadImageFailure();
    }

    @Override
    public void getDetailsData(NewOaCommon01ApplyRequest applyRequest) {
        newOaApplyService.useSealBusinessApplyV2Datails(new INewOaCommonData() {
            @Override
            public void success(Common01Response response) {
                mView.getDetailsDataSuccess(response);
            }

            @Override
            public void failure(NetError netError) {
                netError = ErrorUtils.isNeedViewRealErrorMsg(netError);
                mView.getDetailsDataFailure(netError.getmServerMessage());
            }
        }, applyRequest);
    }

    @Override
    public void submissionMsg(SendMsgReq request) {
        // Sends the message without a callback, so the view gets no result.
        newOaApplyService.sendMsg(request);
    }

}
