/*
 * Shows read-only details of one device passed in the intent under "DeviceListNewEntity": its
 * name, its sn and a fixed type label, plus a back button that closes the page. Like
 * DeviceAlOneInfoActivity, it has no presenter or view holder, and its @BindView fields must be
 * bound before initView runs.
 */
package com.melnono.oa.ui.home.work.monitor.devices.manager;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.DeviceListNewEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class DeviceDoubleInfoActivity extends BaseActivity {

    @BindView(R.id.ivTitleReturn)
    ImageView ivTitleReturn;
    @BindView(R.id.tvAddr)
    TextView tvAddr;
    @BindView(R.id.llCityChoose)
    LinearLayout llCityChoose;
    @BindView(R.id.tv_function)
    TextView tvFunction;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.search_content_layout)
    LinearLayout searchContentLayout;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Read in initView without a null check, so the caller must put it in the intent.
     */
    private DeviceListNewEntity.DevicesBean data;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_device_double;
    }

    private void initView() {
        data = (DeviceListNewEntity.DevicesBean) getIntent().getSerializableExtra("DeviceListNewEntity");
        ivTitleReturn.setOnClickListener(v -> finish());
        tvAddr.setText("设备详情");
        tvName.setText(data.name);
        tvNum.setText(data.sn);
        // The type label is fixed text, not taken from the device.
        tvType.setText("教师端");

    }

}
