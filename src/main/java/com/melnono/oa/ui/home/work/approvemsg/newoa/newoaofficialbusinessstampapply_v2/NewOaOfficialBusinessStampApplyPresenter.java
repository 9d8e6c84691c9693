/*
 * Runs the stamp-application screen's server work: loading initial user data, loading details,
 * sending a message request, and submitting a new application. Submission first uploads every
 * local picture in each seal file, then sends the request once the count of finished pictures
 * equals the total counted up front. The counters and the submission stamp are shared between
 * createAndCommitData and the upload callbacks, so each submission resets them before any upload
 * starts. Results and failures go back to the view as success objects or server message strings.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaofficialbusinessstampapply_v2;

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

    /**
     * A single-thread executor, so upload tasks queued by loadImage start one after another in the
     * order they were queued.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    private NewOaApplyService newOaApplyService;
    /**
     * Total pictures across all seal files of the current submission, while successCount counts
     * those reported done; the commit fires only when the two match.
     */
    int uploadPicCount = 0;
    int successCount = 0;
    /**
     * Identifies the current submission so callbacks from earlier ones are ignored.
     */
    int submissionId = 0;

    public NewOaOfficialBusinessStampApplyPresenter(Activity mActivity) {
        super(mActivity);
        newOaApplyService = new NewOaApplyService();
    }

    @Override
    public void getInitData() {
        // The response is handed to the view unchanged; on failure only the server message of the
        // error returned by ErrorUtils reaches the view.
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse newOaBusinessUserData) {
                mView.getInitDataSuccess(newOaBusinessUserData);
            }

            @Override
            public void failure(NetError netError) {
                NetError netError1 = ErrorUtils.isNeedViewRealErrorMsg(netError);


                mView.getInitDataFailure(netError1.getmServerMessage());
            }
        });
    }

    @Override
    public void createAndCommitData(NewOaCommon01ApplyRequest request) {

        // The total has to be counted over every seal file before any upload begins, because http
        // pictures report success at once and would otherwise be compared against a partial total.
        List<NewOaOfficialBusinessCommitReApply.SealFileDetail> sealFileDetails = request.data.sealFiles;

        // start counting afresh for each submission so a retry can complete
        uploadPicCount = 0;
        successCount = 0;
        // Captured by each callback below; for example, if a picture from submission 1 finishes
        // after submission 2 has started, 1 differs from 2 and that callback neither counts nor
        // commits.
        final int currentSubmission = ++submissionId;

        for (NewOaOfficialBusinessCommitReApply.SealFileDetail sealFileDetail : sealFileDetails) {
            List<NewOaOfficialBusinessCommitReApply.PicInfo> pictures = sealFileDetail.attachmentList;
            // For example, seal files with 2 and 1 attachments give a total of 3, and the commit
            // waits for the third success.
            uploadPicCount += pictures.size();
        }


        for (NewOaOfficialBusinessCommitReApply.SealFileDetail sealFileDetail : sealFileDetails) {
            loadImage(sealFileDetail.attachmentList, new ILoadImageListener() {
                @Override
                public void uploadImageSuccess() {
                    if (currentSubmission != submissionId) {
                        return;
                    }
                    successCount++;
                    if (successCount == uploadPicCount) {
                        //all is over
                        try {
                            // Runs after every picture is done, so lookups use each picture's
                            // final url, the uploaded one for local files; a matching historyMap
                            // entry replaces the name, and any exception here is ignored so the
                            // commit still happens.
                            for (NewOaOfficialBusinessCommitReApply.SealFileDetail sealFileDetail1 : request.data.sealFiles) {
                                List<NewOaOfficialBusinessCommitReApply.PicInfo> pictures = sealFileDetail1.attachmentList;
                                if (pictures != null) {
                                    for (NewOaOfficialBusinessCommitReApply.PicInfo picInfo : pictures) {
                                        if (request.historyMap.get(picInfo.url) != null) {
                                            picInfo.name = request.historyMap.get(picInfo.url);
                                        }
                                    }
                                }
                            }
                        } catch (Exception e) {
                        }

                        // Sends the same request object whose picture urls and names were just
                        // rewritten in place.
                        newOaApplyService.commitUseSealBusinessApplyV2(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response data) {
                                mView.createAndCommitDataSuccess(data);
                            }

                            @Override
                            public void failure(NetError netError) {
                                NetError netError1 = ErrorUtils.isNeedViewRealErrorMsg(netError);

                                mView.createAndCommitDataFailure(netError1.getmServerMessage());
                            }
                        }, request);
                    }
                }

                @Override
                public void uploadImageFailure() {
                    // Reported once for each failed picture; successCount then stays below the
                    // total, so this submission is never committed.
                    mView.createAndCommitDataFailure("图片上传失败，请重试");
                }
            });
        }
    }


    private void loadImage(List<NewOaOfficialBusinessCommitReApply.PicInfo> imageList, ILoadImageListener iLoadImageListener) {
        int picSize = imageList.size();
        // An empty list makes no callbacks, which matches the zero it added to uploadPicCount.
        if (imageList == null || picSize == 0) {
            return;
        }
        for (int i = 0; i < picSize; i++) {

            NewOaOfficialBusinessCommitReApply.PicInfo picInfo = imageList.get(i);

            String path = picInfo.url;
            // An empty url or one containing "http" is treated as already on the server and
            // counted at once on the calling thread, with no upload.
            if (TextUtils.isEmpty(path) || path.contains("http")) {
                if (iLoadImageListener != null) {
                    iLoadImageListener.uploadImageSuccess();
                }
                continue;
            }

            // A new one-element list per picture, so each upload call carries only this picture's
            // path.
            List<String> list = new ArrayList<>();
            executorService.execute(() -> {
                list.add(path);
                ImgUploadService imgUploadService = new ImgUploadService(mActivity.getApplicationContext());
                imgUploadService.uploadImage(list, new IImageUploadService() {
                    @Override
                    public void uploadSuccess(UploadImageResponse.UploadImageItem data) {
                        // Replacing the local path with the server's url is what makes the later
                        // commit send the uploaded address.
                        picInfo.url = data.url;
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
        }
    }

    /**
     * Gets one callback per picture: success after an upload or straight away for remote or empty
     * urls, and failure when an upload fails.
     */
    public interface ILoadImageListener {
        void uploadImageSuccess();

        void uploadImageFailure();
    }

    @Override
    public void getDetailsData(NewOaCommon01ApplyRequest request) {
        // Same pattern as getInitData: data goes to the view unchanged, and errors are reduced to
        // their server message.
        newOaApplyService.useSealBusinessApplyV2Datails(new INewOaCommonData() {
            @Override
            public void success(Common01Response data) {
                mView.getDetailsDataSuccess(data);
            }

            @Override
            public void failure(NetError netError) {
                NetError netError1 = ErrorUtils.isNeedViewRealErrorMsg(netError);

                mView.getDetailsDataFailure(netError1.getmServerMessage());
            }
        }, request);
    }

    @Override
    public void submissionMsg(SendMsgReq sendMsgReq) {
        // Nothing is reported back to the view for this request.
        newOaApplyService.sendMsg(sendMsgReq);
    }
}
