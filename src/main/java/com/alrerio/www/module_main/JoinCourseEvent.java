/*
 * Empty class whose only possible role is as an event type.
 */
package com.alrerio.www.module_main;

public class JoinCourseEvent {
}
