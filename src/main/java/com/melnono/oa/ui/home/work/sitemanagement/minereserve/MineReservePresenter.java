/*
 * Passes the fragment's list request to MineReserveService and forwards the result to the attached
 * view. A BookRecorderBean goes to getDataSuccess, and a NetError goes to getDataFailure as its
 * toString text.
 */
package com.melnono.oa.ui.home.work.sitemanagement.minereserve;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.sitemanagement.bean.BookRecorderBean;

public class MineReservePresenter extends BasePresenter<MineReserveContract.View> implements MineReserveContract.Presenter {

    public MineReservePresenter(Activity activity) {
        super(activity);
    }

    /**
     * Built together with the presenter and public, so it is non-null unless other code assigns
     * null, which the check in getContacts guards against.
     */
    public MineReserveService mineReserveService = new MineReserveService();

    @Override
    public void getContacts(int creator_id, String choice_date, String start_time, String choice_end_time, int page, int page_size) {
        if (mineReserveService == null) {
            return;
        }
        mineReserveService.getBookrecorder(creator_id, choice_date, start_time, choice_end_time, page, page_size, new IBookRecorderListener() {
            @Override
            public void success(BookRecorderBean bookRecorderBean) {
                // A response that comes back while mView is null is dropped.
                if (mView != null) {
                    mView.getDataSuccess(bookRecorderBean);
                }
            }

            @Override
            public void failure(NetError netError) {
                if (mView != null) {
                    mView.getDataFailure(netError.toString());
                }
            }
        });
    }
}
