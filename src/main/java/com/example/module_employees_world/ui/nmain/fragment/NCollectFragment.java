/*
 * Shows a paged, pull-to-refresh list of the user's collected posts for one category and handles
 * opening and liking them. Loading goes through NFragmentPresenter.myCollect(type, page), and
 * results come back through the view callbacks: SuccessData fills the shared list and advances
 * page, while NoData, NoNetwork and ErrorData switch the status view. A like click records the row
 * and its views, predicts the new count in likenum and calls postsLike. Its callback posts an
 * EventBus message with code 202, which onMessageEvent applies to the row at mPosition in every
 * registered instance of this fragment.
 */
package com.example.module_employees_world.ui.nmain.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.wb.baselib.utils.SharedPreferencesUtil;
import com.wb.baselib.utils.ToastUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NCollectFragment extends MvpFragment<NFragmentPresenter> implements NFragmentContranct.View,CommunityAdapter.ItemClickListener {
    /**
     * Next page to request: it starts at 1, goes back to 1 on refresh or retry, and is incremented
     * after each successful load, so load-more asks for the page after the last one received.
     */
    private int page=1;
    private MultipleStatusView multipleStatusView;
    private SmartRefreshLayout smartRefreshLayout;
    private RecyclerView mRecyclerView;
    private List<DiscussListBean> discussListBeans;
    private CommunityAdapter communityAdapter;
    /**
     * Stays 0 if the title matches none of the three strings checked in onCreateViewLazy.
     */
    private int type ;

    /**
     * The title must be non-null, because onCreateViewLazy reads it back and calls equals on it.
     */
    public static NCollectFragment newInstance(String titleName) {
        NCollectFragment newCollectionFragment=new NCollectFragment();
        Bundle bundle = new Bundle();
        bundle.putString("titleName", titleName);
        newCollectionFragment.setArguments(bundle);
        return newCollectionFragment;
    }

    @Override
    protected NFragmentPresenter onCreatePresenter() {
        return new NFragmentPresenter(this);
    }

    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.nfragment_mine_collect);
        // Registered here and unregistered in onDestroy, so onMessageEvent receives 202 messages
        // for as long as the fragment exists.
        EventBus.getDefault().register(this);
        multipleStatusView=(MultipleStatusView) getViewById(R.id.multiplestatusview);
        smartRefreshLayout=(SmartRefreshLayout) getViewById(R.id.refreshLayout);
        mRecyclerView=(RecyclerView) getViewById(R.id.mRecyclerView);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getApplicationContext()));
        mRecyclerView.setHasFixedSize(true);
        // The adapter is given this same list, and SuccessData mutates it in place before
        // notifying.
        discussListBeans=new ArrayList<>();
        communityAdapter = new CommunityAdapter(getActivity(), "",discussListBeans,this);
        mRecyclerView.setAdapter(communityAdapter);

        RefreshUtils.getInstance(smartRefreshLayout, getActivity()).defaultRefreSh();
        RefreshUtils.getInstance(smartRefreshLayout, getApplicationContext()).ReshfreHeadStyle(new HTRefreshHeaderView(getActivity()));
        smartRefreshLayout.setEnableRefresh(true);
        smartRefreshLayout.setEnableLoadMore(true);
        multipleStatusView.showLoading();
        // Unlike the retry handler in setListener, this reload leaves page as it is and requests
        // the current page.
        multipleStatusView.onRelaodClickListener = v -> {
            multipleStatusView.showLoading();
            mPresenter.myCollect(type,page);
        };

        String titleName = getArguments().getString("titleName");
        if (titleName.equals("提问")) {
            type =3;
        }  else if (titleName.equals("建议")) {
            type =2;
        } else if (titleName.equals("交流")) {
            type =1;
        }
        // This is the first request, for page 1; the status view stays in loading until a callback
        // changes it.
        mPresenter.myCollect(type,page);
        setListener();

    }

    @Override
    protected void setListener() {
        super.setListener();
        multipleStatusView.setOnRetryClickListener(v -> {
            multipleStatusView.showLoading();
            page=1;
            mPresenter.myCollect(type,page);
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            page = 1;
            mPresenter.myCollect(type,page);
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
           // No reset here, so this requests the page that SuccessData advanced to.
           mPresenter.myCollect(type,page);
        });
    }


    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void isLoadMore(boolean ismore) {
        // The ismore flag is not read; both the refresh and load-more indicators are always
        // stopped.
        if (smartRefreshLayout != null) {
            smartRefreshLayout.finishRefresh();
            smartRefreshLayout.finishLoadMore();
        }
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void ShowLoadView() {
        multipleStatusView.showLoading();
    }
    @Override
    public void showErrorMsg(String errorMsg) {
        showShortToast(errorMsg);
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
        // If rows are already shown, they stay visible with just a toast; the full error view is
        // used only when nothing has been loaded.
        if (discussListBeans != null&&discussListBeans.size()!=0) {
            smartRefreshLayout.finishLoadMore(); smartRefreshLayout.finishRefresh();
            ToastUtils.showToast(getContext(), "网络连接不可用");
        } else {
            multipleStatusView.showError(true);
        }
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    /**
     * Count predicted by the most recent like click; postsLike sends it as the 202 message text,
     * and onMessageEvent parses it back.
     */
    int likenum=0;
    @Override
    public void SuccessData(Object bean) {
        // Example: the first load replaces the list and page becomes 2; load-more appends page 2
        // and page becomes 3; a refresh sets page to 1, so the next success clears the list again.
        if (page == 1) {
            discussListBeans.clear();
        }
        // Unchecked cast: the presenter must deliver a collection of DiscussListBean, or this
        // throws.
        discussListBeans.addAll((Collection<? extends DiscussListBean>) bean);
        communityAdapter.setUpdataBeans(discussListBeans);
        communityAdapter.notifyDataSetChanged();
        multipleStatusView.showContent();
        page++;
    }

    @Override
    public void postsLike(CommentLikeBean commentLikeBean) {
        // The response body is ignored; only the locally predicted likenum is published.
        EventBus.getDefault().post(new RxBusMessageBean(202,""+likenum));
    }


    /**
     * Index of the row waiting for a 202 update, or -1 when none is pending.
     */
    private int mPosition=-1;
    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        // Clearing on resume means a position remembered from a click only stays pending while the
        // fragment is not resumed after it, for example while an opened detail screen is in front.
        mPosition=-1;

    }


    @Override
    public void mLlTopTopic(View view, DiscussListBean discussListBean, int position) {

    }

    @Override
    public void onClick(View view, DiscussListBean discussListBean, int position) {
        // Each queType opens a different detail screen with the id as a string extra; any other
        // value does nothing. Nulling the like views makes a later 202 refresh the row through the
        // adapter instead of touching views directly.
        if (discussListBean.queType==1){//文本
            mPosition=position;
            imageLike=null;
            textLike=null;
            Intent intent=new Intent(getApplicationContext(), PostsDetailActivity.class);
            intent.putExtra("question_id",""+discussListBean.id);
            startActivity(intent);
        }else if (discussListBean.queType==2){//视频
            mPosition=position;
            imageLike=null;
            textLike=null;
            Intent intent=new Intent(getApplicationContext(), PostsVideoDetailActivity.class);
            intent.putExtra("question_id",""+discussListBean.id);
            startActivity(intent);
        }else if (discussListBean.queType==3){//链接
            mPosition=position;
            imageLike=null;
            textLike=null;
            Intent intent=new Intent(getApplicationContext(), PostsLinkDetailActivity.class);
            intent.putExtra("question_id",""+discussListBean.id);
            startActivity(intent);
        }

    }
    @Override
    public void onVideoClick(View view, DiscussListBean discussListBean, int position) {
        // Only video posts react here; the id is passed as-is, not as a string as in onClick.
        if (discussListBean.queType==2){//视频
            mPosition = position;
            imageLike=null;
            textLike=null;
            Intent intent = new Intent(getActivity(), MelnoNoShowActivity.class);
            intent.putExtra("typeId", discussListBean.id);
            intent.putExtra("type", 1);
            startActivity(intent);
        }
    }
    LottieAnimationView imageLike;
    TextView textLike;
    @Override
    public void onLikeClick(View view, View view1, DiscussListBean discussListBean, int position) {
        mPosition = position;
        imageLike = (LottieAnimationView) view;
        textLike = (TextView) view1;
        likenum = discussListBean.likeCount;
        // Example: likeCount 5 and is_like "0" gives likenum 6; is_like "1" gives 4; a liked post
        // with count 0 stays at 0.
        if (discussListBean.is_like.equals("0")) {
            likenum++;
        } else {
            if (likenum > 0) {
                likenum--;
            }
        }
        mPresenter.postsLike("" + discussListBean.id);
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RxBusMessageBean event) {
        if (event.getMessageCode() == 202) {
            try {
                // The bounds check guards against a position that is out of range for the current
                // list.
                if (discussListBeans != null && mPosition >= 0 && mPosition < discussListBeans.size()) {
                    DiscussListBean bean = discussListBeans.get(mPosition);

                    // A non-numeric message throws here and is swallowed by the catch below.
                    Integer likesum = new Integer((String) event.getMessage());
                    if (bean != null && bean.likeNames != null) {
                        // A count that is not above the stored one counts as an unlike: with count
                        // 5, "4" removes the current user's first matching name and "6" inserts it
                        // at the front. A tie, such as 0 against 0, is also handled as a removal.
                        if (likesum <= bean.likeCount) {
                            Iterator<String> iter = bean.likeNames.iterator();
                            while (iter.hasNext()) {
                                String name = iter.next();
                                if (!TextUtils.isEmpty(name)) {
                                    if (name.equals(SharedPreferencesUtil.getNewIntance().getUser().userName)) {
                                        iter.remove();
                                        break;
                                    }
                                }
                            }
                        } else {
                            bean.likeNames.add(0, SharedPreferencesUtil.getNewIntance().getUser().userName);
                        }

                        // is_like flips regardless of which branch ran above. imageLike and
                        // textLike are the views from the most recent like click, or null after
                        // a row was opened by tapping.
                        boolean hasViews = imageLike != null && textLike != null;
                        if (bean.is_like.equals("1")) {
                            bean.is_like = "0";
                            if (hasViews) {
                                imageLike.setImageDrawable(getContext().getResources().getDrawable(R.drawable.topic_list_unlike));
                                textLike.setTextColor(getContext().getResources().getColor(R.color.color_FF999CAA));
                            }
                        } else {
                            bean.is_like = "1";
                            if (hasViews) {
                                imageLike.setImageAssetsFolder("images_like/");
                                imageLike.setAnimation("data_like.json");
                                imageLike.playAnimation();
                                textLike.setTextColor(getContext().getResources().getColor(R.color.color_007AFF));
                            }
                        }
                        // The stored count takes the parsed value rather than being adjusted by
                        // one.
                        bean.likeCount = likesum;
                        if (hasViews) {
                            textLike.setText("" + bean.likeCount);
                            // The like clicked in this list is done, so a like from another tab
                            // does not land on this row.
                            mPosition = -1;
                        } else {
                            // With no views captured, the adapter rebinds this row from the
                            // updated bean; mPosition is kept until onResumeLazy clears it.
                            communityAdapter.notifyItemChanged(mPosition);
                        }
                    }

                }
            }catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }


}
