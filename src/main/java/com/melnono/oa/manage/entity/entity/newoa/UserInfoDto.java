/*
 * Gson data holder for an employee profile. It holds the name, avatar, contact details and staff
 * number, the department with its first- and second-level nodes, a head flag and a nested
 * Position.
 */
package com.melnono.oa.manage.entity.entity.newoa;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class UserInfoDto implements Serializable{

        /**
         * avatar : 头像地址
         * chineseName : 员工名称
         * deptCode : 部门code
         * deptName : 部门名字
         * firstDeptId : 1
         * firstDeptName : NEWOA-FIRST
         * mobile : 手机号
         * staffNo : 员工编号
         * workEmail : 邮箱地址
         * isHead : 1
         * secondNodeId : 2
         * secondNodeName : NEWOA-SECOND
         */

        @SerializedName("avatar")
        public String avatar;
        @SerializedName("chineseName")
        public String chineseName;
        @SerializedName("deptCode")
        public String deptCode;
        @SerializedName("deptName")
        public String deptName;
        /**
         * Department ids such as firstDeptId and secondNodeId are Strings, even though the samples
         * show 1 and 2.
         */
        @SerializedName("firstDeptId")
        public String firstDeptId;
        @SerializedName("firstDeptName")
        public String firstDeptName;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("staffNo")
        public String staffNo;
        @SerializedName("workEmail")
        public String workEmail;
        /**
         * A boxed Integer, so a missing isHead stays null and can be told apart from 0; the sample
         * value is 1.
         */
        @SerializedName("isHead")
        public Integer isHead;
        @SerializedName("secondNodeId")
        public String secondNodeId;
        @SerializedName("secondNodeName")
        public String secondNodeName;

        @SerializedName("position")
        public Position position;

}
