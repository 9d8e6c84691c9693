/*
 * Shows a paged message list and lets the user cancel a like, delete a comment or open the post.
 * The extras title, status and keyWord are read in onCreate, then initControl builds the adapter
 * and wires the refresh and load-more callbacks. initControl loads page 1 through requestData and
 * also calls the service's read action. currentIndex is the page number shared by every path that
 * calls requestData, and each path sets or changes it before the call. After a like cancel or
 * comment delete, requestData reloads the list and, one second later, posts an EventBus event
 * naming the post. Incoming events ending in DATA3 reload the list from page 1.
 */
package com.melnono.oa.ui.home.beautyInMelnono;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.services.poisearch.PoiSearch;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.beautyInMelnono.adapters.BeautyMsgAdapter;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNo1ReApply;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoDataObjectResponse;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoService;
import com.melnono.oa.ui.home.beautyInMelnono.services.IBeautyInMelnoNoObjectListener;
import com.melnono.oa.ui.home.beautyInMelnono.viewHolder.BeautyMsgActivityViewHolder;
import com.melnono.oa.ui.home.work.approvemsg.newoa.commonResponse.ObjectDataStringResponse;
import com.melnono.oa.ui.home.work.checkin.mobileClock.IMobileClock;
import com.melnono.oa.ui.home.work.checkin.mobileClock.MobileClockPresenter;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentDetailResponse;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentResponse;
import com.melnono.oa.ui.home.work.checkin.response.PointsResponse;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Serves as the view for MobileClockPresenter, so it must implement every IMobileClockView
 * callback, although this list never reacts to most of them.
 */
public class BeautyMsgActivity extends BaseActivity<IMobileClock.IMobileClockView, MobileClockPresenter> implements IMobileClock.IMobileClockView,View.OnClickListener {
    private static final int LOCATION_PERMISSION_CODE = 100;
    private PoiSearch poiSearch;
    private MobileClockPresenter mobileClockPresenter;
    private String staffMsg = null;
    private int currentPageNum=1;
    private BeautyMsgActivityViewHolder mobileClockActivityViewHolder;
    private LinearLayoutManager linearLayoutManager;

    private int status= -1;
    private String keyWord;

    private List<PointsResponse.PointsResponseItem> pointsResponseItems = new ArrayList<>();
    private PointsResponse.PointsResponseItem haveValuePointsResponseItem;
    private String mTitle;
    private BeautyMsgAdapter beautyMsgAdapter;
    /**
     * One-based page number sent with each list request. Refresh, event reloads and action
     * callbacks reset it to 1, load-more adds 1, and requestData lowers it again when a later page
     * comes back empty.
     */
    private int currentIndex=1;
    private RefreshLayout refreshLayout;
    private BeautyInMelnoNoService beautyInMelnoNoService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The extras are read before super.onCreate, so mTitle and status are already set if the
        // base class builds the header or layout during that call.
        mTitle = getIntent().getStringExtra("title");
        // If the "status" extra is missing, status becomes 1, which replaces the field's initial
        // -1 before the adapter receives it.
        status = getIntent().getIntExtra("status", 1);
        keyWord = getIntent().getStringExtra("keyWord");

        super.onCreate(savedInstanceState);
        // initControl dereferences mobileClockActivityViewHolder, which is only assigned in
        // initViewBean, so it must run after super.onCreate.
        initControl();
    }

    private void initControl() {
        beautyInMelnoNoService = new BeautyInMelnoNoService();

        mobileClockActivityViewHolder.smartRefreshLayout.setEnableLoadMore(true);
        mobileClockActivityViewHolder.smartRefreshLayout.setEnableRefresh(true);
        // The adapter receives the status read from the intent, so that value must be known before
        // this line.
        beautyMsgAdapter = new BeautyMsgAdapter(this, status);
        beautyMsgAdapter.setClickActionListener(new BeautyMsgAdapter.ClickActionListener() {
            @Override
            public void deleteZan(final Long postId) {

                BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply = new BeautyInMelnoNo1ReApply();
                beautyInMelnoNo1ReApply.postId = postId;

                showLoadingDialog();
                // The loading dialog opened above is closed in both callbacks, whether the action
                // succeeds or fails.
                beautyInMelnoNoService.postLikeAction(new IBeautyInMelnoNoObjectListener() {
                    @Override
                    public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse) {

                        dismissLoadingDialog();
                        currentIndex=1;
                        // Passing a non-null isLike selects the like-cancel event rather than the
                        // comment event in requestData.
                        requestData(postId,true);
                    }

                    @Override
                    public void getBeautyObjectFailure(String msg) {
                        dismissLoadingDialog();
                        ToastAlert.showShort(msg);
                    }
                }, beautyInMelnoNo1ReApply,false);
            }

            @Override
            public void deletePingLun(final Long postId, Long ID) {


                BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply = new BeautyInMelnoNo1ReApply();
                beautyInMelnoNo1ReApply.postId = postId;
                beautyInMelnoNo1ReApply.id=ID;

                showLoadingDialog();
                beautyInMelnoNoService.delComment(new IBeautyInMelnoNoObjectListener() {
                    @Override
                    public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse) {

                        dismissLoadingDialog();
                        currentIndex=1;
                        requestData(postId,null);
                    }

                    @Override
                    public void getBeautyObjectFailure(String msg) {
                        dismissLoadingDialog();
                        ToastAlert.showShort(msg);
                    }
                }, beautyInMelnoNo1ReApply);
            }

            @Override
            public void toDetail(Long postId) {
                Intent intent = new Intent(mContext, PostDetailsActivity.class);
                intent.putExtra("postId",postId);
                mContext.startActivity(intent);
            }
        });
        mobileClockActivityViewHolder.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                hideSoftKeyword();
            }

            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        linearLayoutManager = new LinearLayoutManager(this);
        mobileClockActivityViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        mobileClockActivityViewHolder.recyclerView.setAdapter(beautyMsgAdapter);

        mobileClockActivityViewHolder.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshlayout) {
                //下拉刷新
                currentIndex=1;
                requestData(null,null);
            }

            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                // Asks for the next page. If that page comes back empty, requestData lowers the
                // counter again, so repeated pulls at the end keep asking for the same page
                // number.
                currentIndex++;
                requestData(null,null);
            }
        });
        // Loads the first page when the screen opens. currentIndex still holds its initial 1 here.
        requestData(null,null);

        // This is a second loading dialog request, made while the list request may still be
        // running. Each request dismisses the dialog in its own callback.
        showLoadingDialog();
        //全部设置为已读
        beautyInMelnoNoService.read(new IBeautyInMelnoNoObjectListener() {
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse) {
                dismissLoadingDialog();
            }

            @Override
            public void getBeautyObjectFailure(String msg) {
                dismissLoadingDialog();
                ToastAlert.showShort(msg);
            }
        });
    }



    /**
     * Fetches the page currentIndex with ten items per page and updates the adapter. postId and
     * isLike only decide which follow-up event is posted after a successful load: none when postId
     * is null, the like-cancel event when isLike is non-null, and the comment event otherwise.
     */
    private void requestData(final Long postId, final Boolean isLike) {
        BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply = new BeautyInMelnoNo1ReApply();
        beautyInMelnoNo1ReApply.pageDto = new PageDto();
        beautyInMelnoNo1ReApply.pageDto.pageSize = 10;
        beautyInMelnoNo1ReApply.pageDto.pageNum = currentIndex;

        showLoadingDialog();
        beautyInMelnoNoService.messageList(new IBeautyInMelnoNoObjectListener() {
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse) {
                // An empty result on page 1 shows the empty view. An empty result on a later page
                // only rolls the counter back. For example, if load-more moves currentIndex from 3
                // to 4 and page 4 is empty, it returns to 3, so the next load-more asks for page 4
                // again.
                if(beautyInMelnoNoDataObjectResponse.fieldData.size() == 0){
                    if(currentIndex==1){
                        mobileClockActivityViewHolder.empty_rl.setVisibility(View.VISIBLE);
                    }
                    if (currentIndex > 1) {
                        currentIndex--;
                    }
                }else{
                    mobileClockActivityViewHolder.empty_rl.setVisibility(View.GONE);
                    // Page 1 replaces the adapter data. Later pages are appended to the adapter's
                    // own list, which is then passed back to the adapter.
                    if(currentIndex==1){
                        beautyMsgAdapter.setDeptmentResponses(beautyInMelnoNoDataObjectResponse.fieldData);
                    }else{
                        beautyMsgAdapter.getFieldDatas().addAll(beautyInMelnoNoDataObjectResponse.fieldData);
                        beautyMsgAdapter.setDeptmentResponses(beautyMsgAdapter.getFieldDatas());
                    }

                }

                dismissLoadingDialog();
                // Both the load-more and refresh indicators are stopped, because this method
                // serves both gestures and the initial load.
                mobileClockActivityViewHolder.smartRefreshLayout.finishLoadMore();
                mobileClockActivityViewHolder.smartRefreshLayout.finishRefresh();


                // The event is delayed by 1000 ms and posted only when the reload came from a like
                // cancel or a comment delete.
                if(postId!=null){
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            if(isLike!=null){
                                EventBus.getDefault().post(new EventBusEntity("REFRESH_CANCEL_LIKE_DATA2", postId));
                            }else{
                                EventBus.getDefault().post(new EventBusEntity("REFRESH_COMMENT_DATA2", postId));

                            }

                        }
                    },1000);
                }


            }

            @Override
            public void getBeautyObjectFailure(String msg) {
                dismissLoadingDialog();
                ToastAlert.showShort(msg);

                currentIndex=1;
                beautyMsgAdapter.setDeptmentResponses(new ArrayList<>());
                mobileClockActivityViewHolder.empty_rl.setVisibility(View.VISIBLE);
                ToastAlert.showShort(msg);
                mobileClockActivityViewHolder.smartRefreshLayout.finishLoadMore();
                mobileClockActivityViewHolder.smartRefreshLayout.finishRefresh();
            }
        },beautyInMelnoNo1ReApply);

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        switch (eventBusMsg.getTypeStr()) {
            case "REFRESH_ADD_LIKE_DATA3":
            case "REFRESH_CANCEL_LIKE_DATA3":
            case "REFRESH_DELETE_DATA3":
            case "REFRESH_COMMENT_DATA3":
                currentIndex=1;
                requestData(null,null);
                break;
            default:
                break;
        }
    }

    @Override
    protected MobileClockPresenter initPresenter() {

        mobileClockPresenter = new MobileClockPresenter(this);
        return mobileClockPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        mobileClockActivityViewHolder = new BeautyMsgActivityViewHolder(rootView);
        return mobileClockActivityViewHolder;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.getBackImageView().setVisibility(View.VISIBLE);

        if (StringUtils.isHaveStringValue(mTitle)) {
            builder.getMidTextView().setText(mTitle);
        }else{
            builder.getMidTextView().setText("消息");
        }
        builder.setLeftText("返回");
    }


    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_beauty_msg;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public void getFirstLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getSecondLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getThirdLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void getFourLevelDepSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void searchDeptmentSuccess(DeptmentResponse deptmentResponse) {

    }

    @Override
    public void searchDeptmentDetailsSuccess(DeptmentDetailResponse deptmentDetailResponse) {

    }

    @Override
    public void searchDeptmentDetailsFailure(String msg) {
        dismissLoadingDialog();
    }

    @Override
    public void getSecondLevelDepFailure(String msg) {

    }

    @Override
    public void getFirstLevelDepFailure(String msg) {

    }

    @Override
    public void getThirdLevelDepFailure(String msg) {

    }

    @Override
    public void getFourLevelDepFailure(String msg) {

    }

    @Override
    public void searchDeptmentDepFailure(String msg) {

    }

    @Override
    public void clockInSuccess(ObjectDataStringResponse objectDataStringResponse) {

    }

    @Override
    public void clockInFailure(NetError netError) {

    }

    @Override
    public void allClockInPointsSuccess(PointsResponse pointsResponse) {

    }

    @Override
    public void allClockInPointsFailure(NetError netError) {
        dismissLoadingDialog();
    }

    @Override
    public void getMacListSuccess(PointsResponse pointsResponse) {

    }

    @Override
    public void getMacListFailure(String msg) {

    }

    @Override
    public void addClockInPointSuccess(ObjectDataStringResponse objectDataStringResponse) {

    }

    @Override
    public void addClockInPointFailure(String msg) {

    }

    @Override
    public void editClockInPointsSuccess(ObjectDataStringResponse objectDataStringResponse) {

    }

    @Override
    public void delClockInPointsSuccess(ObjectDataStringResponse objectDataStringResponse) {

    }

    @Override
    public void matchClockInPointsSuccess(PointsResponse pointsResponse) {

    }

    @Override
    public void matchClockInPointsFailure(NetError netError) {

    }

    @Override
    public void editClockInPointsFailure(String msg) {

    }

    @Override
    public void delClockInPointsFailure(String msg) {

    }

    @Override
    public void isViewCollectSuccess(ObjectDataStringResponse objectDataStringResponse) {

    }

    @Override
    public void isViewCollectFailure(String msg) {

    }
}
