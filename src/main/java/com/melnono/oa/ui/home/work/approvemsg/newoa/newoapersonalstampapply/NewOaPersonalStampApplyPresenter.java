/*
 * Drives the personal stamp application screen. Each public method makes one NewOaApplyService
 * request and forwards the result to the view, and each failure is passed through ErrorUtils
 * before its server message is shown. Submitting has two stages: createAndCommitData counts every
 * attachment picture, then loadImage uploads the ones with local paths on a single-thread executor
 * and rewrites their url in place. Only when the success count for the current submit round
 * reaches that total is the whole reApply sent. The round number and both counters are instance
 * state shared by all callbacks of a submit.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoapersonalstampapply;

import android.app.Activity;
import android.text.TextUtils;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.newoa.NewOaPersonalUseSealCommitReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaSealCase;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.response.NewOaBusinessUserDataResponse;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;
import com.melnono.oa.manage.entity.response.NewOaSingleStampDetailsResponse;
import com.melnono.oa.manage.entity.response.UploadImageResponse;
import com.melnono.oa.manage.service.impl.imgupload.IImageUploadService;
import com.melnono.oa.manage.service.impl.imgupload.ImgUploadService;
import com.melnono.oa.manage.service.impl.newoa.INewOaCustomWithSeal;
import com.melnono.oa.manage.service.impl.newoa.INewOaPersonalStampDetails;
import com.melnono.oa.manage.service.impl.newoa.INewOaPublicStampInitData;
import com.melnono.oa.manage.service.impl.newoa.INewOaSealCase;
import com.melnono.oa.manage.service.impl.newoa.INewOaUserInfo;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.utils.ErrorUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class NewOaPersonalStampApplyPresenter extends BasePresenter<INewOaPersonalStampApplyContract.INewOaPersonalStampApplyView>
        implements INewOaPersonalStampApplyContract.INewOaPersonalStampApplyPresenter {
    /**
     * Upload tasks start one after another, in the order they are submitted, on this single
     * background thread.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();
    private int loadNum = 0;//记录下载图片
    private List<NewOaPersonalUseSealCommitReApply.PicInfo> picInfosUpload = new ArrayList<>();//整理过后已经去掉HTTP头的List
    /**
     * Both counters are reset at the start of each submit, and the commit fires when successCount
     * equals uploadPicCount.
     */
    int uploadPicCount = 0;//需要上传的图片数量
    int successCount = 0;//上传成功的数量
    /**
     * Incremented on each submit and captured by that submit's callbacks, so successes from an
     * earlier submit are ignored once a newer one starts.
     */
    private int commitRound = 0;//当前提交的轮次

    private NewOaApplyService newOaApplyService;

    public NewOaPersonalStampApplyPresenter(Activity activity) {
        super(activity);
        newOaApplyService = new NewOaApplyService();
    }

    /**
     * 获取印章种类、印章类型
     */
    @Override
    public void getInitData() {
        newOaApplyService.getSealCaseData(new INewOaSealCase() {
            @Override
            public void success(NewOaSealCase sealCase) {
                mView.getInitDataSuccess(sealCase);
            }

            @Override
            public void failure(NetError error) {
                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.getInitDataFailure(error.getmServerMessage());
            }
        });
    }

    @Override
    public void getInitUserData() {
        newOaApplyService.getComputerSubsidyApplyInitData(new INewOaUserInfo() {
            @Override
            public void success(UserInfoDto response) {
                mView.getInitUserDataSuccess(response);
            }

            @Override
            public void failure(NetError error) {
                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.getInitUserDataFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * 提交数据
     * oos不会界面进入界面把响应的文件上传，提交的时候进行上传，上传完毕进入接口的请求流程
     */
    @Override
    public void createAndCommitData(NewOaPersonalUseSealCommitReApply reApply) {
        //每次提交重新计数
        final int round = ++commitRound;
        // Resetting here stops pictures from a previous attempt from counting toward this one.
        uploadPicCount = 0;
        successCount = 0;
        //拿到需上传的总图片数量
        List<NewOaPersonalUseSealCommitReApply.SealFileDetail> sealFileDetails = reApply.sealFileDetails;
        // The total is counted in its own pass before any upload starts, because pictures that
        // need no upload report success synchronously inside loadImage. Counting and uploading in
        // one pass would let successCount match a partial total and commit early.
        for (NewOaPersonalUseSealCommitReApply.SealFileDetail fileDetail : sealFileDetails) {
            List<NewOaPersonalUseSealCommitReApply.PicInfo> picInfoList = fileDetail.attachmentList;
            // Each attachmentList must be non-null here. For example, details with 2 and 1
            // pictures give uploadPicCount 3.
            uploadPicCount += picInfoList.size();
        }


        for (NewOaPersonalUseSealCommitReApply.SealFileDetail fileDetail : sealFileDetails) {
            List<NewOaPersonalUseSealCommitReApply.PicInfo> picInfoList = fileDetail.attachmentList;

            loadImage(picInfoList, new ILoadImageListener() {
                @Override
                public void uploadImageSuccess() {
                    if (round != commitRound) {
                        return;
                    }
                    successCount++;
                    // Example with 3 pictures, one already remote and two local: the remote one
                    // counts at once, and the commit starts after the second upload finishes, so
                    // reApply then carries the rewritten urls. With no pictures at all, this point
                    // is never reached and no request is sent.
                    if (successCount == uploadPicCount) {
                        newOaApplyService.createPersonalStampAndCommitData(new INewOaCustomWithSeal() {
                            @Override
                            public void success(NewOaEngravingDataResponse object) {
                                mView.createAndCommitDataSuccess(object);
                            }

                            @Override
                            public void failure(NetError error) {
                                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                                mView.createAndCommitDataFailure(error.getmServerMessage());
                            }
                        }, reApply);
                    }
                }

                @Override
                public void uploadImageFailure() {
                    // Reported once per failed picture. successCount then stays below the total,
                    // so the commit request is not made for this round.
                    mView.createAndCommitDataFailure("图片上传失败，请重试");
                }
            });
        }
    }


    /**
     * 获取详情
     */
    @Override
    public void getDetailsData(NewOaPersonalUseSealCommitReApply.UseSealPersonalApply apply) {
        newOaApplyService.getDetailsData(new INewOaPersonalStampDetails() {
            @Override
            public void success(NewOaSingleStampDetailsResponse response) {
                mView.getDetailsDataSuccess(response);
            }

            @Override
            public void failure(NetError error) {
                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.getDetailsDataFailure(error.getmServerMessage());
            }
        }, apply);
    }

    /**
     * 审批信息
     */
    @Override
    public void submissionMsg(SendMsgReq sendMsgReq) {
        // There is no view callback for this request, so the screen gets no result from it.
        newOaApplyService.sendMsg(sendMsgReq);
    }

    /**
     * 获取所属公司信息
     */
    @Override
    public void getBelongInitData() {
        newOaApplyService.getPublicStampInitData(new INewOaPublicStampInitData() {
            @Override
            public void success(NewOaBusinessUserDataResponse response) {
                // The result goes through the getInitDataSuccess overload that takes
                // NewOaBusinessUserDataResponse.
                mView.getInitDataSuccess(response);
            }

            @Override
            public void failure(NetError error) {
                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.getInitDataFailure(error.getmServerMessage());
            }
        });
    }

    /**
     * 加载图片
     */
    private void loadImage(final List<NewOaPersonalUseSealCommitReApply.PicInfo> picInfoList, final ILoadImageListener iLoadImageListener) {
        // Reports exactly one success or failure per picture in the list, and an empty list
        // reports nothing.
        final int maxCount = picInfoList.size();
        if (picInfoList != null && maxCount != 0) {
            for (int i = 0; i < maxCount; i++) {
                final NewOaPersonalUseSealCommitReApply.PicInfo picInfo = picInfoList.get(i);
                String url = picInfo.url;
                //优化,判断内容里是否有本地图片//切都不包含HTTP头
                if (!TextUtils.isEmpty(url) && !url.contains("http")) {
                    ArrayList<String> urls = new ArrayList<>();
                    // Each picture gets its own single-item list and its own upload task.
                    executorService.execute(() -> {
                        urls.add(url);

                        new ImgUploadService(mActivity.getApplicationContext()).uploadImage(urls, new IImageUploadService() {
                            @Override
                            public void uploadSuccess(UploadImageResponse.UploadImageItem response) {
                                // Writing the server url back into the PicInfo held by reApply is
                                // what makes the later commit send remote addresses instead of
                                // local paths.
                                picInfo.url = response.url;
                                if(iLoadImageListener != null) {
                                    iLoadImageListener.uploadImageSuccess();
                                }
                            }

                            @Override
                            public void uploadFailure() {
                                if(iLoadImageListener != null) {
                                    iLoadImageListener.uploadImageFailure();
                                }
                            }
                        });

                    });
                }else {
                    if(iLoadImageListener != null) {
                        iLoadImageListener.uploadImageSuccess();
                    }
                }
            }
        }
    }


    /**
     * Lets loadImage report back to createAndCommitData once for each picture.
     */
    public interface ILoadImageListener {
         void uploadImageSuccess();

         void uploadImageFailure();
    }
}
