/*
 * Shows a paged, pull-to-refresh list of discussion posts for one tab, with optional sub-tabs that
 * pick a group id. onCreateViewLazy reads the tab bean, binds the adapter to discussListBeans and
 * asks the presenter for a page. The presenter answers through SuccessData, ErrorData and
 * isLoadMore, and page always names the next page to fetch. A like starts in onLikeClick, and the
 * presenter's postsLike callback posts the new count on EventBus with code 202 for onMessageEvent
 * to apply. mPosition and mLikePosition pick which row an incoming event changes, and both
 * subscriptions end in onDestroy.
 */
package com.example.module_employees_world.ui.nmain.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.module_employees_world.R;
import com.example.module_employees_world.RxBus;
import com.example.module_employees_world.activity.detail.PostsDetailActivity;
import com.example.module_employees_world.activity.detail.PostsLinkDetailActivity;
import com.example.module_employees_world.activity.detail.PostsVideoDetailActivity;
import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.DiscussListBean;
import com.example.module_employees_world.contranct.NFragmentContranct;
import com.example.module_employees_world.event.PostEvent;
import com.example.module_employees_world.melnono_show.MelnoNoShowActivity;
import com.example.module_employees_world.presenter.NFragmentPresenter;
import com.example.module_employees_world.ui.nmain.TabBean;
import com.example.module_employees_world.ui.nmain.adapter.CommunityAdapter;
import com.example.module_employees_world.utils.RxBusMessageBean;
import com.example.module_employees_world.view.HTRefreshHeaderView;
import com.google.android.material.tabs.TabLayout;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.SharedPreferencesUtil;
import com.wb.baselib.utils.ToastUtils;
import com.wb.baselib.view.MultipleStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 员工心声 子fragment
 * */
public class VoiceOfEmployeesFragment  extends MvpFragment<NFragmentPresenter> implements NFragmentContranct.View , CommunityAdapter.ItemClickListener{
    private TabBean tabBean ;//子标签
    private TabLayout tabLayout_voiceOfEmployeesTab ;//tabLayout
    private MultipleStatusView multipleStatusView_voiceOfEmployees;
    private RecyclerView mRecyclerView ;
    private SmartRefreshLayout smartRefreshLayout ;
    private RelativeLayout relativeLayout_voiceOfEmployeesTab ;

    private CommunityAdapter communityAdapter ;
    /**
     * The same list instance is handed to the adapter, so it is changed in place: SuccessData
     * clears it for page 1 and appends otherwise, and the comment handler can remove from it.
     */
    private List<DiscussListBean> discussListBeans ;

    /**
     * Subscription to posting events, kept so onDestroy can dispose it.
     */
    private Disposable postDis;

    /**
     * Next page to request; SuccessData advances it after each load. Example: the first load
     * fetches 1 and leaves 2, and two load-mores then fetch 2 and 3. Pull-to-refresh, a tab switch
     * and a posting event reset it to 1.
     */
    private int page = 1 ;
    /**
     * Taken from the tab bean's id; group_id becomes the first child's id, or stays 0 when the tab
     * has no children.
     */
    private int type_id ;
    private int group_id ;
    /**
     * These three values are passed unchanged to every getDiscussData call.
     */
    private int gonggao_type = 0 ;//是否是公告
    private int refresh_type ;//刷新的类型
    private int refresh_times ;//刷新的次数

    /**
     * Set only through newInstance, and only when the caller passes a non-null listener.
     */
    private RecyclerViewOnScrolled recyclerViewOnScrolled;

    /**
     * Reset to -1 in onResumeLazy, so only an item opened since the last resume can be changed by
     * detail-screen events.
     */
    private int mPosition = -1 ;//当前操作的position
    private int mLikePosition = -1 ;//点赞的 position，点赞结果处理后复位

    @Override
    protected NFragmentPresenter onCreatePresenter() {
        // The presenter gets this fragment as its view, so its results come back to the callbacks
        // below.
        return new NFragmentPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_voice_of_employees);
        // Both @Subscribe methods receive every RxBusMessageBean until onDestroy unregisters.
        EventBus.getDefault().register(this);

        // Reads the bean that newInstance stores under the same key.
        tabBean = getArguments().getParcelable("tabBean");
        type_id = tabBean.id ;

        relativeLayout_voiceOfEmployeesTab = getViewById(R.id.relativeLayout_voiceOfEmployeesTab);

        tabLayout_voiceOfEmployeesTab = getViewById(R.id.tabLayout_voiceOfEmployeesTab) ;
        multipleStatusView_voiceOfEmployees = getViewById(R.id.multipleStatusView_voiceOfEmployees);
        smartRefreshLayout = getViewById(R.id.refreshLayout) ;
        mRecyclerView = getViewById(R.id.mRecyclerView) ;
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setHasFixedSize(true);

        //实例化
        discussListBeans = new ArrayList<>() ;
        // The adapter receives the tab name and this fragment as its item click listener.
        communityAdapter = new CommunityAdapter(getActivity() , tabBean.name , discussListBeans,this) ;
        mRecyclerView.setAdapter(communityAdapter);


        RefreshUtils.getInstance(smartRefreshLayout,getActivity()).defaultRefreSh() ;
        RefreshUtils.getInstance(smartRefreshLayout,getApplicationContext()).ReshfreHeadStyle(new HTRefreshHeaderView(getActivity()));

        if(tabBean != null){
            // Sub-tabs are shown only when the tab has at least one child, and the first child's
            // id becomes the default group.
            if(tabBean.children != null && tabBean.children.size() != 0){
                tabLayout_voiceOfEmployeesTab.setVisibility(View.VISIBLE);
                //默认的群组id
                group_id = tabBean.children.get(0).id ;
                // Tabs are rebuilt from scratch. The selection listener is added later in
                // setListener, so the select() below fires no listener and sends no second
                // request.
                tabLayout_voiceOfEmployeesTab.clearOnTabSelectedListeners();
                tabLayout_voiceOfEmployeesTab.removeAllTabs();
                // The cast relies on the TabLayout's first child being its tab strip, and the
                // divider drawable is drawn between tabs.
                LinearLayout linearLayout = (LinearLayout) tabLayout_voiceOfEmployeesTab.getChildAt(0);

                linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
                linearLayout.setDividerDrawable(ContextCompat.getDrawable(mActivity, R.drawable.shape_tab_vertical_line));
                linearLayout.setDividerPadding(30);
                for (int i = 0;i < tabBean.children.size(); i++) {
                    // Tabs are added unselected; the first is selected afterwards and the labels
                    // come from the children in the same order.
                    tabLayout_voiceOfEmployeesTab.addTab(tabLayout_voiceOfEmployeesTab.newTab(), false);
                }
                tabLayout_voiceOfEmployeesTab.getTabAt(0).select();
                for (int i = 0;i<tabBean.children.size();i++){
                    tabLayout_voiceOfEmployeesTab.getTabAt(i).setText(tabBean.children.get(i).name);
                }
            }else{
                tabLayout_voiceOfEmployeesTab.setVisibility(View.GONE);
            }
        }else{
            tabLayout_voiceOfEmployeesTab.setVisibility(View.GONE);
        }

        smartRefreshLayout.setEnableRefresh(true) ;//是否允许刷新
        smartRefreshLayout.setEnableLoadMore(true) ;

        // The status view starts in its empty state until the first result arrives.
        ShowLoadView();
        multipleStatusView_voiceOfEmployees.onRelaodClickListener = view -> {
            multipleStatusView_voiceOfEmployees.showLoading();
            // Retry shows the loading state and asks again for the current page.
            mPresenter.getDiscussData(type_id,group_id,page,gonggao_type,refresh_type,refresh_times) ;
        };
        // Initial request, using the default group chosen above.
        mPresenter.getDiscussData(type_id,group_id,page,gonggao_type,refresh_type,refresh_times) ;

        setListener();

        //订阅发帖状态的刷新
        postDis = RxBus.INSTANCE.toSubscriber(PostEvent.class)
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postEvent -> {
                    // When autoRefresh starts, its refresh listener loads page 1 itself.
                    if (!smartRefreshLayout.autoRefresh()) {
                        // No refresh started, so the list is reloaded from page 1 directly.
                        page = 1 ;
                        mPresenter.getDiscussData(type_id,group_id,page,gonggao_type,refresh_type,refresh_times) ;
                    }
                },throwable -> {
                    // Errors are only printed; per RxJava rules this subscription gets no more
                    // events after an error.
                    throwable.printStackTrace();
                });

    }

    /**
     * Stores the bean in the arguments under the key onCreateViewLazy reads.
     */
    public static VoiceOfEmployeesFragment newInstance(RecyclerViewOnScrolled recyclerViewOnScrolled ,TabBean bean){
        VoiceOfEmployeesFragment voiceOfEmployeesFragment = new VoiceOfEmployeesFragment() ;
        Bundle bundle = new Bundle() ;
        bundle.putParcelable("tabBean" , bean);
        voiceOfEmployeesFragment.setArguments(bundle);
        if(recyclerViewOnScrolled != null ){
            voiceOfEmployeesFragment.setRecyclerViewOnScrolled(recyclerViewOnScrolled);
        }
        return voiceOfEmployeesFragment ;
    }


    @Override
    protected void setListener() {
        // Called once at the end of onCreateViewLazy, after the tabs and the first request.
        super.setListener();
        //顶部标签切换
        tabLayout_voiceOfEmployeesTab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                multipleStatusView_voiceOfEmployees.showLoading();
                // Tab positions match child indexes because the tabs were built in children order.
                group_id = tabBean.children.get(tab.getPosition()).id ;
                page = 1 ;
                mPresenter.getDiscussData(type_id,group_id,page,gonggao_type,refresh_type,refresh_times) ;
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        ///下拉刷新
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Restarting at page 1 makes SuccessData replace the list rather than append.
            page = 1 ;
            mPresenter.getDiscussData(type_id,group_id,page,gonggao_type,refresh_type,refresh_times) ;
        });
        ///上拉加载
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Uses the page that the last SuccessData already advanced, so no increment happens
            // here.
            mPresenter.getDiscussData(type_id,group_id,page,gonggao_type,refresh_type,refresh_times) ;

        });
    }

    @Override
    public void ShowLoadView() {
        multipleStatusView_voiceOfEmployees.showEmpty();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView_voiceOfEmployees.showEmpty();
    }

    @Override
    public void NoData() {
        multipleStatusView_voiceOfEmployees.showEmpty();
    }

    @Override
    public void ErrorData() {
        // A full-screen error appears only when nothing is listed; otherwise both spinners stop
        // and a toast appears, so the shown posts stay.
        if(discussListBeans == null || discussListBeans.size() == 0){
            multipleStatusView_voiceOfEmployees.showError(true);
        }else{
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            ToastUtils.showToast(getContext(),"网络连接不可用");
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoadV(String content) {
        showLoadDiaLog(content);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public void SuccessData(Object object) {
        if(page == 1 ){
            discussListBeans.clear();
        }
        discussListBeans.addAll((Collection<? extends DiscussListBean>) object);
        // The adapter gets the same list back and then redraws every row.
        communityAdapter.setUpdataBeans(discussListBeans);
        communityAdapter.notifyDataSetChanged();
        multipleStatusView_voiceOfEmployees.showContent();
        // Advanced only on success, so a failed load-more retries the same page.
        page++ ;
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        // Lets the presenter bind its requests to this fragment's lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(postDis != null){
            postDis.dispose();
        }
    }

    public void setRecyclerViewOnScrolled(RecyclerViewOnScrolled recyclerViewOnScrolled){
        this.recyclerViewOnScrolled = recyclerViewOnScrolled ;
    }

    @Override
    public void isLoadMore(boolean isLoadMore) {
        if(smartRefreshLayout != null){
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void postsLike(CommentLikeBean commentLikeBean) {
        // Broadcasts the count worked out in onLikeClick; onMessageEvent applies it to the item at
        // mLikePosition.
        EventBus.getDefault().post(new RxBusMessageBean(202 , "" + likenum));
    }


    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Back from a detail screen: later events from other tabs' screens must not change the
        // item opened here.
        mPosition = -1 ;
    }

    @Override
    public void onClick(View item, DiscussListBean data, int position) {
        if(data.queType == 1){
            mPosition = position ;
            Intent intent = new Intent(getActivity() , PostsDetailActivity.class);
            intent.putExtra("question_id" ,"" +  data.id);
            startActivity(intent);
            //修改小红点
            if (!TextUtils.isEmpty(data.is_read) && data.is_read.equals("0")) {
                if (type_id == 64) {
                    data.is_read = "1";
                    communityAdapter.notifyItemChanged(position);
                    EventBus.getDefault().post(new RxBusMessageBean(302, "13"));
                } else {
                    EventBus.getDefault().post(new RxBusMessageBean(303, "13"));
                }
            }
        }else if(data.queType == 2){
            mPosition = position ;
            Intent intent = new Intent(getActivity() , PostsVideoDetailActivity.class);
            intent.putExtra("question_id" ,""+  data.id);
            startActivity(intent);
        }else if(data.queType == 3){
            mPosition = position ;
            Intent intent = new Intent(getActivity() , PostsLinkDetailActivity.class);
            intent.putExtra("question_id" , ""+ data.id);
            startActivity(intent);
        }
    }

    @Override
    public void mLlTopTopic(View v, DiscussListBean bean, int adapterPosition) {
        if(bean.queType == 1){
            mPosition = adapterPosition ;
            Intent intent = new Intent(getActivity() , PostsDetailActivity.class);
            intent.putExtra("question_id" ,"" +  bean.id);
            startActivity(intent);
        }else if(bean.queType == 2 ){
            mPosition = adapterPosition ;
            Intent intent = new Intent(getActivity() , PostsVideoDetailActivity.class);
            intent.putExtra("question_id" ,""+  bean.id);
            startActivity(intent);
        }else if(bean.queType == 3){
            mPosition = adapterPosition ;
            Intent intent = new Intent(getActivity() , PostsLinkDetailActivity.class);
            intent.putExtra("question_id" , ""+ bean.id);
            startActivity(intent);
        }
    }

    @Override
    public void onVideoClick(View view, DiscussListBean data, int position) {
        // Only type 2 opens the player; the id is passed as an int together with type 1.
        if(data.queType == 2){
            mPosition = position ;
            Intent intent = new Intent(getActivity() , MelnoNoShowActivity.class);
            intent.putExtra("typeId" ,  data.id);
            intent.putExtra("type" ,  1);
            startActivity(intent);
        }
    }

    /**
     * Views and count from the latest like click, read later by postsLike and onMessageEvent.
     */
    LottieAnimationView imageLike ;
    TextView textLike ;
    int likenum = 0;
    @Override
    public void onLikeClick(View view, View view1, DiscussListBean item, int position) {
        mLikePosition = position ;
        imageLike = (LottieAnimationView) view;
        textLike = (TextView) view1;
        likenum = item.likeCount;
        if(item.is_like.equals("0")){
            likenum = likenum + 1;
        }else {
            if(likenum > 0 ){
                likenum = likenum - 1 ;
            }
        }
        // The count in likenum is broadcast only when the presenter calls postsLike back.
        mPresenter.postsLike("" + item.id);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RxBusMessageBean messageBean) {
        /***
         * 这里收到数据进行操作 处理点赞
         *
         */
        if (messageBean.getMessageCode() == 202) {

            try {
                // A like clicked in this list is applied once, with its saved views. Otherwise the
                // item opened since the last resume is updated and the adapter redraws its row;
                // mPosition is -1 when none was opened, so the broadcast is ignored. A stale index
                // past the list end is skipped too.
                boolean hasViews = mLikePosition >= 0;
                // mLikePosition is cleared right away, so a later broadcast from a detail screen
                // falls back to mPosition.
                int position = hasViews ? mLikePosition : mPosition;
                mLikePosition = -1;
                if (discussListBeans != null && position >= 0 && position < discussListBeans.size()) {
                    DiscussListBean items = discussListBeans.get(position);

                    // The message is parsed as an integer; a non-numeric value throws and is
                    // caught below.
                    Integer count = new Integer((String) messageBean.getMessage());
                    //判断是否为空
                    if (items != null && items.likeNames != null) {
                        //数量加1
                        if (count > items.likeCount) {
                            items.likeNames.add(0, SharedPreferencesUtil.getNewIntance().getUser().userName);

                            //点过赞
                        } else {
                            for (Iterator<String> it = items.likeNames.iterator(); it.hasNext();){

                                String next = it.next();

                                if (!TextUtils.isEmpty(next)) {
                                    if (next.equals(SharedPreferencesUtil.getNewIntance().getUser().userName)) {
                                        it.remove();
                                        break;
                                    }
                                }
                            }
                        }
                        //赋值
                        if (items.is_like.equals("1")) {
                            items.is_like = "0";
                            if (hasViews) {
                                imageLike.setImageDrawable(getContext().getResources().getDrawable(R.drawable.topic_list_unlike));
                                //设置字体颜色
                                textLike.setTextColor(getContext().getResources().getColor(R.color.color_FF999CAA));
                            }
                        } else {
                            items.is_like = "1";
                            if (hasViews) {
                                imageLike.setImageAssetsFolder("images_like/");
                                imageLike.setAnimation("data_like.json");
                                imageLike.playAnimation();
                                //设置字体颜色
                                textLike.setTextColor(getContext().getResources().getColor(R.color.color_007AFF));
                            }
                        }
                        //赋值
                        items.likeCount = count;
                        if (!hasViews) {
                            // With no saved views, the row is redrawn from the updated bean.
                            communityAdapter.notifyItemChanged(position);
                        }
                    }


                }
            } catch (Exception e) {
                // Any failure, such as a parse error, is printed and the event is dropped.
                e.printStackTrace();
            }

        }
    }

    //收到评论数
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventComment(RxBusMessageBean messageBean) {
        // Every RxBusMessageBean also arrives here, including 202, so the index is checked before
        // any code is looked at.
        if (discussListBeans == null || mPosition < 0 || mPosition >= discussListBeans.size()) {
            return;
        }
        if (messageBean.getMessageCode() == 116) {

                // Code 116 carries the new comment count as text, parsed into the opened item.
                discussListBeans.get(mPosition).commentCount = Integer.valueOf(messageBean.getMessage() + "");
                communityAdapter.notifyItemChanged(mPosition);

        } else if (messageBean.getMessageCode() == 203) {
            //删除
            discussListBeans.remove(mPosition);
            // A full redraw is used because every later row moves up one position after the
            // removal.
            communityAdapter.notifyDataSetChanged();
        }
    }
}
