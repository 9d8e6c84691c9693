/*
 * Presenter for the reimbursement apply screen. It loads default user data, class lists and
 * expense images, relaying each result to the attached view, and it submits the application. When
 * the request carries attachments, commitApply splits them into remote URLs and local files,
 * uploads every local file on a six-thread pool, and counts the callbacks in loadNum. Whichever
 * callback completes the count decides the outcome: it either commits with every attachment URL
 * filled in or reports an upload failure. The upload fields are reset at the start of each
 * attachment commit, so one commit's state carries over into the next.
 */
package com.melnono.oa.ui.home.work.reimbursement.reimbursementapply;

import android.app.Activity;
import android.text.TextUtils;

import com.melnono.oa.manage.entity.entity.AttachmentDtos;
import com.melnono.oa.manage.entity.entity.ClassDataEntity;
import com.melnono.oa.manage.entity.entity.ReimbursementApplyUserDataEntity;
import com.melnono.oa.manage.entity.entity.UploadImageEntity;
import com.melnono.oa.manage.entity.request.ReimbursementApplyRequest;
import com.melnono.oa.manage.entity.response.UploadImageResponse;
import com.melnono.oa.manage.service.impl.imgupload.IImageUploadService;
import com.melnono.oa.manage.service.impl.imgupload.ImgUploadService;
import com.melnono.oa.manage.service.impl.reimbursement.reimbursementapply.IGetClassDataListener;
import com.melnono.oa.manage.service.impl.reimbursement.reimbursementapply.IGetReimbursementApplyUserDataListener;
import com.melnono.oa.manage.service.impl.reimbursement.reimbursementapply.IReimbursementApplyListener;
import com.melnono.oa.manage.service.impl.reimbursement.reimbursementapply.ReimbursementApplyService;
import com.melnono.oa.manage.service.impl.urbantransport.queryexpenseimage.IQueryexpenseimageListener;
import com.melnono.oa.manage.service.impl.urbantransport.queryexpenseimage.QueryexpenseimageService;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.leave.LeavePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ReimbursementApplyPresenter extends BasePresenter<IReimbursementApplyContract.IReimbursementApplyView> implements IReimbursementApplyContract.IReimbursementApplyPresenter {
    /**
     * Created once in the constructor and used by getDefaultData, getClass, getSearchClass and
     * both commit paths.
     */
    private ReimbursementApplyService reimbursementApplyService;
    //上传图片的集合
    List<UploadImageEntity> uploadImageEntityList = new ArrayList<>();
    // 上传图片的线程池
    private ExecutorService executorService;
    //上传成功之后的图片集合
    private List<String> imageUploadResultList;
    //计数
    private volatile int loadNum = 0;
    //标识多张图片是否全部上传成功
    private volatile boolean isALLSuccess = true;
    /**
     * Used only by getExpenseImageData.
     */
    private QueryexpenseimageService queryexpenseimageService;
    public ReimbursementApplyPresenter(Activity activity) {
        super(activity);
        // At most six images upload at the same time; any further uploads wait in the pool's
        // queue.
        executorService = Executors.newFixedThreadPool(6);
        imageUploadResultList = new ArrayList<>();
        reimbursementApplyService = new ReimbursementApplyService();
        queryexpenseimageService=new QueryexpenseimageService();
    }

    @Override
    public void getDefaultData() {
        reimbursementApplyService.getReimbursementApplyUserData(new IGetReimbursementApplyUserDataListener() {
            @Override
            public void getReimbursementApplyUserDataSuccess(ReimbursementApplyUserDataEntity reimbursementApplyUserDataEntity) {
                if (mView!=null)mView.getDefaultDataSuccess(reimbursementApplyUserDataEntity);
            }

            @Override
            public void getReimbursementApplyUserDataFailure(String msg) {
                if (mView!=null)mView.getDefaultDataFailure(msg);
            }
        });
    }

    /**
     * Names the last two parameters differently from the contract, but passes them straight
     * through in the same order.
     */
    @Override
    public void getClass(Long startTime, Long endTime, Integer isOnClass, Integer isOnClassTime) {
        reimbursementApplyService.getClassData(startTime, endTime, isOnClass, isOnClassTime, new IGetClassDataListener() {
            @Override
            public void getClassDataSuccess(List<ClassDataEntity> classDataEntityList) {
                if (mView!=null)mView.getClassSuccess(classDataEntityList);
            }

            @Override
            public void getClassDataFailure(String msg) {
                if (mView!=null)mView.getClassFailure(msg);
            }
        });
    }
    /**
     * Not part of the contract. The caller's own listener gets the result directly, bypassing
     * mView, and classNo narrows the search.
     */
    public void getSearchClass(Long startTime, Long endTime, int isOnClass, int isOnClassTime, String classNo, IGetClassDataListener iGetClassDataListener) {
        reimbursementApplyService.getSelectClassData(startTime, endTime, isOnClass, isOnClassTime, classNo, iGetClassDataListener);
    }

    @Override
    public void commitApply(ReimbursementApplyRequest reimbursementApplyRequest) {
        // An attachment list that is null or empty goes straight to the plain commit at the
        // bottom.
        if (reimbursementApplyRequest.attachmentList!=null&&reimbursementApplyRequest.attachmentList.size()>0){
            // Resets the counter, the success flag and the result list, so that results from an
            // earlier commit cannot be mixed into this one.
            loadNum = 0;
            isALLSuccess = true;
            imageUploadResultList = new ArrayList<>();
            List<String> picList=new ArrayList<>();
            for (AttachmentDtos attachmentDtos:reimbursementApplyRequest.attachmentList){
                // Before upload, each attachment's name holds either a remote URL or a local file
                // path.
                picList.add(attachmentDtos.name);
            }

            final int picListSize = picList.size();
            List<String> httpPicList = new ArrayList<>(); //存放包含http的图片地址
            List<String> localPicList = new ArrayList<>();//存放本地图片

            for (int i = 0; i < picListSize; i++) {
                if (picList.get(i).contains("http")) { //判断是否包含http，包含的为已上传的网络图片
                    httpPicList.add(picList.get(i));
                } else {
                    localPicList.add(picList.get(i));
                }
            }
            final int localPicListSize = localPicList.size();
            if (localPicListSize <= 0) {  //没有需要上传的本地图片
                // In this branch nothing is committed: the view just receives the remote URLs
                // through success.
                imageUploadResultList.addAll(httpPicList);
                if (mView != null)mView.success(imageUploadResultList);
            } else {
                // Remote URLs come first in the result list, and the uploaded ones are appended
                // after them once every upload has finished.
                imageUploadResultList.addAll(httpPicList);
                loadImage(localPicList, new LeavePresenter.ILoadImageListener() {
                    @Override
                    public void uploadImageSuccess(String path) {
                        // Each callback counts one finished upload, whether it succeeded or
                        // failed. Only the callback that brings loadNum to localPicListSize
                        // reports the outcome, so the view hears back once.
                        loadNum++;
                        if (loadNum == localPicListSize) {
                            if (isALLSuccess) {
                                //对上传的图片进行排序
                                Collections.sort(uploadImageEntityList, new UploadImageEntity());
                                for (UploadImageEntity uploadImageEntity : uploadImageEntityList) {
                                    imageUploadResultList.add(uploadImageEntity.path);
                                }
                                int imageUploadResultListSize = imageUploadResultList.size();
                                // Remote attachments keep their own URL; local ones take the
                                // uploaded URLs in their original order.
                                int uploadedIndex = httpPicList.size();
                                for (AttachmentDtos attachmentDtos : reimbursementApplyRequest.attachmentList) {
                                    if (attachmentDtos.name.contains("http")) {
                                        attachmentDtos.url = attachmentDtos.name;
                                    } else if (uploadedIndex < imageUploadResultListSize) {
                                        attachmentDtos.url = imageUploadResultList.get(uploadedIndex++);
                                    }
                                }
                                //获取name值
                                for (AttachmentDtos attachmentDtos:reimbursementApplyRequest.attachmentList){
                                    String[] picNames=attachmentDtos.url.split("/");
                                    if (picNames.length>0){
                                        attachmentDtos.name=picNames[picNames.length-1];
                                    }
                                }

                                reimbursementApplyService.commitApply(reimbursementApplyRequest, new IReimbursementApplyListener() {
                                    @Override
                                    public void success() {
                                        if (mView!=null)mView.commitApplySuccess();
                                    }

                                    @Override
                                    public void failure(String msg) {
                                        if (mView!=null)mView.commitApplyFailure(msg);
                                    }
                                });
                            } else {
                                // Reached when the last upload succeeded but an earlier one had
                                // failed.
                                if (mView != null) {
                                    mView.commitApplyFailure("图片上传失败，请重试");
                                }
                            }
                        }
                    }

                    @Override
                    public void uploadImageFailure() {
                        // Set before the count is increased, so that a success callback which
                        // completes the count afterwards sees the failure.
                        isALLSuccess = false;
                        loadNum++;
                        if (loadNum == localPicListSize) {

                            if (mView != null) {
                                mView.commitApplyFailure("图片上传失败，请重试");
                            }
                        }
                    }
                });
            }
        }else {
            // With no attachments, the request is committed as it is, without any upload step.
            reimbursementApplyService.commitApply(reimbursementApplyRequest, new IReimbursementApplyListener() {
                @Override
                public void success() {
                    if (mView!=null)mView.commitApplySuccess();
                }

                @Override
                public void failure(String msg) {
                    if (mView!=null)mView.commitApplyFailure(msg);
                }
            });
        }
    }

    /**
     * Starts one pool task per non-empty path, and each task uploads a single image with its own
     * ImgUploadService. The callbacks update uploadImageEntityList and then tell the listener,
     * which does the counting.
     */
    private void loadImage(final List<String> filePathList, final LeavePresenter.ILoadImageListener iLoadImageListener) {
        if (filePathList == null || filePathList.size() == 0) {
            return;
        }
        // Replaced with a synchronized list on each call, because several pool threads add results
        // to it at once.
        uploadImageEntityList = Collections.synchronizedList(new ArrayList<>());
        for (int i = 0; i < filePathList.size(); i++) {
            if (!TextUtils.isEmpty(filePathList.get(i))) {
                List<String> upLoadImageList = new ArrayList<>();
                // The index is copied to a final local so the lambda can capture it. It records
                // the image's position in filePathList.
                final int pathIndex = i;
                executorService.execute(() -> {
                    upLoadImageList.add(filePathList.get(pathIndex));
                    ImgUploadService uploadService = new ImgUploadService(mActivity.getApplicationContext());
                    uploadService.uploadImage(upLoadImageList, new IImageUploadService() {
                        @Override
                        public void uploadSuccess(UploadImageResponse.UploadImageItem s) {
                            UploadImageEntity uploadImageEntity = new UploadImageEntity();
                            uploadImageEntity.path = s.url;
                            // Uploads can finish out of order, so the index is stored for
                            // commitApply to sort the results with UploadImageEntity's comparator.
                            uploadImageEntity.index = pathIndex;
                            uploadImageEntityList.add(uploadImageEntity);

                            if (iLoadImageListener != null) {
                                iLoadImageListener.uploadImageSuccess(s.url);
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

    @Override
    public void getExpenseImageData(Integer type) {
        // The type value is passed straight to the query service, and the image list or message is
        // relayed to the view.
        queryexpenseimageService.getData(type, new IQueryexpenseimageListener() {
            @Override
            public void getSuccess(List<String> imgData) {
                if (mView!=null)mView.getExpenseImageSuccess(imgData);
            }

            @Override
            public void getFailure(String msg) {
                if (mView!=null)mView.getExpenseImageFailure(msg);
            }
        });
    }
}
