/*
 * Shows the devices an account has logged in from, in a list. On creation it fetches once and
 * shows a loading dialog; a retry control repeats the same fetch. The presenter reports back
 * through the two view callbacks here. On success the list is shown and the error pane is hidden.
 * On a no-connection failure the list is swapped for the error pane. Each callback closes the
 * loading dialog first, so a request never leaves the spinner up.
 */
package com.melnono.oa.ui.home.me.realsetting.privacysecurity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.DeviceInfoEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

public class PrivacyAndsecurityActivity extends BaseActivity<IPrivacyAndsecurityContract.IPrivacyAndsecurityView, PrivacyAndsecurityPresenter> implements IPrivacyAndsecurityContract.IPrivacyAndsecurityView {

    private PrivacyAndsecurityViewHolder privacyAndsecurityViewHolder;
    private PrivacyAndsecurityPresenter privacyAndsecurityPresenter;
    private PrivacyAndsecurityAdapter privacyAndsecurityAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate, because it reads the view holder and presenter fields that
        // initViewBean and initPresenter set.
        initControl();
    }

    private void initControl() {
        privacyAndsecurityAdapter = new PrivacyAndsecurityAdapter(this);
        privacyAndsecurityViewHolder.recycleview.setLayoutManager(new LinearLayoutManager(this));
        privacyAndsecurityViewHolder.recycleview.setAdapter(privacyAndsecurityAdapter);
        // Retry repeats exactly what the first load does: show the spinner, then call the
        // presenter. The result comes back through the same success and failure callbacks.
        privacyAndsecurityViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                privacyAndsecurityPresenter.getDeviceLoginInfo();
            }
        });
        // The first fetch starts as soon as the controls are wired. The adapter is attached before
        // this, so a fast reply has somewhere to go.
        showLoadingDialog();
        privacyAndsecurityPresenter.getDeviceLoginInfo();
    }

    @Override
    protected PrivacyAndsecurityPresenter initPresenter() {
        // Kept in a field as well as returned, so initControl and the retry listener can call the
        // presenter directly.
        privacyAndsecurityPresenter = new PrivacyAndsecurityPresenter(this);
        return privacyAndsecurityPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        privacyAndsecurityViewHolder = new PrivacyAndsecurityViewHolder(contentView);
        return privacyAndsecurityViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder build) {
        build.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("设备登录信息");
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_privacyandsecurity;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    public void getDeviceLoginInfoSuccess(List<DeviceInfoEntity> deviceInfoEntityList) {
        dismissLoadingDialog();
        // Clears any error pane left from an earlier failed try before the list is shown again.
        privacyAndsecurityViewHolder.netErrorFragment.setVisibility(View.GONE);
        privacyAndsecurityViewHolder.recycleview.setVisibility(View.VISIBLE);
        // The adapter keeps this list itself and treats null as empty, so a null result shows an
        // empty list and does not crash.
        privacyAndsecurityAdapter.setData(deviceInfoEntityList);
    }

    @Override
    public void getDeviceLoginInfoFailure(NetError netError) {
        dismissLoadingDialog();
        String errorMessage;
        // The server message may be null, so the check below guards against that before comparing.
        errorMessage = netError.getmServerMessage();
        // Only this exact no-connection text switches to the error pane and shows a toast. For any
        // other failure the spinner is closed and the current list stays on screen unchanged.
        // Inside this branch the message is already known to be non-empty, so the toast always
        // shows.
        if (errorMessage != null && errorMessage.equals("网络未连接，请连接后重试")) {
            privacyAndsecurityViewHolder.netErrorFragment.setVisibility(View.VISIBLE);
            privacyAndsecurityViewHolder.recycleview.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(errorMessage)) {
                ToastAlert.showShort(errorMessage);
            }
        }
    }
}
