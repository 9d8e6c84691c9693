/*
 * Empty event type posted on RxBus after an approval or rejection succeeds.
 */
package com.alrerio.www.module_main.teacherQualification

class QualificationEvent {   //审批结果事件
}
