/*
 * Gson target for one entry of the staff show feed: a type code and the post or comment behind it.
 * QuestionBean keeps every field private behind getters. Only the like count and the like flag
 * have setters, so they are the only values that can be changed after parsing, for example after a
 * like toggle.
 */
package com.example.module_employees_world.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * 员工秀的一项：type 1 视频帖，2 评论；question 为内容。
 */
public class HTShowBean implements Serializable {
    /**
     * 1 for a video post, 2 for a comment.
     */
    private int type;
    private QuestionBean question;

    public int getType() {
        return type;
    }

    public QuestionBean getQuestion() {
        return question;
    }

    public static class QuestionBean implements Serializable {
        /**
         * Ids are strings here, unlike the int ids in the comment beans.
         */
        private String id;
        private String parent_id;
        private String title;
        private String content;
        private String video_id;
        private String video_cover;
        private String token;
        private String user_name;
        private String avatar;
        private String department_name;
        private int like_count;
        private int comment_like;
        private int share_count;
        private int comment_count;
        private int is_anonymity;
        /**
         * Anonymity flag of the parent item, separate from this entry's own is_anonymity.
         */
        private int parent_is_anonymity;
        private int is_dep_post;
        private String queNodeId;
        /**
         * The JSON key nodeId_name is mapped by annotation to a camel-case field. The neighbouring
         * nodeId_avatar keeps the JSON spelling as its field name, so it needs no annotation.
         */
        @SerializedName("nodeId_name")
        private String nodeIdName;
        private String nodeId_avatar;

        public String getId() {
            return id;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getVideo_id() {
            return video_id;
        }

        public String getVideo_cover() {
            return video_cover;
        }

        public String getToken() {
            return token;
        }

        public String getUser_name() {
            return user_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getDepartment_name() {
            return department_name;
        }

        public int getLike_count() {
            return like_count;
        }

        /**
         * Setter for a count that can change locally after parsing.
         */
        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        public int getComment_like() {
            return comment_like;
        }

        /**
         * 1 means liked; changed together with like_count when a like is toggled in place.
         */
        public void setComment_like(int comment_like) {
            this.comment_like = comment_like;
        }

        public int getShare_count() {
            return share_count;
        }

        public int getComment_count() {
            return comment_count;
        }

        public int getIs_anonymity() {
            return is_anonymity;
        }

        public int getParent_is_anonymity() {
            return parent_is_anonymity;
        }

        public int getIs_dep_post() {
            return is_dep_post;
        }

        public String getQueNodeId() {
            return queNodeId;
        }

        public String getNodeIdName() {
            return nodeIdName;
        }

        public String getNodeId_avatar() {
            return nodeId_avatar;
        }
    }
}
