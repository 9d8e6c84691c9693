/*
 * Runs the self-provided computer agreement form: it loads user info, shows an existing
 * application, cancels it, sends an SMS request, and submits or resubmits the form with signed
 * agreement images. A submission splits image paths into remote URLs and local files, stops with a
 * toast if any local file is over 10MB, and uploads the remaining local files in parallel on a
 * five-thread pool. Once every upload has reported back, it builds the request's upload file list
 * with remote URLs first and uploaded URLs after, and calls the service. Every result reaches the
 * view through mView callbacks. The counters and lists shared with the upload callbacks are reset
 * at the start of each submission, so submissions must not overlap.
 */
package com.melnono.oa.ui.home.work.approvemsg.newoa.newoacomputersubsidyapply;

import android.app.Activity;
import android.text.TextUtils;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.FileUtil;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.entity.entity.UploadImageEntity;
import com.melnono.oa.manage.entity.entity.newoa.ApplyOrderInfo;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyCancelApply;
import com.melnono.oa.manage.entity.entity.newoa.NewOaComputerSubsidyReApply;
import com.melnono.oa.manage.entity.entity.newoa.SendMsgReq;
import com.melnono.oa.manage.entity.entity.newoa.UploadFile;
import com.melnono.oa.manage.entity.entity.newoa.UserInfoDto;
import com.melnono.oa.manage.entity.request.NewOaComputerSubsidyApplyRequest;
import com.melnono.oa.manage.entity.response.NewOaComputerSubsidyApplyDetailsResponse;
import com.melnono.oa.manage.entity.response.NewOaFormInfoResponse;
import com.melnono.oa.manage.entity.response.UploadImageResponse;
import com.melnono.oa.manage.service.impl.imgupload.IImageUploadService;
import com.melnono.oa.manage.service.impl.imgupload.ImgUploadService;
import com.melnono.oa.manage.service.impl.newoa.INewOaCustom;
import com.melnono.oa.manage.service.impl.newoa.INewOaCustomInt;
import com.melnono.oa.manage.service.impl.newoa.INewOaCustomNewOaComputerSubsidyApplyDetails;
import com.melnono.oa.manage.service.impl.newoa.INewOaUserInfo;
import com.melnono.oa.manage.service.impl.newoa.NewOaApplyService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 自备电脑协议
 */

public class NewOaComputerSubsidyApplyPresenter extends BasePresenter<INewOaComputerSubsidyApplyContract.INewOaComputerSubsidyApplyView> implements INewOaComputerSubsidyApplyContract.INewOaComputerSubsidyApplyPresenter {

    /**
     * Form service used for init data, details, cancel, SMS and both submit calls; each call
     * reports back through the listener passed with it.
     */
    private NewOaApplyService newOaApplyService;
    /**
     * Counts upload callbacks, success or failure, for the current submission; when it equals the
     * local file count, every upload has reported and the outcome is decided.
     */
    private int loadNum = 0;
    /**
     * Cleared by any failed upload and read only when the last callback arrives, so one failure
     * stops the form call.
     */
    private boolean isALLSuccess = true;
    /**
     * URL list sent with the form: remote URLs first, then uploaded URLs in sorted order; replaced
     * at the start of each submission.
     */
    private List<String> imageUploadResultList = new ArrayList<>();
    /**
     * Filled by upload callbacks with each returned URL and its position in the local list;
     * replaced by loadImage on every batch.
     */
    List<UploadImageEntity> uploadImageEntityList = new ArrayList<>();
    /**
     * At most five uploads run at once; any further tasks wait in the pool's queue.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(5);
    /**
     * Used as the context for the oversized-file toast.
     */
    private Activity activity;

    /**
     * Keeps the activity for toasts and creates the form service; upload services are created per
     * task in loadImage.
     */
    public NewOaComputerSubsidyApplyPresenter(Activity activity) {
        super(activity);
        this.activity = activity;
        newOaApplyService = new NewOaApplyService();
    }

    /**
     * 回显数据
     * @param applyOrderInfo
     */
    @Override
    public void getDataDetails(ApplyOrderInfo applyOrderInfo){
        // Loads an existing application for applyOrderInfo and passes the response, or the server
        // message on failure, to the view.
        newOaApplyService.getSelfProvidedPcSubsidiesApplyDetails(new INewOaCustomNewOaComputerSubsidyApplyDetails() {
            @Override
            public void success(NewOaComputerSubsidyApplyDetailsResponse object) {
                mView.getDataDetailsSuccess(object);
            }

            @Override
            public void failure(NetError netError) {
                mView.getDataDetailsFailure(netError.getmServerMessage());
            }
        },applyOrderInfo);
    }

    /**
     * 取消申请
     * @param newOaComputerSubsidyCancelApply
     */
    @Override
    public void cancelApply(NewOaComputerSubsidyCancelApply newOaComputerSubsidyCancelApply) {
        // Sends the cancel request; the view gets a plain success call or the server's failure
        // message.
        newOaApplyService.cancelApply(new INewOaCustomInt() {
            @Override
            public void success() {
                mView.cancelApplySuccess();
            }

            @Override
            public void failure(NetError netError) {
                mView.cancelApplyFailure(netError.getmServerMessage());
            }
        },newOaComputerSubsidyCancelApply);
    }

    /**
     * 再次提交
     * @param newOaComputerSubsidyReApply
     */
    @Override
    public void reSubmissionDataSuccess(NewOaComputerSubsidyReApply newOaComputerSubsidyReApply,List<String> pathList) {
        // Resubmission runs the same image pipeline as a first submission, but it ends in the
        // reapply call and restores names from the history files.
        doReApply(newOaComputerSubsidyReApply,pathList);
    }

    private void doReApply(NewOaComputerSubsidyReApply newOaComputerSubsidyReApply,List<String> imgPathList) {
        // With no paths, it returns without calling the view, so nothing is sent.
        if(imgPathList == null || imgPathList.size() == 0){
            return;
        }
        // The upload callbacks read these fields, so a stale count from an earlier submission
        // would make the loadNum check fire early or never.
        loadNum = 0;
        isALLSuccess = true;
        imageUploadResultList = new ArrayList<>();

        final int localPicListSize;

        final int pathListSizeBuff = imgPathList.size();
        //本地图片集合
        final List<String> localPicList = new ArrayList<>();
        //网络图片集合
        final List<String> httpPicList = new ArrayList<>();

        // Zero-based positions in imgPathList of local files over the limit, shown in the toast.
        List<Integer> limitNumberSM = new ArrayList<>();
        // Any path containing "http" counts as remote and is passed through unchanged, other
        // non-empty paths count as local files, and empty paths are dropped.
        for (int i = 0; i < pathListSizeBuff; i++) {
            //过滤网络图片
            if(imgPathList.get(i).contains("http")){
                httpPicList.add(imgPathList.get(i));
            }else if(!TextUtils.isEmpty(imgPathList.get(i))){
                String path = imgPathList.get(i);
                // 10485760 bytes is 10 × 1024 × 1024, the 10MB in the toast. An oversized file is
                // still added to localPicList, but the block below returns before any upload.
                if(FileUtil.isMoreThanManyBits(path, 10485760)){
                    limitNumberSM.add(i);
                }
                localPicList.add(path);
            }
        }

        {

            int size = limitNumberSM.size();
            if(size > 0){
                // Joins the positions with "、". For paths [url, big, big], indices 1 and 2 give
                // "1、2", and the toast names pictures 1、2 as over 10MB.
                String limitNumberSms = "";
                for (int i = 0; i < size; i++) {
                    if(i == 0){
                        limitNumberSms = limitNumberSms + limitNumberSM.get(i);
                    }else {
                        limitNumberSms = limitNumberSms + "、" + limitNumberSM.get(i);
                    }
                }
                ToastAlert.showLong(activity,"签字版自备电脑协议图片"+limitNumberSms+"超过了10MB");
                return;
            }


        }

        // With only remote URLs there is nothing to upload, so the form is sent at once.
        localPicListSize = localPicList.size();
        //如果没有本地图片就直接调用接口
        if(localPicListSize <= 0){

            // A fresh list replaces whatever the request held, so only the current paths are sent.
            newOaComputerSubsidyReApply.selfProvidedPcSubsidiesApply.uploadFileList = new ArrayList<>();
            List<UploadFile> uploadFileList = newOaComputerSubsidyReApply.selfProvidedPcSubsidiesApply.uploadFileList;

            //把网络图片添加到集合
            imageUploadResultList.addAll(httpPicList);

            int size = imageUploadResultList.size();
            for (int i = 0; i < size; i++) {
                UploadFile uploadFile = new UploadFile();
                uploadFile.url = imageUploadResultList.get(i);
                // uid is the current time in milliseconds at the moment the entry is built.
                uploadFile.uid = TimeUtils.getCurrentTimeMillis();
                // The name defaults to the text after the last "/", so .../files/2/sign.jpg gives
                // sign.jpg. A URL made only of slashes splits to an empty array, which the length
                // check covers.
                String[] split = uploadFile.url.split("/");
                if(split.length > 0){
                    uploadFile.name = split[split.length - 1];
                }
                uploadFile.status = "success";
                uploadFileList.add(uploadFile);

            }

            // Maps URL to name from the files the application already had, so a URL seen before
            // keeps its stored name rather than the one cut from the URL. If the history has
            // duplicate URLs, the last name wins.
            Map<String,String> map = new HashMap<>();
            if(newOaComputerSubsidyReApply.historyFileList != null && newOaComputerSubsidyReApply.historyFileList.size() > 0){
                for (UploadFile file : newOaComputerSubsidyReApply.historyFileList) {
                    map.put(file.url,file.name);
                }
            }
            for (UploadFile uploadFile : uploadFileList) {
                if(map.get(uploadFile.url) != null){
                    uploadFile.name = map.get(uploadFile.url);
                }
            }

            // Sends the resubmission; the view gets the form response or the server message.
            newOaApplyService.formSelfProvidedPcSubsidiesReApply(new INewOaCustom() {
                @Override
                public void success(NewOaFormInfoResponse newOaFormInfoResponse) {
                    mView.reSubmissionDataSuccess(newOaFormInfoResponse);
                }

                @Override
                public void failure(NetError netError) {
                    mView.reSubmissionDataFailure(netError.getmServerMessage());
                }
            },newOaComputerSubsidyReApply);
        }else {

            // Remote URLs go in first, so in the final list they come before every uploaded file,
            // whatever their original positions.
            imageUploadResultList.addAll(httpPicList);
            // Each local file uploads separately and each callback adds one to loadNum; only the
            // callback that brings it to localPicListSize acts. For example, with three files and
            // one failure, the third callback finds isALLSuccess false and reports failure.
            loadImage(localPicList, new ILoadImageListener() {
                @Override
                public void uploadImageSuccess(String imagePath) {
                    loadNum = loadNum + 1;
                    if (loadNum == localPicListSize) {
                        if (isALLSuccess) {
                            // UploadImageEntity serves as the comparator. index holds each file's
                            // position in localPicList, so the uploaded URLs can be put back in
                            // order after finishing in any order.
                            Collections.sort(uploadImageEntityList, new UploadImageEntity());
                            for (UploadImageEntity uploadImageEntity : uploadImageEntityList) {
                                imageUploadResultList.add(uploadImageEntity.path);
                            }

                            // This builds the entries and maps history names as the no-upload
                            // branch does, now over remote plus uploaded URLs.
                            newOaComputerSubsidyReApply.selfProvidedPcSubsidiesApply.uploadFileList = new ArrayList<>();
                            List<UploadFile> uploadFileList = newOaComputerSubsidyReApply.selfProvidedPcSubsidiesApply.uploadFileList;

                            int size = imageUploadResultList.size();
                            for (int i = 0; i < size; i++) {
                                UploadFile uploadFile = new UploadFile();
                                uploadFile.url = imageUploadResultList.get(i);
                                uploadFile.uid = TimeUtils.getCurrentTimeMillis();
                                String[] split = uploadFile.url.split("/");
                                if(split.length > 0){
                                    uploadFile.name = split[split.length - 1];
                                }
                                uploadFile.status = "success";
                                uploadFileList.add(uploadFile);
                            }

                            Map<String,String> map = new HashMap<>();
                            if(newOaComputerSubsidyReApply.historyFileList != null && newOaComputerSubsidyReApply.historyFileList.size() > 0){
                                for (UploadFile file : newOaComputerSubsidyReApply.historyFileList) {
                                    map.put(file.url,file.name);
                                }
                            }
                            for (UploadFile uploadFile : uploadFileList) {
                                if(map.get(uploadFile.url) != null){
                                    uploadFile.name = map.get(uploadFile.url);
                                }
                            }

                            newOaApplyService.formSelfProvidedPcSubsidiesReApply(new INewOaCustom() {
                                @Override
                                public void success(NewOaFormInfoResponse newOaFormInfoResponse) {
                                    mView.reSubmissionDataSuccess(newOaFormInfoResponse);
                                }

                                @Override
                                public void failure(NetError netError) {
                                    mView.reSubmissionDataFailure(netError.getmServerMessage());
                                }
                            },newOaComputerSubsidyReApply);
                        } else {
                            // Reached when the last callback is a success but an earlier upload
                            // failed.
                            if (mView != null) {
                                mView.submissionDataFailure("单个图片大小不能超过10MB");
                            }
                        }
                    }
                }

                @Override
                public void uploadImageFailure() {
                    // Marks the batch failed but still counts, so whichever callback comes last
                    // reports to the view.
                    isALLSuccess = false;
                    loadNum = loadNum + 1;
                    if (loadNum == localPicListSize) {
                        if (mView != null) {
                            mView.submissionDataFailure("图片上传失败，请重试");
                        }
                    }
                }
            });
        }
    }

    /**
     * 提交申请
     */
    @Override
    public void submissionDataSuccess(NewOaComputerSubsidyApplyRequest newOaComputerSubsidyApplyRequest,List<String> imgPathList) {
        doApply(newOaComputerSubsidyApplyRequest,imgPathList);
    }

    /**
     * Same pipeline as doReApply, but it calls the first-time apply service and keeps the names
     * cut from the URLs.
     */
    private void doApply(NewOaComputerSubsidyApplyRequest newOaComputerSubsidyApplyRequest,List<String> imgPathList) {

        // A null or empty list returns with no view callback.
        if(imgPathList == null || imgPathList.size() == 0){
            return;
        }

        loadNum = 0;
        isALLSuccess = true;
        imageUploadResultList = new ArrayList<>();

        final int localPicListSize;

        final int pathListSizeBuff = imgPathList.size();
        //本地图片集合
        final List<String> localPicList = new ArrayList<>();
        //网络图片集合
        final List<String> httpPicList = new ArrayList<>();

        List<Integer> limitNumberSM = new ArrayList<>();
        for (int i = 0; i < pathListSizeBuff; i++) {
            //过滤网络图片
            if(imgPathList.get(i).contains("http")){
                httpPicList.add(imgPathList.get(i));
            }else if(!TextUtils.isEmpty(imgPathList.get(i))){
                String path = imgPathList.get(i);
                if(FileUtil.isMoreThanManyBits(path, 10485760)){
                    limitNumberSM.add(i);
                }
                localPicList.add(path);
            }
        }

        {

            int size = limitNumberSM.size();
            if(size > 0){
                String limitNumberSms = "";
                for (int i = 0; i < size; i++) {
                    if(i == 0){
                        limitNumberSms = limitNumberSms + limitNumberSM.get(i);
                    }else {
                        limitNumberSms = limitNumberSms + "、" + limitNumberSM.get(i);
                    }
                }
                ToastAlert.showLong(activity,"签字版自备电脑协议图片"+limitNumberSms+"超过了10MB");
                return;
            }

        }

        localPicListSize = localPicList.size();
        //如果没有本地图片就直接调用接口
        if(localPicListSize <= 0){

            newOaComputerSubsidyApplyRequest.selfProvidedPcSubsidiesApply.uploadFileList = new ArrayList<>();
            List<UploadFile> uploadFileList = newOaComputerSubsidyApplyRequest.selfProvidedPcSubsidiesApply.uploadFileList;

            //把网络图片添加到集合
            imageUploadResultList.addAll(httpPicList);

            int size = imageUploadResultList.size();
            for (int i = 0; i < size; i++) {
                UploadFile uploadFile = new UploadFile();
                uploadFile.url = imageUploadResultList.get(i);
                uploadFile.uid = TimeUtils.getCurrentTimeMillis();
                String[] split = uploadFile.url.split("/");
                if(split.length > 0){
                    uploadFile.name = split[split.length - 1];
                }
                uploadFile.status = "success";
                uploadFileList.add(uploadFile);

            }


            newOaApplyService.formSelfProvidedPcSubsidiesApply(new INewOaCustom() {
                @Override
                public void success(NewOaFormInfoResponse newOaFormInfoResponse) {
                    mView.submissionDataSuccess(newOaFormInfoResponse);
                }

                @Override
                public void failure(NetError netError) {
                    mView.submissionDataFailure(netError.getmServerMessage());
                }
            },newOaComputerSubsidyApplyRequest);
        }else {

            // At the first local file over 10485760 bytes, it sends the view a failure message and
            // stops before any upload.
            for (int i = 0; i < localPicListSize; i++) {
                String path = localPicList.get(i);
                if(FileUtil.isMoreThanManyBits(path, 10485760)){
                    mView.submissionDataFailure("单个图片大小不能超过10MB");
                    return;
                }
            }

            imageUploadResultList.addAll(httpPicList);
            loadImage(localPicList, new ILoadImageListener() {
                @Override
                public void uploadImageSuccess(String imagePath) {
                    loadNum = loadNum + 1;
                    if (loadNum == localPicListSize) {
                        if (isALLSuccess) {
                            Collections.sort(uploadImageEntityList, new UploadImageEntity());
                            for (UploadImageEntity uploadImageEntity : uploadImageEntityList) {
                                imageUploadResultList.add(uploadImageEntity.path);
                            }

                            newOaComputerSubsidyApplyRequest.selfProvidedPcSubsidiesApply.uploadFileList = new ArrayList<>();
                            List<UploadFile> uploadFileList = newOaComputerSubsidyApplyRequest.selfProvidedPcSubsidiesApply.uploadFileList;

                            int size = imageUploadResultList.size();
                            for (int i = 0; i < size; i++) {
                                UploadFile uploadFile = new UploadFile();
                                uploadFile.url = imageUploadResultList.get(i);
                                uploadFile.uid = TimeUtils.getCurrentTimeMillis();
                                String[] split = uploadFile.url.split("/");
                                if(split.length > 0){
                                    uploadFile.name = split[split.length - 1];
                                }
                                uploadFile.status = "success";
                                uploadFileList.add(uploadFile);

                            }

                            newOaApplyService.formSelfProvidedPcSubsidiesApply(new INewOaCustom() {
                                @Override
                                public void success(NewOaFormInfoResponse newOaFormInfoResponse) {
                                    mView.submissionDataSuccess(newOaFormInfoResponse);
                                }

                                @Override
                                public void failure(NetError netError) {
                                    mView.submissionDataFailure(netError.getmServerMessage());
                                }
                            },newOaComputerSubsidyApplyRequest);
                        } else {
                            if (mView != null) {
                                mView.submissionDataFailure("图片上传失败，请重试");
                            }
                        }
                    }
                }

                @Override
                public void uploadImageFailure() {
                    isALLSuccess = false;
                    loadNum = loadNum + 1;
                    if (loadNum == localPicListSize) {
                        if (mView != null) {
                            mView.submissionDataFailure("图片上传失败，请重试");
                        }
                    }
                }
            });
        }
    }

    /**
     * Uploads each non-empty path as its own one-item request on the pool. uploadImageSuccess
     * fires after the returned URL is recorded with its position, and uploadImageFailure fires
     * when the upload fails. Callers count callbacks against their local path count.
     */
    private void loadImage(final List<String> pathList, final ILoadImageListener iLoadImageListener) {
        final int size = pathList.size();
        if (pathList == null || size == 0) {
            return;
        }
        // A new synchronized list per batch, because callbacks may add to it from different
        // threads and entries from an earlier batch must not mix in.
        uploadImageEntityList = Collections.synchronizedList(new ArrayList<>());
        for (int i = 0; i < size; i++) {
            final int finalI = i;
            if (TextUtils.isEmpty(pathList.get(finalI))) {
                continue;
            }
            // Holds a single path, since uploadImage takes a list.
            final List<String> list = new ArrayList<>();

            executorService.execute(() -> {
                list.add(pathList.get(finalI));

                // A new upload service per task, built from the application context.
                ImgUploadService imgUploadService = new ImgUploadService(mActivity.getApplicationContext());
                imgUploadService.uploadImage(list, new IImageUploadService() {
                    @Override
                    public void uploadSuccess(UploadImageResponse.UploadImageItem uploadImageItem) {
                        UploadImageEntity uploadImageEntity = new UploadImageEntity();
                        uploadImageEntity.path = uploadImageItem.url;
                        // finalI is the path's position in pathList, which is later used to
                        // restore order.
                        uploadImageEntity.index = finalI;
                        // The entry is added before the listener runs, so when the last listener
                        // call completes the count, every URL is already recorded.
                        uploadImageEntityList.add(uploadImageEntity);
                        if (iLoadImageListener != null) {
                            iLoadImageListener.uploadImageSuccess(uploadImageItem.url);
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
     * 提交短信
     * @param sendMsgReq
     */
    @Override
    public void submissionMsg(SendMsgReq sendMsgReq) {
        // Fires the SMS request without a listener, so the view gets no result from it.
        newOaApplyService.sendMsg(sendMsgReq);
    }

    /**
     * 获取数据
     */
    @Override
    public void getInitData() {
        // Loads user info to prefill the form; success and failure go straight to the view.
        newOaApplyService.getComputerSubsidyApplyInitData(new INewOaUserInfo() {
            @Override
            public void success(UserInfoDto userInfoDto) {
                mView.getInitDataSuccess(userInfoDto);
            }

            @Override
            public void failure(NetError netError) {
                mView.getInitDataFailure(netError.getmServerMessage());
            }
        });
    }

    /**
     * Per-path callbacks from loadImage; the caller's implementation counts them.
     */
    public interface ILoadImageListener {
        void uploadImageSuccess(String imagePath);

        void uploadImageFailure();
    }

}
