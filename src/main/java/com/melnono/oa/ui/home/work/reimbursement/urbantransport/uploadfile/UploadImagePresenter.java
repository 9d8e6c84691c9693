/*
 * Uploads a list of picture paths and reports to the view either one ordered list of remote paths
 * or one failure. commitImageFile resets the batch state and splits the paths. loadImage submits
 * each local path to the six-thread pool as its own ImgUploadService call. The listener built in
 * commitImageFile counts the answers and, once all are in, sorts the stored entities by their
 * original index and calls success or failure. The counters and lists are shared between the
 * listener and loadImage and are reset for each batch.
 */
package com.melnono.oa.ui.home.work.reimbursement.urbantransport.uploadfile;

import android.app.Activity;
import android.text.TextUtils;

import com.melnono.oa.manage.entity.entity.UploadImageEntity;
import com.melnono.oa.manage.entity.response.UploadImageResponse;
import com.melnono.oa.manage.service.impl.apply.LeaveApplyService;
import com.melnono.oa.manage.service.impl.imgupload.IImageUploadService;
import com.melnono.oa.manage.service.impl.imgupload.ImgUploadService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.leave.LeavePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UploadImagePresenter extends BasePresenter<IUploadImageContract.IUploadImageView> implements IUploadImageContract.IUploadImagePresenter {
    /**
     * 所属请假服务
     */
    private LeaveApplyService leaveApplyService;
    /**
     * 图片上传返回路径实体类
     */
    List<UploadImageEntity> uploadImageEntityList = new ArrayList<>();
    /**
     * 图片上传后返回结果集
     */
    private List<String> imageUploadResultList = new ArrayList<>();
    /**
     * 图片上传结果 数量
     */
    private volatile int loadNum = 0;
    /**
     * Any failure in the batch clears it; it decides whether the last answer reports success or
     * failure.
     */
    private volatile boolean isALLSuccess = true;

    /**
     * 队列
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(6);


    public UploadImagePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void commitImageFile(List<String> imageList) {
        // Reset before each batch, so counts and results from an earlier commit don't carry over.
        loadNum = 0;
        isALLSuccess = true;
        imageUploadResultList = new ArrayList<>();
        final int pathListSizeBuff = imageList.size();
        List<String> imagePath = new ArrayList<>();
        List<String> imageHttpPath = new ArrayList<>();
        for (int i = 0; i < pathListSizeBuff; i++) {
            // Paths containing "http" count as already uploaded and pass through unchanged. All
            // other non-empty paths are uploaded.
            if (imageList.get(i).contains("http")) {
                imageHttpPath.add(imageList.get(i));
            } else if (!TextUtils.isEmpty(imageList.get(i))) {
                imagePath.add(imageList.get(i));
            }
        }

        final int localPicListSize = imagePath.size();

        // With only remote or empty paths, nothing is uploaded and success is reported at once. An
        // empty input gives success with an empty list.
        if (localPicListSize <= 0) {//没有本地图片需要上传
            this.imageUploadResultList.addAll(imageHttpPath);
            if (mView != null)
                mView.success(imageUploadResultList);
            return;
        }
        this.imageUploadResultList.addAll(imageHttpPath);
        loadImage(imagePath, new LeavePresenter.ILoadImageListener() {
            @Override
            public void uploadImageSuccess(String header) {
                loadNum = loadNum + 1;
                // Callbacks arrive on the main thread (the network answers are posted there). The
                // batch ends when the success and failure count reaches the number of local
                // pictures.
                if (loadNum == localPicListSize) {
                    // A failure may arrive before the last success. Checking the flag here means
                    // the batch then reports failure once instead of success.
                    if (isALLSuccess) {
                        // 按原顺序排列上传结果
                        Collections.sort(uploadImageEntityList, new UploadImageEntity());
                        for (UploadImageEntity entity : uploadImageEntityList) {
                            imageUploadResultList.add(entity.path);
                        }
                        if (mView != null)
                            mView.success(imageUploadResultList);
                    } else {
                        if (mView != null)
                            mView.failure("图片上传失败，请重试");
                    }
                }
            }

            @Override
            public void uploadImageFailure() {
                isALLSuccess = false;
                loadNum = loadNum + 1;
                // Reported only when this failure is the last answer; earlier failures just mark
                // the batch.
                if (loadNum == localPicListSize) {
                    if (mView != null)
                        mView.failure("图片上传失败，请重试");
                }
            }
        });
    }

    /**
     * Each path gets its own task and its own one-element list.
     */
    private void loadImage(final List<String> images, final LeavePresenter.ILoadImageListener iLoadImageListener) {
        // An empty list starts no task, so no callback fires.
        if (null == images || images.size() == 0) {
            return;
        }
        uploadImageEntityList = Collections.synchronizedList(new ArrayList<>());//清空放路径实体类的集合 方便下次进行排序
        for (int i = 0; i < images.size(); i++) {
            final List<String> picPathList = new ArrayList<>();
            // The path's position among the local pictures. It is stored with the result and is
            // the key the final sort uses.
            final int index = i;
            executorService.execute(() -> {
                picPathList.add(images.get(index));

                ImgUploadService imageUploadService = new ImgUploadService(mActivity.getApplicationContext());
                imageUploadService.uploadImage(picPathList, new IImageUploadService() {
                    @Override
                    public void uploadSuccess(UploadImageResponse.UploadImageItem response) {
                        UploadImageEntity uploadImageEntity = new UploadImageEntity();//放路径实体
                        uploadImageEntity.path = response.url;
                        uploadImageEntity.index = index;
                        uploadImageEntityList.add(uploadImageEntity);
                        if (iLoadImageListener != null) {
                            iLoadImageListener.uploadImageSuccess(response.url);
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
