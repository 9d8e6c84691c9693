/*
 * Turns SelectPlaceActivity's requests into SiteReserveListService calls and passes each reply
 * back to the view. There are three calls: the paged place list, the equipment list and the
 * furnish-style list. Each passes a SiteReserveListListener in which only the callbacks that
 * matter for that call do anything. Any failure from the three is sent to setReserveListFailure.
 * Every result is dropped when mView is null.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import android.app.Activity;
import android.text.TextUtils;

import com.melnono.oa.manage.entity.entity.ReserveDevieEntity;
import com.melnono.oa.manage.entity.entity.ReserveEntity;
import com.melnono.oa.manage.entity.entity.ReserveFurnishStyleEntity;
import com.melnono.oa.manage.entity.request.SiteReserveListRequest;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.fragment.SiteReserveListListener;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.fragment.SiteReserveListService;

import java.util.List;

public class SelectPlacePresenter extends BasePresenter<SelectPlaceContract.ReserveRoomView> implements SelectPlaceContract.ReserveRoomPresenter {
    public SelectPlacePresenter(Activity activity) {
        super(activity);
    }

    /**
     * A single service instance serves all three requests for as long as the presenter lives.
     */
    private final SiteReserveListService siteReserveListService = new SiteReserveListService();

    @Override
    public void setReserveList(String address_id, String room_type, String seats,String chioce_date,String page,String pagesize,String placeDevice,String volumeNumber,String start_time, String end_time,String province,String inf_cat_id) {
        // A non-empty address id clears province and inf_cat_id, and otherwise a non-empty
        // inf_cat_id clears province. For example, an empty address with inf_cat_id "7" and any
        // province sends only inf_cat_id "7".
        if (!TextUtils.isEmpty(address_id)){
            province="";
            inf_cat_id = "";
        }else if (!TextUtils.isEmpty(inf_cat_id)){
            province = "";
        }
        SiteReserveListRequest request = new SiteReserveListRequest();
        request.address_id = address_id;
        request.place_type_id = room_type;
        request.seats = seats;
        request.choice_date = chioce_date;
        request.start_time = start_time;
        request.end_time = end_time;
        request.page = page;
        request.page_size = pagesize;
        request.equip_name = placeDevice;
        request.furnish_id = volumeNumber;
        request.inf_cat_id = inf_cat_id;
        request.province = province;

        siteReserveListService.getSiteReserveList(request, new SiteReserveListListener() {
            @Override
            public void success(ReserveEntity reserveEntity) {
                if (mView!=null)
                mView.setReserveList(reserveEntity);
            }

            @Override
            public void failure(String msg) {
                if (mView!=null)
                mView.setReserveListFailure(msg);
            }

            // The listener type is shared across all three service calls, so the callbacks that do
            // not apply to the list request are left empty.
            @Override
            public void getDeviceSuccess(List<ReserveDevieEntity> equip) {

            }

            @Override
            public void getFurnishStyle(List<ReserveFurnishStyleEntity> styles) {

            }
        });
    }

    @Override
    public void getEquipment() {
        // Only getDeviceSuccess and failure act here. The success and style callbacks are left
        // empty.
        siteReserveListService.getDevieList(new SiteReserveListListener() {
            @Override
            public void success(ReserveEntity reserveEntity) {

            }

            @Override
            public void failure(String msg) {
                if (mView!=null)
                    mView.setReserveListFailure(msg);
            }

            @Override
            public void getDeviceSuccess(List<ReserveDevieEntity> equip) {
                if (mView!=null)
                    mView.getEquipent(equip);
            }

            @Override
            public void getFurnishStyle(List<ReserveFurnishStyleEntity> styles) {

            }
        });
    }

    @Override
    public void getFurnishStyle() {
        // Only getFurnishStyle and failure act here. Success results go to getFurnishStyleSuccess
        // on the view.
        siteReserveListService.getFurinshStyle(new SiteReserveListListener() {
            @Override
            public void success(ReserveEntity reserveEntity) {

            }

            @Override
            public void failure(String msg) {
                if (mView!=null)
                    mView.setReserveListFailure(msg);
            }

            @Override
            public void getDeviceSuccess(List<ReserveDevieEntity> equip) {
            }

            @Override
            public void getFurnishStyle(List<ReserveFurnishStyleEntity> styles) {
                if (mView!=null)
                    mView.getFurnishStyleSuccess(styles);
            }
        });
    }
}
