/*
 * Models one qualification record: the approval process with its log entries, the training it
 * belongs to, a check_audit value and a statistics block. The statistics block pairs its counts
 * with nested qualified/eliminated and level A to D rate objects. All fields are nullable vars, so
 * readers must allow for any part being absent.
 */
package com.alrerio.www.module_main.teacherQualification

import com.alrerio.www.module_main.main.bean.ApprovalInfoBean

class QualificationBean {
    var process: ProcessBean? = null
    var train: TrainBean? = null
    var check_audit: Int? = null
    var statistic: StatisticBean? = null

    class ProcessBean {
        var id: Int? = null
        var train_id: Int? = null
        var user_id: Int? = null
        var type: Int? = null
        var status: Int? = null
        var apply_desc: String? = null
        var reject_desc: String? = null
        var next_node: Int? = null
        var next_operator: String? = null
        var handled_ids: String? = null
        var created_at: String? = null
        var updated_at: String? = null
        /**
         * Log entries reuse the LogsBean type nested in ApprovalInfoBean's ProcessBean, so both
         * models share one log shape.
         */
        var logs: List<ApprovalInfoBean.ProcessBean.LogsBean>? = null
    }

    class TrainBean {
        var id: Int? = null
        var trainName: String? = null
        var cover: String? = null
        var trainType: Int? = null
        /**
         * The training times are Long values, while created_at and updated_at are Strings, so the
         * two kinds of time need separate handling.
         */
        var startTime: Long? = null
        var endTime: Long? = null
        var enterStart: Long? = null
        var enterEnd: Long? = null
        var introduce: String? = null
        var status: Int? = null
        var isOn: Int? = null
        var creatorStaffNo: Int? = null
        var creatorName: String? = null
        var created_at: String? = null
        var updated_at: String? = null
        var content: List<String>? = null
    }

    class StatisticBean {
        var count: Int? = null
        var out_count: Int? = null
        var qualified_count: Int? = null
        var eliminate_count: Int? = null
        var level_a_count: Int? = null
        /**
         * Rates are held as Float fields in these nested objects, apart from the Int counts above.
         */
        var qualified_rate_arr: QualificationRateBean? = null
        var level_rate_arr: LevelRateBean? = null


    }


    class QualificationRateBean {
        var qualified_rate: Float? = null
        var eliminate_rate: Float? = null
    }

    class LevelRateBean {
        var level_a_rate: Float? = null
        var level_b_rate: Float? = null
        var level_c_rate: Float? = null
        var level_d_rate: Float? = null
    }

    class EhrBean {
        var id: Int? = null
        var name: String? = null
        var avatar: String? = null
        var oneNodeName: String? = null
        var twoNodeName: String? = null
        var created_at: String? = null
    }


}
