/*
 * Adds no members, re-exposing only what CourseHttpConfig declares.
 */
package com.alrerio.www.module_main.course.config;

public interface CourseConfig extends CourseHttpConfig {
}
