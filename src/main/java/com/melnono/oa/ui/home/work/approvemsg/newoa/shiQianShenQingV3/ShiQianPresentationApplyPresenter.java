/*
 * Uploads an application's local pictures, then submits the application and reports the result to
 * the attached view. createAndCommitData resets two counters and hands the file list to loadImage.
 * For each entry whose url is non-empty and has no "http", loadImage queues an upload on a single
 * background executor and replaces the url with the uploaded one; every other entry counts as done
 * at once. Each finished picture raises successCount, and when it reaches uploadPicCount the
 * request goes to commitCostInAdvanceV3. A failed upload instead sends the view a NetError with a
 * fixed message.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.shiQianShenQingV3;

import android.app.Activity;
import android.text.TextUtils;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.newoa.NewOaEngravingStampReApply;
import com.melnono.oa.manage.entity.response.UploadImageResponse;
import com.melnono.oa.manage.service.impl.imgupload.IImageUploadService;
import com.melnono.oa.manage.service.impl.imgupload.ImgUploadService;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonRequest.NewOaCommon01ApplyRequest;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.Common01Response;
import com.melnono.oa.ui.home.work.approvemsg.newoa.iCommonInteface.INewOaCommonData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ShiQianPresentationApplyPresenter extends BasePresenter<IShiQianPresentationApplyContract.IAdministrativePresentationApplyView> implements IShiQianPresentationApplyContract.IAdministrativePresentationApplyPresenter {
    /**
     * One worker thread, so the upload calls are made one at a time in list order, and later
     * submits share it.
     */
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    private NewOaApplyService newOaApplyService;
    /**
     * Number of pictures the current submit waits for, compared against successCount.
     */
    int uploadPicCount = 0 ;
    /**
     * Pictures finished in the current submit, counting both uploaded ones and ones that already
     * have a remote url.
     */
    int successCount = 0 ;

    public ShiQianPresentationApplyPresenter(Activity activity) {
        super(activity);
        newOaApplyService = new NewOaApplyService();
    }

    public NewOaApplyService getNewOaApplyService() {
        return newOaApplyService;
    }

    /**
     * Reads fileList from the request's apply, so apply must be non-null; the outcome reaches the
     * view through its success or failure callback.
     */
    public void createAndCommitData(final boolean isCreate, final NewOaCommon01ApplyRequest newOaPersonalUseSealCommitReApply){
        // A null file list leaves uploadPicCount at zero, and loadImage still reports one
        // success so the submit goes ahead.
        List<NewOaEngravingStampReApply.PicInfo> fileList=newOaPersonalUseSealCommitReApply.apply.fileList;
        // Both counters are reset on every call so a second submit starts again from zero.
        successCount = 0 ;
        uploadPicCount = 0 ;
        if(fileList!=null){
            uploadPicCount=fileList.size();
        }
        loadImage(fileList, new ILoadImageListener() {
            @Override
            public void uploadImageSuccess() {
                successCount ++ ;
                // Worked example: three pictures, one with an http url and two local paths; the
                // remote one counts at once (1), each finished upload adds one (2, 3), and at 3 >=
                // 3 the request is sent.
                if (successCount >= uploadPicCount) {
                    // Both values of isCreate send the same request through commitCostInAdvanceV3
                    // with the same callbacks; for a resubmit the caller has already copied the
                    // existing ids into it.
                    if(isCreate){
                        newOaApplyService.commitCostInAdvanceV3(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response common01Response) {
                                mView.createAndCommitDataSuccess(common01Response);
                            }

                            @Override
                            public void failure(NetError netError) {
                                mView.createAndCommitDataFailure(netError);
                            }
                        },newOaPersonalUseSealCommitReApply);
                    }else{
                        newOaApplyService.commitCostInAdvanceV3(new INewOaCommonData() {
                            @Override
                            public void success(Common01Response common01Response) {
                                mView.createAndCommitDataSuccess(common01Response);
                            }

                            @Override
                            public void failure(NetError netError) {
                                mView.createAndCommitDataFailure(netError);
                            }
                        },newOaPersonalUseSealCommitReApply);
                    }
                }
            }
            @Override
            public void uploadImageFailure() {
                // An upload failure carries no server error, so a NetError is built here with a
                // retry message for the view to show.
                NetError netError = new NetError();
                netError.setmServerMessage("图片上传失败，请重试");
                mView.createAndCommitDataFailure(netError);
            }
        });
    }

    public interface ILoadImageListener{
        void uploadImageSuccess();
        void uploadImageFailure();
    }

    /**
     * Runs through the list at once, queuing an upload for each local picture and reporting
     * success right away for the others, so successes can arrive in mixed order.
     */
    private void loadImage(final List<NewOaEngravingStampReApply.PicInfo> picInfos, final ILoadImageListener iLoadImageListener) {
        if(picInfos==null||picInfos.size()==0){
            iLoadImageListener.uploadImageSuccess();
            return;
        }
        final int size = picInfos.size();
        for (int i = 0; i < size; i++) {
            NewOaEngravingStampReApply.PicInfo info = picInfos.get(i);
            final String s = info.url;
            // An empty url, or one containing "http", needs no upload; any other value is taken as
            // a local file path.
            if (!TextUtils.isEmpty(s) && !s.contains("http")) {
                // A new one-element list for each picture, because uploadImage takes a list and
                // each callback answers for one PicInfo.
                final List<String> files = new ArrayList<>();
                executorService.execute(() -> {
                    files.add(s);
                    new ImgUploadService(mActivity.getApplicationContext()).uploadImage(files, new IImageUploadService() {
                        @Override
                        public void uploadSuccess(UploadImageResponse.UploadImageItem uploadImageItem) {
                            // Rewrites the entry in place, so the request sent afterwards carries
                            // the uploaded url instead of the local path.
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
            } else if (iLoadImageListener != null) {
                iLoadImageListener.uploadImageSuccess();
            }
        }
    }
}
