/*
 * Relays the detail screen's requests to MineReserveDetailService and turns the replies into View
 * callbacks. A load goes to getDataSuccess or getDataFailure. Cancel and both time changes go to
 * changetimeCuccess with a tag naming the request, and their network failures go to
 * getDataFailure. Each callback checks mView first, so nothing is delivered while the view
 * reference is null.
 */
package com.melnono.oa.ui.home.work.sitemanagement.minereserve;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.sitemanagement.bean.BookDetailBean;
import com.melnono.oa.ui.home.work.sitemanagement.bean.ChangeTimeBean;

import retrofit2.Call;

public class MineReserveDetailPresenter extends BasePresenter<MineReserveDetailContract.View> implements MineReserveDetailContract.Presenter {

    public MineReserveDetailService mineReserveDetailService = new MineReserveDetailService();

    public MineReserveDetailPresenter(Activity ac) {
        super(ac);
    }

    /**
     * A null response or a null error is dropped, so the view gets no callback and its loading
     * dialog stays open in that case.
     */
    @Override
    public void getBookDetail(int bookid) {
        if (mineReserveDetailService != null) {
            mineReserveDetailService.getBookDetail(bookid, new IBookRecorderDetailListener() {
                @Override
                public void success(BookDetailBean information) {
                    if (mView != null && information != null) {
                        mView.getDataSuccess(information);
                    }
                }

                @Override
                public void failure(NetError netError) {
                    if (mView != null && netError != null) {
                        // Appending "" turns a null server message into the text "null" rather
                        // than passing null.
                        mView.getDataFailure(netError.getmServerMessage() + "");
                    }
                }
            });
        }
    }

    @Override
    public void delbook(String id) {
        if (mineReserveDetailService != null) {
            mineReserveDetailService.delbook(id, new IOAServiceListener() {
                @Override
                public <T extends BaseResponse> void onSuccess(T t, Call iOACall) {
                    // The response is cast to ChangeTimeBean; a reply of any other type throws
                    // ClassCastException here.
                    ChangeTimeBean changeTimeBean  = (ChangeTimeBean) t;
                    if (mView != null) {
                        // This literal must equal MineReserveDetailActivity.DELBOOK for the
                        // activity to take its cancel branch.
                        mView.changetimeCuccess(changeTimeBean,"delbook");
                    }
                }

                @Override
                public void onFailure(NetError netError, Call iOACall) {
                    if (mView != null) {
                        // Failures pass the whole NetError text, whereas getBookDetail passes only
                        // the server message.
                        mView.getDataFailure(netError.toString());
                    }
                }
            });
        }
    }

    /**
     * state and delaytime are sent as given, and the reply tag is chosen from delaytime alone:
     * non-null means extend and null means end early.
     */
    public void changetime(String bookId, String state, String delaytime) {
        if (mineReserveDetailService != null) {
            mineReserveDetailService.changetime(bookId, state, delaytime, new IOAServiceListener() {
                @Override
                public <T extends BaseResponse> void onSuccess(T t, Call iOACall) {
                    ChangeTimeBean changeTimeBean  = (ChangeTimeBean) t;
                    if (mView == null) {
                        return;
                    }
                    // For example, ("12", "1", "30") is tagged changetime_lengthen, while ("12",
                    // "2", null) is tagged changetime_over.
                    if (delaytime != null) {
                        mView.changetimeCuccess(changeTimeBean,"changetime_lengthen");
                    } else {
                        mView.changetimeCuccess(changeTimeBean,"changetime_over");
                    }
                }
                @Override
                public void onFailure(NetError netError, Call iOACall) {
                    if (mView != null) {
                        mView.getDataFailure(netError.toString());
                    }
                }
            });
        }
    }

}
