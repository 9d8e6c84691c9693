/*
 * A screen for creating an approval proxy: the user picks a system, a proxy person and one or more
 * approval types, then submits. The system index (whitchSystem) is kept in this activity and
 * copied into CreateApprovalProxyPresenter before each load or submit, so the presenter picks
 * which service to call. Type lists come back through loadDataSuccess into
 * CreateApprovalProxyAdapter. On submit, the selected ids come from the adapter and go to the
 * presenter. Submit results arrive in sendDataSuccess or sendDataFailure, which end the loading
 * dialog and reset the double-submit guard.
 */
package com.melnono.oa.ui.home.me.approvalproxy.createapprovalproxy;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.ApprovalProxyTypeCellEntity;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.newselectstaff.NewSelectStaffActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.popwindow.SelectBtnUtils;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class CreateApprovalProxyActivity extends BaseActivity<ICreateApprovalProxyContracts.ICreateApprovalProxyView, CreateApprovalProxyPresenter> implements ICreateApprovalProxyContracts.ICreateApprovalProxyView {
    private CreateApprovalProxyViewHolder mViewHolder;
    private CreateApprovalProxyPresenter mPresenter;
    /**
     * The chosen proxy person; null until a valid pick arrives from the staff picker or the event
     * bus, and submit refuses to send while it is null.
     */
    private FollowDataResponse.FollowDataItem mFollowDataItem;

    private CreateApprovalProxyAdapter mAdapter;
    private Handler mHandler;

    public static final int PROXY_STAFF = 12101;
    /**
     * Set when a submit request is sent and cleared after 2000 ms, or at once on failure, so
     * repeated taps inside that window send nothing.
     */
    private boolean mIsConnecting = false;//防止重复点击
/**
 * Also used as an index into systemList, so it must be 0 or 1; systemList.get throws for any other
 * value.
 */
private int whitchSystem=0; //0代表原系统新建代理  1代表新OA新建代理



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initControl();
    }

    /**
     * Uses mViewHolder and mPresenter, which are assigned only in initViewBean and initPresenter,
     * so both must have run before this. systemList is filled here, and its order (index 0, then
     * 1) must match the whitchSystem values.
     */
    private void initControl() {

        whitchSystem = getIntent().getIntExtra("whitchSystem", 0);
        systemList.add("人事流程");
        systemList.add("新OA");
        mViewHolder.mUserName.setText(BeanManager.getInstance().getUserInfo().userName);

        mViewHolder.mProxy.setOnClickListener(v -> {
            Intent intentSelectProxyUser = new Intent(mContext, NewSelectStaffActivity.class);
            intentSelectProxyUser.putExtra("head_title", "选择代理人");
            intentSelectProxyUser.putExtra("is_multiple_choice", false);
            startActivityForResult(intentSelectProxyUser, PROXY_STAFF);
        });
        // The system index is passed on before loading, because the presenter chooses its service
        // from its own copy of the value.
        mPresenter.setWhitchSystem(whitchSystem);
        mPresenter.loadApprovalProxyList();
        mViewHolder.mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new CreateApprovalProxyAdapter(mContext);
        mViewHolder.mRecyclerView.setAdapter(mAdapter);
        mHandler = new Handler();



        mViewHolder.systemTypeTv.setText(systemList.get(whitchSystem));
        mViewHolder.systemTypeLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SelectBtnUtils.showSelectPage(systemList, CreateApprovalProxyActivity.this, new SelectBtnUtils.SelectListener() {
                    @Override
                    public void getSelectResult(int staut, String statutString) {
                        showLoadingDialog();
                        whitchSystem = staut;
                        mPresenter.setWhitchSystem(whitchSystem);
                        mViewHolder.systemTypeTv.setText(systemList.get(staut));

                        //加载数据
                        mPresenter.loadApprovalProxyList();


                    }
                });

            }
        });
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        if (eventBusMsg.getTypeStr().equals("SELECT_PROXY_PASS_DATA")) {
            FollowDataResponse.FollowDataItem followDataItem = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            if (followDataItem == null) return;
            if (followDataItem.userId.longValue() == BeanManager.getInstance().getUserInfo().userId) {
                ToastAlert.showShort("代理人不能是自己");
                return;
            }
            mFollowDataItem = followDataItem;
            if (mViewHolder != null && mViewHolder.mProxy != null) {
                mViewHolder.mProxy.setText(followDataItem.name);
                mViewHolder.mProxy.setTextColor(0xff5C5E63);
            }

        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The picker runs in single-choice mode, so only the first entry of the returned list is
        // used. A failed cast, a missing list or an empty list leaves the current choice
        // unchanged.
        if (requestCode == PROXY_STAFF && data != null) {
            //代理人
            List<FollowDataResponse.FollowDataItem> staffInfoList = null;

            try {
                staffInfoList = (List) data.getSerializableExtra("result");
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (staffInfoList == null || staffInfoList.size() == 0) {
                return;
            }
            FollowDataResponse.FollowDataItem followDataItem = staffInfoList.get(0);
            if (followDataItem == null) return;
            // The user id is unboxed with longValue for the compare, so a null userId in the
            // picked item would throw here.
            if (followDataItem.userId.longValue() == BeanManager.getInstance().getUserInfo().userId) {
                ToastAlert.showShort("代理人不能是自己");
                return;
            }
            mFollowDataItem = followDataItem;
            if (mViewHolder != null && mViewHolder.mProxy != null) {
                mViewHolder.mProxy.setText(followDataItem.name);
                mViewHolder.mProxy.setTextColor(0xff5C5E63);
            }

        }
    }


    @Override
    protected CreateApprovalProxyPresenter initPresenter() {
        mPresenter = new CreateApprovalProxyPresenter(this);
        return mPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        mViewHolder = new CreateApprovalProxyViewHolder(rootView);
        return mViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headBuilder) {
        headBuilder.setRightText("提交").setRightTextViewViewListener(v -> {

            // Validation names whichever of proxy person or type list is missing, or both. Only
            // when both are set is a request sent.
            List<Long> list = mAdapter.getSelectedTypes();
            if (mFollowDataItem == null && list.size() == 0) {
                ToastAlert.showShort("请选择代理人和代理审批类型");
            } else if (mFollowDataItem == null) {
                ToastAlert.showShort("请选择代理人");
            } else if (list.size() == 0) {
                ToastAlert.showShort("请选择代理审批类型");
            } else {
                // The dialog is shown even when mIsConnecting blocks the send. For example, a
                // second tap 1 s after the first shows it again while the first request is still
                // pending.
                showLoadingDialog();
                if (!mIsConnecting) {
                    User user = new User();
                    user.userName = mFollowDataItem.name;
                    user.userId = mFollowDataItem.userId;
                    user.staffNo = mFollowDataItem.staffNo;
                    mPresenter.addApprovalProxy(user, mAdapter.getSelectedTypes());
                    // The flag is set after the call, so it also covers a result that comes back
                    // later. The delayed reset makes sure the button works again after 2 s even if
                    // no callback clears it.
                    mIsConnecting = true;
                    if (mHandler != null) {
                        mHandler.postDelayed(() -> {
                            mIsConnecting = false;
                        }, 2000);
                    }

                }


            }

        });
        headBuilder.setMidtText("新建审批代理");
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_createapprovalproxy;
    }

    @Override
    public void loadDataSuccess(List<ApprovalProxyTypeCellEntity> listCellEntities) {
        dismissLoadingDialog();
        mAdapter.setData(listCellEntities);
    }

    @Override
    public void loadDataFailure(String msg) {
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }

    @Override
    public void sendDataSuccess() {
        // The pending 2 s reset is removed because the screen is finishing. The refresh event
        // carries the system index that the proxy was created under.
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        dismissLoadingDialog();
        EventBus.getDefault().post(new EventBusEntity("APPROVAL_PROXY_LIST_REFRESH", whitchSystem));
        finish();
    }

    @Override
    public void sendDataFailure(String msg) {
        // The flag is cleared at once so the user can retry without waiting for the delayed reset,
        // and that reset is then cancelled.
        mIsConnecting = false;
        if (mHandler != null)
            mHandler.removeCallbacksAndMessages(null);
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }


    /**
     * 系统集合
     */


    private List<String> systemList = new ArrayList<>();
}
