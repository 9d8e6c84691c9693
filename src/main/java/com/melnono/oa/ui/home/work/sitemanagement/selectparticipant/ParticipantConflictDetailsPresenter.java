/*
 * Requests one staff member's booking records from MineReserveService by date, start and end time,
 * and page. The BookRecorderBean or the error text is passed to the view.
 */
package com.melnono.oa.ui.home.work.sitemanagement.selectparticipant;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.sitemanagement.bean.BookRecorderBean;
import com.melnono.oa.ui.home.work.sitemanagement.minereserve.IBookRecorderListener;
import com.melnono.oa.ui.home.work.sitemanagement.minereserve.MineReserveService;

public class ParticipantConflictDetailsPresenter extends BasePresenter<ParticipantConflictDetailsContract.View> implements ParticipantConflictDetailsContract.Presenter {

   public MineReserveService mineReserveService = new MineReserveService();


    public ParticipantConflictDetailsPresenter(Activity mContext) {
        super(mContext);

    }




    /**
     * Despite its name, this fetches booking records, not contacts. thime_start and thime_end are
     * forwarded unchanged.
     */
    public void getContacts(int staffs_id,String data,String thime_start,String thime_end,int page,int pageSize) {
        if(mineReserveService!=null) {
            mineReserveService.getBookrecorder(staffs_id,data,thime_start,thime_end,page,pageSize, new IBookRecorderListener() {
                @Override
                public void success(BookRecorderBean followDataItemList) {
                    // Neither callback does anything while mView is null, so a reply that arrives
                    // with no view attached is dropped.
                    if (mView != null) {
                        mView.getDataSuccess(followDataItemList);
                    }
                }

                @Override
                public void failure(NetError netError) {
                    if (mView != null) {
                        // The view receives netError.toString() as the error text.
                        mView.getDataFailure(netError.toString());
                    }
                }
            });
        }
    }
}
