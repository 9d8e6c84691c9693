/*
 * Drives the leave application. It forwards duration calculation to VacationApplyService and
 * submits the request, uploading any local attachment images first. doApply splits the paths into
 * remote ones, which are kept as they are, and local ones, which loadImage uploads in parallel on
 * a pool of six threads. Every upload callback increments loadNum. When loadNum reaches the number
 * of local files, the uploaded URLs are sorted and appended after the remote ones, joined with
 * commas into picUrls, and the request is submitted. Results reach the view only while mView is
 * non-null.
 */
package com.melnono.oa.ui.home.work.vacation;

import android.app.Activity;
import android.text.TextUtils;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.UploadImageEntity;
import com.melnono.oa.manage.entity.request.VacationApplyRequest;
import com.melnono.oa.manage.entity.response.UploadImageResponse;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.apply.ICalculateTimeListener;
import com.melnono.oa.manage.service.impl.apply.VacationApplyService;
import com.melnono.oa.manage.service.impl.imgupload.IImageUploadService;
import com.melnono.oa.manage.service.impl.imgupload.ImgUploadService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.leave.LeavePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VacationPresenter extends BasePresenter<IVacationContract.IVacationView> implements IVacationContract.IVacationPresenter {

    /**
     * Final list of URLs for picUrls. It is rebuilt for each submission, with remote URLs first
     * and uploaded ones after.
     */
    private List<String> imageUploadResultList = new ArrayList<>();
    /**
     * Counts finished uploads, successful or failed, for the current submission. It is compared
     * with the number of local files to detect the end of the batch.
     */
    private int loadNum = 0;
    /**
     * Any failed upload clears this flag. At the end of the batch it decides whether to submit or
     * to report failure.
     */
    private boolean isALLSuccess = true;
    /**
     * Collects each uploaded URL together with the position of its source path, so the list can be
     * sorted after uploads finish out of order.
     */
    private List<UploadImageEntity> uploadImageEntityList = new ArrayList<>();
    private ImgUploadService imgUploadService;
    /**
     * At most six uploads run at once; further tasks wait in the pool's queue.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(6);

    private VacationApplyService vacationApplyService = new VacationApplyService();

    public VacationPresenter(Activity activity) {
        super(activity);
        imgUploadService = new ImgUploadService(activity.getApplicationContext());
    }

    @Override
    public void calculateTime(long startTime, long endTime, int startTimeType, int endTimeType, int vacationType) {
        // The service takes the leave type first, unlike the contract's order, so the arguments
        // are reordered here to match it.
        vacationApplyService.calculaVacationTime(vacationType, startTime, endTime, startTimeType, endTimeType, new ICalculateTimeListener() {
            @Override
            public void calResultSuccess(double time) {
                // Both callbacks skip the view when mView is null instead of throwing.
                if (mView != null) {
                    mView.callBackTime(time);
                }

            }

            @Override
            public void calResultFailure(String message) {
                if (mView != null) {
                    mView.callBackTimeFailure(message);
                }

            }
        });

    }

    @Override
    public void commitApply(final VacationApplyRequest vacationApplyRequest, final List<String> pathList) {

        // This is a thin wrapper; all of the work happens in doApply.
        doApply(vacationApplyRequest, pathList);

    }

    /**
     * Starts one pool task per non-empty path and reports each result through the listener. It
     * returns before any upload finishes. An empty path starts no task and therefore never calls
     * back, which is why doApply removes empty paths before it counts.
     */
    private void loadImage(final List<String> pathList, final LeavePresenter.ILoadImageListener iLoadImageListener) {
        if (pathList == null || pathList.size() == 0) {
            return;
        }
        // A synchronized list is used because several upload tasks may add to it.
        uploadImageEntityList = Collections.synchronizedList(new ArrayList<>());
        for (int i = 0; i < pathList.size(); i++) {
            if (!TextUtils.isEmpty(pathList.get(i))){
                List<String> list = new ArrayList<>();
                // index is the position in the passed list, which doApply supplies as the
                // local-only list. Copying it to a final local lets the lambda and callback
                // capture it.
                final int index = i;
                executorService.execute(() -> {
                    list.add(pathList.get(index));
                    // Each task uploads a one-element list using its own ImgUploadService
                    // instance.
                    new ImgUploadService(mActivity.getApplicationContext()).uploadImage(list, new IImageUploadService() {
                        @Override
                        public void uploadSuccess(UploadImageResponse.UploadImageItem uploadImageItem) {
                            UploadImageEntity uploadImageEntity = new UploadImageEntity();
                            uploadImageEntity.path = uploadImageItem.url;
                            uploadImageEntity.index = index;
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


    }

    private void doApply(final VacationApplyRequest vacationApplyRequest, final List<String> pathList) {

        // With no attachments, the request is submitted at once and picUrls is left exactly as the
        // caller set it.
        if (pathList == null || pathList.size() == 0) {

            vacationApplyService.commitVacationApply(vacationApplyRequest, new ICustomRequestListener() {
                @Override
                public void requestSuccess() {
                    if (mView != null) {
                        mView.commitSuccess();
                    }

                }

                @Override
                public void requestFailure(NetError error) {
                    if (mView != null) {
                        mView.commitFailure(error.getmServerMessage());
                    }

                }
            });
            return;
        }
        // Per-submission state is reset here so counts and URLs from an earlier attempt do not
        // carry over.
        loadNum = 0;
        isALLSuccess = true;
        imageUploadResultList = new ArrayList<>();

        int pathListSizeBuff = pathList.size();

        List<String> realPathList = new ArrayList<>();
        List<String> userPathList = new ArrayList<>();

        for (int i = 0; i < pathListSizeBuff; i++) {

            // Paths containing http count as already uploaded, and empty local paths are dropped.
            // For [R, "", L1, L2] with R remote, userPathList is [R], realPathList is [L1, L2] and
            // localPicListSize is 2.
            if (pathList.get(i).contains("http")) {
                // 包含http的图片不需要进行上传
                userPathList.add(pathList.get(i));
            } else if (!TextUtils.isEmpty(pathList.get(i))) {
                realPathList.add(pathList.get(i));
            }
        }

        final int localPicListSize = realPathList.size();
        if (localPicListSize > 0) {

            // Remote URLs are added first, so in picUrls they always come before uploaded ones,
            // whatever their original position.
            imageUploadResultList.addAll(userPathList);

            loadImage(realPathList, new LeavePresenter.ILoadImageListener() {
                @Override
                public void uploadImageSuccess(String filePath) {

                    // Runs once per successful upload. Only the call that brings loadNum up to the
                    // total goes on to submit.
                    loadNum++;
                    // 当所有的图片上传完之后
                    if (loadNum == localPicListSize) {
                        // If an earlier upload failed, the final success reports the failure
                        // instead of submitting.
                        if (isALLSuccess) {
                            StringBuilder stringBuffer = new StringBuilder();
                            // UploadImageEntity is passed as the comparator. The entities carry
                            // their source index, and the list is sorted before its URLs are
                            // appended.
                            Collections.sort(uploadImageEntityList, new UploadImageEntity());
                            for (UploadImageEntity uploadImageEntity : uploadImageEntityList) {
                                imageUploadResultList.add(uploadImageEntity.path);
                            }
                            // Joins with commas and no trailing separator, so [R, U1, U2] becomes
                            // "R,U1,U2" and a single entry has no comma.
                            for (int i = 0; i < imageUploadResultList.size(); i++) {
                                if (i == 0) {
                                    stringBuffer.append(imageUploadResultList.get(i));
                                } else {
                                    stringBuffer.append(",");
                                    stringBuffer.append(imageUploadResultList.get(i));
                                }
                            }

                            vacationApplyRequest.picUrls = stringBuffer.toString();

                            vacationApplyService.commitVacationApply(vacationApplyRequest, new ICustomRequestListener() {
                                @Override
                                public void requestSuccess() {
                                    if (mView != null) {
                                        mView.commitSuccess();
                                    }

                                }

                                @Override
                                public void requestFailure(NetError error) {
                                    if (mView != null) {
                                        mView.commitFailure(error.getmServerMessage());
                                    }

                                }
                            });
                        } else {
                            if (mView != null) {
                                mView.commitFailure("图片上传失败，请重试");
                            }
                        }
                    }
                }

                @Override
                public void uploadImageFailure() {

                    // The flag is set before counting, so a later final success also sees the
                    // failure. Whichever callback ends the batch reports it.
                    isALLSuccess = false;

                    loadNum++;
                    if (loadNum == localPicListSize) {
                        if (mView != null) {
                            mView.commitFailure("图片上传失败，请重试");
                        }
                    }

                }
            });


        } else {

            // Every path was remote or empty, so nothing is uploaded and the remote URLs are
            // joined and submitted directly.
            StringBuilder stringBuffer = new StringBuilder();

            imageUploadResultList.addAll(userPathList);

            for (int i = 0; i < imageUploadResultList.size(); i++) {
                if (i == 0) {
                    stringBuffer.append(imageUploadResultList.get(i));
                } else {
                    stringBuffer.append(",");
                    stringBuffer.append(imageUploadResultList.get(i));
                }
            }

            vacationApplyRequest.picUrls = stringBuffer.toString();

            vacationApplyService.commitVacationApply(vacationApplyRequest, new ICustomRequestListener() {
                @Override
                public void requestSuccess() {
                    if (mView != null) {
                        mView.commitSuccess();
                    }

                }

                @Override
                public void requestFailure(NetError error) {
                    if (mView != null) {
                        mView.commitFailure(error.getmServerMessage());
                    }

                }
            });
        }

    }
}
