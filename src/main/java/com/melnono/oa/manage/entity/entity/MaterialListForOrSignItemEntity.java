/*
 * Holds one list item: title, id, end time, approval type, application code, and the staff
 * currently on the task. It also holds an ApplyDetail with the form's title, process id and key,
 * content and status. Status is parsed into the local IdAndName type.
 */
package com.melnono.oa.manage.entity.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class MaterialListForOrSignItemEntity implements Serializable {


    /**
     * title : 违纪缺勤人员名单
     * id : 23776
     * title_content : 违纪缺勤人员名单
     * endTime : 1542787200000
     * applyDetail : {"title":"自媒体项目立项终止申请表","processId":"4535093","content":"<p>等员工申请, 申请日期:2018-11-26</p>","status":{"id":15,"name":"直接主管审批"},"processKey":"Hr01"}
     * approveTypeId : 2
     * appliCode : 131124039
     * currentTaskUsers : [{"chineseName":"测试3","moblie":"","avatar":"","workEmail":"","staffNo":"969997","pinyinName":"","staffId":9,"genderEnum":""}]
     */

    @SerializedName("title")
    public String title;
    /**
     * userName is not among the sample keys and stays null when absent.
     */
    @SerializedName("userName")
    public String userName;
    @SerializedName("id")
    public Long id;
    @SerializedName("title_content")
    public String title_content;
    @SerializedName("endTime")
    public Long endTime;
    @SerializedName("applyDetail")
    public ApplyDetail applyDetail;
    @SerializedName("approveTypeId")
    public Integer approveTypeId;
    @SerializedName("appliCode")
    public String appliCode;
    @SerializedName("currentTaskUsers")
    public List<MaterialStaffInfoEntity> currentTaskUsers;

    /**
     * ApplyDetail is a non-static inner class. Each instance therefore refers to its enclosing
     * item, and Java serialization writes that item along with it.
     */
    public class ApplyDetail implements Serializable {
        /**
         * title : 自媒体项目立项终止申请表
         * processId : 4535093
         * content : <p>等员工申请, 申请日期:2018-11-26</p>
         * status : {"id":15,"name":"直接主管审批"}
         * processKey : Hr01
         */

        @SerializedName("title")
        public String title;
        @SerializedName("processId")
        public String processId;
        /**
         * content holds markup as a plain string, such as the paragraph element in the sample, and
         * is not parsed further.
         */
        @SerializedName("content")
        public String content;
        @SerializedName("status")
        public IdAndName status;
        @SerializedName("processKey")
        public String processKey;
    }

    /**
     * IdAndName has the same shape as IdAndNameEntity, a Long id and a name, but it is a separate
     * type. Neither can be assigned to the other.
     */
    public static class IdAndName implements Serializable {
        /**
         * id : 15
         * name : 直接主管审批
         */

        @SerializedName("id")
        public Long id;
        @SerializedName("name")
        public String name;
    }
}
