/*
 * Acts as a top-level row of the grouped device tree. It builds one DeviceManageSubitem child per
 * device of its DeviceListNewEntity and binds the group name, an arrow showing expand state and a
 * hint.
 */
package com.melnono.oa.ui.home.work.monitor.devices.manager;

import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.manage.entity.entity.DeviceListNewEntity;
import com.melnono.oa.ui.view.treerecyclerview.base.ViewHolder;
import com.melnono.oa.ui.view.treerecyclerview.factory.ItemHelperFactory;
import com.melnono.oa.ui.view.treerecyclerview.item.TreeItem;
import com.melnono.oa.ui.view.treerecyclerview.item.TreeItemGroup;

import java.util.List;

public class DeviceManagerGroupItem extends TreeItemGroup<DeviceListNewEntity> {

    @Override
    public List<TreeItem> initChildList(DeviceListNewEntity deviceListNewEntity) {
        return ItemHelperFactory.createTreeItemList(deviceListNewEntity.devices, DeviceManageSubitem.class, this);

    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder) {
        viewHolder.setText(R.id.tv_time, data.name);
        // The arrow is set only for groups with devices. DeviceManagerNewActivity removes empty
        // groups before it builds items, so for the groups it shows this branch is always taken.
        if (data.devices != null && data.devices.size() > 0) {
            if (isExpand()) {
                viewHolder.setBackgroundRes(R.id.iv_menu_state, R.drawable.device_unfold);
            } else {
                viewHolder.setBackgroundRes(R.id.iv_menu_state, R.drawable.device_pack);
            }
        }
        // type holds the group's index in the server list as stamped by DeviceManagerNewActivity,
        // so only the first server group shows the hint. If that group had no devices it was
        // dropped, and then no row shows the hint.
        if (data.type == 0) {
            viewHolder.getView(R.id.tv_hint).setVisibility(View.VISIBLE);
        } else {
            viewHolder.getView(R.id.tv_hint).setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.item_device_group;
    }
}
