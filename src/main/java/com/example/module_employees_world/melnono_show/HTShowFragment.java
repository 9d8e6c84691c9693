/*
 * Shows a vertical, one-page-at-a-time feed of short video posts, where each page carries its own
 * player, like control and comment count. The presenter loads pages of HTShowBean into dataList.
 * The custom layout manager's page callbacks pause the page that leaves and rebind and play the
 * one that arrives. Lifecycle, hidden-state and network checks decide when the top visible page
 * plays, and mobile data first shows a confirmation dialog. EventBus messages from elsewhere patch
 * the like and comment counts of the selected page. The static positionSelect and isHidde flags
 * are read by almost every playback path.
 */
package com.example.module_employees_world.melnono_show;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.render.AspectRatio;
import com.baijiayun.videoplayer.widget.BJYPlayerView;
import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.HTShowBean;
import com.example.module_employees_world.bean.NUserInfo;
import com.example.module_employees_world.common.StartActivityCommon;
import com.example.module_employees_world.contranct.HTShowContranct;
import com.example.module_employees_world.customview.VideoLoadingView;
import com.example.module_employees_world.presenter.HTShowPresenter;
import com.example.module_employees_world.ui.dialog.FunctionMenuDialog;
import com.example.module_employees_world.ui.dialog.MobileTrafficDialog;
import com.example.module_employees_world.ui.mine.FeedbackActivity;
import com.example.module_employees_world.ui.nmain.NWebViewActivity;
import com.example.module_employees_world.ui.search.SearchActivity;
import com.example.module_employees_world.utils.AnimatorUtils;
import com.example.module_employees_world.utils.RxBusMessageBean;
import com.example.module_employees_world.view.HTRefreshHeaderView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wangbo.smartrefresh.layout.api.RefreshLayout;
import com.wangbo.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wangbo.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.fragment.MvpFragment;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the feed's MVP view and also as the listener for the help-menu dialog and the
 * mobile-data dialog. Playback helpers reach the player through the tag on the first child of a
 * page's llVideo container, so any layout change to that container affects stopVideo, startVideo
 * and onPageSelected together.
 */
public class HTShowFragment extends MvpFragment<HTShowPresenter> implements HTShowContranct.HTShowView, FunctionMenuDialog.onClickListener, MobileTrafficDialog.onClickListener {

    RecyclerView rvHTShow;
    /**
     * The adapter receives this same list at construction, and SuccessData clears and appends to
     * it in place.
     */
    List<HTShowBean> dataList;
    ImageView ivHelp, ivSearch;
    /**
     * Adapter position of the page that was last selected. It is static, so every instance of this
     * fragment shares it. SuccessData and both EventBus handlers use it to find the page to
     * update.
     */
    public static int positionSelect;
    private ViewPagerLayoutManager mLayoutManager;
    private HTShowAdapter adapter;
    MultipleStatusView multipleStatusView;
    /**
     * Keyed by item position; nothing in this class reads or writes it.
     */
    private HashMap<Integer, Boolean> nextData = new HashMap<>();
    SmartRefreshLayout rflPost;
    /**
     * 1-based page number sent to the presenter. Refresh resets it to 1 and load-more increments
     * it. SuccessData treats page 1 as a replacement of the list rather than an append.
     */
    private int page = 1;
    private FunctionMenuDialog functionMenuDialog;
    private MobileTrafficDialog mobileTrafficDialog;
    /**
     * Static flags shared across instances. isHidde mirrors onHiddenChanged and blocks playback in
     * the page callbacks and in onResumeLazy. isStop is set in onPauseLazy and cleared in
     * onResumeLazy.
     */
    public static boolean isHidde, isPause, isStop;
    /**
     * Reassigned on every page selection. The touch listener reads this field at touch time, so
     * taps go to the detector built for the most recently selected page.
     */
    private GestureDetector mDetector;

    @Override
    protected HTShowPresenter onCreatePresenter() {
        return new HTShowPresenter(this);
    }

    /**
     * The arguments bundle is empty; the fragment takes no parameters.
     */
    public static Fragment newInstance() {
        HTShowFragment fragment = new HTShowFragment();
        Bundle bundle = new Bundle();
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    protected void onCreateViewLazy(Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        setContentView(R.layout.fragment_htshow);
        // Registration happens here and unregistration happens in onDestroy, so the EventBus
        // handlers can run whenever a view has been created.
        EventBus.getDefault().register(this);
        rflPost = (SmartRefreshLayout) getViewById(R.id.rflPost);
        ivHelp = (ImageView) getViewById(R.id.ivHelp);
        ivSearch = (ImageView) getViewById(R.id.ivSearch);
        multipleStatusView = (MultipleStatusView) getViewById(R.id.multipleStatusView);
        rvHTShow = (RecyclerView) getViewById(R.id.rvHTShow);
        ivSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getActivity(), SearchActivity.class);
                getActivity().startActivity(intent);
            }
        });
        ivHelp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDialogFunction();
            }
        });
        // Runs after every view lookup above, because setup uses rvHTShow and rflPost.
        initl();
    }

    /**
     * The first call only builds the dialog and registers this fragment as its listener. show() is
     * called only on later calls, when the instance already exists.
     */
    public void showDialogFunction() {
        if (functionMenuDialog == null) {
            functionMenuDialog = new FunctionMenuDialog(getActivity());
            functionMenuDialog.setOnClickListenter(this);
        } else {
            functionMenuDialog.show();
        }
    }

    private void initl() {
        dataList = new ArrayList<>();
        mLayoutManager = new ViewPagerLayoutManager(getActivity(), OrientationHelper.VERTICAL);
        rvHTShow.setLayoutManager(mLayoutManager);
        // The adapter gets the shared list and a callback. In that callback, good() sends the like
        // request and getLifecycle() exposes this fragment's lifecycle.
        adapter = new HTShowAdapter(getActivity(), false, new HTShowAdapter.CallBack() {
            @Override
            public void share(int position) {

            }

            @Override
            public void stopVideo() {

            }

            @Override
            public void good(HTShowBean bean, HTShowAdapter.GoodBack goodBack) {
                // Type 1 posts a post-like and type 2 a comment-like, both using the question id.
                // Any other type sends nothing, so goodBack is never called.
                if (bean.getType() == 1) {
                    mPresenter.postLike(bean.getQuestion().getId(), goodBack);
                } else if (bean.getType() == 2) {
                    mPresenter.commentLike(bean.getQuestion().getId(), goodBack);
                }
            }

            @Override
            public Lifecycle getLifecycle() {
                return HTShowFragment.this.getLifecycle();
            }
        }, dataList);
        rvHTShow.setAdapter(adapter);
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onPageRelease(boolean isNext, int position) {
                stopVideo(!isNext ? 1 : 0);
                adapter.getIsPlay().put(new Integer(position), false);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                positionSelect = position;
                // Assumes the newly selected page is child 0 of the RecyclerView, the same
                // assumption startVideo and stopVideo make.
                RelativeLayout view = (RelativeLayout) rvHTShow.getChildAt(0);
                ImageView ivVideoPlay = view.findViewById(R.id.ivVideoPlay);
                RelativeLayout llVideo = view.findViewById(R.id.llVideo);
                // Replace the page's player view with a fresh one that keeps the same player
                IBJYVideoPlayer myPlayer = (IBJYVideoPlayer) llVideo.getChildAt(0).getTag();
                llVideo.removeViewAt(0);
                BJYPlayerView bjyPlayerView = new BJYPlayerView(getActivity());
                llVideo.addView(bjyPlayerView);
                bjyPlayerView.setTag(myPlayer);
                ImageView ivVideoDefault = view.findViewById(R.id.ivVideoDefault);
                ivVideoDefault.setVisibility(View.VISIBLE);
                ImageView ivPlay = view.findViewById(R.id.ivVideoPlay);
                VideoLoadingView videoLoadingView = view.findViewById(R.id.vVideoLoading);
                videoLoadingView.startAnimation();

                ImageView ivGoodFull = view.findViewById(R.id.ivGood);
                TextView tvGoodCountFull = view.findViewById(R.id.tvGoodCount);
                // While the fragment is hidden, the page is prepared but nothing plays and no
                // touch handling is attached.
                if (!isHidde) {
                    adapter.getIsPlay().put(new Integer(positionSelect), true);
                    bjyPlayerView.setTag(myPlayer);
                    // The listener captures this page's player, views and data bean, so taps and
                    // double-taps act only on the selected page.
                    mDetector = new GestureDetector(getActivity(), new MyGestureListener(myPlayer, ivVideoPlay, dataList.get(position), llVideo,ivGoodFull,tvGoodCountFull));
                    bjyPlayerView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View v, MotionEvent event) {
                            mDetector.onTouchEvent(event);
                            // Returning true consumes every touch, so the detector sees the whole
                            // gesture sequence it needs to tell a single tap from a double tap.
                            return true;
                        }
                    });
                    // Binding the player to the newly created view comes before play(), so video
                    // renders into the view that is now attached.
                    if (myPlayer != null) {
                        myPlayer.bindPlayerView(bjyPlayerView);
                        bjyPlayerView.setAspectRatio(AspectRatio.AspectRatio_FILL_PARENT);
                        myPlayer.play();
                    }
                }
                // Hidden in both branches, so the play icon never remains after a selection.
                ivPlay.setVisibility(View.GONE);
            }

            @Override
            public void onInitComplete() {
                Log.i("wxf", "onInitComplete");
                View view = rvHTShow.getChildAt(0);
                BJYPlayerView bjyPlayerView = view.findViewById(R.id.bjyView);
                ImageView ivVideoDefault = view.findViewById(R.id.ivVideoDefault);
                ivVideoDefault.setVisibility(View.VISIBLE);
                ImageView ivPlay = view.findViewById(R.id.ivVideoPlay);
                VideoLoadingView videoLoadingView = view.findViewById(R.id.vVideoLoading);
                videoLoadingView.startAnimation();
                if (!isHidde) {
                    adapter.getIsPlay().put(new Integer(0), true);
                    if (bjyPlayerView != null) {
                        IBJYVideoPlayer myPlayer = (IBJYVideoPlayer) bjyPlayerView.getTag();
                        if (myPlayer != null) {
                            myPlayer.play();
                        }
                    }
                }
                ivPlay.setVisibility(View.GONE);
            }
        });
        mPresenter.getHTShowBean(page);
        RefreshUtils.getInstance(rflPost, getActivity()).defaultRefreSh();
        RefreshUtils.getInstance(rflPost, getActivity()).ReshfreHeadStyle(new HTRefreshHeaderView(getActivity()));
        rflPost.setEnableRefresh(true);
        rflPost.setEnableLoadMore(true);
        // Pull-to-refresh resets to page 1. finishRefresh(2000) keeps the header visible for 2000
        // ms while the reload runs.
        rflPost.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshlayout.finishRefresh(2000);
                page = 1;
                mPresenter.getHTShowBean(page);
            }
        });
        rflPost.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The footer is closed at once, and the next page number is requested right after.
                refreshLayout.finishLoadMore(0);
                page++;
                Log.i("wxf", "setOnLoadMoreListener");
                mPresenter.getHTShowBean(page);
            }
        });
    }

    /**
     * The argument is a child index in the RecyclerView, not an adapter position. If no child
     * exists at that index, nothing happens. The player is paused, not released, and the play icon
     * is hidden.
     */
    public void stopVideo(int postion) {
        View view = rvHTShow.getChildAt(postion);
        if (view != null) {
            ImageView ivVideoPlay = view.findViewById(R.id.ivVideoPlay);
            ImageView ivVideoDefault = view.findViewById(R.id.ivVideoDefault);
            RelativeLayout llVideo = view.findViewById(R.id.llVideo);
            BJYPlayerView bjyPlayerView = (BJYPlayerView) llVideo.getChildAt(0);
            IBJYVideoPlayer myPlayer = (IBJYVideoPlayer) bjyPlayerView.getTag();
            if (null != myPlayer) {
                myPlayer.pause();
            }
            ivVideoPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void getLikeResult(CommentLikeBean message, HTShowAdapter.GoodBack goodBack) {
        goodBack.good(message);
    }

    @Override
    public void SuccessDataUser(NUserInfo userInfo) {
        Intent intent = new Intent(getApplicationContext(), NWebViewActivity.class);
        intent.putExtra("pageSign", 19);
        intent.putExtra("url", "http://tickets-beta.app.example/h5/?userId=" + userInfo.id + "&ver=1.1.2");
        // The intent is built from the application context, and the new-task flag goes with that.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    @Override
    public void ShowLoadView() {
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
        multipleStatusView.showError();
    }

    @Override
    public void showErrorMsg(String msg) {
        hidLoadDiaLog();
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

    @Override
    public void isLoadMore(boolean isMore) {

    }

    @Override
    public void SuccessData(Object data) {
        multipleStatusView.showContent();
        if (page == 1) {
            stopVideo(0);
            if (adapter != null) {
                if (adapter.getIsPlay().get(0) != null)
                    adapter.getIsPlay().put(new Integer(0), false);
            }
            dataList.clear();
        }
        dataList.addAll((List<HTShowBean>) data);
        adapter.setData(dataList);
        // Marks the currently selected position as playing after every load, first page or later.
        adapter.getIsPlay().put(new Integer(positionSelect), true);
        if (page == 1) {
            adapter.notifyDataSetChanged();
            // Setting the adapter again after a refresh rebinds all views from scratch instead of
            // reusing the old page views.
            rvHTShow.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void noData() {

    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public boolean isLazyFragment() {
        return true;
    }

    @Override
    protected void onPauseLazy() {
        super.onPauseLazy();
        isStop = true;
        stopVideo(0);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        Log.i("wxf", hidden + "");
        isHidde = hidden;
        if (hidden) {
            stopVideo(0);
        } else {
            if (checkIsMobile()) {
                show4GDialog();
            } else {
                startVideo();
            }
        }
    }

    @Override
    protected void onResumeLazy() {
        super.onResumeLazy();
        isStop = false;
        if (!isHidde) {
            if (checkIsMobile()) {
                show4GDialog();
            } else {
                startVideo();
            }
        }
    }

    /**
     * Same create-then-show pattern as showDialogFunction: the first call only constructs the
     * dialog and sets this fragment as listener.
     */
    void show4GDialog() {
        if (mobileTrafficDialog == null) {
            mobileTrafficDialog = new MobileTrafficDialog(getActivity());
            mobileTrafficDialog.setOnClickListenter(this);
        } else {
            mobileTrafficDialog.show();
        }
    }

    /**
     * True only when the active network is a mobile connection. With no active network it returns
     * false, so playback starts without the dialog.
     */
    boolean checkIsMobile() {
        boolean b = false;
        ConnectivityManager manager = (ConnectivityManager) getApplicationContext().getSystemService(
                getApplicationContext().CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null) {
            return false;
        }
        int type = info.getType();
        if (type == ConnectivityManager.TYPE_MOBILE) {
            b = true;
        } else {
            b = false;
        }
        return b;
    }

    /**
     * Restarts the player bound to the top visible page, child 0, and starts its loading
     * animation. It does nothing when the list has no children yet.
     */
    void startVideo() {
        View view = rvHTShow.getChildAt(0);
        if (view != null) {
            ImageView ivVideoPlay = view.findViewById(R.id.ivVideoPlay);
            VideoLoadingView videoLoadingView = view.findViewById(R.id.vVideoLoading);
            videoLoadingView.startAnimation();
            RelativeLayout llVideo = view.findViewById(R.id.llVideo);
            BJYPlayerView bjyPlayerView = (BJYPlayerView) llVideo.getChildAt(0);
            IBJYVideoPlayer myPlayer = (IBJYVideoPlayer) bjyPlayerView.getTag();
            if (null != myPlayer) {
                myPlayer.play();
            }
            ivVideoPlay.setVisibility(View.GONE);
        }
    }

    @Override
    public void onClick_Tel() {
        // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + "400 555 0100");
        intent.setData(data);
        startActivity(intent);
    }

    @Override
    public void onClick_Feedback() {
        StartActivityCommon.f_startActivity(getApplicationContext(), FeedbackActivity.class);
    }

    @Override
    public void onClick_GongDan() {
        // Asks the presenter for user info. The view callback SuccessDataUser takes an NUserInfo
        // and opens the web page with its id.
        mPresenter.getUserInfo();
    }

    @Override
    public void onClick_Continue() {
        startVideo();
    }

    /**
     * EventBus delivers each RxBusMessageBean to both subscriber methods of this class, so each
     * one filters on its own message codes.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RxBusMessageBean rxMessageBean) {
        if (rxMessageBean.getMessageCode() == 205) {
            try {
                if (dataList == null) return;
                // Bounds checks guard against a stale positionSelect after the list has been
                // cleared or shortened.
                if (positionSelect < 0 || positionSelect >= dataList.size()) return;
                RecyclerView.ViewHolder holder = rvHTShow.findViewHolderForAdapterPosition(positionSelect);
                View ItemView = holder.itemView;
                ImageView ivGood = (ImageView) ItemView.findViewById(R.id.ivGood);
                TextView tvGoodCount = (TextView) ItemView.findViewById(R.id.tvGoodCount);
                HTShowBean.QuestionBean q = dataList.get(positionSelect).
                        getQuestion();
                // The message carries the new like count as a string. A non-numeric value throws,
                // and the catch below absorbs it so the list stays unchanged.
                int good = new Integer((String) rxMessageBean.getMessage());
                // Toggles the selected item's like flag and stores the received count in either
                // case. Example: a flag of 1 with message "42" gives flag 0, count 42 and an
                // unselected icon.
                if (q.getComment_like() != 0) {
                    dataList.get(positionSelect).
                            getQuestion().setComment_like(0);
                    dataList.get(positionSelect).
                            getQuestion().setLike_count(good);
                    ivGood.setSelected(false);
                } else {
                    dataList.get(positionSelect).
                            getQuestion().setComment_like(1);
                    dataList.get(positionSelect).
                            getQuestion().setLike_count(good);
                    ivGood.setSelected(true);
                }
                // Counts above 10000 are shown in units of ten thousand with one truncated
                // decimal. For example, 12345 gives 1 and 2345 / 1000 = 2, so the text is "1.2w".
                // Exactly 10000 is shown as "10000".
                if (good > 10000) {
                    tvGoodCount.setText((good / 10000) + "." + ((good % 10000) / 1000) + "w");
                } else {
                    tvGoodCount.setText("" + good);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventComment(RxBusMessageBean rxMessageBean) {
        // Codes 116 and 203 are handled identically: the message's string form becomes the
        // selected page's comment count.
        if (rxMessageBean.getMessageCode() == 116) {
            if (dataList == null) return;
            if (positionSelect < 0 || positionSelect >= dataList.size()) return;
            RecyclerView.ViewHolder holder = rvHTShow.findViewHolderForAdapterPosition(positionSelect);
            View ItemView = holder.itemView;
            TextView tvCommentCount = (TextView) ItemView.findViewById(R.id.tvCommentCount);
            tvCommentCount.setText(rxMessageBean.getMessage() + "");
        } else if (rxMessageBean.getMessageCode() == 203) {
            if (dataList == null) return;
            if (positionSelect < 0 || positionSelect >= dataList.size()) return;
            RecyclerView.ViewHolder holder = rvHTShow.findViewHolderForAdapterPosition(positionSelect);
            View ItemView = holder.itemView;
            TextView tvCommentCount = (TextView) ItemView.findViewById(R.id.tvCommentCount);
            tvCommentCount.setText(rxMessageBean.getMessage() + "");
        }
    }

    /**
     * Gesture handling for one page. It is built in onPageSelected with that page's player, views
     * and data bean.
     */
    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        private ImageView ivVideoPlay, ivGood;
        private IBJYVideoPlayer ibjyVideoPlayer;
        private HTShowBean dataBean;
        private TextView tvGoodCount;
        private RelativeLayout llVideo;


        public MyGestureListener(IBJYVideoPlayer ibjyVideoPlayer, ImageView ivVideoPlay, HTShowBean dataBean, RelativeLayout llVideo, ImageView ivGood, TextView tvGoodCount) {
            this.ivVideoPlay = ivVideoPlay;
            this.ibjyVideoPlayer = ibjyVideoPlayer;
            this.dataBean = dataBean;
            this.llVideo = llVideo;
            this.ivGood = ivGood;
            this.tvGoodCount = tvGoodCount;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // A started player pauses and shows the play icon. Any other state with a player
            // present starts playback and hides the icon.
            if (ibjyVideoPlayer != null && ibjyVideoPlayer.getPlayerStatus() == PlayerStatus.STATE_STARTED) {
                ibjyVideoPlayer.pause();
                ivVideoPlay.setVisibility(View.VISIBLE);
            } else if (ibjyVideoPlayer != null) {
                ibjyVideoPlayer.play();
                ivVideoPlay.setVisibility(View.GONE);
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            int w = 184, h = 156;
            int translationY = 100;
            int animation = 1000;
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(w, h);
            // Centres the 184 by 156 pixel icon on the touch. For example, a tap at (500, 400)
            // gives a left margin of 408 and a top margin of 322.
            params.leftMargin = (int) e.getX() - (w / 2);
            params.topMargin = (int) e.getY() - (h / 2);
            ImageView imageView = new ImageView(getActivity());
            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_zan));
            imageView.setLayoutParams(params);
            llVideo.addView(imageView);
            // Randomly tilt the like icon to one side
            boolean directionLeft = new Random().nextInt() % 2 == 0;
            AnimatorSet set = new AnimatorSet();
            float targetRotation = directionLeft ? 20f : -20f;
            // All animators start together: a quick grow to 1.2x, a jump to 0.8x, then a longer
            // grow to 1.8x while the icon rises 100 pixels and fades out.
            set.play(AnimatorUtils.rotation(imageView, 0, 0, targetRotation))
                    .with(AnimatorUtils.scale(imageView, "scaleX", 1f, 1.2f, 100, 0))
                    .with(AnimatorUtils.scale(imageView, "scaleY", 1f, 1.2f, 100, 0))
                    .with(AnimatorUtils.scale(imageView, "scaleX", 1.2f, 0.8f, 0, 0))
                    .with(AnimatorUtils.scale(imageView, "scaleY", 1.2f, 0.8f, 0, 0))
                    .with(AnimatorUtils.scale(imageView, "scaleX", 0.8f, 1.8f, animation, 300))
                    .with(AnimatorUtils.scale(imageView, "scaleY", 0.8f, 1.8f, animation, 300))
                    .with(AnimatorUtils.translationY(imageView, 0f, -translationY, animation, 300))
                    .with(AnimatorUtils.alpha(imageView, 1f, 0f, animation, 300));
            set.start();
            set.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // Removing the icon when the animation ends keeps repeated double-taps from
                    // leaving stray views in llVideo.
                    llVideo.removeView(imageView);
                }
            });
            adapter.callBack.good(dataBean, new HTShowAdapter.GoodBack() {
                @Override
                public void good(CommentLikeBean message) {
                    int goodCount = dataBean.getQuestion().getLike_count();
                    // A double tap only adds a like. If the item is already liked, the flag, count
                    // and icon stay as they are.
                    if (dataBean.getQuestion().getComment_like() == 0) {
                        dataBean.getQuestion().setComment_like(1);
                        dataBean.getQuestion().setLike_count(goodCount + 1);
                        ivGood.setSelected(true);
                        goodCount = dataBean.getQuestion().getLike_count();
                        // Uses the same ten-thousand formatting as onMessageEvent. For example,
                        // 25000 becomes "2.5w".
                        if (goodCount > 10000) {
                            tvGoodCount.setText((goodCount / 10000) + "." + ((goodCount % 10000) / 1000) + "w");
                        } else {
                            tvGoodCount.setText("" + goodCount);
                        }
                    }
                }
            });
            return super.onDoubleTap(e);
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that was registered in onCreateViewLazy.
        EventBus.getDefault().unregister(this);
    }
}
