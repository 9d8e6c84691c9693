/*
 * Pairs the duration screen's success and failure callbacks with its one request: group id, member
 * ids, time.
 */
package com.melnono.oa.ui.home.im.groupmanagement.banpost.time;

import java.util.List;

public interface IBanPostTimeContract {
    interface View{
        void addBanUserSuccess();
        void addBanUserFailure(String msg);
    }
    interface Presenter{
        void addBanUser(Long groudId, List<Long> id, int time);

    }
}
