/*
 * Mutable score record in which every field is nullable and starts as null, so readers must handle
 * any of them being absent.
 */
package com.alrerio.www.module_main.teacherQualification

/**
 * 讲师成绩：等级、类型、工号、所在部门与积分
 */
class ScoreBean {
    var avatar: String? = null
    var name: String? = null
    var staffNo: Int? = null
    var twoNodeName: String? = null
    var user_type: String? = null
    var num: Int? = null
    var level: String? = null
    var level_id: Int? = null
    var level_name: String? = null
}
