/*
 * Reads a list of person entries under "data" plus paging information from a top-level "pageDto".
 * Each FollowDataItem can nest its juniors and a leader of the same type, forming a tree of any
 * depth the reply sends, and links a node, a position and attendance status records from the
 * sibling inner classes. Alongside reply keys it carries client-side flags without @SerializedName
 * whose declared initial values apply when the reply omits them.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.PageDto;

import java.io.Serializable;
import java.util.List;

public class FollowDataResponse extends BaseResponse {

    @SerializedName("data")
    public List<FollowDataResponse.FollowDataItem> followDataItemList;

    /**
     * JSON "id" and "name" are renamed to positionId and positionName so they do not read like the
     * person's own fields.
     */
    public class FollowDataPosition
            implements Serializable {

        @SerializedName("id")
        public int positionId;


        @SerializedName("name")
        public String positionName;

    }

    public class FollowDataNode
            implements Serializable {

        @SerializedName("fullName")
        public String fullName;

        @SerializedName("name")
        public String name;

        @SerializedName("id")
        public int nodeId;

        /**
         * The integer list goes to ids, while the "names" string list is stored in fullNames,
         * separate from the single fullName string.
         */
        @SerializedName("ids")
        public List<Integer> ids;

        @SerializedName("names")
        public List<String> fullNames;

    }
    /**
     * Sits at the top level of the reply beside "data", not inside each item.
     */
    @SerializedName("pageDto")
    public PageDto pageDto;

    public class SttendanceStatus
            implements Serializable {

        /**
         * Primitive long, so a status record without applyId reads 0.
         */
        @SerializedName("applyId")
        public long applyId;
        @SerializedName("applyStatusName")
        public String applyStatusName;
        @SerializedName("attendanceType")
        public int attendanceType;
        @SerializedName("destinations")
        public String destinations;
        @SerializedName("name")
        public String name;
    }


    /**
     * Static nested, so items can be created without an enclosing response; it implements
     * Serializable for Java serialization.
     */
    public static class FollowDataItem
            implements Serializable {

        public boolean isSearchPersion = true;

        public boolean isAddCanClick = true;

        @SerializedName("status")
        public String status;

        @SerializedName("url")
        public String url;

        @SerializedName("start")
        public String start;
        @SerializedName("end")
        public String end;
        @SerializedName("postion")
        public String postion;

        /**
         * A plain string here, unlike the integer list read from the same key in FollowDataNode.
         */
        @SerializedName("ids")
        public String ids;
        @SerializedName("idDel")
        public String idDel;

        @SerializedName("name")
        public String name;
        @SerializedName("date")
        public String date;
        @SerializedName("userphoto")
        public String userphoto;
        //下级数据
        @SerializedName("juniors")
        public List<FollowDataResponse.FollowDataItem> juniors;
        //上级数据
        @SerializedName("leader")
        public FollowDataResponse.FollowDataItem leader;

        @SerializedName("deptment")
        public String deptment;
        @SerializedName("id")
        public String id;
        @SerializedName("ifSpecial")
        public String ifSpecial;
        @SerializedName("isClick")
        public String isClick;
        /**
         * Primitive int: an item without "followed" reads 0.
         */
        @SerializedName("followed")
        public int followed;

        @SerializedName("usercode")
        public String usercode;
        @SerializedName("userid")
        public Long userid;

        /**
         * Starts false; only code or a JSON key spelled exactly as the field name changes it, and
         * isGroupData below works the same way.
         */
        public boolean isShowTitle = false;

        public boolean isGroupData = false;

        /**
         * Both start false, but Gson never assigns a JSON null to a primitive, so isCadre keeps
         * false on null while the boxed isBeSelect becomes null.
         */
        @SerializedName("isCadre")
        public boolean isCadre = false;
        @SerializedName("isBeSelect")
        public Boolean isBeSelect = false;

        /**
         * Distinct from userid above: JSON keys are case-sensitive, so "userId" and "userid" fill
         * different fields and either may stay null.
         */
        @SerializedName("userId")
        public Long userId;
        @SerializedName("staffId")
        public String staffId;
        @SerializedName("phone")
        public String phone;

        @SerializedName("username")
        public String username;
        /**
         * Unannotated and boxed: null until code or a "type" key sets it.
         */
        public Integer type;

        @SerializedName("isLeave")
        public Integer isLeave;
        /**
         * Boxed Double, so fractional totals are kept and a missing key leaves null.
         */
        @SerializedName("totalTime")
        public Double totalTime;

        @SerializedName("personalSignature")
        public String personalSignature;
        @SerializedName("workEmail")
        public String workEmail;
        @SerializedName("positionName")
        public String positionName;
        @SerializedName("workPlace")
        public String workPlace;
        @SerializedName("avatar")
        public String avatar;

        /**
         * Unannotated and boxed, so it stays null unless set in code or by a "groupId" key.
         */
        public Long groupId;
        @SerializedName("attendanceStatus")
        public List<FollowDataResponse.SttendanceStatus> attendanceStatus;
        @SerializedName("node")
        public FollowDataResponse.FollowDataNode followDataNode;
        @SerializedName("position")
        public FollowDataResponse.FollowDataPosition followDataPosition;
        /**
         * Primitive int: an item without "sex" reads 0.
         */
        @SerializedName("sex")
        public int sex;
        @SerializedName("mobile")
        public String mobile;
        @SerializedName("gradeId")
        public Integer gradeId;
        /**
         * Read from a top-level "positionId" key, separate from the id inside followDataPosition.
         */
        public Integer positionId;
        @SerializedName("totalStaffCount")
        public Integer totalStaffCount;
        @SerializedName("isJunior")
        public Integer isJunior;
        @SerializedName("staffNo")
        public String staffNo;
        /**
         * Boxed Boolean, so null, true and false are three distinct states.
         */
        @SerializedName("canApplyYourself")
        public Boolean canApplyYourself;
    }
}
