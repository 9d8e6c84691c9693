/*
 * A plain holder for one score summary: every field is nullable and stays null until assigned.
 */
package com.alrerio.www.module_main.teacherQualification

class ScoreInfoBean {
    var level: String? = null
    var out_level_id: Int? = null
    var total: Int? = null
    var middleGrades: Int? = null
    var outGrades: Int? = null
    var px_type: Int? = null
    var tryTeachGrades: Int? = null
    var usualGrades: Int? = null
}
