/*
 * Runs a full-screen, vertically paged feed of video posts where each page holds its own player,
 * and keeps the feed in step with likes and comments. The presenter loads pages of HTShowBean into
 * dataList, and SuccessData either replaces the list or appends to it. ViewPagerLayoutManager
 * callbacks then start, stop and rebind the player of the page in view. Each player is carried as
 * the tag of the first child of the item's llVideo layout. Taps on the player toggle playback,
 * double taps send a like, and EventBus messages update the like and comment counts of the
 * selected page.
 */
package com.example.module_employees_world.melnono_show;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.example.module_employees_world.contranct.HTShowContranct;
import com.example.module_employees_world.customview.VideoLoadingView;
import com.example.module_employees_world.presenter.HTShowPresenter;
import com.example.module_employees_world.ui.CommentDialogActivity;
import com.example.module_employees_world.utils.AnimatorUtils;
import com.example.module_employees_world.utils.RxBusMessageBean;
import com.example.module_employees_world.view.HTRefreshHeaderView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wangbo.smartrefresh.layout.api.RefreshLayout;
import com.wangbo.smartrefresh.layout.listener.OnLoadMoreListener;
import com.wangbo.smartrefresh.layout.listener.OnRefreshListener;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.view.MultipleStatusView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MelnoNoShowActivity extends MvpActivity<HTShowPresenter> implements HTShowContranct.HTShowView {

    SmartRefreshLayout rflPost;

    RecyclerView rvHTShow;

    ImageView ivBack;


    RelativeLayout rlComment;

    /**
     * Set to true when the adapter calls its stopVideo callback; nothing else in this activity
     * reads it.
     */
    private boolean type = false;

    /**
     * Adapter position of the page in view, updated in onPageSelected. The comment button, the
     * like and comment events and SuccessData all use it to find their item.
     */
    private int positionSelect = 0;


    /* 状态图片 */
    private MultipleStatusView multipleStatusView;
    List<HTShowBean> dataList;
    private ViewPagerLayoutManager mLayoutManager;
    private HTShowAdapter adapter;
    /**
     * Page number sent to the presenter: refresh resets it to 1, load-more increments it, and
     * SuccessData replaces the list only when it is 1.
     */
    private HashMap<Integer, Boolean> nextData = new HashMap<>();
    private int page = 1;
    private int typeHttp;
    private String typeId = "";
    private GestureDetector mDetector;

    /**
     * Static, so it is shared by every instance: true between onPause and the next onResume.
     */
    public static boolean isStop = false;
    public static boolean isPause = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //隐藏顶部栏
        setStatusBarEnable(false);
        super.onCreate(savedInstanceState);

    }

    @Override
    protected HTShowPresenter onCreatePresenter() {
        return new HTShowPresenter(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        StatusBarUtilNeiXun.setStatusLayout(MelnoNoShowActivity.this, Color.parseColor("#00000000"));

        StatusBarUtilNeiXun.StatusBarDarkMode(MelnoNoShowActivity.this, StatusBarUtilNeiXun.StatusBarLightMode(MelnoNoShowActivity.this));

        setContentView(R.layout.activity_hua_tu_show);

        EventBus.getDefault().register(MelnoNoShowActivity.this);

        // The int extra is turned into a String, because the presenter takes typeId as text; if
        // the extra is missing this gives "0", and the type extra defaults to 1.
        typeId = "" + getIntent().getIntExtra("typeId", 0);
        typeHttp = getIntent().getIntExtra("type", 1);

        rflPost = findViewById(R.id.rflPost);
        multipleStatusView = findViewById(R.id.multipleStatusView);
        rvHTShow = findViewById(R.id.rvHTShow);
        ivBack = findViewById(R.id.ivBack);
        rlComment = findViewById(R.id.rlComment);
        dataList = new ArrayList<>();
        mLayoutManager = new ViewPagerLayoutManager(MelnoNoShowActivity.this, OrientationHelper.VERTICAL);

        rvHTShow.setLayoutManager(mLayoutManager);

        // The adapter gets the same dataList instance, so clearing or appending to dataList here
        // changes what the adapter holds.
        adapter = new HTShowAdapter(MelnoNoShowActivity.this, true, new HTShowAdapter.CallBack() {
            @Override
            public void stopVideo() {
                type = true;
            }

            @Override
            public Lifecycle getLifecycle() {
                return MelnoNoShowActivity.this.getLifecycle();
            }

            @Override
            public void share(int categoryId) {

            }

            @Override
            public void good(HTShowBean dataBean, HTShowAdapter.GoodBack goodBack) {
                // Type 1 items are liked through postLike and type 2 items through commentLike;
                // any other type sends no request, so goodBack is never called.
                if (dataBean.getType() == 1) {
                    //点赞
                    mPresenter.postLike(dataBean.getQuestion().getId(), goodBack);
                } else if (dataBean.getType() == 2) {
                    //点赞
                    mPresenter.commentLike(dataBean.getQuestion().getId(), goodBack);
                }
            }
        }, dataList);
        rvHTShow.setAdapter(adapter);

        RefreshUtils.getInstance(rflPost, MelnoNoShowActivity.this).defaultRefreSh();
        RefreshUtils.getInstance(rflPost, getApplicationContext()).ReshfreHeadStyle(new HTRefreshHeaderView(MelnoNoShowActivity.this));

        // The pager callbacks find the active page as a RecyclerView child index, not an adapter
        // position; 0 is the first attached child.
        mLayoutManager.setOnViewPagerListener(new OnViewPagerListener() {

            @Override
            public void onInitComplete() {
                //内容载入完毕时调用
                View viewItem = rvHTShow.getChildAt(0);

                // Shows the cover image and starts the loading animation before play, so the page
                // is not blank while the video buffers.
                ImageView ivVideoDefault = viewItem.findViewById(R.id.ivVideoDefault);

                ivVideoDefault.setVisibility(View.VISIBLE);

                ImageView ivVideoPlay = viewItem.findViewById(R.id.ivVideoPlay);

                VideoLoadingView vVideoLoading = viewItem.findViewById(R.id.vVideoLoading);

                vVideoLoading.startAnimation();

                // Marks adapter position 0 as playing in the adapter's play-state map, since the
                // first page is the one shown when loading finishes.
                adapter.getIsPlay().put(new Integer(0), true);

                IBJYVideoPlayer iBJYVideoPlayer = (IBJYVideoPlayer) ((BJYPlayerView) ((RelativeLayout) viewItem.findViewById(R.id.llVideo)).getChildAt(0)).getTag();

                if (iBJYVideoPlayer != null) {
                    iBJYVideoPlayer.play();
                }

                ivVideoPlay.setVisibility(View.GONE);

            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Clears the play flag of the released position before pausing its view.
                adapter.getIsPlay().put(new Integer(position), false);

                int index = 0;
                // Scrolling forward pauses child 0 and scrolling back pauses child 1, on the
                // assumption that the released page sits at that index among the attached
                // children.
                if (isNext) {
                    index = 0;
                } else {
                    index = 1;
                }
                stopVideo(index);
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {

                positionSelect = position;

                // The selected page is taken to be child 0 of the RecyclerView.
                RelativeLayout childLayout = (RelativeLayout) rvHTShow.getChildAt(0);

                ImageView ivVideoPlay = childLayout.findViewById(R.id.ivVideoPlay);


                RelativeLayout llVideo = childLayout.findViewById(R.id.llVideo);

                // Reads the player from the old player view's tag before that view is removed; the
                // same player is then bound to a fresh BJYPlayerView, which is tagged so that
                // stopVideo, onResume and the next selection can still find it.
                IBJYVideoPlayer iBJYVideoPlayer = (IBJYVideoPlayer) llVideo.getChildAt(0).getTag();

                llVideo.removeViewAt(0);

                BJYPlayerView mBJYPlayerView = new BJYPlayerView(MelnoNoShowActivity.this);
                llVideo.addView(mBJYPlayerView);

                ImageView ivVideoDefault = childLayout.findViewById(R.id.ivVideoDefault);

                ivVideoDefault.setVisibility(View.VISIBLE);

                ImageView ivVideoPlayHide = childLayout.findViewById(R.id.ivVideoPlay);

                VideoLoadingView vVideoLoading = childLayout.findViewById(R.id.vVideoLoading);

                vVideoLoading.startAnimation();

                adapter.getIsPlay().put(new Integer(positionSelect), true);


                mBJYPlayerView.setTag(iBJYVideoPlayer);

                ImageView ivGood = childLayout.findViewById(R.id.ivGood);

                TextView tvGoodCount = childLayout.findViewById(R.id.tvGoodCount);

                // A new detector is built on each selection, holding the player, views and bean of
                // this position, so taps and double taps act only on the page now in view.
                mDetector = new GestureDetector(MelnoNoShowActivity.this, new MyGestureListener(
                        iBJYVideoPlayer, ivVideoPlay, dataList.get(position), llVideo, ivGood, tvGoodCount));

                mBJYPlayerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        mDetector.onTouchEvent(event);
                        // Returning true takes every touch event on the player view, so the
                        // detector sees the whole gesture it needs to tell single taps from double
                        // taps.
                        return true;
                    }
                });

                // With no player on the tag, the fresh view stays unbound and nothing plays, but
                // the play icon is still hidden.
                if (iBJYVideoPlayer != null) {
                    //bindPlayerView 方法将播放器与视图绑定
                    iBJYVideoPlayer.bindPlayerView(mBJYPlayerView);

                    mBJYPlayerView.setAspectRatio(AspectRatio.AspectRatio_FILL_PARENT);

                    iBJYVideoPlayer.play();

                }

                ivVideoPlayHide.setVisibility(View.GONE);

            }
        });

        mPresenter.getHTShowBean(typeHttp, typeId, page);

        RefreshUtils.getInstance(rflPost, MelnoNoShowActivity.this).defaultRefreSh();
        RefreshUtils.getInstance(rflPost, MelnoNoShowActivity.this).ReshfreHeadStyle(new HTRefreshHeaderView(MelnoNoShowActivity.this));
        rflPost.setEnableRefresh(true);
        rflPost.setEnableLoadMore(true);
        //下拉刷新
        rflPost.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // Asks the refresh header to close after 2000 ms instead of waiting for the
                // response; the data comes back through SuccessData.
                refreshlayout.finishRefresh(2000);

                // page goes back to 1 before the request, so SuccessData treats the response as a
                // replacement and not as an append.
                page = 1;

                mPresenter.getHTShowBean(typeHttp, typeId, page);

            }
        });

        //上拉加载
        rflPost.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {

                // The footer closes at once; the new page shows up whenever SuccessData gets it.
                refreshLayout.finishLoadMore(0);

                // page is raised before the request and is not lowered if the request fails or
                // returns nothing.
                page++;

                mPresenter.getHTShowBean(typeHttp, typeId, page);

            }
        });
    }


    /**
     * Resumes the player of the first attached child. At first start the RecyclerView has no
     * children until data arrives, so the null check skips this.
     */
    protected void onResume() {
        super.onResume();

        isStop = false;

        View viewItem = rvHTShow.getChildAt(0);

        if (viewItem != null) {

            View ivVideoPlay = viewItem.findViewById(R.id.ivVideoPlay);

            VideoLoadingView vVideoLoading = viewItem.findViewById(R.id.vVideoLoading);

            IBJYVideoPlayer iBJYVideoPlayer = (IBJYVideoPlayer) ((BJYPlayerView) ((RelativeLayout) viewItem.findViewById(R.id.llVideo)).getChildAt(0)).getTag();

            if (iBJYVideoPlayer != null) {
                iBJYVideoPlayer.play();
            }

            vVideoLoading.startAnimation();
            ivVideoPlay.setVisibility(View.GONE);

        }


    }


    /**
     * Sets isStop and pauses the player of child 0 when the activity leaves the foreground.
     */
    protected void onPause() {
        super.onPause();

        isStop = true;

        stopVideo(0);


    }

    /**
     * Pauses the player of the RecyclerView child at the given index and shows its cover image. An
     * index with no attached child does nothing, and a child whose tag holds no player only gets
     * its images changed.
     */
    public void stopVideo(int index) {

        View viewItem = rvHTShow.getChildAt(index);

        if (viewItem != null) {

            ImageView ivVideoPlay = viewItem.findViewById(R.id.ivVideoPlay);

            ImageView ivVideoDefault = viewItem.findViewById(R.id.ivVideoDefault);

            ivVideoDefault.setVisibility(View.VISIBLE);

            IBJYVideoPlayer iBJYVideoPlayer = (IBJYVideoPlayer) ((BJYPlayerView) ((RelativeLayout) viewItem.findViewById(R.id.llVideo)).getChildAt(0)).getTag();


            if (iBJYVideoPlayer != null) {
                iBJYVideoPlayer.getVideoInfo().getVideoId();

                iBJYVideoPlayer.pause();
            }

            ivVideoPlay.setVisibility(View.GONE);

        }
    }

    @Override
    public Lifecycle getLifecycle() {
        return super.getLifecycle();
    }


    @Override
    protected void setListener() {

        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Opens the comment screen for the item at positionSelect; all extras are sent as
                // Strings.
                if (dataList != null && dataList.size() > 0) {

                    HTShowBean htShowBean = dataList.get(positionSelect);

                    HTShowBean.QuestionBean questionBean = htShowBean.getQuestion();

                    Intent intent = new Intent(MelnoNoShowActivity.this, CommentDialogActivity.class);

                    // For type 1 the item itself is the target, so comment_id is "0". For other
                    // types the item's queNodeId is the question and its own id is the comment
                    // being answered.
                    if (htShowBean.getType() == 1) {
                        intent.putExtra("question_id", "" + questionBean.getId());
                        intent.putExtra("comment_id", "0");
                        intent.putExtra("comment_name", "" + questionBean.getUser_name());
                    } else {
                        intent.putExtra("question_id", "" + questionBean.getQueNodeId());
                        intent.putExtra("comment_id", "" + questionBean.getId());
                        intent.putExtra("comment_name", "" + questionBean.getUser_name());

                    }


                    startActivity(intent);
                }

            }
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
    public void SuccessDataUser(NUserInfo data) {

    }

    @Override
    public void SuccessData(Object object) {
        // Shows the content state whether or not the list is empty.
        multipleStatusView.showContent();

        // On the first page the current video is paused and its play flag cleared before the old
        // items are dropped, so no player keeps running for a page that is being replaced.
        if (page == 1) {

            stopVideo(0);

            if (adapter != null) {
                if (adapter.getIsPlay().get(0) != null) {
                    adapter.getIsPlay().put(0, false);
                }
            }
            dataList.clear();
        }

        // Unchecked cast: the presenter is expected to pass a List of HTShowBean.
        List<HTShowBean> list = (List<HTShowBean>) object;
        dataList.addAll(list);
        adapter.setData(dataList);

        // Marks the remembered selection as playing again. After a refresh, positionSelect keeps
        // its old value.
        adapter.getIsPlay().put(new Integer(positionSelect), true);

        // On page 1 the adapter is set again after notifyDataSetChanged, which resets the
        // RecyclerView back to the start of the new list. Later pages only notify, so the scroll
        // position is kept.
        if (page == 1) {
            adapter.notifyDataSetChanged();
            rvHTShow.setAdapter(adapter);
        } else {
            adapter.notifyDataSetChanged();
        }


    }

    @Override
    public void isLoadMore(boolean hasMore) {

    }

    @Override
    public void noData() {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RxBusMessageBean messageBean) {
        // Both subscriber methods get every RxBusMessageBean, and each one only acts on its own
        // codes; 205 carries the new like count as a String.
        if (messageBean.getMessageCode() == 205) {
            //点赞

            try {

                // The try block catches any exception, including a message that is not a number or
                // a selected position whose view holder is not attached, so the event is then only
                // logged.
                if (dataList != null && positionSelect >= 0 && positionSelect < dataList.size()) {

                    View viewItem = rvHTShow.findViewHolderForAdapterPosition(positionSelect).itemView;

                    ImageView ivGoodVisi = viewItem.findViewById(R.id.ivGood);

                    TextView tvGoodCountVisi = viewItem.findViewById(R.id.tvGoodCount);

                    HTShowBean.QuestionBean questionBean = dataList.get(positionSelect).getQuestion();

                    int goodStatus = questionBean.getComment_like();

                    Integer likeCount = new Integer((String) messageBean.getMessage());

                    //保存数据


                    if (goodStatus != 0) {
                        dataList.get(positionSelect).getQuestion().setComment_like(0);
                        //点赞数据减少
                        dataList.get(positionSelect).getQuestion().setLike_count(likeCount);
                        //点赞状态
                        ivGoodVisi.setSelected(false);
                    } else {
                        dataList.get(positionSelect).getQuestion().setComment_like(1);
                        //点赞数增加
                        dataList.get(positionSelect).getQuestion().setLike_count(likeCount);
                        //点赞
                        ivGoodVisi.setSelected(true);
                    }


                    int likeSingleCount = likeCount.intValue();
                    //点赞数Show
                    if (likeSingleCount > 10000) {
                        tvGoodCountVisi.setText(likeSingleCount / 10000
                                + "." + likeSingleCount % 10000 / 1000 + "w");
                    } else {
                        tvGoodCountVisi.setText("" + likeSingleCount);
                    }
                }

            } catch (Exception exception) {
                exception.printStackTrace();
            }

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEventComment(RxBusMessageBean messageBean) {

        // Codes 116 and 203 both write the count carried by the message into the comment counter
        // of the selected page, with no change to dataList.
        if (messageBean.getMessageCode() == 116) {
            if (dataList != null && positionSelect >= 0 && positionSelect < dataList.size()) {

                View viewItem = rvHTShow.findViewHolderForAdapterPosition(positionSelect).itemView;

                TextView tvVisi = viewItem.findViewById(R.id.tvCommentCount);

                tvVisi.setText("" + messageBean.getMessage());

            }

        } else if (messageBean.getMessageCode() == 203) {

            if (dataList != null && positionSelect >= 0 && positionSelect < dataList.size()) {

                View viewItem = rvHTShow.findViewHolderForAdapterPosition(positionSelect).itemView;

                TextView tvVisi = viewItem.findViewById(R.id.tvCommentCount);

                tvVisi.setText("" + messageBean.getMessage());

            }

        }
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }

    /**
     * Hands the presenter's like result back to the GoodBack that the adapter callback passed with
     * the request.
     */
    @Override
    public void getLikeResult(CommentLikeBean commentLikeBean, HTShowAdapter.GoodBack goodBack) {

        //点赞
        goodBack.good(commentLikeBean);

    }

    /**
     * Undoes the EventBus registration made in initView, so the bus stops calling this activity
     * after it is destroyed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Handles gestures on one page's player view, holding the player, views and bean that were
     * current when that page was selected.
     */
    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        private IBJYVideoPlayer ibjyVideoPlayer;

        private ImageView ivVideoPlay;

        private HTShowBean dataBean;

        private RelativeLayout llVideo;

        private ImageView ivGood;

        private TextView tvGoodCount;


        public MyGestureListener(IBJYVideoPlayer ibjyVideoPlayer, ImageView ivVideoPlay, HTShowBean dataBean
                , RelativeLayout llVideo, ImageView ivGood, TextView tvGoodCount) {
            this.ivVideoPlay = ivVideoPlay;

            this.ibjyVideoPlayer = ibjyVideoPlayer;

            this.dataBean = dataBean;

            this.llVideo = llVideo;

            this.ivGood = ivGood;

            this.tvGoodCount = tvGoodCount;

        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {

            if (ibjyVideoPlayer != null && ibjyVideoPlayer.getPlayerStatus() == PlayerStatus.STATE_STARTED) {

                ibjyVideoPlayer.pause();
                ivVideoPlay.setVisibility(View.VISIBLE);


            } else {

                if (ibjyVideoPlayer != null) {
                    ibjyVideoPlayer.play();
                }
                ivVideoPlay.setVisibility(View.GONE);

            }

            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // The 184x156 heart is centred on the touch point by subtracting half of each size: a
            // tap at (300, 500) gives margins 208 and 422.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(184, 156);
            layoutParams.leftMargin = (int) e.getX() - 92;
            layoutParams.topMargin = (int) e.getY() - 78;

            ImageView imageView = new ImageView(MelnoNoShowActivity.this);

            imageView.setImageDrawable(getResources().getDrawable(R.mipmap.icon_zan));
            imageView.setLayoutParams(layoutParams);
            llVideo.addView(imageView);

            // nextInt can be negative, and a negative odd value gives -1 here, so only even values
            // choose the +20 degree tilt. That gives about an even split between the two
            // directions.
            boolean isReverse = new Random().nextInt() % 2 == 0;
            AnimatorSet animatorSet = new AnimatorSet();

            // Every animator is joined with with(), so all of them start together as one set; any
            // staging among them comes from the arguments given to AnimatorUtils.
            animatorSet.play(AnimatorUtils.rotation(imageView, 0, 0, isReverse ? 20 : -20))
                    .with(AnimatorUtils.scale(imageView, "scaleX", 1, 1.2f, 100, 0))
                    .with(AnimatorUtils.scale(imageView, "scaleY", 1, 1.2f, 100, 0))
                    .with(AnimatorUtils.scale(imageView, "scaleX", 1.2f, 0.8f, 0, 0))
                    .with(AnimatorUtils.scale(imageView, "scaleY", 1.2f, 0.8f, 0, 0))
                    .with(AnimatorUtils.scale(imageView, "scaleX", 0.8f, 1.8f, 1000, 300))
                    .with(AnimatorUtils.scale(imageView, "scaleY", 0.8f, 1.8f, 1000, 300))
                    .with(AnimatorUtils.translationY(imageView, 0, -100, 1000, 300))
                    .with(AnimatorUtils.alpha(imageView, 1, 0, 1000, 300));

            animatorSet.start();

            // The listener is added right after start() but before the set can end, and it removes
            // the heart so repeated double taps do not leave image views in llVideo.
            animatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    llVideo.removeView(imageView);
                }
            });

            // Goes through the adapter's callback, which chooses postLike or commentLike by item
            // type; the local update runs only once the presenter hands back its result.
            adapter.callBack.good(dataBean, new HTShowAdapter.GoodBack() {
                @Override
                public void good(CommentLikeBean commentLikeBean) {
                    int currentGoodCount = dataBean.getQuestion().getLike_count();

                    int goodStatus = dataBean.getQuestion().getComment_like();

                    // The count and flag change only when the item is not yet liked, so a double
                    // tap on a liked item sends the request but leaves the local state and icon as
                    // they are.
                    if (goodStatus == 0) {
                        dataBean.getQuestion().setComment_like(1);
                        //点赞数增加
                        dataBean.getQuestion().setLike_count(currentGoodCount + 1);
                        //点赞
                        ivGood.setSelected(true);

                        //点赞数Show
                        int likeCount = dataBean.getQuestion().getLike_count();

                        // Same ten-thousands format as in onMessageEvent: 23456 shows as "2.3w".
                        if (likeCount > 10000) {
                            tvGoodCount.setText(likeCount / 10000
                                    + "." + likeCount % 10000 / 1000 + "w");
                        } else {
                            tvGoodCount.setText("" + likeCount);
                        }

                    }
                }
            });

            return super.onDoubleTap(e);
        }
    }

}
