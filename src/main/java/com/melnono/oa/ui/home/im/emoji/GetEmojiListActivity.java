/*
 * Shows the emoji theme groups in a paged list and lets the user add or remove each group.
 * getEmojiList fetches the page given by pageIndex and pageSize through EmojiService.
 * Pull-to-refresh goes back to page 1 and replaces the list, while load-more moves one page on and
 * appends. Adding or removing calls the service, posts ADD_EMOJI or REMOVE_EMOJI on EventBus and
 * flips the group's status in place rather than refetching. Closing, by the header text or the
 * back key, reopens the RongIM conversation recorded in ConversationActivity's static fields and
 * then finishes.
 */
package com.melnono.oa.ui.home.im.emoji;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.request.AddEmojiThemeRequest;
import com.melnono.oa.manage.entity.request.FollowDataRequest;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.im.conversation.ConversationActivity;
import com.melnono.oa.ui.home.im.emoji.adapter.EmojiListAdapter;
import com.melnono.oa.ui.home.im.emoji.entity.EmojiGroupEntity;
import com.melnono.oa.ui.home.im.emoji.getData.EmojiService;
import com.melnono.oa.ui.home.im.emoji.getData.IEmojiListRequestListener;
import com.melnono.oa.ui.home.im.emoji.getData.IObjectRequestListener;
import com.melnono.oa.ui.home.im.emoji.response.EmojiGroupResponse;
import com.melnono.oa.ui.home.im.emoji.viewHolder.EmojiListViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.rong.imkit.RongIM;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class GetEmojiListActivity extends BaseActivity {

    private EmojiListViewHolder emojiListViewHolder;

    private LinearLayoutManager linearLayoutManager;

    private EmojiListAdapter emojiListAdapter;

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    /**
     * The single backing list for all loaded pages; the adapter is handed this same list after
     * each successful fetch.
     */
    private List<EmojiGroupEntity> emojiGroupEntityList = new ArrayList<>();

    private EmojiService emojiService;

    /**
     * Kept from the latest pull-to-refresh so getEmojiList's callbacks can end its animation; it
     * is null until the first refresh.
     */
    private RefreshLayout refreshLayout;

    /**
     * Kept from the latest load-more for the same reason; it is null until the first load-more.
     */
    private RefreshLayout loadmoreRefresh;

    private int pageSize = 10;

    /**
     * A 1-based page number sent as pageNum. Only onRefresh resets it, onLoadMore raises it, and
     * an empty later page lowers it again.
     */
    private int pageIndex = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initcontrol();
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_emojilist;
    }

    private void initcontrol() {
        emojiService = new EmojiService();
        getEmojiList();
        linearLayoutManager = new LinearLayoutManager(this);
        emojiListAdapter = new EmojiListAdapter(GetEmojiListActivity.this);
        emojiListAdapter.setAddOrRemoveListener(new EmojiListAdapter.AddOrRemoveListener() {
            @Override
            public void addEmojiGroup(final long id) {
                showLoadingDialog();
                AddEmojiThemeRequest request = new AddEmojiThemeRequest();
                request.themeId = id;
                emojiService.addExpressionTheme(new IObjectRequestListener() {
                    @Override
                    public void requestSuccess(String response) {
                        // The event carries no payload; listeners only learn that the set of added
                        // groups changed.
                        EventBus.getDefault().post(new EventBusEntity("ADD_EMOJI",null));
                        dismissLoadingDialog();
                        // Sets status 1 on the first loaded group with this id and redraws, so the
                        // row changes without a new fetch. A group that is not in the loaded pages
                        // is left alone.
                        for(EmojiGroupEntity entity : emojiGroupEntityList) {
                            if (entity.id == id) {
                                entity.status = 1;
                                emojiListAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        ToastAlert.showShort("添加成功");
                    }

                    @Override
                    public void requestFailure(NetError error) {
                        // On failure the group's status stays unchanged and only the server
                        // message is shown.
                        dismissLoadingDialog();
                        ToastAlert.showShort(error.getmServerMessage());
                    }
                },request);
            }

            @Override
            public void removeEmojiGroup(final long id) {
                showLoadingDialog();
                AddEmojiThemeRequest request = new AddEmojiThemeRequest();
                request.themeId = id;
                emojiService.removeExpressionTheme(new IObjectRequestListener() {
                    @Override
                    public void requestSuccess(String response) {
                        EventBus.getDefault().post(new EventBusEntity("REMOVE_EMOJI",null));
                        dismissLoadingDialog();
                        // Mirrors addEmojiGroup, setting the matching group's status back to 0.
                        for(EmojiGroupEntity entity : emojiGroupEntityList) {
                            if (entity.id == id) {
                                entity.status = 0;
                                emojiListAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                        ToastAlert.showShort("移除成功");
                    }

                    @Override
                    public void requestFailure(NetError error) {
                        dismissLoadingDialog();
                        ToastAlert.showShort(error.getmServerMessage());
                    }
                },request);
            }
        });
        emojiListViewHolder.emojiListRv.setLayoutManager(linearLayoutManager);
        emojiListViewHolder.emojiListRv.setAdapter(emojiListAdapter);
        emojiListViewHolder.smartRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                refreshLayout = refreshlayout;
                // finishRefresh with a delay of 60 * 1000 ms ends the animation after a minute at
                // the latest; getEmojiList's callbacks end it sooner through the stored layout.
                refreshlayout.finishRefresh(60*1000);
                showLoadingDialog();
                // Going back to page 1 makes the success callback clear the list before adding, so
                // the refreshed data replaces the old data.
                pageIndex = 1;
                getEmojiList();
            }

            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                loadmoreRefresh = refreshlayout;
                refreshlayout.finishLoadMore(60*1000);
                showLoadingDialog();
                // Raised before the request is sent; if the page comes back empty, the success
                // callback lowers it again.
                pageIndex ++;
                getEmojiList();
            }
        });
        emojiListViewHolder.smartRefreshLayout.setEnableLoadMore(true);
        emojiListViewHolder.smartRefreshLayout.setEnableRefresh(true);
        emojiListViewHolder.reUploadDataTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries the current page without resetting pageIndex.
                showLoadingDialog();
                getEmojiList();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void getEmojiList() {
        showLoadingDialog();
        FollowDataRequest request = new FollowDataRequest();
        request.pageDto = new PageDto();
        // Example: after two load-mores the request asks for pageNum 3 with pageSize 10.
        request.pageDto.pageNum = pageIndex;
        request.pageDto.pageSize = pageSize;
        emojiService.getAllThemeList(new IEmojiListRequestListener() {
            @Override
            public void requestSuccess(EmojiGroupResponse response) {
                dismissLoadingDialog();
                // Both stored layouts are finished no matter which gesture started the request.
                // Once set, these fields stay set.
                if(loadmoreRefresh != null){
                    loadmoreRefresh.finishLoadMore();
                }
                if(refreshLayout != null){
                    refreshLayout.finishRefresh();
                }
                // Page 1 replaces everything, whether it was reached by the first load or by a
                // refresh.
                if(pageIndex == 1){
                    emojiGroupEntityList.clear();
                }
                // An empty later page means there is nothing more to load
                if(response.data == null || response.data.size() ==0){
                    // Example: at pageIndex 3 an empty page sets it back to 2 and returns without
                    // touching the adapter, so the next load-more asks for page 3 again. On page 1
                    // an empty result falls through and hands the cleared list to the adapter, so
                    // the list shows empty.
                    if(pageIndex > 1){
                        pageIndex --;
                        return;
                    }
                }
                if(response.data != null){
                    emojiGroupEntityList.addAll(response.data);
                }
                // The whole accumulated list is passed each time, not just the new page.
                emojiListAdapter.setEmojiGroupEntities(emojiGroupEntityList);
            }

            @Override
            public void requestFailure(NetError error) {
                dismissLoadingDialog();
                if(loadmoreRefresh != null){
                    loadmoreRefresh.finishLoadMore();
                }
                if(refreshLayout != null){
                    refreshLayout.finishRefresh();
                }
                // On failure the current list is kept and only the server message is shown.
                ToastAlert.showShort(error.getmServerMessage());
            }

        }, request);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            // Back is consumed and routed through closeAction, the same path the header's close
            // text takes.
            case KeyEvent.KEYCODE_BACK:
                closeAction();
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        emojiListViewHolder = new EmojiListViewHolder(rootView);
        return emojiListViewHolder;
    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        builder.setLeftText("关闭");
        builder.setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                closeAction();
            }
        });
        // The back arrow is hidden, which leaves the close text as the only exit in the header.
        builder.setBackImageViewInVisibility();
        builder.setMidtText("表情");
    }

    private void closeAction() {
        // Reopens the conversation recorded in ConversationActivity's static fields before this
        // screen finishes, so leaving the emoji list returns to that chat.
        RongIM.getInstance().startConversation(mContext, ConversationActivity.CURRENT_CONVERSATION_TYPE, ConversationActivity.CURRENT_TARGETID, ConversationActivity.CURRENT_TITLE);
        finish();
    }

    @Override
    protected void handleEventBus(EventBusEntity msg) {

    }
}
