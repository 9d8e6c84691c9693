/*
 * Shows the user's IM official accounts (the "服务号" screen) in a plain list that is fetched once
 * and cannot be refreshed. initControl starts the request through ServiceFactory and then sets up
 * the adapter in FLLOW_PUBLIC_SERVICE_LIST mode. The network callback either hands the accounts to
 * that adapter or shows the empty panel. There is no presenter, so the request and its callbacks
 * live in this class.
 */
package com.melnono.oa.ui.home.im.imstafflist;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.request.UsePositionGetStaffRequest;
import com.melnono.oa.manage.entity.response.PublicServicesDataResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import retrofit2.Call;

public class MyImPublicServicesActivity extends BaseActivity<IMStaffListContract.View, IMStaffListPresenter> {
    private IMStaffListViewSelectHolder imStaffListViewholder;
    private IMSelectStaffListAdapter imStaffListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    /**
     * Only defers to the base class, so returning to the screen does not reload the list.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initControl() {
        getMyGroup();
        imStaffListViewholder.friendEmptyLl.setVisibility(View.GONE);
        imStaffListAdapter = new IMSelectStaffListAdapter(this, IMStaffListEnum.FLLOW_PUBLIC_SERVICE_LIST);
        imStaffListViewholder.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        imStaffListViewholder.recyclerView.setAdapter(imStaffListAdapter);
        // Pull-to-refresh and load-more are both turned off because the whole list comes back in
        // one response.
        imStaffListViewholder.smartRefreshLayout.setEnableLoadMore(false);
        imStaffListViewholder.smartRefreshLayout.setEnableRefresh(false);
        imStaffListViewholder.closeTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                MyImPublicServicesActivity.this.finish();
            }
        });
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        // The holder is kept in a field so initControl and the network callbacks can reach its
        // views.
        imStaffListViewholder = new IMStaffListViewSelectHolder(contentView);
        return imStaffListViewholder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText(getResources().getString(R.string.back_word))
                .setMidtText("服务号");
    }

    /**
     * No presenter is created; getMyGroup calls the service directly.
     */
    @Override
    protected IMStaffListPresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_mypublic_service_select;
    }
    private void getMyGroup() {
        //请求参数
        UsePositionGetStaffRequest request = new UsePositionGetStaffRequest();
        request.type = 1;
        // The account request takes no arguments, so the request object built above is not sent
        // with it.
        Call call = ServiceFactory.getInstance().getIehrService().getImOfficialAccount();
        ServiceFactory.getInstance().httpRequest(call, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T result, Call call) {
                final PublicServicesDataResponse response = (PublicServicesDataResponse)result;
                // A null response, a null list and an empty list all fall through to the "暂无公众号"
                // empty panel, with the add-friend action hidden.
                if(response != null && response.publicServicesItems != null
                        && response.publicServicesItems.size() != 0){
                    imStaffListAdapter.setPublicServicesItems(response.publicServicesItems);
                }else{
                    //显示没有数据
                    imStaffListViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
                    imStaffListViewholder.friendEmptyIv.setImageResource(R.drawable.approval_empty);
                    imStaffListViewholder.friendEmptyTv.setText("暂无公众号");
                    imStaffListViewholder.friendEmptyAddfriendTv.setVisibility(View.GONE);
                }
            }
            @Override
            public void onFailure(NetError error, Call call) {
                //显示没有数据
                String errorMsg = error.getmServerMessage();
                imStaffListViewholder.friendEmptyLl.setVisibility(View.VISIBLE);
                imStaffListViewholder.friendEmptyIv.setImageResource(R.drawable.approval_empty);
                imStaffListViewholder.friendEmptyTv.setText(errorMsg);
                imStaffListViewholder.friendEmptyAddfriendTv.setVisibility(View.GONE);
                ToastAlert.showShort(errorMsg);
            }
        });
        return ;
    }
    /**
     * This screen reacts to no EventBus messages.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity){
    }
}
