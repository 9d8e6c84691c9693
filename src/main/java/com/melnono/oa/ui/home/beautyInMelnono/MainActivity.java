/*
 * Shows a paged feed of posts with likes, comments, a region filter and a role filter, plus a
 * bottom comment bar that swaps between the soft keyboard and an emoji panel. getPostList builds a
 * request from the filter popups and currentPageIndex, and its callback turns each returned
 * FieldData into a FriendCircleBean through zanAction and commentsAction before adding it to
 * MyPostAdapter. Changes to a single post (like toggles, comments, deletions of comments and
 * EventBus messages) re-fetch that post with postDetails and rebuild its existing bean in place
 * through refreshListData. myLikesMap holds the posts the current user has liked and is read by
 * zanAction, and the clickPingLun fields hold the target of the comment being typed, which
 * sendData reads. shaiXuanKuang must run in onCreate before any service call, because it creates
 * beautyInMelnoNoService.
 */
package com.melnono.oa.ui.home.beautyInMelnono;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.bumptech.glide.Glide;
import com.example.module_employees_world.adapter.EmojiGridForTuDingAdapter;
import com.example.module_employees_world.bean.EmojiconBean;
import com.example.module_employees_world.common.EmojiInit;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.beautyInMelnono.adapters.MyPostAdapter;
import com.melnono.oa.ui.home.beautyInMelnono.beans.CommentBean;
import com.melnono.oa.ui.home.beautyInMelnono.beans.FriendCircleBean;
import com.melnono.oa.ui.home.beautyInMelnono.beans.OtherInfoBean;
import com.melnono.oa.ui.home.beautyInMelnono.beans.UserBean;
import com.melnono.oa.ui.home.beautyInMelnono.interfaces.OnPraiseOrCommentClickListener;
import com.melnono.oa.ui.home.beautyInMelnono.others.FriendsCircleAdapterDivideLine;
import com.melnono.oa.ui.home.beautyInMelnono.others.GlideSimpleTarget;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNo1ReApply;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoDataArrayResponse;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoDataObjectResponse;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoService;
import com.melnono.oa.ui.home.beautyInMelnono.services.IBeautyInMelnoNoArrayListener;
import com.melnono.oa.ui.home.beautyInMelnono.services.IBeautyInMelnoNoDataPostDetailListener;
import com.melnono.oa.ui.home.beautyInMelnono.services.IBeautyInMelnoNoObjectListener;
import com.melnono.oa.ui.home.beautyInMelnono.utils.SpanUtils;
import com.melnono.oa.ui.home.beautyInMelnono.utils.Utils;
import com.melnono.oa.ui.home.beautyInMelnono.widgets.BeautyHomePopupview;
import com.melnono.oa.ui.home.beautyInMelnono.widgets.BeautyPopupview;
import com.melnono.oa.ui.home.beautyInMelnono.widgets.OneSelectPopupview;
import com.melnono.oa.ui.home.im.create.BubbleEntity;
import com.melnono.oa.ui.home.im.create.BubblePopupView;
import com.melnono.oa.ui.home.work.checkin.response.DeptmentResponse;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.SoftKeyBoardListener;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 美在华图
 *
 */
public class MainActivity extends BaseActivity implements OnPraiseOrCommentClickListener,
        ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader {
    /**
     * Views of the bottom comment bar are looked up in onCreate; listeners set up there and the
     * keyboard callbacks read them, so nothing may touch them before that lookup.
     */
    public EditText mainSayEt;
    /**
     * softLl is the bar whose on-screen top is measured by dispatchTouchEvent and clickPingLun,
     * while viewHideSoftLl is the whole block that is shown while a comment is typed and hidden
     * when it is sent or dismissed.
     */
    public LinearLayout softLl, viewHideSoftLl;
    /**
     * Emoji panel; keyBoardShow sets its height to the keyboard height, so switching between panel
     * and keyboard leaves the input bar at the same place on screen.
     */
    public RelativeLayout mViewEmoji;
    public ImageView emojiIv;
    public GridView myGridView;
    public Button deleteBtn, sendBtn;
    /**
     * Tapping this toggles isAnonymous and switches its background between the open and closed
     * switch images.
     */
    public ImageView switchNameIm;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private RecyclerView recyclerView;
    private ImageWatcher mImageWatcher;
    private MyPostAdapter mFriendCircleAdapter;
    /**
     * pop_click_1 toggles the region popup and pop_click_2 toggles the role popup; each click
     * first closes the other popup so at most one is open.
     */
    private RelativeLayout pop_click_1, pop_click_2;
    private TextView all_field_tv, all_person_tv, msg_id_tv;
    private ImageView all_field_iv, all_person_iv, edit_iv;
    /**
     * Empty-state layout, shown when the first page comes back empty or when a list request fails,
     * and hidden once a non-empty page arrives.
     */
    private RelativeLayout approvalEmptyLayoutRl;
    private BeautyHomePopupview beautyHomePopupview;
    /**
     * Whether the region popup is considered open; pop_click_1 flips it on each click, and
     * pop_click_2 and the popup's dismissDialog callback clear it so the next click opens the
     * popup again.
     */
    private boolean showDialog1 = false;
    private OneSelectPopupview oneSelectPopupview;
    /**
     * Whether the role popup is considered open; pop_click_2 flips it on each click and
     * pop_click_1 clears it when it closes this popup.
     */
    private boolean showDialog2 = false;
    /**
     * Created only in shaiXuanKuang; every request in this activity goes through this one
     * instance.
     */
    private BeautyInMelnoNoService beautyInMelnoNoService;
    /**
     * Set when the emoji icon is tapped and cleared by the next keyBoardHide or the next tap on
     * the input, so the keyboard hide caused by opening the emoji panel does not bring back
     * edit_iv.
     */
    private boolean clickEmoji = false;
    private Disposable mDisposable;
    /**
     * Becomes true only when isPost answers with power 1; keyBoardHide shows edit_iv again only
     * when this is true.
     */
    private boolean isCanPost = false;
    /**
     * Sent to BeautyPostActivity as the "isManager" extra; set to true only when isPost returns
     * power 1 together with roleId 305.
     */
    private boolean isManager = false;
    /**
     * One-based number of the next page to request. Full reloads set it to 1, and it is
     * incremented only after a non-empty page arrives, so an empty or failed load-more asks for
     * the same page again; after pages 1 and 2 have loaded it holds 3.
     */
    private int currentPageIndex = 1;
    /**
     * Keys are ids of posts the current user has liked and the value is always 1; only the
     * presence of a key is read, in zanAction. It is rebuilt from data.myLikes on each list
     * response and updated by like actions and EventBus messages.
     */
    private HashMap<Long, Integer> myLikesMap = new HashMap<>();
    /**
     * Set by clickPingLun to the measured height of the tapped view, then used in its delayed
     * scroll calculation.
     */
    private int rvInputHeight = 0;//底部盒子高度
    /**
     * Set by clickPingLun to the tapped view's y position on screen, in pixels.
     */
    private int rvInputY = 0;//底部盒子距顶部高度
    /**
     * Holds "1" from the moment the emoji panel is opened until the keyboard hide that follows, so
     * that hide keeps the comment bar visible; keyBoardHide then resets it to "".
     */
    private String isClickEmoji = "";
    private boolean isAnonymous = false;//匿名发布
    /**
     * Unread marker; getUnReadData shows it when comments plus likes are above zero, and its
     * visibility is passed to BeautyPopupview when the right title image is tapped.
     */
    private TextView reddotTv;
    /**
     * The delete bubble currently shown; deletePop replaces it on each long press and any
     * touch-down in dispatchTouchEvent dismisses it.
     */
    private BubblePopupView bubblePopup;
    /**
     * Filter bar holding both popup triggers; onCreate makes it visible.
     */
    private LinearLayout selectLl;

    /**
     * Reacts to EventBus messages by type string: reload messages reset to page 1 and fetch again,
     * while like, unlike and comment messages only re-fetch the one post named in the message.
     */
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        switch (eventBusMsg.getTypeStr()) {
            // Reloading from page 1 replaces every loaded page with just the first one once the
            // response arrives.
            case "REFRESH_BEAUTY_DATA"://刷新数据
                currentPageIndex = 1;
                getPostList(new BeautyInMelnoNo1ReApply());
                break;
            case "REFRESH_DELETE_DATA2"://列表删除帖子，刷新数据
            case "REFRESH_DELETE_DATA3"://详情删除帖子，刷新数据
                currentPageIndex = 1;
                getPostList(new BeautyInMelnoNo1ReApply());
                break;
            case "REFRESH_ADD_LIKE_DATA2"://列表点赞，进行局部刷新
            case "REFRESH_ADD_LIKE_DATA3"://详情点赞，进行局部刷新
                // getObject must hold a Long post id here; any other type fails the cast and a
                // null fails the unboxing.
                long postId = (Long) eventBusMsg.getObject();
                // myLikesMap is updated before refreshData so that zanAction, run from
                // refreshListData, already sees the new like state.
                myLikesMap.put(postId, 1);
                refreshData(postId);
                break;
            case "REFRESH_CANCEL_LIKE_DATA2"://列表取消点赞，进行局部刷新
            case "REFRESH_CANCEL_LIKE_DATA3"://详情取消点赞，进行局部刷新
                long postId2 = (Long) eventBusMsg.getObject();
                myLikesMap.remove(postId2);
                refreshData(postId2);
                break;
            case "REFRESH_COMMENT_DATA2"://列表评论，进行局部刷新
            case "REFRESH_COMMENT_DATA3"://详情评论，进行局部刷新
                // A signLong of -1 means the post id is carried in getObject instead; any other
                // value is used as the post id directly.
                long signLong = eventBusMsg.getSignLong();
                if (signLong == -1)
                    refreshData((Long) eventBusMsg.getObject());
                else
                    refreshData(signLong);
                break;
        }
    }

    /**
     * Re-queries the unread counts each time the activity comes back to the front, so the red dot
     * reflects activity done on other screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getUnReadData();
    }

    /**
     * Re-fetches one post and rebuilds its bean in the list through refreshListData; on failure
     * the list is left unchanged. The loading dialog is closed first and no new one is opened for
     * this request.
     */
    private void refreshData(long postId) {
        dismissLoadingDialog();
        BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply = new BeautyInMelnoNo1ReApply();
        beautyInMelnoNo1ReApply.id = postId;
        beautyInMelnoNoService.postDetails(new IBeautyInMelnoNoDataPostDetailListener() {
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse.FieldData fieldData) {
                refreshListData(fieldData, postId);
            }

            @Override
            public void getBeautyObjectFailure(String errorMsg) {
            }
        }, beautyInMelnoNo1ReApply);
    }

    /**
     * The left title view finishes the activity; the right image opens a BeautyPopupview menu
     * whose two active entries start BeautyMsgActivity and MyPostActivity, while onclickRest only
     * shows a toast.
     */
    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        }).setMidtText("美在华图")
                .setRightImage(R.drawable.personal)
                .setRightImageViewListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The popup gets the red dot state as it is at the moment of the click, so
                        // it can show the same unread marker.
                        boolean isShowReddotTv = reddotTv.getVisibility() == View.VISIBLE;
                        new BeautyPopupview((Activity) mContext, new BeautyPopupview.IMChatListPopupviewPopupviewListener() {
                            @Override
                            public void onclickAddFriend() {
                            }

                            @Override
                            public void onclickRest() {
                                ToastAlert.showShort("正在加紧开发，敬请期待");
                            }

                            @Override
                            public void onclickStartGroupChat() {
                                Intent intent = new Intent(mContext, BeautyMsgActivity.class);
                                mContext.startActivity(intent);
                            }

                            @Override
                            public void onclickStartPrivateChat() {
                                Intent intent = new Intent(mContext, MyPostActivity.class);
                                mContext.startActivity(intent);
                            }
                        }, isShowReddotTv).showPopupWindow(view);
                    }
                });
    }

    /**
     * No presenter is used; requests go straight through beautyInMelnoNoService.
     */
    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_main;
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        return null;
    }

    /**
     * Looks up views and sets listeners, then initEmoji, editTextInputAction and shaiXuanKuang,
     * and only after that sends the isPost request and the first page request, which need the
     * service that shaiXuanKuang creates.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mainSayEt = findViewById(R.id.main_say_et);
        softLl = findViewById(R.id.soft_ll);
        viewHideSoftLl = findViewById(R.id.view_hide_soft_ll);
        mViewEmoji = findViewById(R.id.mViewEmoji);
        emojiIv = findViewById(R.id.emoji_iv);
        myGridView = findViewById(R.id.myGridView);
        deleteBtn = findViewById(R.id.delete_btn);
        sendBtn = findViewById(R.id.send_btn);
        switchNameIm = findViewById(R.id.switch_name_im);
        mSwipeRefreshLayout = findViewById(R.id.swpie_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        pop_click_1 = findViewById(R.id.pop_click_1);
        pop_click_2 = findViewById(R.id.pop_click_2);
        all_field_tv = findViewById(R.id.all_field_tv);
        all_field_iv = findViewById(R.id.all_field_iv);
        all_person_tv = findViewById(R.id.all_person_tv);
        all_person_iv = findViewById(R.id.all_person_iv);
        edit_iv = findViewById(R.id.edit_iv);
        selectLl = findViewById(R.id.select_ll);
        selectLl.setVisibility(View.VISIBLE);
        reddotTv = findViewById(R.id.reddot_tv);

        approvalEmptyLayoutRl = findViewById(R.id.approval_empty_layout_rl);
        msg_id_tv = findViewById(R.id.msg_id_tv);
        // Text shown inside the empty-state layout.
        msg_id_tv.setText("暂无内容");

        // isManager is read at the moment of the click, so before the isPost response arrives it
        // is still false.
        edit_iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, BeautyPostActivity.class);
                intent.putExtra("isManager", isManager);
                mContext.startActivity(intent);
            }
        });

        pop_click_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Closing the role popup and clearing its flag first keeps the two filter popups
                // from being open at once.
                if (oneSelectPopupview != null) {
                    showDialog2 = false;
                    oneSelectPopupview.dismiss();
                }

                //判断dialog现在显示还是消失
                if (!showDialog1) {
                    beautyHomePopupview.showPopupWindow(view);
                } else {
                    beautyHomePopupview.dismiss();
                }
                showDialog1 = !showDialog1;
            }
        });

        pop_click_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Mirror of pop_click_1: closes the region popup and clears showDialog1 before
                // toggling the role popup.
                if (beautyHomePopupview != null) {
                    showDialog1 = false;
                    beautyHomePopupview.dismiss();
                }

                //判断dialog现在显示还是消失
                if (!showDialog2) {
                    // oneSelectPopupview is created in shaiXuanKuang during onCreate, so it exists
                    // by the time a click can arrive.
                    oneSelectPopupview.showPopupWindow(view);
                } else {
                    oneSelectPopupview.dismiss();
                }
                showDialog2 = !showDialog2;
            }
        });


        // Load-more keeps currentPageIndex, which already points at the next page, while refresh
        // resets it to 1; both queue getUnReadData to run 2000 ms later.
        mSwipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                getPostList(new BeautyInMelnoNo1ReApply());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getUnReadData();
                    }
                }, 2000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                currentPageIndex = 1;
                getPostList(new BeautyInMelnoNo1ReApply());
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        getUnReadData();
                    }
                }, 2000);
            }
        });

        mSwipeRefreshLayout.setEnableLoadMore(true);//启用加载
        mSwipeRefreshLayout.setEnableRefresh(true);//启用刷新


        mImageWatcher = findViewById(R.id.image_watcher);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new FriendsCircleAdapterDivideLine());
        // The adapter is given the RecyclerView and the ImageWatcher as well as the activity, and
        // its item callbacks below pass post and comment data through each view's tag.
        mFriendCircleAdapter = new MyPostAdapter(this, recyclerView, mImageWatcher);
        recyclerView.setAdapter(mFriendCircleAdapter);
        mFriendCircleAdapter.setFriendCircleListener(new MyPostAdapter.FriendCircleListener() {
            @Override
            public void clickPingLun(View view) {
                // The tag of a post's comment view is its FieldData; clearing
                // clickPingLunCommentsData makes sendData send a top-level comment on this post.
                clickPingLunFieldData = (BeautyInMelnoNoDataObjectResponse.FieldData) view.getTag();
                clickPingLunCommentsData = null;
                edit_iv.setVisibility(View.GONE);
                MainActivity.this.clickPingLun(view);
            }

            @Override
            public void clickComment(View view) {
                // The tag of a comment view is its CommentsData; clearing clickPingLunFieldData
                // makes sendData send the text as a reply to this comment.
                clickPingLunCommentsData = (BeautyInMelnoNoDataObjectResponse.CommentsData) view.getTag();
                clickPingLunFieldData = null;
                // The comment's String userId is compared with the current user's numeric id
                // turned into a string: tapping one's own comment asks to delete it, tapping
                // anyone else's opens the bar to reply.
                if (clickPingLunCommentsData.userId.equals(BeanManager.getInstance().getUserInfo().userId + ""))//如果是自己的评论则提示删除
                {
                    AlertDialogUtils.showAlertTwoBTDialog(MainActivity.this, "是否需要删除该内容?", new AlertDialogUtils.AlerDialogListener() {
                        @Override
                        public void pressCommit() {
                            BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply = new BeautyInMelnoNo1ReApply();
                            beautyInMelnoNo1ReApply.id = clickPingLunCommentsData.id;
                            beautyInMelnoNo1ReApply.postId = clickPingLunCommentsData.postId;
                            delComment(beautyInMelnoNo1ReApply);
                        }

                        @Override
                        public void pressCancel() {
                        }
                    });
                } else//否则可以评论去
                {
                    edit_iv.setVisibility(View.GONE);
                    MainActivity.this.clickPingLun(view);
                }


            }

            @Override
            public void longClickComment(View view) {

                // authorId is filled in by commentsAction with the post author's id, so the delete
                // bubble appears for the comment's writer or the post's author and for nobody
                // else.
                longClickPingLunCommentsData = (BeautyInMelnoNoDataObjectResponse.CommentsData) view.getTag();
                if (longClickPingLunCommentsData.userId.equals(BeanManager.getInstance().getUserInfo().userId + "") ||
                        longClickPingLunCommentsData.authorId.equals(BeanManager.getInstance().getUserInfo().userId + "")) {
                    deletePop(view);
                }
            }

            // like is true to add a like and false to remove one. On success the local list is
            // edited instead of re-fetched: the matching bean's like list and myLikesMap are
            // changed, then zanAction rebuilds its like text and count.
            @Override
            public void clickLike(boolean like, Long postId) {
                //此处进行点赞操作
                BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply = new BeautyInMelnoNo1ReApply();
                beautyInMelnoNo1ReApply.postId = postId;

                showLoadingDialog();
                beautyInMelnoNoService.postLikeAction(new IBeautyInMelnoNoObjectListener() {
                    @Override
                    public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse) {
                        dismissLoadingDialog();
                        List<FriendCircleBean> list = mFriendCircleAdapter.getmFriendCircleBeans();
                        User currentUser = BeanManager.getInstance().getUserInfo();
                        for (FriendCircleBean friendCircleBeanLocal : list) {
                            // Compares longValue on both sides because two Long objects compared
                            // with == would test identity rather than value.
                            if (friendCircleBeanLocal.getPostId().longValue() == postId.longValue()) {
                                List<BeautyInMelnoNoDataObjectResponse.LikesData> praiseList = friendCircleBeanLocal.getPraiseBeans();
                                if (!like) {
                                    myLikesMap.remove(postId);
                                    if (praiseList != null) {
                                        //移除当前用户的点赞
                                        String currentUserId = currentUser.userId + "";
                                        // Removes only the first entry whose userId matches the
                                        // current user; breaking right after the remove keeps the
                                        // loop from reading past the shortened list.
                                        int size = praiseList.size();
                                        for (int i = 0; i < size; i++) {
                                            if (currentUserId.equals(praiseList.get(i).userId)) {
                                                praiseList.remove(i);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    myLikesMap.put(postId, 1);
                                    // The new like is inserted at index 0, so the current user's
                                    // name comes first among the names zanAction shows.
                                    BeautyInMelnoNoDataObjectResponse.LikesData praiseItem = new BeautyInMelnoNoDataObjectResponse.LikesData();
                                    praiseItem.userPhoto = currentUser.userAvatar;
                                    praiseItem.userId = currentUser.userId + "";
                                    praiseItem.userName = currentUser.userName;
                                    praiseItem.postId = friendCircleBeanLocal.getPostId();
                                    praiseList.add(0, praiseItem);
                                }
                                // zanAction rebuilds the like text, the liked flag and the count
                                // from the edited list, and notifyDataSetChanged redraws every
                                // row.
                                zanAction(friendCircleBeanLocal, praiseList);
                                mFriendCircleAdapter.notifyDataSetChanged();
                                break;
                            }
                        }
                    }

                    @Override
                    public void getBeautyObjectFailure(String errorMsg) {
                        dismissLoadingDialog();
                        ToastAlert.showShort(errorMsg);
                    }
                }, beautyInMelnoNo1ReApply, like);
            }

            @Override
            public void deletePost(Long postId) {//删除帖子
                // After the confirm dialog the post is deleted; on success the whole list is
                // reloaded from page 1 instead of removing one row.
                AlertDialogUtils.showAlertTwoBTDialog(MainActivity.this, "是否需要删除该内容?", new AlertDialogUtils.AlerDialogListener() {
                    @Override
                    public void pressCommit() {
                        BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply = new BeautyInMelnoNo1ReApply();
                        beautyInMelnoNo1ReApply.id = postId;

                        showLoadingDialog();
                        beautyInMelnoNoService.del(new IBeautyInMelnoNoObjectListener() {
                            @Override
                            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse) {
                                dismissLoadingDialog();
                                currentPageIndex = 1;
                                getPostList(new BeautyInMelnoNo1ReApply());
                            }

                            @Override
                            public void getBeautyObjectFailure(String errorMsg) {
                                dismissLoadingDialog();
                                ToastAlert.showShort(errorMsg);
                            }
                        }, beautyInMelnoNo1ReApply);
                    }

                    @Override
                    public void pressCancel() {
                    }
                });
            }

            @Override
            public void clickDetails(Long postId) {
                // PostDetailsActivity receives the post id as a Long extra named "postId".
                Intent beautyInChildRen = new Intent(mContext, PostDetailsActivity.class);
                beautyInChildRen.putExtra("postId", postId);
                mContext.startActivity(beautyInChildRen);
            }
        });


        // The image viewer is offset by the status bar height, uses an error image for failed
        // loads, and this activity serves as both its long-press listener and its image loader.
        mImageWatcher.setTranslucentStatus(Utils.calcStatusBarHeight(this));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        mImageWatcher.setOnPictureLongPressListener(this);
        mImageWatcher.setLoader(this);


        // A tap on the input hides edit_iv unless it comes right after an emoji-icon tap, in which
        // case it only clears clickEmoji; either way an open emoji panel is closed.
        mainSayEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickEmoji) {
                    edit_iv.setVisibility(View.GONE);
                } else {
                    clickEmoji = false;
                }

                if (mViewEmoji.getVisibility() == View.VISIBLE) {
                    mViewEmoji.setVisibility(View.GONE);
                }

            }

        });

        // Turning horizontal scrolling off lets long text wrap, up to the 40 visible lines set
        // next.
        mainSayEt.setHorizontallyScrolling(false);
        mainSayEt.setMaxLines(40);//设置最大显示行数
        // The keyboard's send action submits the text the same way the send button does, but it
        // does not hide viewHideSoftLl or reset the adapter's bottom space.
        mainSayEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendData();
                    return true;
                }
                return false;
            }
        });

        setSoftKeyBoardListener();

        //点击表情弹出或隐藏的事件
        emojiIv.setOnClickListener(new View.OnClickListener() {
            // Switches between the emoji panel and the keyboard. Each side is changed 80 ms after
            // the other, so the keyboard is asked to open after the panel is gone and the panel
            // appears after the keyboard was asked to hide.
            @Override
            public void onClick(View v) {
                edit_iv.setVisibility(View.GONE);
                clickEmoji = true;

                if (mViewEmoji.getVisibility() == View.VISIBLE) {//如果表情是显示状态
                    mViewEmoji.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            //设置软键盘打开状态
                            showSoftInputFromWindow(mainSayEt);
                        }
                    }, 80);
                } else {//如果表情是非显示状态
                    // Set before the keyboard is hidden so the keyBoardHide callback that follows
                    // keeps the comment bar visible and only clears this flag.
                    isClickEmoji = "1";
                    hideSoftInputKeyBoard();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mViewEmoji.setVisibility(View.VISIBLE);
                        }
                    }, 80);
                }

            }
        });

        //点击删除按钮的事件 ，输入框删除文字
        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A synthetic DEL key-down is handed to the input, which deletes text before the
                // cursor as a backspace press would.
                KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL);
                mainSayEt.onKeyDown(KeyEvent.KEYCODE_DEL, event);

            }
        });

        //点击发送按钮的事件
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 按下,发送数据
                viewHideSoftLl.setVisibility(View.GONE);
                // The adapter's bottom spacing is reset to 0 together with hiding the bar, before
                // the comment is sent.
                mFriendCircleAdapter.setBgHight(0);
                sendData();
            }
        });

        //点击匿名按钮，进行匿名切换
        switchNameIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the switch image depends on this flag here; its state is kept for as long
                // as the activity lives.
                isAnonymous = !isAnonymous;

                if (isAnonymous) {
                    switchNameIm.setBackgroundResource(R.drawable.switch_open);
                } else {
                    switchNameIm.setBackgroundResource(R.drawable.switch_close);
                }


            }
        });

        initEmoji();
        editTextInputAction();
        shaiXuanKuang();


        // 获取用户是否有权限发帖
        beautyInMelnoNoService.isPost(new IBeautyInMelnoNoObjectListener() {
            // power 1 allows posting: edit_iv is shown and isCanPost set, and isManager is true
            // only for roleId 305. Any other power, or a failed request, hides edit_iv and leaves
            // isCanPost false.
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse) {
                if (beautyInMelnoNoDataObjectResponse.power == 1) {
                    if (beautyInMelnoNoDataObjectResponse.roleId == 305)
                        isManager = true;
                    else
                        isManager = false;
                    edit_iv.setVisibility(View.VISIBLE);
                    isCanPost = true;
                } else {
                    edit_iv.setVisibility(View.GONE);
                }
            }

            @Override
            public void getBeautyObjectFailure(String errorMsg) {
                edit_iv.setVisibility(View.GONE);
            }
        });

        // First load; currentPageIndex still holds its initial value of 1.
        getPostList(new BeautyInMelnoNo1ReApply());
    }

    /**
     * 获取帖子列表数据
     */
    private void getPostList(BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply) {

        // A selected entry with id 0 is the leading all-roles entry built in queryListByKey, so it
        // adds no roleId filter.
        if (oneSelectPopupview != null && oneSelectPopupview.getLevel1Selected() != null && oneSelectPopupview.getLevel1Selected().id != 0) {
            beautyInMelnoNo1ReApply.roleId = oneSelectPopupview.getLevel1Selected().id;
        }
        // Region filters nest: a city code is sent only when a province is chosen, and a district
        // code only when a city is chosen. Each level is tested by id but sends idCode; choosing a
        // province and then its leading id-0 entry sends proId alone.
        if (beautyHomePopupview != null && beautyHomePopupview.getLevel1Selected() != null && beautyHomePopupview.getLevel1Selected().id != 0) {
            beautyInMelnoNo1ReApply.proId = beautyHomePopupview.getLevel1Selected().idCode;
            if (beautyHomePopupview.getLevel2Selected() != null && beautyHomePopupview.getLevel2Selected().id != 0) {
                beautyInMelnoNo1ReApply.cityId = beautyHomePopupview.getLevel2Selected().idCode;
                if (beautyHomePopupview.getLevel3Selected() != null && beautyHomePopupview.getLevel3Selected().id != 0) {
                    beautyInMelnoNo1ReApply.districtId = beautyHomePopupview.getLevel3Selected().idCode;
                }
            }
        }


        // Asks for 10 posts at a time from the page in currentPageIndex.
        beautyInMelnoNo1ReApply.pageDto = new PageDto();
        beautyInMelnoNo1ReApply.pageDto.pageNum = currentPageIndex;
        beautyInMelnoNo1ReApply.pageDto.pageSize = 10;

        showLoadingDialog();
        beautyInMelnoNoService.postList(new IBeautyInMelnoNoObjectListener() {
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse) {

                // myLikesMap is cleared and rebuilt from data.myLikes on every list response,
                // before any bean is built, because zanAction reads it while building.
                myLikesMap.clear();
                if (beautyInMelnoNoDataObjectResponse.data != null && beautyInMelnoNoDataObjectResponse.data.myLikes != null) {
                    for (BeautyInMelnoNoDataObjectResponse.LikesData likesData : beautyInMelnoNoDataObjectResponse.data.myLikes) {
                        myLikesMap.put(likesData.postId, 1);
                    }
                }

                dismissLoadingDialog();
                // An empty or missing page shows the empty state and clears the list only when it
                // was page 1; on later pages the loaded rows and currentPageIndex stay as they
                // were.
                if (beautyInMelnoNoDataObjectResponse == null ||
                        beautyInMelnoNoDataObjectResponse.data == null ||
                        beautyInMelnoNoDataObjectResponse.data.fieldData == null ||
                        beautyInMelnoNoDataObjectResponse.data.fieldData.size() <= 0) {
                    if (currentPageIndex == 1) {
                        approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                        mFriendCircleAdapter.getmFriendCircleBeans().clear();
                        mFriendCircleAdapter.notifyDataSetChanged();
                    }
                } else {
                    //第一页时清空原有数据
                    if (currentPageIndex == 1)
                        mFriendCircleAdapter.getmFriendCircleBeans().clear();
                    // Moves to the next page only now that this page has posts; the page-1 clear
                    // just above runs first so the new page replaces the old rows.
                    currentPageIndex++;

                    List<FriendCircleBean> friendCircleBeans = new ArrayList<>();
                    for (BeautyInMelnoNoDataObjectResponse.FieldData fieldData : beautyInMelnoNoDataObjectResponse.data.fieldData) {
                        FriendCircleBean friendCircleBean = new FriendCircleBean();

                        // The FieldData is kept on the bean, and the fields below are copied out
                        // of it for display.
                        friendCircleBean.setOriginalData(fieldData);

                        //Long id
                        friendCircleBean.setPostId(fieldData.id);
                        //String content
                        friendCircleBean.setContent(fieldData.content);
                        //List<String> imageUrls
                        List<String> imageList = new ArrayList<>();
                        // The nine photo fields are collected in order, skipping each one
                        // StringUtils rejects; a post with only photoOne and photoThree set gives
                        // a two-item list with photoOne first.
                        if (StringUtils.isHaveStringValue(fieldData.photoOne))
                            imageList.add(fieldData.photoOne);
                        if (StringUtils.isHaveStringValue(fieldData.photoTwo))
                            imageList.add(fieldData.photoTwo);
                        if (StringUtils.isHaveStringValue(fieldData.photoThree))
                            imageList.add(fieldData.photoThree);
                        if (StringUtils.isHaveStringValue(fieldData.photoFour))
                            imageList.add(fieldData.photoFour);
                        if (StringUtils.isHaveStringValue(fieldData.photoFive))
                            imageList.add(fieldData.photoFive);
                        if (StringUtils.isHaveStringValue(fieldData.photoSix))
                            imageList.add(fieldData.photoSix);
                        if (StringUtils.isHaveStringValue(fieldData.photoSeven))
                            imageList.add(fieldData.photoSeven);
                        if (StringUtils.isHaveStringValue(fieldData.photoEight))
                            imageList.add(fieldData.photoEight);
                        if (StringUtils.isHaveStringValue(fieldData.photoNine))
                            imageList.add(fieldData.photoNine);
                        //UserBean userBean
                        UserBean userBean = new UserBean();
                        // The shown author name is areaName when that has a value and roleName
                        // otherwise; userId is set in both branches.
                        if (StringUtils.isHaveStringValue(fieldData.areaName)) {
                            userBean.setUserName(fieldData.areaName);
                            userBean.setUserId(fieldData.userId);
                        } else {
                            userBean.setUserId(fieldData.userId);
                            userBean.setUserName(fieldData.roleName);
                        }
                        //OtherInfoBean otherInfoBean
                        OtherInfoBean otherInfoBean = new OtherInfoBean();
                        // postTime is turned into display text by TimeUtils.timeStampToYMDHM.
                        String time = TimeUtils.timeStampToYMDHM(fieldData.postTime);
                        otherInfoBean.setTime(time);
                        friendCircleBean.setOtherInfoBean(otherInfoBean);


                        friendCircleBean.setUserBean(userBean);
                        //有图片为1，无图片为0
                        if (imageList.size() > 0) {
                            // viewType 1 marks a post with images and 0 one without; imageUrls is
                            // set only for type 1.
                            friendCircleBean.setViewType(1);
                            friendCircleBean.setImageUrls(imageList);
                        } else
                            friendCircleBean.setViewType(0);


                        // When likeNum is above 10, blank LikesData entries are appended until the
                        // list is as long as likeNum, because zanAction uses the list size as the
                        // like count. For example, likeNum 25 with 10 entries gets 15 blanks. Any
                        // exception, such as a null likes list, is caught and the list is left as
                        // it was.
                        try {
                            if (fieldData.likeNum > 10) {
                                int sizeNow = fieldData.likes.size();
                                int chaJu = fieldData.likeNum - sizeNow;
                                for (int i = 0; i < chaJu; i++) {
                                    fieldData.likes.add(new BeautyInMelnoNoDataObjectResponse.LikesData());
                                }
                            }
                        } catch (Exception e) {
                        }


                        //处理点赞
                        zanAction(friendCircleBean, fieldData.likes);

                        //处理评论
                        if (fieldData.commentNum > 5)
                            fieldData.comments.add(new BeautyInMelnoNoDataObjectResponse.CommentsData());
                        // The areaName fallback to roleName is written back into fieldData, so
                        // commentsAction shows the post author's comments under the same name as
                        // the post header. Just before this, when commentNum is above 5, one empty
                        // CommentsData is appended so commentsAction produces a sixth, blank
                        // CommentBean.
                        if (fieldData.areaName == null)
                            fieldData.areaName = fieldData.roleName;
                        commentsAction(friendCircleBean, fieldData.comments, fieldData.areaName);

                        friendCircleBeans.add(friendCircleBean);
                    }

                    // The new beans are appended to the adapter's own list, which is then handed
                    // back through setFriendCircleBeans.
                    approvalEmptyLayoutRl.setVisibility(View.GONE);
                    List<FriendCircleBean> allfriendCircleBeans = mFriendCircleAdapter.getmFriendCircleBeans();
                    allfriendCircleBeans.addAll(friendCircleBeans);
                    mFriendCircleAdapter.setFriendCircleBeans(allfriendCircleBeans);
                }
            }

            @Override
            public void getBeautyObjectFailure(String errorMsg) {
                // A failure shows the empty-state layout and a toast; the loaded rows and
                // currentPageIndex are left unchanged.
                approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                ToastAlert.showShort(errorMsg);
            }
        }, beautyInMelnoNo1ReApply);

        // The refresh and load-more spinners stop 1000 ms after the request is sent, whether or
        // not it has answered by then.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.finishRefresh();
                mSwipeRefreshLayout.finishLoadMore();
            }
        }, 1000);
    }


    /**
     * 获取是否有未读数据
     */
    private void getUnReadData() {

        // Asks for one post on page 1 with no filters; only the commentNum and likeNum totals on
        // data are read from the answer.
        BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply = new BeautyInMelnoNo1ReApply();
        beautyInMelnoNo1ReApply.pageDto = new PageDto();
        beautyInMelnoNo1ReApply.pageDto.pageNum = 1;
        beautyInMelnoNo1ReApply.pageDto.pageSize = 1;

        showLoadingDialog();
        beautyInMelnoNoService.postList(new IBeautyInMelnoNoObjectListener() {
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse) {

                dismissLoadingDialog();

                if (beautyInMelnoNoDataObjectResponse == null ||
                        beautyInMelnoNoDataObjectResponse.data == null) {
                } else {

                    // The red dot shows when comments plus likes is above zero, for example 2
                    // comments and 0 likes; otherwise it becomes INVISIBLE, which keeps its layout
                    // space.
                    int allNum = beautyInMelnoNoDataObjectResponse.data.commentNum + beautyInMelnoNoDataObjectResponse.data.likeNum;
                    if (allNum > 0) {
                        reddotTv.setVisibility(View.VISIBLE);
                    } else {
                        reddotTv.setVisibility(View.INVISIBLE);
                    }
                }
            }

            @Override
            public void getBeautyObjectFailure(String errorMsg) {
                dismissLoadingDialog();
                ToastAlert.showShort(errorMsg);
            }
        }, beautyInMelnoNo1ReApply);

        // The same 1000 ms timer as in getPostList also stops the refresh spinners from here.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.finishRefresh();
                mSwipeRefreshLayout.finishLoadMore();
            }
        }, 1000);
    }

    /**
     * Handles a first-level region pick: levels 2 and 3 are emptied first, then level 2 is
     * refilled. Id 0 gives a single placeholder entry with id 0, and any other id loads that
     * province's cities from the service.
     */
    private void clickRefreshData1(Long id, String name) {
        beautyHomePopupview.updateData(new ArrayList<DeptmentResponse>(), 2);
        beautyHomePopupview.updateData(new ArrayList<DeptmentResponse>(), 3);

        if (id == 0) {
            List<DeptmentResponse> list = new ArrayList();
            DeptmentResponse deptmentResponse = new DeptmentResponse();
            deptmentResponse.id = 0l;
            deptmentResponse.name = "全省";
            list.add(deptmentResponse);
            beautyHomePopupview.updateData(list, 2);
        } else {
            beautyInMelnoNoService.getSecondData(new IBeautyInMelnoNoArrayListener() {
                @Override
                public void getBeautyArraySuccess(List<BeautyInMelnoNoDataArrayResponse> BeautyInMelnoNoDataArrayResponses) {
                    // The id-0 entry is placed first and gets no idCode; getPostList treats id 0
                    // as no city filter.
                    List<DeptmentResponse> list = new ArrayList();
                    DeptmentResponse deptmentResponse = new DeptmentResponse();
                    deptmentResponse.id = 0l;
                    list.add(deptmentResponse);

                    // When the province name is one of the listed municipality names, the
                    // placeholder is labelled 全市, otherwise 全省.
                    if (name.equals("北京") || name.equals("天津") || name.equals("北京") || name.equals("上海") || name.equals("重庆"))
                        deptmentResponse.name = "全市";
                    else
                        deptmentResponse.name = "全省";


                    for (BeautyInMelnoNoDataArrayResponse response : BeautyInMelnoNoDataArrayResponses) {

                        DeptmentResponse deptmentResponse1 = new DeptmentResponse();
                        // id is kept for the next-level request and for the id-0 checks, while the
                        // areaCode copied into idCode is what getPostList sends as a filter.
                        deptmentResponse1.id = response.id;
                        deptmentResponse1.name = response.name;
                        deptmentResponse1.idCode = response.areaCode;

                        list.add(deptmentResponse1);
                    }
                    beautyHomePopupview.updateData(list, 2);
                }

                @Override
                public void getBeautyArrayFailure(String errorMsg) {
                    // If the cities cannot be loaded, both lower levels stay empty.
                    beautyHomePopupview.updateData(new ArrayList<DeptmentResponse>(), 2);
                    beautyHomePopupview.updateData(new ArrayList<DeptmentResponse>(), 3);
                }
            }, id);
        }
    }

    /**
     * Finds the bean with this post id, rebuilds its likes and comments from the fresh FieldData,
     * and redraws the list; only the first match is changed, and nothing happens when the post is
     * not among the loaded rows.
     */
    private void refreshListData(BeautyInMelnoNoDataObjectResponse.FieldData fieldData, long postId) {
        List<FriendCircleBean> fullFriendCircleBeans = mFriendCircleAdapter.getmFriendCircleBeans();
        for (FriendCircleBean bean : fullFriendCircleBeans) {
            //处理点赞和评论
            if (bean.getPostId() == postId) {

                try {
                    // Same padding as in getPostList: blank likes are appended until the list
                    // length equals likeNum whenever likeNum is above 10, with any exception
                    // caught and ignored.
                    if (fieldData.likeNum > 10) {
                        int sizeNow = fieldData.likes.size();
                        int chaJu = fieldData.likeNum - sizeNow;
                        for (int i = 0; i < chaJu; i++) {
                            fieldData.likes.add(new BeautyInMelnoNoDataObjectResponse.LikesData());
                        }
                    }
                } catch (Exception e) {
                }
                zanAction(bean, fieldData.likes);


                // Same roleName fallback as in getPostList, so comments by the post author show
                // the same name as the post header.
                if (fieldData.areaName == null)
                    fieldData.areaName = fieldData.roleName;
                commentsAction(bean, fieldData.comments, fieldData.areaName);
                mFriendCircleAdapter.notifyDataSetChanged();
                break;
            }
        }

    }

    /**
     * This must run before the isPost request and the first getPostList call in onCreate, because
     * it is the only place beautyInMelnoNoService is created. It also builds both filter popups,
     * which the pop_click listeners and getPostList read.
     */
    private void shaiXuanKuang() {
        //初始化
        beautyInMelnoNoService = new BeautyInMelnoNoService();

        // Three-level region popup; its levels are filled through updateData with level numbers 1
        // to 3.
        beautyHomePopupview = new BeautyHomePopupview((Activity) mContext);
        beautyHomePopupview.setDialogListener(new BeautyHomePopupview.DialogListener() {
            @Override
            public void clickLevel(int level, Long id, String content) {
                // Level 1 loads the cities. At level 2, id 0 means the whole province: the popup
                // closes, shows the province name and reloads from page 1, while any other id
                // loads districts. Level 3 always closes and reloads, labelled with the city name
                // for id 0 and with the district name otherwise.
                switch (level) {
                    case 1:
                        clickRefreshData1(id, content); //刷新第二级数据
                        break;
                    case 2:
                        if (id == 0) {
                            beautyHomePopupview.dismiss();
                            all_field_tv.setText(beautyHomePopupview.getLevel1Selected().name);
                            currentPageIndex = 1;
                            getPostList(new BeautyInMelnoNo1ReApply());
                        } else
                            clickRefreshData2(id, content); //刷新第三级数据
                        break;

                    case 3:
                        beautyHomePopupview.dismiss();
                        if (id == 0)
                            all_field_tv.setText(beautyHomePopupview.getLevel2Selected().name);
                        else
                            all_field_tv.setText(beautyHomePopupview.getLevel3Selected().name);

                        currentPageIndex = 1;
                        getPostList(new BeautyInMelnoNo1ReApply());
                        break;
                }
            }

            @Override
            public void showDialog() {
                //设置字体颜色
                all_field_tv.setTextColor(Color.parseColor("#4B89FC"));
                // While the region popup is open its label and arrow use the highlighted colour
                // and up arrow; dismissDialog puts back the normal colour and down arrow.
                all_field_iv.setBackgroundResource(R.drawable.clean_up);
            }

            @Override
            public void dismissDialog() {
                // Clearing showDialog1 here keeps the toggle in pop_click_1 in step when the popup
                // closes by other means, such as an outside tap.
                showDialog1 = false;
                all_field_tv.setTextColor(Color.parseColor("#FF373D46"));
                all_field_iv.setBackgroundResource(R.drawable.clean_down);
            }
        });

        oneSelectPopupview = new OneSelectPopupview((Activity) mContext);
        // Single-level role popup; any pick sets the label to the chosen text, closes the popup
        // and reloads from page 1, and getPostList reads the selection when it builds the request.
        oneSelectPopupview.setDialogListener(new OneSelectPopupview.DialogListener() {
            @Override
            public void clickLevel(int level, Long id, String content) {
                all_person_tv.setText(content);
                oneSelectPopupview.dismiss();
                currentPageIndex = 1;
                getPostList(new BeautyInMelnoNo1ReApply());
            }

            @Override
            public void showDialog() {
                //设置字体颜色
                all_person_tv.setTextColor(Color.parseColor("#4B89FC"));
                // Same open and closed styling as the region popup, applied to the role label and
                // its arrow.
                all_person_iv.setBackgroundResource(R.drawable.clean_up);
            }

            @Override
            public void dismissDialog() {
                showDialog1 = false;
                all_person_tv.setTextColor(Color.parseColor("#FF373D46"));
                all_person_iv.setBackgroundResource(R.drawable.clean_down);
            }
        });

        // 获取过滤人属性数据
        beautyInMelnoNoService.queryListByKey(new IBeautyInMelnoNoArrayListener() {
            @Override
            public void getBeautyArraySuccess(List<BeautyInMelnoNoDataArrayResponse> BeautyInMelnoNoDataArrayResponses) {
                // The role list starts with a selected all-staff entry with id 0; each valuekey
                // from the service must parse as a long, or Long.parseLong throws.
                List<DeptmentResponse> users = new ArrayList<>();
                DeptmentResponse item = new DeptmentResponse();
                item.name = "全部人员";
                item.isSelected = true;
                item.id = 0l;
                users.add(item);

                for (BeautyInMelnoNoDataArrayResponse response : BeautyInMelnoNoDataArrayResponses) {
                    DeptmentResponse item1 = new DeptmentResponse();
                    item1.name = response.valueshow;
                    item1.id = Long.parseLong(response.valuekey);
                    users.add(item1);
                }


                oneSelectPopupview.updateData(users, 1);
            }

            @Override
            public void getBeautyArrayFailure(String errorMsg) {
            }
        });


        // 获取第一级地域数据
        beautyInMelnoNoService.getFirstLevelData(new IBeautyInMelnoNoArrayListener() {
            @Override
            public void getBeautyArraySuccess(List<BeautyInMelnoNoDataArrayResponse> BeautyInMelnoNoDataArrayResponses) {

                // The province list starts with a selected id-0 entry, and each returned region
                // keeps its id for later requests and its areaCode as idCode.
                List<DeptmentResponse> list = new ArrayList();
                DeptmentResponse deptmentResponse = new DeptmentResponse();
                deptmentResponse.name = "全部";
                deptmentResponse.isSelected = true;
                deptmentResponse.id = 0l;
                list.add(deptmentResponse);
                for (BeautyInMelnoNoDataArrayResponse response : BeautyInMelnoNoDataArrayResponses) {

                    DeptmentResponse deptmentResponse1 = new DeptmentResponse();
                    deptmentResponse1.id = response.id;
                    deptmentResponse1.name = response.name;
                    deptmentResponse1.idCode = response.areaCode;
                    list.add(deptmentResponse1);
                }
                // After the first level is filled, clickRefreshData1 is called with the leading
                // id-0 entry, which fills level 2 with the single placeholder.
                beautyHomePopupview.updateData(list, 1);

                //初始化地域数据
                clickRefreshData1(list.get(0).id, list.get(0).name);
            }

            @Override
            public void getBeautyArrayFailure(String errorMsg) {

                // If provinces cannot be loaded, all three levels are emptied.
                beautyHomePopupview.updateData(new ArrayList<DeptmentResponse>(), 1);
                beautyHomePopupview.updateData(new ArrayList<DeptmentResponse>(), 2);
                beautyHomePopupview.updateData(new ArrayList<DeptmentResponse>(), 3);
            }
        });
    }

    /**
     * Handles a city pick: level 3 is emptied, then refilled with that city's districts behind an
     * id-0 placeholder, whose label is empty when the city name contains 城区 and 全市 otherwise.
     */
    private void clickRefreshData2(Long id, String name) {
        beautyHomePopupview.updateData(new ArrayList<DeptmentResponse>(), 3);

        beautyInMelnoNoService.getThirdData(new IBeautyInMelnoNoArrayListener() {
            @Override
            public void getBeautyArraySuccess(List<BeautyInMelnoNoDataArrayResponse> BeautyInMelnoNoDataArrayResponses) {
                List<DeptmentResponse> list = new ArrayList();
                DeptmentResponse deptmentResponse = new DeptmentResponse();
                deptmentResponse.id = 0l;
                list.add(deptmentResponse);
                if (name.contains("城区"))
                    deptmentResponse.name = "";
                else
                    deptmentResponse.name = "全市";

                for (BeautyInMelnoNoDataArrayResponse response : BeautyInMelnoNoDataArrayResponses) {

                    DeptmentResponse deptmentResponse1 = new DeptmentResponse();
                    // As with cities, id drives later checks and areaCode becomes the idCode sent
                    // as the district filter.
                    deptmentResponse1.id = response.id;
                    deptmentResponse1.idCode = response.areaCode;
                    deptmentResponse1.name = response.name;
                    list.add(deptmentResponse1);
                }
                beautyHomePopupview.updateData(list, 3);
            }

            @Override
            public void getBeautyArrayFailure(String errorMsg) {
                // If districts cannot be loaded, level 3 stays empty.
                beautyHomePopupview.updateData(new ArrayList<DeptmentResponse>(), 3);
            }
        }, id);
    }

    /**
     * 处理点赞数据
     */
    private FriendCircleBean zanAction(FriendCircleBean
                                               friendCircleBean, List<BeautyInMelnoNoDataObjectResponse.LikesData> allLikeDatas) {
        // Builds the like line from at most the first five names, separated by 、, with ... added
        // when the list is longer: three likes give A、B、C, and seven give A、B、C、D、E... It then
        // sets the liked flag from myLikesMap and the count from the list size.
        int i = 0;
        SpannableStringBuilder likeText = new SpannableStringBuilder();


        if (allLikeDatas != null && allLikeDatas.size() > 0) {
            i = 0;
            for (BeautyInMelnoNoDataObjectResponse.LikesData item : allLikeDatas) {
                i++;
                int sumSize = allLikeDatas.size();
                if (i <= 5) {
                    likeText.append(item.userName);
                    // With fewer than five names a separator follows every name but the last; with
                    // five or more it follows only the first four, so the fifth name is followed
                    // by the ... or by nothing.
                    if (sumSize < 5) {
                        if (i != sumSize)
                            likeText.append("、");
                    } else {
                        if (i < 5)
                            likeText.append("、");
                    }

                } else
                    break;
            }

            if (allLikeDatas.size() > 5)
                likeText.append("...");

        }

        // The liked flag depends only on whether myLikesMap holds this post id, not on the names
        // in the list.
        if (myLikesMap.get(friendCircleBean.getPostId()) != null)
            friendCircleBean.setILike(true);
        else
            friendCircleBean.setILike(false);

        // allLikeDatas has to be non-null here, because size() is called outside the earlier null
        // check; with an empty list the like row is hidden.
        if (allLikeDatas.size() > 0) {
            friendCircleBean.setShowPraise(true);
            friendCircleBean.setPraiseBeans(allLikeDatas);
            friendCircleBean.setPraiseSpan(likeText);
        } else
            friendCircleBean.setShowPraise(false);

        // The count equals the list size, which after padding in getPostList or refreshListData
        // equals likeNum.
        friendCircleBean.setZanCount(allLikeDatas.size());


        return friendCircleBean;
    }

    /**
     * 处理评论数据
     */

    private FriendCircleBean commentsAction(FriendCircleBean friendCircleBean, List<BeautyInMelnoNoDataObjectResponse.CommentsData> allCommentDatas, String areaName) {
        // The first five comments become full CommentBeans and every later entry becomes an empty
        // CommentBean, so the bean list is as long as the input list. Names that match the post
        // author's id are replaced with areaName, both as writer and as reply target.
        List<CommentBean> commentBeans = new ArrayList<>();//评论信息

        if (allCommentDatas != null && allCommentDatas.size() > 0) {
            int i = 1;
            for (BeautyInMelnoNoDataObjectResponse.CommentsData item : allCommentDatas) {
                if (i <= 5) {
                    CommentBean firstCommentBean = new CommentBean();
                    firstCommentBean.setCommentContent(item.content);
                    // The String userId must hold an int-sized number here, or Integer.parseInt
                    // throws.
                    if (item.userId != null)
                        firstCommentBean.setParentUserId(Integer.parseInt(item.userId));
                    firstCommentBean.setParentUserName(item.userName);


                    //设置userName为地域名称
                    String userId = friendCircleBean.getUserBean().getUserId();
                    //设置当前评论人的userName
                    try {
                        // The try block absorbs a null userId; without it such an entry, like the
                        // empty marker appended in getPostList, would throw.
                        if (item.userId.equals(userId))
                            item.userName = areaName;
                    } catch (Exception e) {
                    }
                    // A non-null replyUserName marks a reply; replyUserId must then be non-null
                    // and numeric, and the span shows both names, while a plain comment shows only
                    // the writer's name.
                    if (item.replyUserName != null) {
                        //设置当前被评论人的userReName
                        if (item.replyUserId.equals(userId))
                            item.replyUserName = areaName;
                        firstCommentBean.setChildUserId(Integer.parseInt(item.replyUserId));
                        firstCommentBean.setChildUserName(item.replyUserName);
                        firstCommentBean.setCommentContentSpan(SpanUtils.makeReplyCommentSpan(this, item.userName, item.replyUserName, item.content));
                    } else {
                        firstCommentBean.setCommentContentSpan(SpanUtils.makeSingleCommentSpan(this, item.userName, item.content));
                    }
                    // The post author's id stored as authorId is what longClickComment checks to
                    // let the post author delete any comment on the post.
                    item.authorId = friendCircleBean.getUserBean().getUserId();
                    firstCommentBean.setCommentBean(item);
                    commentBeans.add(firstCommentBean);
                } else {
                    commentBeans.add(new CommentBean());
                }
                i++;
            }
        }
        // Set even when the list is empty, which clears comments left on a reused bean.
        friendCircleBean.setCommentBeans(commentBeans);


        return friendCircleBean;
    }

    /**
     * Closes the delete bubble if one exists and its window was created.
     */
    private void bubblePopupDismiss() {
        if (bubblePopup != null && bubblePopup.getmPopupWindow() != null)
            bubblePopup.getmPopupWindow().dismiss();
    }

    /**
     * Comment being replied to; when set, clickPingLunFieldData is null, and sendData sends a
     * reply.
     */
    private BeautyInMelnoNoDataObjectResponse.CommentsData clickPingLunCommentsData;
    /**
     * Comment that was long-pressed; the delete bubble's click handler deletes this one.
     */
    private BeautyInMelnoNoDataObjectResponse.CommentsData longClickPingLunCommentsData;
    /**
     * Post being commented on directly; when set, clickPingLunCommentsData is null.
     */
    private BeautyInMelnoNoDataObjectResponse.FieldData clickPingLunFieldData;

    /**
     * 长按删除提示
     *
     * @param anchorView
     */
    private void deletePop(View anchorView) {
        // Any earlier bubble is closed first so only one is shown. The single menu entry has id 2,
        // and the click handler acts on that id alone.
        bubblePopupDismiss();
        bubblePopup = new BubblePopupView(this);
        bubblePopup.setShowTouchLocation(false);
        bubblePopup.setmReversalHeight(80f);
        // The anchor's left and top within its parent are passed as the bubble's offsets.
        int xoff = anchorView.getLeft();
        int yoff = anchorView.getTop();
        List<BubbleEntity> datas = new ArrayList<>();
        BubbleEntity copyto = new BubbleEntity();
        copyto.id = 2;
        copyto.menuName = "删除";
        copyto.resId = R.drawable.bubble_delete;
        datas.add(copyto);
        bubblePopup.showPopupListWindow(anchorView, 0, xoff, yoff, datas,
                new BubblePopupView.PopupListListener() {
                    @Override
                    public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                        return true;
                    }

                    @Override
                    public void onPopupListClick(View contextView, int contextPosition, BubbleEntity bubbleEntity) {
                        switch (bubbleEntity.id) {
                            case 2: {
                                BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply = new BeautyInMelnoNo1ReApply();
                                beautyInMelnoNo1ReApply.id = longClickPingLunCommentsData.id;
                                beautyInMelnoNo1ReApply.postId = longClickPingLunCommentsData.postId;
                                delComment(beautyInMelnoNo1ReApply);
                            }
                            break;
                        }
                    }

                    @Override
                    public void dismiss() {

                    }
                }, true);
    }

    /**
     * 提交评论
     */
    private void submitComment(BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply) {
        // The sender's id is added from BeanManager just before sending. On success the input is
        // cleared and unfocused, the keyboard is hidden 200 ms later, and the post is re-fetched
        // to rebuild its comments; on failure the typed text stays.
        showLoadingDialog();
        beautyInMelnoNo1ReApply.userId = BeanManager.getInstance().getUserInfo().userId;
        beautyInMelnoNoService.comment(new IBeautyInMelnoNoObjectListener() {
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse) {
                dismissLoadingDialog();
                mainSayEt.setText("");
                // Focus is switched off after sending; showSoftInputFromWindow switches it back on
                // before the next comment.
                mainSayEt.setFocusable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideSoftInputKeyBoard();
                    }
                }, 200);
                BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply1 = new BeautyInMelnoNo1ReApply();
                // The details request takes the post id in its id field, so the comment's postId
                // is copied there.
                beautyInMelnoNo1ReApply1.id = beautyInMelnoNo1ReApply.postId;
                beautyInMelnoNoService.postDetails(new IBeautyInMelnoNoDataPostDetailListener() {
                    @Override
                    public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse.FieldData fieldData) {
                        refreshListData(fieldData, beautyInMelnoNo1ReApply1.id);
                    }

                    @Override
                    public void getBeautyObjectFailure(String errorMsg) {
                    }
                }, beautyInMelnoNo1ReApply1);
            }

            @Override
            public void getBeautyObjectFailure(String errorMsg) {
                dismissLoadingDialog();
                ToastAlert.showShort(errorMsg);
            }
        }, beautyInMelnoNo1ReApply);
    }

    /**
     * 删除评论
     */
    private void delComment(BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply) {
        // On success the post named by postId is re-fetched and its bean rebuilt, so the deleted
        // comment disappears without reloading the list.
        showLoadingDialog();

        beautyInMelnoNoService.delComment(new IBeautyInMelnoNoObjectListener() {
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse) {
                dismissLoadingDialog();
                BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply1 = new BeautyInMelnoNo1ReApply();
                beautyInMelnoNo1ReApply1.id = beautyInMelnoNo1ReApply.postId;
                beautyInMelnoNoService.postDetails(new IBeautyInMelnoNoDataPostDetailListener() {
                    @Override
                    public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse.FieldData fieldData) {
                        refreshListData(fieldData, beautyInMelnoNo1ReApply.postId);
                    }

                    @Override
                    public void getBeautyObjectFailure(String errorMsg) {
                    }
                }, beautyInMelnoNo1ReApply1);
            }

            @Override
            public void getBeautyObjectFailure(String errorMsg) {
                dismissLoadingDialog();
                ToastAlert.showShort(errorMsg);
            }
        }, beautyInMelnoNo1ReApply);
    }

    /**
     * mDisposable is disposed only when it is set and not yet disposed.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public void onCommentClick(int position) {

    }

    /**
     * Shows a short toast only; the list's likes go through clickLike instead.
     */
    @Override
    public void onPraiseClick(int position) {
        Toast.makeText(this, "You Click Praise!", Toast.LENGTH_SHORT).show();
    }

    /**
     * When the image viewer handles the back press it consumes it; only otherwise does the
     * activity's normal back handling run.
     */
    @Override
    public void onBackPressed() {
        if (!mImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputKeyBoard() {
        //隐藏软键盘
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        // The focused view's window token is used to hide the keyboard; with nothing focused a new
        // View is created so the call still has a view to read the token from.
        View view = getCurrentFocus();
        if (view == null) view = new View(this);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * 获取编辑框内容，并发送
     */
    private void sendData() {

        //先判断内容是否为空
        if (!EditTextUtils.isHaveValueForEditText(mainSayEt)) {
            // An empty input only shows a toast and sends nothing.
            ToastAlert.showShort("请输入评论");
            return;
        }

        BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply = new BeautyInMelnoNo1ReApply();
        // clickPingLunFieldData set means a top-level comment on that post; otherwise
        // clickPingLunCommentsData must be set, and the text is sent as a reply with the parent
        // comment's id as pid and its writer as the reply target.
        if (clickPingLunFieldData != null) {
            //点击评论
            beautyInMelnoNo1ReApply.postId = clickPingLunFieldData.id;
        } else {
            //点击评论的评论
            beautyInMelnoNo1ReApply.postId = clickPingLunCommentsData.postId;
            beautyInMelnoNo1ReApply.pid = clickPingLunCommentsData.id;
            // The replied comment's String userId must parse as a long, or Long.parseLong throws.
            beautyInMelnoNo1ReApply.replyUserId = Long.parseLong(clickPingLunCommentsData.userId);
            beautyInMelnoNo1ReApply.replyUserCode = clickPingLunCommentsData.userCode;
            beautyInMelnoNo1ReApply.replyUserName = clickPingLunCommentsData.userName;
            beautyInMelnoNo1ReApply.replyUserPhoto = clickPingLunCommentsData.userPhoto;
        }

        // 文字输入框输入内容
        beautyInMelnoNo1ReApply.content = EditTextUtils.getHaveValueForEditText(mainSayEt).value;

        // The text read by EditTextUtils becomes the content sent by submitComment.
        submitComment(beautyInMelnoNo1ReApply);
    }

    /**
     * ImageWatcher图片加载策略
     *
     * @param context
     * @param url
     * @param loadCallback
     */
    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback loadCallback) {
        // Images are loaded through Glide as bitmaps into a GlideSimpleTarget that wraps the
        // viewer's callback.
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new GlideSimpleTarget(loadCallback));
    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {
    }

    /**
     * Any touch-down closes the delete bubble. While the comment bar is shown, any event above the
     * top of softLl hides the keyboard and the bar, for example a touch at y 900 when the bar
     * starts at y 1500; the event is always passed on afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            bubblePopupDismiss();
        }
        //按下点在软键盘外部,且软键盘处于显示状态，则进行软键盘隐藏处理
        if (viewHideSoftLl.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            softLl.getLocationOnScreen(location);
            if (ev.getY() < location[1]) {
                //隐藏软键盘
                hideSoftInputKeyBoard();
                //设置整个Soft整块隐藏
                viewHideSoftLl.setVisibility(View.GONE);
                // Resets the extra bottom space the adapter was given when the keyboard opened.
                mFriendCircleAdapter.setBgHight(0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    private void clickPingLun(View view) {
        //获取当前底部距离height的元素距离顶部的高度
        rvInputHeight = view.getMeasuredHeight();
        // Stores where the tapped view sits, then shows the bar, hides the emoji panel and opens
        // the keyboard; 300 ms later it measures where the bar has moved and scrolls the list.
        int[] location = new int[2];
        view.getLocationOnScreen(location);//坐标定位数组 x=location[0],y=location[1]
        rvInputY = location[1];
        //设置整个Soft整块显示
        viewHideSoftLl.setVisibility(View.VISIBLE);

        //隐藏表情面板
        mViewEmoji.setVisibility(View.GONE);
        //设置软键盘打开状态
        showSoftInputFromWindow(mainSayEt);
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {

                //获取当前评论按钮距离顶部的高度
                int[] location = new int[2];
                softLl.getLocationOnScreen(location);//坐标定位数组 x=location[0],y=location[1]
                int quYu = location[1];
                // Scrolls so the bottom of the tapped view lands at the top of the bar. With
                // rvInputY 1200, a view height of 100 and a bar top of 900, difference is 1200 -
                // 800 = 400, plus a 2 dp margin; a negative difference scrolls the other way with
                // no margin.
                int difference = rvInputY - (quYu - rvInputHeight);
                if (difference > 0)
                    //适当加2DP冗余
                    difference += DensityUtil.dip2px(MainActivity.this, 2);
                //向上滑动高度
                recyclerView.smoothScrollBy(0, difference);

            }
        }, 300);
    }

    //对edittext键盘输入进行监听处理
    private void editTextInputAction() {
        //监听键盘输入字符，并作出反应
        mainSayEt.addTextChangedListener(new TextWatcher() {
            // Only afterTextChanged acts: it switches the delete and send buttons between their
            // empty and non-empty backgrounds after each edit.
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    // Fewer than one character selects the empty styling; if reading the text
                    // throws, the empty styling is applied as well.
                    int length = mainSayEt.getText().toString().length();
                    if (length < 1) {
                        deleteBtn.setBackgroundResource(R.drawable.htjy_topic_keyboard_moji_delete_no_select);
                        sendBtn.setBackgroundResource(R.drawable.cornor8_bg_gray);
                    } else {
                        deleteBtn.setBackgroundResource(R.drawable.htjy_topic_keyboard_moji_delete_normal);
                        sendBtn.setBackgroundResource(R.drawable.cornor8_bg_blue);
                    }
                } catch (Exception e) {
                    deleteBtn.setBackgroundResource(R.drawable.htjy_topic_keyboard_moji_delete_no_select);
                    sendBtn.setBackgroundResource(R.drawable.cornor8_bg_gray);
                }

            }
        });
    }


    //显示表情
    private void initEmoji() {
        //加载表情的gridView
        List<EmojiconBean> emojis = new ArrayList<>();
        // Emoji types 0 through 4 from EmojiInit are joined, in that order, into one grid.
        for (int i = 0; i < 5; i++) {
            emojis.addAll(EmojiInit.getByType(i));
        }
        //常规表情的适配器
        EmojiGridForTuDingAdapter adapter = new EmojiGridForTuDingAdapter(this, emojis);
        myGridView.setAdapter(adapter);
        adapter.setEmojiListener(new EmojiGridForTuDingAdapter.EmojiListener() {
            // A picked emoji is inserted at the end of the current selection, so it replaces
            // nothing and lands at the cursor.
            @Override
            public void clickEmoji(String content) {
                // 点击文字或者表情,显示到编辑框
                mainSayEt.getText().insert(mainSayEt.getSelectionEnd(), content);
            }
        });

    }

    // 软键盘弹出/收起监听
    private void setSoftKeyBoardListener() {
        // 设置软键盘的监听
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        // Keyboard callbacks. On show, the emoji panel takes the keyboard height and the adapter
        // gets the same bottom space.
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                //表情面板高度与软键盘一致
                LinearLayout.LayoutParams emojiParams = (LinearLayout.LayoutParams) mViewEmoji.getLayoutParams();
                emojiParams.height = height;
                mViewEmoji.setLayoutParams(emojiParams);
                mFriendCircleAdapter.setBgHight(height);
            }

            @Override
            public void keyBoardHide(int height) {
                // On hide, edit_iv comes back only when the hide was not caused by an emoji-icon
                // tap and the user may post; the emoji flag is cleared either way.
                if (!clickEmoji) {
                    if (isCanPost)
                        edit_iv.setVisibility(View.VISIBLE);
                } else
                    clickEmoji = false;
                // The bar and the adapter's bottom space are removed unless the emoji panel is
                // being opened, in which case only isClickEmoji is reset.
                if (!StringUtils.isHaveStringValue(isClickEmoji)) {
                    viewHideSoftLl.setVisibility(View.GONE);
                    mFriendCircleAdapter.setBgHight(0);
                } else
                    isClickEmoji = "";
            }
        });
    }

    /**
     * 方法描述：打开软键盘
     */
    public void showSoftInputFromWindow(EditText editText) {
        // Turns focus back on, since submitComment turns it off, then focuses the input and asks
        // for the keyboard with SHOW_FORCED; a null EditText is ignored.
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }
    }
}
