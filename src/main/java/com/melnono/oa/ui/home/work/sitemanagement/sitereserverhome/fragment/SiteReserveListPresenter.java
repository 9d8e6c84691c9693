/*
 * Presenter for the site-reservation list screen: it passes each view request to
 * SiteReserveListService or SelectPlaceService and hands each asynchronous result back to the
 * attached view. Every callback checks mView for null first, so nothing is delivered while no view
 * is attached. The list, equipment and furnish-style requests share the SiteReserveListListener
 * type. Each anonymous listener fills in only the callback its request triggers, and all three
 * send failures to setReserveListFailure. The resident-place, nearby-place and address requests
 * signal failure by passing null to the same view method that receives success.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.fragment;

import android.app.Activity;
import android.text.TextUtils;

import com.melnono.oa.common.net.NetError;
import com.melnono.oa.manage.entity.entity.ReserveDevieEntity;
import com.melnono.oa.manage.entity.entity.ReserveEntity;
import com.melnono.oa.manage.entity.entity.ReserveFurnishStyleEntity;
import com.melnono.oa.manage.entity.request.SiteReserveListRequest;
import com.melnono.oa.manage.entity.response.NearbyPlaceResponse;
import com.melnono.oa.manage.entity.response.ResidentPlaceResponse;
import com.melnono.oa.manage.service.impl.IObjectRequestListener;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.home.work.sitemanagement.bean.AddressDataBean;
import com.melnono.oa.ui.home.work.sitemanagement.chooseplace.SelectPlaceListener;
import com.melnono.oa.ui.home.work.sitemanagement.chooseplace.SelectPlaceService;

import java.util.List;

public class SiteReserveListPresenter extends BasePresenter<SiteReserveListContract.SiteReserveListView> implements SiteReserveListContract.SiteReserveListPresenter {


    /**
     * Created once in the constructor and reused for every list, equipment, furnish-style and
     * resident-place request.
     */
    private final SiteReserveListService siteReserveListService;
    /**
     * Used only by getAddress, which checks it for null even though the constructor always assigns
     * it.
     */
    private SelectPlaceService selectPlaceService;

    /**
     * Both services are built here, so every request method can use them straight after
     * construction.
     */
    public SiteReserveListPresenter(Activity context) {
        super(context);
        siteReserveListService = new SiteReserveListService();
        selectPlaceService = new SelectPlaceService();


    }

    /**
     * Location filters are applied by precedence: a non-empty address_id clears inf_cat_id and
     * province, and otherwise a non-empty inf_cat_id clears province. Example: address_id "5",
     * inf_cat_id "2", province "X" sends only address_id "5". Address_id "", inf_cat_id "2" sends
     * inf_cat_id "2" with an empty province.
     */
    @Override
    public void setReserveList(String address_id, String place_type_id, String
            seats, String choice_date, String page, String page_size,String equipName, String furnish_id, String province,String inf_cat_id) {
        if (!TextUtils.isEmpty(address_id)) {
            inf_cat_id = "";
            province="";
        }
        if (!TextUtils.isEmpty(inf_cat_id)){
            province="";
        }
        SiteReserveListRequest siteReserveListRequest = new SiteReserveListRequest();
        siteReserveListRequest.address_id = address_id;
        siteReserveListRequest.place_type_id = place_type_id;
        siteReserveListRequest.seats = seats;
        siteReserveListRequest.choice_date = choice_date;
        // The start and end times are always sent empty, so this screen filters by choice_date
        // alone.
        siteReserveListRequest.start_time = "";
        siteReserveListRequest.end_time = "";
        siteReserveListRequest.page = page;
        siteReserveListRequest.page_size = page_size;
        siteReserveListRequest.equip_name = equipName;
        siteReserveListRequest.furnish_id = furnish_id;
        siteReserveListRequest.inf_cat_id = inf_cat_id;
        siteReserveListRequest.province = province;
        // SiteReserveListService.getSiteReserveList only ever calls success or failure on this
        // listener, so the other two callbacks stay empty.
        siteReserveListService.getSiteReserveList(siteReserveListRequest, new SiteReserveListListener() {
            @Override
            public void success(ReserveEntity reserveEntityList) {
                if (mView != null) {
                    mView.setReserveList(reserveEntityList);
                }
            }

            @Override
            public void getDeviceSuccess(List<ReserveDevieEntity> reserveDevieEntityList) {
            }

            @Override
            public void getFurnishStyle(List<ReserveFurnishStyleEntity> reserveFurnishStyleEntityList) {

            }

            @Override
            public void failure(String error) {
                if (mView != null) {
                    mView.setReserveListFailure(error);
                }
            }
        });
    }

    /**
     * Fetches the device list used for the equipment filter. The view receives it through
     * getEquipent.
     */
    @Override
    public void getEquipment() {
        siteReserveListService.getDevieList(new SiteReserveListListener() {
            @Override
            public void success(ReserveEntity reserveEntityList) {

            }

            @Override
            public void getDeviceSuccess(List<ReserveDevieEntity> reserveDevieEntityList) {
                if (mView != null) {
                    mView.getEquipent(reserveDevieEntityList);
                }
            }

            @Override
            public void getFurnishStyle(List<ReserveFurnishStyleEntity> reserveFurnishStyleEntityList) {
            }

            @Override
            public void failure(String error) {
                if (mView != null) {
                    mView.setReserveListFailure(error);
                }
            }
        });
    }

    /**
     * Fetches the furnish-style options. Only the getFurnishStyle callback carries data for this
     * request.
     */
    @Override
    public void getFurnishStyle() {
        siteReserveListService.getFurinshStyle(new SiteReserveListListener() {
            @Override
            public void success(ReserveEntity reserveEntityList) {

            }

            @Override
            public void getDeviceSuccess(List<ReserveDevieEntity> reserveDevieEntityList) {
            }

            @Override
            public void getFurnishStyle(List<ReserveFurnishStyleEntity> reserveFurnishStyleEntityList) {
                if (mView != null) {
                    mView.getFurnishStyleSuccess(reserveFurnishStyleEntityList);
                }
            }

            @Override
            public void failure(String error) {
                if (mView != null) {
                    mView.setReserveListFailure(error);
                }
            }
        });
    }

    /**
     * The success object is cast to ResidentPlaceResponse. On failure the view receives null, so
     * getResidentPlaceResult must treat null as an error.
     */
    @Override
    public void getResidentPlace() {
        siteReserveListService.getResidentPlace(new IObjectRequestListener() {
            @Override
            public void requestSuccess(Object object) {
                if (mView != null) {
                    mView.getResidentPlaceResult((ResidentPlaceResponse) object);
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                if (mView != null) {
                    mView.getResidentPlaceResult(null);
                }
            }
        });
    }

    /**
     * The parameters are final because the anonymous listener captures them. Only addressId is
     * sent to the server, while addressName and addressCity are echoed back to the view on
     * success.
     */
    @Override
    public void setResidentPlace(final String addressId, final String addressName, final String addressCity) {
        siteReserveListService.setResidentPlace(addressId, new IObjectRequestListener() {
            @Override
            public void requestSuccess(Object object) {
                if (mView != null) {
                    mView.setResidentPlaceSuccess(addressId, addressName, addressCity);
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                if (mView != null) {
                    // Failure reuses the success method with three nulls, so the view tells the
                    // two outcomes apart by checking for null.
                    mView.setResidentPlaceSuccess(null, null, null);
                }
            }
        });
    }

    /**
     * On success only the data field of NearbyPlaceResponse reaches the view. On failure the view
     * receives null.
     */
    @Override
    public void getNearByPlace(String lon, String lat) {
        siteReserveListService.getNearbyPlace(lon, lat, new IObjectRequestListener() {
            @Override
            public void requestSuccess(Object object) {
                if (mView != null) {
                    mView.getNearbyPlaceResult(((NearbyPlaceResponse) object).data);
                }
            }

            @Override
            public void requestFailure(NetError netError) {
                if (mView != null) {
                    mView.getNearbyPlaceResult(null);
                }
            }
        });
    }

    /**
     * If selectPlaceService were null, the view would get no callback at all.
     */
    @Override
    public void getAddress(String province, String address_id) {
        if (selectPlaceService != null) {
            selectPlaceService.getAddress(province, address_id, new SelectPlaceListener() {
                @Override
                public void success(AddressDataBean addressDataBean) {
                    if (mView != null) {
                        mView.getAddressResult(addressDataBean);
                    }
                }

                @Override
                public void failure(NetError netError) {
                    if (mView != null) {
                        mView.getAddressResult(null);
                    }
                }
            });
        }
    }
}
