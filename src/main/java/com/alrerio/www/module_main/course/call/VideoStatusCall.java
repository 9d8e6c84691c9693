/*
 * Callback that hands a single CourseChildBean to its one method.
 */
package com.alrerio.www.module_main.course.call;

import com.alrerio.www.module_main.course.bean.CourseChildBean;

public interface VideoStatusCall {

     void getVideoCall(CourseChildBean courseChildBean);
    
    
    
}
