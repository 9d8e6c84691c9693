/*
 * Presenter that sends post submissions and upload-address requests through the model and reports
 * each outcome to the view. Each public method takes an observable from VideoPostsModel and passes
 * it to HttpManager.commonRequest with a BaseObserver and the lifecycle binding from
 * mView.binLifecycle(). The observer registers its Disposable with the presenter when subscribed,
 * then calls back into mView on success or failure. The constructor sets both mView and mModel,
 * which every request reads, so it has to run before any request.
 */
package com.example.module_employees_world.presenter;

import com.example.module_employees_world.bean.UploadVideoBean;
import com.example.module_employees_world.contranct.VideoPostsContranct;
import com.example.module_employees_world.model.VideoPostsModel;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;

import io.reactivex.disposables.Disposable;

public class VideoPostsPresenter extends VideoPostsContranct.VidoePostsPresenter {
    /**
     * The view is kept in mView, which every callback reports to.
     */
    public VideoPostsPresenter(VideoPostsContranct.VideoPoatsView mView){
        this.mView=mView;
        // mModel is inherited from the contract's presenter base and is assigned only here.
        this.mModel=new VideoPostsModel();
    }

    /**
     * Takes the same fields as commitTopicData plus comment_id as the first argument, and reports
     * failures with the bare exception message and no prefix.
     */
    @Override
    public void commitTopicUpdate(String comment_id, String group_id, String title, String content, String is_anonymity, String type, int que_type, int is_dep_post, String video_id, String is_cover, String video_cover, String picPath, String gonggao_type) {
        HttpManager.newInstance().commonRequest(mModel.
                        commitTopicUpdate(comment_id, group_id, title, content, is_anonymity, type, que_type, is_dep_post, video_id,
                                is_cover, video_cover, picPath, gonggao_type)
                ,new BaseObserver<Result>(AppUtils.getContext()) {

                    @Override
                    public void onSuccess(Result result) {
                        // The loading indicator is closed before the result is reported, so it is
                        // dismissed on both the success and the failure path.
                        mView.closeLoadV();
                        mView.commitTopicSuccess(result.getMsg());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        mView.showErrorMsg(e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                            // Registers the subscription with the presenter base so it is tracked
                            // together with the other requests.
                            addSubscribe(d);
                    }


                    // Left empty; success and failure are handled in onSuccess and onFail.
                    @Override
                    public void onComplete() {

                    }
                },mView.binLifecycle());

    }

    /**
     * Builds the new-post request from the model and reports the server message through
     * commitTopicSuccess.
     */
    @Override
    public void commitTopicData(String group_id, String title, String content, String is_anonymity, String type, int que_type,
                                int is_dep_post, String video_id, String is_cover, String video_cover, String picPath, String gonggao_type) {
        HttpManager.newInstance().commonRequest(mModel.
                commitTopicData(group_id, title, content, is_anonymity, type, que_type, is_dep_post, video_id,
                        is_cover, video_cover, picPath, gonggao_type)
                ,new BaseObserver<Result>(AppUtils.getContext()) {

                    @Override
                    public void onSuccess(Result result) {
                        mView.closeLoadV();
                        mView.commitTopicSuccess(result.getMsg());
                    }

                    @Override
                    public void onFail(ApiException e) {
                        mView.closeLoadV();
                        // Prefixes the error with "send failed:", so the view shows for example
                        // "发送失败：timeout".
                        mView.showErrorMsg("发送失败："+e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }


                    @Override
                    public void onComplete() {

                    }
                },mView.binLifecycle());

    }

    /**
     * Asks the server for upload details for a video with the given title. Neither callback here
     * calls closeLoadV.
     */
    @Override
    public void bjyUploadVideo(String title) {
        HttpManager.newInstance().commonRequest(mModel.bjyUploadVideo(title)
                ,new BaseObserver<Result<UploadVideoBean>>(AppUtils.getContext()) {

                    @Override
                    public void onSuccess(Result<UploadVideoBean> uploadVideoBeanResult) {
                        // A success response with null data reaches the view by no callback at
                        // all.
                        if(uploadVideoBeanResult.getData()!=null){
                            mView.bjyUploadVideo(uploadVideoBeanResult.getData());
                        }

                    }

                    @Override
                    public void onFail(ApiException e) {
                        // Prefixes the error with "failed to get the upload address".
                        mView.showErrorMsg("上传地址获取失败"+e.getMessage());
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addSubscribe(d);
                    }


                    @Override
                    public void onComplete() {

                    }
                },mView.binLifecycle());
    }
}
