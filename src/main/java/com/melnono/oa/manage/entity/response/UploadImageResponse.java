/*
 * Gson response for an image upload. The "data" object describes the stored file, and "pageDto"
 * holds any paging block the server sends.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;

public class UploadImageResponse extends BaseResponse {
    @SerializedName("data")
    public UploadImageItem uploadImageItem;
    @SerializedName("pageDto")
    public PageDto pageDto;

    /**
     * position has no SerializedName, but Gson still matches a JSON key literally named
     * "position". Otherwise it keeps its initial -1, which marks an item that has not yet been
     * placed in a list.
     */
    public static class UploadImageItem {
        //图片的Url
        @SerializedName("url")
        public String url;
        //上传文件的唯一ID
        @SerializedName("storageId")
        public long storageId;
        //文件的Name
        @SerializedName("fileName")
        public String fileName;
        //文件在列表中的位置
        public int position = -1;
    }
}
