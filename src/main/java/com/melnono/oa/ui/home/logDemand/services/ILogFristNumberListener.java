/*
 * Callback receiving either a numeric count response or an error message.
 */
package com.melnono.oa.ui.home.logDemand.services;

public interface ILogFristNumberListener {
    void getLogFristDataNumberSuccess(LogFristDataNumberResponse logFristDataNumberResponse);

    void getLogFristDataObjectFailure(String errorMsg);
}
