/*
 * Shows one post with its likes and its paged comments, and lets the user like the post, comment
 * on it, reply to a comment, delete a comment or delete the post. onCreate binds the views and
 * listeners, creates the service, and calls getPostList. getPostList loads the post details and
 * then the full like list, and builds a single FriendCircleBean that PostDetailsAdapter renders.
 * Comments are loaded in two ways: page by page through getCommentList(), driven by
 * currentPageIndex1, or as one block covering every page already shown through getCommentList(int)
 * after a comment is added or deleted. One input bar, made of mainSayEt and an emoji grid, sends
 * either a comment on the post or a reply to a comment, depending on which target field was set
 * last. After a change, an EventBus event is posted with a one-second delay.
 */
package com.melnono.oa.ui.home.beautyInMelnono;

import android.content.Context;
import android.content.Intent;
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
import com.melnono.oa.common.utils.EditTextUtils;
import com.melnono.oa.common.utils.TimeUtils;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.manage.entity.entity.PageDto;
import com.melnono.oa.manage.entity.entity.User;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.beautyInMelnono.adapters.PostDetailsAdapter;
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
import com.melnono.oa.ui.home.beautyInMelnono.services.IBeautyInMelnoNoArray1Listener;
import com.melnono.oa.ui.home.beautyInMelnono.services.IBeautyInMelnoNoDataPostDetailListener;
import com.melnono.oa.ui.home.beautyInMelnono.services.IBeautyInMelnoNoObjectListener;
import com.melnono.oa.ui.home.beautyInMelnono.utils.SpanUtils;
import com.melnono.oa.ui.home.beautyInMelnono.utils.Utils;
import com.melnono.oa.ui.home.beautyInMelnono.widgets.BeautyHomePopupview;
import com.melnono.oa.ui.home.beautyInMelnono.widgets.OneSelectPopupview;
import com.melnono.oa.ui.home.im.create.BubbleEntity;
import com.melnono.oa.ui.home.im.create.BubblePopupView;
import com.melnono.oa.ui.utils.AlertDialogUtils;
import com.melnono.oa.ui.utils.SoftKeyBoardListener;
import com.melnono.oa.ui.utils.StringUtils;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Also acts as ImageWatcher's Loader, so the full-screen picture viewer fetches its images through
 * load(); the picture long-press callback does nothing here.
 */
public class PostDetailsActivity extends BaseActivity implements OnPraiseOrCommentClickListener,
        ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader  {


    /**
     * The single comment box shared by comments on the post and replies to comments.
     * getCommentList(int) clears it and makes it unfocusable after a successful reload;
     * showSoftInputFromWindow makes it focusable again.
     */
    public EditText mainSayEt;
    public LinearLayout softLl;
    /**
     * The composing area. Whether it is visible decides if dispatchTouchEvent checks for a tap
     * above the bar, and keyBoardHide usually hides it again.
     */
    public LinearLayout viewHideSoftLl;
    /**
     * The emoji panel. keyBoardShow gives it the keyboard's height, so switching between the
     * keyboard and the panel keeps the input bar at the same place.
     */
    public RelativeLayout mViewEmoji;

    public ImageView emojiIv;
    public GridView myGridView;
    public Button deleteBtn;
    public Button sendBtn;
    public ImageView switchNameIm;

    private RecyclerView recyclerView;
    private SmartRefreshLayout mSwipeRefreshLayout;
    private PostDetailsAdapter myPostAdapter;
    private RelativeLayout popClick1;
    private RelativeLayout popClick2;
    private TextView allFieldTv;
    private ImageView allFieldIv;
    private TextView allPersonTv;
    private ImageView allPersonIv;

    private BeautyHomePopupview beautyHomePopupview;
    private OneSelectPopupview oneSelectPopupview;

    private BubblePopupView bubblePopup;

    /**
     * These two flags record whether each filter popup is open. Each popClick handler first closes
     * the other popup and clears its flag, so at most one of the two is marked open at a time.
     */
    private boolean showDialog1 = false;
    private boolean showDialog2 = false;
    /**
     * Set when the emoji button is tapped. The next mainSayEt click or keyboard-hide callback sees
     * it, skips its editIv change, and resets it.
     */
    private boolean clickEmoji = false;
    /**
     * keyBoardHide shows editIv again only while this is true.
     */
    private boolean isCanPost = false;
    /**
     * Passed unchanged to BeautyPostActivity when the edit button opens it.
     */
    private boolean isManager = false;

    /**
     * The comment being replied to. This field and clickPingLunFieldData are set as a pair: each
     * click handler sets one and nulls the other, and sendData reads whichever is non-null.
     */
    private BeautyInMelnoNoDataObjectResponse.CommentsData clickPingLunCommentsData;
    private BeautyInMelnoNoDataObjectResponse.FieldData clickPingLunFieldData;

    /**
     * Read from the launching intent; it is 0 when the extra is missing. Every detail, like and
     * comment request for this screen uses it.
     */
    private Long postId;

    /**
     * The 1-based number of the last comment page loaded, with 10 comments per page. Load-more
     * increments it, refresh resets it to 1, an empty page steps it back, and refreshListData
     * moves it when the comment count crosses a page boundary.
     */
    private int currentPageIndex1 = 1;
    private int pageSize = 10;

    private ImageView editIv;

    private RelativeLayout approvalEmptyLayoutRl;
    private TextView msgIdTv;

    private ImageWatcher mImageWatcher;

    /**
     * Height and on-screen Y of the view the user tapped to comment. clickPingLun records them,
     * and its delayed scroll reads them about 500 ms later.
     */
    private int rvInputHeight = 0;
    private int rvInputY = 0;

    /**
     * The comment that was long-pressed. It is held so the delete bubble's click handler knows
     * which comment to delete.
     */
    private BeautyInMelnoNoDataObjectResponse.CommentsData longClickPingLunCommentsData;
    /**
     * Disposed in onDestroy if it is set and still active.
     */
    private Disposable mDisposable;

    /**
     * The footer under the comments. Its text also works as state: the tap handler loads more only
     * while the text does not contain the all-loaded wording set by the loaders.
     */
    private TextView clickMoreTv;

    /**
     * Set to "1" just before the keyboard is hidden to open the emoji panel. keyBoardHide then
     * keeps the input bar visible and clears the flag back to empty.
     */
    private String isClickEmoji = "";


    /**
     * Flipped by switchNameIm, which swaps between the open and closed switch images.
     */
    private boolean isAnonymous = false;

    /**
     * Filled from the post details. getCommentList() uses writerId to find comments written by the
     * post's author and shows roleName (the area name, or the role name when the area name is
     * missing) in place of their user names.
     */
    private String writerId;
    private String roleName;

    /**
     * Created near the end of onCreate, before getPostList runs. Every network call on this screen
     * goes through it.
     */
    private BeautyInMelnoNoService beautyInMelnoNoService;

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // The left header text closes the screen.
        headTitleBuilder.setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setMidtText("帖子详情");
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_main;
    }

    /**
     * postId is read before super.onCreate, so it is already set for anything the base class
     * starts during creation.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        postId = getIntent().getLongExtra("postId", 0);

        super.onCreate(savedInstanceState);
        mainSayEt = findViewById(R.id.main_say_et);
        // Tapping the box hides the floating edit button, unless an emoji tap has just set
        // clickEmoji, in which case the flag is only consumed. Either way the emoji panel is
        // closed, since the keyboard takes its place.
        mainSayEt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!clickEmoji) {
                    editIv.setVisibility(View.GONE);
                } else {
                    clickEmoji = false;
                }

                if (mViewEmoji.getVisibility() == View.VISIBLE) {
                    mViewEmoji.setVisibility(View.GONE);
                }
            }
        });

        softLl = (LinearLayout) findViewById(R.id.soft_ll);
        viewHideSoftLl = (LinearLayout) findViewById(R.id.view_hide_soft_ll);
        mViewEmoji = (RelativeLayout) findViewById(R.id.mViewEmoji);

        emojiIv = (ImageView) findViewById(R.id.emoji_iv);
        myGridView = (GridView) findViewById(R.id.myGridView);
        deleteBtn = (Button) findViewById(R.id.delete_btn);
        sendBtn = (Button) findViewById(R.id.send_btn);
        switchNameIm = (ImageView) findViewById(R.id.switch_name_im);

        mSwipeRefreshLayout = findViewById(R.id.swpie_refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);
        popClick1 = findViewById(R.id.pop_click_1);
        popClick2 = findViewById(R.id.pop_click_2);
        allFieldTv = findViewById(R.id.all_field_tv);
        allFieldIv = findViewById(R.id.all_field_iv);
        allPersonTv = findViewById(R.id.all_person_tv);
        allPersonIv = findViewById(R.id.all_person_iv);
        editIv = findViewById(R.id.edit_iv);

        approvalEmptyLayoutRl = (RelativeLayout) findViewById(R.id.approval_empty_layout_rl);
        msgIdTv = (TextView) findViewById(R.id.msg_id_tv);
        // The empty-state text, shown by approvalEmptyLayoutRl when the post fails to load.
        msgIdTv.setText("暂无内容");

        // Opens the compose screen and passes the manager flag along.
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BeautyPostActivity.class);
                intent.putExtra("isManager", isManager);
                mContext.startActivity(intent);
            }
        });

        // Toggles the first popup. The second popup is closed first so the two never show
        // together.
        popClick1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (oneSelectPopupview != null) {
                    showDialog2 = false;
                    oneSelectPopupview.dismiss();
                }
                if (!showDialog1) {
                    beautyHomePopupview.showPopupWindow(v);
                } else {
                    beautyHomePopupview.dismiss();
                }
                showDialog1 = !showDialog1;
            }
        });

        // Mirror of the handler above, for the second popup.
        popClick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (beautyHomePopupview != null) {
                    showDialog1 = false;
                    beautyHomePopupview.dismiss();
                }
                if (!showDialog2) {
                    oneSelectPopupview.showPopupWindow(v);
                } else {
                    oneSelectPopupview.dismiss();
                }
                showDialog2 = !showDialog2;
            }
        });

        // 设置下拉刷新监听
        mSwipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // Moves to the next page. getCommentList() appends that page because
                // currentPageIndex1 is greater than 1.
                currentPageIndex1 = currentPageIndex1 + 1;
                getCommentList();
                // Stops the refresh and load-more indicators after one second, whether or not the
                // request has returned.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.finishRefresh();
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Going back to page 1 makes getCommentList() replace the comment list instead of
                // appending to it.
                currentPageIndex1 = 1;
                getCommentList();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mSwipeRefreshLayout.finishRefresh();
                        mSwipeRefreshLayout.finishLoadMore();
                    }
                }, 1000);
            }
        });

        // 是否能调用刷新和加载更多
        mSwipeRefreshLayout.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnableRefresh(true);

        // The footer tap works like a pull-up load-more.
        clickMoreTv = (TextView) findViewById(R.id.click_more_tv);
        clickMoreTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Does nothing once the footer shows the all-loaded text set in getPostList or
                // getCommentList().
                if (!clickMoreTv.getText().toString().contains("已经全部加载")) {
                    currentPageIndex1 = currentPageIndex1 + 1;
                    getCommentList();
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mSwipeRefreshLayout.finishRefresh();
                            mSwipeRefreshLayout.finishLoadMore();
                        }
                    }, 1000);
                }
            }
        });

        mImageWatcher = findViewById(R.id.image_watcher);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new FriendsCircleAdapterDivideLine());
        // The adapter receives the RecyclerView and the picture viewer so that image taps in a row
        // can open full screen.
        myPostAdapter = new PostDetailsAdapter(this, recyclerView, mImageWatcher);
        recyclerView.setAdapter(myPostAdapter);
        myPostAdapter.setFriendCircleListener(new PostDetailsAdapter.FriendCircleListener() {
            @Override
            public void clickPingLun(View v) {
                // The tag of the post's comment button is the post's FieldData. Clearing the reply
                // target makes sendData comment on the post itself.
                clickPingLunFieldData = (BeautyInMelnoNoDataObjectResponse.FieldData) v.getTag();
                clickPingLunCommentsData = null;
                editIv.setVisibility(View.GONE);
                PostDetailsActivity.this.clickPingLun(v);
            }

            @Override
            public void clickComment(View v) {
                // The tag of a comment row is its CommentsData. Tapping your own comment offers to
                // delete it; tapping anyone else's starts a reply to it.
                clickPingLunCommentsData = (BeautyInMelnoNoDataObjectResponse.CommentsData) v.getTag();
                clickPingLunFieldData = null;
                // The comment's userId is a String, so the logged-in user's numeric id is turned
                // into a string before the comparison.
                if (clickPingLunCommentsData.userId.equals("" + BeanManager.getInstance().getUserInfo().userId)) {
                    AlertDialogUtils.showAlertTwoBTDialog(PostDetailsActivity.this, "是否需要删除该内容?", new AlertDialogUtils.AlerDialogListener() {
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
                } else {
                    editIv.setVisibility(View.GONE);
                    PostDetailsActivity.this.clickPingLun(v);
                }


            }

            @Override
            public void longClickComment(View v) {
                // The delete bubble appears only for the comment's writer or for the post's
                // author. authorId is copied onto each comment from the post's user id when the
                // comments are built.
                longClickPingLunCommentsData = (BeautyInMelnoNoDataObjectResponse.CommentsData) v.getTag();
                if (longClickPingLunCommentsData.userId.equals("" + BeanManager.getInstance().getUserInfo().userId) || longClickPingLunCommentsData.authorId.equals("" + BeanManager.getInstance().getUserInfo().userId)) {
                    deletePop(v);
                }
            }

            @Override
            public void clickLike(boolean like, Long id) {
                // like is true to add the current user's like and false to remove it. On success
                // the like list is changed locally instead of being fetched again.
                BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply = new BeautyInMelnoNo1ReApply();
                beautyInMelnoNo1ReApply.postId = id;
                showLoadingDialog();
                beautyInMelnoNoService.postLikeAction(new IBeautyInMelnoNoObjectListener() {
                    @Override
                    public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse) {
                        dismissLoadingDialog();
                        List<FriendCircleBean> friendCircleBeans = myPostAdapter.getmFriendCircleBeans();
                        User userInfo = BeanManager.getInstance().getUserInfo();
                        for (FriendCircleBean friendCircleBean : friendCircleBeans) {

                            // The ids are compared with longValue because both sides are Long
                            // objects.
                            if (friendCircleBean.getPostId().longValue() == id.longValue()) {
                                List<BeautyInMelnoNoDataObjectResponse.LikesData> praiseBeans = friendCircleBean.getPraiseBeans();
                                // When removing, only the current user's first entry is taken out.
                                // The break stops the loop right after remove, so the shifted
                                // indexes and the cached size m are never used again.
                                if (!like) {
                                    if (praiseBeans != null) {
                                        for (int l = 0, m = praiseBeans.size(); l < m; l++) {
                                            BeautyInMelnoNoDataObjectResponse.LikesData likesData1 = praiseBeans.get(l);
                                            if (likesData1.userId.equals("" + BeanManager.getInstance().getUserInfo().userId)) {
                                                praiseBeans.remove(l);
                                                break;
                                            }
                                        }
                                    }

                                } else {
                                    // The new like is put at index 0, so the current user's name
                                    // is listed first.
                                    BeautyInMelnoNoDataObjectResponse.LikesData likesData = new BeautyInMelnoNoDataObjectResponse.LikesData();
                                    likesData.userPhoto = userInfo.userAvatar;
                                    likesData.userId = "" + userInfo.userId;
                                    likesData.userName = userInfo.userName;
                                    likesData.postId = friendCircleBean.getPostId();
                                    praiseBeans.add(0, likesData);
                                }

                                // zanAction rebuilds the names span, the count and the liked flag
                                // from the changed list.
                                zanAction(friendCircleBean, praiseBeans);
                                myPostAdapter.notifyDataSetChanged();

                                // Other screens are told about the like change after a one-second
                                // delay, with the post id attached.
                                new Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!like) {
                                            EventBus.getDefault().post(new EventBusEntity("REFRESH_CANCEL_LIKE_DATA3", friendCircleBean.getPostId()));
                                        } else {
                                            EventBus.getDefault().post(new EventBusEntity("REFRESH_ADD_LIKE_DATA3", friendCircleBean.getPostId()));
                                        }
                                    }
                                }, 1000);
                                break;
                            }

                        }
                    }

                    @Override
                    public void getBeautyObjectFailure(String error) {
                        dismissLoadingDialog();
                        ToastAlert.showShort(error);
                    }
                }, beautyInMelnoNo1ReApply, like);
            }

            @Override
            public void clickDetails(Long id) {
            }

            // Asks for confirmation, deletes the post, posts REFRESH_DELETE_DATA3 and closes this
            // screen. Since the screen finishes on success, only the failure path dismisses the
            // loading dialog.
            @Override
            public void deletePost(Long id) {
                AlertDialogUtils.showAlertTwoBTDialog(PostDetailsActivity.this, "是否需要删除该内容?", new AlertDialogUtils.AlerDialogListener() {
                    @Override
                    public void pressCommit() {
                        BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply = new BeautyInMelnoNo1ReApply();
                        beautyInMelnoNo1ReApply.id = id;
                        showLoadingDialog();
                        beautyInMelnoNoService.del(new IBeautyInMelnoNoObjectListener() {
                            @Override
                            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse) {
                                EventBus.getDefault().post(new EventBusEntity("REFRESH_DELETE_DATA3", null));

                                finish();
                            }

                            @Override
                            public void getBeautyObjectFailure(String error) {
                                dismissLoadingDialog();
                                ToastAlert.showShort(error);
                            }
                        }, beautyInMelnoNo1ReApply);
                    }

                    @Override
                    public void pressCancel() {

                    }
                });
            }
        });


        // Moves the picture viewer down by the status-bar height, using Utils.calcStatusBarHeight.
        mImageWatcher.setTranslucentStatus(Utils.calcStatusBarHeight(this));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        mImageWatcher.setOnPictureLongPressListener(this);
        mImageWatcher.setLoader(this);

        // Turning off horizontal scrolling lets the text wrap, growing to at most 40 lines.
        mainSayEt.setHorizontallyScrolling(false);
        mainSayEt.setMaxLines(40);

        // The keyboard's send action posts the text the same way the send button does, but it
        // leaves the input bar open.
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

        // Toggles between the emoji panel and the keyboard. The 100 ms delays leave time for one
        // input view to go away before the other appears. When opening the panel, isClickEmoji is
        // set before the keyboard is hidden, so keyBoardHide keeps the input bar visible.
        emojiIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editIv.setVisibility(View.GONE);
                clickEmoji = true;
                if (mViewEmoji.getVisibility() == View.VISIBLE) {
                    mViewEmoji.setVisibility(View.GONE);
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSoftInputFromWindow(mainSayEt);
                        }
                    }, 100);
                } else {
                    isClickEmoji = "1";
                    hideSoftInputKeyBoard();

                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mViewEmoji.setVisibility(View.VISIBLE);
                        }
                    }, 100);
                }
            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a synthetic DEL key-down to the EditText, so the text at the cursor is
                // deleted the way the EditText handles that key.
                KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL);

                mainSayEt.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
            }
        });

        // Closes the input bar and removes the adapter's bottom spacing before sending.
        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 点击发送之后的操作
                viewHideSoftLl.setVisibility(View.GONE);
                myPostAdapter.setBgHight(0);
                sendData();
            }
        });

        switchNameIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

        // The service must exist before getPostList, which is the first call to use it.
        beautyInMelnoNoService = new BeautyInMelnoNoService();

        // The empty request gets its id from postId inside getPostList.
        getPostList(new BeautyInMelnoNo1ReApply());
    }

    /**
     * Builds a comment request from the box. With a post target only postId is set. With a comment
     * target the reply goes to that comment's post, with pid set to the comment's id and the
     * reply-to user copied from the comment. An empty box only shows a toast.
     */
    private void sendData() {
        if (EditTextUtils.isHaveValueForEditText(mainSayEt)) {
            BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply = new BeautyInMelnoNo1ReApply();

            if (clickPingLunFieldData != null) {
                beautyInMelnoNo1ReApply.postId = clickPingLunFieldData.id;
                //调用点评
            } else {
                beautyInMelnoNo1ReApply.postId = clickPingLunCommentsData.postId;
                // 评论回复
                beautyInMelnoNo1ReApply.pid = clickPingLunCommentsData.id;
                // The comment's userId string has to be a number for Long.parseLong.
                beautyInMelnoNo1ReApply.replyUserId = Long.parseLong(clickPingLunCommentsData.userId);
                beautyInMelnoNo1ReApply.replyUserCode = (clickPingLunCommentsData.userCode);
                beautyInMelnoNo1ReApply.replyUserName = (clickPingLunCommentsData.userName);
                beautyInMelnoNo1ReApply.replyUserPhoto = (clickPingLunCommentsData.userPhoto);
            }

            beautyInMelnoNo1ReApply.content = (EditTextUtils.getHaveValueForEditText(mainSayEt).value);

            submitComment(beautyInMelnoNo1ReApply);
        } else {
            ToastAlert.showShort("请输入评论");
        }
    }


    /**
     * Loading works in two steps: the post details come first, then the like list, and only after
     * both does the adapter get its single bean. The timer at the end starts as soon as the first
     * request is sent, not when it finishes.
     */
    private void getPostList(BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply) {
        beautyInMelnoNo1ReApply.id = postId;
        showLoadingDialog();
        beautyInMelnoNoService.postDetails(new IBeautyInMelnoNoDataPostDetailListener() {
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse.FieldData dataBean) {
                writerId = dataBean.userId;
                // The display name falls back to roleName when areaName is null or empty. For
                // example, areaName "" with roleName "Staff" sets roleName to "Staff".
                if ("".equals(dataBean.areaName) || dataBean.areaName == null) {
                    roleName = dataBean.roleName;
                } else {
                    roleName = dataBean.areaName;
                }

                BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply1 = new BeautyInMelnoNo1ReApply();
                beautyInMelnoNo1ReApply1.pageDto = new PageDto();
                // One request of up to 500 likes; likes beyond the first page of 500 are not
                // fetched.
                beautyInMelnoNo1ReApply1.pageDto.pageSize = 500;
                beautyInMelnoNo1ReApply1.pageDto.pageNum = 1;
                beautyInMelnoNo1ReApply1.postId = postId;

                showLoadingDialog();
                beautyInMelnoNoService.likeList(new IBeautyInMelnoNoArray1Listener() {
                    @Override
                    public void getBeautyArraySuccess(List<BeautyInMelnoNoDataArrayResponse> datas, int total) {

                        // Each returned entry becomes a LikesData, with its numeric userId turned
                        // into a string to match how the rest of this class compares ids.
                        List<BeautyInMelnoNoDataObjectResponse.LikesData> likeDatas = new ArrayList<>();
                        for (BeautyInMelnoNoDataArrayResponse beautyInMelnoNoDataArrayResponse : datas) {
                            BeautyInMelnoNoDataObjectResponse.LikesData likesData = new BeautyInMelnoNoDataObjectResponse.LikesData();
                            likesData.userId = "" + beautyInMelnoNoDataArrayResponse.userId;
                            likesData.userName = beautyInMelnoNoDataArrayResponse.userName;
                            likesData.userPhoto = beautyInMelnoNoDataArrayResponse.userPhoto;

                            likesData.postId = postId;
                            likeDatas.add(likesData);
                        }
                        dataBean.likes = likeDatas;

                        dismissLoadingDialog();
                        if (dataBean != null) {
                            // The detail screen always holds exactly one bean, so the adapter list
                            // is cleared before the new bean is added.
                            myPostAdapter.getmFriendCircleBeans().clear();

                            List<FriendCircleBean> mFriendCircleBeans1 = new ArrayList<>();
                            FriendCircleBean friendCircleBean1 = new FriendCircleBean();
                            friendCircleBean1.setZanCount(dataBean.likeNum);
                            friendCircleBean1.setPinglunCount(dataBean.commentNum);
                            friendCircleBean1.setOriginalData(dataBean);
                            friendCircleBean1.setPostId(dataBean.id);
                            friendCircleBean1.setContent(dataBean.content);

                            // Collects up to nine photo URLs in field order and skips empty ones,
                            // so the image grid has no gaps.
                            List<String> imageUrls = new ArrayList<>();
                            if (StringUtils.isHaveStringValue(dataBean.photoOne)) {
                                imageUrls.add(dataBean.photoOne);
                            }
                            if (StringUtils.isHaveStringValue(dataBean.photoTwo)) {
                                imageUrls.add(dataBean.photoTwo);
                            }
                            if (StringUtils.isHaveStringValue(dataBean.photoThree)) {
                                imageUrls.add(dataBean.photoThree);
                            }
                            if (StringUtils.isHaveStringValue(dataBean.photoFour)) {
                                imageUrls.add(dataBean.photoFour);
                            }
                            if (StringUtils.isHaveStringValue(dataBean.photoFive)) {
                                imageUrls.add(dataBean.photoFive);
                            }
                            if (StringUtils.isHaveStringValue(dataBean.photoSix)) {
                                imageUrls.add(dataBean.photoSix);
                            }
                            if (StringUtils.isHaveStringValue(dataBean.photoSeven)) {
                                imageUrls.add(dataBean.photoSeven);
                            }
                            if (StringUtils.isHaveStringValue(dataBean.photoEight)) {
                                imageUrls.add(dataBean.photoEight);
                            }
                            if (StringUtils.isHaveStringValue(dataBean.photoNine)) {
                                imageUrls.add(dataBean.photoNine);
                            }


                            UserBean userBean1 = new UserBean();

                            // Uses the same area-name-first rule as roleName above, this time with
                            // isHaveStringValue.
                            if (StringUtils.isHaveStringValue(dataBean.areaName)) {
                                userBean1.setUserName(dataBean.areaName);
                                userBean1.setUserId(dataBean.userId);
                            } else {
                                userBean1.setUserName(dataBean.roleName);
                                userBean1.setUserId(dataBean.userId);
                            }


                            OtherInfoBean otherInfoBean1 = new OtherInfoBean();
                            otherInfoBean1.setTime(TimeUtils.timeStampToYMDHM(dataBean.postTime));
                            friendCircleBean1.setOtherInfoBean(otherInfoBean1);

                            friendCircleBean1.setUserBean(userBean1);

                            // View type 1 shows the image grid; view type 0 shows text only.
                            if (imageUrls.size() > 0) {
                                friendCircleBean1.setViewType(1);
                                friendCircleBean1.setImageUrls(imageUrls);
                            } else {
                                friendCircleBean1.setViewType(0);
                            }

                            // zanAction also sets the like count to the size of the fetched list,
                            // replacing the likeNum set a few lines earlier.
                            zanAction(friendCircleBean1, dataBean.likes);

                            friendCircleBean1.setPinglunCount(dataBean.commentNum);

                            // A null areaName is replaced by roleName before it is passed as the
                            // author's display name to commentsAction.
                            if (dataBean.areaName == null) {
                                dataBean.areaName = dataBean.roleName;
                            }

                            commentsAction(friendCircleBean1, dataBean.comments, dataBean.areaName);


                            mFriendCircleBeans1.add(friendCircleBean1);

                            approvalEmptyLayoutRl.setVisibility(View.GONE);
                            List<FriendCircleBean> mFriendCircleBeans = myPostAdapter.getmFriendCircleBeans();
                            mFriendCircleBeans.addAll(mFriendCircleBeans1);
                            myPostAdapter.setFriendCircleBeans(mFriendCircleBeans);

                            // The footer appears only when the post has more than 10 comments. For
                            // example, with commentNum 25 and 10 comments loaded it shows the
                            // load-more text; once all 25 are loaded it shows the all-loaded text;
                            // with 8 comments it stays hidden.
                            if (friendCircleBean1.getPinglunCount() > 10) {
                                clickMoreTv.setVisibility(View.VISIBLE);
                                if (friendCircleBean1.getPinglunCount() > friendCircleBean1.getCommentBeans().size()) {
                                    clickMoreTv.setText("点击或上拉加载更多");
                                } else {
                                    clickMoreTv.setText("已经全部加载完毕");
                                }
                            } else {
                                clickMoreTv.setVisibility(View.GONE);
                            }
                        } else {
                            approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                            myPostAdapter.getmFriendCircleBeans().clear();
                            myPostAdapter.notifyDataSetChanged();
                            clickMoreTv.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void getBeautyArrayFailure(String error) {
                        dismissLoadingDialog();
                    }
                }, beautyInMelnoNo1ReApply1);

            }

            @Override
            public void getBeautyObjectFailure(String error) {
                approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                ToastAlert.showShort(error);
            }
        }, beautyInMelnoNo1ReApply);

        // Closes the refresh indicators one second after the request starts, whatever its outcome.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.finishRefresh();
                mSwipeRefreshLayout.finishLoadMore();
            }
        }, 1000);
    }

    /**
     * Turns the server comments into CommentBeans. A comment written by the post's author, or a
     * reply addressed to them, shows writerName in its span. The passed CommentsData objects are
     * changed in place, gaining authorId and possibly a new name. parentUserName is set before the
     * rename, so it keeps the name the server sent.
     */
    private FriendCircleBean commentsAction(FriendCircleBean friendCircleBean, List<BeautyInMelnoNoDataObjectResponse.CommentsData> commentsBeans, String writerName) {
        List<CommentBean> commentBeans = new ArrayList<>();
        if (commentsBeans != null && commentsBeans.size() > 0) {
            for (BeautyInMelnoNoDataObjectResponse.CommentsData commentsBean : commentsBeans) {
                CommentBean commentBean = new CommentBean();
                commentBean.setCommentContent(commentsBean.content);
                // Integer.parseInt requires that the userId string fits in an int.
                commentBean.setParentUserId(Integer.parseInt(commentsBean.userId));
                commentBean.setParentUserName(commentsBean.userName);
                String writerId = friendCircleBean.getUserBean().getUserId();

                if (commentsBean.userId.equals(writerId)) {
                    commentsBean.userName = writerName;
                }

                // A non-null replyUserName marks the comment as a reply. In that case replyUserId
                // must also be present and numeric.
                if (commentsBean.replyUserName != null) {

                    if (commentsBean.replyUserId.equals(writerId)) {
                        commentsBean.replyUserName = writerName;
                    }

                    commentBean.setChildUserId(Integer.parseInt(commentsBean.replyUserId));
                    commentBean.setChildUserName(commentsBean.replyUserName);
                    commentBean.setCommentContentSpan(SpanUtils.makeReplyCommentSpan(this, commentsBean.userName, commentsBean.replyUserName, commentsBean.content));
                } else {
                    commentBean.setCommentContentSpan(SpanUtils.makeSingleCommentSpan(this, commentsBean.userName, commentsBean.content));
                }
                // The long-press handler compares authorId with the current user to allow the
                // post's author to delete any comment.
                commentsBean.authorId = friendCircleBean.getUserBean().getUserId();
                commentBean.setCommentBean(commentsBean);
                commentBeans.add(commentBean);
            }
        }
        friendCircleBean.setCommentBeans(commentBeans);
        return friendCircleBean;
    }

    /**
     * Builds the like line from the first five names joined by "、" and adds "..." when there are
     * more than five. With 3 likes A, B, C the result is "A、B、C"; with 5 likes it is "A、B、C、D、E";
     * with 7 likes it is "A、B、C、D、E...". It also sets whether the current user is among the
     * likers, and the like count.
     */
    private FriendCircleBean zanAction(FriendCircleBean friendCircleBean, List<BeautyInMelnoNoDataObjectResponse.LikesData> likesBeans) {
        SpannableStringBuilder spanBuilder = new SpannableStringBuilder();
        int likeIndex = 0;
        boolean likesBool = false;

        //赞内容
        if (likesBeans != null && likesBeans.size() > 0) {
            for (BeautyInMelnoNoDataObjectResponse.LikesData item : likesBeans) {
                likeIndex++;
                // Every like's userId must parse as a long to be compared with the logged-in
                // user's id.
                if (BeanManager.getInstance().getUserInfo().userId == Long.parseLong(item.userId)) {
                    friendCircleBean.setILike(true);
                    likesBool = true;
                }
                // len is the full list size. Below 5, a separator goes after every name except the
                // last; at 5 or more, a separator goes after names 1 to 4 only.
                int len = likesBeans.size();
                if (likeIndex <= 5) {//只显示前5条赞内容
                    spanBuilder.append(item.userName);
                    if (len < 5) {
                        if (likeIndex != len) {
                            spanBuilder.append("、");
                        }
                    } else {
                        if (likeIndex < 5) {
                            spanBuilder.append("、");
                        }
                    }
                }
            }
            if (likesBeans.size() > 5) {
                spanBuilder.append("...");
            }
        }

        // The praise list and span are stored only when there is at least one like; otherwise the
        // like row is just marked hidden.
        if (likesBeans.size() > 0) {
            friendCircleBean.setShowPraise(true);
            friendCircleBean.setPraiseBeans(likesBeans);
            friendCircleBean.setPraiseSpan(spanBuilder);
        } else {
            friendCircleBean.setShowPraise(false);
        }

        //自己是否喜欢
        if (!likesBool) {
            friendCircleBean.setILike(false);
        }

        friendCircleBean.setZanCount(likesBeans.size());
        return friendCircleBean;
    }


    private void changeAction() {
    }

    @Override
    public void onCommentClick(int position) {
    }

    @Override
    protected void handleEventBus(EventBusEntity event) {

    }

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        return null;
    }

    @Override
    public void onPictureLongPress(ImageView v, String url, int pos) {

    }

    /**
     * After a comment is added or deleted, reloads every comment currently shown as one block of
     * currentPageIndex1 × 10, moving the page index when the count crosses a boundary. Adding with
     * 10 loaded on page 1 gives 11, more than 10, so the page becomes 2 and 20 are fetched.
     * Deleting with 11 loaded on page 2 gives 10, which is not above 10, so the page drops to 1
     * and 10 are fetched.
     */
    private void refreshListData(BeautyInMelnoNoDataObjectResponse.FieldData dataBean, long postId, boolean isAdd) {
        // The post is always the first and only bean in the adapter list.
        FriendCircleBean friendCircleBean1 = myPostAdapter.getmFriendCircleBeans().get(0);
        if (isAdd) {
            int i = friendCircleBean1.getCommentBeans().size() + 1;
            if (i <= currentPageIndex1 * 10) {
                getCommentList(currentPageIndex1 * 10);
            } else {
                currentPageIndex1 = currentPageIndex1 + 1;
                getCommentList(currentPageIndex1 * 10);
            }
        } else {
            int i = friendCircleBean1.getCommentBeans().size() - 1;
            // On page 1 a delete always fetches 10, since the page index cannot go lower.
            if (currentPageIndex1 == 1) {
                getCommentList(currentPageIndex1 * 10);
            } else if (i <= currentPageIndex1 * 10 && i > (currentPageIndex1 - 1) * 10) {
                getCommentList(currentPageIndex1 * 10);
            } else {
                currentPageIndex1 = currentPageIndex1 - 1;
                getCommentList(currentPageIndex1 * 10);
            }
        }
    }

    /**
     * Requests page 1 with the given size, so one response replaces all comments shown so far. On
     * success it also closes the input: it clears the text, drops focus, hides the keyboard after
     * 200 ms, and hides the bar. Comment names are used as the server returns them, and the footer
     * is not updated here.
     */
    private void getCommentList(int pageSize) {
        BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply1 = new BeautyInMelnoNo1ReApply();
        beautyInMelnoNo1ReApply1.pageDto = new PageDto();
        beautyInMelnoNo1ReApply1.pageDto.pageSize = pageSize;
        beautyInMelnoNo1ReApply1.pageDto.pageNum = 1;
        beautyInMelnoNo1ReApply1.postId = postId;

        showLoadingDialog();
        beautyInMelnoNoService.commentList(new IBeautyInMelnoNoDataPostDetailListener() {
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse.FieldData dataBean) {

                mainSayEt.setText("");
                // Making the box unfocusable takes focus away from it; showSoftInputFromWindow
                // makes it focusable again on the next comment tap.
                mainSayEt.setFocusable(false);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideSoftInputKeyBoard();
                    }
                }, 200);
                viewHideSoftLl.setVisibility(View.GONE);
                myPostAdapter.setBgHight(0);
                dismissLoadingDialog();

                List<FriendCircleBean> mFriendCircleBeans = myPostAdapter.getmFriendCircleBeans();
                // Other screens are sent REFRESH_COMMENT_DATA3 with the post id one second after
                // the reload.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        EventBus.getDefault().post(new EventBusEntity("REFRESH_COMMENT_DATA3", postId));
                    }
                }, 1000);

                for (FriendCircleBean friendCircleBean : mFriendCircleBeans) {
                    if (postId.equals(friendCircleBean.getPostId())) {
                        // An empty response leaves the comments already on screen unchanged.
                        if (dataBean.comments == null || dataBean.comments.size() == 0) {
                            break;
                        }

                        List<CommentBean> commentBeans = new ArrayList<>();

                        for (BeautyInMelnoNoDataObjectResponse.CommentsData item : dataBean.comments) {
                            CommentBean commentBean = new CommentBean();
                            commentBean.setCommentContent(item.content);
                            commentBean.setParentUserId(Integer.parseInt(item.userId));
                            commentBean.setParentUserName(item.userName);

                            if (item.replyUserName != null) {
                                commentBean.setChildUserId(Integer.parseInt(item.replyUserId));
                                commentBean.setChildUserName(item.replyUserName);
                                commentBean.setCommentContentSpan(SpanUtils.makeReplyCommentSpan(PostDetailsActivity.this, item.userName, item.replyUserName, item.content));
                            } else {
                                commentBean.setCommentContentSpan(SpanUtils.makeSingleCommentSpan(PostDetailsActivity.this, item.userName, item.content));
                            }

                            item.authorId = friendCircleBean.getUserBean().getUserId();
                            commentBean.setCommentBean(item);


                            commentBeans.add(commentBean);
                        }

                        friendCircleBean.setPinglunCount(dataBean.commentNum);
                        friendCircleBean.setCommentBeans(commentBeans);

                        myPostAdapter.notifyDataSetChanged();

                        break;
                    }
                }
            }

            @Override
            public void getBeautyObjectFailure(String errorMsg) {
                dismissLoadingDialog();
            }
        }, beautyInMelnoNo1ReApply1);
    }

    /**
     * Loads one 10-comment page at currentPageIndex1. Page 1 replaces the comment list and later
     * pages are appended. An empty page moves the index back by one, so the next load-more asks
     * for the same page again; for example, an empty page 3 puts the index back to 2.
     */
    private void getCommentList() {
        BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply1 = new BeautyInMelnoNo1ReApply();
        beautyInMelnoNo1ReApply1.pageDto = new PageDto();
        beautyInMelnoNo1ReApply1.pageDto.pageSize = 10;
        beautyInMelnoNo1ReApply1.pageDto.pageNum = currentPageIndex1;
        beautyInMelnoNo1ReApply1.postId = postId;

        showLoadingDialog();
        beautyInMelnoNoService.commentList(new IBeautyInMelnoNoDataPostDetailListener() {
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse.FieldData dataBean) {
                dismissLoadingDialog();
                List<FriendCircleBean> mFriendCircleBeans = myPostAdapter.getmFriendCircleBeans();

                for (FriendCircleBean friendCircleBean : mFriendCircleBeans) {
                    if (postId.equals(friendCircleBean.getPostId())) {
                        if (dataBean.comments != null && dataBean.comments.size() != 0) {
                            List<CommentBean> commentBeans = new ArrayList<>();

                            for (BeautyInMelnoNoDataObjectResponse.CommentsData item : dataBean.comments) {
                                CommentBean commentBean = new CommentBean();
                                commentBean.setCommentContent(item.content);
                                commentBean.setParentUserId(Integer.parseInt(item.userId));
                                // Comments by the post's author, and replies to them, show
                                // roleName. Both values come from getPostList, which must have
                                // succeeded first.
                                if (writerId.equals(item.userId)) {
                                    item.userName = roleName;
                                }
                                commentBean.setParentUserName(item.userName);

                                if (item.replyUserName != null) {
                                    if (writerId.equals(item.replyUserId)) {
                                        item.replyUserName = roleName;
                                    }
                                    commentBean.setChildUserId(Integer.parseInt(item.replyUserId));
                                    commentBean.setChildUserName(item.replyUserName);
                                    commentBean.setCommentContentSpan(SpanUtils.makeReplyCommentSpan(PostDetailsActivity.this, item.userName, item.replyUserName, item.content));
                                } else {
                                    commentBean.setCommentContentSpan(SpanUtils.makeSingleCommentSpan(PostDetailsActivity.this, item.userName, item.content));
                                }

                                item.authorId = friendCircleBean.getUserBean().getUserId();
                                commentBean.setCommentBean(item);


                                commentBeans.add(commentBean);
                            }

                            friendCircleBean.setPinglunCount(dataBean.commentNum);

                            // Page 1 after a pull-to-refresh replaces the list, so comments are
                            // not duplicated.
                            if (currentPageIndex1 == 1) {
                                friendCircleBean.setCommentBeans(commentBeans);
                            } else {
                                friendCircleBean.getCommentBeans().addAll(commentBeans);
                            }

                            myPostAdapter.notifyDataSetChanged();

                            // Uses the same footer rule as getPostList, now counting the comments
                            // appended so far.
                            if (friendCircleBean.getPinglunCount() > 10) {
                                clickMoreTv.setVisibility(View.VISIBLE);
                                if (friendCircleBean.getPinglunCount() > friendCircleBean.getCommentBeans().size()) {
                                    clickMoreTv.setText("点击或上拉加载更多");
                                } else {
                                    clickMoreTv.setText("已经全部加载完毕");
                                }
                            } else {
                                clickMoreTv.setVisibility(View.GONE);
                            }

                        } else {
                            if (currentPageIndex1 > 1) {
                                currentPageIndex1 = currentPageIndex1 - 1;
                            }
                        }


                        break;
                    }
                }

            }

            @Override
            public void getBeautyObjectFailure(String errorMsg) {
                dismissLoadingDialog();
            }
        }, beautyInMelnoNo1ReApply1);
    }

    /**
     * Can be called at any time; it does nothing when no bubble has been created or its window is
     * missing.
     */
    private void bubblePopupDismiss() {
        if (bubblePopup != null && bubblePopup.getmPopupWindow() != null)
            bubblePopup.getmPopupWindow().dismiss();
    }

    /**
     * Closes any open bubble, then shows a one-item delete menu at the long-pressed view's left
     * and top within its parent.
     */
    private void deletePop(View edit_ll) {
        bubblePopupDismiss();
        bubblePopup = new BubblePopupView(PostDetailsActivity.this);
        bubblePopup.setShowTouchLocation(false);//不显示点击位置
        bubblePopup.setmReversalHeight(80);

        int left = edit_ll.getLeft();
        int top = edit_ll.getTop();

        List<BubbleEntity> popupList = new ArrayList<>();

        BubbleEntity bubbleEntity2 = new BubbleEntity();
        bubbleEntity2.id = 2;
        bubbleEntity2.menuName = "删除";
        bubbleEntity2.resId = R.drawable.bubble_delete;
        popupList.add(bubbleEntity2);

        bubblePopup.showPopupListWindow(edit_ll, 0, left, top, popupList, new BubblePopupView.PopupListListener() {

            @Override
            public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                return true;
            }

            @Override
            public void onPopupListClick(View contextView, int contextPosition, BubbleEntity entity) {
                // Menu id 2 is the only entry, the delete. It removes the comment saved by the
                // long-press handler.
                if (entity.id.intValue() == 2) {
                    BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply = new BeautyInMelnoNo1ReApply();
                    beautyInMelnoNo1ReApply.id = longClickPingLunCommentsData.id;
                    beautyInMelnoNo1ReApply.postId = longClickPingLunCommentsData.postId;
                    delComment(beautyInMelnoNo1ReApply);
                }
            }

            @Override
            public void dismiss() {

            }
        }, true);
    }

    /**
     * Posts the comment as the logged-in user. On success it fetches the post details and then
     * calls refreshListData with isAdd true; that response only serves as the trigger, and if it
     * fails nothing is reloaded.
     */
    private void submitComment(BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply) {
        showLoadingDialog();
        beautyInMelnoNo1ReApply.userId = BeanManager.getInstance().getUserInfo().userId;

        beautyInMelnoNoService.comment(new IBeautyInMelnoNoObjectListener() {
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse dataBean) {
                dismissLoadingDialog();

                BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply1 = new BeautyInMelnoNo1ReApply();
                beautyInMelnoNo1ReApply1.id = beautyInMelnoNo1ReApply.postId;


                beautyInMelnoNoService.postDetails(new IBeautyInMelnoNoDataPostDetailListener() {
                    @Override
                    public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse.FieldData dataBean) {
                        refreshListData(dataBean, beautyInMelnoNo1ReApply1.id, true);
                    }

                    @Override
                    public void getBeautyObjectFailure(String errorMsg) {
                    }
                }, beautyInMelnoNo1ReApply1);

                changeAction();
            }

            @Override
            public void getBeautyObjectFailure(String errorMsg) {
                dismissLoadingDialog();
                ToastAlert.showShort(errorMsg);
            }
        }, beautyInMelnoNo1ReApply);

    }

    /**
     * Deletes a comment and then, the same way as submitComment, refetches the post details before
     * calling refreshListData with isAdd false.
     */
    private void delComment(BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply) {
        showLoadingDialog();
        beautyInMelnoNoService.delComment(new IBeautyInMelnoNoObjectListener() {
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse dataBean) {
                dismissLoadingDialog();

                BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply1 = new BeautyInMelnoNo1ReApply();
                beautyInMelnoNo1ReApply1.id = beautyInMelnoNo1ReApply.postId;

                beautyInMelnoNoService.postDetails(new IBeautyInMelnoNoDataPostDetailListener() {
                    @Override
                    public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse.FieldData dataBean) {
                        refreshListData(dataBean, beautyInMelnoNo1ReApply.postId, false);
                    }

                    @Override
                    public void getBeautyObjectFailure(String errorMsg) {
                    }
                }, beautyInMelnoNo1ReApply1);

                changeAction();
            }

            @Override
            public void getBeautyObjectFailure(String errorMsg) {
                dismissLoadingDialog();
                ToastAlert.showShort(errorMsg);
            }
        }, beautyInMelnoNo1ReApply);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Disposes the subscription only if it was set and is still active.
        if (mDisposable != null && !mDisposable.isDisposed())
            mDisposable.dispose();
    }

    @Override
    public void onPraiseClick(int position) {
        Toast.makeText(this, "You Click Praise!", Toast.LENGTH_SHORT).show();
    }

    /**
     * While a picture is open full screen, back closes the picture instead of the screen.
     */
    @Override
    public void onBackPressed() {
        if (!mImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    /**
     * Loads the image as a bitmap with Glide; GlideSimpleTarget passes the result on to the
     * viewer's callback.
     */
    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback lc) {
        Glide.with(context)
                .asBitmap()
                .load(url)
                .into(new GlideSimpleTarget(lc));
    }

    /**
     * Any touch-down closes the delete bubble. While the input bar is open, a touch above its top
     * edge hides the keyboard, the bar and the adapter's bottom spacing. The event is always
     * passed on afterwards.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            bubblePopupDismiss();
        }

        if (viewHideSoftLl.getVisibility() == View.VISIBLE) {
            int[] leftTop = {0, 0};
            softLl.getLocationOnScreen(leftTop);
            int top = leftTop[1];

            if (ev.getY() < top) {
                hideSoftInputKeyBoard();
                viewHideSoftLl.setVisibility(View.GONE);
                myPostAdapter.setBgHight(0);
            }
        }

        return super.dispatchTouchEvent(ev);
    }

    /**
     * Opens the input bar for the tapped view and scrolls it to sit just above the bar. It first
     * stores the view's height and its on-screen Y, then shows the bar, closes the emoji panel and
     * opens the keyboard.
     */
    private void clickPingLun(View v) {

        rvInputHeight = v.getMeasuredHeight();
        int[] arr = new int[2];
        v.getLocationOnScreen(arr);
        rvInputY = arr[1];

        viewHideSoftLl.setVisibility(View.VISIBLE);
        mViewEmoji.setVisibility(View.GONE);

        showSoftInputFromWindow(mainSayEt);

        // scroll the clicked item above the input bar once the keyboard is up
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] in = {0, 0};
                softLl.getLocationOnScreen(in);
                int top = in[1];

                // The scroll moves the view's bottom to the bar's top. With the view at Y 1200,
                // height 100, and the bar top at 900, n = 1200 − (900 − 100) = 400, so the view
                // moves to 800 and ends at 900.
                int n = rvInputY - (top - rvInputHeight);
                recyclerView.smoothScrollBy(0, n);
            }
        }, 500);
    }

    /**
     * Shows the delete and send buttons as active whenever the box holds at least one character,
     * and as inactive otherwise, including when an exception is thrown.
     */
    private void editTextInputAction() {
        mainSayEt.addTextChangedListener(new TextWatcher() {
            public void onTextChanged(CharSequence s, int start,
                                      int before, int count) {
            }

            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void afterTextChanged(Editable s) {
                try {
                    if (mainSayEt.getText().toString().length() >= 1) {
                        deleteBtn.setBackgroundResource(R.drawable.htjy_topic_keyboard_moji_delete_normal);
                        sendBtn.setBackgroundResource(R.drawable.cornor8_bg_blue);
                    } else {
                        deleteBtn.setBackgroundResource(R.drawable.htjy_topic_keyboard_moji_delete_no_select);
                        sendBtn.setBackgroundResource(R.drawable.cornor8_bg_gray);
                    }
                } catch (Exception e) {
                    deleteBtn.setBackgroundResource(R.drawable.htjy_topic_keyboard_moji_delete_no_select);
                    sendBtn.setBackgroundResource(R.drawable.cornor8_bg_gray);
                }
            }

        });
    }

    /**
     * Puts the emoji of types 0 through 4 into one grid. A tapped emoji is inserted at the
     * selection end without replacing any selected text.
     */
    private void initEmoji() {
        List<EmojiconBean> turnToIntData = new ArrayList<EmojiconBean>();
        for (int i = 0; i < 5; i++) {
            turnToIntData.addAll(EmojiInit.getByType(i));
        }

        EmojiGridForTuDingAdapter emojiGridForTuDingAdapter =
                new EmojiGridForTuDingAdapter(this, turnToIntData);
        myGridView.setAdapter(emojiGridForTuDingAdapter);
        emojiGridForTuDingAdapter.setEmojiListener(new EmojiGridForTuDingAdapter.EmojiListener() {
            @Override
            public void clickEmoji(String char1) {
                mainSayEt.getText().insert(mainSayEt.getSelectionEnd(), char1);

            }
        });
    }

    /**
     * When the keyboard appears, its height is given to the emoji panel and to the adapter's
     * bottom spacing. When it hides, editIv comes back only if no emoji tap is pending and
     * isCanPost is true, and the input bar closes unless the hide was caused by opening the emoji
     * panel.
     */
    private void setSoftKeyBoardListener() {
        new SoftKeyBoardListener(this).setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                LinearLayout.LayoutParams linearParams = (android.widget.LinearLayout.LayoutParams) mViewEmoji.getLayoutParams();
                linearParams.height = height;
                mViewEmoji.setLayoutParams(linearParams);

                myPostAdapter.setBgHight(height);
            }

            @Override
            public void keyBoardHide(int height) {
                if (!clickEmoji) {
                    if (isCanPost) {
                        editIv.setVisibility(View.VISIBLE);
                    }

                } else {
                    clickEmoji = false;
                }

                if (!StringUtils.isHaveStringValue(isClickEmoji)) {
                    viewHideSoftLl.setVisibility(View.GONE);
                    myPostAdapter.setBgHight(0);
                } else {
                    isClickEmoji = "";
                }
            }
        });
    }

    /**
     * Makes the box focusable again, since getCommentList(int) turns that off, then requests focus
     * and asks the input method to show the keyboard. A null argument is ignored.
     */
    public void showSoftInputFromWindow(EditText editText) {
        if (editText != null) {
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, 2);
        }
    }

    /**
     * Hides the keyboard using the focused view's window token. When nothing has focus, a new
     * unattached View supplies the token instead.
     */
    public void hideSoftInputKeyBoard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        View view = PostDetailsActivity.this.getCurrentFocus();
        if (view == null)
            view = new View(this);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
