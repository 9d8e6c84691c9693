/*
 * Sends address lookups and address updates from a view to SelectPlaceService and passes the
 * outcome back to that view. getAddress hands the returned AddressDataBean to getDataSuccess, or
 * the NetError text to getDataFailure. setAddress sends the logged-in user's id with the chosen
 * area id, then shows either the server message or the error as a toast. Every callback skips the
 * view when mView is null.
 */
package com.melnono.oa.ui.home.work.sitemanagement.chooseplace;

import android.app.Activity;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.sitemanagement.bean.AddressDataBean;
import com.melnono.oa.ui.home.work.sitemanagement.selectparticipant.ISetAddressListener;

public class SelectPlaceAllPresenter extends BasePresenter<SelectPlaceAllContract.View> implements SelectPlaceAllContract.Presenter {
    /**
     * Created together with the presenter; the null checks in both methods skip the request if
     * this public field has been cleared.
     */
    public SelectPlaceService selectPlaceService = new SelectPlaceService();

    public SelectPlaceAllPresenter(Activity context) {
        super(context);
    }

    @Override
    public void getAddress(String province, String address_id) {
        if(selectPlaceService !=null){
            selectPlaceService.getAddress(province,address_id,new SelectPlaceListener() {
                @Override
                public void success(AddressDataBean addressDataBean) {
                    if (mView != null) mView.getDataSuccess(addressDataBean);
                }

                @Override
                public void failure(NetError netError) {
                    if (mView != null) mView.getDataFailure(netError.toString());
                }
            });
        }
    }

    @Override
    public void setAddress(String address_id) {
        if(selectPlaceService !=null){
            // The user id becomes text through string concatenation, so a numeric id is sent as
            // its decimal digits.
            String creator_id = BeanManager.getInstance().getUserInfo().userId+"";
            selectPlaceService.setAddress(creator_id, address_id, new ISetAddressListener() {
                @Override
                public void success(BaseResponse baseResponse) {
                    if (mView != null) mView.showToast(baseResponse.msg);
                }

                @Override
                public void failure(NetError netError) {
                    if (mView != null) mView.showToast(netError.toString());
                }
            });
        }
    }
}
