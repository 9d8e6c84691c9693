/*
 * Pairs two interfaces for the site-reservation list. The view side has methods that accept
 * results: the room list, equipment, furnish styles, address and place responses, or a failure
 * message. The presenter side has methods that accept request parameters. Every presenter method
 * returns void, so no result can come back to the caller as a return value.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.fragment;

import com.melnono.oa.manage.entity.entity.ReserveDevieEntity;
import com.melnono.oa.manage.entity.entity.ReserveEntity;
import com.melnono.oa.manage.entity.entity.ReserveFurnishStyleEntity;
import com.melnono.oa.manage.entity.response.NearbyPlaceResponse;
import com.melnono.oa.manage.entity.response.ResidentPlaceResponse;
import com.melnono.oa.ui.home.work.sitemanagement.bean.AddressDataBean;

import java.util.List;

public class SiteReserveListContract {
    /**
     * Public, unlike the presenter interface, so classes outside this package can implement it.
     * setResidentPlaceSuccess receives the address id, address name and city id as three separate
     * strings.
     */
    public interface SiteReserveListView {
        /**
         * 获取当前地址id
         *
         * @param address_id
         * @param address_name
         */
        void setResidentPlaceSuccess(String address_id, String address_name, String city_id);

        /**
         * 设置场地列表
         *
         * @param entity
         */
        void setReserveList(ReserveEntity entity);

        /**
         * 获取场地设施
         *
         * @param devieEntity
         */
        void getEquipent(List<ReserveDevieEntity> devieEntity);

        /**
         * 获取场地列表失败
         *
         * @param message
         */
        void setReserveListFailure(String message);

        /**
         * 获取风格
         *
         * @param entity
         */
        void getFurnishStyleSuccess(List<ReserveFurnishStyleEntity> entity);


        /**
         * 地址搜索
         *
         * @param data
         */
        void getAddressResult(AddressDataBean data);

        /**
         * 城市检索
         *
         * @param response
         */
        void getResidentPlaceResult(ResidentPlaceResponse response);

        /**
         * 获取附近地址
         *
         * @param response
         */
        void getNearbyPlaceResult(NearbyPlaceResponse.DataBean response);

    }

    /**
     * With no modifier, this nested interface is visible only inside this package, though its
     * methods are still implicitly public. setReserveList takes ten String arguments in a fixed
     * order from date through cur_page, so callers must match positions exactly.
     */
    interface SiteReserveListPresenter {
        /**
         * 请求数据列表
         *
         * @param date
         */
        void setReserveList(String date, String address_id, String type,
                            String volume, String room_style_id, String room_equip_id, String city_id, String location_father_id,
                            String words, String cur_page);

        /**
         * Takes no arguments, unlike the location and filter requests declared around it.
         */
        void getFurnishStyle();

        void getEquipment();

        /**
         * 获取城市id
         * @param city
         * @param address
         */
        void getAddress(String city,String address);

        /**
         * 获取当前地址的id
         *
         * @param latitude
         * @param longitude 经度
         */
        void setResidentPlace(String latitude, String longitude, String city);

        /**
         * 获取当前定位地址
         */
        void getResidentPlace();

        /**
         * 获取附近地址
         *
         * @param longitude 经度
         * @param latitude  纬度
         */
        void getNearByPlace(String longitude, String latitude);
    }

}
