/*
 * Declares the view and presenter contract for choosing a venue. The presenter loads the filtered
 * room list, the equipment options and the decoration styles. The view receives each result, or a
 * message when the list load fails.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.wxf;

import com.melnono.oa.manage.entity.entity.ReserveDevieEntity;
import com.melnono.oa.manage.entity.entity.ReserveEntity;
import com.melnono.oa.manage.entity.entity.ReserveFurnishStyleEntity;

import java.util.List;

/**
 * 选择预订地点：场地列表、设备和装修风格的筛选条件
 */
public class SelectPlaceContract {
    interface ReserveRoomView {
        void setReserveList(ReserveEntity reserveEntity);

        void setReserveListFailure(String msg);

        void getEquipent(List<ReserveDevieEntity> list);

        void getFurnishStyleSuccess(List<ReserveFurnishStyleEntity> styles);
    }

    interface ReserveRoomPresenter {
        /**
         * Every filter, including page and page size, is passed as a String.
         */
        void setReserveList(String address_id, String room_type, String seats, String chioce_date, String page, String pagesize,
                            String placeDevice, String volumeNumber, String start_time, String end_time, String province, String inf_cat_id);

        void getEquipment();

        void getFurnishStyle();
    }
}
