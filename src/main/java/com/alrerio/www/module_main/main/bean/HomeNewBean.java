/*
 * Models a JSON payload of three lists (banner, librarys and coureType) whose elements are the
 * static nested classes below; each course type in turn holds its own list of course entries. Each
 * @SerializedName gives the JSON key Gson reads for that field, so the Java names may differ from
 * the keys. Every class here, nested ones included, implements Serializable.
 */
package com.alrerio.www.module_main.main.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class HomeNewBean implements Serializable{

    @SerializedName("banner")
    public List<BannerBean> banner;
    @SerializedName("librarys")
    public List<LibrarysBean> librarys;
    @SerializedName("coureType")
    public List<CoureTypeBean> coureType;

    /**
     * Static nested classes need no HomeNewBean instance to be created, unlike the inner class in
     * HomeCourseBean2.
     */
    public static class CoureTypeBean implements Serializable{

        @SerializedName("id")
        public String id;
        @SerializedName("title")
        public String title;
        @SerializedName("sort")
        public int sort;
        /**
         * The JSON key stays clssfiy_rule as spelled; the annotation, not the field name, decides
         * which key is read.
         */
        @SerializedName("clssfiy_rule")
        public String clssfiyRule;
        /**
         * parentId is an int, so Gson needs a numeric JSON value, or a numeric string, here.
         */
        @SerializedName("parent_id")
        public int parentId;
        @SerializedName("courses")
        public List<CoursesBean> courses;

        public static class CoursesBean implements Serializable{

            @SerializedName("id")
            public String id;
            @SerializedName("title")
            public String title;
            @SerializedName("cover")
            public String cover;
            @SerializedName("study_num")
            public String studyNum;
            @SerializedName("course_classify_id")
            public String courseClassifyId;
            @SerializedName("course_type")
            public String courseType;
            @SerializedName("is_recommend")
            public String isRecommend;
            @SerializedName("classify_pid")
            public int classifyPid;
        }
    }

    public static class LibrarysBean implements Serializable{

        @SerializedName("id")
        public String id;
        @SerializedName("img")
        public String img;
        @SerializedName("name")
        public String name;
        /**
         * abstract is a Java keyword, so the field is named abstractX and the annotation maps it
         * to the abstract key.
         */
        @SerializedName("abstract")
        public String abstractX;
        @SerializedName("file_type")
        public int fileType;
        @SerializedName("is_collection")
        public int isCollection;
        @SerializedName("browse_num")
        public int browseNum;
        @SerializedName("created_at")
        public String createdAt;
        @SerializedName("classify_id")
        public String classifyId;
        @SerializedName("is_download")
        public int isDownload;
        @SerializedName("ext")
        public String ext;
        /**
         * app_created_at is read as an int while app_created_time is a String; the two keys map to
         * separate fields.
         */
        @SerializedName("app_created_at")
        public int appCreatedAt;
        @SerializedName("app_created_time")
        public String appCreatedTime;
        @SerializedName("h5_detail")
        public String h5Detail;
    }

    public static class BannerBean implements Serializable{

        @SerializedName("title")
        public String title;
        @SerializedName("id")
        public int id;
        @SerializedName("link")
        public String link;
        @SerializedName("url_banner_img")
        public String urlBannerImg;
    }
}
