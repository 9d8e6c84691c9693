/*
 * Carries the full description of one training as plain public fields, with a nested teacher
 * record and a list of content rows. All three types are Serializable, so one instance can be
 * written out together with its teacher and content list. No field is annotated, so any name-based
 * mapping needs keys spelled exactly as these mixed camelCase and snake_case names.
 */
package com.alrerio.www.module_main.course.bean;

import java.io.Serializable;
import java.util.List;

public class TrainingDetailsBean implements Serializable {


    public int status;
    public String cover;
    public String trainName;
    public String trainType;
    /**
     * The String start and end fields and the long start_time, end_time, enter_start and enter_end
     * fields are independent, and nothing here keeps them in step.
     */
    public String enterStart;
    public String startTime;
    public String enterEnd;
    public String endTime;
    public String enterNum;
    public TeacherInfoBean teacherInfo;
    public String introduce;
    public String end_Time;
    public String enter_Start;
    public String enter_End;
    public String train_post_type_name;
    public String start_Time;
    public String pc_cover;
    /**
     * Stays null until assigned, so a missing list is never replaced by an empty one.
     */
    public List<ContentBean> content;
    public int is_marking;
    public int mark_status;
    public int id;
    public int is_teacher;
    public int is_partUser;

    /**
     * These numeric forms default to 0 when no value is set, unlike the String variants, which
     * default to null.
     */
    public long start_time;
    public long end_time;

    public long enter_start;
    public long enter_end;
    public int markId;
    public int taskId;

    /**
     * Every teacher field except id is a String, including flag-like ones such as is_foreign and
     * status, so callers compare text rather than numbers.
     */
    public static class TeacherInfoBean implements Serializable{

        public int id;
        public String user_id;
        public String name;
        public String teacher_type;
        public String mobile;
        public String email;
        public String avatar;
        public String url_avatar;
        public String teacher_info;
        public String states;
        public String reject_reason;
        public String is_foreign;
        public String is_part_time;
        public String is_choice;
        public String consultation;
        public String status;
        public String created_by;
        public String updated_by;
        public String created_at;
        public String updated_at;
    }

    /**
     * Must stay Serializable so that serializing the parent bean also covers each element of the
     * content list.
     */
    public static class ContentBean implements Serializable{

        public int id;
        public String teach_type_id;
        public String teach_type;
        public String department_id;
        public String departName;
        public String group;
        public String role_id;
        public String role;
        public String mainTeacherId;
        public String mainTeacherName;
        public String mainTeacherStaffNo;
        public String helpTeacherId;
        public String helpTeacherName;
        public String groupName;
        public String assistantTeacherId;
        public String assistantTeacherName;
        public String kemuName;
        public String teacher_avatar;
        public String teacher_name;
        public String teacher_info;
        public String kemu;
    }
}
