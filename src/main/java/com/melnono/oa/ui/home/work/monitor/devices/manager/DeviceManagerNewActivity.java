/*
 * Shows a place's devices grouped in an expandable tree and sends taps to a detail screen chosen
 * by group. Each onResume asks DeviceManagerPresenter for the grouped list while a loading dialog
 * shows. deviceListNewSuccess drops empty groups, stamps each group and device with the group's
 * server index, builds DeviceManagerGroupItem trees and replaces the adapter's items, or shows the
 * empty placeholder instead. The title bar and add button are views of this layout, bound by
 * DeviceManagerNewActivity_ViewBinding rather than the base class's head title.
 */
package com.melnono.oa.ui.home.work.monitor.devices.manager;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.DeviceListNewEntity;
import com.melnono.oa.manage.entity.response.DeviceListResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.adddevice.config.DeviceIntentConfig;
import com.melnono.oa.ui.home.work.monitor.adddevice.scan.main.CaptureActivity;
import com.melnono.oa.ui.home.work.monitor.detail.addressdetail.AddressDetailResponse;
import com.melnono.oa.ui.home.work.monitor.devices.info.DeviceInfoActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.treerecyclerview.adpater.TreeRecyclerAdapter;
import com.melnono.oa.ui.view.treerecyclerview.adpater.TreeRecyclerType;
import com.melnono.oa.ui.view.treerecyclerview.factory.ItemHelperFactory;
import com.melnono.oa.ui.view.treerecyclerview.item.TreeItem;
import com.melnono.oa.ui.view.treerecyclerview.item.TreeItemGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备管理
 * 1.添加摄像头
 */

public class DeviceManagerNewActivity extends BaseActivity<IDeviceManagerContract.IDeviceManagerView, DeviceManagerPresenter> implements IDeviceManagerContract.IDeviceManagerView {
    /**
     * These six fields are filled by DeviceManagerNewActivity_ViewBinding from the layout's ids
     * and set back to null by its unbind.
     */
    @BindView(R.id.ivTitleReturn)
    ImageView ivTitleReturn;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.llCityChoose)
    LinearLayout llCityChoose;
    @BindView(R.id.tv_function)
    TextView tvFunction;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.llReserceNull)
    LinearLayout llReserceNull;


    /**
     * Replaced in initVIew by the PLACE_ID extra, which may be null. It is sent with each list
     * request and with the add action.
     */
    String place_id = "";
    TreeRecyclerAdapter treeRecyclerAdapter;
    /**
     * Read from the DEVICE_ADD_PERMISSION extra and forwarded unchanged as the delete permission
     * to all three detail screens.
     */
    private AddressDetailResponse.AddressDetail.PermissionsBean permission;//动态权限


    /**
     * Item taps arrive as "comeinfo" events carrying a DevicesBean. Its type was set in
     * deviceListNewSuccess to its group's index in the server list. Group 0 opens
     * DeviceInfoActivity with the id, group 1 opens DeviceAlOneInfoActivity and group 2 opens
     * DeviceDoubleInfoActivity with the whole bean. Later groups open nothing.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        if (eventBusMsg != null) {
            if (eventBusMsg.getTypeStr().equals("comeinfo")) {
                // The cast throws ClassCastException if a comeinfo event carries any other kind of
                // object.
                DeviceListNewEntity.DevicesBean devicesBean = (DeviceListNewEntity.DevicesBean) eventBusMsg.getObject();
                if (devicesBean.type == 0) {
                    // The numeric id is converted to a String for the DEVICE_ID extra.
                    startActivity(new Intent(DeviceManagerNewActivity.this, DeviceInfoActivity.class).
                            putExtra(DeviceIntentConfig.DEVICE_ID, String.valueOf(devicesBean.id)).
                            putExtra(DeviceIntentConfig.DEVICE_DEL_PERMISSION, permission));
                } else if (devicesBean.type == 1) {
                    startActivity(new Intent(DeviceManagerNewActivity.this, DeviceAlOneInfoActivity.class).
                            putExtra("DeviceListNewEntity",devicesBean)
                            .putExtra(DeviceIntentConfig.DEVICE_DEL_PERMISSION, permission));

                } else if (devicesBean.type == 2) {
                    startActivity(new Intent(DeviceManagerNewActivity.this, DeviceDoubleInfoActivity.class).
                            putExtra("DeviceListNewEntity",devicesBean)
                            .putExtra(DeviceIntentConfig.DEVICE_DEL_PERMISSION, permission));
                }

            }
        }
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_device_new_manager;
    }

    @Override
    protected DeviceManagerPresenter initPresenter() {
        return new DeviceManagerPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // There is no base view holder here; the screen uses the bound fields instead, so the base
        // class gets null.
        return null;
    }

    /**
     * Left empty because this layout draws its own title with tvAddr and ivTitleReturn.
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitle) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bound views must already be set when super.onCreate returns, because initVIew uses
        // them straight away.
        initVIew();
    }

    private void initVIew() {
        place_id = getIntent().getStringExtra(DeviceIntentConfig.PLACE_ID);
        tvAddr.setText("设备管理");
        // The adapter stays empty until the first deviceListNewSuccess fills it.
        treeRecyclerAdapter = new TreeRecyclerAdapter(TreeRecyclerType.SHOW_EXPAND);
        recyclerview.setLayoutManager(new LinearLayoutManager(this));
        recyclerview.setAdapter(treeRecyclerAdapter);
        permission = (AddressDetailResponse.AddressDetail.PermissionsBean) getIntent().getSerializableExtra(DeviceIntentConfig.DEVICE_ADD_PERMISSION);
        Log.d("permission", String.valueOf(permission));
        // With no permission bean, the add button keeps the visibility set in the layout. Its
        // click listener below is attached in every case.
        if (permission != null) {
            if (permission.deviceAdd) {
                tvFunction.setVisibility(View.VISIBLE);
                tvFunction.setText("添加摄像头");
            } else {
                tvFunction.setVisibility(View.GONE);
            }
        }
        tvFunction.setOnClickListener(v -> {
            Intent intent = new Intent(DeviceManagerNewActivity.this, CaptureActivity.class);
            intent.putExtra(DeviceIntentConfig.PLACE_ID, place_id);
            startActivity(intent);
        });
        ivTitleReturn.setOnClickListener(v -> finish());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches again on every resume, including after returning from CaptureActivity or a
        // detail screen. The dialog is closed by deviceListNewSuccess or deviceListResultFail.
        mPresenter.getDeviceNewList(place_id);
        showLoadingDialog();
    }

    @Override
    public void deviceListResultLoadMore(List<DeviceListResponse.DataEntityX.DataEntity> DataEntity) {

    }

    @Override
    public void deviceListResultRefresh(List<DeviceListResponse.DataEntityX.DataEntity> DataEntity) {

    }

    @Override
    public void deviceListResultFail(String errorMsg) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);

    }

    @Override
    public void deviceListNewSuccess(List<DeviceListNewEntity> deviceListNewSuccess) {
        dismissLoadingDialog();
        List<DeviceListNewEntity> deviceListNewSuccessNews = new ArrayList<>();
        // Drops groups with no devices; each group's devices must be non-null here. Group type
        // becomes its index in the server list: for [A empty, B, C], B gets 1 and C gets 2. Each
        // device gets its group's type, and handleEventBus picks the detail screen from it.
        for (int i = 0; i < deviceListNewSuccess.size(); i++) {
            if (deviceListNewSuccess.get(i).devices.size() > 0) {
                deviceListNewSuccess.get(i).type = i;
                for (DeviceListNewEntity.DevicesBean deviceBean : deviceListNewSuccess.get(i).devices) {
                    deviceBean.type = i;
                }
                deviceListNewSuccessNews.add(deviceListNewSuccess.get(i));
            }
        }

        // When nothing is left after filtering, the placeholder takes the tree's place. A tree
        // from an earlier load is hidden, not cleared.
        if (deviceListNewSuccessNews.size() > 0) {
            llReserceNull.setVisibility(View.GONE);
            recyclerview.setVisibility(View.VISIBLE);
            // 构造数据，转化为TreeItem
            List<TreeItem> treeItemList = ItemHelperFactory.createTreeItemList(deviceListNewSuccessNews, DeviceManagerGroupItem.class, null);
            if (treeItemList.size() > 0) {
                // Only the first shown group is opened by this code. The items are new on every
                // load, so earlier expand or collapse choices are not carried over.
                TreeItem item = treeItemList.get(0);
                if (item instanceof TreeItemGroup) {
                    TreeItemGroup itemGroup = (TreeItemGroup) item;
                    itemGroup.setExpand(true);
                }
            }
            // replaceAllItem swaps the whole list rather than merging, which matches the full
            // fetch done on every resume.
            treeRecyclerAdapter.getItemManager().replaceAllItem(treeItemList);
        } else {
            llReserceNull.setVisibility(View.VISIBLE);
            recyclerview.setVisibility(View.GONE);
        }

    }
}
