/*
 * Shows read-only details of one device passed in the intent under the key "DeviceListNewEntity":
 * its name and aiopc_id, plus a back button that closes the page. It has no presenter or view
 * holder. Its widgets come from the @BindView fields, which DeviceAlOneInfoActivity_ViewBinding
 * fills.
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

public class DeviceAlOneInfoActivity extends BaseActivity {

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
    /**
     * Read from the intent in initView without a null check, so the caller must supply it.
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
        // Runs after super.onCreate; the bound views must be set by then.
        initView();
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_device_ai;
    }

    private void initView() {
        data = (DeviceListNewEntity.DevicesBean) getIntent().getSerializableExtra("DeviceListNewEntity");
        tvAddr.setText("设备详情");
        ivTitleReturn.setOnClickListener(v -> finish());
        tvName.setText(data.name);
        tvNum.setText(data.aiopc_id);
    }
}
