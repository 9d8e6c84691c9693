/*
 * Callback receiving either a list of follow data items or an error message, reusing the log list
 * callback's method names.
 */
package com.melnono.oa.ui.home.logDemand.services;

import com.melnono.oa.manage.entity.response.FollowDataResponse;

import java.util.List;

public interface ILogSubordinatelistArrayListener {
    void getLogFristDataArraySuccess(List<FollowDataResponse.FollowDataItem> list);

    void getLogFristDataArrayFailure(String errorMsg);
}
