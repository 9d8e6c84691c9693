/*
 * Holds the relative route templates whose braced placeholders the sign API's path parameters
 * fill.
 */
package com.alrerio.www.module_main.sign.config;

public interface SignHttpConfig {
    String USERSIGN = "api/app/attendance/basis_id={basis_id}/chapter_id={chapter_id}";
    String GETUSERSIGN = "api/app/attendanceCourse/id={type}";
}
