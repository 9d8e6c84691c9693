/*
 * Hosts an approval list fragment for search results. Creation reads the person, the search value
 * and the forward flag from the launching intent. It passes them on to the fragment with this
 * screen's TAG under key_page. The forward flag also chooses the header title between the forward
 * list and the approval list.
 */
package com.melnono.oa.ui.home.work.approvemsg.item.approvalsearchresult;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.FragmentTransaction;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.item.ApproveMsgFragment;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class ApprovalSearchResultActivity extends BaseActivity<IApprovalSearchResultContract.IApprovalSearchResultView,ApprovalSearchResultPresenter> implements IApprovalSearchResultContract.IApprovalSearchResultView{

    private ApproveMsgFragment approveMsgFragment;
    private FragmentTransaction mFragmentTransaction;
    public static final String TAG = "approval_search_result";
    private FollowDataResponse.FollowDataItem followDataItem;
    private String value=null;
    private boolean isFromForward=false;
    @Override
    protected ApprovalSearchResultPresenter initPresenter() {
        return null;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extras are read before super.onCreate, so these fields already hold them while the
        // base class's creation step runs.
        Intent intent = getIntent();
        followDataItem = (FollowDataResponse.FollowDataItem)intent.getSerializableExtra("personInfo");
        value = intent.getStringExtra("value");
        // A missing flag defaults to false, which gives the approval list title.
        isFromForward =intent.getBooleanExtra("isFromForward",false);
        super.onCreate(savedInstanceState);
        initControl();
    }

    private void initControl() {
        approveMsgFragment = new ApproveMsgFragment();
        Bundle bundle = new Bundle();
        // The fragment gets this screen's TAG plus the three intent values forwarded unchanged.
        bundle.putString("key_page", TAG);
        bundle.putSerializable("personInfo",followDataItem);
        bundle.putString("value",value);
        bundle.putBoolean("isFromForward",isFromForward);
        approveMsgFragment.setArguments(bundle);
        mFragmentTransaction = getSupportFragmentManager().beginTransaction();
        // commitAllowingStateLoss does not throw if the activity's state was already saved. In
        // that case the add can be lost on restore.
        mFragmentTransaction.add(R.id.activity_approvalsearchresult_content, approveMsgFragment).commitAllowingStateLoss();

    }


    @Override
    protected BaseViewHolder initViewBean(View view) {
        return null;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_approvalsearchresult;
    }


    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // The title depends only on the intent's forward flag.
        String midText = isFromForward?"转发列表":"审批列表";
        headTitleBuilder.setLeftText(mContext.getResources().getString(R.string.back_word)).setMidtText(midText);
    }
}
