/*
 * Search screen whose mode comes from the launching intent's "parentpage" extra. It turns typed
 * text into either a local filter or a presenter query, and shows every result in one RecyclerView
 * adapter as ContactResearchEntityForView rows. onCreate reads the extras and initControl picks a
 * SearchEnum, hint and paging flags; after that each edit flows through afterTextChanged into
 * search, which in most modes waits 400 ms before calling the presenter. The presenter answers
 * through the IResearchView callbacks, which wrap entities into rows (mostly as Gson JSON) and
 * switch between the result panel and the empty panel. staffMsg holds the last query for
 * load-more, and choices leave the screen through EventBus posts followed by finish.
 */
package com.melnono.oa.ui.commonui.researchcollection;

import android.content.Context;
import android.content.Intent;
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

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.BranchBankEntity;
import com.melnono.oa.manage.entity.entity.CityEntity;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.manage.entity.entity.QueryBankEntity;
import com.melnono.oa.manage.entity.entity.QueryBussinessUnitEntity;
import com.melnono.oa.manage.entity.entity.QueryDepartmentEntity;
import com.melnono.oa.manage.entity.entity.QueryLoanUserEntity;
import com.melnono.oa.manage.entity.entity.QuerySupplierEntity;
import com.melnono.oa.manage.entity.entity.QuryCompanyEntity;
import com.melnono.oa.manage.entity.entity.RefundApplyEntity;
import com.melnono.oa.manage.entity.entity.newoa.NewOaCompanyReApply;
import com.melnono.oa.manage.entity.request.QueryBranchBankRequest;
import com.melnono.oa.manage.entity.request.RefundApplyRequest;
import com.melnono.oa.manage.entity.response.ApproveNewOaCompanyListResponse;
import com.melnono.oa.manage.entity.response.FollowDataResponse.FollowDataItem;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.commonui.researchfailure.SearchFailureActivity;
import com.melnono.oa.ui.commonui.selectcity.CityCollectionEntity;
import com.melnono.oa.ui.commonui.selectcity.CityManager;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class ContactResearchForLogActivity extends BaseActivity<IContactResearchContract.IResearchView, ContactResearchPresenter> implements IContactResearchContract.IResearchView, View.OnClickListener, TextWatcher {
    /**
     * Created in initControl and attached to the list; nothing else reads it.
     */
    private LinearLayoutManager linearLayoutManager ;
    /**
     * Title from the "title" extra. setHeadTitle shows it in the header, and initControl compares
     * it with two fixed titles to pick a special hint.
     */
    private String mTitle;
    /**
     * Holds the "parentpage" extra once onCreate runs. getStringExtra can return null, which is
     * why the mode checks in initControl compare against it null-safely.
     */
    private String originStr = "";
    private ContactResearchForLogAdapter contactResearchAdapter;
    private ContactResearchLogViewHolder contactResearchViewBean;
    /**
     * Assigned in initPresenter. onCreate uses it only after super.onCreate has returned, so the
     * presenter has to exist by that point.
     */
    private ContactResearchPresenter contactResearchPresenter;
    /**
     * Stays null until the first load-more gesture hands in the layout. Each callback checks it
     * for null before calling finishLoadMore.
     */
    private RefreshLayout refreshLayout ;
    /**
     * Last query string actually sent. It is set inside the delayed runnables, reused by
     * onLoadMore to fetch further pages, and compared in meeting search to skip repeat queries.
     */
    private  String staffMsg = null;
    /**
     * opts, realOraginPage and value are handed to the adapter unchanged. realOraginPage also
     * picks the staff-search hint.
     */
    private  String opts = null;
    private String realOraginPage = null;
    private  String value = null;
    /**
     * The "isFromForward" extra. It picks the forward-specific hint and is passed to the adapter.
     */
    private boolean isFromForward = false;
    /**
     * Chosen once in initControl from originStr. If no branch matches it stays null, and then both
     * search and onLoadMore return at once, so typing has no effect.
     */
    private SearchEnum searchEnum  ;// 区分不同页面的搜索类型
    /**
     * Local city list for CITY_SEARCH. It is replaced by the "cityvalue" extra's list only when
     * that list is non-empty.
     */
    public List<CityEntity> cityEntityList =  new ArrayList<>();//选择城市回传集合
    /**
     * The "splitType" extra, -1 when absent. It goes to the adapter and presenter, and
     * searchSpliteDataSuccess branches on values 1 to 5.
     */
    private int splitType =  -1 ;
    private List<FollowDataItem> followDataItems ;
    /**
     * Names that school mode filters locally by substring when isSchool is true.
     */
    private List<String> branchShools ;
    /**
     * Request from the "queryBranchBankRequest" extra. BRANCH_BANK_SEARCH overwrites its
     * subBranchName with each query and sends the same object again.
     */
    private  QueryBranchBankRequest queryBranchBankRequest ;
    private boolean isSchool = true;
    /**
     * Set of userIds taken from the "totalStr" extra. The value "1" is only a presence marker;
     * when haveSubordinate is true, searchStaffSuccess keeps only staff whose userId is a key
     * here.
     */
    private HashMap<Long,String> hashMap =new HashMap<>();
    /**
     * Holds the rows already entered in the refund form. getUserRefundInfoSuccess drops results
     * whose id matches a loanId in this list.
     */
    private RefundApplyRequest refundApplyRequest ;
    /**
     * When true, staff search calls searchStaffAll instead of searchStaff, and results are limited
     * to the userIds in hashMap.
     */
    private boolean haveSubordinate= false; //标示本人是否有下属
    /**
     * When true, picking a person posts the result at once, without the confirmation dialog.
     */
    private boolean isObject =false;
    /**
     * Read with -1 as the default. It is copied into the presenter only when the caller supplied a
     * value.
     */
    private long firstLevelBudgetUnitId;
    /**
     * When true, the hint becomes "姓名/工号", the empty panel is shown at start, and showEmptyLayout
     * sets its text to "暂无选择成员".
     */
    private boolean nopingyin=false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Unlike the other extras, these three are read before super.onCreate. setHeadTitle reads
        // mTitle.
        mTitle = getIntent().getStringExtra("title");
        isObject=getIntent().getBooleanExtra("isObject",false);
        nopingyin = getIntent().getBooleanExtra("nopingyin",false);
        super.onCreate(savedInstanceState);
        originStr = getIntent().getStringExtra("parentpage");
        splitType =getIntent().getIntExtra("splitType", -1);
        haveSubordinate=getIntent().getBooleanExtra("haveSubordinate",false);
        firstLevelBudgetUnitId=getIntent().getLongExtra("firstLevelBudgetUnitId", -1);
        // -1 means the extra was missing, so the presenter keeps its own value in that case.
        if (firstLevelBudgetUnitId!=-1){
            contactResearchPresenter.firstLevelBudgetUnitId=firstLevelBudgetUnitId;
        }
        opts = getIntent().getStringExtra("opts");
        realOraginPage = getIntent().getStringExtra("realOraginPage");
        value = getIntent().getStringExtra("value");

        // The cast assumes the "totalStr" extra is an ArrayList of FollowDataItem. It gives null
        // when the extra is absent, and the size check below covers that.
        List<FollowDataItem> listFollow = (ArrayList<FollowDataItem>) getIntent().getSerializableExtra("totalStr");
        followDataItems = listFollow;
        // Fills hashMap with each followed user's id, so later membership tests are plain key
        // lookups.
        if(followDataItems!=null&&followDataItems.size()>0) {
            for (FollowDataItem followDataItem : followDataItems) {
                hashMap.put((followDataItem.userId), "1");
            }
        }
        // Either request can be null when the caller did not send it. refundApplyRequest is
        // null-checked where it is used, while queryBranchBankRequest is dereferenced in
        // branch-bank mode.
        queryBranchBankRequest = (QueryBranchBankRequest) getIntent().getSerializableExtra("queryBranchBankRequest");
        refundApplyRequest = (RefundApplyRequest)getIntent().getSerializableExtra("refundApplyRequest");
        isFromForward = getIntent().getBooleanExtra("isFromForward",false);//是否是转发
        // initControl dereferences contactResearchViewBean and contactResearchPresenter, so it has
        // to run after super.onCreate and after every extra it reads is in place.
        initControl();

    }


    /**
     * Sets the start panels and then chooses the mode. It wires the adapter, the scroll, text,
     * click, load-more and key listeners, and the order matters: the hint checks for nopingyin and
     * the special titles run after the mode branches, so they override any hint set there.
     */
    private void initControl() {
        // Start state: the delete icon is hidden and the result panel is shown. afterTextChanged
        // flips these as soon as the text changes.
        contactResearchViewBean.deteleIv.setVisibility(View.GONE);//隐藏删除按钮
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);//显示搜索内容FragView
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);//隐藏搜索为空FragView
        // Staff search is shared by three origins. Comparing the literal with equals stays
        // null-safe when the extra is missing.
        if("OrganizationStructure".equals(originStr)||"CreateApprovalProxyActivity".equals(originStr)||"ModifyProxyActivity".equals(originStr)){//员工搜索
            searchEnum = SearchEnum.CONTRACT_SEARCH ;
            // Inside staff search, the hint depends on the real originating page and, for that
            // page, on whether this is a forward.
            if("ApproveMsgFragment".equals(realOraginPage)){
                String hinitMsg = "";
                if(isFromForward){
                    hinitMsg = "请输入转发人姓名/工号/拼音";
                }else{
                    hinitMsg = "请输入申请人的姓名/工号/拼音";
                }
                contactResearchViewBean.editText.setHint(hinitMsg);
            }
            else{
                contactResearchViewBean.editText.setHint("请输入员工姓名/工号/拼音");
            }
            // Staff results can be paged, so load-more is enabled here while pull-to-refresh stays
            // off.
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        }
        else if(originStr !=null && originStr.equals("VideoMeetingManage")){//会议室搜索
            // Meeting mode sets no hint or paging flags. Its query is started from a header button
            // that search installs.
            searchEnum = SearchEnum.MEETING_SEARCH ;
        } else if(originStr !=null && originStr.equals("SelectCityActivity")){//城市搜索
            searchEnum = SearchEnum.CITY_SEARCH ;
            // This mode needs the "cityvalue" extra, because its list field is read without a null
            // check on the entity itself.
            CityCollectionEntity cityCollectionEntity = (CityCollectionEntity) getIntent().getSerializableExtra("cityvalue");

            // An empty or null list in the extra leaves cityEntityList as the empty list it
            // started with.
            if((cityCollectionEntity.cityEntityList!=null) && (cityCollectionEntity.cityEntityList.size()>0)){
                cityEntityList = cityCollectionEntity.cityEntityList ;
            }
        }
        else if(originStr !=null && originStr.equals("SupplierActivity")){//供应商搜索
            searchEnum = SearchEnum.SUPPLIER ;
            contactResearchViewBean.editText.setHint("请输入关键字搜索");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        }
        else if(originStr !=null && originStr.equals("BankActivity")){//银行
            searchEnum = SearchEnum.BANK_SEARCH ;
            contactResearchViewBean.editText.setHint("请输入关键字搜索");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);//不显示加载更多
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);//不显示刷新
        }
        else if(originStr !=null && originStr.equals("BranchSchoolListActivity")){//（学校分公司）选择
            // isSchool picks where results come from: true filters the passed-in name list, false
            // queries the company list through the presenter.
            searchEnum = SearchEnum.BRANCH_SCHOOL_SEARCH;
            isSchool =  getIntent().getBooleanExtra("isSchool",true);
            if(isSchool) {
                // Only the local mode reads "BranchSchoolList". In network mode branchShools stays
                // null.
                branchShools = getIntent().getStringArrayListExtra("BranchSchoolList");//学校分公司
                contactResearchViewBean.editText.setHint("搜索关键字");
            }else{
                contactResearchViewBean.editText.setHint("请搜索选择");
            }
            // Only this mode shows the delete icon straight away, before any text is entered.
            contactResearchViewBean.deteleIv.setVisibility(View.VISIBLE);//删除按钮出现
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);//不显示加载更多
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);//不显示刷新
        }
        else if(originStr !=null && originStr.equals("BranchBankActivity")){// 搜索分行分理处
            searchEnum = SearchEnum.BRANCH_BANK_SEARCH ;
            contactResearchViewBean.editText.setHint("请输入关键字搜索");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        }
        else if(originStr !=null &&  originStr.equals("ShareExpenseActivity")){//费用转摊相关搜索
            searchEnum = SearchEnum.SHARE_SEARCH ;
            contactResearchViewBean.editText.setHint("请输入关键字搜索");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        }
        else if("RefundApplyActivity".equals(originStr)){//专用于搜索借款人借款信息
            searchEnum = SearchEnum.BORROW_SEARCH ;
            contactResearchViewBean.editText.setHint("请输入单号搜索");
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
            contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        }
        // Overrides any hint set above and shows the empty panel before anything is typed.
        if(nopingyin){
            contactResearchViewBean.editText.setHint("姓名/工号");
            showEmptyLayout(true);
        }

        // Checked after nopingyin, so for these two titles this hint wins over both the mode hint
        // and the nopingyin hint.
        if("指定代理人".equals(mTitle) || "汇报对象".equals(mTitle)){
            contactResearchViewBean.editText.setHint("请输入员工姓名/工号/邮箱前缀");
            showEmptyLayout(true);
        }

        //初始化适配器
        contactResearchAdapter = new ContactResearchForLogAdapter(this,opts,originStr,realOraginPage,value);
        // Both paths post "POXY_MAN" carrying the clicked item and then finish. Without isObject a
        // two-button dialog asks first, and Cancel leaves the screen open with nothing posted.
        contactResearchAdapter.setClickListener(new ContactResearchForLogAdapter.ClickListener() {
            @Override
            public void clickItem(FollowDataItem followDataItem) {
                if(isObject){
                    EventBus.getDefault().post(new EventBusEntity("POXY_MAN", followDataItem));//发布信息
                    finish();
                }else {
                    AlertDialogUtils.showAlertTwoBTDialog(ContactResearchForLogActivity.this, "确定授权该成员\n成为你的代理人吗？", new AlertDialogUtils.AlerDialogListener() {
                        @Override
                        public void pressCommit() {
                            EventBus.getDefault().post(new EventBusEntity("POXY_MAN", followDataItem));//发布信息
                            finish();
                        }
                        @Override
                        public void pressCancel() {
                        }
                    });
                }
            }
        });
        // The adapter gets the forward flag and split type after construction. Both are fixed for
        // the life of the screen.
        contactResearchAdapter.setFromForward(isFromForward);
        contactResearchAdapter.setSplitType(splitType);
        // Any change in scroll state hides the soft keyboard, so dragging the list clears the
        // keyboard off the results.
        contactResearchViewBean.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
               hideSoftKeyword();
            }
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        // School-list rows drop the list's padding. The other modes keep the layout's padding.
        if(originStr !=null && originStr.equals("BranchSchoolListActivity")){// 控制列表的padding
            contactResearchViewBean.recyclerView.setPadding(0,0,0,0);
        }
        linearLayoutManager = new LinearLayoutManager(this);
        contactResearchViewBean.recyclerView.setLayoutManager(linearLayoutManager);
        contactResearchViewBean.recyclerView.setAdapter(contactResearchAdapter);
        contactResearchViewBean.deteleIv.setOnClickListener(this);
        contactResearchViewBean.editText.addTextChangedListener(this);
        contactResearchViewBean.smartRefreshLayout.setEnableRefresh(false);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        contactResearchViewBean.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {//如果加载更多不为空时才有加载更多
                // Keeps the layout so the success and failure callbacks can stop its loading
                // animation later.
                refreshLayout = refreshlayout;
                if (searchEnum == null) {
                    return;
                }
                if (searchEnum == SearchEnum.CONTRACT_SEARCH && (!TextUtils.isEmpty(staffMsg))) {//当前为选择员工界面且有内容
                    showLoadingDialog();
                    contactResearchPresenter.searchStaff(staffMsg, false, false);
                } else if (searchEnum == SearchEnum.MEETING_SEARCH && (!TextUtils.isEmpty(staffMsg))) {//当前为会议查询界面且有内容
                    showLoadingDialog();
                    contactResearchPresenter.searchMeeting(staffMsg, false);
                } else if (searchEnum == SearchEnum.SUPPLIER && (!TextUtils.isEmpty(staffMsg))) {//当前为供应商查询界面且有内容
                    showLoadingDialog();
                    contactResearchPresenter.searchSupplier(staffMsg, false, false);
                } else if (searchEnum == SearchEnum.SHARE_SEARCH && (!TextUtils.isEmpty(staffMsg))) {//当前为费用转摊界面且有内容
                    showLoadingDialog();
                    contactResearchPresenter.searchSpliteData(splitType, false, staffMsg, false);
                }
            }
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }
        });
        contactResearchViewBean.editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Enter hides the keyboard, then searches the trimmed text with isFromKey true.
                // Returning false lets the key event carry on to the edit text.
                if(keyCode==KeyEvent.KEYCODE_ENTER){
                    //隐藏键盘
                    ((InputMethodManager)
                            getSystemService(Context.INPUT_METHOD_SERVICE)).
                            hideSoftInputFromWindow(ContactResearchForLogActivity.this.getCurrentFocus().getWindowToken(),
                                    InputMethodManager.HIDE_NOT_ALWAYS);
                    // Trimmed before searching, so " ab " is sent as "ab". Typed searches instead
                    // pass the raw text and trim per mode.
                    String content = contactResearchViewBean.editText.getText().toString().trim();
                    search(content,true);
                }
                return false;
            }
        });
    }

    /**
     * Routes a query to the active mode. City and local school searches update the adapter
     * directly; the other modes post a presenter call, which answers through the callbacks below.
     * isFromKey is true from the Enter key and false from text changes, and it travels to the
     * presenter and back into showEmptyLayout.
     */
    private void search(String keywordTemp, boolean isFromKey) {
        if(searchEnum == null){
            return ;
        }
        //城市搜索
        if(searchEnum == SearchEnum.CITY_SEARCH) {
            // An empty or all-space keyword clears the rows but leaves the panels as
            // afterTextChanged set them.
            if(TextUtils.isEmpty(keywordTemp)){//输入关键字为空时
                contactResearchAdapter.updateData(new ArrayList<>());
               return;
            }
            if(TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))){//输入关键字为全空格时
                contactResearchAdapter.updateData(new ArrayList<>());
                return;
            }
            // Trimmed only, so inner spaces stay: "  new york " becomes "new york".
            String cTempStrSign = keywordTemp.trim();
            List<CityEntity> cityEntities  = CityManager.searchCityEntity(cityEntityList,cTempStrSign);//城市查询后的结果
            // A null result shows the empty panel. A non-null empty list instead shows the result
            // panel with no rows.
            if(cityEntities != null){
                List<ContactResearchEntityForView> contactEntityForViews = new ArrayList<>() ;
                for(CityEntity cityEntity : cityEntities){
                    ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                    // Every row carries its mode's ordinal as id. Other modes use their own
                    // ordinal or a fixed number.
                    contactResearchEntityForView.id = SearchEnum.CITY_SEARCH.ordinal(); ;
                    // Dates in the entity are written as "yyyy-MM-dd HH:mm:ss". The adapter
                    // receives the entity only as this JSON string.
                    Gson gson = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();
                    String jsonStr = gson.toJson(cityEntity);
                    contactResearchEntityForView.content = jsonStr ;
                    contactEntityForViews.add(contactResearchEntityForView);
                }
                showSearchContentLayout();
                contactResearchAdapter.updateData(contactEntityForViews);
            }
            else{//城市查询无结果
                showEmptyLayout(isFromKey);
            }
        }
        //员工搜索
        else if(searchEnum == SearchEnum.CONTRACT_SEARCH) {
            // Staff search removes every space, not just the ends, so "zhang san" queries as
            // "zhangsan".
            final String  tempStrSign = keywordTemp.replaceAll(" ", "");
            // Blank input clears the rows and shows the empty panel at once.
            if(TextUtils.isEmpty(tempStrSign)){//输入为全空格时，数据为空
                contactResearchAdapter.updateData(new ArrayList<>());
                showEmptyLayout(true);
            }
            //延迟加载提示为空效果
            if(TextUtils.isEmpty(tempStrSign)) {
                // Two seconds later it shows the empty panel again, unless the box has gained
                // non-space text by then. A newer search is then in charge.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {//延迟两秒执行提示不存在此人！！！
                        if(!TextUtils.isEmpty(contactResearchViewBean.editText.getText().toString().replaceAll(" ", ""))) {
                            return;
                        }
                        showEmptyLayout(true);
                        contactResearchAdapter.updateData(new ArrayList<>());
                    }
                }, 2000);
            }
            if(!TextUtils.isEmpty(tempStrSign)) {//输入不为空时

                // After 400 ms the stripped text becomes staffMsg and is sent. haveSubordinate
                // picks searchStaffAll over searchStaff.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {//延迟400ms查询
                        staffMsg = tempStrSign;
                        if(haveSubordinate) {
                            contactResearchPresenter.searchStaffAll(staffMsg, true, isFromKey);
                        }else {
                            contactResearchPresenter.searchStaff(staffMsg, true, isFromKey);
                        }
                    }
                }, 400);
            }
        }
        //会议查询
        else if(searchEnum == SearchEnum.MEETING_SEARCH) {
            // Typing does not query meetings. Non-empty text only shows a "搜索" header button, and
            // empty text hides it again.
            if (!TextUtils.isEmpty(keywordTemp)) {
                mHeadTitleBuilder.getRightTextView().setVisibility(View.VISIBLE);
                mHeadTitleBuilder.getRightTextView().setText("搜索");
                mHeadTitleBuilder.getRightTextView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The button reads the box when clicked, not the text from when it was
                        // installed. Empty text does nothing.
                        String meetingTempName = contactResearchViewBean.editText.getText().toString();
                        if(TextUtils.isEmpty(meetingTempName)){
                            return;
                        }
                        final String tMeetingStrSign = meetingTempName.trim();
                        // The same trimmed query as the last one sent is skipped, so pressing
                        // twice does not send it again.
                        if(tMeetingStrSign.equals(staffMsg)){
                            return;//前后值相同时，不用查询
                        }
                        staffMsg = tMeetingStrSign ;
                        showLoadingDialog();
                        contactResearchPresenter.searchMeeting(staffMsg,isFromKey);

                    }
                });
            } else {
                mHeadTitleBuilder.getRightTextView().setVisibility(View.GONE);
            }
        }
        //供应商搜索
        else if(searchEnum == SearchEnum.SUPPLIER) {

            // The blank check uses the passed keyword, but the query itself is rebuilt from the
            // edit text. For typed input the two are the same text.
            if(TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))){
                contactResearchAdapter.updateData(new ArrayList<>());
                return;
            }
            String sTempName = contactResearchViewBean.editText.getText().toString();
            if(TextUtils.isEmpty(sTempName)){
                contactResearchAdapter.updateData(new ArrayList<>());
                return;
            }
            // Supplier queries are trimmed, not space-stripped: " ab c " becomes "ab c".
            final String stempStrSign = sTempName.trim();
            // The 400 ms delay comes before staffMsg is updated, so load-more keeps using the
            // earlier query until the runnable runs.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {//延迟400ms查询
                    staffMsg = stempStrSign;
                    contactResearchPresenter.searchSupplier(staffMsg,true,isFromKey);
                }
            }, 400);


        }
        //银行搜索
        else if(searchEnum == SearchEnum.BANK_SEARCH) {
            // Same guard, trim and 400 ms pattern as supplier search, but it calls searchBank.
            // Bank results are not paged in this mode.
            if(TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))){
                contactResearchAdapter.updateData(new ArrayList<>());
                return;
            }
            String bankName = contactResearchViewBean.editText.getText().toString();
            if(TextUtils.isEmpty(bankName)){
                contactResearchAdapter.updateData(new ArrayList<>());
                return;
            }
            final String btempStrSign = bankName.trim();

            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {//延迟400ms查询
                    staffMsg = btempStrSign;
                    contactResearchPresenter.searchBank(staffMsg,true,isFromKey);
                }
            }, 400);
        }
        //(学校分公司)搜索
        else if(searchEnum == SearchEnum.BRANCH_SCHOOL_SEARCH) {
            // Same blank guards as the other remote modes. For the local list the trimmed query is
            // then used as a substring.
            if(TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))){
                contactResearchAdapter.updateData(new ArrayList<>());
                return;
            }
            String bankBranchName = contactResearchViewBean.editText.getText().toString();
            if(TextUtils.isEmpty(bankBranchName)){
                contactResearchAdapter.updateData(new ArrayList<>());
                return;
            }
            final String tempStrSign = bankBranchName.trim();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {//延迟400ms查询
                    staffMsg = tempStrSign;
                    // Local match uses String.contains, so it is case-sensitive and exact: "东"
                    // matches every name that contains it.
                    if(isSchool){//从本地列表中搜索
                        List<ContactResearchEntityForView> contactEntityForViews = new ArrayList<>() ;
                        // With no local list the adapter is not updated, and earlier rows stay on
                        // screen.
                        if(branchShools != null) {
                            for(String str : branchShools){
                                if(str.contains(tempStrSign)){
                                    ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                                    contactResearchEntityForView.content = str ;
                                    contactResearchEntityForView.id = 111 ;
                                    contactEntityForViews.add(contactResearchEntityForView);
                                }
                            }
                            contactResearchAdapter.updateData(contactEntityForViews);
                        }
                    }else{//从网络上获取分公司
                        // Network lookup asks for page 1 with size 1000 in one request. Matches
                        // beyond that are not fetched.
                        if(!"".equals(staffMsg.trim())){
                            NewOaCompanyReApply approveCompanyList = new NewOaCompanyReApply() ;
                            approveCompanyList.companyName = staffMsg;
                            approveCompanyList.pageDto.pageNum = 1 ;
                            approveCompanyList.pageDto.pageSize = 1000 ;
                            contactResearchPresenter.getCompanyListData(approveCompanyList);
                        }
                    }
                }
            }, 400);
        }
        //(分行分理处)搜索
        else if(searchEnum == SearchEnum.BRANCH_BANK_SEARCH) {
            if(TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))){
                contactResearchAdapter.updateData(new ArrayList<>());
                return;
            }
            String bankBranchName = contactResearchViewBean.editText.getText().toString();
            if(TextUtils.isEmpty(bankBranchName)){
                contactResearchAdapter.updateData(new ArrayList<>());
                return;
            }
            final String tempStrSign = bankBranchName.trim();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {//延迟400ms查询
                    staffMsg = tempStrSign;
                    // Writes the query into the shared request object, then sends it. The intent's
                    // object is changed in place.
                    queryBranchBankRequest.subBranchName = staffMsg ;
                    contactResearchPresenter.getBranchBank(queryBranchBankRequest,isFromKey);//搜索分理处
                }
            }, 400);
        }
        else if(searchEnum == SearchEnum.SHARE_SEARCH) {//费用转摊相关搜索
            if(TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))){
                contactResearchAdapter.updateData(new ArrayList<>());
                return;
            }
            String tempName = contactResearchViewBean.editText.getText().toString();
            if(TextUtils.isEmpty(tempName)){
                contactResearchAdapter.updateData(new ArrayList<>());
                return;
            }
            final String tempStrSign = tempName.trim();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {//延迟400ms查询
                    staffMsg = tempStrSign;
                    // splitType goes along with the query. The success callback later reads the
                    // list that matches it.
                    contactResearchPresenter.searchSpliteData(splitType,true,staffMsg,isFromKey);
                }
            }, 400);
        }
        else if (searchEnum == SearchEnum.BORROW_SEARCH){//专用于搜索借款人借款信息
            if(TextUtils.isEmpty(keywordTemp.replaceAll(" ", ""))){
                contactResearchAdapter.updateData(new ArrayList<>());
                return;
            }
            String tempName = contactResearchViewBean.editText.getText().toString();
            if(TextUtils.isEmpty(tempName)){
                contactResearchAdapter.updateData(new ArrayList<>());
                return;
            }
            final String tempStrSign = tempName.trim();
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {//延迟400ms查询
                    staffMsg = tempStrSign;
                    // The presenter gets null and the keywordTemp passed to search, not the
                    // trimmed staffMsg.
                    contactResearchPresenter.getUserRefundInfo(null,keywordTemp,isFromKey);
                }
            }, 400);
        }
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        if(eventBusMsg.getTypeStr().equals("FOLLOW_SUCCESS_EVENT")){//关注所有信息获取成功时,同步列表
            // Updates the matching person's row in place, with no new search.
            FollowDataItem followDataItem = (FollowDataItem) eventBusMsg.getObject() ;
            contactResearchAdapter.changePersonStatus(followDataItem);
        }
        //选择成员转发
        else if(eventBusMsg.getTypeStr().equals("SELECT_STAFF_FINISH_PAGE")){
            FollowDataItem followSimpleEntity = (FollowDataItem) eventBusMsg.getObject();
            ContactResearchForLogActivity.this.finish();
            EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_PASS_DATA",followSimpleEntity));//发布信息
        }
        //选择代理人
        else if(eventBusMsg.getTypeStr().equals("SELECT_PROXY_FINISH_PAGE")){
            FollowDataItem followSimpleEntity = (FollowDataItem) eventBusMsg.getObject();
            ContactResearchForLogActivity.this.finish();
            EventBus.getDefault().post(new EventBusEntity("SELECT_PROXY_PASS_DATA",followSimpleEntity));//发布信息
        }
        //修改代理人
        else if(eventBusMsg.getTypeStr().equals("MODIFICATION_PROXY_FINISH_SELECT")){
            FollowDataItem followSimpleEntity = (FollowDataItem) eventBusMsg.getObject();
            ContactResearchForLogActivity.this.finish();
            EventBus.getDefault().post(new EventBusEntity("MODIFICATION_PROXY_PASS_DATA",followSimpleEntity));//发布信息
        }
        //选择页面的关闭
        else if(eventBusMsg.getTypeStr().equals("IM_SELECT_PAGE_CLOSE_ACTION")){
            // Closes this screen with nothing posted.
            ContactResearchForLogActivity.this.finish();
        }
    }


    @Override
    protected ContactResearchPresenter initPresenter() {
        contactResearchPresenter = new ContactResearchPresenter(this);
        return contactResearchPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        contactResearchViewBean = new ContactResearchLogViewHolder(rootView);
        return contactResearchViewBean;
    }

    @Override
    protected int setLayoutResouceID() {

        return R.layout.activity_contact_research;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.getBackImageView().setVisibility(View.GONE);//隐藏返回按钮
        headTitleBuilder.getRightTextView().setVisibility(View.GONE);
        headTitleBuilder.getSeperateView().setVisibility(View.GONE);
        headTitleBuilder.setLeftText("取消").setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hideSoftKeyword();
                ContactResearchForLogActivity.this.finish();//退出此界面
            }
        });
        // Fully opaque colour in ARGB form, as Color.parseColor reads it.
        headTitleBuilder.getLeftTextView().setTextColor(Color.parseColor("#FF373D46"));
        if(!TextUtils.isEmpty(mTitle))
            headTitleBuilder.getMidTextView().setText(mTitle);
    }

    @Override
    public void onClick(View v) {
        if(v.getId() == R.id.contact_delete_icon_iv){//如果点击的是删除按钮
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
    public void afterTextChanged(Editable s) {//如果输入框有内容显示删除图标，如果为空，隐藏删除图标
        String staffMsgStr = s.toString();
        if(StringUtils.isHaveStringValue(staffMsgStr)){
            contactResearchViewBean.deteleIv.setVisibility(View.VISIBLE);
            contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);
        }else{
            contactResearchViewBean.deteleIv.setVisibility(View.GONE);
            contactResearchViewBean.searchEmptyFragment.setVisibility(View.VISIBLE);
        }
        search(staffMsgStr,false);
    }
    @Override
    public void searchMeetingSuccess(List<MeetingEntity> meetingEntities, boolean isEnableLoad,boolean isFromKey) {
        dismissLoadingDialog();
        // Stops the load-more animation whether or not rows came back.
        if(null != refreshLayout) {
            refreshLayout.finishLoadMore();
        }
        if(meetingEntities == null || meetingEntities.size() == 0) {//会议室为空
            startActivityWithOutExtras(SearchFailureActivity.class);//跳转到会议未显示界面
        }
        else{//有会议室时
            List<ContactResearchEntityForView> contactEntityForViews = new ArrayList<>() ;
            for(MeetingEntity meetingEntity : meetingEntities){
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                // Each meeting becomes a row tagged with the meeting mode's ordinal, carrying the
                // meeting as JSON.
                contactResearchEntityForView.id = SearchEnum.MEETING_SEARCH.ordinal();
                contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(meetingEntity);
                contactEntityForViews.add(contactResearchEntityForView);
            }
            contactResearchAdapter.updateData(contactEntityForViews);
            //控制是否可以加载更多
            if (isEnableLoad) {
                contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);

            } else {
                contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
            }
        }
    }
    @Override
    public void searchMeetingFailure(String errorMsg,boolean isFromKey) {
        dismissLoadingDialog();
        if(null != refreshLayout) {
            refreshLayout.finishLoadMore();
        }
        startActivityWithOutExtras(SearchFailureActivity.class);//跳转到会议未显示界面
    }
    @Override
    public void searchStaffSuccess(List<FollowDataItem> followDataItemList, Boolean isEnableLoad,boolean isFromKey) {
        for (FollowDataItem followDataItem : followDataItemList) {//先遍历全部数据
            //这个地方要直接过滤
            if (followDataItem.userId == BeanManager.getInstance().getUserInfo().userId) {//如果当前人的userId等于关注列表的userId时
                // The break right after remove matters: continuing the for-each over a list
                // changed this way would throw ConcurrentModificationException. Only the first
                // match is removed.
                followDataItemList.remove(followDataItem);//删除当前人
                break;
            }
        }
        if(isEnableLoad){
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        }else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();
        if(followDataItemList == null || followDataItemList.size() == 0) {//数据列表为空
            contactResearchAdapter.updateData(new ArrayList<>());
            showEmptyLayout(isFromKey);
        }
        else{//列表不为空
            List<ContactResearchEntityForView> contactEntityForViews  = new ArrayList<>() ;
            for(FollowDataItem followDataItem : followDataItemList){
                // Example: hashMap holds ids 5 and 9 and the results are 5, 7, 9, so rows 5 and 9
                // are shown. If none match, the empty panel appears.
                if(haveSubordinate){//控制添加选择显示人员
                    if(hashMap.get(followDataItem.userId)!=null){
                        ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                        contactResearchEntityForView.id = SearchEnum.CONTRACT_SEARCH.ordinal();
                        contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(followDataItem);
                        contactEntityForViews.add(contactResearchEntityForView);
                    }
                }else{
                    ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                    contactResearchEntityForView.id = SearchEnum.CONTRACT_SEARCH.ordinal();
                    contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(followDataItem);
                    contactEntityForViews.add(contactResearchEntityForView);
                }
            }
            if(contactEntityForViews.size()>0) {
                showSearchContentLayout();
                contactResearchAdapter.updateData(contactEntityForViews);
            }else{
                showEmptyLayout(true);
            }
            if(null != refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        }
    }
    @Override
    public void searchStaffFailure(String errorMsg,boolean isFromKey) {
        // Shows the error as a toast and turns load-more off, so a failed page cannot be retried
        // by pulling.
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);//如果访问为空数据则不可以显示更多
        if(null != refreshLayout) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 搜索供应商成功
     * @param supplierEntityList
     * @param isEnableLoad
     * @param isFromKey
     */
    @Override
    public void searchSupplierSuccess(List<QuerySupplierEntity> supplierEntityList, Boolean isEnableLoad,boolean isFromKey) {
        // Paging is set before the list is checked, so an empty page can still leave load-more
        // enabled.
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();
        if (supplierEntityList == null || supplierEntityList.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<>());
            showEmptyLayout(isFromKey);
        } else {
            List<ContactResearchEntityForView> contactEntityForViews = new ArrayList<>();
            for (QuerySupplierEntity supplierEntity : supplierEntityList) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                // Rows carry the supplier mode's ordinal and the supplier as JSON.
                contactResearchEntityForView.id = SearchEnum.SUPPLIER.ordinal();
                contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(supplierEntity);
                contactEntityForViews.add(contactResearchEntityForView);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(contactEntityForViews);
            if(null != refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        }
    }
    @Override
    public void searchSupplierFailure(String errorMsg,boolean isFromKey) {
        // Same failure handling as staff search: dismiss, toast, disable load-more, stop the
        // animation.
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if(null != refreshLayout) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 搜索银行信息成功
     * @param supplierEntityList
     * @param isEnableLoad
     * @param isFromKey
     */
    @Override
    public void searchBankSuccess(List<QueryBankEntity.BankInfo> supplierEntityList, Boolean isEnableLoad,boolean isFromKey) {
        // Same flow as supplier results. Rows carry the bank mode's ordinal and each BankInfo as
        // JSON.
        if (isEnableLoad) {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();
        if (supplierEntityList == null || supplierEntityList.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<>());
            showEmptyLayout(isFromKey);
        } else {
            List<ContactResearchEntityForView> contactEntityForViews = new ArrayList<>();
            for (QueryBankEntity.BankInfo supplierEntity : supplierEntityList) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                contactResearchEntityForView.id = SearchEnum.BANK_SEARCH.ordinal();
                contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(supplierEntity);
                contactEntityForViews.add(contactResearchEntityForView);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(contactEntityForViews);
            if(null != refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        }
    }
    @Override
    public void searchBankFailure(String errorMsg,boolean isFromKey) {
        // Failure shows a toast and turns load-more off.
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if(null != refreshLayout) {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void searchSpliteDataSuccess(ShareDataCollectionEntity shareDataCollectionEntity, Boolean isEnableLoad,boolean isFromKey) {
        if (isEnableLoad) {//控制是否可以加载更多
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(true);
        } else {
            contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        }
        dismissLoadingDialog();
        if(splitType == 1) {//公司搜索
            // A null collection or a null or empty list clears the rows and shows the empty panel.
            if (shareDataCollectionEntity == null || shareDataCollectionEntity.quryCompanyEntityList == null || shareDataCollectionEntity.quryCompanyEntityList.size() == 0) {//查询列表为空时
                contactResearchAdapter.updateData(new ArrayList<>());
                showEmptyLayout(isFromKey);
            } else {
                List<ContactResearchEntityForView> contactEntityForViews = new ArrayList<>();
                for (QuryCompanyEntity supplierEntity : shareDataCollectionEntity.quryCompanyEntityList) {
                    ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                    contactResearchEntityForView.id = 6;
                    contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(supplierEntity);
                    contactEntityForViews.add(contactResearchEntityForView);
                }
                showSearchContentLayout();
                contactResearchAdapter.updateData(contactEntityForViews);
                if(null != refreshLayout) {
                    refreshLayout.finishLoadMore();
                }
            }
        }
        else if(splitType == 2 ) {//部门搜索
            if (shareDataCollectionEntity == null || shareDataCollectionEntity.queryDepartmentEntityList == null || shareDataCollectionEntity.queryDepartmentEntityList.size() == 0) {//查询列表为空时
                contactResearchAdapter.updateData(new ArrayList<>());
                showEmptyLayout(isFromKey);
            } else {
                List<ContactResearchEntityForView> contactEntityForViews = new ArrayList<>();
                for (QueryDepartmentEntity supplierEntity : shareDataCollectionEntity.queryDepartmentEntityList) {
                    ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                    contactResearchEntityForView.id = 6;
                    contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(supplierEntity);
                    contactEntityForViews.add(contactResearchEntityForView);
                }
                showSearchContentLayout();
                contactResearchAdapter.updateData(contactEntityForViews);
                if(null != refreshLayout) {
                    refreshLayout.finishLoadMore();
                }
            }
        }else if(splitType == 3 ) {//业务单位搜索
            if (shareDataCollectionEntity == null || shareDataCollectionEntity.queryBussinessUnitEntityList == null || shareDataCollectionEntity.queryBussinessUnitEntityList.size() == 0) {//查询列表为空时
                contactResearchAdapter.updateData(new ArrayList<>());
                showEmptyLayout(isFromKey);
            } else {
                List<ContactResearchEntityForView> contactEntityForViews = new ArrayList<>();
                for (QueryBussinessUnitEntity supplierEntity : shareDataCollectionEntity.queryBussinessUnitEntityList) {
                    ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                    contactResearchEntityForView.id = 6;
                    contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(supplierEntity);
                    contactEntityForViews.add(contactResearchEntityForView);
                }
                showSearchContentLayout();
                contactResearchAdapter.updateData(contactEntityForViews);
                if(null != refreshLayout) {
                    refreshLayout.finishLoadMore();
                }
            }
        }
        else if(splitType == 4 ) {
            if (shareDataCollectionEntity == null || shareDataCollectionEntity.quryCompanyEntityList == null || shareDataCollectionEntity.quryCompanyEntityList.size() == 0) {//查询列表为空时
                contactResearchAdapter.updateData(new ArrayList<>());
                showEmptyLayout(isFromKey);
            } else {
                List<ContactResearchEntityForView> contactEntityForViews = new ArrayList<>();
                for (QuryCompanyEntity supplierEntity : shareDataCollectionEntity.quryCompanyEntityList) {
                    ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                    contactResearchEntityForView.id = 6;
                    contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(supplierEntity);
                    contactEntityForViews.add(contactResearchEntityForView);
                }
                showSearchContentLayout();
                contactResearchAdapter.updateData(contactEntityForViews);
                if(null != refreshLayout) {
                    refreshLayout.finishLoadMore();
                }
            }
        }
        else if(splitType == 5 ) {
            if (shareDataCollectionEntity == null ||  shareDataCollectionEntity.quryCompanyEntityList == null || shareDataCollectionEntity.quryCompanyEntityList.size() == 0) {//查询列表为空时
                contactResearchAdapter.updateData(new ArrayList<>());
                showEmptyLayout(isFromKey);
            } else {
                List<ContactResearchEntityForView> contactEntityForViews = new ArrayList<>();
                for (QuryCompanyEntity supplierEntity : shareDataCollectionEntity.quryCompanyEntityList) {
                    ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                    contactResearchEntityForView.id = 6;
                    contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(supplierEntity);
                    contactEntityForViews.add(contactResearchEntityForView);
                }
                showSearchContentLayout();
                contactResearchAdapter.updateData(contactEntityForViews);
                if(null != refreshLayout) {
                    refreshLayout.finishLoadMore();
                }
            }
        }
    }
    @Override
    public void searchSpliteDataFailure(String errorMsg,boolean isFromKey) {
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
        contactResearchViewBean.smartRefreshLayout.setEnableLoadMore(false);
        if(null != refreshLayout) {
            refreshLayout.finishLoadMore();
        }
    }

    /**
     * 显示当前搜索为空的页面
     */
    private void showEmptyLayout(boolean isFromKey) {
        contactResearchViewBean.searchFragment.setVisibility(View.GONE);//隐藏搜索内容FragView
        // Only nopingyin changes the empty text. Otherwise the layout's own text stays.
        if(nopingyin) {
            contactResearchViewBean.searchNullTv.setText("暂无选择成员");
        }
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.VISIBLE);
    }

    /**
     * 显示当前搜索到内容的页面
     */
    private void showSearchContentLayout() {
        contactResearchViewBean.searchFragment.setVisibility(View.VISIBLE);//显示搜索内容FragView
        contactResearchViewBean.searchEmptyFragment.setVisibility(View.GONE);//隐藏搜索为空FragView
    }

    @Override
    public void getUserRefundInfoSuccess(List<QueryLoanUserEntity> queryLoanUserEntityList,boolean isFromKey) {
        dismissLoadingDialog();
        if (queryLoanUserEntityList == null || queryLoanUserEntityList.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<>());
            showEmptyLayout(isFromKey);
        } else {
            if(refundApplyRequest!=null&&refundApplyRequest.refundApplyEntityList!=null){//过滤表格里已存在的数据
                List<RefundApplyEntity> refundApplyEntityList = refundApplyRequest.refundApplyEntityList;
                // Raw map keyed by loanId. A lookup matches only when the result's id boxes to the
                // same type and value as the loanId.
                Map map=new HashMap<>();
                for(RefundApplyEntity refundApplyEntity : refundApplyEntityList){
                    map.put(refundApplyEntity.loanId,1);
                }
                // Uses the Iterator's own remove so that deleting while walking the list is
                // allowed. Example: form loans 3 and 8 with results 3 and 5 leave only 5.
                Iterator<QueryLoanUserEntity> it = queryLoanUserEntityList.iterator();
                while (it.hasNext()) {
                    QueryLoanUserEntity queryLoanUserEntity= it.next();
                    if(map.get(queryLoanUserEntity.id)!=null){
                        it.remove();
                    }
                }
            }
            List<ContactResearchEntityForView> contactEntityForViews = new ArrayList<>();
            for (QueryLoanUserEntity supplierEntity : queryLoanUserEntityList) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                contactResearchEntityForView.id = SearchEnum.BORROW_SEARCH.ordinal();
                contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(supplierEntity);
                contactEntityForViews.add(contactResearchEntityForView);
            }
            // If every result was filtered out, the result panel is still shown, with no rows.
            showSearchContentLayout();
            contactResearchAdapter.updateData(contactEntityForViews);
            if(null != refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void getUserRefundInfoFailure(String errorMsg) {

    }

    /**
     * 获取当前的 分行分理处信息成功
     * @param branchBankEntityList
     * @param isFromKey
     */
    @Override
    public void getBranchBankSuccess(ArrayList<BranchBankEntity> branchBankEntityList,boolean isFromKey) {
        // Each branch becomes a JSON row tagged with the branch-bank mode's ordinal. An empty
        // result shows the empty panel.
        dismissLoadingDialog();
        if (branchBankEntityList == null || branchBankEntityList.size() == 0) {
            contactResearchAdapter.updateData(new ArrayList<>());
            showEmptyLayout(isFromKey);
        } else {
            List<ContactResearchEntityForView> contactEntityForViews = new ArrayList<>();
            for (BranchBankEntity branchBankEntity : branchBankEntityList) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                contactResearchEntityForView.id = SearchEnum.BRANCH_BANK_SEARCH.ordinal();
                contactResearchEntityForView.content = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create().toJson(branchBankEntity);
                contactEntityForViews.add(contactResearchEntityForView);
            }
            showSearchContentLayout();
            contactResearchAdapter.updateData(contactEntityForViews);
            if(null != refreshLayout) {
                refreshLayout.finishLoadMore();
            }
        }
    }

    /**
     * 获取当前的 分行分理处信息失败
     * @param errorMsg
     * @param isFromKey
     */
    @Override
    public void getBranchBankFailure(String errorMsg, boolean isFromKey) {
        // Shows only a toast. The rows and panels stay as they were.
        dismissLoadingDialog();
        ToastAlert.showShort(errorMsg);
    }

    /**
     * 获取新oa 公司列表数据成功
     * @param newOaCompanyInfo
     */
    @Override
    public void getCompanyListDataSuccess(List<ApproveNewOaCompanyListResponse.NewOaCompanyInfo> newOaCompanyInfo) {
        // Rows hold the plain company name, not JSON, with the same id 111 that local school rows
        // use. The result panel is not switched, and a null list clears the rows.
        dismissLoadingDialog();
        List<ContactResearchEntityForView> contactEntityForViews = new ArrayList<>() ;
        if(newOaCompanyInfo !=null ) {
            for (ApproveNewOaCompanyListResponse.NewOaCompanyInfo approveNewOaCompanyListResponse : newOaCompanyInfo) {
                ContactResearchEntityForView contactResearchEntityForView = new ContactResearchEntityForView();
                contactResearchEntityForView.content = approveNewOaCompanyListResponse.companyName;
                contactResearchEntityForView.id = 111;
                contactEntityForViews.add(contactResearchEntityForView);
            }
        }
        contactResearchAdapter.updateData(contactEntityForViews);
    }

    /**
     * 获取新oa 公司列表数据失败
     * @param msg
     */
    @Override
    public void getCompanyListDataFailure(String msg) {
        // Dismisses the loading dialog and shows the message as a toast.
        dismissLoadingDialog();
        ToastAlert.showShort(msg);
    }

    /**
     * 设置返回结果并关闭页面
     */
    private void setResult() {
        Intent intent  = new Intent() ;
        setResult(RESULT_OK,intent);
        this.finish();
    }

}
