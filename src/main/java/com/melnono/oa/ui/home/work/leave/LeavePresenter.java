/*
 * Handles the leave form's server work: working out the leave duration for a time range, and
 * submitting the request with its pictures. commitApply splits the given paths into ones
 * containing "http" and local files. It uploads the local files in parallel through loadImage and
 * counts each callback. The last callback decides whether the request is sent with a comma-joined
 * picUrls or the view is told the upload failed. Results reach the view only while mView is
 * non-null.
 */
package com.melnono.oa.ui.home.work.leave;

import android.app.Activity;
import android.text.TextUtils;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.UploadImageEntity;
import com.melnono.oa.manage.entity.request.LeaveApplyRequest;
import com.melnono.oa.manage.service.impl.ICustomRequestListener;
import com.melnono.oa.manage.service.impl.apply.ICalculateTimeListener;
import com.melnono.oa.manage.service.impl.apply.LeaveApplyService;
import com.melnono.oa.manage.service.impl.imgupload.ImgUploadService;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class LeavePresenter extends BasePresenter<ILeaveContract.ILeaveView> implements ILeaveContract.ILeavePresenter{

    /**
     * Filled from pool threads by LeaveImageUploadCallback; loadImage replaces it with a
     * synchronized list before each batch.
     */
    List<UploadImageEntity> uploadImageEntityList = new ArrayList<>();
    private List<String> imageUploadResultList = new ArrayList<>();//图片上传成功后回调地址存储
    /**
     * loadNum counts finished uploads and isALLSuccess records any failure; both are reset at the
     * start of each commit and written from upload callbacks.
     */
    private volatile int loadNum = 0;
    private volatile boolean isALLSuccess = true;//是否全部图片上传成功
    /**
     * At most six uploads run at once; further tasks wait in the pool's queue.
     */
    private ExecutorService executorService = Executors.newFixedThreadPool(6);//创建固定大小的线程池

    private LeaveApplyService leaveApplyService;

    public LeavePresenter(Activity mActivity) {
        super(mActivity);
        leaveApplyService = new LeaveApplyService();
    }

    @Override
    public void calculateTime(long startTime, long endTime) {
        // The computed duration, or the failure message, is passed on to the view.
        leaveApplyService.calculaLeaveTime(startTime, endTime, new ICalculateTimeListener() {
            @Override
            public void calResultSuccess(double timeZcount) {

                if(mView != null) {
                    mView.callbackTimeSuccess(timeZcount);
                }
            }

            @Override
            public void calResultFailure(String msg) {
                if(mView != null) {
                    mView.callbackTimeFailure(msg);
                }
            }
        });
    }

    @Override
    public void commitApply(LeaveApplyRequest leaveApplyRequest, List<String> pathList) {

        // With no pictures the request is sent as it is, and picUrls is not set.
        if(pathList == null || pathList.size() == 0) {
            //不需要上传图片，直接请求接口
            leaveApplyService.commitLeaveNewEhrApply(leaveApplyRequest, new ICustomRequestListener() {
                @Override
                public void requestSuccess() {
                    if(mView != null) {
                        mView.commitSuccess();
                    }
                }

                @Override
                public void requestFailure(NetError netError) {
                    if(mView != null) {
                        mView.commitFailure(netError.getmServerMessage());
                    }
                }
            });
            return;
        }

        loadNum = 0;
        isALLSuccess = true;
        imageUploadResultList = new ArrayList<>();
        int pathListSizeBuff = pathList.size();

        List<String> httpPathList = new ArrayList<>();//http存储集合
        List<String> notHttpPathList = new ArrayList<>();//本地路径存储集合
        for(int i = 0; i < pathListSizeBuff; i ++) {
            // Any path containing "http" is treated as already uploaded and is sent as is. Every
            // other non-empty path is treated as a local file to upload.
            if(pathList.get(i).contains("http")) {
                httpPathList.add(pathList.get(i));
            } else if(!TextUtils.isEmpty(pathList.get(i))) {
                notHttpPathList.add(pathList.get(i));
            }
        }

        final int localPicListSize = notHttpPathList.size();
        if(localPicListSize <= 0) {
            //本地图片集合数量为空请直接请求接口
            imageUploadResultList.addAll(httpPathList);
            StringBuilder sb = new StringBuilder();
            for(int i = 0; i < imageUploadResultList.size(); i++) {
                if(i == 0) {
                    sb.append(imageUploadResultList.get(i));
                } else {
                    sb.append(",");
                    sb.append(imageUploadResultList.get(i));
                }
            }

            leaveApplyRequest.picUrls = sb.toString();
            leaveApplyService.commitLeaveNewEhrApply(leaveApplyRequest, new ICustomRequestListener() {
                @Override
                public void requestSuccess() {

                    if(mView != null) {
                        mView.commitSuccess();
                    }
                }

                @Override
                public void requestFailure(NetError netError) {

                    if(mView != null) {
                        mView.commitFailure(netError.getmServerMessage());
                    }
                }
            });
            return;
        }
        //先将http图片集合存储起来
        imageUploadResultList.addAll(httpPathList);
        loadImage(notHttpPathList, new ILoadImageListener() {
            @Override
            public void uploadImageSuccess(String result) {

                // Each callback bumps the counter, and only the one that brings it to
                // localPicListSize acts. With three local pictures, the third result to arrive,
                // success or failure, decides the outcome.
                loadNum = loadNum + 1;
                if(loadNum == localPicListSize) {
                    if(isALLSuccess) {
                        //所有图片上传成功，请求接口，将请求结果显示
                        StringBuilder sb = new StringBuilder();

                        // Uploads finish in any order, so the entries are sorted with the
                        // comparator UploadImageEntity supplies before their URLs are appended;
                        // each entry carries its index in the local list.
                        Collections.sort(uploadImageEntityList,new UploadImageEntity());
                        for (UploadImageEntity res : uploadImageEntityList) {
                            imageUploadResultList.add(res.path);
                        }

                        for(int i = 0; i < imageUploadResultList.size(); i++) {
                            if(i == 0) {
                                sb.append(imageUploadResultList.get(i));
                            } else {
                                sb.append(",");
                                sb.append(imageUploadResultList.get(i));
                            }
                        }

                        leaveApplyRequest.picUrls = sb.toString();
                        leaveApplyService.commitLeaveNewEhrApply(leaveApplyRequest, new ICustomRequestListener() {
                            @Override
                            public void requestSuccess() {

                                if(mView != null) {
                                    mView.commitSuccess();
                                }
                            }

                            @Override
                            public void requestFailure(NetError netError) {

                                if(mView != null) {
                                    mView.commitFailure(netError.getmServerMessage());
                                }
                            }
                        });

                    } else {
                        //图片上传不成功，提示用户 提交失败
                        if(mView != null) {
                            mView.commitFailure("图片上传失败，请重试");
                        }
                    }
                }
            }

            @Override
            public void uploadImageFailure() {
                // The failure is recorded before counting, so a later success that arrives last
                // still reports failure instead of submitting.
                isALLSuccess = false;
                loadNum = loadNum + 1;
                if(loadNum == localPicListSize) {
                    //提示图片上传不成功
                    if(mView != null) {
                        mView.commitFailure("图片上传失败，请重试");
                    }
                }
            }
        });
    }


    /**
     * 加载图片数据
     * @param pathList 待上传的本地图片路径
     * @param iLoadImageListener 单张图片上传结果回调
     */
    private void loadImage(List<String> pathList, final ILoadImageListener iLoadImageListener) {
        // An empty list starts no uploads, so no callback fires for it.
        if(pathList == null || pathList.size() == 0) {
            return;
        }
        //Service层上传
        uploadImageEntityList = Collections.synchronizedList(new ArrayList<>());
        for(int i = 0; i < pathList.size(); i ++) {
            // Empty paths are skipped but keep their index, so every index still matches a
            // position in pathList.
            if(TextUtils.isEmpty(pathList.get(i))) {
                continue;
            }

            //每次循环 实例化一个集合用于存放图片上传所需数据
            List<String> pathlist = new ArrayList<>();
            // Each task gets its own single-path list, and finalI is copied because the lambda
            // needs an effectively final value. A new ImgUploadService is made for each picture on
            // the pool thread, using the application context.
            int finalI = i;
            executorService.execute(() -> {
                pathlist.add(pathList.get(finalI));
                new ImgUploadService(mActivity.getApplicationContext()).uploadImage(pathlist, new LeaveImageUploadCallback(this, finalI, iLoadImageListener));
            });
        }
    }

    /**
     * Each upload reports once through this listener; commitApply counts these calls to know when
     * a batch is complete.
     */
    public interface ILoadImageListener {
        void uploadImageSuccess(String result);
        void uploadImageFailure();
    }



}
