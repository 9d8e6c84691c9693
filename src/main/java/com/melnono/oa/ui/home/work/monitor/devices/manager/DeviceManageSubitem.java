/*
 * Tree list row for one device. It shows the device's name and status name and picks an icon from
 * the device type. When tapped, it posts a "comeinfo" event carrying the device on the default
 * EventBus.
 */
package com.melnono.oa.ui.home.work.monitor.devices.manager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.DeviceListNewEntity;
import com.melnono.oa.ui.view.treerecyclerview.base.ViewHolder;
import com.melnono.oa.ui.view.treerecyclerview.item.TreeItem;

import org.greenrobot.eventbus.EventBus;

public class DeviceManageSubitem extends TreeItem<DeviceListNewEntity.DevicesBean> {
    @Override
    public int getLayoutId() {
        return R.layout.item_device_sub;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        // String.valueOf turns a null name or status into the text "null".
        viewHolder.setText(R.id.tv_time, String.valueOf(data.name));
        viewHolder.setText(R.id.tv_status, String.valueOf(data.device_status_name));
        // Types 0, 1 and 2 each set an icon; any other type leaves the icon's background
        // unchanged.
        if (data.type == 0) {
            viewHolder.setBackgroundRes(R.id.iv_type, R.drawable.device_camera);
        } else if (data.type == 1) {
            viewHolder.setBackgroundRes(R.id.iv_type, R.drawable.device_yi);
        } else if (data.type == 2) {
            viewHolder.setBackgroundRes(R.id.iv_type, R.drawable.device_teacher);
        }
        viewHolder.setOnClickListener(R.id.ll_device_item, v -> {
            EventBus.getDefault().post(new EventBusEntity("comeinfo", data));
        });
    }
}
