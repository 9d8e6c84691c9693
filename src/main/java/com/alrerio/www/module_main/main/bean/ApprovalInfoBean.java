/*
 * Serializable tree describing one training approval: the applicant, the training with its time
 * window in seconds, and the process with its log entries. Each log entry lists the people in
 * ehr_list. Every nested class is also Serializable, which Java serialization needs for the whole
 * graph.
 */
package com.alrerio.www.module_main.main.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 培训审批详情：申请人、培训、审批流程及其记录，以及当前用户可做的操作（check_*，1 为可以）。
 */
public class ApprovalInfoBean implements Serializable {
    public int id;
    public int is_teacher;
    public int same_user;
    public int check_apply;
    public int check_audit;
    public int check_cancel;
    public UserInfo user_info;
    public TrainBean train;
    public ProcessBean process;

    public static class UserInfo implements Serializable {
        public String name;
        public String twoNodeName;
        public String avatar;
    }

    public static class TrainBean implements Serializable {
        /** 1 师资培训，其他为员工培训 */
        public int type;
        public String trainName;
        public String trainType;
        public String train_post_type_name;
        /** 报名与培训的起止时间，单位秒 */
        public long enterStart;
        public long enterEnd;
        public long startTime;
        public long endTime;
        public List<String> content;
    }

    public static class ProcessBean implements Serializable {
        /** 1 报名，2 请假，3 退营 */
        public int type;
        public int status;
        /** 申请人 */
        public int user_id;
        public String apply_desc;
        public List<LogsBean> logs;

        public static class LogsBean implements Serializable {
            public int status;
            public String desc;
            public String created_at;
            public List<EhrBean> ehr_list;

            public static class EhrBean implements Serializable {
                public String name;
                public String avatar;
            }
        }
    }
}
