/*
 * Provides two static helpers: a server time-stamp request that reports through a callback
 * interface, and a splitter that cuts a list into groups of fixed size.
 */
package com.melnono.oa.ui.home.work.checkin;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.home.work.checkin.response.TimeStampResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;

public class CommonUtils {

    /**
     * Sends the time-stamp call through ServiceFactory and relays the outcome. On success the
     * response is cast to TimeStampResponse and its timeStamp is passed on; on failure only the
     * server message is. The listener is used without a null check.
     */
    public static void getCurrentServiceTime(ITimeStampListener iTimeStampListener){
        Call<TimeStampResponse> call = ServiceFactory.getInstance().getiCheckInService().getTimeStamp();
        ServiceFactory.getInstance().httpICheckInRequest(call, new IOAServiceListener() {

            @Override
            public <T extends BaseResponse> void onSuccess(T response, Call apiCall) {
                TimeStampResponse timeStampResponse  = (TimeStampResponse) response;
                iTimeStampListener.getTimeStampSuccess(timeStampResponse.timeStamp);
                }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                iTimeStampListener.getTimeStampFailure(error.getmServerMessage());
            }
        });
    }

    public interface ITimeStampListener{
        void getTimeStampSuccess(Long value);
        void getTimeStampFailure(String message);
    }
    /**
     * 将一个list按每组n个拆分,最后一组存放余下的元素
     *
     * @param source
     * @return
     */
    public static <T> List<List<T>> partList(List<T> source, int n) {
        if (source == null) {
            return null;
        }
        if (n == 0) {
            return null;
        }

        List<List<T>> result = new ArrayList<List<T>>();

        // Example: size 7 with n 3 gives number 2 and remainder 1, so the groups are [0,3), [3,6)
        // and [6,7). An empty source yields an empty list. The groups are subList views of source,
        // so changing source's size afterwards invalidates them.
        int size = source.size();
        int remainder = size % n;  //(先计算出余数)
        int number = size / n;  //然后是商

        for (int i = 0; i < number; i++) {
            result.add(source.subList(i * n, (i + 1) * n));
        }
        if (remainder > 0) {
            result.add(source.subList(size - remainder, size));
        }
        return result;
    }
}
