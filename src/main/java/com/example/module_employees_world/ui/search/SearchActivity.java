/*
 * Searches posts or comments by keyword with paging, and opens the matching detail screen on a
 * tap. A search resets page to 1 and calls load(), which sends the request for the current tab
 * through the generic request() helper. Each successful page replaces that tab's list when it is
 * page 1 and is appended otherwise; showResult() then advances page so the more button fetches the
 * next one. Both adapters and both lists live as long as the activity. switchTab swaps which one
 * the RecyclerView shows and reruns the search for the new tab.
 */
package com.example.module_employees_world.ui.search;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.module_employees_world.CommunityServiceApi;
import com.example.module_employees_world.R;
import com.example.module_employees_world.activity.detail.PostsDetailActivity;
import com.example.module_employees_world.activity.detail.PostsLinkDetailActivity;
import com.example.module_employees_world.activity.detail.PostsVideoDetailActivity;
import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.SearchCommenBean;
import com.example.module_employees_world.bean.SearchPostBean;
import com.example.module_employees_world.ui.CommentDetailctivity;
import com.example.module_employees_world.ui.nmain.adapter.NSearchCommentAdapter;
import com.example.module_employees_world.ui.nmain.adapter.NSearchPostAdapter;
import com.example.module_employees_world.utils.SoftKeyboardUtils;
import com.wb.baselib.app.AppUtils;
import com.wb.baselib.base.activity.BaseActivity;
import com.wb.baselib.bean.Result;
import com.wb.baselib.http.HttpManager;
import com.wb.baselib.http.exception.ApiException;
import com.wb.baselib.http.observer.BaseObserver;
import com.wb.baselib.utils.StatusBarUtilNeiXun;
import com.wb.baselib.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

/**
 * 员工天地搜索：按关键字搜帖子或评论，点结果进入对应详情。
 */
public class SearchActivity extends BaseActivity implements NSearchPostAdapter.ItemClickListener, NSearchCommentAdapter.ItemClickListener {

    private EditText etSearch;
    private TextView tvPost, tvComment, tvEmpty, tvMore;
    private RecyclerView rvResult;
    private NSearchPostAdapter postAdapter;
    private NSearchCommentAdapter commentAdapter;
    /**
     * Kept final and cleared in place. The same instances are handed to the adapters in their
     * constructors and again through setUpdataBeans after each page.
     */
    private final List<SearchPostBean> posts = new ArrayList<>();
    private final List<SearchCommenBean> comments = new ArrayList<>();
    /** true 搜帖子，false 搜评论 */
    private boolean searchPost = true;
    /**
     * Last submitted search text. It stays empty until the first search, which keeps switchTab
     * from searching on startup.
     */
    private String keyword = "";
    /**
     * Next page to request. search() resets it to 1, and showResult() advances it after each
     * successful page.
     */
    private int page = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtilNeiXun.setStatusLayout(this, Color.parseColor("#007AFF"));
        // setListener is called here, after initView has bound the views it uses.
        initView(savedInstanceState);
        setListener();
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_n_search);
        etSearch = findViewById(R.id.etSearch);
        tvPost = findViewById(R.id.tvSearchPost);
        tvComment = findViewById(R.id.tvSearchComment);
        tvEmpty = findViewById(R.id.tvSearchEmpty);
        tvMore = findViewById(R.id.tvSearchMore);
        rvResult = findViewById(R.id.rvSearchResult);
        rvResult.setLayoutManager(new LinearLayoutManager(this));
        // The adapters start with the empty keyword; search() passes the real one to both.
        postAdapter = new NSearchPostAdapter(this, keyword, posts, this);
        commentAdapter = new NSearchCommentAdapter(this, keyword, comments, this);
        rvResult.setAdapter(postAdapter);
        // The first call only colors the tabs: keyword is still empty, so no search runs.
        switchTab(true);
    }

    @Override
    protected void setListener() {
        findViewById(R.id.tvSearchCancel).setOnClickListener(v -> finish());
        tvPost.setOnClickListener(v -> switchTab(true));
        tvComment.setOnClickListener(v -> switchTab(false));
        // More loads the next page for the current tab using the stored keyword, not the current
        // text in the box.
        tvMore.setOnClickListener(v -> load());
        etSearch.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // Both the Search and the Done keys start a search; other actions fall through to
            // default handling.
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                search();
                return true;
            }
            return false;
        });
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    private void switchTab(boolean post) {
        searchPost = post;
        tvPost.setTextColor(getResources().getColor(post ? R.color.color_007AFF : R.color.FF262626));
        tvComment.setTextColor(getResources().getColor(post ? R.color.FF262626 : R.color.color_007AFF));
        rvResult.setAdapter(post ? postAdapter : commentAdapter);
        // Switching tabs reruns search(), which reads the box again and restarts the new tab at
        // page 1.
        if (!TextUtils.isEmpty(keyword)) {
            search();
        }
    }

    private void search() {
        // The text is trimmed, so whitespace-only input counts as empty and only shows the prompt
        // toast.
        keyword = etSearch.getText().toString().trim();
        if (TextUtils.isEmpty(keyword)) {
            ToastUtils.showToast(this, "请输入搜索内容");
            return;
        }
        SoftKeyboardUtils.hideSoftKeyboard(this);
        page = 1;
        postAdapter.setKeyword(keyword);
        commentAdapter.setKeyword(keyword);
        load();
    }

    private void load() {
        CommunityServiceApi api = HttpManager.newInstance().getService(CommunityServiceApi.class);
        // page is copied before the request, so the callback compares against the page that was
        // actually asked for.
        final int loadPage = page;
        if (searchPost) {
            request(api.searchPost(keyword, loadPage), list -> {
                // Page 1 replaces the list and later pages append to it. For example, pages of 10
                // and then 4 results leave 14 rows.
                if (loadPage == 1) {
                    posts.clear();
                }
                posts.addAll(list);
                postAdapter.setUpdataBeans(posts);
                postAdapter.notifyDataSetChanged();
                // The empty label shows only when the whole list is empty. More stays visible
                // while the last page returned anything, so one extra empty request ends the
                // paging.
                showResult(posts.isEmpty(), !list.isEmpty());
            });
        } else {
            request(api.searchComment(keyword, loadPage), list -> {
                if (loadPage == 1) {
                    comments.clear();
                }
                comments.addAll(list);
                commentAdapter.setUpdataBeans(comments);
                commentAdapter.notifyDataSetChanged();
                showResult(comments.isEmpty(), !list.isEmpty());
            });
        }
    }

    private void showResult(boolean empty, boolean hasMore) {
        tvEmpty.setVisibility(empty ? View.VISIBLE : View.GONE);
        tvMore.setVisibility(hasMore ? View.VISIBLE : View.GONE);
        // This runs only on a 200 response, so a failed or non-200 request leaves page unchanged
        // and a retry asks for the same page.
        page++;
    }

    private interface OnList<T> {
        void call(List<T> list);
    }

    /**
     * Shared by both tabs. Status 200 passes the data on, with null turned into an empty list so
     * callers can use isEmpty and addAll. Any other status, or a failure, shows the message as a
     * toast and never calls onList.
     */
    private <T> void request(Observable<Result<List<T>>> observable, OnList<T> onList) {
        HttpManager.newInstance().commonRequest(observable, new BaseObserver<Result<List<T>>>(AppUtils.getContext()) {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onSuccess(Result<List<T>> result) {
                if (result.getStatus() == 200) {
                    onList.call(result.getData() == null ? new ArrayList<>() : result.getData());
                } else {
                    ToastUtils.showToast(SearchActivity.this, result.getMsg());
                }
            }

            @Override
            public void onFail(ApiException e) {
                ToastUtils.showToast(SearchActivity.this, e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        }, bindToLifecycle());
    }

    private void openPost(int id, int queType) {
        // queType 2 opens the video detail, 3 opens the link detail, and anything else opens the
        // plain detail. The id travels as a string under question_id.
        Class<?> target = queType == 2 ? PostsVideoDetailActivity.class
                : queType == 3 ? PostsLinkDetailActivity.class : PostsDetailActivity.class;
        startActivity(new Intent(this, target).putExtra("question_id", id + ""));
    }

    @Override
    public void onClick(View v, SearchPostBean s, int position) {
        openPost(s.id, s.queType);
    }

    @Override
    public void onVideoClick(View v, SearchPostBean s, int position) {
        // Video taps always open the video detail, whatever queType says.
        openPost(s.id, 2);
    }

    /**
     * 点赞/取消点赞帖子，成功后更新该行的点赞数与状态
     */
    @Override
    public void onLikeClick(View v, View tv, SearchPostBean s, int position) {
        HttpManager.newInstance().commonRequest(HttpManager.newInstance().getService(CommunityServiceApi.class).postsLike(s.id + ""),
                new BaseObserver<Result<CommentLikeBean>>(AppUtils.getContext()) {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(Result<CommentLikeBean> result) {
                        if (result.getStatus() != 200 || result.getData() == null) {
                            ToastUtils.showToast(SearchActivity.this, result.getMsg());
                            return;
                        }
                        // resultType 2 is read as now liked and anything else as unliked. The
                        // count moves by one either way and is clamped at zero, so unliking at 0
                        // stays at 0.
                        boolean liked = result.getData().resultType == 2;
                        s.is_like = liked ? "1" : "0";
                        s.likeCount = Math.max(0, s.likeCount + (liked ? 1 : -1));
                        // Redraws only the tapped row, using the position captured when it was
                        // tapped.
                        postAdapter.notifyItemChanged(position);
                    }

                    @Override
                    public void onFail(ApiException e) {
                        ToastUtils.showToast(SearchActivity.this, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                }, bindToLifecycle());
    }

    @Override
    public void onClick(View view, SearchCommenBean articleBean, int position) {
        Intent intent = new Intent(this, CommentDetailctivity.class);
        // Sends the comment id as a string under the key CommentDetailctivity, together with
        // ComeFrom 2.
        intent.putExtra("CommentDetailctivity", articleBean.id + "");
        intent.putExtra("ComeFrom", 2);
        startActivity(intent);
    }
}
