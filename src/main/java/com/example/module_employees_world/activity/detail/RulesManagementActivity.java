/*
 * Shows one rules article with its images, likes and a paged comment list, and handles commenting,
 * liking, collecting and sharing. onCreate reads the extras and asks
 * RulesManagementDetailPersenter for the article and the first comment page. The presenter answers
 * through the view callbacks, chiefly getPostDetail and SuccessData, and these fill the views and
 * the shared commentList, page and postDetailBean fields. Taps inside PostDetailAdapter arrive as
 * Messages on MyHandler, which starts presenter calls for deleting, liking or replying. EventBus
 * code 114 reloads the page, and the activity posts codes 116, 202 and 203 with the new comment or
 * like counts.
 */
package com.example.module_employees_world.activity.detail;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.module_employees_world.R;
import com.example.module_employees_world.activity.GiveLikePeopleActivity;
import com.example.module_employees_world.adapter.ImgAdapter;
import com.example.module_employees_world.adapter.PostDetailAdapter;
import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.CommentListBean;
import com.example.module_employees_world.bean.IsBannedBean;
import com.example.module_employees_world.bean.ParentBean;
import com.example.module_employees_world.bean.PostDetailBean;
import com.melnono.oa.ui.home.im.emoji.utils.EmojiPicInit;
import com.example.module_employees_world.contranct.RulesManagementDetailContranct;
import com.example.module_employees_world.presenter.RulesManagementDetailPersenter;
import com.example.module_employees_world.ui.CommentDialogActivity;
import com.example.module_employees_world.ui.PictuirePreviewActivity;
import com.example.module_employees_world.utils.CustomMovementMethod;
import com.example.module_employees_world.utils.EmojiUtils;
import com.example.module_employees_world.utils.RxBusMessageBean;
import com.example.module_employees_world.view.CommontPopw;
import com.example.module_employees_world.view.HTRefreshHeaderView;
import com.example.module_employees_world.view.PileLayout;
import com.example.module_employees_world.view.RichText;
import com.example.module_employees_world.view.SharePopw;
import com.example.module_employees_world.view.WaterMarkView;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.http.HttpConfig;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.ShareUtil;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.view.TopBarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RulesManagementActivity extends MvpActivity<RulesManagementDetailPersenter> implements RulesManagementDetailContranct.RulesDetailView,
        PostDetailAdapter.AdapterOnerClass {

    //回复评论时由Handler保存的消息
    private static Message msg;
    /**
     * This list is the same instance given to ImgAdapter, so getPostDetail clears and refills it
     * in place rather than replacing it, and then only needs to notify the adapter.
     */
    public ArrayList<String> imgList = new ArrayList<>();
    private TopBarView topBarView;
    private RecyclerView tvImg;
    private ImageView ivCollect, ivSetting, ivShape;
    private ImgAdapter imgAdapter;
    private RichText tvDetailText, tvHtml;
    private TextView tvOpen;
    private TextView tvClose;
    private RelativeLayout rlOpen;
    private PostDetailAdapter postDetailAdapter;
    private SmartRefreshLayout smartRefreshLayout;
    private LinearLayout llDev1, llDev2;
    private TextView tvTitle;
    private NestedScrollView scvPost;
    private TextView tvCommentNum, tvComment, tvBottomZanNum, tvBottomCommentNum, tvRuleDept;
    private LinearLayout llCommentNum, llZanNum, llAvatar, llEmptyRoot, llRulesBottom;
    private RelativeLayout llContainer ,rlEmptyView,rlRecycView;
    private WaterMarkView ivPic01, ivPic02;
    private LottieAnimationView ivZan;
    private View line_view;
    /**
     * Screen Y of the scroll view, measured on the first call to scrollByDistance and kept; the
     * value 0 means it has not been measured yet.
     */
    private int nestedScrollViewTop;

    /**
     * Number of the next comment page to request. It starts at 1, SuccessData raises it after each
     * page, and pull-to-refresh sets it back to 1 so the next result replaces the list.
     */
    private int page = 1;
    private int limit = 10;
    /**
     * Owned here and shared with PostDetailAdapter. Every change is made in place and followed by
     * a notify call on the adapter.
     */
    private List<CommentListBean.ListBean> commentList = new ArrayList<>();

    private PostDetailBean postDetailBean;
    private String article_id;
    /**
     * The collect click flips this value before the request is sent, and rulesCollect later draws
     * the icon from it. getPostDetail overwrites it with the server's isCollect.
     */
    private int states = 0; //0代表未收藏，1代表已收藏

    private CommontPopw commontPopw;
    /**
     * Given to PostDetailAdapter so that comment taps come back as Messages. It is cleared in
     * onDestroy.
     */
    private MyHandler myHandler;

    private ArrayList<String> like_avatars = new ArrayList<>();
    private PileLayout pileLayout;
    /**
     * The last EventBus message received. getPostDetail checks it to tell whether this reload came
     * from a reply.
     */
    RxBusMessageBean mRxBusMessageBean;
    private TextView tvEmpty;
    /**
     * Passed as groupType to RichText, CustomMovementMethod and ImgAdapter, and as the last
     * argument of the picture preview, so every view gets the same watermark setting.
     */
    private int waterMarked = 1;//1代表有水印

    /**
     * @param isSuperDept 为1时不加载评论列表
     */
    public static void start(Context context, String questionId,int isSuperDept) {
        // The extra keys must match the ones read in onCreate, and article_id must hold an integer
        // string because the like list parses it with Integer.valueOf.
        Intent intent = new Intent(context, RulesManagementActivity.class);
        intent.putExtra("article_id", questionId);
        intent.putExtra("is_super_dept", isSuperDept);
        context.startActivity(intent);
    }

    @Override
    protected RulesManagementDetailPersenter onCreatePresenter() {
        return new RulesManagementDetailPersenter(this);
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Read from the is_super_dept extra, defaulting to 0 when the extra is absent. When it is 1,
     * getCommentListMethod sends no request.
     */
    private int isSuperDept;//0否 1是
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
      // Registering here lets onMessageEvent receive messages, and the matching unregister is in
      // onDestroy.
      EventBus.getDefault().register(this);
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#007AFF"));
        StatusBarUtilNeiXun.StatusBarDarkMode(this, StatusBarUtilNeiXun.StatusBarLightMode(this));
        article_id = getIntent().getStringExtra("article_id");
        isSuperDept = getIntent().getIntExtra("is_super_dept", 0);
        // Both requests are sent at once, and each result arrives through its own callback:
        // getPostDetail for the article and SuccessData for the comments.
        mPresenter.getPostDetail(article_id);
        getCommentListMethod();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes queued messages before dropping the handler, so no comment action runs against a
        // destroyed screen.
        if(myHandler!=null){
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the comment popup is showing, touch events are not passed to the activity's views,
        // so the page behind it cannot be tapped.
        if (commontPopw != null && commontPopw.isShowing()) {
            return false;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_rules_management);
        // The handler must exist before PostDetailAdapter is built further down, because the
        // adapter receives it in its constructor.
        myHandler = new MyHandler(this);
        rlRecycView = findViewById(R.id.rl_recycerview_view);
        rlEmptyView = findViewById(R.id.rl_empty_view);
         RecyclerView rvPost = findViewById(R.id.rv_post_detail);
        tvImg = findViewById(R.id.rv_img);
        topBarView = findViewById(R.id.topbarview_post_detail);
        // The collect, setting and share icons live in the top bar's custom right view, not in the
        // activity layout.
        ivCollect = topBarView.getRightCustomView().findViewById(R.id.iv_topbar_collect);
        ivSetting = topBarView.getRightCustomView().findViewById(R.id.iv_topbar_setting);
        ivShape = topBarView.getRightCustomView().findViewById(R.id.iv_topbar_shape);
        tvDetailText = findViewById(R.id.tv_details_text);
        rlOpen = findViewById(R.id.rl_details_open);
        tvOpen = findViewById(R.id.tv_details_open);
        llDev1 = findViewById(R.id.ll_dev_1);
        llDev2 = findViewById(R.id.ll_dev_2);
        tvHtml = findViewById(R.id.tv_detail_html);
        tvClose = findViewById(R.id.tv_details_close);
        tvTitle = findViewById(R.id.tv_detail_title);
        scvPost = findViewById(R.id.scv_post);
        tvCommentNum = findViewById(R.id.tv_comment_num);
        line_view = findViewById(R.id.line_view);
        tvComment = findViewById(R.id.tv_post_comment);
        llCommentNum = findViewById(R.id.ll_comment_num);
        llZanNum = findViewById(R.id.ll_zan_num);
        tvBottomCommentNum = findViewById(R.id.tv_bottom_comment_num);
        ivZan = findViewById(R.id.iv_zan);
        tvBottomZanNum = findViewById(R.id.tv_bottom_zan_num);
        ivPic01 = findViewById(R.id.iv_post_pic_1);
        ivPic02 = findViewById(R.id.iv_post_pic_2);
        smartRefreshLayout = findViewById(R.id.rfl_post);
        llAvatar = findViewById(R.id.llAvatar);
        pileLayout = findViewById(R.id.pile_layout);
        tvRuleDept = (TextView) findViewById(R.id.tv_rule_dept);
        llRulesBottom = (LinearLayout) findViewById(R.id.ll_post_detail_bottom);
        llContainer = (RelativeLayout) findViewById(R.id.llContainer);
        llEmptyRoot = (LinearLayout) findViewById(R.id.llEmptyRoot);
        tvEmpty =  findViewById(R.id.tvEmpty);

        ivSetting.setVisibility(View.GONE);//隐藏设置按钮
        // The top bar title stays hidden until the in-page title scrolls off screen, which the
        // scroll listener checks.
        topBarView.getCenterTextView().setVisibility(View.INVISIBLE);
        // Each image cell carries its index as the view tag, so a tap opens the preview at that
        // image.
        imgAdapter = new ImgAdapter(this, imgList, v -> {
            int position = (int) v.getTag();
            jumpToPicPreview(imgList, position);
        });
        // Both lists sit inside the NestedScrollView, so their own nested scrolling is turned off
        // and the outer view scrolls the whole page.
        tvImg.setNestedScrollingEnabled(false);
        tvImg.setLayoutManager(new GridLayoutManager(this, 3));
        tvImg.setAdapter(imgAdapter);

        postDetailAdapter = new PostDetailAdapter(this, commentList, myHandler, this);
         rvPost.setNestedScrollingEnabled(false);
        rvPost.setLayoutManager(new LinearLayoutManager(this));
        rvPost.setAdapter(postDetailAdapter);

        RefreshUtils.getInstance(smartRefreshLayout, this).defaultRefreSh();
        RefreshUtils.getInstance(smartRefreshLayout, this).ReshfreHeadStyle(new HTRefreshHeaderView(this));

        smartRefreshLayout.setEnableRefresh(true);
        // Load-more stays off until the first comment page arrives, because SuccessData is what
        // turns it on.
        smartRefreshLayout.setEnableLoadMore(false);//首页禁止上拉
    }

    @Override
    protected void setListener() {
        topBarView.getLeftImageButton().setOnClickListener(view -> {
            finish();
        });
        ivCollect.setOnClickListener(view -> {
            // The flag is flipped before the request, so the value sent is the new state. For
            // example, 0 becomes 1, and rulesCollect then shows the collected icon.
            if (postDetailBean != null) {
                showLoadDiaLog("");
                if (states == 0) {
                    states = 1;
                } else {
                    states = 0;
                }
                mPresenter.rulesCollect(postDetailBean.questionInfo.id + "",  states);
            }
        });
        ivShape.setOnClickListener(view -> {
            // Both share targets send the title, the h5 link and the plain text cut to 512
            // characters, so a 600-character text sends its first 512. The last argument is 1 for
            // a chat share and 2 for a moments share.
            SharePopw sharePopw = new SharePopw(RulesManagementActivity.this, new SharePopw.OnClickListener() {
                @Override
                public void WEIXIN() {
                    if (postDetailBean != null && postDetailBean.questionInfo != null) {
                        ShareUtil.initNetWorkImage(RulesManagementActivity.this, postDetailBean.questionInfo.title, "",
                                postDetailBean.questionInfo.h5_detail, postDetailBean.questionInfo.contentText.length() > 512 ? postDetailBean.questionInfo.contentText.substring(0, 512) : postDetailBean.questionInfo.contentText, 1);
                    }
                }

                @Override
                public void WEIXIN_CIRCLE() {
                    if (postDetailBean != null && postDetailBean.questionInfo != null) {
                        ShareUtil.initNetWorkImage(RulesManagementActivity.this, postDetailBean.questionInfo.title, "",
                                postDetailBean.questionInfo.h5_detail, postDetailBean.questionInfo.contentText.length() > 512 ? postDetailBean.questionInfo.contentText.substring(0, 512) : postDetailBean.questionInfo.contentText, 2);
                    }
                }

            });
        });
        rlOpen.setOnClickListener(view -> {
            openDetailShow();
        });
        tvClose.setOnClickListener(view -> {
            closeDetailShow();
        });
        tvComment.setOnClickListener(view -> {
            // Type 3 is not 2, so getIdBanned opens the comment dialog for a top-level comment on
            // the article.
            mPresenter.getIsBanned(3);
        });
        llZanNum.setOnClickListener(view -> {
            if (postDetailBean != null) {
                showLoadDiaLog("");
                // The server's answer comes back in rulesLike, which updates the count and the
                // avatars.
                mPresenter.rulesLike(postDetailBean.questionInfo.id + "");
            }
        });
        llCommentNum.setOnClickListener(view -> {
            // The comment header's screen Y is passed on, and scrollByDistance subtracts the
            // scroll view's own top to get how far to scroll.
            int[] location = new int[2];
            tvCommentNum.getLocationOnScreen(location);
            scrollByDistance(location[1]);
        });
        scvPost.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {//监听NestedScrollView 获取是否显示在标题栏
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Rect rect = new Rect();
                // getGlobalVisibleRect is true while any part of the title is on screen. Once it
                // scrolls out, the title is shown in the top bar.
                if (tvTitle.getGlobalVisibleRect(rect)) {
                    //标题可见
                    tvTitle.setVisibility(View.VISIBLE);
                    topBarView.getCenterTextView().setVisibility(View.INVISIBLE);
                } else {
                    //标题不可见，显示在标题栏
                    tvTitle.setVisibility(View.INVISIBLE);
                    topBarView.getCenterTextView().setVisibility(View.VISIBLE);
                }
                // 获取scollview加载的view的高度
                View childAt = v.getChildAt(0);
                int measuredHeight = childAt.getMeasuredHeight();
                // 获取scrollView的高度
                int scollHeight = v.getMeasuredHeight();
            }
        });
        llAvatar.setOnClickListener(view -> {
            // The like-list screen is opened with the article id as an Integer and the department
            // name as extras.
            GiveLikePeopleActivity.start(this, Integer.valueOf(article_id), postDetailBean.questionInfo.dept_name, GiveLikePeopleActivity.ComeFrom.RULES_MANAGERMENT.name(),"question");

        });
        smartRefreshLayout.setOnRefreshListener(refreshlayout -> {
            // Setting page back to 1 before the request makes SuccessData clear the old comments
            // before it adds the new ones.
            page = 1;
            mPresenter.getPostDetail(article_id);
            getCommentListMethod();
        });
        // Load-more requests whatever page number SuccessData last stored.
        smartRefreshLayout.setOnLoadMoreListener(refreshlayout -> getCommentListMethod());//上拉加载

        tvEmpty.setOnClickListener(view -> {
            finish();
        });

    }
    private void getCommentListMethod() {
        // For company-wide rules the comment list is never requested, so SuccessData is not called
        // from here.
        if(isSuperDept==1){
            return;
        }
        mPresenter.rulesCommentList(article_id, page + "", limit + "");
    }


    /**
     * Shows the collapsed block, hides the expanded one, and scrolls to the top in a posted
     * runnable so the scroll happens after the new layout.
     */
    private void closeDetailShow() {
        llDev1.setVisibility(View.VISIBLE);
        llDev2.setVisibility(View.GONE);
        scvPost.post(() -> {
            scvPost.scrollTo(0, 0);
        });

    }

    private void openDetailShow() {
        llDev1.setVisibility(View.GONE);
        llDev2.setVisibility(View.VISIBLE);
        // The full HTML is parsed only the first time the block is expanded. After that tvHtml is
        // not empty and keeps its content.
        if (TextUtils.isEmpty(tvHtml.getText())) {
            setActivityContent(postDetailBean.questionInfo.content, tvHtml);
        }
        scvPost.post(() -> {
            scvPost.scrollTo(0, 0);
        });
    }

    /**
     * Scrolls the page by the gap between a target's screen Y and the scroll view's top. For
     * example, with the view top at 200 and the target at 1400, it scrolls by 1200.
     */
    public void scrollByDistance(int scrollViewTop) {
        if (nestedScrollViewTop == 0) {
            int[] scrollViewLocation = new int[2];
            scvPost.getLocationOnScreen(scrollViewLocation);
            nestedScrollViewTop = scrollViewLocation[1];
        }
        int distance = scrollViewTop - nestedScrollViewTop;
        scvPost.fling(distance);
        scvPost.smoothScrollBy(0, distance);
    }

    //获取传递的消息
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RxBusMessageBean rxMessageBean) {
        mRxBusMessageBean = rxMessageBean;
        // Code 114 starts an auto refresh, which runs the refresh listener and reloads both the
        // article and the first comment page.
        if (rxMessageBean.getMessageCode() == 114) {
            //回复评论刷新详情中的列表
            smartRefreshLayout.autoRefresh();
        }
    }

    /**
     * Builds HTML for a RichText. It decodes the emoji-encoded text and turns each known emoji key
     * into an img tag carrying that emoji's resource id. It then changes non-breaking spaces to
     * plain spaces and sets the result.
     */
    private void setActivityContent(final String activityContent, final RichText tvHtml) {
        tvHtml.groupType = waterMarked;
        String htmlContent = new String(EmojiUtils.decode(activityContent));
        for (int i = 0; i < EmojiPicInit.EMOJICONS.size(); i++) {
            String EmojiKey = EmojiPicInit.EMOJICONS.get(i).key;
            // String.replace changes every occurrence of the key, so one pass per emoji covers
            // repeated emojis.
            if (htmlContent.contains(EmojiKey)) {
                htmlContent = htmlContent.replace(EmojiKey, "<img src=\"" + "date:" + "res=" + EmojiPicInit.EMOJICONS.get(i).TutuId + "\">");
            }
        }
        int width = getWindowManager().getDefaultDisplay().getWidth();
        htmlContent = htmlContent.replace("\u00a0", " ");
        tvHtml.setHtmlSource(htmlContent);
        // Only the expanded view gets the custom movement method with the watermark setting. The
        // collapsed tvDetailText is left without one.
        if (tvHtml != tvDetailText) {
            CustomMovementMethod customMovementMethod = new CustomMovementMethod(RulesManagementActivity.this);
            customMovementMethod.groupType = waterMarked;
            tvHtml.setMovementMethod(customMovementMethod);
        }
    }


    @Override
    public void ShowLoadView() {

    }

    @Override
    public void NoNetWork() {

    }

    @Override
    public void NoData() {
       // An empty comment result hides the list area and shows the empty view.
       rlRecycView.setVisibility(View.GONE);
        rlEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void ErrorData() {
        rlRecycView.setVisibility(View.GONE);
        rlEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showLoadV(String msg) {

    }

    @Override
    public void showErrorMsg(String msg) {
        // Any error shows a toast and closes a loading dialog that a click may have opened.
        showShortToast(msg);
        hidLoadDiaLog();
    }

    @Override
    public void SuccessData(Object s) {
        // Page 1 replaces the list and later pages are appended. For example, with page at 2, the
        // result is added after the existing comments and page becomes 3.
        List<CommentListBean.ListBean> list = (List<CommentListBean.ListBean>) s;
        if (page == 1) {
            commentList.clear();
        }
         commentList.addAll(list);
        postDetailAdapter.notifyDataSetChanged();
        // Any successful page turns load-more back on, and isLoadMore decides whether more data
        // follows.
        smartRefreshLayout.setEnableLoadMore(true);
        rlRecycView.setVisibility(View.VISIBLE);
        rlEmptyView.setVisibility(View.GONE);
         page++;
    }

    @Override
    public void closeLoadV() {

    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }


    //------------------------------------------------评论--------------------------------------------------

    @Override
    public void getIdBanned(IsBannedBean isBannedBean, int type) {
        // Only users who are not banned get the comment dialog. Type 2 means a reply built from
        // the saved Message; any other type is a top-level comment with comment_id "0".
        if (isBannedBean.isBanned == 0) {
            if (type == 2) {
                // The Message copied in handler case 109: obj holds the name of the comment being
                // answered, arg1 the question id and arg2 the comment id.
                Message message = msg;
                String comment_name = (String) message.obj;

                int question_id = message.arg1;
                int comment_id = message.arg2;
                Intent intent = new Intent(RulesManagementActivity.this, CommentDialogActivity.class);
                intent.putExtra("question_id", question_id + "");
                intent.putExtra("comment_id", comment_id + "");
                intent.putExtra("comment_name", comment_name);
                intent.putExtra("comment_from", CommentDialogActivity.FromType.RULES_MANAGERMENT.name());
                startActivity(intent);

            } else {
                Intent intent = new Intent(RulesManagementActivity.this, CommentDialogActivity.class);
                intent.putExtra("question_id", postDetailBean.questionInfo.id + "");
                intent.putExtra("comment_id", "0");
                intent.putExtra("comment_name", postDetailBean.questionInfo.dept_name);
                intent.putExtra("comment_from", CommentDialogActivity.FromType.RULES_MANAGERMENT.name());
                startActivity(intent);
            }
        } else {
            showShortToast("你已被禁言");
        }
    }

    @Override
    public void isLoadMore(boolean loadMore) {
        RefreshUtils.getInstance(smartRefreshLayout, this).isLoadData(loadMore);
    }

    @Override
    public void getPostDetail(PostDetailBean postDetailBean) {
        // Closes the loading dialog and ends a pull-to-refresh before any branch, so the early
        // returns below leave neither running.
        hidLoadDiaLog();
        smartRefreshLayout.finishRefresh();
        this.postDetailBean = postDetailBean;
        // Status 1 replaces the whole content area with the empty screen and skips the rest of the
        // setup.
        if(postDetailBean.questionInfo.status==1){
            llContainer.setVisibility(View.GONE);
            llEmptyRoot.setVisibility(View.VISIBLE);
            return;
        }
        tvTitle.setText(postDetailBean.questionInfo.title);
        topBarView.getCenterTextView().setText(postDetailBean.questionInfo.title);
        imgAdapter.groupType = waterMarked;
        // For a company-wide rule the text is expanded at once and the comment, like and collect
        // views are hidden. Share stays visible, and the return skips the like, image and avatar
        // setup below.
        if(postDetailBean.questionInfo.is_super_dept==1){
            //显示公司制度页面
            tvRuleDept.setText("记录人:"+postDetailBean.questionInfo.author);
            openDetailShow();
            tvClose.setVisibility(View.GONE);//隐藏收起按钮
            llAvatar.setVisibility(View.GONE);//点赞头像
            tvCommentNum.setVisibility(View.GONE);
            line_view.setVisibility(View.GONE);
            rlRecycView.setVisibility(View.GONE);
            llRulesBottom.setVisibility(View.GONE);
            ivShape.setVisibility(View.VISIBLE);
            ivCollect.setVisibility(View.GONE);
            return;
        }else{
            //显示活动中的管理制度详情
            tvRuleDept.setText(postDetailBean.questionInfo.dept_name);
            tvRuleDept.setTextColor(getResources().getColor(R.color.FF007AFF));
            GradientDrawable gradientDrawable = new GradientDrawable();
            gradientDrawable.setColor(getResources().getColor(R.color.FF_007AFF));
            gradientDrawable.setCornerRadius(4);
            tvRuleDept.setBackground(gradientDrawable);
            // Syncs the collect flag with the server so the next click flips the right value.
            states = postDetailBean.questionInfo.isCollect;
            if (states == 0) {
                ivCollect.setImageResource(R.drawable.btn_topbar_collect_unenable);
            } else {
                ivCollect.setImageResource(R.drawable.btn_topbar_collect_enable);//已收藏
            }
            line_view.setVisibility(View.VISIBLE);
            tvCommentNum.setVisibility(View.VISIBLE);
            tvCommentNum.setText("全部评论 " + postDetailBean.questionInfo.commentCount);
            tvBottomCommentNum.setText(postDetailBean.questionInfo.commentCount + "");
            tvBottomZanNum.setText(postDetailBean.questionInfo.likeCount + "");
            tvDetailText.setText(postDetailBean.questionInfo.contentText);
        }
        if (postDetailBean.questionInfo.isLike == 0) {
            ivZan.setImageDrawable(getResources().getDrawable(R.drawable.ic_nulike_icon));
            tvBottomZanNum.setTextColor(getResources().getColor(R.color.color_262626));
        } else {
            ivZan.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_icon));
            tvBottomZanNum.setTextColor(getResources().getColor(R.color.color_007AFF));
        }
        // When the HTML contains an img tag, the collapsed view shows the plain text instead, and
        // the full HTML is shown only when the block is expanded.
        if (postDetailBean.questionInfo.content.contains("<img")) {//内容含图片标签时使用纯文本
            setActivityContent(postDetailBean.questionInfo.contentText, tvDetailText);
        } else {
            setActivityContent(postDetailBean.questionInfo.content, tvDetailText);
        }
        // The line count is known only after layout, so the check is posted. The open button shows
        // for exactly 5 lines, any image, or more than one tutu emoji.
        tvDetailText.post(() -> {
            if (tvDetailText.getLineCount() == 5 || postDetailBean.questionInfo.contentImg.size() > 0
                    || EmojiPicInit.hasTutuNum(postDetailBean.questionInfo.contentText) > 1) {//内容为5行、有图片或有多个tutu表情时显示详情按钮
                tvOpen.setVisibility(View.VISIBLE);
            } else {
                tvOpen.setVisibility(View.GONE);
            }
        });
        imgList.clear();
        imgList.addAll(postDetailBean.questionInfo.contentImg);
        // With exactly one image the grid is hidden. The bitmap is loaded first so a landscape
        // image goes to ivPic01 and a portrait or square one goes to ivPic02.
        if (imgList.size() == 1) {
            tvImg.setVisibility(View.GONE);
            Glide.with(this).asBitmap().load(imgList.get(0)).into(new SimpleTarget<Bitmap>() {
                @Override
                public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                    if (resource.getWidth() > resource.getHeight()) {
                        ivPic01.setVisibility(View.VISIBLE);
                        ivPic01.type = 1;
                        ivPic02.setVisibility(View.GONE);
                        loadOnePic(ivPic01, imgList);
                    } else {
                        ivPic01.setVisibility(View.GONE);
                        ivPic02.setVisibility(View.VISIBLE);
                        ivPic02.type = 1;
                        loadOnePic(ivPic02, imgList);
                    }
                }
            });
        } else {
            // With zero or two or more images the grid is used, and the adapter reads the refilled
            // imgList.
            tvImg.setVisibility(View.VISIBLE);
            ivPic01.setVisibility(View.GONE);
            ivPic02.setVisibility(View.GONE);
            imgAdapter.notifyDataSetChanged();
        }

        like_avatars.clear();
        // The avatars are copied into the field list because rulesLike later adds to it and
        // removes from it.
        like_avatars.addAll(postDetailBean.questionInfo.like_avatars);

        initLikeView(like_avatars, postDetailBean.questionInfo.likeCount);

        //说明从回复页面跳转过来的
        if (mRxBusMessageBean != null && mRxBusMessageBean.getMessageCode() == 114) {
            EventBus.getDefault().post(new RxBusMessageBean(116, postDetailBean.questionInfo.commentCount + ""));//刷新列表去更新commentNum
        }
    }


    /**
     * The avatar row is shown only when there is at least one avatar, and the total like count is
     * passed alongside the avatar list.
     */
    private void initLikeView(ArrayList<String> like_avatars, int like_count) {
        if (like_avatars.size() > 0) {
            llAvatar.setVisibility(View.VISIBLE);
            pileLayout.autoView(like_avatars, like_count);
        } else {
            llAvatar.setVisibility(View.GONE);
        }
    }

    private void loadOnePic(ImageView ivPic, ArrayList<String> imgList) {
        int radius = PhoneUtils.newInstance().dip2px(this, 2);
        // Always loads the first image in contentImg with corners rounded by 2dp, and a tap opens
        // the preview at index 0.
        GlideUtils.showRoundImage(this, postDetailBean.questionInfo.contentImg.get(0), R.drawable.course_image, ivPic, radius);
        ivPic.setOnClickListener(view -> {
            jumpToPicPreview(imgList, 0);
        });
    }

    private void jumpToPicPreview(ArrayList<String> imgList, int positon) {
        PictuirePreviewActivity.start(RulesManagementActivity.this, positon, imgList, waterMarked);
    }


    //评论点赞回调
    @Override
    public void rulesCommentLike(int position, String comment_id, CommentLikeBean commentLike) {
        hidLoadDiaLog();
        String useName = HttpConfig.newInstance().getUserName();
        if (position == 1) {
            for (int i = 0; i < commentList.size(); i++) {
                if (comment_id.equals(commentList.get(i).id + "")) {
                    if (commentLike.resultType == 1) {
                        commentList.get(i).comment_like = 0;
                        commentList.get(i).likeCount--;
                        commentList.get(i).like_names.remove(useName);
                    } else {
                        commentList.get(i).comment_like = 1;
                        commentList.get(i).likeCount++;
                        commentList.get(i).like_names.add(useName);
                    }
                    // Only the row holding the changed comment is refreshed.
                    postDetailAdapter.notifyItemChanged(i);
                }
            }
        } else if (position == 2) {
            for (int i = 0; i < commentList.size(); i++) {
                if (commentList.get(i).parent != null) {
                    for (int index2 = 0; index2 < commentList.get(i).parent.size(); index2++) {
                        if (comment_id.equals(commentList.get(i).parent.get(index2).id + "")) {
                            if (commentLike.resultType == 1) {
                                commentList.get(i).parent.get(index2).comment_like = 0;
                                commentList.get(i).parent.get(index2).likeCount--;
                                commentList.get(i).parent.get(index2).like_names.remove(useName);
                            } else {
                                commentList.get(i).parent.get(index2).comment_like = 1;
                                commentList.get(i).parent.get(index2).likeCount++;
                                commentList.get(i).parent.get(index2).like_names.add(useName);
                            }
                            // A reply is drawn inside its top-level row, so that row is refreshed.
                            postDetailAdapter.notifyItemChanged(i);
                        }
                    }
                }
            }
        }
    }


    //公司规章制度点赞
    @Override
    public void rulesLike(CommentLikeBean commentLike) {
        hidLoadDiaLog();
        String myAvatar = HttpConfig.newInstance().getAvatar();
        int likeCount = Integer.parseInt(tvBottomZanNum.getText().toString());
        if (commentLike.resultType == 1) {
            likeCount--;
            tvBottomZanNum.setText(likeCount + "");
            ivZan.setImageDrawable(getResources().getDrawable(R.drawable.ic_nulike_icon));
            tvBottomZanNum.setTextColor(getResources().getColor(R.color.color_262626));

            for (int i = 0; i < like_avatars.size(); i++) {
                if (like_avatars.get(i).equals(myAvatar)) {
                    like_avatars.remove(i);
                    break;
                }
            }
            initLikeView(like_avatars, likeCount);

        } else if (commentLike.resultType == 2) {
            likeCount++;
            tvBottomZanNum.setText(likeCount + "");
            ivZan.setImageAssetsFolder("images_like/");
            ivZan.setAnimation("data_like.json");
            ivZan.playAnimation();
            tvBottomZanNum.setTextColor(getResources().getColor(R.color.color_007AFF));
            like_avatars.add(0, myAvatar);
            initLikeView(like_avatars, likeCount);
        }
        // Code 202 is posted after every answer, even when resultType is neither 1 nor 2 and the
        // count is unchanged.
        EventBus.getDefault().post(new RxBusMessageBean(202, likeCount + ""));
    }

    @Override
    public void deleteComment(int parentPosition, int childPosition) {
        hidLoadDiaLog();
        // A childPosition of -1 removes the top-level comment at parentPosition. Otherwise the
        // replies of that parent are fetched again and passed to commentChildrenList.
        if (childPosition == -1) {//删除的是comment
            commentList.remove(parentPosition);
            postDetailAdapter.notifyDataSetChanged();
        } else {//删除的是reply
            int question_id = commentList.get(parentPosition).id;
            mPresenter.commentChildrenList(parentPosition, question_id, 1, 2);
            showLoadDiaLog("");
        }
        String questionCount;
        // The count never goes below zero. For example, 3 becomes 2 and 0 stays "0", and the shown
        // value is posted with code 203.
        if (postDetailBean.questionInfo.commentCount > 0) {
            postDetailBean.questionInfo.commentCount--;
            questionCount = postDetailBean.questionInfo.commentCount + "";
            tvCommentNum.setText("全部评论 " + questionCount);
            tvBottomCommentNum.setText(questionCount);
        } else {
            questionCount = "0";
            tvBottomCommentNum.setText(questionCount);
            tvCommentNum.setText("全部评论 " + questionCount);
        }
        EventBus.getDefault().post(new RxBusMessageBean(203, questionCount));
    }

    @Override
    public void commentChildrenList(List<ParentBean> children, int parentPosition) {
        hidLoadDiaLog();
        // Replaces the replies in the existing list when there is one, so any object holding that
        // list sees the update.
        if (commentList.get(parentPosition).parent != null) {
            commentList.get(parentPosition).parent.clear();
            commentList.get(parentPosition).parent.addAll(children);
        } else {
            commentList.get(parentPosition).parent = children;
        }
        // Lowers this comment's reply count by one to match the deleted reply.
        commentList.get(parentPosition).count--;
        postDetailAdapter.notifyDataSetChanged();
    }

    @Override
    public void rulesCollect() {
        hidLoadDiaLog();
        // Draws the icon from the flag that the click already flipped.
        if (states == 0) {
            ivCollect.setImageResource(R.drawable.btn_topbar_collect_unenable);
        } else {
            ivCollect.setImageResource(R.drawable.btn_topbar_collect_enable);//已收藏
        }
    }

    //评论列表中的图片点击回调
    @Override
    public void picClickListener(String url) {
        // A picture tapped in the comments is previewed alone as a one-item list.
        ArrayList<String> imgList = new ArrayList<>();
        imgList.add(url);
        jumpToPicPreview(imgList, 0);
    }



    /**
     * Turns PostDetailAdapter taps into presenter calls. It holds the activity through a
     * WeakReference so queued messages do not keep the activity alive.
     */
    public static class MyHandler extends Handler {

        private final WeakReference<RulesManagementActivity> weakReference;

        MyHandler(RulesManagementActivity activity) {
            weakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            int action = msg.what;
            RulesManagementActivity activity = weakReference.get();
            switch (action) {
                // Opens a confirmation popup. On confirm it sends the delete with arg1 as a
                // string, arg2 and -1, shows the loading dialog and closes the popup.
                case 101://删除评论
                    int parentPosition = msg.arg1;
                    int childPosition = msg.arg2;
                    activity.commontPopw = new CommontPopw(activity, "删除评论后，评论下所有回复都会被删除。", v -> {
                        activity.mPresenter.deleteComment(parentPosition + "", childPosition, -1);
                        activity.showLoadDiaLog("");
                        activity.commontPopw.myDismiss();
                    });

                    break;
                case 102://删除回复
                    // obj holds the reply id as an Integer, while arg1 and arg2 are the parent and
                    // child positions passed to deleteComment.
                    int reply_id = (Integer) msg.obj;
                    int deleteParentPosition = msg.arg1;
                    int deleteChildPosition = msg.arg2;
                    activity.commontPopw = new CommontPopw(activity, "确定删除这条回复吗？", v -> {
                        activity.mPresenter.deleteComment(reply_id + "", deleteParentPosition, deleteChildPosition);
                        activity.showLoadDiaLog("");
                        activity.commontPopw.myDismiss();
                        activity.commontPopw = null;
                    });

                    break;
                case 106://评论点赞
                    int parentPosition2 = msg.arg1;
                    // Case 106 sends 1 and case 108 sends 2 with arg1 as a string, the same 1 and
                    // 2 that rulesCommentLike uses to choose between top-level comments and
                    // replies.
                    activity.mPresenter.rulesCommentLike(1, parentPosition2 + "");
                    activity.showLoadDiaLog("");
                    break;
                case 108:
                    int childPosition2 = msg.arg1;
                    activity.mPresenter.rulesCommentLike(2, childPosition2 + "");
                    activity.showLoadDiaLog("");
                    break;
                case 109://回复
                    // A Message is recycled once handleMessage returns, so a copy is stored in the
                    // static field before the ban check. getIdBanned type 2 then reads it.
                    RulesManagementActivity.msg = Message.obtain(msg);
                    activity.mPresenter.getIsBanned(2);
                    break;
            }
        }
    }
}
