/*
 * Lets the user look up a device by code and send the chosen device's details back to the screen
 * that opened it. The title and calling page come from the intent, and search is only enabled when
 * the caller is "ShuangShiSheBeiV2Activity". Each text change, and each Enter key, schedules a
 * list request 400 ms later. The response rebuilds the displayed rows and currentShuangShiEntities
 * in the same order. Tapping a row uses its position to fetch that device's details, which are
 * posted on the default EventBus under "EQUIPMENT_CODE" before the screen closes.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.base.BaseResponse;
import com.melnono.oa.manage.entity.entity.BranchBankEntity;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.entity.QueryBankEntity;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;
import com.melnono.oa.manage.entity.entity.QuerySupplierEntity;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.ApproveShuangShiSheBeiDetailsResponse;
import com.melnono.oa.manage.entity.response.ApproveShuangShiSheBeiResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.manage.service.IOAServiceListener;
import com.melnono.oa.manage.service.ServiceFactory;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;

/**
 * All device requests go straight through ServiceFactory rather than the presenter, so the
 * contract callbacks at the end of the class stay empty.
 */
public class ContactResearchForShuangShiActivity extends BaseActivity<IContactResearchContract.IResearchView, ContactResearchPresenter> implements IContactResearchContract.IResearchView, View.OnClickListener, TextWatcher {
    private ContactResearchViewHolder contactResearchViewBean;
    private ContactResearchPresenter contactResearchPresenter;
    private LinearLayoutManager linearLayoutManager;
    private RefreshLayout refreshLayout;
    private String mTitle;
    private String originStr = "";
    /**
     * Stays null unless the calling page is the device screen; search() returns at once while it
     * is null, so for any other caller typing shows nothing.
     */
    private SearchEnum searchEnum; //搜索类型
    private ContactResearchForShuangShiAdapter contactResearchForShuangShiAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // setHeadTitle reads mTitle, so the extra is read before super.onCreate runs.
        mTitle = getIntent().getStringExtra("title");
        super.onCreate(savedInstanceState);
        originStr = getIntent().getStringExtra("parentpage");
        // initControl dereferences contactResearchViewBean, which only initViewBean assigns, so it
        // is called after super.onCreate.
        initControl();
    }

    /**
     * 初始化控件
     */
    private void initControl() {
        //搜索空状态view设置显示
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
        //获取搜索源
        //新申请设备页面
        if (TextUtils.equals("ShuangShiSheBeiV2Activity", originStr)) {
            searchEnum = SearchEnum.EQUIPMENT_SEARCH;
            //设置搜索提示语
            contactResearchViewBean.editText.setHint("请输入设备编码");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        }
        // opts, realOraginPage and value are never assigned in this class, so the adapter is built
        // with null for each of them.
        contactResearchForShuangShiAdapter = new ContactResearchForShuangShiAdapter(this, opts, originStr, realOraginPage, value);
        contactResearchForShuangShiAdapter.setGetPositionListener(new ContactResearchForShuangShiAdapter.GetPositionListener() {
            @Override
            public void getPositionValue(int position) {
                // Positions map one to one onto currentShuangShiEntities because the list response
                // fills it in the same order as the rows. When nothing matched, the list is empty
                // and only the hint row is shown, so the size check keeps a tap on that row from
                // fetching anything.
                if (currentShuangShiEntities.size()>0){
                    ApproveShuangShiSheBeiResponse.ShuangShiEntity shuangShiEntity = currentShuangShiEntities.get(position);
                    getDoubleteacherdeviceDetail(shuangShiEntity.id+"");
                }
            }
        });
        contactResearchViewBean.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change, including the start of a drag, closes the soft keyboard
                // so it does not cover the results.
                hideSoftKeyword();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        contactResearchViewBean.recyclerView.setLayoutManager(linearLayoutManager);
        contactResearchViewBean.recyclerView.setAdapter(contactResearchForShuangShiAdapter);
        //设置监听
        contactResearchViewBean.deteleIv.setOnClickListener(this);
        contactResearchViewBean.editText.addTextChangedListener(this);
        contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        contactResearchViewBean.editText.setOnKeyListener(new View.OnKeyListener() {//输入完后按键盘上的搜索键【回车键改为搜索】
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {//修改回车键功能
                    // 先隐藏键盘
                    ((InputMethodManager) getSystemService(INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    // The query is the trimmed field text; search() schedules the request rather
                    // than sending it at once.
                    String content = contactResearchViewBean.editText.getText().toString().trim();
                    //进行搜索操作
                    search(
                            content, true
                    );
                }
                // Returning false leaves the key event unconsumed, so the EditText still handles
                // it too.
                return false;
            }
        });
    }

    /**
     * Holds the query of the latest delayed search and is set when its 400 ms timer fires. The
     * hint row in getDoubleteacherdeviceList reads it when a response arrives.
     */
    private String staffMsg = null;
    private String opts = null, realOraginPage = null, value = null;

    /**
     * Only EQUIPMENT_SEARCH is handled, and the isFromKey flag is not read.
     */
    private void search(String content, boolean isFromKey) {
        if (searchEnum == null) {
            return;
        }
        if (searchEnum == SearchEnum.EQUIPMENT_SEARCH) {
            // Empty or all-space content clears both the entity list and the shown rows, so stale
            // positions cannot be tapped.
            if (TextUtils.isEmpty(content.replaceAll(" ", ""))) {
                currentShuangShiEntities.clear();
                contactResearchForShuangShiAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            final String tempStrSign;
            // The query that is sent comes from the EditText itself, trimmed, not from content.
            if (!TextUtils.isEmpty(contactResearchViewBean.editText.getText().toString())) {
                tempStrSign = contactResearchViewBean.editText.getText().toString().trim();
            } else {
                currentShuangShiEntities.clear();
                contactResearchForShuangShiAdapter.updateData(new ArrayList<ContactResearchEntityForView>());
                return;
            }
            // Each call schedules its own callback and none is cancelled. Typing "A" then "AB"
            // therefore sends two requests, for "A" and for "AB", each 400 ms after its keystroke,
            // and whichever response arrives last decides the rows shown.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    staffMsg = tempStrSign;
                    if (!"".equals(staffMsg.trim())) {

                        getDoubleteacherdeviceList(staffMsg);
                    }
                }
            }, 400);
            return;
        }
    }
    /**
     * Fetches one device's details by id. On success the detail response is posted as an
     * "EQUIPMENT_CODE" event and this screen finishes. On failure the server message is shown as a
     * toast and the screen stays open.
     */
    public void getDoubleteacherdeviceDetail(String id) {
        // Without the service no request is made, so a row tap does nothing.
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        final NewOaCompanyReApply newOaCompanyReApply = new NewOaCompanyReApply();
        newOaCompanyReApply.id = id;
        final Call getDoubleteacherdeviceDetail = ServiceFactory.getInstance().getiNewOaService().getDoubleteacherdeviceDetail(newOaCompanyReApply);
        ServiceFactory.getInstance().httpINewOARequest(getDoubleteacherdeviceDetail, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                ApproveShuangShiSheBeiDetailsResponse approveNewOaApplyListResponse = (ApproveShuangShiSheBeiDetailsResponse) baseResponse;
                EventBus.getDefault().post(new EventBusEntity("EQUIPMENT_CODE",approveNewOaApplyListResponse));
                finish();
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                ToastAlert.showShort(error.getmServerMessage());
            }
        });
    }

    /**
     * Sends searchKey as the device code filter and rebuilds the rows from the response.
     */
    public void getDoubleteacherdeviceList(String searchKey) {
        if (ServiceFactory.getInstance().getiNewOaService() == null) {
            return;
        }
        final NewOaCompanyReApply newOaCompanyReApply = new NewOaCompanyReApply();
        newOaCompanyReApply.code = searchKey;

        final Call getDoubleteacherdeviceList = ServiceFactory.getInstance().getiNewOaService().getDoubleteacherdeviceList(newOaCompanyReApply);
        ServiceFactory.getInstance().httpINewOARequest(getDoubleteacherdeviceList, new IOAServiceListener() {
            @Override
            public <T extends BaseResponse> void onSuccess(T baseResponse, Call apiCall) {
                // The list is cleared first so it never mixes the results of two queries.
                currentShuangShiEntities.clear();
                ApproveShuangShiSheBeiResponse approveNewOaApplyListResponse = (ApproveShuangShiSheBeiResponse) baseResponse;
                List<ContactResearchEntityForView> contactResearchEntityForViewList = new ArrayList<>();
                //先构造需要的实体列表
                if (approveNewOaApplyListResponse == null || approveNewOaApplyListResponse.data == null || approveNewOaApplyListResponse.data.size() <= 0) {
                    ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                    // staffMsg is read when the response arrives, so if a newer search's timer has
                    // fired in the meantime, the hint names that newer query.
                    contactResearchEntityForView.content = "系统中没有名称包含“<font color=\"#fe2b2b\">" + staffMsg + "</font>”的设备，如需添加，请联系实施人员";
                    contactResearchEntityForView.id = 111;
                    contactResearchEntityForViewList.add(contactResearchEntityForView);
                } else {
                    List<ApproveShuangShiSheBeiResponse.ShuangShiEntity> shuangShiEntityList = approveNewOaApplyListResponse.data;
                    for (ApproveShuangShiSheBeiResponse.ShuangShiEntity shuangShiEntity :
                            shuangShiEntityList) {
                        ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                        // A device named "Projector" with device_unique "A01" is shown as
                        // "Projector-A01"; every row gets id 111.
                        contactResearchEntityForView.content = shuangShiEntity.name + "-" + shuangShiEntity.device_unique;
                        contactResearchEntityForView.id = 111;
                        contactResearchEntityForViewList.add(contactResearchEntityForView);
                    }
                    // Added in the same order as the rows were built, so row i and entity i
                    // describe the same device.
                    currentShuangShiEntities.addAll(shuangShiEntityList);

                }
                contactResearchForShuangShiAdapter.updateData(contactResearchEntityForViewList);
            }

            @Override
            public void onFailure(NetError error, Call apiCall) {
                ToastAlert.showShort(error.getmServerMessage());
            }
        });
    }
    /**
     * Shared between the list response, which replaces its contents, and the row tap listener,
     * which indexes it by adapter position.
     */
    private List<ApproveShuangShiSheBeiResponse.ShuangShiEntity> currentShuangShiEntities = new ArrayList<>();


    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // The selected item is re-posted under "MODIFICATION_PROXY_PASS_DATA". finish() only
        // schedules the close, so the post after it still runs; event types other than the two
        // checked here are ignored.
        if (eventBusMsg.getTypeStr().equals("MODIFICATION_PROXY_FINISH_SELECT")) {
            FollowDataResponse.FollowDataItem itemInfo = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
            finish();
            EventBus.getDefault().post(new EventBusEntity("MODIFICATION_PROXY_PASS_DATA", itemInfo));
        } else if (eventBusMsg.getTypeStr().equals("IM_SELECT_PAGE_CLOSE_ACTION")) {
            finish();
        }
    }

    @Override
    protected ContactResearchPresenter initPresenter() {
        // Kept in a field as well as returned to the base class.
        contactResearchPresenter = new ContactResearchPresenter(this);
        return contactResearchPresenter;
    }


    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // initControl and every listener read their views from this holder.
        contactResearchViewBean = new ContactResearchViewHolder(rootView);
        return contactResearchViewBean;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder titleBuilder) {
        // The header shows only a left "取消" text and, when one is given, the intent title.
        titleBuilder.getBackImageView().setVisibility(View.GONE);
        titleBuilder.getRightTextView().setVisibility(View.GONE);
        titleBuilder.getSeperateView().setVisibility(View.GONE);
        // Cancel hides the keyboard before finishing so it does not stay open over the previous
        // screen.
        titleBuilder.setLeftText("取消").setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyword();
                finish();
            }
        });
        titleBuilder.getLeftTextView().setTextColor(Color.parseColor("#FF373D46"));
        // A null or empty title leaves the middle text as the builder set it.
        if (!TextUtils.isEmpty(mTitle)) {
            titleBuilder.getMidTextView().setText(mTitle);
        }

    }

    @Override
    public void onClick(View v) {
        // Clearing the text fires afterTextChanged, which runs search with empty content and so
        // empties the list.
        if (v.getId() == R.id.contact_delete_icon_iv) {
            //删除字符
            contactResearchViewBean.editText.setText("");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(final Editable s) {
        // Every edit goes through search with isFromKey false, including the clear from the delete
        // icon.
        search(
                s.toString(), false
        );
        // s is the live Editable, so this check reads the text as it stands one second later. If
        // the field is empty then, the rows are emptied again, dropping rows that responses to
        // earlier keystrokes wrote after the field was cleared.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                String content = s.toString();
                if ("".equals(content)) {
                    List<ContactResearchEntityForView> contactResearchEntityForViewList = new ArrayList<>();
                    contactResearchForShuangShiAdapter.updateData(contactResearchEntityForViewList);
                }
            }
        }, 1000);
    }

    ////////////////////////////////////////////////////以下是接口回调///////////////////////////////////////////////////////////////////////

    @Override
    public void searchSpliteDataSuccess(ShareDataCollectionEntity shareDataCollectionEntity, Boolean isEnableLoadMore, boolean isFromKey) {
    }

    /**
     * These contract callbacks are empty because nothing in this class starts a presenter search.
     */
    @Override
    public void searchSpliteDataFailure(String errorMsg, boolean isFromKey) {

    }

    @Override
    public void searchSupplierSuccess(List<QuerySupplierEntity> supplierEntityList, Boolean isEnableLoadMore, boolean isFromKey) {
    }

    @Override
    public void getUserRefundInfoSuccess(List<QueryLoanUserEntity> queryLoanUserEntityList, boolean isFromKey) {
    }

    @Override
    public void getBranchBankSuccess(ArrayList<BranchBankEntity> branchBankEntityList, boolean isFromKey) {
    }

    @Override
    public void searchBankSuccess(List<QueryBankEntity.BankInfo> supplierEntityList, Boolean isEnableLoadMore, boolean isFromKey) {
    }

    @Override
    public void searchMeetingSuccess(List<MeetingEntity> supplierEntityList, boolean isEnableLoadMore, boolean isFromKey) {
    }

    @Override
    public void getCompanyListDataSuccess(List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> newOaCompanyInfo) {

    }

    @Override
    public void getCompanyListDataFailure(String errorMsg) {

    }

    @Override
    public void searchSupplierFailure(String errorMsg, boolean isFromKey) {

    }

    @Override
    public void searchMeetingFailure(String errorMsg, boolean isFromKey) {

    }

    @Override
    public void getUserRefundInfoFailure(String errorMsg) {

    }

    @Override
    public void getBranchBankFailure(String errorMsg, boolean isFromKey) {

    }

    @Override
    public void searchBankFailure(String errorMsg, boolean isFromKey) {

    }

    @Override
    public void searchStaffSuccess(List<FollowDataResponse.FollowDataItem> followDataItemList, Boolean isEnableLoadMore, boolean isFromKey) {

    }

    @Override
    public void searchStaffFailure(String errorMsg, boolean isFromKey) {

    }

    @Override
    protected int setLayoutResouceID() {
        // For onClick to clear the text, the delete icon wired in initControl must carry
        // R.id.contact_delete_icon_iv in this layout.
        return R.layout.activity_contact_research;
    }
}
