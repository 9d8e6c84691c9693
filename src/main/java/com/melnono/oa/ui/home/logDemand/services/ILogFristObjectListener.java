/*
 * Callback receiving either a single log record response or an error message.
 */
package com.melnono.oa.ui.home.logDemand.services;

public interface ILogFristObjectListener {
    void getLogFristDataObjectSuccess(LogFristDataObjectResponse logFristDataObjectResponse);

    void getLogFristDataObjectFailure(String errorMsg);
}
