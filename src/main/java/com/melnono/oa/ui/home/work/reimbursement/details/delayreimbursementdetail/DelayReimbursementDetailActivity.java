/*
 * Hosts the delay reimbursement detail screen. On first creation it reads the receipt id, type,
 * process instance id and an isFromByMe flag from the launching intent. It then adds a
 * DelayReimbursementDetailFragment, carrying those values as arguments, to the
 * activity_shell_content container. A later intent delivered to the running activity only posts a
 * refresh event over EventBus. No presenter is created and the contract callbacks are empty, so
 * the screen's work happens in the fragment.
 */
package com.melnono.oa.ui.home.work.reimbursement.details.delayreimbursementdetail;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.DelayReimbursementDetailEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import org.greenrobot.eventbus.EventBus;

public class DelayReimbursementDetailActivity extends BaseActivity<IDelayReimbursementDetailContract.View, DelayReimbursementDetailPresenter> implements IDelayReimbursementDetailContract.View {
    private Long receiptId;
    private String mProcessInstanceId;
    private int receiptType;
    private FragmentTransaction mFragmentTransaction;
    private DelayReimbursementDetailFragment delayReimbursementDetailFragment;
    private boolean isFromByMe = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getIdFromIntent();
        // The fragment is added only on first creation; after a restore the fragment manager
        // brings back the fragment already added, and adding it here again would stack a second
        // copy.
        if (savedInstanceState == null) {
            initControl();
        }
    }

    private void getIdFromIntent() {
        Intent intent = getIntent();
        receiptId = intent.getLongExtra("receiptId", 0);
        // The id may arrive as a long or an int extra. Reading an int extra with getLongExtra
        // yields the default 0, so a sender's int 42 is picked up by this second read instead.
        if (receiptId == 0) {
            receiptId = (long) intent.getIntExtra("receiptId", 0);
        }
        receiptType = intent.getIntExtra("receiptType", 0);
        mProcessInstanceId = intent.getStringExtra("processInstanceId");
        isFromByMe = getIntent().getBooleanExtra("isFromByMe", true);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent is not stored and its extras are not read, so receiptId and the other
        // fields keep the values from the first launch.
        EventBus.getDefault().post(new EventBusEntity("REFRESH_DETAIL_FOR_DELAY_REIMBURSEMENT_REVOKE", null));
    }

    private void initControl() {
        delayReimbursementDetailFragment = new DelayReimbursementDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("receiptId", receiptId.intValue());
        bundle.putInt("receiptType", receiptType);
        bundle.putString("processInstanceId", mProcessInstanceId);
        bundle.putBoolean("isFromByMe", isFromByMe);
        bundle.putBoolean("isClickItem", true);
        bundle.putString("orginpage", "DelayReimbursementDetailActivity");
        delayReimbursementDetailFragment.setArguments(bundle);
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss lets the add go through even after the activity's state has been
        // saved, though such a transaction may not survive a restore.
        mFragmentTransaction.add(R.id.activity_shell_content, delayReimbursementDetailFragment).commitAllowingStateLoss();

    }

    @Override
    protected DelayReimbursementDetailPresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_shell;
    }

    @Override
    protected BaseViewHolder initViewBean(View activity) {
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTilteBuilder) {

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    public void onRevokeSuccess() {

    }

    @Override
    public void onRevokeFailed(String msg) {

    }

    @Override
    public void onApproveSuccess() {

    }

    @Override
    public void onApproveFailed(String msg) {

    }

    @Override
    public void loadDataSuccess(DelayReimbursementDetailEntity responseData, Boolean loadType) {

    }

    @Override
    public void loadDataFailure(String msg, Boolean isRefresh) {

    }
}
