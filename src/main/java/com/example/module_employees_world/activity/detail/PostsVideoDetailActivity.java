/*
 * Shows one video post by its id: the author, body text, cover image, like and collect state, and
 * a paged comment list. From here the user can like, collect, comment, invite, accept, edit or
 * delete. Every network request goes through the presenter, and its results come back through the
 * view callbacks, which update the fields and views held here. Comment rows and the settings popup
 * talk back through a Handler, where each message code either opens a confirmation popup or sends
 * a presenter call. A ban check runs before commenting or posting, and the check type decides what
 * opens once it passes. An event bus brings refresh requests in and sends like and comment counts
 * out.
 */
package com.example.module_employees_world.activity.detail;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.R;
import com.example.module_employees_world.activity.GiveLikePeopleActivity;
import com.example.module_employees_world.activity.send.EditPostsActivity;
import com.example.module_employees_world.activity.send.NVideoTopicActivity;
import com.example.module_employees_world.activity.send.UrlPasteActivity;
import com.example.module_employees_world.adapter.ImgAdapter;
import com.example.module_employees_world.adapter.PostDetailAdapter;
import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.CommentListBean;
import com.example.module_employees_world.bean.IsBannedBean;
import com.example.module_employees_world.bean.ParentBean;
import com.example.module_employees_world.bean.PostDetailBean;
import com.melnono.oa.ui.home.im.emoji.utils.EmojiPicInit;
import com.example.module_employees_world.contranct.PostsDetailContranct;
import com.example.module_employees_world.melnono_show.MelnoNoShowActivity;
import com.example.module_employees_world.presenter.PostDetailPersenter;
import com.example.module_employees_world.shoot.ShootInfoActivity;
import com.example.module_employees_world.ui.CommentDialogActivity;
import com.example.module_employees_world.ui.PictuirePreviewActivity;
import com.example.module_employees_world.ui.dialog.ReleaseTopicDialog;
import com.example.module_employees_world.utils.CircleTransform;
import com.example.module_employees_world.utils.EmojiUtils;
import com.example.module_employees_world.utils.MyInterpolator;
import com.example.module_employees_world.utils.RxBusMessageBean;
import com.example.module_employees_world.view.CommontPopw;
import com.example.module_employees_world.view.HTRefreshHeaderView;
import com.example.module_employees_world.view.PileLayout;
import com.example.module_employees_world.view.PostsDetailPopw;
import com.liuxiaoji.module_contacts.selectparticipant.bean.ContactsBean;
import com.liuxiaoji.module_contacts.selectparticipant.ui.SelectParticipantActivity;
import com.squareup.picasso.Picasso;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wangbo.smartrefresh.layout.api.RefreshLayout;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.http.HttpConfig;
import com.wb.baselib.image.GlideManager;
import com.wb.baselib.phone.PhoneUtils;
import com.wb.baselib.utils.GlideUtils;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.utils.ToastUtils;
import com.wb.baselib.view.TopBarView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity is both the presenter's view and the adapter's callback target. Results from
 * network calls and clicks inside comment rows therefore both land in this class.
 */
public class PostsVideoDetailActivity extends MvpActivity<PostDetailPersenter> implements PostsDetailContranct.PostsDetailView, PostDetailAdapter.AdapterOnerClass {

    private TopBarView topBarView;
    private ImageView ivCollect;
    private ImageView ivSetting;

    private TextView tvDetailText;
    private TextView tvOpen;
    private TextView tvClose;
    private LinearLayout llOpen;

    /**
     * Image URLs shown by imgAdapter. The click listener passes this same list to the preview
     * screen, so the preview sees whatever the list holds at click time.
     */
    private ArrayList<String> imgList = new ArrayList<>();

    private ImgAdapter imgAdapter;

    /**
     * The confirmation popup most recently built by the handler. While it is showing,
     * dispatchTouchEvent drops every touch aimed at the activity.
     */
    private CommontPopw commontPopw;

    private RelativeLayout rl_recycerview_view;
    private RelativeLayout rl_empty_view;
    private NestedScrollView scvPost;

    /**
     * The on-screen top of the scroll view, cached by scrollByDistance. Zero means it has not been
     * measured yet.
     */
    private int nestedScrollViewTop;

    private LinearLayout fabTop;
    private LinearLayout rlContainerFab;
    private ImageView fabAll;
    private LinearLayout fabEdit;
    /**
     * True while the floating action menu is open. switchFloatBarVisibility flips this flag
     * together with the menu icon.
     */
    private boolean fabEnable;
    private RelativeLayout rlFloationBg;
    private TextView tvTitle;


    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvPartName;
    private TextView tvTime;
    private TextView tvBrowseNum;
    private TextView tvTopicGroup;
    private TextView tvCommentNum;
    private TextView tvPostType;
    private TextView tvComment;

    /**
     * The post id read from the launching intent in onCreate. Detail, comment list, invite and
     * accept requests all use it.
     */
    private String question_id;
    private SmartRefreshLayout rfl_post;

    private PostDetailAdapter postDetailAdapter;

    /**
     * The next comment page to request. It restarts at 1 on refresh and after edits or accepted
     * comments, and SuccessData advances it after each page arrives. Load-more therefore always
     * asks for the page after the last one received.
     */
    private int page = 1;
    /**
     * The page size sent with every comment list request.
     */
    private int limit = 10;
    /**
     * Created in initView and handed to the adapter and the settings popup. It is cleared in
     * onDestroy.
     */
    private MyHandler myHandler;
    private ImageView iv_zan;
    private TextView tvBottomCommentNum;
    private TextView tvBottomZanNum;
    private LinearLayout ll_comment_num;
    private LinearLayout ll_zan_num;
    private ReleaseTopicDialog releaseTopicDialog;
    private ImageView iv_details_video;
    /**
     * The collect flag of the post: 0 means not collected and any other value means collected. It
     * is loaded from isCollect, flipped before the collect request, and read again by userCollect
     * to pick the icon.
     */
    private int states = 0;
    /**
     * The last post detail received. It stays null until the first getPostDetail call, which is
     * why several click handlers check it first.
     */
    private PostDetailBean postDetailBean;
    private ImageView iv_solve_avatar;
    private ImageView iv_solve_img;
    private ImageView iv_solve_gif;
    private TextView tv_solve_name;
    private TextView tv_solve_part;
    private TextView tv_solve_title;
    private TextView tv_solve_time;
    private ImageView iv_post_type_user;
    private LinearLayout ll_solve_root;
    private TextView text_jinghua;
    private LinearLayout llAvatar;
    private PileLayout pileLayout;
    /**
     * The settings popup. It is rebuilt on every detail load with the post's type, info list,
     * solve state and delete permission, plus the handler for its actions.
     */
    private PostsDetailPopw postsDetailPopw;
    /**
     * Avatars of users who liked the post. postsLike edits this list in place, and the pile view
     * is redrawn from it.
     */
    private ArrayList<String> like_avatars = new ArrayList<>();
    /**
     * The last event received from the bus. getPostDetail checks whether it carried code 114 to
     * decide whether to publish the new comment count.
     */
    RxBusMessageBean mRxBusMessageBean;

    /**
     * This field is static, so all instances share one copy. Case 109 of the handler stores a copy
     * of its message here, and getIdBanned reads the comment fields back from it when the type 2
     * ban check returns.
     */
    private static Message msg;

    @Override
    protected PostDetailPersenter onCreatePresenter() {
        return new PostDetailPersenter(this);
    }

    @Override
    public void getReturnPostDetail() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {

    }

    /**
     * Binds the views, wires the image and comment adapters, and sets up pull-to-refresh. The
     * header starts with zero comments and the top bar title hidden; both are replaced once the
     * detail arrives.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_posts_video_detail);
        rl_recycerview_view = findViewById(R.id.rl_recycerview_view);
        rl_empty_view = findViewById(R.id.rl_empty_view);
        // Created before the comment adapter below, which receives it so rows can post their
        // actions.
        myHandler = new MyHandler(this);
        RecyclerView rv_post_detail = findViewById(R.id.rv_post_detail);
        topBarView = findViewById(R.id.topbarview_post_detail);
        // The collect and settings icons live in the top bar's custom right view, so they are
        // looked up from that view rather than from the activity layout.
        ivCollect = topBarView.getRightCustomView().findViewById(R.id.iv_topbar_collect);
        ivSetting = topBarView.getRightCustomView().findViewById(R.id.iv_topbar_setting);

        tvDetailText = findViewById(R.id.tv_details_text);
        llOpen = findViewById(R.id.ll_details_open);
        rlFloationBg = findViewById(R.id.rl_floationbar_bg);
        tvOpen = findViewById(R.id.tv_details_open);
        tvClose = findViewById(R.id.tv_details_close);

        tvTitle = findViewById(R.id.tv_detail_title);

        scvPost = findViewById(R.id.scv_post);
        rlContainerFab = findViewById(R.id.ll_container_actionbutton);
        fabAll = findViewById(R.id.fab_all);
        fabEdit = findViewById(R.id.fab_edit);
        fabTop = findViewById(R.id.fab_top);


        ivAvatar = findViewById(R.id.details_head);

        tvName = findViewById(R.id.details_name);
        tvPartName = findViewById(R.id.details_part);
        tvPostType = findViewById(R.id.tv_post_type);
        tvTime = findViewById(R.id.details_time);
        tvBrowseNum = findViewById(R.id.details_browse);
        tvTopicGroup = findViewById(R.id.tv_topic_group);
        tvCommentNum = findViewById(R.id.tv_comment_num);
        tvComment = findViewById(R.id.tv_post_comment);
        iv_details_video = findViewById(R.id.iv_details_video);
        text_jinghua = findViewById(R.id.text_jinghua);
        ll_comment_num = findViewById(R.id.ll_comment_num);
        ll_zan_num = findViewById(R.id.ll_zan_num);
        tvBottomCommentNum = findViewById(R.id.tv_bottom_comment_num);
        iv_zan = findViewById(R.id.iv_zan);
        tvBottomZanNum = findViewById(R.id.tv_bottom_zan_num);

        iv_post_type_user = findViewById(R.id.iv_post_type_user);
        rfl_post = findViewById(R.id.rfl_post);

        iv_solve_avatar = findViewById(R.id.iv_solve_avatar);
        iv_solve_img = findViewById(R.id.iv_solve_img);
        iv_solve_gif = findViewById(R.id.iv_solve_gif);

        tv_solve_name = findViewById(R.id.tv_solve_name);
        tv_solve_part = findViewById(R.id.tv_solve_part);
        tv_solve_title = findViewById(R.id.tv_solve_title);
        tv_solve_time = findViewById(R.id.tv_solve_time);

        ll_solve_root = findViewById(R.id.ll_solve_root);

        llAvatar = findViewById(R.id.llAvatar);
        pileLayout = findViewById(R.id.pile_layout);

        // The settings icon stays hidden until getPostDetail decides the user may act on the post.
        ivSetting.setVisibility(View.GONE);

        tvCommentNum.setText("全部评论 " + 0);
        // INVISIBLE rather than GONE keeps the top bar layout stable while the scroll listener
        // moves the title between the body and the bar.
        topBarView.getCenterTextView().setVisibility(View.INVISIBLE);

        // Each image view carries its position as its tag. The click reads the tag back to open
        // the preview at that image.
        imgAdapter = new ImgAdapter(this, imgList, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击图标跳转至大图预览界面
                int clickPosition = (int) v.getTag();
                jumpToPicPreview(imgList, clickPosition);
            }
        });

        //创建adapter将数据显示在界面上
        postDetailAdapter = new PostDetailAdapter(this, commentList, myHandler, this);
        // The list sits inside the NestedScrollView, so its own nested scrolling is turned off and
        // the outer view scrolls the whole page as one.
        rv_post_detail.setNestedScrollingEnabled(false);

        // The adapter holds commentList itself. Editing that list and then calling a notify method
        // is what redraws the rows.
        rv_post_detail.setLayoutManager(new LinearLayoutManager(this));
        rv_post_detail.setAdapter(postDetailAdapter);

        //设置刷新控件的样式
        RefreshUtils.getInstance(rfl_post, this).defaultRefreSh();
        RefreshUtils.getInstance(rfl_post, this).ReshfreHeadStyle(new HTRefreshHeaderView(this));
        //设置下拉刷新
        rfl_post.setEnableRefresh(true);
        // Load-more stays off until the first page of comments arrives; SuccessData turns it on.
        rfl_post.setEnableLoadMore(false);
    }

    /**
     * Bus events arrive on the main thread. Code 114 starts a refresh, which reloads the detail
     * and the first comment page. getPostDetail later uses the stored event to publish code 116
     * with the fresh comment count.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RxBusMessageBean rxMessageBean) {
        mRxBusMessageBean = rxMessageBean;
        if (rxMessageBean.getMessageCode() == 114) {
            rfl_post.autoRefresh();
        }
    }

    /**
     * Request code 1000 comes from handler case 105, which opens the participant picker. The
     * picked staff entry is sent together with the post id as an invitation. A null result means
     * nothing is sent.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1000) {//邀请回答
            if (data != null) {
                ContactsBean.DataBean.StaffsBean staffsBean = (ContactsBean.DataBean.StaffsBean) data.getSerializableExtra("staffsBean");
                // The loading dialog stays up until a callback closes it, such as invitationUser
                // or showErrorMsg.
                showLoadDiaLog("");
                mPresenter.invitationUser(staffsBean.id + "", question_id);
            }
        }
    }

    /**
     * Receives actions from comment rows and the settings popup by message code. It holds the
     * activity through a weak reference, so queued messages do not keep a finished activity in
     * memory.
     */
    public static class MyHandler extends Handler {

        private final WeakReference<PostsVideoDetailActivity> weakReference;

        MyHandler(PostsVideoDetailActivity postDetailActivity) {
            weakReference = new WeakReference<>(postDetailActivity);

        }

        @Override
        public void handleMessage(Message msg) {
            int what = msg.what;
            // The weak reference returns null once the activity has been collected. onDestroy
            // removes queued messages so they do not arrive after that point.
            PostsVideoDetailActivity PostsVideoDetailActivity = weakReference.get();
            switch (what) {
                // Opens the participant picker. The choice comes back through onActivityResult
                // with request code 1000.
                case 105:
                    PostsVideoDetailActivity.startActivityForResult(new Intent(PostsVideoDetailActivity, SelectParticipantActivity.class), 1000);
                    break;
                // arg1 holds the comment id. Type 1 marks a top-level comment, which commentLike
                // matches against commentList entries.
                case 106:
                    PostsVideoDetailActivity.mPresenter.commentLike(1, msg.arg1 + "");
                    PostsVideoDetailActivity.showLoadDiaLog("");
                    break;
                // Starts a type 2 ban check. If it passes, getIdBanned opens the reply dialog
                // using the comment name in obj, the question id in arg1 and the comment id in
                // arg2.
                case 109:
                    // 消息分发后会被回收，这里保存一份副本供禁言检查回调使用
                    PostsVideoDetailActivity.msg = Message.obtain(msg);
                    PostsVideoDetailActivity.mPresenter.getIsBanned(2);
                    break;
                // Type 2 marks a reply, so commentLike searches the parent list of every comment
                // for arg1.
                case 108:
                    PostsVideoDetailActivity.mPresenter.commentLike(2, msg.arg1 + "");
                    PostsVideoDetailActivity.showLoadDiaLog("");
                    break;
                // Deletes a top-level comment: arg1 is its id and arg2 is its row. The -1 passed
                // as the third argument marks it as top-level, so deleteComment removes the row
                // directly.
                case 101:
                    int commentId = msg.arg1;
                    int position = msg.arg2;
                    PostsVideoDetailActivity.commontPopw = new CommontPopw(PostsVideoDetailActivity, "删除评论后，评论下所有回复都会被删除。", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PostsVideoDetailActivity.mPresenter.deleteComment(commentId + "", position, -1);
                            PostsVideoDetailActivity.showLoadDiaLog("");
                            PostsVideoDetailActivity.commontPopw.myDismiss();
                        }
                    });
                    break;
                // Deletes a reply: obj holds the reply id, arg1 the row of the comment it belongs
                // to, and arg2 its place among the replies. The delete callback then fetches that
                // comment's replies again.
                case 102:
                    // obj must be an Integer here; the cast throws for any other type.
                    int commentId1 = (Integer) msg.obj;
                    int partenPosition1 = msg.arg1;
                    int position1 = msg.arg2;
                    PostsVideoDetailActivity.commontPopw = new CommontPopw(PostsVideoDetailActivity, "确定删除这条回复吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PostsVideoDetailActivity.mPresenter.deleteComment(commentId1 + "", partenPosition1, position1);
                            PostsVideoDetailActivity.showLoadDiaLog("");
                            PostsVideoDetailActivity.commontPopw.myDismiss();
                            PostsVideoDetailActivity.commontPopw = null;
                        }
                    });
                    break;
                // obj is the comment to accept. On success, acceptComment reloads the detail and
                // the first comment page.
                case 103:
                    CommentListBean.ListBean listBean = (CommentListBean.ListBean) msg.obj;
                    PostsVideoDetailActivity.commontPopw = new CommontPopw(PostsVideoDetailActivity, "确定采纳该建议吗？", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PostsVideoDetailActivity.mPresenter.acceptComment(listBean.id + "");
                            PostsVideoDetailActivity.showLoadDiaLog("");
                            PostsVideoDetailActivity.commontPopw.myDismiss();
                        }
                    });
                    break;
                // Accepts for the post itself with the flag "1". acceptPosts then reloads only the
                // detail.
                case 104:
                    PostsVideoDetailActivity.commontPopw = new CommontPopw(PostsVideoDetailActivity, "确定采纳该建议吗?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            PostsVideoDetailActivity.mPresenter.acceptPosts(PostsVideoDetailActivity.question_id, "1");
                            PostsVideoDetailActivity.showLoadDiaLog("");
                            PostsVideoDetailActivity.commontPopw.myDismiss();
                        }
                    });
                    break;
                // Deletes immediately, with no confirmation in this case. On success, deletePost
                // closes the activity.
                case 107:
                    PostsVideoDetailActivity.mPresenter.deletePost(PostsVideoDetailActivity.question_id);
                    PostsVideoDetailActivity.showLoadDiaLog("");
                    break;
                // Opens the editor with the current post's title, content, group, type and video
                // fields, plus type 2. postDetailBean must already be loaded for this to work.
                case 115:
                    Intent intent = new Intent(PostsVideoDetailActivity, NVideoTopicActivity.class);
                    intent.putExtra("title", PostsVideoDetailActivity.postDetailBean.questionInfo.title);
                    intent.putExtra("content", PostsVideoDetailActivity.postDetailBean.questionInfo.content);
                    intent.putExtra("contentid", "" + PostsVideoDetailActivity.postDetailBean.questionInfo.id);
                    intent.putExtra("contentType", PostsVideoDetailActivity.postDetailBean.questionInfo.type);
                    intent.putExtra("currentGroupName", PostsVideoDetailActivity.postDetailBean.questionInfo.groupName);
                    intent.putExtra("currentGroupId", PostsVideoDetailActivity.postDetailBean.questionInfo.groupId);
                    intent.putExtra("gonghao_type", PostsVideoDetailActivity.postDetailBean.questionInfo.gonggao_type);
                    intent.putExtra("type", 2);

                    intent.putExtra("department", PostsVideoDetailActivity.postDetailBean.questionInfo.isDepPost);
                    intent.putExtra("is_anonymity", PostsVideoDetailActivity.postDetailBean.questionInfo.isAnonymity);

                    intent.putExtra("videoId", PostsVideoDetailActivity.postDetailBean.questionInfo.videoId);
                    intent.putExtra("videoCover", PostsVideoDetailActivity.postDetailBean.questionInfo.videoCover);
                    PostsVideoDetailActivity.startActivity(intent);
                    break;
                // arg1 carries the question id passed to editQuestion together with this post's
                // id. The callback reloads the detail and the first comment page.
                case 113:
                    String questionId1 = msg.arg1 + "";
                    PostsVideoDetailActivity.showLoadDiaLog("");
                    PostsVideoDetailActivity.mPresenter.editQuestion(questionId1, PostsVideoDetailActivity.question_id);
                    break;
                default:
                    break;
            }

        }

    }

    /**
     * The same list object the adapter displays. SuccessData, commentLike, deleteComment and
     * commentChildrenList change it and then notify the adapter.
     */
    private List<CommentListBean.ListBean> commentList = new ArrayList<>();


    /**
     * Wires clicks on the top bar, body, bottom bar and floating menu, plus the scroll and refresh
     * listeners.
     */
    @Override
    protected void setListener() {
        //返回页面
        topBarView.getLeftImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Flips states before the request so userCollect can draw the new icon from it. For
        // example, states 0 becomes 1 and 1 is sent; a second tap sends 0.
        ivCollect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postDetailBean != null) {
                    showLoadDiaLog("");
                    if (states == 0) {
                        states = 1;
                    } else {
                        states = 0;
                    }
                    mPresenter.userCollect(postDetailBean.questionInfo.id + "", states);
                }

            }
        });

        ivSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (postsDetailPopw != null) {
                    postsDetailPopw.myShow();
                }
            }
        });

        // A limit of 1000 lines lets the whole body show. Collapsing sets the limit back to 5,
        // which matches the line check in getPostDetail.
        llOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDetailText.setMaxLines(1000);
                tvOpen.setVisibility(View.GONE);
                tvClose.setVisibility(View.VISIBLE);
            }
        });

        tvClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tvDetailText.setMaxLines(5);
                tvOpen.setVisibility(View.VISIBLE);
                tvClose.setVisibility(View.GONE);
            }
        });

        // Runs a type 3 ban check. If it passes, getIdBanned opens the comment dialog for the post
        // itself.
        tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPresenter.getIsBanned(3);
            }
        });

        ll_zan_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点赞
                if (postDetailBean != null) {
                    showLoadDiaLog("");
                    mPresenter.postsLike(postDetailBean.questionInfo.id + "");
                }
            }
        });

        fabAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switchFloatBarVisibility();
            }
        });
        // Closes the menu, then runs a type 1 ban check. If it passes, getIdBanned shows the
        // release dialog.
        fabEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                switchFloatBarVisibility();
                mPresenter.getIsBanned(1);
            }
        });

        fabTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Posted to the scroll view's queue, so closing the menu and scrolling to the top
                // run after the click handler returns.
                scvPost.post(new Runnable() {
                    @Override
                    public void run() {
                        switchFloatBarVisibility();
                        scvPost.fling(0);
                        scvPost.smoothScrollTo(0, 0);
                    }
                });

            }
        });


        // Scrolls so the comment count header reaches the top of the scroll view. scrollByDistance
        // turns the header's screen position into a scroll distance.
        ll_comment_num.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int[] location = new int[2];
                tvCommentNum.getLocationOnScreen(location);
                scrollByDistance(location[1]);
            }
        });

        // Runs on each scroll change. The body title and the top bar title take turns: while any
        // part of the body title is on screen, the bar title is hidden.
        scvPost.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                Rect rect = new Rect();
                if (tvTitle.getGlobalVisibleRect(rect)) {
                    tvTitle.setVisibility(View.VISIBLE);
                    topBarView.getCenterTextView().setVisibility(View.INVISIBLE);
                } else {
                    tvTitle.setVisibility(View.INVISIBLE);
                    topBarView.getCenterTextView().setVisibility(View.VISIBLE);
                }
                // Scrolling down hides the menu button. Scrolling up or reaching the top shows it
                // again only when canPublish is non-zero, and leaves it unchanged until the detail
                // has loaded.
                if (scrollY > oldScrollY) {
                    fabAll.setVisibility(View.INVISIBLE);
                }
                if (scrollY < oldScrollY) {
                    if (postDetailBean != null && postDetailBean.questionInfo != null) {
                        if (postDetailBean.questionInfo.canPublish == 0) {
                            fabAll.setVisibility(View.INVISIBLE);
                        } else {
                            fabAll.setVisibility(View.VISIBLE);
                        }
                    }

                }
                if (scrollY == 0) {
                    if (postDetailBean != null && postDetailBean.questionInfo != null) {
                        if (postDetailBean.questionInfo.canPublish == 0) {
                            fabAll.setVisibility(View.INVISIBLE);
                        } else {
                            fabAll.setVisibility(View.VISIBLE);
                        }
                    }
                }


                int scvHeight = v.getChildAt(0).getMeasuredHeight();
                int scvMeasuredHeight = v.getMeasuredHeight();

            }
        });

        // A pull restarts from page 1 and reloads both the detail and the first comment page.
        rfl_post.setOnRefreshListener((RefreshLayout refreshLayout) -> {
            page = 1;
            mPresenter.getPostDetail(question_id, "1");
            mPresenter.getCommentList(question_id, "1", "" + page, "" + limit);
        });
        // Load-more asks for the current page, which SuccessData has already moved past the last
        // page received.
        rfl_post.setOnLoadMoreListener((RefreshLayout refreshlayout) -> {
            mPresenter.getCommentList(question_id, "1", "" + page, "" + limit);
        });

        // Opens the list of users who liked the post. question_id must be numeric text here, since
        // Integer.valueOf throws on anything else, and postDetailBean must already be loaded.
        llAvatar.setOnClickListener(view -> {
            GiveLikePeopleActivity.start(
                    PostsVideoDetailActivity.this,
                    Integer.valueOf(question_id),
                    postDetailBean.questionInfo.userName,
                    GiveLikePeopleActivity.ComeFrom.OTHER.name(),
                    "question"
            );
        });
    }

    /**
     * Scrolls by the gap between a screen y and the scroll view's top. For example, a header at
     * screen y 1500 with the scroll view top at 200 scrolls by 1300 pixels. A header above the top
     * gives a negative gap and scrolls up.
     */
    public void scrollByDistance(int y) {
        if (nestedScrollViewTop == 0) {
            int[] location = new int[2];
            scvPost.getLocationOnScreen(location);
            nestedScrollViewTop = location[1];
        }
        y = y - nestedScrollViewTop;
        scvPost.fling(y);
        scvPost.smoothScrollBy(0, y);
    }

    /**
     * Toggles the floating menu. Opening scales it up from half size around its centre, fades it
     * in over 200 ms, dims the background and gives it a click listener that swallows touches.
     * Closing hides the menu, clears the background and makes it non-clickable again so touches
     * reach the page.
     */
    private void switchFloatBarVisibility() {
        if (fabEnable) {
            rlContainerFab.setVisibility(View.GONE);
            fabEnable = false;
            fabAll.setImageResource(R.drawable.post_action_button_2);
            rlFloationBg.setBackgroundColor(getResources().getColor(R.color.translate));
            rlFloationBg.setClickable(false);
        } else {
            AnimationSet animationSet = new AnimationSet(true);
            animationSet.addAnimation(new ScaleAnimation(0.5f, 1f, 0.5f, 1f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f));
            animationSet.addAnimation(new AlphaAnimation(0.5f, 1.0f));
            animationSet.setInterpolator(new MyInterpolator(0.5f));
            animationSet.setDuration(200);
            rlContainerFab.setAnimation(animationSet);
            rlContainerFab.setVisibility(View.VISIBLE);
            fabEnable = true;
            fabAll.setImageResource(R.drawable.post_action_button_all);
            rlFloationBg.setBackgroundColor(Color.parseColor("#801C234A"));
            rlFloationBg.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // no operate,just consume touch event
                }
            });
        }
    }

    /**
     * 跳转至大图预览界面
     */
    private void jumpToPicPreview(ArrayList<String> data, int clickPosition) {
        // Opens the preview screen at the given index within the list.
        PictuirePreviewActivity.start(this, clickPosition, data);
    }

    /**
     * While a confirmation popup is showing, returning false drops every touch to the activity, so
     * the page behind it cannot be used.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (commontPopw != null) {
            if (commontPopw.isShowing()) {
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The empty state and the error state both swap the comment list for the empty view.
     */
    @Override
    public void NoData() {
        rl_recycerview_view.setVisibility(View.GONE);
        rl_empty_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void ErrorData() {
        rl_recycerview_view.setVisibility(View.GONE);
        rl_empty_view.setVisibility(View.VISIBLE);
    }

    @Override
    public void NoNetWork() {
    }


    @Override
    public void ShowLoadView() {
    }

    @Override
    public void showLoadV(String msg) {
    }

    @Override
    public void closeLoadV() {
    }

    /**
     * Shows the message and closes the loading dialog that the request opened.
     */
    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
        hidLoadDiaLog();
    }

    /**
     * Receives one page of comments. Page 1 replaces the list and later pages append to it; then
     * page moves forward. For example, a refresh loads 10 comments and sets page to 2, so the next
     * load-more asks for page 2.
     */
    @Override
    public void SuccessData(Object ob) {
        List<CommentListBean.ListBean> list = (List<CommentListBean.ListBean>) ob;
        if (page == 1) {
            commentList.clear();
        }
        commentList.addAll(list);
        postDetailAdapter.notifyDataSetChanged();
        rfl_post.setEnableLoadMore(true);
        rl_recycerview_view.setVisibility(View.VISIBLE);
        rl_empty_view.setVisibility(View.GONE);
        page++;
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        // Gives the presenter a transformer bound to this activity's lifecycle, so its streams end
        // along with the activity.
        return bindToLifecycle();
    }

    /**
     * Handles the result of a ban check. A non-zero isBanned shows a toast. Otherwise type 1 shows
     * the release dialog, type 2 opens a reply to the comment stored in msg, and any other type
     * opens a comment on the post itself with comment id "0".
     */
    @Override
    public void getIdBanned(IsBannedBean mIsBanned, int type) {
        if (mIsBanned.isBanned == 0) {
            if (type == 1) {
                showDialog();
            } else if (type == 2) {
                String comment_name = (String) msg.obj;
                int question_id = msg.arg1;
                int comment_id = msg.arg2;
                Intent intent = new Intent(PostsVideoDetailActivity.this, CommentDialogActivity.class);
                intent.putExtra("question_id", question_id + "");
                intent.putExtra("comment_id", comment_id + "");
                intent.putExtra("comment_name", comment_name);
                startActivity(intent);
            } else {
                Intent intent = new Intent(PostsVideoDetailActivity.this, CommentDialogActivity.class);
                intent.putExtra("question_id", postDetailBean.questionInfo.id + "");
                intent.putExtra("comment_id", "0");
                intent.putExtra("comment_name", postDetailBean.questionInfo.userName);
                startActivity(intent);
            }
        } else {
            showShortToast("你已被禁言");
        }
    }

    /**
     * Passes the presenter's more-pages flag on to the refresh layout.
     */
    @Override
    public void isLoadMore(boolean isLoadMore) {
        RefreshUtils.getInstance(rfl_post, this).isLoadData(isLoadMore);
    }

    /**
     * Fills the whole page from a fresh detail and keeps it in postDetailBean for later clicks.
     * Department posts show the node avatar instead of the author's.
     */
    @Override
    public void getPostDetail(PostDetailBean mPostDetailBean) {
        hidLoadDiaLog();
        postDetailBean = mPostDetailBean;
        tvTitle.setText(mPostDetailBean.questionInfo.title);
        topBarView.getCenterTextView().setText(mPostDetailBean.questionInfo.title);
        String head_icon;
        if (mPostDetailBean.questionInfo.isDepPost == 1) {
            head_icon = mPostDetailBean.questionInfo.nodeIdAvatar;
        } else {
            head_icon = mPostDetailBean.questionInfo.avatar;
        }
        if (mPostDetailBean != null && mPostDetailBean.questionInfo != null) {
            // The menu button follows canPublish, the same rule the scroll listener uses.
            if (mPostDetailBean.questionInfo.canPublish == 0) {
                fabAll.setVisibility(View.INVISIBLE);
            } else {
                fabAll.setVisibility(View.VISIBLE);
            }
        }

        // When there is an avatar URL, the round avatar opens a one-image preview. Without one,
        // the default head is shown and no click is set.
        if (!TextUtils.isEmpty(head_icon)) {
            Picasso.with(this).load(head_icon).error(R.drawable.user_head).placeholder(R.drawable.user_head).transform(new CircleTransform()).into(ivAvatar);
            ivAvatar.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ArrayList<String> strings = new ArrayList<>();
                    strings.add(head_icon);
                    PictuirePreviewActivity.start(PostsVideoDetailActivity.this, 0, strings);
                }
            });
        } else {
            Picasso.with(this).load(R.drawable.user_head).transform(new CircleTransform()).into(ivAvatar);
        }

        tvName.setText(mPostDetailBean.questionInfo.userName);
        tvPartName.setText(mPostDetailBean.questionInfo.departmentName);
        tvTime.setText(mPostDetailBean.questionInfo.createdAt);
        tvBrowseNum.setText("l  " + mPostDetailBean.questionInfo.readCount + "人浏览");
        tvTopicGroup.setText("【" + mPostDetailBean.questionInfo.groupName + "】");

        tvCommentNum.setText("全部评论 " + mPostDetailBean.questionInfo.commentCount);
        tvBottomCommentNum.setText(mPostDetailBean.questionInfo.commentCount + "");
        tvBottomZanNum.setText(mPostDetailBean.questionInfo.likeCount + "");
        // Both forms of the entity become spaces, the one with the semicolon first. In the other
        // order "a&nbsp;b" would turn into "a ;b" instead of "a b".
        String replace = mPostDetailBean.questionInfo.content.replaceAll("&nbsp;", " ");
        String replace1 = replace.replaceAll("&nbsp", " ");
        tvDetailText.setText(EmojiUtils.decode(replace1));
        // The collect state now comes from the server and replaces any local flip.
        states = mPostDetailBean.questionInfo.isCollect;

        // The cover is drawn with 2 dp rounded corners. Only posts with queType 2 open the player
        // on tap, passing the post id and type 1.
        if (!TextUtils.isEmpty(mPostDetailBean.questionInfo.videoCover)) {
            int radius = PhoneUtils.newInstance().dip2px(this, 2);
            GlideUtils.showRoundImage(this, mPostDetailBean.questionInfo.videoCover, R.drawable.icon_default_seach_comment, iv_details_video, radius);
            iv_details_video.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mPostDetailBean.questionInfo.queType == 2) {
                        Intent HuatuplayIntent = new Intent(PostsVideoDetailActivity.this, MelnoNoShowActivity.class);
                        HuatuplayIntent.putExtra("typeId", mPostDetailBean.questionInfo.id);
                        HuatuplayIntent.putExtra("type", 1);
                        //启动播放图图的页面
                        startActivity(HuatuplayIntent);
                    }
                }
            });
        }

        if (mPostDetailBean.questionInfo.isLike == 0) {
            iv_zan.setImageDrawable(getResources().getDrawable(R.drawable.ic_nulike_icon));

        } else {
            iv_zan.setImageDrawable(getResources().getDrawable(R.drawable.ic_like_icon));
        }

        if (states == 0) {
            ivCollect.setImageResource(R.drawable.btn_topbar_collect_unenable);
        } else {
            ivCollect.setImageResource(R.drawable.btn_topbar_collect_enable);
        }

        // The badge shows only when selected is exactly "1".
        if (!TextUtils.isEmpty(mPostDetailBean.questionInfo.selected) && mPostDetailBean.questionInfo.selected.equals("1")) {
            text_jinghua.setVisibility(View.VISIBLE);
        } else {
            text_jinghua.setVisibility(View.GONE);
        }

        // The settings icon appears only for posts with solveStatus 0, and only when info is
        // non-empty or allowDel is 1.
        if (mPostDetailBean.info != null && mPostDetailBean.info.size() != 0) {
            if (mPostDetailBean.questionInfo.solveStatus == 0) {
                ivSetting.setVisibility(View.VISIBLE);
            } else {
                ivSetting.setVisibility(View.GONE);
            }
        } else if (mPostDetailBean.questionInfo.allowDel == 1) {
            if (mPostDetailBean.questionInfo.solveStatus == 0) {
                ivSetting.setVisibility(View.VISIBLE);
            } else {
                ivSetting.setVisibility(View.GONE);
            }
        } else {
            ivSetting.setVisibility(View.GONE);
        }

        // Type 1 shows no status tag. Type 2 shows whether an answer was adopted. Type 3 shows
        // solved or unsolved, plus the solving comment panel when solve_comment is present.
        if (mPostDetailBean.questionInfo.type == 1) {
            tvPostType.setVisibility(View.GONE);
        } else if (mPostDetailBean.questionInfo.type == 2) {
            tvPostType.setVisibility(View.VISIBLE);
            if (mPostDetailBean.questionInfo.solveStatus == 0) {
                tvPostType.setText("未采纳");
            } else {
                tvPostType.setText("已采纳");
                iv_post_type_user.setVisibility(View.VISIBLE);
            }
        } else if (mPostDetailBean.questionInfo.type == 3) {
            tvPostType.setVisibility(View.VISIBLE);
            if (mPostDetailBean.questionInfo.solveStatus == 0) {
                tvPostType.setText("未解决");
                ll_solve_root.setVisibility(View.GONE);
            } else {
                if (mPostDetailBean.solve_comment != null) {
                    tvPostType.setText("已解决");
                    ll_solve_root.setVisibility(View.VISIBLE);
                    if (mPostDetailBean.solve_comment.avatar != null && !"".equals(mPostDetailBean.solve_comment.avatar)) {
                        Picasso.with(this).load(mPostDetailBean.solve_comment.avatar).error(R.drawable.user_head).placeholder(R.drawable.user_head).transform(new CircleTransform()).into(iv_solve_avatar);
                    }

                    if (!TextUtils.isEmpty(mPostDetailBean.solve_comment.commentPicture)) {
                        iv_solve_img.setVisibility(View.VISIBLE);
                        // Comment pictures are relative paths, joined to the base URL with a
                        // slash.
                        GlideManager.getInstance().setCommonPhoto(iv_solve_img, R.drawable.course_image, this,
                                HttpConfig.newInstance().getmBaseUrl() + "/" + mPostDetailBean.solve_comment.commentPicture, false);
                    } else {
                        iv_solve_img.setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(mPostDetailBean.solve_comment.commentFace)) {
                        iv_solve_gif.setVisibility(View.VISIBLE);
                        // commentFace is looked up in the local emoji list, so the image loads
                        // from a resource rather than a URL.
                        GlideManager.getInstance().setGlideResourceImage(iv_solve_gif, EmojiPicInit.getResFromEmojicList(mPostDetailBean.solve_comment.commentFace), R.drawable.image_failure, R.drawable.course_image, this);
                    } else {
                        iv_solve_gif.setVisibility(View.GONE);
                    }
                    tv_solve_name.setText(mPostDetailBean.solve_comment.userName);
                    tv_solve_part.setText(mPostDetailBean.solve_comment.departmentName);
                    tv_solve_title.setText(EmojiUtils.decode(mPostDetailBean.solve_comment.content));
                    tv_solve_time.setText(mPostDetailBean.solve_comment.createdAt);
                }
            }
        }

        // A count of exactly five lines shows the expand control; any other count hides both
        // controls.
        if (tvDetailText.getLineCount() == 5) {
            tvOpen.setVisibility(View.VISIBLE);
            tvClose.setVisibility(View.GONE);
        } else {
            tvOpen.setVisibility(View.GONE);
            tvClose.setVisibility(View.GONE);
        }
        postsDetailPopw = new PostsDetailPopw(this, mPostDetailBean.questionInfo.type, mPostDetailBean.info, mPostDetailBean.questionInfo.solveStatus, mPostDetailBean.questionInfo.allowDel, myHandler);

        // Copies the server list into a separate list, so the local changes made in postsLike
        // leave the bean's list untouched.
        like_avatars.clear();
        like_avatars.addAll(mPostDetailBean.questionInfo.like_avatars);
        initLikeView(like_avatars, mPostDetailBean.questionInfo.likeCount);

        if (mRxBusMessageBean != null && mRxBusMessageBean.getMessageCode() == 114) {
            //评论数量更新
            EventBus.getDefault().post(new RxBusMessageBean(116, mPostDetailBean.questionInfo.commentCount + ""));
        }
    }

    /**
     * The pile shows the avatars with the total count. With no avatars the whole row is hidden,
     * even when likeCount is above zero.
     */
    private void initLikeView(ArrayList<String> like_avatar, int likeCount) {
        if (like_avatar.size() > 0) {
            llAvatar.setVisibility(View.VISIBLE);
            pileLayout.autoView(like_avatar, likeCount);
        } else {
            llAvatar.setVisibility(View.GONE);
        }
    }

    /**
     * A single comment picture opens in the preview at index 0.
     */
    @Override
    public void picClickListener(String onePic) {
        ArrayList<String> onePictures = new ArrayList<>();
        onePictures.add(onePic);
        jumpToPicPreview(onePictures, 0);
    }

    /**
     * Updates one comment after a like call. Type 1 searches top-level comments; type 2 searches
     * the replies in each comment's parent list. Ids are compared as strings. resultType 1 clears
     * the like, lowers the count by one and removes the user's name; any other value sets the
     * like. Only the top-level row is redrawn.
     */
    @Override
    public void commentLike(int type, String comment_like_id, CommentLikeBean mCommentLikeBean) {
        hidLoadDiaLog();
        String contacts = HttpConfig.newInstance().getUserName();
        if (type == 1) {
            for (int index = 0; index < commentList.size(); index++) {
                if (comment_like_id.equals(commentList.get(index).id + "")) {

                    if (mCommentLikeBean.resultType == 1) {
                        commentList.get(index).comment_like = 0;
                        commentList.get(index).likeCount -= 1;
                        commentList.get(index).like_names.remove(contacts);
                    } else {
                        commentList.get(index).comment_like = 1;
                        commentList.get(index).likeCount += 1;
                        commentList.get(index).like_names.add(contacts);
                    }
                    postDetailAdapter.notifyItemChanged(index);
                }

            }
        } else if (type == 2) {
            for (int index = 0; index < commentList.size(); index++) {
                if (commentList.get(index).parent != null) {
                    for (int index1 = 0; index1 < commentList.get(index).parent.size(); index1++) {
                        if (comment_like_id.equals(commentList.get(index).parent.get(index1).id + "")) {
                            if (mCommentLikeBean.resultType == 1) {
                                commentList.get(index).parent.get(index1).comment_like = 0;
                                commentList.get(index).parent.get(index1).likeCount -= 1;
                                commentList.get(index).parent.get(index1).like_names.remove(contacts);
                            } else {
                                commentList.get(index).parent.get(index1).comment_like = 1;
                                commentList.get(index).parent.get(index1).likeCount += 1;
                                commentList.get(index).parent.get(index1).like_names.add(contacts);
                            }
                            postDetailAdapter.notifyItemChanged(index);
                        }
                    }
                }
            }
        }
    }

    /**
     * Updates the post's like count starting from the number currently shown, so that text must be
     * a plain integer. resultType 1 removes one like and the first avatar equal to the user's own.
     * resultType 2 adds one, plays the like animation and puts the user's avatar first. The count
     * is then posted under codes 202 and 205, unchanged for any other result type.
     */
    @Override
    public void postsLike(CommentLikeBean mCommentLikeBean) {
        hidLoadDiaLog();
        String contacts = HttpConfig.newInstance().getAvatar();
        int likeNum = Integer.parseInt(tvBottomZanNum.getText().toString());
        if (mCommentLikeBean.resultType == 1) {
            likeNum = likeNum - 1;
            tvBottomZanNum.setText(likeNum + "");
            iv_zan.setImageDrawable(getResources().getDrawable(R.drawable.ic_nulike_icon));

            for (int index = 0; index < like_avatars.size(); index++) {
                if (like_avatars.get(index).equals(contacts)) {
                    like_avatars.remove(index);
                    break;
                }
            }
            initLikeView(like_avatars, likeNum);
        } else if (mCommentLikeBean.resultType == 2) {
            likeNum = likeNum + 1;
            tvBottomZanNum.setText(likeNum + "");
            iv_zan.setImageDrawable(getResources().getDrawable(R.drawable.zan_animation_list));
            ((AnimationDrawable) iv_zan.getDrawable()).start();
            // Inserting at index 0 puts the user's avatar first in the pile.
            like_avatars.add(0, contacts);
            initLikeView(like_avatars, likeNum);
        }

        EventBus.getDefault().post(new RxBusMessageBean(202, likeNum + ""));
        EventBus.getDefault().post(new RxBusMessageBean(205, likeNum + ""));
    }

    /**
     * Notifies listeners with code 203 and an empty payload, then closes the page.
     */
    @Override
    public void deletePost() {
        hidLoadDiaLog();
        EventBus.getDefault().post(new RxBusMessageBean(203, ""));
        finish();
    }

    /**
     * The first argument is used as a row index into commentList. With position -1 that row is
     * removed. Otherwise the row's replies are fetched again by its id and arrive in
     * commentChildrenList. The comment count then drops by one without going below zero, and the
     * new count is posted as code 203.
     */
    @Override
    public void deleteComment(int questionId, int position) {
        hidLoadDiaLog();
        String comment_count;
        if (position == -1) {
            commentList.remove(questionId);
            postDetailAdapter.notifyDataSetChanged();
        } else {
            int parentId = commentList.get(questionId).id;
            // The reply list is reloaded from the server rather than edited locally. The loading
            // dialog stays up until commentChildrenList closes it.
            mPresenter.commentChildrenList(questionId, parentId, 1, 2, 1);
            showLoadDiaLog("");
        }
        // For example, a count of 3 becomes 2 and both labels show 2; a count of 0 stays 0.
        if (postDetailBean.questionInfo.commentCount > 0) {
            comment_count = (--postDetailBean.questionInfo.commentCount) + "";
            tvCommentNum.setText("全部评论 " + comment_count);
            tvBottomCommentNum.setText(comment_count);
        } else {
            comment_count = "0";
            tvBottomCommentNum.setText("0");
            tvCommentNum.setText("全部评论 " + "0");
        }

        EventBus.getDefault().post(new RxBusMessageBean(203, comment_count));
    }

    /**
     * An edit changes the post, so the loading dialog restarts and both the detail and the first
     * comment page are reloaded.
     */
    @Override
    public void editQuestion() {
        hidLoadDiaLog();
        page = 1;
        showLoadDiaLog("");
        mPresenter.getPostDetail(question_id, "1");
        mPresenter.getCommentList(question_id, "1", "" + page, "" + limit);
    }

    /**
     * Accepting the post changes only its status, so only the detail is reloaded.
     */
    @Override
    public void acceptPosts() {
        hidLoadDiaLog();
        showLoadDiaLog("");
        mPresenter.getPostDetail(question_id, "1");
    }

    @Override
    public void acceptComment() {
        hidLoadDiaLog();
        showLoadDiaLog("");
        // Resetting the page means the reloaded first page replaces the list in SuccessData.
        page = 1;
        mPresenter.getPostDetail(question_id, "1");
        mPresenter.getCommentList(question_id, "1", "" + page, "" + limit);
    }

    @Override
    public void invitationUser() {
        hidLoadDiaLog();
        ToastUtils.showToast(this, "邀请回答成功");
    }

    /**
     * Replaces the reply list of the comment at row questionId with the fresh one, reusing the
     * existing list object when there is one. It then lowers that comment's reply count by one for
     * the deleted reply.
     */
    @Override
    public void commentChildrenList(List<ParentBean> mList, int questionId) {
        hidLoadDiaLog();
        if (commentList.get(questionId).parent != null) {
            commentList.get(questionId).parent.clear();
            commentList.get(questionId).parent.addAll(mList);
        } else {
            commentList.get(questionId).parent = mList;
        }
        commentList.get(questionId).count -= 1;

        postDetailAdapter.notifyDataSetChanged();
    }

    /**
     * Draws the collect icon from states, which the click already flipped before the request.
     */
    @Override
    public void userCollect() {
        hidLoadDiaLog();
        if (states == 0) {
            ivCollect.setImageResource(R.drawable.btn_topbar_collect_unenable);
        } else {
            ivCollect.setImageResource(R.drawable.btn_topbar_collect_enable);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Registers for bus events, colours the status bar, reads the post id, and starts the first
     * detail and comment requests. onDestroy undoes the bus registration.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
        //初始化状态栏
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#007AFF"));
        StatusBarUtilNeiXun.StatusBarDarkMode(this, StatusBarUtilNeiXun.StatusBarLightMode(this));
        question_id = getIntent().getStringExtra("question_id");
        mPresenter.getPostDetail(question_id, "1");
        mPresenter.getCommentList(question_id, "1", "" + page, "" + limit);
    }

    /**
     * Removes queued handler messages so none reach the activity after it is gone, then
     * unregisters from the bus.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (myHandler != null) {
            // 将所有的消息移除，避免Handler持有引用导致Activity无法回收
            myHandler.removeCallbacksAndMessages(null);
            myHandler = null;
        }
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds the release dialog and its three actions once; each action opens its editor and
     * closes the dialog. Later calls show the cached dialog.
     */
    public void showDialog() {
        if (releaseTopicDialog == null) {
            releaseTopicDialog = new ReleaseTopicDialog(PostsVideoDetailActivity.this);
            releaseTopicDialog.setOnClickListenter(new ReleaseTopicDialog.OnClickListener() {
                @Override
                public void releaseTopicEven() {
                    Intent intent = new Intent(PostsVideoDetailActivity.this, EditPostsActivity.class);
                    intent.putExtra("type", 1);
                    startActivity(intent);
                    releaseTopicDialog.dismiss();
                }

                @Override
                public void releasePicEven() {
                    startActivity(new Intent(PostsVideoDetailActivity.this, ShootInfoActivity.class));
                    releaseTopicDialog.dismiss();
                }

                @Override
                public void releaseHyperlinkEven() {
                    Intent Url = new Intent(PostsVideoDetailActivity.this, UrlPasteActivity.class);
                    startActivity(Url);
                    releaseTopicDialog.dismiss();
                }
            });
        } else {
            releaseTopicDialog.show();
        }
    }

}
