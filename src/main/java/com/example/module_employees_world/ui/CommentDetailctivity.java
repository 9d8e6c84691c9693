package com.example.module_employees_world.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.CommentDetailBean;
import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.CommentListBean;
import com.example.module_employees_world.bean.ParentBean;
import com.example.module_employees_world.contranct.CommentDetailContranct;
import com.example.module_employees_world.presenter.CommentDetailPresenter;
import com.example.module_employees_world.utils.EmojiUtils;
import com.example.module_employees_world.utils.RxBusMessageBean;
import com.example.module_employees_world.view.CommontPopw;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.utils.ToastUtils;
import com.wb.baselib.view.TopBarView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.List;

/**
 * 一条评论的详情与全部回复。extras："CommentDetailctivity" 评论ID，"ComeFrom" 来源（3 为制度评论）。
 */
public class CommentDetailctivity extends MvpActivity<CommentDetailPresenter> implements CommentDetailContranct.CommentDetailView {

    private static final int LIMIT = 20;
    private String commentId;
    private int comeFrom;
    private int page = 1;
    private CommentListBean.ListBean comment;
    private final List<ParentBean> replies = new ArrayList<>();
    private ImageView ivAvatar, ivLike;
    private TextView tvName, tvPart, tvTime, tvContent, tvLikeNum, tvReplyCount, tvLoadMore;
    private RecyclerView rvReplies;
    private CommontPopw deletePopw;

    @Override
    protected CommentDetailPresenter onCreatePresenter() {
        return new CommentDetailPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_comment_detail);
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#007AFF"));
        EventBus.getDefault().register(this);
        commentId = getIntent().getStringExtra("CommentDetailctivity");
        comeFrom = getIntent().getIntExtra("ComeFrom", 2);
        TopBarView topBarView = findViewById(R.id.topbarview_comment_detail);
        topBarView.getCenterTextView().setText("评论详情");
        topBarView.getLeftImageButton().setOnClickListener(v -> finish());
        ivAvatar = findViewById(R.id.ivCommentAvatar);
        tvName = findViewById(R.id.tvCommentName);
        tvPart = findViewById(R.id.tvCommentPart);
        tvTime = findViewById(R.id.tvCommentTime);
        tvContent = findViewById(R.id.tvCommentContent);
        ivLike = findViewById(R.id.ivCommentLike);
        tvLikeNum = findViewById(R.id.tvCommentLikeNum);
        tvReplyCount = findViewById(R.id.tvReplyCount);
        tvLoadMore = findViewById(R.id.tvLoadMore);
        rvReplies = findViewById(R.id.rvReplies);
        rvReplies.setLayoutManager(new LinearLayoutManager(this));
        rvReplies.setNestedScrollingEnabled(false);
        rvReplies.setAdapter(new ReplyAdapter());
    }

    @Override
    protected void setListener() {
        findViewById(R.id.llCommentLike).setOnClickListener(v -> {
            showLoadDiaLog("");
            mPresenter.commentLike(commentId, comeFrom);
        });
        findViewById(R.id.tvReplyComment).setOnClickListener(v -> reply(commentId, comment == null ? "" : (comment.isAnonymity == 1 ? "匿名" : comment.userName)));
        tvLoadMore.setOnClickListener(v -> mPresenter.commentChildrenList(commentId, page, LIMIT, comeFrom));
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
        mPresenter.commentDetail(commentId, comeFrom);
        mPresenter.commentChildrenList(commentId, page, LIMIT, comeFrom);
    }

    private void reply(String toCommentId, String name) {
        if (comment == null) {
            return;
        }
        Intent intent = new Intent(this, CommentDialogActivity.class);
        intent.putExtra("question_id", comment.questionId + "");
        intent.putExtra("comment_id", toCommentId);
        intent.putExtra("comment_name", name);
        if (comeFrom == 3) {
            intent.putExtra("comment_from", CommentDialogActivity.FromType.RULES_MANAGERMENT.name());
        }
        startActivity(intent);
    }

    /**
     * 回复发出后（114）从第一页重新加载回复
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(RxBusMessageBean bean) {
        if (bean.getMessageCode() == 114) {
            page = 1;
            mPresenter.commentDetail(commentId, comeFrom);
            mPresenter.commentChildrenList(commentId, page, LIMIT, comeFrom);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void commentDetail(CommentDetailBean bean) {
        comment = bean.comment;
        Glide.with(this).load(comment.avatar).apply(RequestOptions.circleCropTransform()
                .placeholder(R.drawable.user_head).error(R.drawable.user_head)).into(ivAvatar);
        tvName.setText(comment.isAnonymity == 1 ? "匿名" : comment.userName);
        tvPart.setText(comment.isAnonymity == 1 ? "" : comment.departmentName);
        tvTime.setText(comment.createdAt);
        tvContent.setText(EmojiUtils.decode(comment.content));
        tvLikeNum.setText(String.valueOf(comment.likeCount));
        ivLike.setImageResource(comment.comment_like == 1 ? R.drawable.ic_like_icon : R.drawable.ic_nulike_icon);
        tvReplyCount.setText("全部回复 " + comment.count);
    }

    @Override
    public void commentChildrenList(List<ParentBean> list, int loadedPage) {
        if (loadedPage == 1) {
            replies.clear();
        }
        if (list != null) {
            replies.addAll(list);
        }
        rvReplies.getAdapter().notifyDataSetChanged();
        boolean more = list != null && list.size() >= LIMIT;
        tvLoadMore.setVisibility(more ? View.VISIBLE : View.GONE);
        page = loadedPage + 1;
    }

    @Override
    public void commentLike(String likedId, CommentLikeBean bean) {
        hidLoadDiaLog();
        if (comment != null && likedId.equals(commentId) && bean != null) {
            boolean liked = bean.resultType == 2;
            comment.comment_like = liked ? 1 : 0;
            comment.likeCount += liked ? 1 : -1;
            tvLikeNum.setText(String.valueOf(comment.likeCount));
            ivLike.setImageResource(liked ? R.drawable.ic_like_icon : R.drawable.ic_nulike_icon);
            EventBus.getDefault().post(new RxBusMessageBean(114, commentId));
        } else if (bean != null) {
            for (ParentBean reply : replies) {
                if (likedId.equals(reply.id + "")) {
                    boolean liked = bean.resultType == 2;
                    reply.comment_like = liked ? 1 : 0;
                    reply.likeCount += liked ? 1 : -1;
                }
            }
            rvReplies.getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void deleteComment(String deletedId) {
        hidLoadDiaLog();
        for (int i = 0; i < replies.size(); i++) {
            if (deletedId.equals(replies.get(i).id + "")) {
                replies.remove(i);
                break;
            }
        }
        rvReplies.getAdapter().notifyDataSetChanged();
        EventBus.getDefault().post(new RxBusMessageBean(114, commentId));
    }

    @Override
    public void SuccessData(Object o) {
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
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showErrorMsg(String msg) {
        hidLoadDiaLog();
        ToastUtils.showToast(this, msg);
    }

    @Override
    public void ShowLoadView() {
    }

    @Override
    public void NoNetWork() {
        ToastUtils.showToast(this, "网络连接不可用");
    }

    @Override
    public void NoData() {
        ToastUtils.showToast(this, "该评论已删除");
    }

    @Override
    public void ErrorData() {
        hidLoadDiaLog();
        ToastUtils.showToast(this, "数据请求失败");
    }

    private class ReplyAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            TextView tv = new TextView(parent.getContext());
            int padding = (int) (10 * getResources().getDisplayMetrics().density);
            tv.setPadding(padding, padding, padding, padding);
            tv.setTextColor(getResources().getColor(R.color.FF262626));
            tv.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new RecyclerView.ViewHolder(tv) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            ParentBean reply = replies.get(position);
            String name = reply.isAnonymity == 1 ? "匿名" : reply.userName;
            String to = reply.replyName == null || reply.replyName.isEmpty() ? "" : " 回复 " + reply.replyName;
            ((TextView) holder.itemView).setText(name + to + "：" + EmojiUtils.decode(reply.content)
                    + "\n" + (reply.createdAt == null ? "" : reply.createdAt) + "   赞 " + reply.likeCount);
            holder.itemView.setOnClickListener(v -> reply(reply.id + "", name));
            // 长按删除自己可删的回复
            holder.itemView.setOnLongClickListener(v -> {
                if (reply.allowDel != 1) {
                    return false;
                }
                deletePopw = new CommontPopw(CommentDetailctivity.this, "确定删除这条回复吗？", v1 -> {
                    deletePopw.myDismiss();
                    showLoadDiaLog("");
                    mPresenter.deleteComment(reply.id + "", comeFrom);
                });
                return true;
            });
        }

        @Override
        public int getItemCount() {
            return replies.size();
        }
    }
}
