/*
 * Shows a paged list of the users who liked one post, whose id comes from the "postId" intent
 * extra. onCreate reads that id, lets the base class build the views, then initControl wires the
 * RecyclerView, adapter and refresh/load-more layout and requests the first page. requestData
 * sends the page number held in currentIndex to BeautyInMelnoNoService.likeList. Its success
 * callback maps each row to a GiveLikeBean.ListBean and either replaces or extends the adapter's
 * list, and writes the like total into the title. The clock-in view callbacks exist because
 * BaseActivity's type parameters require IMobileClock.IMobileClockView, and nearly all of them are
 * empty.
 */
package com.melnono.oa.ui.home.beautyInMelnono;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.bean.GiveLikeBean;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.response.FollowDataResponse;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.beautyInMelnono.adapters.ZanListAdapter;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNo1ReApply;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoDataArrayResponse;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoService;
import com.melnono.oa.ui.home.beautyInMelnono.services.IBeautyInMelnoNoArray1Listener;
import com.melnono.oa.ui.home.beautyInMelnono.viewHolder.BeautyMsgActivityViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataStringResponse;
import com.melnono.oa.ui.home.work.checkin.mobileClock.IMobileClock;
import com.melnono.oa.ui.home.work.checkin.mobileClock.MobileClockPresenter;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentDetailResponse;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentResponse;
import com.melnono.oa.ui.home.work.checkin.response.PointsResponse;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 点赞列表页面
 */
public class BeautyZanListActivity extends BaseActivity<IMobileClock.IMobileClockView, MobileClockPresenter>
        implements IMobileClock.IMobileClockView, View.OnClickListener {
    private String mTitle;
    private MobileClockPresenter mobileClockPresenter;
    private BeautyMsgActivityViewHolder beautyMsgActivityViewHolder;
    private PointsResponse.PointsResponseItem haveValuePointsResponseItem;
    private List<PointsResponse.PointsResponseItem> pointsResponseItems = new ArrayList<>();
    private LinearLayoutManager linearLayoutManager;
    private ZanListAdapter zanListAdapter;
    /**
     * 1-based page number sent as pageNum. Refresh and failure reset it to 1, load-more raises it
     * before the request, and an empty later page lowers it again so the next load-more asks for
     * the same page.
     */
    private int currentIndex = 1;
    /**
     * Sent with every page request; it is 0 when the intent carries no "postId" extra.
     */
    private Long postId;
    private BeautyInMelnoNoService beautyInMelnoNoService;
    /**
     * Kept from setHeadTitle so the list callbacks can write the like count into the middle title
     * text.
     */
    private HeadTitleBuilder currentHeadTitleBuilder;

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_beauty_msg;
    }






    /**
     * No code in this class calls the presenter, so the clock-in callbacks below only satisfy the
     * view interface.
     */
    @Override
    public void clockInSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void clockInFailure(NetError netError) {

    }

    @Override
    public void addClockInPointSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void addClockInPointFailure(String message) {

    }

    @Override
    public void matchClockInPointsSuccess(PointsResponse pointsResponse) {

    }

    @Override
    public void matchClockInPointsFailure(NetError netError) {

    }

    @Override
    public void allClockInPointsSuccess(PointsResponse pointsResponse) {

    }

    /**
     * Closes the loading dialog in case one is showing.
     */
    @Override
    public void allClockInPointsFailure(NetError netError) {
        dismissLoadingDialog();
    }

    @Override
    public void delClockInPointsSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void delClockInPointsFailure(String message) {

    }

    @Override
    public void editClockInPointsSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void editClockInPointsFailure(String message) {

    }

    @Override
    public void isViewCollectSuccess(ObjectDataStringResponse deptmentResponse) {

    }

    @Override
    public void isViewCollectFailure(String message) {

    }

    @Override
    public void getMacListSuccess(PointsResponse deptmentResponse) {

    }

    @Override
    public void getMacListFailure(String message) {

    }

    @Override
    public void getFirstLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getFirstLevelDepFailure(String message) {

    }

    @Override
    public void getSecondLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getSecondLevelDepFailure(String message) {

    }

    @Override
    public void getThirdLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getThirdLevelDepFailure(String message) {

    }

    @Override
    public void getFourLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getFourLevelDepFailure(String message) {

    }

    @Override
    public void searchDeptmentSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void searchDeptmentDepFailure(String message) {

    }

    @Override
    public void searchDeptmentDetailsSuccess(DeptmentDetailResponse deptmentDetailResponse) {

    }

    @Override
    public void searchDeptmentDetailsFailure(String message) {
        dismissLoadingDialog();
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    /**
     * The presenter is stored in a field as well as returned to the base class.
     */
    @Override
    protected MobileClockPresenter initPresenter() {
        return mobileClockPresenter = new MobileClockPresenter(this);
    }

    /**
     * The builder is stored because the middle title text is only filled in once a page result
     * arrives with the total like count.
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        currentHeadTitleBuilder = headTitleBuilder;
        headTitleBuilder.getBackImageView().setVisibility(View.VISIBLE);
        headTitleBuilder.setLeftText("返回");
    }

    /**
     * initControl uses this holder's views right after super.onCreate returns, so it depends on
     * the base class having called this method by then.
     */
    @Override
    protected BaseViewHolder initViewBean(View view) {
        return beautyMsgActivityViewHolder = new BeautyMsgActivityViewHolder(view);
    }

    /**
     * FOLLOW_SUCCESS_EVENT and any unknown type are ignored. Each of the three "finish" events
     * closes this screen and reposts its payload under the matching pass-data type, for example
     * SELECT_STAFF_FINISH_PAGE becomes SELECT_STAFF_PASS_DATA. IM_SELECT_PAGE_CLOSE_ACTION only
     * closes the screen.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        if (!eventBusMsg.getTypeStr().equals("FOLLOW_SUCCESS_EVENT")) {
            if (eventBusMsg.getTypeStr().equals("SELECT_STAFF_FINISH_PAGE")) {
                // The cast requires the event object to be a FollowDataItem; any other type throws
                // ClassCastException here.
                FollowDataResponse.FollowDataItem notifyMsgBeanScope = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
                finish();
                EventBus.getDefault().post(new EventBusEntity("SELECT_STAFF_PASS_DATA", notifyMsgBeanScope));
            } else if (eventBusMsg.getTypeStr().equals("SELECT_PROXY_FINISH_PAGE")) {
                FollowDataResponse.FollowDataItem notifyMsgBeanScope = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
                finish();
                EventBus.getDefault().post(new EventBusEntity("SELECT_PROXY_PASS_DATA", notifyMsgBeanScope));
            } else if (eventBusMsg.getTypeStr().equals("MODIFICATION_PROXY_FINISH_SELECT")) {
                FollowDataResponse.FollowDataItem notifyMsgBeanScope = (FollowDataResponse.FollowDataItem) eventBusMsg.getObject();
                finish();
                EventBus.getDefault().post(new EventBusEntity("MODIFICATION_PROXY_PASS_DATA", notifyMsgBeanScope));
            } else if (eventBusMsg.getTypeStr().equals("IM_SELECT_PAGE_CLOSE_ACTION")) {
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate, so the id is already set when the first request is built; 0L
        // is the fallback.
        postId = getIntent().getLongExtra("postId",0l);
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate, because it reads the view holder that the base class
        // creates.
        initControl();

    }

    private void initControl() {
        beautyInMelnoNoService = new BeautyInMelnoNoService();
        beautyMsgActivityViewHolder.smartRefreshLayout.setEnableLoadMore(true);
        beautyMsgActivityViewHolder.smartRefreshLayout.setEnableRefresh(true);
        // Text for the empty-state view that is shown when the first page has no likes.
        beautyMsgActivityViewHolder.msgIdTv.setText("暂无点赞");

        zanListAdapter = new ZanListAdapter(new ArrayList<>(), this);

        // Any change in scroll state hides the soft keyboard; onScrolled only calls the
        // superclass.
        beautyMsgActivityViewHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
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
        linearLayoutManager = new LinearLayoutManager(this);
        beautyMsgActivityViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        beautyMsgActivityViewHolder.recyclerView.setAdapter(zanListAdapter);
        beautyMsgActivityViewHolder.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Going back to page 1 makes the success callback replace the list instead of
                // appending to it.
                currentIndex = 1;
                requestData();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page number is raised before the request; an empty reply lowers it again.
                currentIndex++;
                requestData();
            }
        });
        requestData();
    }

    /**
     * Each call asks for one page of 10 rows. For example, after two load-mores, currentIndex is 3
     * and the request carries pageNum 3 with pageSize 10.
     */
    private void requestData() {
        BeautyInMelnoNo1ReApply reApply = new BeautyInMelnoNo1ReApply();
        reApply.pageDto = new PageDto();
        reApply.pageDto.pageSize = 10;
        reApply.pageDto.pageNum = currentIndex;
        reApply.postId = postId;
        // Both callbacks dismiss this dialog, so every request that returns closes it.
        showLoadingDialog();
        beautyInMelnoNoService.likeList(new IBeautyInMelnoNoArray1Listener() {
            @Override
            public void getBeautyArraySuccess(List<BeautyInMelnoNoDataArrayResponse> arrayResponses, int total) {
                dismissLoadingDialog();
                // An empty reply on page 1 shows the empty view. An empty reply on a later page
                // undoes the increment, so going from 2 to 3 with no rows puts currentIndex back
                // at 2. The title still shows the server's total in both cases.
                if (arrayResponses.size() == 0) {
                    if (currentIndex == 1) {
                        beautyMsgActivityViewHolder.empty_rl.setVisibility(View.VISIBLE);
                    }
                    if (currentIndex > 1) {
                        currentIndex--;
                    }
                    currentHeadTitleBuilder.getMidTextView().setText("获得了"+total+"个赞");
                } else {
                    currentHeadTitleBuilder.getMidTextView().setText("获得了"+total+"个赞");
                    beautyMsgActivityViewHolder.empty_rl.setVisibility(View.GONE);
                    // Each response row is copied onto the bean the adapter displays: userId
                    // becomes id, userName becomes name, and userPhoto becomes avatar.
                    List<GiveLikeBean.ListBean> list1 = new ArrayList<>();
                    for (BeautyInMelnoNoDataArrayResponse beautyInMelnoNoDataArrayResponse : arrayResponses) {
                        GiveLikeBean.ListBean commentBean = new GiveLikeBean.ListBean();
                        commentBean.setId(beautyInMelnoNoDataArrayResponse.userId);
                        commentBean.setName(beautyInMelnoNoDataArrayResponse.userName);
                        commentBean.setAvatar(beautyInMelnoNoDataArrayResponse.userPhoto);
                        list1.add(commentBean);
                    }
                    // Page 1 replaces the adapter data. Later pages are appended to the adapter's
                    // own list, which is then handed back to setmFruitList.
                    if (currentIndex == 1) {
                        zanListAdapter.setmFruitList(list1);
                    } else {
                        zanListAdapter.getmFruitList().addAll(list1);
                        zanListAdapter.setmFruitList(zanListAdapter.getmFruitList());

                    }

                }
                // Both indicators are stopped whichever gesture started the request, and this also
                // runs after an empty reply.
                beautyMsgActivityViewHolder.smartRefreshLayout.finishLoadMore();
                beautyMsgActivityViewHolder.smartRefreshLayout.finishRefresh();
            }

            @Override
            public void getBeautyArrayFailure(String message) {
                dismissLoadingDialog();
                // On failure the page counter goes back to 1 and the list is cleared, the empty
                // view is shown and the server message is toasted. The next load-more therefore
                // requests page 2.
                currentIndex = 1;
                zanListAdapter.setmFruitList(new ArrayList<>());
                beautyMsgActivityViewHolder.empty_rl.setVisibility(View.VISIBLE);
                ToastAlert.showShort(message);
                beautyMsgActivityViewHolder.smartRefreshLayout.finishLoadMore();
                beautyMsgActivityViewHolder.smartRefreshLayout.finishRefresh();
            }
        }, reApply);
    }
}
