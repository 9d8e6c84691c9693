/*
 * Models one page of qualification records: data holds the rows and last_page the page count, and
 * each row nests its subject entries as ContentBean objects. Every field is a nullable var, so an
 * instance is built empty and filled field by field.
 */
package com.alrerio.www.module_main.task

class QualificationListBean {
    var data: List<QualificationBean>? = null
    var last_page: Int? = null

    class QualificationBean {
        var id: Int? = null
        var train_id: Int? = null
        var type: Int? = null
        var name: String? = null
        var train_post_type_name: String? = null
        var enter_count: Int? = null
        var status: Int? = null
        var handle_status: Int? = null
        var created_at: String? = null
        var process_id: Int? = null
        var apply_desc: String? = null
        var content: List<ContentBean>? = null
        var trainName: String? = null
        var trainType: Int? = null
        var startTime: Long? = null
        var endTime: Long? = null
        var enterStart: Long? = null
        var enterEnd: Long? = null
        var next_operator: String? = null
        /**
         * px_type alone starts at 0 rather than null, so readers see 0 when no value was set.
         */
        var px_type: Int? = 0
        var handled_ids: String? = null
    }

    class ContentBean {
        var role: Int? = null
        var kemuName: String? = null
    }
}
