/*
 * Shows one text-and-image post: header, HTML body, image grid, like avatars and a paged comment
 * list. The presenter is asked for the detail and the first comment page together, and answers
 * through the view callbacks in whatever order they arrive. Row and menu actions come in as
 * Messages to MyHandler, which asks for confirmation and calls the presenter. Results then patch
 * commentList, likeAvatars and the counters in place rather than reloading. EventBus code 114
 * triggers a reload, and like or delete changes are posted out as 202 and 203 with the new count.
 */
package com.example.module_employees_world.activity.detail;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.module_employees_world.R;
import com.example.module_employees_world.activity.GiveLikePeopleActivity;
import com.example.module_employees_world.activity.send.EditPostsActivity;
import com.example.module_employees_world.adapter.ImgAdapter;
import com.example.module_employees_world.adapter.PostDetailAdapter;
import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.CommentListBean;
import com.example.module_employees_world.bean.IsBannedBean;
import com.example.module_employees_world.bean.ParentBean;
import com.example.module_employees_world.bean.PostDetailBean;
import com.example.module_employees_world.contranct.PostsDetailContranct;
import com.example.module_employees_world.presenter.PostDetailPersenter;
import com.example.module_employees_world.ui.CommentDialogActivity;
import com.example.module_employees_world.ui.PictuirePreviewActivity;
import com.example.module_employees_world.utils.EmojiUtils;
import com.example.module_employees_world.utils.RxBusMessageBean;
import com.example.module_employees_world.view.CommontPopw;
import com.example.module_employees_world.view.PileLayout;
import com.example.module_employees_world.view.PostsDetailPopw;
import com.example.module_employees_world.view.RichText;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wangbo.smartrefresh.layout.SmartRefreshLayout;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.http.HttpConfig;
import com.wb.baselib.utils.RefreshUtils;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.view.TopBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * 图文帖子详情：正文（富文本，图片可点开）、图片、点赞头像、评论与回复。extras：question_id。
 * 评论列表的操作经 MyHandler 处理，消息码同视频帖详情。
 */
public class PostsDetailActivity extends MvpActivity<PostDetailPersenter> implements PostsDetailContranct.PostsDetailView,
        PostDetailAdapter.AdapterOnerClass {

    /**
     * 正文里的图片地址，富文本点图片时按它定位
     */
    public ArrayList<String> imgList = new ArrayList<>();

    /**
     * Read once from the extras and sent as the post id in every detail and comment request,
     * including those started from MyHandler.
     */
    protected String question_id;
    protected PostDetailBean postDetailBean;
    protected RichText tvContent;
    private TopBarView topBarView;
    private ImageView ivCollect, ivSetting, ivAvatar, ivZan;
    private TextView tvTitle, tvName, tvPart, tvTime, tvBrowse, tvGroup, tvCommentNum, tvBottomCommentNum, tvBottomZanNum, tvEmpty;
    private LinearLayout llAvatar;
    private PileLayout pileLayout;
    private SmartRefreshLayout refreshLayout;
    private ImgAdapter imgAdapter;
    private PostDetailAdapter postDetailAdapter;
    /**
     * Shared by reference with PostDetailAdapter; every change here must be followed by a notify
     * call on the adapter.
     */
    private final List<CommentListBean.ListBean> commentList = new ArrayList<>();
    /**
     * Local copy of the like avatars, so a like or unlike can update the pile without refetching
     * the post.
     */
    private final ArrayList<String> likeAvatars = new ArrayList<>();
    private PostsDetailPopw postsDetailPopw;
    private CommontPopw commontPopw;
    private MyHandler myHandler;
    /**
     * Copy of the last reply request (109), held until the ban check answers with module 2.
     */
    private Message replyMsg;
    /**
     * Collect state, 0 or 1: seeded from the server in getPostDetail, flipped when tapped, and
     * read by userCollect to pick the icon.
     */
    private int states = 0;
    /**
     * Next comment page to request: reset to 1 on every reload and raised by one after each page
     * arrives.
     */
    private int page = 1;
    private final int limit = 10;

    @Override
    protected PostDetailPersenter onCreatePresenter() {
        return new PostDetailPersenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_posts_detail);
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#007AFF"));
        // Registered here and unregistered in onDestroy, so onMessageEvent only runs while the
        // screen exists.
        EventBus.getDefault().register(this);
        question_id = getIntent().getStringExtra("question_id");
        // Created before the adapter and the popup menu, which both receive it to send their
        // actions.
        myHandler = new MyHandler(this);
        topBarView = findViewById(R.id.topbarview_post_detail);
        ivCollect = topBarView.getRightCustomView().findViewById(R.id.iv_topbar_collect);
        ivSetting = topBarView.getRightCustomView().findViewById(R.id.iv_topbar_setting);
        tvTitle = findViewById(R.id.tv_detail_title);
        ivAvatar = findViewById(R.id.details_head);
        tvName = findViewById(R.id.details_name);
        tvPart = findViewById(R.id.details_part);
        tvTime = findViewById(R.id.details_time);
        tvBrowse = findViewById(R.id.details_browse);
        tvGroup = findViewById(R.id.tv_topic_group);
        tvContent = findViewById(R.id.tv_details_text);
        tvCommentNum = findViewById(R.id.tv_comment_num);
        tvEmpty = findViewById(R.id.tv_comment_empty);
        tvBottomCommentNum = findViewById(R.id.tv_bottom_comment_num);
        tvBottomZanNum = findViewById(R.id.tv_bottom_zan_num);
        ivZan = findViewById(R.id.iv_zan);
        llAvatar = findViewById(R.id.llAvatar);
        pileLayout = findViewById(R.id.pile_layout);
        refreshLayout = findViewById(R.id.rfl_post);
        // Stays hidden until getPostDetail finds menu entries or delete rights.
        ivSetting.setVisibility(View.GONE);

        RecyclerView rvImg = findViewById(R.id.rv_detail_img);
        rvImg.setNestedScrollingEnabled(false);
        rvImg.setLayoutManager(new GridLayoutManager(this, 3));
        // The preview index is read from the clicked view's tag, so ImgAdapter must tag each cell
        // with an Integer position.
        imgAdapter = new ImgAdapter(this, imgList, v -> PictuirePreviewActivity.start(this, (int) v.getTag(), imgList));
        rvImg.setAdapter(imgAdapter);

        RecyclerView rvComment = findViewById(R.id.rv_post_detail);
        rvComment.setNestedScrollingEnabled(false);
        rvComment.setLayoutManager(new LinearLayoutManager(this));
        postDetailAdapter = new PostDetailAdapter(this, commentList, myHandler, this);
        rvComment.setAdapter(postDetailAdapter);

        RefreshUtils.getInstance(refreshLayout, this).defaultRefreSh();
        refreshLayout.setEnableRefresh(true);
        // Load-more starts off; after each response, isLoadMore passes the presenter's flag on to
        // RefreshUtils.
        refreshLayout.setEnableLoadMore(false);
    }

    @Override
    protected void setListener() {
        topBarView.getLeftImageButton().setOnClickListener(v -> finish());
        ivCollect.setOnClickListener(v -> {
            if (postDetailBean != null) {
                showLoadDiaLog("");
                // The flipped value is sent, so a post at 0 is sent 1 and one at 1 is sent 0;
                // userCollect then draws the icon from it.
                states = states == 0 ? 1 : 0;
                mPresenter.userCollect(postDetailBean.questionInfo.id + "", states);
            }
        });
        ivSetting.setOnClickListener(v -> {
            if (postsDetailPopw != null) {
                postsDetailPopw.myShow();
            }
        });
        // Module 3 matches neither reply branch in getIdBanned, so passing the ban check opens a
        // comment on the post itself.
        findViewById(R.id.tv_post_comment).setOnClickListener(v -> mPresenter.getIsBanned(3));
        findViewById(R.id.ll_zan_num).setOnClickListener(v -> {
            if (postDetailBean != null) {
                showLoadDiaLog("");
                // Toggles the like; whether it was added or removed is only known from resultType
                // in postsLike.
                mPresenter.postsLike(postDetailBean.questionInfo.id + "");
            }
        });
        llAvatar.setOnClickListener(v -> {
            if (postDetailBean != null) {
                GiveLikePeopleActivity.start(this, postDetailBean.questionInfo.id, postDetailBean.questionInfo.userName,
                        GiveLikePeopleActivity.ComeFrom.OTHER.name(), "question");
            }
        });
        refreshLayout.setOnRefreshListener(layout -> loadFirstPage());
        // Uses the current page, which SuccessData has already moved past the last page received;
        // sort type "1" matches the first load.
        refreshLayout.setOnLoadMoreListener(layout -> mPresenter.getCommentList(question_id, "1", "" + page, "" + limit));
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        showLoadDiaLog("");
        loadFirstPage();
    }

    private void loadFirstPage() {
        page = 1;
        // Type "0" counts a view according to the API; both requests go out together, and either
        // callback may come first.
        mPresenter.getPostDetail(question_id, "0");
        mPresenter.getCommentList(question_id, "1", "" + page, "" + limit);
    }

    /**
     * 评论发出后（114）刷新
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RxBusMessageBean bean) {
        if (bean.getMessageCode() == 114) {
            page = 1;
            // Reloads with type "1" so returning from a new comment does not count another view.
            mPresenter.getPostDetail(question_id, "1");
            mPresenter.getCommentList(question_id, "1", "" + page, "" + limit);
        }
    }

    @Override
    protected void onDestroy() {
        // Drops queued Messages so no confirmation or presenter call runs after the screen is
        // gone.
        myHandler.removeCallbacksAndMessages(null);
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * 正文：按 HTML 显示，图片地址取自正文图片列表
     */
    protected void showContent(PostDetailBean bean) {
        // A null body becomes an empty string before emoji decoding and HTML rendering.
        String content = bean.questionInfo.content == null ? "" : bean.questionInfo.content;
        tvContent.setHtmlSource(EmojiUtils.decode(content));
        // imgList is cleared and refilled rather than replaced, because the adapter and the
        // preview click both hold this same list.
        imgList.clear();
        if (bean.questionInfo.contentImg != null) {
            imgList.addAll(bean.questionInfo.contentImg);
        }
        imgAdapter.notifyDataSetChanged();
    }

    @Override
    public void getPostDetail(PostDetailBean bean) {
        hidLoadDiaLog();
        refreshLayout.finishRefresh();
        postDetailBean = bean;
        PostDetailBean.QuestionInfoBean info = bean.questionInfo;
        tvTitle.setText(info.title);
        topBarView.getCenterTextView().setText(info.groupName);
        // Department posts show the department's avatar and name; any other post uses the author's
        // avatar.
        String head = info.isDepPost == 1 ? info.nodeIdAvatar : info.avatar;
        Glide.with(this).load(head).apply(RequestOptions.circleCropTransform()
                .placeholder(R.drawable.user_head).error(R.drawable.user_head)).into(ivAvatar);
        // Department posts take precedence over anonymity; only posts that are neither show the
        // author's name and department.
        if (info.isDepPost == 1) {
            tvName.setText(info.nodeIdName);
            tvPart.setText("");
        } else if (info.isAnonymity == 1) {
            tvName.setText("匿名");
            tvPart.setText("");
        } else {
            tvName.setText(info.userName);
            tvPart.setText(info.departmentName);
        }
        tvTime.setText(info.createdAt);
        tvBrowse.setText(info.readCount + "人浏览");
        tvGroup.setText("【" + info.groupName + "】");
        tvCommentNum.setText("全部评论 " + info.commentCount);
        tvBottomCommentNum.setText(info.commentCount + "");
        tvBottomZanNum.setText(info.likeCount + "");
        ivZan.setImageResource(info.isLike == 0 ? R.drawable.ic_nulike_icon : R.drawable.ic_like_icon);
        states = info.isCollect;
        ivCollect.setImageResource(states == 0 ? R.drawable.btn_topbar_collect_unenable : R.drawable.btn_topbar_collect_enable);
        showContent(bean);
        // The menu is shown only when there are menu entries or delete rights, and solveStatus is
        // 0; a closed or accepted post hides it.
        boolean hasMenu = (bean.info != null && !bean.info.isEmpty()) || info.allowDel == 1;
        ivSetting.setVisibility(hasMenu && info.solveStatus == 0 ? View.VISIBLE : View.GONE);
        // Rebuilt on every detail load so its entries and delete rights follow the latest data,
        // sending choices to myHandler.
        postsDetailPopw = new PostsDetailPopw(this, info.type, bean.info, info.solveStatus, info.allowDel, myHandler);
        likeAvatars.clear();
        if (info.like_avatars != null) {
            likeAvatars.addAll(info.like_avatars);
        }
        showLikeAvatars(info.likeCount);
    }

    private void showLikeAvatars(int likeCount) {
        // The pile gets the full like count as well as the avatars, since the avatar list can be
        // shorter than the count.
        if (likeAvatars.size() > 0) {
            llAvatar.setVisibility(View.VISIBLE);
            pileLayout.autoView(likeAvatars, likeCount);
        } else {
            llAvatar.setVisibility(View.GONE);
        }
    }

    @Override
    public void SuccessData(Object o) {
        hidLoadDiaLog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // The presenter passes the comment page as an untyped Object; it is cast to the row list
        // this screen expects.
        List<CommentListBean.ListBean> list = (List<CommentListBean.ListBean>) o;
        // Page 1 replaces the list and later pages append. For example, the first load clears,
        // adds 10 rows and sets page to 2, and load-more then appends page 2.
        if (page == 1) {
            commentList.clear();
        }
        commentList.addAll(list);
        postDetailAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(commentList.isEmpty() ? View.VISIBLE : View.GONE);
        page++;
    }

    @Override
    public void isLoadMore(boolean isLoadMore) {
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        RefreshUtils.getInstance(refreshLayout, this).isLoadData(isLoadMore);
    }

    @Override
    public void NoData() {
        hidLoadDiaLog();
        commentList.clear();
        postDetailAdapter.notifyDataSetChanged();
        tvEmpty.setVisibility(View.VISIBLE);
    }

    @Override
    public void ErrorData() {
        hidLoadDiaLog();
        refreshLayout.finishRefresh();
        showShortToast("数据请求失败");
    }

    @Override
    public void getIdBanned(IsBannedBean bannedBean, int module) {
        // Any non-zero isBanned blocks both commenting and replying.
        if (bannedBean.isBanned != 0) {
            showShortToast("你已被禁言");
            return;
        }
        Intent intent = new Intent(this, CommentDialogActivity.class);
        // A reply uses the saved Message: arg1 is the post id, arg2 the comment id and obj the
        // name shown. Otherwise the comment goes to the post with comment_id "0".
        if (module == 2 && replyMsg != null) {
            intent.putExtra("question_id", replyMsg.arg1 + "");
            intent.putExtra("comment_id", replyMsg.arg2 + "");
            intent.putExtra("comment_name", (String) replyMsg.obj);
        } else if (postDetailBean != null) {
            intent.putExtra("question_id", postDetailBean.questionInfo.id + "");
            intent.putExtra("comment_id", "0");
            intent.putExtra("comment_name", postDetailBean.questionInfo.userName);
        } else {
            // With no detail loaded and no pending reply, there is no target, so nothing opens.
            return;
        }
        startActivity(intent);
    }

    @Override
    public void postsLike(CommentLikeBean result) {
        hidLoadDiaLog();
        // The current count is read back from the label written in getPostDetail. For example, "5"
        // with resultType 2 becomes 6 and the user's avatar is put first; with resultType 1 it
        // becomes 4 and the avatar is removed.
        int likeNum = Integer.parseInt(tvBottomZanNum.getText().toString());
        String avatar = HttpConfig.newInstance().getAvatar();
        if (result.resultType == 1) {
            likeNum--;
            ivZan.setImageResource(R.drawable.ic_nulike_icon);
            likeAvatars.remove(avatar);
        } else if (result.resultType == 2) {
            likeNum++;
            ivZan.setImageResource(R.drawable.ic_like_icon);
            likeAvatars.add(0, avatar);
        }
        tvBottomZanNum.setText(likeNum + "");
        showLikeAvatars(likeNum);
        // Code 202 carries the new like count as text for other screens.
        EventBus.getDefault().post(new RxBusMessageBean(202, likeNum + ""));
    }

    @Override
    public void commentLike(int type, String commentId, CommentLikeBean result) {
        hidLoadDiaLog();
        String name = HttpConfig.newInstance().getUserName();
        // Any resultType other than 1 counts as liked. Type 1 matches a top-level comment by id,
        // and type 2 searches the replies of each comment; the matching row is redrawn at index i.
        boolean liked = result.resultType != 1;
        for (int i = 0; i < commentList.size(); i++) {
            CommentListBean.ListBean comment = commentList.get(i);
            if (type == 1 && commentId.equals(comment.id + "")) {
                comment.comment_like = liked ? 1 : 0;
                comment.likeCount += liked ? 1 : -1;
                if (liked) comment.like_names.add(name); else comment.like_names.remove(name);
                postDetailAdapter.notifyItemChanged(i);
            } else if (type == 2 && comment.parent != null) {
                for (ParentBean reply : comment.parent) {
                    if (commentId.equals(reply.id + "")) {
                        reply.comment_like = liked ? 1 : 0;
                        reply.likeCount += liked ? 1 : -1;
                        if (liked) reply.like_names.add(name); else reply.like_names.remove(name);
                        postDetailAdapter.notifyItemChanged(i);
                    }
                }
            }
        }
    }

    @Override
    public void commentChildrenList(List<ParentBean> result, int position) {
        hidLoadDiaLog();
        if (position >= 0 && position < commentList.size()) {
            CommentListBean.ListBean comment = commentList.get(position);
            // Replaces the comment's replies with the fresh list, then lowers count by one, never
            // below 0. For example, 3 becomes 2 and 0 stays 0.
            comment.parent = result;
            comment.count = Math.max(0, comment.count - 1);
            postDetailAdapter.notifyItemChanged(position);
        }
    }

    /**
     * childPosition 为 -1 删的是评论（position 为其位置），否则重新加载该评论的回复
     */
    @Override
    public void deleteComment(int position, int childPosition) {
        hidLoadDiaLog();
        // -1 removes the whole comment row; otherwise the parent's replies are fetched again and
        // commentChildrenList stores them.
        if (childPosition == -1) {
            if (position >= 0 && position < commentList.size()) {
                commentList.remove(position);
                postDetailAdapter.notifyDataSetChanged();
            }
        } else if (position >= 0 && position < commentList.size()) {
            mPresenter.commentChildrenList(position, commentList.get(position).id, 1, 2, 1);
        }
        // Either kind of delete lowers both comment counters by one, stopping at 0, and posts code
        // 203 with the new count.
        if (postDetailBean != null && postDetailBean.questionInfo.commentCount > 0) {
            postDetailBean.questionInfo.commentCount--;
            tvCommentNum.setText("全部评论 " + postDetailBean.questionInfo.commentCount);
            tvBottomCommentNum.setText(postDetailBean.questionInfo.commentCount + "");
            EventBus.getDefault().post(new RxBusMessageBean(203, postDetailBean.questionInfo.commentCount + ""));
        }
    }

    @Override
    public void getReturnPostDetail() {
    }

    @Override
    public void editQuestion() {
        hidLoadDiaLog();
        loadFirstPage();
    }

    @Override
    public void deletePost() {
        hidLoadDiaLog();
        // Code 203 with empty text announces that the post itself is gone before the screen
        // closes.
        EventBus.getDefault().post(new RxBusMessageBean(203, ""));
        finish();
    }

    @Override
    public void acceptComment() {
        hidLoadDiaLog();
        // Accepting a comment reloads detail and comments from page 1, while accepting the post
        // reloads only the detail with type "1".
        loadFirstPage();
    }

    @Override
    public void acceptPosts() {
        hidLoadDiaLog();
        mPresenter.getPostDetail(question_id, "1");
    }

    @Override
    public void invitationUser() {
        hidLoadDiaLog();
    }

    @Override
    public void userCollect() {
        hidLoadDiaLog();
        // Draws the icon from states, which was already flipped when the button was tapped.
        ivCollect.setImageResource(states == 0 ? R.drawable.btn_topbar_collect_unenable : R.drawable.btn_topbar_collect_enable);
    }

    @Override
    public void picClickListener(String url) {
        // A picture tapped inside the rich text is previewed on its own, as a one-item list at
        // index 0.
        ArrayList<String> list = new ArrayList<>();
        list.add(url);
        PictuirePreviewActivity.start(this, 0, list);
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
    public void showErrorMsg(String msg) {
        // Stops both refresh indicators so neither pull-to-refresh nor load-more stays spinning
        // after a failure.
        hidLoadDiaLog();
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        showShortToast(msg);
    }

    @Override
    public void ShowLoadView() {
    }

    @Override
    public void NoNetWork() {
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }

    /**
     * The action runs only when the popup's confirm button is clicked: the popup is dismissed
     * first, then the loading dialog shows, then the request goes out.
     */
    private void confirm(String text, Runnable action) {
        commontPopw = new CommontPopw(this, text, v -> {
            commontPopw.myDismiss();
            showLoadDiaLog("");
            action.run();
        });
    }

    /**
     * 评论列表（PostDetailAdapter）与菜单（PostsDetailPopw）发来的操作
     */
    static class MyHandler extends Handler {
        /**
         * Weak, so queued Messages do not keep a finished activity in memory; handleMessage
         * returns when it has been collected.
         */
        private final WeakReference<PostsDetailActivity> ref;

        MyHandler(PostsDetailActivity activity) {
            ref = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            PostsDetailActivity a = ref.get();
            if (a == null) {
                return;
            }
            // Codes: 101 delete a comment (arg1 id, arg2 row); 102 delete a reply (obj id, arg1
            // parent row, arg2 reply row); 103 accept a comment; 104 accept the post; 106 like a
            // comment; 108 like a reply; 109 reply; 107 delete the post; 115 edit.
            switch (msg.what) {
                case 101:
                    int commentId = msg.arg1;
                    int position = msg.arg2;
                    a.confirm("删除评论后，评论下所有回复都会被删除。", () -> a.mPresenter.deleteComment(commentId + "", position, -1));
                    break;
                case 102:
                    int replyId = (Integer) msg.obj;
                    int parentPosition = msg.arg1;
                    int replyPosition = msg.arg2;
                    a.confirm("确定删除这条回复吗？", () -> a.mPresenter.deleteComment(replyId + "", parentPosition, replyPosition));
                    break;
                case 103:
                    CommentListBean.ListBean bean = (CommentListBean.ListBean) msg.obj;
                    a.confirm("确定采纳该建议吗？", () -> a.mPresenter.acceptComment(bean.id + ""));
                    break;
                case 104:
                    a.confirm("确定采纳该建议吗？", () -> a.mPresenter.acceptPosts(a.question_id, "1"));
                    break;
                case 106:
                    a.showLoadDiaLog("");
                    a.mPresenter.commentLike(1, msg.arg1 + "");
                    break;
                case 108:
                    a.showLoadDiaLog("");
                    a.mPresenter.commentLike(2, msg.arg1 + "");
                    break;
                case 109:
                    // Copied because the Looper recycles msg once handleMessage returns, and
                    // getIdBanned reads it later.
                    a.replyMsg = Message.obtain(msg);
                    a.mPresenter.getIsBanned(2);
                    break;
                case 107:
                    a.confirm("确定删除该帖子吗？", () -> a.mPresenter.deletePost(a.question_id));
                    break;
                case 115:
                    // Editing needs the loaded detail; the post's current fields are handed to the
                    // editor under these extra keys.
                    if (a.postDetailBean != null) {
                        PostDetailBean.QuestionInfoBean info = a.postDetailBean.questionInfo;
                        Intent intent = new Intent(a, EditPostsActivity.class);
                        intent.putExtra("type", 2);
                        intent.putExtra("contentid", info.id + "");
                        intent.putExtra("title", info.title);
                        intent.putExtra("content", info.content);
                        intent.putExtra("contentType", info.type);
                        intent.putExtra("currentGroupId", info.groupId);
                        intent.putExtra("currentGroupName", info.groupName);
                        intent.putExtra("gonghao_type", info.gonggao_type);
                        intent.putExtra("department", info.isDepPost);
                        intent.putExtra("is_anonymity", info.isAnonymity);
                        a.startActivity(intent);
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
