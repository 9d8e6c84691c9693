/*
 * Shows one issue of an article magazine in a list with a header, reloading it through the
 * presenter for the current pair of type (2 or 1, chosen by two tabs) and magazine_id (0, or an id
 * from previous/next, a "more" event or a refresh). SuccessData flattens the grouped articles into
 * mList, and the adapter renders mList below a header row, so adapter positions run one ahead of
 * mList indexes. Like taps record the tapped position and views, then setArticleLike updates that
 * row when the presenter reports back. The static RxBusMessageBean.POSITION, set on item click,
 * tells EventBus updates and onPauseLazy which row to change.
 */
package com.example.module_employees_world.ui.nmain.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.example.module_employees_world.R;
import com.example.module_employees_world.RxBus;
import com.example.module_employees_world.bean.ArticleEventBusBean;
import com.example.module_employees_world.bean.CommunityManaBean;
import com.example.module_employees_world.bean.ManaArticleListBean;
import com.example.module_employees_world.bean.ManaMoreBean;
import com.example.module_employees_world.contranct.ManaContranct;
import com.example.module_employees_world.event.PostEvent;
import com.example.module_employees_world.presenter.ManaPresenter;
import com.example.module_employees_world.ui.dialog.ManaListDialog;
import com.example.module_employees_world.ui.nmain.ArticleDetailActivity;
import com.example.module_employees_world.ui.nmain.ManaListActivity;
import com.example.module_employees_world.ui.nmain.TabBean;
import com.example.module_employees_world.ui.nmain.adapter.ManaAdapter;
import com.example.module_employees_world.utils.RxBusMessageBean;
import com.example.module_employees_world.view.HTRefreshHeaderView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ToastUtils;
import com.wb.baselib.view.MultipleStatusView;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 管理优化报
 */

public class ManaFragment extends MvpFragment<ManaPresenter> implements ManaContranct.View, ManaAdapter.ItemClickListener {


    /**
     * Scratch list rebuilt from the current magazine each time the article dialog event arrives;
     * it is separate from mList so the dialog never shares the adapter's list.
     */
    List<ManaArticleListBean.ArticleListBean> ArticleListBean = new ArrayList<>();
    /**
     * Flattened articles of every group in the current magazine; index i here is adapter position
     * i + 1 because of the header.
     */
    List<ManaArticleListBean.ArticleListBean> mList = new ArrayList<>();
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRecyclerView;
    /**
     * Optional listener told about scroll direction; may stay null, in which case scroll events
     * are ignored.
     */
    private RecyclerView_onScrolled recyclerView_onScrolled;
    /**
     * 2 while the first tab is selected, 1 for the second; the default matches the first tab.
     */
    private int type = 2;
    /**
     * 0 is sent on first load and after a tab switch; any other value comes from previousId/nextId
     * or a ManaMoreBean event.
     */
    private int magazine_id = 0;
    private LinearLayout linear_announce;
    private TextView tv_all_announce;
    private TextView tv_branch_announce;
    private CommunityManaBean mCommunityManaBean;
    private RelativeLayout mana_no_data;
    private ManaAdapter communityAdapter;
    /**
     * Views of the most recently tapped like button and count, captured in onLikeClick and updated
     * later in setArticleLike.
     */
    LottieAnimationView imageLike;
    TextView textLike;
    int likenum = 0;
    /**
     * Index into mList of the last like tap; stays -1 until onLikeClick runs.
     */
    private int mPosition = -1;
    /**
     * Subscription to PostEvent, disposed in onDestroy.
     */
    private Disposable postDis;
    /**
     * Only the tab id goes into the arguments Bundle; the scroll callback is set directly on the
     * instance because it cannot be stored in a Bundle.
     */
    public static ManaFragment newInstance(RecyclerView_onScrolled mRecyclerView_onScrolled, TabBean mTabBean) {
        ManaFragment fragment = new ManaFragment();
        Bundle args = new Bundle();
        args.putInt("type_id", mTabBean.id);
        fragment.setArguments(args);
        if (mRecyclerView_onScrolled != null) {
            fragment.setRecyclerView_onScrolled(mRecyclerView_onScrolled);
        }
        return fragment;
    }

    LinearLayoutManager mLinearLayoutManager;
    private int type_id;

    @Override
    protected ManaPresenter onCreatePresenter() {
        return new ManaPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_nfragment);
        EventBus.getDefault().register(this);
        // Compared with PostEvent group ids so only posts for this tab trigger a reload.
        type_id = getArguments().getInt("type_id");
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multiplestatusview);
        smartRefreshLayout = (SmartRefreshLayout) getViewById(R.id.refreshLayout);
        linear_announce = (LinearLayout) getViewById(R.id.linear_announce);
        mRecyclerView = (RecyclerView) getViewById(R.id.mRecyclerView);
        tv_all_announce = (TextView) getViewById(R.id.tv_all_announce);
        tv_branch_announce = (TextView) getViewById(R.id.tv_branch_announce);
        mana_no_data = (RelativeLayout) getViewById(R.id.mana_no_data);
        linear_announce.setVisibility(View.VISIBLE);
        tv_all_announce.setText("管理优化报");
        tv_branch_announce.setText("示例人");
        mLinearLayoutManager = new LinearLayoutManager(getApplicationContext(), RecyclerView.VERTICAL, false);
        mRecyclerView.setLayoutManager(mLinearLayoutManager);
        mRecyclerView.setHasFixedSize(true);
        mCommunityManaBean = new CommunityManaBean();
        // The adapter starts with an empty bean and must exist before setHeader, which attaches
        // the header to it.
        communityAdapter = new ManaAdapter(getActivity(), type, mCommunityManaBean, this);
        setHeader(mRecyclerView);
        mRecyclerView.setAdapter(communityAdapter);
        RefreshUtils.getInstance(smartRefreshLayout, getApplicationContext()).ReshfreHeadStyle(new HTRefreshHeaderView(getActivity()));
        smartRefreshLayout.setEnableRefresh(true);
        // Load-more is disabled, so pull-to-refresh is the only gesture that reloads; either way
        // the same magazine is fetched.
        smartRefreshLayout.setEnableLoadMore(false);
        // ShowLoadView shows the empty state of the status view while the first request runs.
        ShowLoadView();
        multipleStatusView.onRelaodClickListener = view -> {
            ShowLoadView();
            mPresenter.getManaData(type, magazine_id);
        };
        mPresenter.getManaData(type, magazine_id);
        setListener();

        //接收到提示
        postDis = RxBus.INSTANCE.toSubscriber(PostEvent.class).
                subscribeOn(Schedulers.computation()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(userEvent -> {
                    // Only a PostEvent whose group id equals this tab's id reloads; it shows the
                    // refresh animation and fetches the current type and magazine again.
                    if (type_id == userEvent.getGroupId()) {
                        smartRefreshLayout.autoRefresh();
                        mPresenter.getManaData(type, magazine_id);
                    }
                }, Throwable::printStackTrace);

    }

    /**
     * The header is inflated against the RecyclerView for layout params but not attached to it
     * (false); the adapter places it at position 0.
     */
    private void setHeader(RecyclerView mRecyclerView) {
        View topHeadView = LayoutInflater.from(getContext()).inflate(R.layout.item_mana_banner, mRecyclerView, false);
        communityAdapter.setHeaderView(topHeadView);
    }

    @Override
    protected void setListener() {
        super.setListener();
        multipleStatusView.setOnRetryClickListener(view -> {
            ShowLoadView();
            mPresenter.getManaData(type, magazine_id);
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // Refresh keeps the current type and magazine_id, so it reloads the issue being viewed
            // rather than the latest one.
            mPresenter.getManaData(type, magazine_id);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            mPresenter.getManaData(type, magazine_id);
        });
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LinearLayoutManager mLinearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (recyclerView_onScrolled == null) {
                    return;
                }
                // dy > 0 means the content is moving up and calls onScrolleding; dy < 0 calls
                // onScrolledEnd; a zero dy calls neither.
                if (dy > 0) {
                    recyclerView_onScrolled.onScrolleding();
                }
                if (dy < 0) {
                    recyclerView_onScrolled.onScrolledEnd();
                }
            }

        });
        // Switching tabs swaps the highlight colours, resets magazine_id to 0 and hides the
        // no-data layout before reloading.
        tv_all_announce.setOnClickListener(view -> {
            tv_all_announce.setTextColor(getContext().getResources().getColor(R.color.color_007AFF));
            tv_branch_announce.setTextColor(getContext().getResources().getColor(R.color.color_FF999CAA));
            type = 2;
            magazine_id = 0;
            mPresenter.getManaData(type, magazine_id);
            mana_no_data.setVisibility(View.GONE);
            ShowLoadView();
        });
        tv_branch_announce.setOnClickListener(view -> {
            tv_all_announce.setTextColor(getContext().getResources().getColor(R.color.color_FF999CAA));
            tv_branch_announce.setTextColor(getContext().getResources().getColor(R.color.color_007AFF));
            type = 1;
            magazine_id = 0;
            mPresenter.getManaData(type, magazine_id);
            mana_no_data.setVisibility(View.GONE);
            ShowLoadView();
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

    /**
     * With nothing loaded yet, the full error view with retry is shown; if articles are already on
     * screen they stay, and only the refresh indicators stop and a toast appears.
     */
    @Override
    public void ErrorData() {
        if (mCommunityManaBean == null || mCommunityManaBean.article_list.size() == 0) {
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
     * The bean is replaced and mList cleared before anything else; a null magazine_info shows the
     * empty view and leaves the adapter untouched. For example, groups of 3 and 2 articles give
     * mList 5 entries, with entries 0 and 3 flagged isTitle so the adapter can draw group titles.
     */
    @Override
    public void SuccessData(Object data) {
        mCommunityManaBean = (CommunityManaBean) data;
        mList.clear();
        if(mCommunityManaBean.magazine_info==null){
            multipleStatusView.showEmpty();
            return;
        }
        multipleStatusView.showContent();
        if (mCommunityManaBean.article_list.size() <= 0) {
            // With no articles the adapter still gets the cleared mList, so old rows vanish and
            // the no-data layout appears under the header.
            communityAdapter.setUpdataBeans(mCommunityManaBean, mList, type);
            communityAdapter.notifyDataSetChanged();
            mana_no_data.setVisibility(View.VISIBLE);
        } else {
            mana_no_data.setVisibility(View.GONE);
        }
        if (mCommunityManaBean.article_list.size() > 0) {
            for (int i = 0; i < mCommunityManaBean.article_list.size(); i++) {
                // Each group is expected to hold at least one article, since get(0) is read
                // unchecked.
                mCommunityManaBean.article_list.get(i).articleList.get(0).isTitle = true;
                mList.addAll(mCommunityManaBean.article_list.get(i).articleList);
            }
            communityAdapter.setUpdataBeans(mCommunityManaBean, mList, type);
            communityAdapter.notifyDataSetChanged();
            multipleStatusView.showContent();
        }
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Both indicators are stopped whatever the argument is, because the same request serves
     * refresh and load-more.
     */
    @Override
    public void isLoadMore(boolean isLoadMore) {
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override//获取点赞结果
    public void setArticleLike() {
        ManaArticleListBean.ArticleListBean bean = mList.get(mPosition);
        likenum = bean.likeCount;
        if (bean.articleLike) {//已点赞
            if (likenum > 0) {
                likenum -= 1;
            }
            bean.articleLike = false;//取消点赞
            imageLike.setImageDrawable(getContext().getResources().getDrawable(R.drawable.topic_list_unlike));
            textLike.setTextColor(getContext().getResources().getColor(R.color.color_FF999CAA));
        } else {
            likenum += 1;
            bean.articleLike = true;//点赞
            imageLike.setImageAssetsFolder("images_like/");
            imageLike.setAnimation("data_like.json");
            imageLike.playAnimation();
            textLike.setTextColor(getContext().getResources().getColor(R.color.color_007AFF));
        }
        textLike.setText("" + likenum);
        bean.likeCount = likenum;
    }

    @Override
    public void onItemClick(View view, int position) {
        if (mList.size() > 0) {
            RxBusMessageBean.POSITION = position;
            ManaArticleListBean.ArticleListBean gbean = mList.get(position);
            ArticleDetailActivity.Companion.start(mActivity, gbean);
        }
    }

    @Override
    public void onLikeClick(View imageLikeview, View textLikeview, ManaArticleListBean.ArticleListBean discussListBean,int position) {//点赞
        mPosition=position;
        imageLike = (LottieAnimationView) imageLikeview;
        textLike = (TextView) textLikeview;
        mPresenter.setArticleLike(discussListBean.magazineId, discussListBean.id, discussListBean.articleLike ? "unset" : "set");
    }

    @Override
    public void onClickMore(View view) {
        Intent mIntent = new Intent(getActivity(), ManaListActivity.class);
        mIntent.putExtra("type", type);
        startActivity(mIntent);
    }

    @Override
    public void onClickUp(View view) {//上一期
        magazine_id = mCommunityManaBean.magazine_info.previousId;
        mPresenter.getManaData(type, magazine_id);
    }

    @Override
    public void onClickDown(View view) {//下一期
        magazine_id = mCommunityManaBean.magazine_info.nextId;
        mPresenter.getManaData(type, magazine_id);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    public void setRecyclerView_onScrolled(RecyclerView_onScrolled recyclerView_onScrolled) {
        this.recyclerView_onScrolled = recyclerView_onScrolled;
    }

    /**
     * Direction callbacks for the hosting screen: onScrolleding for dy > 0, onScrolledEnd for dy <
     * 0.
     */
    public interface RecyclerView_onScrolled {
        void onScrolleding();

        void onScrolledEnd();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RxBusMessageBean mRxBusMessageBean) {
        if (mRxBusMessageBean.getMessageCode() == 201) {
            ArticleEventBusBean discussAdapter = (ArticleEventBusBean) mRxBusMessageBean.getMessage();
            if (discussAdapter.getCommentType() == 1) {//增加评论
                mList.get(RxBusMessageBean.POSITION).commentCount += 1;
                communityAdapter.notifyItemChanged(RxBusMessageBean.POSITION + 1);
            } else if (discussAdapter.getCommentType() == 2) {//减少评论
                mList.get(RxBusMessageBean.POSITION).commentCount -= 1;
                communityAdapter.notifyItemChanged(RxBusMessageBean.POSITION + 1);
            } else if (discussAdapter.getLikeType() == 1) {//增加点赞
                mList.get(RxBusMessageBean.POSITION).likeCount += 1;
                mList.get(RxBusMessageBean.POSITION).articleLike = true;
                communityAdapter.notifyItemChanged(RxBusMessageBean.POSITION + 1);
            } else if (discussAdapter.getLikeType() == 2) {//减少点赞
                mList.get(RxBusMessageBean.POSITION).likeCount -= 1;
                mList.get(RxBusMessageBean.POSITION).articleLike = false;
                communityAdapter.notifyItemChanged(RxBusMessageBean.POSITION + 1);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventDialog(ManaArticleListBean.ArticleListBean mbean) {
        ArticleListBean.clear();
        for (int i = 0; i < mCommunityManaBean.article_list.size(); i++) {
            mCommunityManaBean.article_list.get(i).articleList.get(0).isTitle = true;
            ArticleListBean.addAll(mCommunityManaBean.article_list.get(i).articleList);
        }
        ManaListDialog dialog = new ManaListDialog(mActivity, ArticleListBean);
        dialog.show();
        dialog.setCanceledOnTouchOutside(true);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventDialog(ManaMoreBean mbean) {
        magazine_id = mbean.id;
        mPresenter.getManaData(type, magazine_id);
    }

    @Override
    public void getManaDownLoad(String msg) {

    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        if (mList.size() > 0 && RxBusMessageBean.POSITION >= 0 && RxBusMessageBean.POSITION < mList.size()) {
            mList.get(RxBusMessageBean.POSITION).readCount += 1;
            communityAdapter.notifyItemChanged(RxBusMessageBean.POSITION + 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        if(postDis!=null)
            postDis.dispose();
    }

}
