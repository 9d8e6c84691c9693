package com.melnono.oa.manage.service.impl.apply;

/**
 * Success gets one number, which is days or time depending on the caller; failure gets a message.
 */
public interface ICalculateTimeListener {
    void calResultFailure(String msg);

    void calResultSuccess(double total);
}
