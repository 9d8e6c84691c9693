/*
 * Holds the reply to a department lookup by staff id. Its data object gives the staff member's
 * department, company and budget units three ways: as plain ids and names, as IdAndName pairs, and
 * as two lists. Gson fills each public field from the JSON key in its @SerializedName, so the key
 * strings must match the server, not the Java names.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

import java.io.Serializable;
import java.util.List;

/**
 * 根据员工id查询部门信息
 */
public class QueryByStaffIdResponse extends BaseResponse {


    /**
     * data : {"deptId":"","deptName":"","companyId":"","companyName":"","businessUnit":{"id":"","name":""},"secondLevelBudgetUnit":{"id":"","name":""},"firstLevelBudgetUnit":{"id":"","name":""},"companyList":[],"dept":{"id":"","name":""}}
     */

    @SerializedName("data")
    public DataEntity data;

    /**
     * The single object under data. Absent keys leave numeric ids at 0, and strings and nested
     * objects at null.
     */
    public static class DataEntity implements Serializable {
        /**
         * deptId :
         * deptName :
         * companyId :
         * companyName :
         * businessUnit : {"id":"","name":""}
         * secondLevelBudgetUnit : {"id":"","name":""}
         * firstLevelBudgetUnit : {"id":"","name":""}
         * companyList : []
         * dept : {"id":"","name":""}
         */

        @SerializedName("deptId")
        public long deptId;
        @SerializedName("deptName")
        public String deptName;
        @SerializedName("companyId")
        public long companyId;
        @SerializedName("companyName")
        public String companyName;
        @SerializedName("businessUnit")
        public IdAndName businessUnit;
        @SerializedName("secondLevelBudgetUnit")
        public IdAndName secondLevelBudgetUnit;
        @SerializedName("firstLevelBudgetUnit")
        public IdAndName firstLevelBudgetUnit;
        @SerializedName("dept")
        public IdAndName dept;
        /**
         * Gson builds this class through its no-argument constructor, so the initializer runs and
         * the flag stays false when the reply omits isLabour.
         */
        @SerializedName("isLabour")
        public boolean isLabour = false;

        @SerializedName("companyList")
        public List<IdAndName> companyList;
        /**
         * Unlike companyList, each entry here also names its own company, department and primary
         * budget unit.
         */
        @SerializedName("secondaryUnitList")
        public List<SecondaryUnit> secondaryUnitList;
    }

    public static class IdAndName implements Serializable {
        /**
         * id :
         * name :
         */

        @SerializedName("id")
        public long id;
        @SerializedName("name")
        public String name;
    }

    public static class SecondaryUnit implements Serializable {

        @SerializedName("id")
        public long id;
        @SerializedName("name")
        public String name;
        /**
         * This is a boxed Long, so a missing or null companyId reads as null, while the primitive
         * ids beside it read as 0.
         */
        @SerializedName("companyId")
        public Long companyId;
        @SerializedName("companyName")
        public String companyName;
        @SerializedName("deptId")
        public long deptId;
        @SerializedName("deptName")
        public String deptName;
        @SerializedName("primaryBudgetUnitId")
        public long primaryBudgetUnitId;
        @SerializedName("primaryBudgetUnitName")
        public String primaryBudgetUnitName;

    }
}
