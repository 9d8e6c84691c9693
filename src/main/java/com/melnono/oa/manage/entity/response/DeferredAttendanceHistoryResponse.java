/*
 * Holds counts of deferred attendance applications from the reply's "data" object: total, still
 * approving, passed and not passed.
 */
package com.melnono.oa.manage.entity.response;

import com.google.gson.annotations.SerializedName;
import com.melnono.oa.manage.entity.base.BaseResponse;

public class DeferredAttendanceHistoryResponse extends BaseResponse {

    @SerializedName("data")
    public DeferredAttendanceHistoryItemEntity deferredAttendanceHistoryItemEntity;

    public static class DeferredAttendanceHistoryItemEntity {

        /**
         * Primitive ints read 0 for any absent key.
         */
        @SerializedName("applyTotal")
        public int applyTotal;

        @SerializedName("applyApproving")
        public int applyApproving;

        @SerializedName("applyPassed")
        public int applyPassed;

        @SerializedName("applyNotPassed")
        public int applyNotPassed;
    }
}
