/*
 * Mutable holder whose id starts at 0 and whose name starts as null.
 */
package com.alrerio.www.module_main.teacherQualification

/**
 * 成绩筛选用的部门，id 为 0 表示全部
 */
class DepartmentBean {
    var id: Int = 0
    var name: String? = null
}
