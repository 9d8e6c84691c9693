/*
 * Shows one tab of discussion posts as a paged list with pull-to-refresh and load-more, and asks
 * the presenter for each page. Every fetch sends the same shared fields (page, gonggao_type,
 * refresh_type, refresh_times). The presenter answers through SuccessData, ErrorData, NoData and
 * isLoadMore, and SuccessData replaces the list on page 1 or appends on later pages. Tapping a row
 * saves its position and opens a detail screen; EventBus messages coming back (codes 116, 203,
 * 302, 202) then update that saved row. A like runs from onLikeClick to the presenter, then
 * postsLike, then onMessageEvent. EventBus registration in onCreateViewLazy is paired with
 * unregistration in onDestroy.
 */
package com.example.module_employees_world.ui.nmain.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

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
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NFragment extends MvpFragment<NFragmentPresenter> implements NFragmentContranct.View,
        CommunityAdapter.ItemClickListener {
    private MultipleStatusView multipleStatusView;
    //srfl刷新
    private SmartRefreshLayout smartRefreshLayout;
    /**
     * Views of the row whose like was last tapped, saved so that onMessageEvent can update them
     * directly without rebinding the row.
     */
    LottieAnimationView imageLike;
    TextView textLike;
    /**
     * Like count the row should show once the like toggles, computed in onLikeClick and sent out
     * as the text of message 202.
     */
    int likenum = 0;
    private LinearLayout linear_announce;
    //公告--查看公告
    private TextView tv_all_announce, tv_branch_announce;
    //mRecyclerView
    private RecyclerView mRecyclerView;
    /**
     * The same list instance is handed to the adapter, so clearing or changing it here changes
     * what the adapter draws.
     */
    private List<DiscussListBean> discussListBeans;
    private CommunityAdapter communityAdapter;

    /**
     * Subscription to RxBus PostEvent, kept so that onDestroy can dispose it.
     */
    private Disposable postDis;//refresh

    private int type_id;
    private String name;

    /**
     * Pages start at 1. A result for page 1 replaces the list; any higher page is appended.
     */
    private int page = 1;
    private int gonggao_type = 0;// 0 普通类型 1 全部公告 2 分支公告

    /**
     * Starts at 1 and becomes 2 on the first pull-to-refresh when type_id is 3; nothing sets it
     * back, so later fetches keep 2.
     */
    private int refresh_type = 1;//推荐 refresh_type =2 关注 type类型 3 community 关注
    private int refresh_times = 1;//全局第一次请求数据


    /**
     * Row opened by the last tap, read by the EventBus handlers to know which row a detail
     * screen's message refers to; -1 means none.
     */
    private int mPosition = -1;//viewpage回来记录 点击的是那条 item
    private int mLikePosition = -1;//点赞的 item，点赞结果处理后复位

    // 处理多个fragment页面的滑动
    public interface RecyclerView_onScrolled {
        void onScrolledEnd();

        void onScrolleding();
    }

    private RecyclerView_onScrolled recyclerView_onScrolled;

    /**
     * The tab id and name travel in the arguments Bundle. The isNFragment flag is written only
     * when isSelect is false. The scroll listener is set directly on the instance, not put in the
     * Bundle.
     */
    public static NFragment newInstance(RecyclerView_onScrolled recyclerView_onScrolled, TabBean type_id, boolean isSelect) {
        NFragment select_fragment = new NFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("type_id", type_id.id);
        bundle.putString("name", type_id.name);
        if (!isSelect) {
            bundle.putBoolean("isNFragment", true);
        }
        select_fragment.setArguments(bundle);
        if (recyclerView_onScrolled != null)
            select_fragment.setRecyclerView_onScrolled(recyclerView_onScrolled);
        return select_fragment;
    }

    @Override
    protected NFragmentPresenter onCreatePresenter() {
        return new NFragmentPresenter(this);
    }

    /**
     * Views must be looked up before setListener and the first fetch run, because both use them.
     */
    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_nfragment);
        // Registers before any fetch starts, so messages from screens opened later reach the
        // subscribers below.
        EventBus.getDefault().register(this);
        type_id = getArguments().getInt("type_id");
        name = getArguments().getString("name");
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        smartRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);

        linear_announce = (LinearLayout) getViewById(R.id.linear_announce);
        mRecyclerView = (RecyclerView) getViewById(R.id.mRecyclerView);
        tv_all_announce = (TextView) getViewById(R.id.tv_all_announce);
        tv_branch_announce = (TextView) getViewById(R.id.tv_branch_announce);
        // Only the tab named "公告" shows the all/branch announcement switch, and it starts in "all"
        // mode (gonggao_type 1).
        if ("公告".equals(name)) {
            gonggao_type = 1;
            linear_announce.setVisibility(View.VISIBLE);
        }else {
            gonggao_type = 0;
            linear_announce.setVisibility(View.GONE);
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setHasFixedSize(true);
        discussListBeans = new ArrayList<>();
        communityAdapter = new CommunityAdapter(getActivity(), name, discussListBeans, this,"" + type_id);
        mRecyclerView.setAdapter(communityAdapter);

        RefreshUtils.getInstance(smartRefreshLayout, getActivity()).defaultRefreSh();
        RefreshUtils.getInstance(smartRefreshLayout, getApplicationContext()).ReshfreHeadStyle(
                new HTRefreshHeaderView(getActivity()));
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);

        // ShowLoadView actually shows the empty state, which stays until the first SuccessData
        // calls showContent.
        ShowLoadView();

        // Shows loading and refetches with the current page, without setting it back to 1; the
        // retry listener in setListener does reset it.
        multipleStatusView.onRelaodClickListener = v -> {
            multipleStatusView.showLoading();
            mPresenter.getDiscussData(type_id, type_id, page, gonggao_type, refresh_type, refresh_times);
        };

        mPresenter.getDiscussData(type_id, type_id, page, gonggao_type, refresh_type, refresh_times);
        setListener();
        // The event is received on the computation scheduler and handled on the main thread,
        // because it touches the refresh layout and views.
        postDis = RxBus.INSTANCE.toSubscriber(PostEvent.class).subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(postEvent -> {
                    // Writes the presenter's own refresh_times field; this fragment's
                    // refresh_times field stays as it is.
                    mPresenter.refresh_times = 0;//强制刷新首页，替换原数据
                    smartRefreshLayout.autoRefresh();
                    // Setting page to 1 means whichever fetch comes next replaces the list instead
                    // of appending to it.
                    page = 1;
                }, throwable -> throwable.printStackTrace());
    }

    /**
     * Called explicitly at the end of onCreateViewLazy, after every view it uses has been found.
     */
    @Override
    protected void setListener() {
        super.setListener();
        multipleStatusView.setOnRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                multipleStatusView.showLoading();
                page = 1;
                mPresenter.getDiscussData(type_id, type_id, page, gonggao_type, refresh_type, refresh_times);
            }
        });


        // Resets to page 1 so SuccessData clears the old rows before adding the new result.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            if (type_id == 3) {//关注
                refresh_type = 2;
            }
            mPresenter.getDiscussData(type_id, type_id, page, gonggao_type, refresh_type, refresh_times);
        });

        // Page is increased before the request, so the result is appended. For example, from page
        // 1 with 10 rows, the next result for page 2 is added after those 10 rows.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            page++;
            mPresenter.getDiscussData(type_id, type_id, page, gonggao_type, refresh_type, refresh_times);
        });

        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // No parent listener was given to newInstance, so scrolling is not reported.
                if (recyclerView_onScrolled == null) {
                    return;
                }
                // A dy of 0 fires neither callback.
                if (dy > 0) {//上滑
                    recyclerView_onScrolled.onScrolleding();
                }
                if (dy < 0) {//下拉
                    recyclerView_onScrolled.onScrolledEnd();
                }
            }
        });

        // Marks "all" as selected and refetches from page 1 in mode 1, so the branch list shown
        // before is replaced.
        tv_all_announce.setOnClickListener(view -> {
            tv_all_announce.setTextColor(getContext().getResources().getColor(R.color.color_007AFF));
            tv_branch_announce.setTextColor(getContext().getResources().getColor(R.color.color_FF999CAA));
            page=1;
            gonggao_type = 1;
            mPresenter.getDiscussData(type_id, type_id, page, gonggao_type, refresh_type, refresh_times);
        });

        // Same as the "all" button but with mode 2, and with the two colours swapped.
        tv_branch_announce.setOnClickListener(view -> {
            tv_all_announce.setTextColor(getContext().getResources().getColor(R.color.color_FF999CAA));
            tv_branch_announce.setTextColor(getContext().getResources().getColor(R.color.color_007AFF));
            page=1;
            gonggao_type = 2;//分支公告
            mPresenter.getDiscussData(type_id, type_id, page, gonggao_type, refresh_type, refresh_times);
        });
    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        multipleStatusView.showEmpty();
    }

    @Override
    public void ErrorData() {
        // With no rows to show, the full error screen appears. With rows already on screen, they
        // stay, the refresh and load-more spinners stop, and a toast reports that the network is
        // unavailable.
        if (discussListBeans == null || discussListBeans.size() == 0) {
            multipleStatusView.showError(true);
        } else {
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            ToastUtils.showToast(getContext(), "网络连接不可用");
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);

    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    /**
     * The presenter must pass a Collection of DiscussListBean, because the cast is unchecked. When
     * page is 1 and the result is empty, the list is cleared and the content view is still shown.
     * Spinners are stopped separately in isLoadMore.
     */
    @Override
    public void SuccessData(Object validationSentDataBean) {
        if (page == 1) discussListBeans.clear();
        discussListBeans.addAll((Collection<? extends DiscussListBean>) validationSentDataBean);
        communityAdapter.setUpdataBeans(discussListBeans);
        communityAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void isLoadMore(boolean show) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void postsLike(CommentLikeBean commentLikeBean) {
        EventBus.getDefault().post(new RxBusMessageBean(202, "" + likenum));
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        mPosition = -1;
    }

    @Override
    public void onClick(View view, DiscussListBean discussListBean, int position) {
        if (discussListBean.queType == 1) {//查看详情
            mPosition = position;
            Intent it = new Intent(getActivity(), PostsDetailActivity.class);
            it.putExtra("question_id", "" + discussListBean.id);
            if (!TextUtils.isEmpty(discussListBean.is_read) && discussListBean.is_read.equals("0"))
                it.putExtra("group_id", ""+type_id);
            startActivity(it);

        } else if (discussListBean.queType == 2) {//跳转hg 视频详情
            mPosition = position;
            Intent it = new Intent(getActivity(), PostsVideoDetailActivity.class);
            it.putExtra("question_id", "" + discussListBean.id);
            it.putExtra("is_read", "" + discussListBean.is_read);
            startActivity(it);

        } else if (discussListBean.queType == 3) {//链接详情
            mPosition = position;
            Intent it = new Intent(getActivity(), PostsLinkDetailActivity.class);
            it.putExtra("question_id", "" + discussListBean.id);
            startActivity(it);
        }
    }

    @Override
    public void mLlTopTopic(View view, DiscussListBean discussListBean, int position) {
        if (discussListBean.queType == 1) {//查看详情
            mPosition = position;
            Intent it = new Intent(getActivity(), PostsDetailActivity.class);
            it.putExtra("question_id", "" + discussListBean.id);
            startActivity(it);

        } else if (discussListBean.queType == 2) {//跳转hg 视频详情
            mPosition = position;
            Intent it = new Intent(getActivity(), PostsVideoDetailActivity.class);
            it.putExtra("question_id", "" + discussListBean.id);
            startActivity(it);

        } else if (discussListBean.queType == 3) {//链接详情
            mPosition = position;
            Intent it = new Intent(getActivity(), PostsLinkDetailActivity.class);
            it.putExtra("question_id", "" + discussListBean.id);
            startActivity(it);
        }
    }

    @Override
    public void onVideoClick(View view, DiscussListBean discussListBean, int position) {
        if (discussListBean.queType == 2) {//hg视频跳转
            mPosition = position;
            Intent intent = new Intent(getActivity(), MelnoNoShowActivity.class);
            intent.putExtra("typeId", discussListBean.id);
            intent.putExtra("type", 1);//1 hg视频
            startActivity(intent);
        }
    }

    @Override
    public void onLikeClick(View imageLike, View textLike, DiscussListBean discussListBean, int position) {
        mLikePosition = position;
        this.imageLike = (LottieAnimationView) imageLike;
        this.textLike = (TextView) textLike;
        likenum = discussListBean.likeCount;
        if (discussListBean.is_like.equals("0")) {
            likenum += 1;
        } else {
            if (likenum > 0) likenum -= 1;
        }
        mPresenter.postsLike("" + discussListBean.id);
    }

    /**
     * newInstance calls this only when a listener is given. Without one, onScrolled returns early.
     */
    public void setRecyclerView_onScrolled(RecyclerView_onScrolled recyclerView_onScrolled) {
        this.recyclerView_onScrolled = recyclerView_onScrolled;
    }

    //话题点赞更新
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RxBusMessageBean messageEvent) {
        if (messageEvent.getMessageCode() == 202) {
            try {
                // A like clicked in this list updates that item and its saved views once. Otherwise
                // only an item tapped since the last resume can be updated, because onResumeLazy
                // sets mPosition back to -1; the adapter redraws its row.
                boolean hasViews = mLikePosition >= 0;
                int position = hasViews ? mLikePosition : mPosition;
                // Cleared before the range check, so a like position is used at most once, even
                // when it is out of range.
                mLikePosition = -1;
                if (discussListBeans != null && position >= 0 && position < discussListBeans.size() ) {
                    DiscussListBean model = discussListBeans.get(position);
                    // The message must be a String holding an int. A wrong type or wrong text
                    // throws, and the catch below takes it, so the row is not changed.
                    int likenum = new Integer((String) messageEvent.getMessage());
                    // With likeNames null the whole update is skipped, including is_like and
                    // likeCount.
                    if (model != null && model.likeNames != null) {
                        // A new count not above the stored count counts as an unlike: the current
                        // user's first matching name is removed. A higher count inserts the name
                        // at the front. For example, stored 5 and message "6" adds the name.
                        if (likenum <= model.likeCount) {
                            for (String t : model.likeNames) {
                                if (!TextUtils.isEmpty(t)) {
                                    if (t.equals(SharedPreferencesUtil.getNewIntance().getUser().userName)) {
                                        model.likeNames.remove(t);
                                        // Stopping right after the removal ends the for-each loop
                                        // before its iterator moves on, so no
                                        // ConcurrentModificationException is thrown.
                                        break;
                                    }
                                }
                            }
                        } else {
                            model.likeNames.add(0, SharedPreferencesUtil.getNewIntance().getUser().userName);
                        }
                        // is_like flips whatever the count comparison found. Going from "0" to "1"
                        // plays the like animation only when the tapped views were saved.
                        if (model.is_like.equals("1")) {
                            model.is_like = "0";
                            if (hasViews) {
                                imageLike.setImageDrawable(getContext().getResources().getDrawable(R.drawable.topic_list_unlike));
                                textLike.setTextColor(getContext().getResources().getColor(R.color.color_FF999CAA));
                            }
                        } else {
                            model.is_like = "1";
                            if (hasViews) {
                                imageLike.setImageAssetsFolder("images_like/");
                                imageLike.setAnimation("data_like.json");
                                imageLike.playAnimation();
                                textLike.setTextColor(getContext().getResources().getColor(R.color.color_007AFF));
                            }
                        }
                        model.likeCount = likenum;
                        if (hasViews) {
                            textLike.setText(""+model.likeCount);
                        } else {
                            // Without saved views the row is redrawn from the changed model.
                            communityAdapter.notifyItemChanged(position);
                        }
                    }
                }
            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventComment(RxBusMessageBean messageEvent) {
        if (messageEvent.getMessageCode() == 116) {//评论数更新
            if (mPosition < 0 || mPosition >= discussListBeans.size()) return;
            // The message is turned into text and then parsed, so a message that is not an integer
            // throws here.
            discussListBeans.get(mPosition).commentCount = Integer.valueOf("" + messageEvent.getMessage());
            communityAdapter.notifyItemChanged(mPosition);
        } else if (messageEvent.getMessageCode() == 203) {//删除帖子
            if (mPosition < 0 || mPosition >= discussListBeans.size()) return;
            // Removing a row shifts the ones after it, so the whole list is redrawn and the saved
            // position is cleared.
            discussListBeans.remove(mPosition);
            mPosition = -1;
            communityAdapter.notifyDataSetChanged();
        } else if (messageEvent.getMessageCode() == 302) {//已读
            if (mPosition < 0 || mPosition >= discussListBeans.size()) return;
            discussListBeans.get(mPosition).is_read = "1";
            communityAdapter.notifyItemChanged(mPosition);
        } else if (messageEvent.getMessageCode() == 303 && type_id == 64) {//通知刷新
            page = 1;
            mPresenter.getDiscussData(type_id, type_id, page, gonggao_type, refresh_type, refresh_times);
        }
    }

    /**
     * Lets outside code reload this tab from page 1, which replaces the current rows.
     */
    public void refreshNotity() {
        page = 1;
        mPresenter.getDiscussData(type_id, type_id, page, gonggao_type, refresh_type, refresh_times);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if (postDis != null) {
            postDis.dispose();
        }
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
