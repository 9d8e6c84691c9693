/*
 * Shows the user's own posts of one category in a paged, pull-to-refresh list and keeps the rows
 * in step with like, comment and delete events. The title passed to newInstance picks a numeric
 * type, and every load asks the presenter for that type and the current page. The presenter
 * answers through the View callbacks, where SuccessData replaces or appends rows and advances
 * page. Row clicks open a detail screen chosen by queType and remember the row in mPosition, while
 * like clicks save the row and its views and compute an expected count. Both EventBus subscribers
 * use these saved positions to patch the matching DiscussListBean and redraw it.
 */
package com.example.module_employees_world.ui.nmain.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.module_employees_world.R;
import com.example.module_employees_world.activity.detail.PostsDetailActivity;
import com.example.module_employees_world.activity.detail.PostsLinkDetailActivity;
import com.example.module_employees_world.activity.detail.PostsVideoDetailActivity;
import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.DiscussListBean;
import com.example.module_employees_world.contranct.NFragmentContranct;
import com.example.module_employees_world.melnono_show.MelnoNoShowActivity;
import com.example.module_employees_world.presenter.NFragmentPresenter;
import com.example.module_employees_world.ui.nmain.adapter.CommunityAdapter;
import com.example.module_employees_world.utils.RxBusMessageBean;
import com.example.module_employees_world.view.HTRefreshHeaderView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToastUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 *我的帖子列表
 * */
public class NTopicFragment extends MvpFragment<NFragmentPresenter> implements NFragmentContranct.View, CommunityAdapter.ItemClickListener {


    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Backing list shared with the adapter; cleared only when a page-1 result arrives, so rows
     * stay visible while a refresh is in flight.
     */
    private List<DiscussListBean> discussListBeans;
    private CommunityAdapter communityAdapter;
    /**
     * Next page to request: starts at 1, is reset to 1 on refresh or retry and is increased only
     * after a successful load.
     */
    private int page=1;
    /**
     * Category code sent with every request, set once from the title argument; any title other
     * than the three handled leaves it at 0.
     */
    private int type;
    /**
     * Like icon and count label of the row last liked, kept so the 202 event can update them
     * directly.
     */
    LottieAnimationView iv_like;
    TextView tv_like;
    /**
     * Like count expected after the pending like request, sent as the text of the 202 event.
     */
    int likenum=0;


    /**
     * Stores the title in the arguments, where onCreateViewLazy reads it back to choose the
     * category.
     */
    public static NTopicFragment newInstance(String titleName) {
        Bundle args = new Bundle();
        args.putString("titleName",titleName);
        NTopicFragment fragment = new NTopicFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected NFragmentPresenter onCreatePresenter() {
        return new NFragmentPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.nfragment_mine_topic);
        // Registered here and unregistered in onDestroy, so both subscriber methods only receive
        // events while the fragment exists.
        EventBus.getDefault().register(this);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        smartRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        mRecyclerView = (RecyclerView) getViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setHasFixedSize(true);
        discussListBeans = new ArrayList<>();
        communityAdapter = new CommunityAdapter(getActivity(), "", discussListBeans, this);
        mRecyclerView.setAdapter(communityAdapter);
        RefreshUtils.getInstance(smartRefreshLayout, getActivity()).defaultRefreSh();
        RefreshUtils.getInstance(smartRefreshLayout, getApplicationContext()).ReshfreHeadStyle(new HTRefreshHeaderView(getActivity()));
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        multipleStatusView.showLoading();
        // Reloads with the current page value, which is still 1 if no load has succeeded yet.
        multipleStatusView.onRelaodClickListener = v -> {
            multipleStatusView.showLoading();
            mPresenter.mineTopics(type,page);
        };
        // Maps the title text to a category: question is 3, suggestion is 2, exchange is 1.
        String titleName = getArguments().getString("titleName");
        if (titleName.equals("提问")){
            type=3;
        }else if (titleName.equals("建议")){
            type=2;
        }else if (titleName.equals("交流")){
            type=1;
        }
        // First load; its result, or failure, reaches the View callbacks below.
        mPresenter.mineTopics(type,page);
        setListener();
    }

    @Override
    protected void setListener() {
        super.setListener();
        // A retry starts over from the first page so SuccessData replaces the list instead of
        // appending to it.
        multipleStatusView.setOnRetryClickListener(v -> {
            multipleStatusView.showLoading();
            page=1;
            mPresenter.mineTopics(type,page);
        });
        // Resetting page to 1 makes the next SuccessData clear the list before adding the new
        // rows.
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page=1;
            mPresenter.mineTopics(type,page);
        });
        // Requests the current page, which SuccessData has already moved past the last page
        // loaded.
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPresenter.mineTopics(type,page);
        });
    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }

    @Override
    public void NoNetWork() {
        multipleStatusView.showNoNetwork();
    }

    @Override
    public void NoData() {
        multipleStatusView.showEmpty();
    }

    /**
     * When rows are already shown, only the spinners are stopped and a toast saying the network is
     * unavailable appears, keeping the list on screen; with no rows, the full error view is shown
     * instead.
     */
    @Override
    public void ErrorData() {
        if (discussListBeans!=null && discussListBeans.size()!=0){
            smartRefreshLayout.finishLoadMore();
            smartRefreshLayout.finishRefresh();
            ToastUtils.showToast(getContext(),"网络连接不可用");
        }else {
            multipleStatusView.showError(true);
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
     * Casts the result to a list of DiscussListBean and then increments page, so loads go 1, 2, 3,
     * and a page-1 result replaces every row.
     */
    @Override
    public void SuccessData(Object id) {
        if (page==1){
            discussListBeans.clear();
        }
        discussListBeans.addAll((List<DiscussListBean>) id);
        communityAdapter.setUpdataBeans(discussListBeans);
        communityAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
        page++;
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return this.bindToLifecycle();
    }

    /**
     * Stops both the refresh and the load-more spinners whatever the flag says.
     */
    @Override
    public void isLoadMore(boolean isLoadMore) {
        if (smartRefreshLayout!=null){
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    /**
     * Called after the like request; it sends likenum as event 202, which onMessageEvent uses to
     * update the saved row.
     */
    @Override
    public void postsLike(CommentLikeBean id) {
        //刷新数据
        EventBus.getDefault().post(new RxBusMessageBean(202,""+likenum));
    }

    /**
     * Row opened from this list, used by the comment and delete events; -1 means none.
     */
    private int mPosition=-1;
    /**
     * Row whose like is pending, set by onLikeClick and cleared once event 202 is handled.
     */
    private int mLikePosition=-1;

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Clearing the opened row when the fragment comes back means comment or delete events that
        // arrive later are ignored.
        mPosition=-1;
    }

    @Override
    public void mLlTopTopic(View v, DiscussListBean discussListBean, int position) {

    }

    /**
     * Each of the three post types opens its own detail screen with the post id as a string; any
     * other queType does nothing and leaves mPosition unchanged.
     */
    @Override
    public void onClick(View v, DiscussListBean discussListBean, int position) {
        if (discussListBean.queType == 1) {  //文章
            mPosition = position;
            Intent intent = new Intent(getApplicationContext(), PostsDetailActivity.class);
            intent.putExtra("question_id", discussListBean.id + "");
            startActivity(intent);

        } else if (discussListBean.queType == 2) {//视频
            mPosition = position;
            Intent intent = new Intent(getApplicationContext(), PostsVideoDetailActivity.class);
            intent.putExtra("question_id", discussListBean.id + "");
            startActivity(intent);

        } else if (discussListBean.queType == 3) {//网页
            mPosition = position;
            Intent intent = new Intent(getApplicationContext(), PostsLinkDetailActivity.class);
            intent.putExtra("question_id", discussListBean.id + "");
            startActivity(intent);
        }
    }

    /**
     * Only video posts open the player, passing the numeric id with type 1.
     */
    @Override
    public void onVideoClick(View v, DiscussListBean discussListBean, int position) {
        if (discussListBean.queType == 2) {//视频
            mPosition = position;
            Intent intent = new Intent(getActivity(), MelnoNoShowActivity.class);
            intent.putExtra("typeId", discussListBean.id);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }

    /**
     * Predicts the new like count before the request: for example, likeCount 5 with is_like "0"
     * gives 6, and likeCount 5 with is_like "1" gives 4.
     */
    @Override
    public void onLikeClick(View v, View v1, DiscussListBean discussListBean, int position) {
        mLikePosition = position;
        iv_like=(LottieAnimationView) v;
        tv_like=(TextView)v1;
        likenum=discussListBean.likeCount;
        if (discussListBean.is_like.equals("0")) {  //没有点赞，点击加一
            likenum++;
        } else {
            // The count is never lowered below 0.
            if (likenum>0){
                likenum--;
            }
        }
        // The like request carries only the post id; the presenter calls postsLike on success.
        mPresenter.postsLike(""+discussListBean.id);
    }

    //刷新item数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RxBusMessageBean messageBean) {
        // Code 202 updates the item at mLikePosition through the iv_like and tv_like views saved by
        // the last onLikeClick. Without a pending like click it updates the item opened from this
        // list (mPosition), whose row the adapter redraws. Any failure here, such as non-numeric
        // message text, is printed and the item is left as it was.
        if (messageBean.getMessageCode() == 202) {//发现社区点赞刷新
            try {
                // Any non-negative mLikePosition means a like click is pending and its saved views
                // can be updated directly.
                boolean hasViews = mLikePosition >= 0;
                int position = hasViews ? mLikePosition : mPosition;
                if (discussListBeans != null && position >= 0 && position < discussListBeans.size()) {
                    DiscussListBean discussBean = discussListBeans.get(position);
                    // The event text is the new count; for example "6" sets likeCount to 6.
                    int likenums = new Integer((String) messageBean.getMessage());//点赞数量
                    if (discussBean.is_like.equals("1")) {        //1 已点赞  0未点赞
                        discussBean.is_like = "0";
                        if (hasViews) {
                            iv_like.setImageDrawable(getContext().getResources().getDrawable(R.drawable.topic_list_unlike));
                            tv_like.setTextColor(getContext().getResources().getColor(R.color.color_FF999CAA));
                        }
                    } else {
                        discussBean.is_like = "1";
                        if (hasViews) {
                            iv_like.setImageAssetsFolder("images_like/");//点赞动画图片所在的assets目录
                            iv_like.setAnimation("data_like.json");//对应assets目录下放置的json文件
                            iv_like.playAnimation();
                            tv_like.setTextColor(getContext().getResources().getColor(R.color.color_007AFF));
                        }
                    }
                    discussBean.likeCount = likenums;
                    if (hasViews) {
                        tv_like.setText("" + discussBean.likeCount);
                    } else {
                        communityAdapter.notifyItemChanged(position);
                    }
                    // Clearing this makes the next 202 event fall back to the opened row.
                    mLikePosition = -1;

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventComment(RxBusMessageBean messageBean) {
        //没有选中的条目时不处理
        if (discussListBeans == null || mPosition < 0 || mPosition >= discussListBeans.size()) {
            return;
        }
        // Event 116 carries the new comment count of the opened post as its message.
        if (messageBean.getMessageCode() == 116) {  //评论刷新数据
            discussListBeans.get(mPosition).commentCount =Integer.valueOf(messageBean.getMessage()+"");
            communityAdapter.notifyItemChanged(mPosition);
        }else if (messageBean.getMessageCode() == 203) {  //删除
            // Deleting the opened post removes its row and redraws the whole list, since all later
            // positions shift.
            discussListBeans.remove(mPosition);
            communityAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Matches the register call in onCreateViewLazy.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }
}
