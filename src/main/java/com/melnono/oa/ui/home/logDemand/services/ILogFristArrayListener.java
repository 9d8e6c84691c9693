/*
 * Callback receiving either a list of log records or an error message.
 */
package com.melnono.oa.ui.home.logDemand.services;

import java.util.List;

public interface ILogFristArrayListener {
    void getLogFristDataArraySuccess(List<LogFristDataObjectResponse> list);

    void getLogFristDataArrayFailure(String errorMsg);
}
