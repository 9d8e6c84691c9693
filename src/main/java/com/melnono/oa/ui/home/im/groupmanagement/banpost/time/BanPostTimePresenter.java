/*
 * Passes the group id, id list and time from the duration screen unchanged to AddBanUserService
 * and turns the listener's success or failure into the matching call on mView.
 */
package com.melnono.oa.ui.home.im.groupmanagement.banpost.time;

import android.app.Activity;

import com.melnono.oa.manage.service.impl.im.group.addbanuser.AddBanUserService;
import com.melnono.oa.manage.service.impl.im.group.addbanuser.IAddBanUserListener;
import com.melnono.oa.ui.base.BasePresenter;

import java.util.List;

public class BanPostTimePresenter extends BasePresenter<IBanPostTimeContract.View> implements IBanPostTimeContract.Presenter{
    /**
     * Created once per presenter and reused for every request this screen sends.
     */
    private AddBanUserService mAddBanUserService = new AddBanUserService();
    public BanPostTimePresenter(Activity activity) {
        super(activity);
    }

    @Override
    public void addBanUser(Long groudId, List<Long> id, int time) {
        mAddBanUserService.addBanUser(groudId, id, time, new IAddBanUserListener() {

            @Override
            public void success() {
                mView.addBanUserSuccess();
            }

            @Override
            public void failure(String msg) {
                mView.addBanUserFailure(msg);
            }
        });
    }
}
