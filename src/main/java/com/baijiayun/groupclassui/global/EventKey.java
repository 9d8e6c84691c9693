/*
 * Defines the keys for the student and teacher answerer windows.
 */
package com.baijiayun.groupclassui.global;

/**
 * 教室里各窗口在 IRouter 中的事件/数据键。
 */
public enum EventKey {
    StudentAnswererWindow,
    TeacherAnswererWindow
}
