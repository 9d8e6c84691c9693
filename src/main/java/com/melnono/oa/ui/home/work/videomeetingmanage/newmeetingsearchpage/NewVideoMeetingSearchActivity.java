/*
 * Searches video meetings by keyword as the user types and lists them in a RecyclerView. Each
 * non-empty edit sends the trimmed text to NewVideoMeetingSearchPresenter, which answers through
 * queryMeetingSuccess or queryMeetingFailure. The success flag turns load more on or off, and
 * pulling up resends the last keyword so the presenter fetches the next page. The delete icon
 * empties the field, and the left title text 取消 closes the screen.
 */
package com.melnono.oa.ui.home.work.videomeetingmanage.newmeetingsearchpage;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.manage.entity.entity.MeetingEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.videomeetingmanage.VideoMeetingManageAdapter;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.ArrayList;
import java.util.List;

/**
 * newvideo meeting search page
 */
public class NewVideoMeetingSearchActivity extends BaseActivity<INewVideoMeetingSearchContract.INewVideoMeetingView, NewVideoMeetingSearchPresenter>
        implements INewVideoMeetingSearchContract.INewVideoMeetingView, View.OnClickListener, TextWatcher {

    private NewVideoMeetingSearchViewHolder newVideoMeetingSearchViewHolder;

    private NewVideoMeetingSearchPresenter newVideoMeetingSearchPresenter;

    /**
     * Trimmed text of the last non-empty edit; onLoadMore resends it.
     */
    private String keyWords;

    private LinearLayoutManager linearLayoutManager;

    private VideoMeetingManageAdapter videoMeetingManageAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Runs after super.onCreate because it uses newVideoMeetingSearchViewHolder, which is only
        // assigned in initViewBean.
        initControll();
    }

    private void initControll() {

        linearLayoutManager = new LinearLayoutManager(this);
        videoMeetingManageAdapter = new VideoMeetingManageAdapter(this);
        newVideoMeetingSearchViewHolder.recyclerView.setLayoutManager(linearLayoutManager);
        newVideoMeetingSearchViewHolder.recyclerView.setAdapter(videoMeetingManageAdapter);

        newVideoMeetingSearchViewHolder.editText.setHint("请输入关键字搜索");

        // Load more starts off and is only turned on by queryMeetingSuccess when the presenter
        // reports more pages; refresh is never enabled in this class.
        newVideoMeetingSearchViewHolder.smartRefreshLayout.setEnableLoadMore(false);
        newVideoMeetingSearchViewHolder.smartRefreshLayout.setEnableRefresh(false);
        newVideoMeetingSearchViewHolder.deteleIv.setOnClickListener(this);
        newVideoMeetingSearchViewHolder.editText.addTextChangedListener(this);

        newVideoMeetingSearchViewHolder.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {

            }

            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Resending the same keyWords makes the presenter advance pageNum and append. For
                // example, after page 1 returns 20 items, this asks for page 2, which holds items
                // 21 to 40.
                showLoadingDialog();
                newVideoMeetingSearchPresenter.queryMeeting(keyWords);
            }
        });

    }

    @Override
    protected NewVideoMeetingSearchPresenter initPresenter() {
        newVideoMeetingSearchPresenter = new NewVideoMeetingSearchPresenter(this);
        return newVideoMeetingSearchPresenter;
    }

    @Override
    protected BaseViewHolder initViewBean(View contentView) {
        newVideoMeetingSearchViewHolder = new NewVideoMeetingSearchViewHolder(contentView);
        return newVideoMeetingSearchViewHolder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_newvideomeetingsearch;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Hides the back icon, the right text and the separator, which leaves the left text as the
        // exit control.
        headTitleBuilder.getBackImageView().setVisibility(View.GONE);
        headTitleBuilder.getRightTextView().setVisibility(View.GONE);
        headTitleBuilder.getSeperateView().setVisibility(View.GONE);

        headTitleBuilder.setLeftText("取消").setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        headTitleBuilder.getLeftTextView().setTextColor(Color.parseColor("#FF373D46"));
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        // Empty text, including the clear done by the delete icon, returns before any query, so
        // keyWords and the shown list stay as they were.
        String charSequence = s.toString();
        if (TextUtils.isEmpty(charSequence)) {
            return;
        }
        // After trimming, edits that differ only in surrounding spaces reach the presenter as the
        // same string, and the presenter treats a repeated string as a request for the next page.
        keyWords = charSequence.trim();

        newVideoMeetingSearchPresenter.queryMeeting(keyWords);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.contact_delete_icon_iv:
                // Setting empty text fires afterTextChanged, which returns early, so no search is
                // sent.
                newVideoMeetingSearchViewHolder.editText.setText("");
                break;
        }
    }

    @Override
    public void queryMeetingSuccess(List<MeetingEntity> meetingEntities, boolean isEdit) {
        dismissLoadingDialog();
        newVideoMeetingSearchViewHolder.smartRefreshLayout.finishLoadMore();
        // isEdit is the presenter's hasMore, so load more stays available only while pages keep
        // coming back full.
        newVideoMeetingSearchViewHolder.smartRefreshLayout.setEnableLoadMore(isEdit);
        // The presenter sends its whole accumulated list, so the adapter gets every loaded page,
        // not just the newest one.
        videoMeetingManageAdapter.setData(meetingEntities, false);

    }

    @Override
    public void queryMeetingFailure(String errorMsg) {
        dismissLoadingDialog();
        newVideoMeetingSearchViewHolder.smartRefreshLayout.finishLoadMore();
        // Failure empties the list, and load more keeps the state the last success set.
        videoMeetingManageAdapter.setData(new ArrayList<>(), false);
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

}
