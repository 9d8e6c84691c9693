/*
 * Callback set with a success method taking a ReserveEntity, two methods delivering furnish-style
 * and equipment lists, and a failure method taking a message string.
 */
package com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.fragment;

import com.melnono.oa.manage.entity.entity.ReserveDevieEntity;
import com.melnono.oa.manage.entity.entity.ReserveEntity;
import com.melnono.oa.manage.entity.entity.ReserveFurnishStyleEntity;

import java.util.List;

public interface SiteReserveListListener {
    /**
     * 成功
     * @param calendar
     */
    public void success(ReserveEntity calendar);

    public void getFurnishStyle(List<ReserveFurnishStyleEntity> datas);
    /**
     * 成功获取到设施数据
     * @param data
     */
    public  void getDeviceSuccess(List<ReserveDevieEntity> data);
    public void failure(String msg);
}
