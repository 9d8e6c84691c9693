/*
 * Builds multipart form requests for creating and editing video posts, and asks the service for a
 * video upload by title. Each method wraps its text arguments as plain-text parts, adds an
 * optional or required image part named "file", and returns the Observable from
 * CommunityServiceApi through HttpManager. Nothing is sent until the caller subscribes to that
 * Observable.
 */
package com.example.module_employees_world.model;

import android.text.TextUtils;

import com.example.module_employees_world.CommunityServiceApi;
import com.example.module_employees_world.bean.UploadVideoBean;
import com.example.module_employees_world.contranct.VideoPostsContranct;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;

import io.reactivex.Observable;

import java.io.File;
import java.util.TreeMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class VideoPostsModel implements VideoPostsContranct.VideoPoatsModel {
    @Override
    public Observable<Result> commitTopicUpdate(String comment_id, String group_id, String title, String content, String is_anonymity, String type, int que_type, int is_dep_post, String video_id, String is_cover, String video_cover, String picPath, String gonggao_type) {
        // A TreeMap keeps the form parts ordered alphabetically by key, so the request fields
        // follow key order rather than insertion order.
        TreeMap<String, RequestBody> map = new TreeMap<>();

        // Only the edit request carries "id", which identifies the existing post being changed;
        // the create method below sends no id.
        map.put("id", RequestBody.create(MediaType.parse("text/plain"), comment_id));
        map.put("group_id", RequestBody.create(MediaType.parse("text/plain"), group_id));
        map.put("title", RequestBody.create(MediaType.parse("text/plain"), title));
        map.put("content", RequestBody.create(MediaType.parse("text/plain"), content));
        map.put("is_anonymity", RequestBody.create(MediaType.parse("text/plain"), is_anonymity));
        map.put("type", RequestBody.create(MediaType.parse("text/plain"), type));
        // The int fields are turned into text by string concatenation, so a que_type of 3 is sent
        // as the part "3".
        map.put("que_type", RequestBody.create(MediaType.parse("text/plain"), que_type + ""));
        map.put("is_dep_post", RequestBody.create(MediaType.parse("text/plain"), is_dep_post + ""));
        map.put("video_id", RequestBody.create(MediaType.parse("text/plain"), video_id));
        map.put("is_cover", RequestBody.create(MediaType.parse("text/plain"), is_cover));
        map.put("video_cover", RequestBody.create(MediaType.parse("text/plain"), video_cover));
        map.put("gonggao_type", RequestBody.create(MediaType.parse("text/plain"), gonggao_type));

        // The cover image is only uploaded when a local path was given
        if (!TextUtils.isEmpty(picPath)) {
            File videoFile = new File(picPath);
            RequestBody videoFileBody = RequestBody.create(MediaType.parse("image/jpg"), videoFile);
            // The part's filename comes from the path's last segment, so "/sdcard/pics/cover.jpg"
            // is sent as "cover.jpg" under the form name "file", with type image/jpg.
            MultipartBody.Part videoBodyPart = MultipartBody.Part.createFormData("file", videoFile.getName(), videoFileBody);
            return HttpManager.newInstance().getService(CommunityServiceApi.class).editVideoPost(map, videoBodyPart);

        } else {
            // Without a new cover, the edit passes null for the file part, so only the text fields
            // go out.
            return HttpManager.newInstance().getService(CommunityServiceApi.class).editVideoPost(map, null);
        }


    }

    @Override
    public Observable<Result> commitTopicData(String group_id, String title, String content, String is_anonymity, String type, int que_type, int is_dep_post, String video_id, String is_cover, String video_cover, String picPath, String gonggao_type) {

        // Builds the same text fields as the edit request except "id", since a new post has no
        // identifier yet.
        TreeMap<String, RequestBody> map = new TreeMap<>();
        map.put("group_id", RequestBody.create(MediaType.parse("text/plain"), group_id));
        map.put("title", RequestBody.create(MediaType.parse("text/plain"), title));
        map.put("content", RequestBody.create(MediaType.parse("text/plain"), content));
        map.put("is_anonymity", RequestBody.create(MediaType.parse("text/plain"), is_anonymity));
        map.put("type", RequestBody.create(MediaType.parse("text/plain"), type));
        map.put("que_type", RequestBody.create(MediaType.parse("text/plain"), que_type + ""));
        map.put("is_dep_post", RequestBody.create(MediaType.parse("text/plain"), is_dep_post + ""));
        map.put("video_id", RequestBody.create(MediaType.parse("text/plain"), video_id));
        map.put("is_cover", RequestBody.create(MediaType.parse("text/plain"), is_cover));
        map.put("video_cover", RequestBody.create(MediaType.parse("text/plain"), video_cover));
        map.put("gonggao_type", RequestBody.create(MediaType.parse("text/plain"), gonggao_type));
        // Unlike the edit method, the cover part is always built here, so picPath must name a file
        // for a new post.
        File videoFile = new File(picPath);
        RequestBody videoFileBody = RequestBody.create(MediaType.parse("image/jpg"), videoFile);
        MultipartBody.Part videoBodyPart = MultipartBody.Part.createFormData("file", videoFile.getName(), videoFileBody);


        return HttpManager.newInstance().getService(CommunityServiceApi.class).commitVideoPosts(map, videoBodyPart);
    }

    @Override
    public Observable<Result<UploadVideoBean>> bjyUploadVideo(String title) {

        // Only the title is sent; the returned UploadVideoBean carries whatever the service gives
        // back for the upload.
        return HttpManager.newInstance().getService(CommunityServiceApi.class).bjyUploadVideo(title);
    }
}
