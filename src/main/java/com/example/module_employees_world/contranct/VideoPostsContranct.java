/*
 * Contract for posting a topic with a video. The Model uploads a local file and returns an
 * UploadVideoBean. It also creates or updates a topic from a title, content, three attachment
 * strings, a topic type, IDs and the creator's details. The Presenter repeats these three calls.
 * The View is told the upload result and, with a message string, that a commit succeeded.
 */
package com.example.module_employees_world.contranct;

import com.example.module_employees_world.bean.UploadVideoBean;
import com.wb.baselib.base.mvp.BaseModel;
import com.wb.baselib.base.mvp.BasePreaenter;
import com.wb.baselib.base.mvp.MvpView;
import com.wb.baselib.bean.Result;

import io.reactivex.Observable;

/**
 * 返回视频参数回调类
 */
public interface VideoPostsContranct {


    /**
     * commitTopicUpdate takes the same twelve arguments as commitTopicData, in the same order,
     * with a leading topicId.
     */
    interface VideoPoatsModel extends BaseModel {
        //上传视频到 比加云返回视频ID
        Observable<Result<UploadVideoBean>> bjyUploadVideo(String filePath);

        //提交话题
        Observable<Result> commitTopicData(String title, String content, String attachmentp1, String attachmentp2,
                                           String attachmentp3, int topicType, int postsId,
                                           String ccId,String creatorId,String creatorName,String headPortrait,String remark);
        //提交编辑话题
        Observable<Result> commitTopicUpdate(String topicId,String title, String content, String attachmentp1, String attachmentp2,
                                           String attachmentp3, int topicType, int postsId,
                                           String ccId,String creatorId,String creatorName,String headPortrait,String remark);
    }

    interface VideoPoatsView extends MvpView {
        //上传视频 byj 返回视频ID
        void bjyUploadVideo(UploadVideoBean data);

        //提交话题成功
        void commitTopicSuccess(String CallingCodeMsg);

    }

    /**
     * Its methods take the Model's argument lists but return void; the View declares one commit
     * callback, commitTopicSuccess, and no separate one for updates.
     */
    abstract class VidoePostsPresenter extends BasePreaenter<VideoPoatsView, VideoPoatsModel> {

        //上传文件到比加云
        public abstract void bjyUploadVideo(String fileCode);

        //提交话题
        public abstract void commitTopicData(String title, String content, String attachmentp1, String attachmentp2, String attachmentp3,
                                             int topicType, int postsId,
                                             String ccId,String creatorId,String creatorName,String headPortrait,String remark);

        //提交话题编辑
        public abstract void commitTopicUpdate(String topicId,String title, String content, String attachmentp1, String attachmentp2, String attachmentp3,
                                             int topicType, int postsId,
                                             String ccId,String creatorId,String creatorName,String headPortrait,String remark);

    }
}
