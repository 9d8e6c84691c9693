/*
 * One attached file entry with its display name, an upload status such as done, a uid and a url;
 * SelfProvidedPcSubsidiesApply holds lists of these.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UploadFile implements Serializable{

        /**
         * name : 上传文件示例1
         * status : done
         * uid : rc-upload-1542522598849-2
         * url : 文件地址
         */

        @SerializedName("name")
        public String name;
        @SerializedName("status")
        public String status;
        @SerializedName("uid")
        public String uid;
        @SerializedName("url")
        public String url;


}
