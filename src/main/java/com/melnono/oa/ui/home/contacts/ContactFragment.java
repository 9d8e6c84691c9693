/*
 * Contacts screen that shows a placeholder list first, then loads organization data and the follow
 * list one after the other through ContactPresenter. The organization callback stores its list and
 * starts the follow request. The follow callback merges both lists with formatNetDataNew and hands
 * the rows to the adapter. A specific network-error message swaps the list for a retry panel, and
 * event-bus messages trigger a full or follow-only reload.
 */
package com.melnono.oa.ui.home.contacts;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.entity.response.OrganizationListResponse;
import com.melnono.oa.ui.base.BaseFragment;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchcollection.ContactResearchActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.util.List;

public class ContactFragment extends BaseFragment<IContactContract.IContactView, ContactPresenter> implements IContactContract.IContactView {

    /**
     * initControl runs right after super.onCreateView and reads this field and contactPresenter,
     * so initViewBean and initPresenter must have set both by then.
     */
    private ContactViewHolder contactViewBean;

    private ContactRecycleViewAdapter contactRecycleViewAdapter;

    private LinearLayoutManager linearLayoutManager;
    private ContactPresenter contactPresenter;
    /**
     * Kept between the two requests so the follow-list callback can merge it; a follow-only
     * refresh reuses the last stored value.
     */
    private List<OrganizationListResponse.OrganizationListItem> organizationListItemList;
    private List<FollowDataResponse.FollowDataItem> followDataItemList;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView( inflater, container, savedInstanceState );
        initControl();
        return view;
    }

    private void initControl() {
        linearLayoutManager = new LinearLayoutManager( mContext );
        // Starts with the one-row placeholder until the network chain finishes.
        contactRecycleViewAdapter = new ContactRecycleViewAdapter( mContext, ContactDataFromatMall.getData() );
        contactViewBean.recyclerView.setLayoutManager( linearLayoutManager );
        contactViewBean.recyclerView.setAdapter( contactRecycleViewAdapter );

        // The loading dialog is closed only in the follow-list callbacks, so it stays up until the
        // second request of the chain returns.
        showLoadingDialog();
        contactPresenter.obtainOrganizationData();

        contactViewBean.researchLl.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent( mContext, ContactResearchActivity.class );
                //标识从组织架构页面跳转的
                intent.putExtra( "parentpage","OrganizationStructure");
                intent.putExtra( "title","通讯录" );
                mContext.startActivity( intent );
            }
        } );

        // Retry restarts the whole chain, organization data first and then the follow list.
        contactViewBean.reUploadDataTv.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingDialog();
                contactPresenter.obtainOrganizationData();

            }
        } );


    }


    @Override
    protected void handleEventBus(EventBusEntity busBean) {
        // FOLLOW_SUCCESS_EVENT reloads only the follow list and keeps the cached organizations,
        // while REFRESH_CONTRACT_DATA reloads both in sequence.
        if (busBean.getTypeStr().equals( "FOLLOW_SUCCESS_EVENT" )) {
            contactPresenter.obtainFollowListData();
        } else if (busBean.getTypeStr().equals( "REFRESH_CONTRACT_DATA" )) {
            contactPresenter.obtainOrganizationData();
        }
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText( getResources().getString( R.string.back_word ) ).setRightImageViewInVisibility().setMidtText( getString( R.string.home_contacts ) );
    }

    @Override
    protected int initLayout() {
        return R.layout.fragment_contract;
    }

    @Override
    protected ContactPresenter initPresenter() {
        contactPresenter = new ContactPresenter( getActivity() );
        return contactPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        contactViewBean = new ContactViewHolder( view );
        return contactViewBean;
    }

    @Override
    public void obtainOrganizationDataSuccess(List<OrganizationListResponse.OrganizationListItem> organizationDataItemList) {
        // Stores the result and goes on to the follow request; nothing is drawn until that request
        // answers.
        this.organizationListItemList = organizationDataItemList;
        contactPresenter.obtainFollowListData();
    }

    @Override
    public void obtainOrganizationDataFailure(List<OrganizationListResponse.OrganizationListItem> organizationListItemList) {
        // Takes the same path as success, storing whatever list it gets and continuing the chain.
        this.organizationListItemList = organizationListItemList;
        contactPresenter.obtainFollowListData();
    }

    @Override
    public void obtainFollowListDataSuccess(List<FollowDataResponse.FollowDataItem> followDataItemList) {
        // A successful follow load always hides the network panel and shows the list.
        dismissLoadingDialog();
        contactViewBean.netWorkRl.setVisibility( View.GONE );
        contactViewBean.recyclerView.setVisibility( View.VISIBLE );
        this.followDataItemList = followDataItemList;

        List<ContactDataFromatMall.ContactDataBean> list = ContactDataFromatMall.formatNetDataNew(organizationListItemList, followDataItemList);
        contactRecycleViewAdapter.setData( list );

    }

    @Override
    public void obtainFollowListDataFailure(List<FollowDataResponse.FollowDataItem> followDataItemList, String msg) {
        dismissLoadingDialog();
        // The list is still rebuilt from the cached organizations and the given follow list, which
        // the presenter passes as empty.
        this.followDataItemList = followDataItemList;

        List<ContactDataFromatMall.ContactDataBean> list = ContactDataFromatMall.formatNetDataNew(organizationListItemList, followDataItemList);
        contactRecycleViewAdapter.setData( list );
        // Only this exact message shows the network panel; a null or any other message keeps the
        // list visible.
        if (msg != null && msg.equals("网络未连接，请连接后重试")) {
            contactViewBean.netWorkRl.setVisibility( View.VISIBLE );
            contactViewBean.recyclerView.setVisibility( View.GONE );
        } else {
            contactViewBean.netWorkRl.setVisibility( View.GONE );
            contactViewBean.recyclerView.setVisibility( View.VISIBLE );
        }
    }
}
