/*
 * Drives the engraving-stamp application screen: it loads initial and copied detail data, cancels
 * applications, sends messages, and creates or resubmits an application once its images are
 * uploaded. createAndCommitData and reCommitData first count every picture in the request, then
 * hand each picture list to loadAndRequest. loadAndRequest uploads local files one at a time on a
 * single background thread and rewrites each picture's url to the server url. A shared pair of
 * volatile counters tracks finished pictures, and the request is submitted only when the success
 * count reaches the total. Results of the service calls, except sendMsg, reach the view through
 * paired success and failure methods.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoaengravingstampapply_v2;

import android.app.Activity;
import android.text.TextUtils;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaReplaceInvoiceApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.response.NewOaEngravingDataResponse;
import com.melnono.oa.manage.entity.response.NewOaReplaceInvoiceDataResponse;
import com.melnono.oa.manage.entity.response.UploadImageResponse;
import com.melnono.oa.manage.service.impl.imgupload.IImageUploadService;
import com.melnono.oa.manage.service.impl.imgupload.ImgUploadService;
import com.melnono.oa.manage.service.impl.newoa.INewOaEngravingStampData;
import com.melnono.oa.manage.service.impl.newoa.INewOaReplaceInvoiceCreateAndCommitInfo;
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

public class NewOaEngravingStampApplyPresenter extends BasePresenter<INewOaEngravingStampApplyContract.INewOaEngravingStampApplyView> implements INewOaEngravingStampApplyContract.INewOaEngravingStampApplyPresenter {
    /**
     * One worker thread, so the uploads queued by loadImage run one after another in the order
     * they were queued, not in parallel.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    public NewOaEngravingStampApplyPresenter(Activity activity) {
        super(activity);
    }
    private NewOaApplyService newOaApplyService = new NewOaApplyService();

    @Override
    public void getInitData() {
        newOaApplyService.getEngravingStampInitData(new INewOaEngravingStampData() {
            @Override
            public void success(NewOaEngravingDataResponse newOaBusinessUserDataResponse) {
                mView.getInitDataSuccess(newOaBusinessUserDataResponse);
            }

            @Override
            public void failure(NetError error) {
                // The error is passed through ErrorUtils.isNeedViewRealErrorMsg first, and only
                // its server message reaches the view; the other failure handlers below follow the
                // same pattern.
                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.getInitDataFailure(error.getmServerMessage());
            }
        });

    }

    /**
     * Shared by every upload batch: uploadPicCount is the number of pictures expected and
     * successCount the number finished so far, including pictures skipped because their url is
     * empty or already remote.
     */
    volatile int uploadPicCount = 0;
    volatile int successCount = 0;


    @Override
    public void createAndCommitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        // Reset before each batch so counts left from an earlier submission cannot trigger or
        // block this one.
        uploadPicCount = 0;
        successCount = 0;
        //取出所有图片
        List<NewOaCommon01ApplyRequest.DetailList> newOaEngravingStampList = newOaCommon01ApplyRequest.data.detailList;
        // The total must be known before any upload starts, because pictures that need no upload
        // report success synchronously. For example, detail rows holding 2 and 1 pictures plus 1
        // attachment give a total of 4, and submission fires on the fourth success; counting while
        // dispatching could let successCount match a partial total early.
        for (NewOaCommon01ApplyRequest.DetailList detailList : newOaEngravingStampList) {
            if (detailList.moulageList != null) {
                uploadPicCount += detailList.moulageList.size();
            }
        }
        // Attachments are counted and uploaded together with the moulage pictures, so the request
        // goes out only after both groups finish.
        uploadPicCount += newOaCommon01ApplyRequest.data.sealEngravingAppli.attachment.size();

        //开始遍历,上传图片,图片上传成功后再提交页面
        for (NewOaCommon01ApplyRequest.DetailList detailList : newOaEngravingStampList) {
            if (detailList.moulageList != null) {
                //上传并且提交数据
                loadAndRequest(detailList.moulageList, newOaCommon01ApplyRequest, true);

            }
        }
        //上传并且提交数据
        loadAndRequest(newOaCommon01ApplyRequest.data.sealEngravingAppli.attachment, newOaCommon01ApplyRequest, true);


    }

    @Override
    public void reCommitData(NewOaCommon01ApplyRequest newOaCommon01ApplyRequest) {
        // Same counting and upload steps as createAndCommitData; only the false flag differs, so
        // the success path resubmits instead of creating.
        uploadPicCount = 0;
        successCount = 0;
        //取出所有图片
        List<NewOaCommon01ApplyRequest.DetailList> newOaEngravingStampList = newOaCommon01ApplyRequest.data.detailList;
        for (NewOaCommon01ApplyRequest.DetailList detailList : newOaEngravingStampList) {
            if (detailList.moulageList != null) {
                uploadPicCount += detailList.moulageList.size();
            }
        }
        uploadPicCount += newOaCommon01ApplyRequest.data.sealEngravingAppli.attachment.size();

        //开始遍历,上传图片,图片上传成功后再提交页面
        for (NewOaCommon01ApplyRequest.DetailList detailList : newOaEngravingStampList) {
            if (detailList.moulageList != null) {
                //上传并且提交数据
                loadAndRequest(detailList.moulageList, newOaCommon01ApplyRequest, false);

            }
        }
        //上传并且提交数据
        loadAndRequest(newOaCommon01ApplyRequest.data.sealEngravingAppli.attachment, newOaCommon01ApplyRequest, false);
    }

    @Override
    public void getDetailsData(NewOaCommon01ApplyRequest newReApply) {
        newOaApplyService.copyNewOaDatails(new INewOaCommonData() {
            @Override
            public void success(Common01Response common01Response) {
                mView.getDetailsDataSuccess(common01Response);
            }

            @Override
            public void failure(NetError error) {
                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.getDetailsDataFailure(error.getmServerMessage());
            }
        }, newReApply);

    }

    @Override
    public void cancelApplyData(NewOaReplaceInvoiceApply newReApply) {
        newOaApplyService.cancelNewOaDataApply(new INewOaReplaceInvoiceCreateAndCommitInfo() {
            @Override
            public void success(NewOaReplaceInvoiceDataResponse response) {
                mView.cancelApplyDataSuccess(response);
            }

            @Override
            public void failure(NetError error) {
                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                mView.cancelApplyDataFailure(error.getmServerMessage());
            }
        }, newReApply);

    }

    @Override
    public void submissionMsg(SendMsgReq reApply) {
        // No callback is passed, so the view is told nothing about whether the message was sent.
        newOaApplyService.sendMsg(reApply);
    }

    /**
     * Uploads one picture list and counts each finished picture against the batch total. The
     * callback that makes successCount equal uploadPicCount submits the whole request, whichever
     * list it came from. isFristCommit picks create (true) or resubmit (false).
     */
    private void loadAndRequest(List<NewOaEngravingStampReApply.PicInfo> likeImg, NewOaCommon01ApplyRequest createAndCommitDataRequest, boolean isFristCommit) {
        loadImage(likeImg, new ILoadImageListener() {
            @Override
            public void uploadImageSuccess() {
                successCount++;
                // If every picture is already remote, the count reaches the total during the last
                // loadAndRequest call itself. With no pictures at all, no success callback fires
                // and nothing is submitted from here.
                if (successCount == uploadPicCount) {
                    //图片全部上传成功后再提交数据
                    if (isFristCommit) {
                        newOaApplyService.createNewOaApplyAndCommitData(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response common01Response) {
                                mView.createAndCommitDataSuccess(common01Response);


                            }

                            @Override
                            public void failure(NetError error) {
                                error = ErrorUtils.isNeedViewRealErrorMsg(error);
                                mView.createAndCommitDataFailure(error.getmServerMessage());
                            }
                        }, createAndCommitDataRequest);

                    } else {
                        //回显的图片按historyMap把url对应的name还原
                        try{
                            // For each attachment, a name found in historyMap under its url
                            // replaces picInfo.name; pictures without an entry keep their current
                            // name.
                            for (NewOaEngravingStampReApply.PicInfo picInfo : createAndCommitDataRequest.data.sealEngravingAppli.attachment) {// data.attachment
                                if (createAndCommitDataRequest.historyMap.get(picInfo.url) != null ){
                                    picInfo.name = createAndCommitDataRequest.historyMap.get(picInfo.url);
                                }
                            }//多层嵌套的集合需要判空问题
                            // Applies the same name restoration to each detail row's moulage
                            // pictures. Any exception thrown while restoring is ignored, so the
                            // resubmission below still runs.
                            if (createAndCommitDataRequest!=null && createAndCommitDataRequest.data.detailList != null){
                                for (NewOaCommon01ApplyRequest.DetailList detailList : createAndCommitDataRequest.data.detailList) {//detailList
                                    for (NewOaEngravingStampReApply.PicInfo picInfo : detailList.moulageList) {//moulageList
                                        if (createAndCommitDataRequest.historyMap.get(picInfo.url) != null ){
                                            picInfo.name = createAndCommitDataRequest.historyMap.get(picInfo.url);
                                        }
                                    }
                                }
                            }
                        }catch (Exception e){}

                        // Sends the same request object, whose local picture urls loadImage has
                        // already replaced with server urls.
                        newOaApplyService.reCommitNewOaApplyAndCommitData(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response common01Response) {
                                mView.reCommitDataSuccess(common01Response);
                            }

                            @Override
                            public void failure(NetError error) {
                                error = ErrorUtils.isNeedViewRealErrorMsg(error);

                                mView.reCommitDataFailure(error.getmServerMessage());
                            }
                        }, createAndCommitDataRequest);
                    }
                }
            }

            @Override
            public void uploadImageFailure() {
                // Reported once per failed picture, on both the create and the resubmit path. A
                // failed picture never increments successCount, so that batch does not reach its
                // total and is not submitted.
                mView.createAndCommitDataFailure("图片上传失败，请重试");
            }
        });
    }

    /**
     * Uploads a standalone picture list and notifies the caller once when all pictures succeed, or
     * once for each failed picture. It resets the same counters used by createAndCommitData and
     * reCommitData, so only one batch can be tracked at a time.
     */
    public void loadAndRequestForUpdatePics(List<NewOaEngravingStampReApply.PicInfo> likeImg, ILoadImageListener iLoadImageListener) {

        // A null list throws here, before loadImage's null check is reached.
        uploadPicCount = likeImg.size();
        successCount = 0;
        loadImage(likeImg, new ILoadImageListener() {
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
     * Calls the listener once per picture: on upload success, on upload failure, or at once for
     * pictures that need no upload. A null or empty list produces no callbacks.
     */
    private void loadImage(List<NewOaEngravingStampReApply.PicInfo> likeImg, ILoadImageListener iLoadImageListener) {
        if (likeImg != null) {
            int size = likeImg.size();
            if (size != 0) {

                for (int i = 0; i < size; i++) {
                    //上传图片过程
                    NewOaEngravingStampReApply.PicInfo picInfo = likeImg.get(i);
                    String url = picInfo.url;
                    // A non-empty url without "http" is taken as a local file to upload.
                    if (!TextUtils.isEmpty(url) && !url.contains("http")) {
                        // A fresh one-element list for each picture, so each upload sends one file
                        // and its result maps back to that picInfo.
                        List<String> listInfo = new ArrayList<>();
                        executorService.execute(() -> {

                            listInfo.add(url);

                            // Built on the worker thread from the application context, one service
                            // for each picture.
                            ImgUploadService imgUploadService = new ImgUploadService(mActivity.getApplicationContext());
                            imgUploadService.uploadImage(listInfo, new IImageUploadService() {
                                @Override
                                public void uploadSuccess(UploadImageResponse.UploadImageItem uploadImageItem) {
                                    // Overwrites the local path in place, so the request object
                                    // submitted later carries the server url.
                                    picInfo.url = uploadImageItem.url;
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
                        //地址为空或已是网络地址也算成功
                        if (iLoadImageListener != null) {
                            // Empty or remote urls count as finished without an upload, keeping
                            // the success count in step with the total.
                            iLoadImageListener.uploadImageSuccess();
                        }
                    }
                }
            }

        }
    }

    /**
     * Called once per picture by loadImage, and once per batch for callers of
     * loadAndRequestForUpdatePics.
     */
    public interface ILoadImageListener {
        void uploadImageSuccess();

        void uploadImageFailure();
    }
}
