/*
 * Shows the signed-in user's own posts as a paged list and lets them like, comment on, reply to
 * and delete posts and comments from that list. Pages come from BeautyInMelnoNoService.myPost and
 * are turned into FriendCircleBean items by getPostList, which calls zanAction and commentsAction.
 * zanAction reads the shared myLikesMap to mark the posts the user has liked. A comment tap stores
 * its target in clickPingLunFieldData or clickPingLunCommentsData and opens the input bar, and
 * sendData later reads that target. After a like, comment or deletion, one item is rebuilt from a
 * postDetails fetch or the list is reloaded. Incoming EventBus messages ending in "3" trigger the
 * same refreshes, and delayed messages ending in "2" are posted out.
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
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoDataObjectResponse;
import com.melnono.oa.ui.home.beautyInMelnono.services.BeautyInMelnoNoService;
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
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the list's praise/comment listener, the ImageWatcher long-press listener and the
 * ImageWatcher image loader, so the adapter and the picture viewer call back into this activity.
 */
public class MyPostActivity extends BaseActivity implements OnPraiseOrCommentClickListener, ImageWatcher.OnPictureLongPressListener, ImageWatcher.Loader {


    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {
        // Reacts to like, delete and comment changes announced on EventBus by matching the message
        // type string; unknown types fall through to default and are ignored.
        switch (eventBusMsg.getTypeStr()) {
            case "REFRESH_ADD_LIKE_DATA3":
                // The payload is cast to Long and stored in the activity's postId field, which
                // overwrites the value read from the launching intent.
                postId = (Long) eventBusMsg.getObject();
                // The like is recorded before the refresh so that zanAction, run inside
                // refreshListData, sees this post in myLikesMap and marks it as liked.
                myLikesMap.put(postId, 1);
                refreshData(postId, false);
                break;
            case "REFRESH_CANCEL_LIKE_DATA3":
                postId = (Long) eventBusMsg.getObject();
                // Removing the id makes the next zanAction for this post report it as not liked.
                myLikesMap.remove(postId);
                refreshData(postId, false);
                break;
            case "REFRESH_DELETE_DATA3":
                // Resetting to page 1 makes getPostList clear myLikesMap and replace the list
                // contents rather than append to them.
                currentPageIndex = 1;
                getPostList(new BeautyInMelnoNo1ReApply());
                break;
            case "REFRESH_COMMENT_DATA3":
                // Comment events carry the post id in the sign-long slot, not in the object
                // payload.
                postId = eventBusMsg.getSignLong();
                refreshData(postId, false);
                break;
            default:
                break;
        }
    }

    /**
     * 刷新数据
     *
     * @param postId
     */
    private void refreshData(long postId, boolean isShowToast) {
        // Hides any loading dialog left from an earlier request; this refresh does not show one of
        // its own.
        dismissLoadingDialog();
        BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply = new BeautyInMelnoNo1ReApply();
        beautyInMelnoNo1ReApply.id = postId;
        // Fetches the single post's details and rebuilds only its list item; a failed fetch leaves
        // the list unchanged and shows nothing.
        beautyInMelnoNoService.postDetails(new IBeautyInMelnoNoDataPostDetailListener() {
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse.FieldData beautyInMelnoNoDataObjectResponse) {
                refreshListData(beautyInMelnoNoDataObjectResponse, postId, isShowToast);
            }

            @Override
            public void getBeautyObjectFailure(String errorMsg) {

            }
        }, beautyInMelnoNo1ReApply);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder builder) {
        // The left header button closes the screen, and the middle title reads "my posts".
        builder.setLeftTextViewListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        }).setMidtText("我的帖子");
    }


    @Override
    protected int setLayoutResouceID() {
        // Uses the activity_main layout, which holds the list, the comment input bar, the emoji
        // panel and the image viewer looked up in onCreate.
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter initPresenter() {
        // No presenter is used; requests go straight through beautyInMelnoNoService.
        return null;
    }

    @Override
    protected BaseViewHolder initViewBean(View v) {
        // No view holder is used; views are looked up by id in onCreate.
        return null;
    }

    public EditText mainSayEt;

    public LinearLayout softLl;

    public LinearLayout viewHideSoftLl;

    public RelativeLayout mViewEmoji;

    public ImageView emojiIv;

    public GridView myGridView;

    public Button deleteBtn;

    public Button sendBtn;

    public ImageView switchNameIm;

    private SmartRefreshLayout mSwipeRefreshLayout;

    private RecyclerView recyclerView;

    private MyPostAdapter mFriendCircleAdapter;

    /**
     * The post whose comment button was tapped last; while it is non-null, sendData posts a
     * top-level comment on it.
     */
    private BeautyInMelnoNoDataObjectResponse.FieldData clickPingLunFieldData;

    /**
     * The comment tapped last; it is used as the reply target only when clickPingLunFieldData is
     * null. Each click handler clears the other field, so at most one of the two is set.
     */
    private BeautyInMelnoNoDataObjectResponse.CommentsData clickPingLunCommentsData;

    private RelativeLayout popClick1;
    private RelativeLayout popClick2;
    private TextView allFieldTv;
    private ImageView allFieldIv;
    private TextView allPersonTv;
    private ImageView allPersonIv;
    private ImageView editIv;
    private LinearLayout selectLl;
    private BeautyHomePopupview beautyHomePopupview;
    private OneSelectPopupview oneSelectPopupview;
    private RelativeLayout approvalEmptyLayoutRl;
    private TextView msgIdTv;

    /**
     * Open/closed state of the two filter popups; each click on a filter button flips its own flag
     * and resets the other.
     */
    private boolean isShowDialog1 = false;
    private boolean isShowDialog2 = false;

    /**
     * Set when the emoji button is tapped, so that the next keyboard hide or input tap clears the
     * flag instead of acting on editIv.
     */
    private boolean clickEmoji = false;
    /**
     * Read in keyBoardHide: the post button is shown again after the keyboard closes only when
     * this is true.
     */
    private boolean isCanPost = false;

    /**
     * Passed to BeautyPostActivity when the post button opens it.
     */
    private boolean isManager = false;

    /**
     * The page number the next getPostList call will request; 1 means a fresh load that clears the
     * list and the likes map.
     */
    private int currentPageIndex = 1;

    private ImageWatcher mImageWatcher;

    /**
     * Works as a set of post ids the current user has liked; the value is always 1 and only
     * whether a key is present matters.
     */
    private HashMap<Long, Integer> myLikesMap = new HashMap<>();

    /**
     * Height and screen Y of the view tapped for commenting, captured in clickPingLun and used to
     * scroll that view above the input bar.
     */
    private int rvInputHeight = 0;

    private int rvInputY = 0;

    private BeautyInMelnoNoService beautyInMelnoNoService;

    /**
     * Holds "1" while the keyboard is being hidden to open the emoji panel, so keyBoardHide keeps
     * the input bar open and then resets this to "".
     */
    private String isClickEmoji = "";
    /**
     * Starts as the "postId" intent extra (0 if absent) and is overwritten by handleEventBus.
     */
    private Long postId;
    /**
     * Toggled by the anonymity switch, which swaps its drawable to match.
     */
    private boolean isAnonymous = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The extra is read before super.onCreate; the view lookups below follow super.onCreate,
        // so they depend on the content view being in place once it returns.
        postId = getIntent().getLongExtra("postId", 0);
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

        mSwipeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.swpie_refresh_layout);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        popClick1 = (RelativeLayout) findViewById(R.id.pop_click_1);
        popClick2 = (RelativeLayout) findViewById(R.id.pop_click_2);
        allFieldTv = (TextView) findViewById(R.id.all_field_tv);
        allFieldIv = (ImageView) findViewById(R.id.all_field_iv);
        allPersonTv = (TextView) findViewById(R.id.all_person_tv);
        allPersonIv = (ImageView) findViewById(R.id.all_person_iv);
        editIv = (ImageView) findViewById(R.id.edit_iv);
        selectLl = (LinearLayout) findViewById(R.id.select_ll);
        // The filter bar is hidden on this screen, so the two filter popups below cannot be
        // reached through it.
        selectLl.setVisibility(View.GONE);
        approvalEmptyLayoutRl = (RelativeLayout) findViewById(R.id.approval_empty_layout_rl);
        msgIdTv = (TextView) findViewById(R.id.msg_id_tv);
        // Text shown in the empty-state layout when there are no posts.
        msgIdTv.setText("暂无内容");

        // Opens the post editor and passes on whether the user is a manager.
        editIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, BeautyPostActivity.class);
                intent.putExtra("isManager", isManager);
                mContext.startActivity(intent);
            }
        });

        // Closes the other filter popup first, then toggles this one according to isShowDialog1.
        popClick1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (oneSelectPopupview != null) {
                    isShowDialog2 = false;
                    oneSelectPopupview.dismiss();
                }
                if (!isShowDialog1) {
                    beautyHomePopupview.showPopupWindow(v);
                } else {
                    beautyHomePopupview.dismiss();
                }

                isShowDialog1 = !isShowDialog1;
            }
        });
        // Mirror of the first filter button: closes the first popup and toggles the second one
        // according to isShowDialog2.
        popClick2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (beautyHomePopupview != null) {
                    isShowDialog1 = false;
                    beautyHomePopupview.dismiss();
                }
                if (!isShowDialog2) {
                    oneSelectPopupview.showPopupWindow(v);
                } else {
                    oneSelectPopupview.dismiss();
                }
                isShowDialog2 = !isShowDialog2;

            }
        });


        // 刷新动作
        mSwipeRefreshLayout.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            // Load-more reuses currentPageIndex, which getPostList already moved past the last
            // page that returned data.
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply = new BeautyInMelnoNo1ReApply();
                getPostList(beautyInMelnoNo1ReApply);
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Pull-to-refresh restarts from the first page.
                currentPageIndex = 1;
                BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply = new BeautyInMelnoNo1ReApply();
                getPostList(beautyInMelnoNo1ReApply);
            }
        });
        mSwipeRefreshLayout.setEnableLoadMore(true);
        mSwipeRefreshLayout.setEnableRefresh(true);
        // Created here so that it exists before any request below, including the first getPostList
        // call at the end of onCreate.
        beautyInMelnoNoService = new BeautyInMelnoNoService();
        mImageWatcher = (ImageWatcher) findViewById(R.id.image_watcher);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new FriendsCircleAdapterDivideLine());
        // The adapter receives the ImageWatcher so that a tap on a post image can open it full
        // screen.
        mFriendCircleAdapter = new MyPostAdapter(MyPostActivity.this, recyclerView, mImageWatcher);
        recyclerView.setAdapter(mFriendCircleAdapter);
        mFriendCircleAdapter.setFriendCircleListener(new MyPostAdapter.FriendCircleListener() {
            @Override
            public void clickPingLun(View view) {
                // The tag on a post's comment button is the post's FieldData. The comment target
                // is cleared so that sendData treats the input as a top-level comment.
                clickPingLunFieldData = (BeautyInMelnoNoDataObjectResponse.FieldData) view.getTag();
                clickPingLunCommentsData = null;
                editIv.setVisibility(View.GONE);
                MyPostActivity.this.clickPingLun(view);
            }

            @Override
            public void clickComment(View view) {
                // The tag is the tapped comment. User ids are compared as strings, so the numeric
                // user id is turned into text with "" + userId.
                clickPingLunCommentsData = (BeautyInMelnoNoDataObjectResponse.CommentsData) view.getTag();
                clickPingLunFieldData = null;
                // Tapping one's own comment offers deletion; tapping someone else's opens the
                // input bar to reply to it.
                if (clickPingLunCommentsData.userId.equals("" + BeanManager.getInstance().getUserInfo().userId)) {
                    AlertDialogUtils.showAlertTwoBTDialog(MyPostActivity.this, "是否需要删除该内容?", new AlertDialogUtils.AlerDialogListener() {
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
                    MyPostActivity.this.clickPingLun(view);
                }
            }

            @Override
            public void longClickComment(View view) {
                // Long-press deletion is allowed for the comment's writer and for the post's
                // author, whose id commentsAction stored in authorId.
                longClickPingLunCommentsData = (BeautyInMelnoNoDataObjectResponse.CommentsData) view.getTag();
                if (longClickPingLunCommentsData.userId.equals("" + BeanManager.getInstance().getUserInfo().userId)
                        || longClickPingLunCommentsData.authorId.equals("" + BeanManager.getInstance().getUserInfo().userId)) {
                    deletePop(view);
                }
            }

            // like is the requested new state: true adds a like and false removes one. The server
            // call runs first, and the local list is changed only on success.
            @Override
            public void clickLike(boolean like, Long postId) {
                BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply = new BeautyInMelnoNo1ReApply();
                beautyInMelnoNo1ReApply.postId = postId;
                showLoadingDialog();
                beautyInMelnoNoService.postLikeAction(new IBeautyInMelnoNoObjectListener() {
                    @Override
                    public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse) {
                        dismissLoadingDialog();
                        List<FriendCircleBean> data = mFriendCircleAdapter.getmFriendCircleBeans();
                        User userInfo = BeanManager.getInstance().getUserInfo();

                        // Updates only the first item with a matching post id. Ids are compared
                        // through longValue because equality of two boxed Long values would
                        // compare references.
                        for (FriendCircleBean friendCircleBean : data) {
                            if (friendCircleBean.getPostId().longValue() == postId.longValue()) {

                                List<BeautyInMelnoNoDataObjectResponse.LikesData> likes = friendCircleBean.getPraiseBeans();
                                if (!like) {
                                    myLikesMap.remove(postId);
                                    if (likes != null) {
                                        for (int i = 0, size = likes.size(); i < size; i++) {
                                            // Removes the first like entry whose postId matches
                                            // this post and then stops.
                                            if (likes.get(i).postId.longValue() == friendCircleBean.getPostId().longValue()) {
                                                likes.remove(i);
                                                break;
                                            }
                                        }
                                    }
                                } else {
                                    // Adds the post to the likes set and puts a like built from
                                    // the current user's profile at the front of the list, so
                                    // their name leads the praise text.
                                    myLikesMap.put(postId, 1);
                                    BeautyInMelnoNoDataObjectResponse.LikesData likesData = new BeautyInMelnoNoDataObjectResponse.LikesData();
                                    likesData.userPhoto = userInfo.userAvatar;
                                    likesData.userId = userInfo.userId + "";
                                    likesData.userName = userInfo.userName;
                                    likesData.postId = friendCircleBean.getPostId();
                                    likes.add(0, likesData);
                                }
                                // Rebuilds the praise text, like flag and count from the changed
                                // list before the adapter redraws.
                                zanAction(friendCircleBean, likes);
                                mFriendCircleAdapter.notifyDataSetChanged();

                                // After one second, announces the change on EventBus with the post
                                // id as payload; the type depends on whether the post was liked or
                                // unliked.
                                new android.os.Handler().postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        if (!like)
                                            EventBus.getDefault().post(new EventBusEntity("REFRESH_CANCEL_LIKE_DATA2", friendCircleBean.getPostId()));
                                        else
                                            EventBus.getDefault().post(new EventBusEntity("REFRESH_ADD_LIKE_DATA2", friendCircleBean.getPostId()));
                                    }
                                }, 1000);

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
            public void deletePost(Long postId) {
                // Asks for confirmation; on success the list reloads from page 1 so the deleted
                // post disappears.
                AlertDialogUtils.showAlertTwoBTDialog(MyPostActivity.this, "是否需要删除该内容?", new AlertDialogUtils.AlerDialogListener() {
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
                // Opens the detail screen for the tapped post, passing its id as the "postId"
                // extra.
                Intent intent = new Intent(mContext, PostDetailsActivity.class);
                intent.putExtra("postId", postId);
                mContext.startActivity(intent);
            }
        });

        // Offsets the viewer by the status bar height, sets the image shown when loading fails,
        // and registers this activity as long-press listener and image loader.
        mImageWatcher.setTranslucentStatus(Utils.calcStatusBarHeight(this));
        mImageWatcher.setErrorImageRes(R.mipmap.error_picture);
        mImageWatcher.setOnPictureLongPressListener(this);
        mImageWatcher.setLoader(this);

        // A tap in the text box closes the emoji panel. It hides the post button unless the tap
        // comes right after an emoji-button tap, in which case it only clears clickEmoji.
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
        // Lets the comment box wrap onto new lines, up to 40 of them, instead of scrolling
        // sideways.
        mainSayEt.setHorizontallyScrolling(false);
        mainSayEt.setMaxLines(40);
        // 键盘上的发送键直接提交评论
        mainSayEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's send action is consumed; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    sendData();
                    return true;
                }
                return false;

            }
        });

        // Installs the keyboard show/hide callbacks that size the emoji panel and close the input
        // bar.
        setSoftKeyBoardListener();

        // Toggles between the emoji panel and the keyboard in the same screen area, so the input
        // bar stays put.
        emojiIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                editIv.setVisibility(View.GONE);
                clickEmoji = true;
                if (mViewEmoji.getVisibility() == View.VISIBLE) {
                    mViewEmoji.setVisibility(View.GONE);
                    // The keyboard is reopened 80 ms after the panel is hidden, rather than at the
                    // same moment.
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            showSoftInputFromWindow(mainSayEt);
                        }
                    }, 80);
                } else {
                    // The flag is set before the keyboard is hidden so that the resulting
                    // keyBoardHide call finds it and keeps the input bar. The panel is shown 80 ms
                    // later.
                    isClickEmoji = "1";
                    hideSoftInputKeyBoard();
                    new android.os.Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            mViewEmoji.setVisibility(View.VISIBLE);
                        }
                    }, 80);
                }

            }
        });

        deleteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sends a DEL key-down to the box, so deletion works as with the keyboard's
                // backspace at the cursor.
                KeyEvent keyEventDown = new KeyEvent(KeyEvent.ACTION_DOWN,
                        KeyEvent.KEYCODE_DEL);
                mainSayEt.onKeyDown(KeyEvent.KEYCODE_DEL, keyEventDown);
            }
        });

        sendBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes the input bar and resets the list's bottom spacing before sending.
                viewHideSoftLl.setVisibility(View.GONE);
                mFriendCircleAdapter.setBgHight(0);
                sendData();
            }
        });
        switchNameIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Flips the anonymity state and swaps the switch image to match.
                isAnonymous = !isAnonymous;
                if (isAnonymous) {
                    switchNameIm.setBackgroundResource(R.drawable.switch_open);
                } else {
                    switchNameIm.setBackgroundResource(R.drawable.switch_close);
                }
            }
        });

        // Emoji grid and text watcher are set up, the post button starts hidden, and the first
        // page is requested.
        initEmoji();
        editTextInputAction();
        editIv.setVisibility(View.GONE);
        getPostList(new BeautyInMelnoNo1ReApply());
    }


    // 获取帖子列表
    private void getPostList(BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply) {
        // A first-page load starts the likes set afresh, so likes from an earlier load do not mark
        // posts.
        if (currentPageIndex == 1) {
            myLikesMap.clear();
        }
        // Asks for 10 posts of the page in currentPageIndex.
        beautyInMelnoNo1ReApply.pageDto = new PageDto();
        beautyInMelnoNo1ReApply.pageDto.pageNum = currentPageIndex;
        beautyInMelnoNo1ReApply.pageDto.pageSize = 10;
        showLoadingDialog();
        beautyInMelnoNoService.myPost(new IBeautyInMelnoNoObjectListener() {
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse) {
                // The user's likes from this response are merged into myLikesMap before any item
                // is built, because zanAction reads the map for each post.
                if (beautyInMelnoNoDataObjectResponse.data != null && beautyInMelnoNoDataObjectResponse.data.myLikes != null) {
                    for (BeautyInMelnoNoDataObjectResponse.LikesData likesData : beautyInMelnoNoDataObjectResponse.data.myLikes) {
                        myLikesMap.put(likesData.postId, 1);
                    }
                }
                dismissLoadingDialog();
                // A non-empty page replaces the list (page 1) or is appended to it; an empty or
                // missing page is handled in the else branch.
                if (beautyInMelnoNoDataObjectResponse != null && beautyInMelnoNoDataObjectResponse.data != null && beautyInMelnoNoDataObjectResponse.data.fieldData != null && beautyInMelnoNoDataObjectResponse.data.fieldData.size() > 0) {
                    if (currentPageIndex == 1) {
                        mFriendCircleAdapter.getmFriendCircleBeans().clear();
                    }
                    // The page number moves on only after data arrives, so a load-more that
                    // returned nothing asks for the same page next time.
                    currentPageIndex += 1;
                    List<FriendCircleBean> newBeans = new ArrayList<>();
                    for (BeautyInMelnoNoDataObjectResponse.FieldData fieldData : beautyInMelnoNoDataObjectResponse.data.fieldData) {
                        //初始化数据
                        FriendCircleBean friendCircleBeansTest = new FriendCircleBean();
                        friendCircleBeansTest.setOriginalData(fieldData);
                        friendCircleBeansTest.setPostId(fieldData.id);
                        friendCircleBeansTest.setContent(fieldData.content);
                        List<String> imageUrls = new ArrayList<>();
                        // Gathers up to nine non-empty photo URLs in slot order; empty slots are
                        // skipped, so the list has no gaps.
                        if (StringUtils.isHaveStringValue(fieldData.photoOne)) {
                            imageUrls.add(fieldData.photoOne);
                        }
                        if (StringUtils.isHaveStringValue(fieldData.photoTwo)) {
                            imageUrls.add(fieldData.photoTwo);
                        }
                        if (StringUtils.isHaveStringValue(fieldData.photoThree)) {
                            imageUrls.add(fieldData.photoThree);
                        }
                        if (StringUtils.isHaveStringValue(fieldData.photoFour)) {
                            imageUrls.add(fieldData.photoFour);
                        }
                        if (StringUtils.isHaveStringValue(fieldData.photoFive)) {
                            imageUrls.add(fieldData.photoFive);
                        }
                        if (StringUtils.isHaveStringValue(fieldData.photoSix)) {
                            imageUrls.add(fieldData.photoSix);
                        }
                        if (StringUtils.isHaveStringValue(fieldData.photoSeven)) {
                            imageUrls.add(fieldData.photoSeven);
                        }
                        if (StringUtils.isHaveStringValue(fieldData.photoEight)) {
                            imageUrls.add(fieldData.photoEight);
                        }
                        if (StringUtils.isHaveStringValue(fieldData.photoNine)) {
                            imageUrls.add(fieldData.photoNine);
                        }

                        UserBean userBean = new UserBean();
                        // The shown author name is the area name when there is one, otherwise the
                        // role name; the user id is set the same way in both cases.
                        if (StringUtils.isHaveStringValue(fieldData.areaName)) {
                            userBean.setUserName(fieldData.areaName);
                            userBean.setUserId(fieldData.userId);
                        } else {
                            userBean.setUserName(fieldData.roleName);
                            userBean.setUserId(fieldData.userId);
                        }
                        OtherInfoBean otherInfoBean = new OtherInfoBean();
                        otherInfoBean.setTime(TimeUtils.timeStampToYMDHM(fieldData.postTime));

                        friendCircleBeansTest.setOtherInfoBean(otherInfoBean);
                        friendCircleBeansTest.setUserBean(userBean);
                        // 1: 带图片的条目, 0: 纯文字条目
                        if (imageUrls.size() > 0) {
                            friendCircleBeansTest.setViewType(1);
                            friendCircleBeansTest.setImageUrls(imageUrls);
                        } else {
                            friendCircleBeansTest.setViewType(0);
                        }

                        zanAction(friendCircleBeansTest, fieldData.likes);

                        // With more than five comments, an empty CommentsData is appended. For
                        // example, if comments holds 5 entries and commentNum is 7, it grows to 6,
                        // and commentsAction turns the sixth into an empty CommentBean.
                        if (fieldData.commentNum.intValue() > 5) {
                            fieldData.comments.add(new BeautyInMelnoNoDataObjectResponse.CommentsData());
                        }
                        friendCircleBeansTest.setPinglunCount(fieldData.commentNum);

                        // Without an area name, the role name is used as the title that replaces
                        // the poster's name in comments.
                        if (fieldData.areaName == null) {
                            fieldData.areaName = fieldData.roleName;
                        }
                        commentsAction(friendCircleBeansTest, fieldData.comments, fieldData.areaName);

                        newBeans.add(friendCircleBeansTest);

                    }
                    approvalEmptyLayoutRl.setVisibility(View.GONE);

                    // New items are appended to the adapter's current list and set back on the
                    // adapter, so earlier pages stay above them.
                    List<FriendCircleBean> tmpList = mFriendCircleAdapter.getmFriendCircleBeans();
                    tmpList.addAll(newBeans);
                    mFriendCircleAdapter.setFriendCircleBeans(tmpList);
                } else {
                    // An empty first page shows the empty layout and clears the list; an empty
                    // later page changes nothing.
                    if (currentPageIndex == 1) {
                        approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                        mFriendCircleAdapter.getmFriendCircleBeans().clear();
                        mFriendCircleAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void getBeautyObjectFailure(String errorMsg) {
                // Any failure shows the empty layout, even if earlier pages are still listed.
                approvalEmptyLayoutRl.setVisibility(View.VISIBLE);
                dismissLoadingDialog();
                ToastAlert.showShort(errorMsg);
            }
        }, beautyInMelnoNo1ReApply);


        // Ends the refresh and load-more animations after a fixed second, whether or not the
        // request has finished.
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                mSwipeRefreshLayout.finishRefresh();
                mSwipeRefreshLayout.finishLoadMore();
            }
        }, 1000);
    }

    /**
     * 评论
     *
     * @param friendCircleBeansTest
     * @param commentsData
     */
    private FriendCircleBean commentsAction(FriendCircleBean friendCircleBeansTest, List<BeautyInMelnoNoDataObjectResponse.CommentsData> commentsData, String areaName) {

        // Builds the item's comment rows: the first five entries become full rows and any later
        // ones become empty CommentBean objects. For 7 entries this gives 5 full rows and 2 empty
        // ones.
        List<CommentBean> commentBeans = new ArrayList<>();
        int i = 1;
        if (commentsData != null && commentsData.size() > 0) {
            for (BeautyInMelnoNoDataObjectResponse.CommentsData commentsDataSingle : commentsData) {
                if (i <= 5) {
                    CommentBean commentBean = new CommentBean();
                    commentBean.setCommentContent(commentsDataSingle.content);
                    // userId must be a numeric string within int range, or parseInt throws
                    // NumberFormatException.
                    commentBean.setParentUserId(Integer.parseInt(commentsDataSingle.userId));
                    commentBean.setParentUserName(commentsDataSingle.userName);
                    // 改名字 发布者改称谓
                    String userId = friendCircleBeansTest.getUserBean().getUserId();
                    if (commentsDataSingle.userId.equals(userId)) {
                        commentsDataSingle.userName = areaName;
                    }

                    // A non-null reply name marks the comment as a reply, which gets a "writer
                    // replies to target" span; other comments get a single-writer span.
                    if (commentsDataSingle.replyUserName != null) {
                        //改名字 回复者改称谓
                        if (commentsDataSingle.replyUserId.equals(userId)) {
                            commentsDataSingle.replyUserName = areaName;
                        }

                        commentBean.setChildUserId(Integer.parseInt(commentsDataSingle.replyUserId));
                        commentBean.setChildUserName(commentsDataSingle.replyUserName);
                        commentBean.setCommentContentSpan(SpanUtils.makeReplyCommentSpan(this, commentsDataSingle.userName, commentsDataSingle.replyUserName, commentsDataSingle.content));
                    } else {
                        commentBean.setCommentContentSpan(SpanUtils.makeSingleCommentSpan(this, commentsDataSingle.userName, commentsDataSingle.content));
                    }
                    // Stores the post author's id on each comment so that longClickComment can let
                    // the post author delete it.
                    commentsDataSingle.authorId = friendCircleBeansTest.getUserBean().getUserId();
                    commentBean.setCommentBean(commentsDataSingle);
                    commentBeans.add(commentBean);
                } else {
                    CommentBean commentBean = new CommentBean();
                    commentBeans.add(commentBean);
                }
                i++;
            }
        }
        // Replaces the item's comment rows; with no comments, the list is set to empty.
        friendCircleBeansTest.setCommentBeans(commentBeans);
        return friendCircleBeansTest;
    }

    /**
     * Rebuilds one list item from a fresh post-detail response. When isShowToast is true,
     * REFRESH_COMMENT_DATA2 is also announced one second later.
     */
    private void refreshListData(BeautyInMelnoNoDataObjectResponse.FieldData beautyInMelnoNoDataObjectResponse, long postId, boolean isShowToast) {
        List<FriendCircleBean> data = mFriendCircleAdapter.getmFriendCircleBeans();
        if (isShowToast) {
            new android.os.Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new EventBusEntity("REFRESH_COMMENT_DATA2", postId));
                }
            }, 1000);
        }
        for (FriendCircleBean friendCircleBean : data) {

            // getPostId is compared with the primitive postId, so the comparison is done on the
            // numeric value.
            if (friendCircleBean.getPostId() == postId) {
                // Likes, comment count and comment rows of the first matching item are refreshed,
                // then the whole list is redrawn.
                zanAction(friendCircleBean, beautyInMelnoNoDataObjectResponse.likes);
                friendCircleBean.setPinglunCount(beautyInMelnoNoDataObjectResponse.commentNum);

                if (beautyInMelnoNoDataObjectResponse.areaName == null) {
                    beautyInMelnoNoDataObjectResponse.areaName = beautyInMelnoNoDataObjectResponse.roleName;
                }

                commentsAction(friendCircleBean, beautyInMelnoNoDataObjectResponse.comments, beautyInMelnoNoDataObjectResponse.areaName);
                mFriendCircleAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Builds the praise text from at most five names joined by "、", with "..." added after more
     * than five. For 3 likes: "A、B、C"; for 5: "A、B、C、D、E"; for 7: "A、B、C、D、E...". It also sets the
     * like flag from myLikesMap and the like count.
     */
    private FriendCircleBean zanAction(FriendCircleBean friendCircleBeansTest, List<BeautyInMelnoNoDataObjectResponse.LikesData> likesData) {
        SpannableStringBuilder praiseSpan = new SpannableStringBuilder();
        if (likesData != null && likesData.size() > 0) {
            int i = 0;

            for (BeautyInMelnoNoDataObjectResponse.LikesData likesDataSingle : likesData) {
                i += 1;
                int all = likesData.size();
                if (i <= 5) {
                    praiseSpan.append(likesDataSingle.userName);
                    // Below five likes, a separator follows each name but the last. At five or
                    // more, a separator follows names one to four only, so the fifth name ends the
                    // list.
                    if (all < 5) {
                        if (i != all) {
                            praiseSpan.append("、");
                        }
                    } else {
                        if (i < 5) {
                            praiseSpan.append("、");
                        }
                    }
                }
            }
            if (likesData.size() > 5) {
                praiseSpan.append("...");
            }
        }
        // The post counts as liked by the user only if myLikesMap has its id.
        if (myLikesMap.get(friendCircleBeansTest.getPostId()) != null) {
            friendCircleBeansTest.setILike(true);
        } else {
            friendCircleBeansTest.setILike(false);
        }
        // When there are no likes, the praise row is hidden and the praise list and text are left
        // as they were.
        if (likesData != null && likesData.size() > 0) {
            friendCircleBeansTest.setShowPraise(true);
            friendCircleBeansTest.setPraiseBeans(likesData);
            friendCircleBeansTest.setPraiseSpan(praiseSpan);
        } else {
            friendCircleBeansTest.setShowPraise(false);
        }
        friendCircleBeansTest.setZanCount(likesData != null ? likesData.size() : 0);
        return friendCircleBeansTest;
    }

    @Override
    public void onPraiseClick(int position) {
        // Shows a fixed toast; the list's own like handling goes through clickLike instead.
        Toast.makeText(this, "You Click Praise!", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onCommentClick(int position) {

    }

    /**
     * 图片长按事件
     *
     * @param iv
     * @param url
     * @param pos
     */
    @Override
    public void onPictureLongPress(ImageView iv, String url, int pos) {

    }

    private void sendData() {
        // Blank input only shows a prompt. Otherwise one of the two comment targets must already
        // be set by a tap, since the reply branch reads clickPingLunCommentsData without a null
        // check.
        if (!EditTextUtils.isHaveValueForEditText(mainSayEt)) {
            ToastAlert.showShort("请输入评论");
        } else {
            BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply = new BeautyInMelnoNo1ReApply();
            if (clickPingLunFieldData != null) {
                // A post target makes a top-level comment. A comment target makes a reply carrying
                // the parent comment id and the replied user's id, code, name and photo.
                // Long.parseLong requires a numeric userId.
                beautyInMelnoNo1ReApply.postId = clickPingLunFieldData.id;
            } else {
                beautyInMelnoNo1ReApply.postId = clickPingLunCommentsData.postId;
                beautyInMelnoNo1ReApply.pid = clickPingLunCommentsData.id;
                beautyInMelnoNo1ReApply.replyUserId = Long.parseLong(clickPingLunCommentsData.userId);
                beautyInMelnoNo1ReApply.replyUserCode = clickPingLunCommentsData.userCode;
                beautyInMelnoNo1ReApply.replyUserName = clickPingLunCommentsData.userName;
                beautyInMelnoNo1ReApply.replyUserPhoto = clickPingLunCommentsData.userPhoto;
            }
            beautyInMelnoNo1ReApply.content = EditTextUtils.getHaveValueForEditText(mainSayEt).value;
            submitComment(beautyInMelnoNo1ReApply);
        }
    }

    //提交评论
    private void submitComment(BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply) {
        showLoadingDialog();
        // Adds the current user's id to every comment request.
        beautyInMelnoNo1ReApply.userId = BeanManager.getInstance().getUserInfo().userId;
        beautyInMelnoNoService.comment(new IBeautyInMelnoNoObjectListener() {
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse) {
                dismissLoadingDialog();
                // Clears the box and makes it unfocusable; showSoftInputFromWindow makes it
                // focusable again the next time comment input opens.
                mainSayEt.setText("");
                mainSayEt.setFocusable(false);
                // The keyboard is hidden 200 ms later, rather than in the same step.
                new android.os.Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        hideSoftInputKeyBoard();
                    }
                }, 200);
                // Fetches the commented post again and rebuilds its item, passing true so the
                // comment change is also announced.
                BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply1 = new BeautyInMelnoNo1ReApply();
                beautyInMelnoNo1ReApply1.id = beautyInMelnoNo1ReApply.postId;
                beautyInMelnoNoService.postDetails(new IBeautyInMelnoNoDataPostDetailListener() {
                    @Override
                    public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse.FieldData beautyInMelnoNoDataObjectResponse) {
                        refreshListData(beautyInMelnoNoDataObjectResponse, beautyInMelnoNo1ReApply1.id, true);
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

    //删除评论
    private void delComment(BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply) {
        showLoadingDialog();
        beautyInMelnoNoService.delComment(new IBeautyInMelnoNoObjectListener() {
            @Override
            public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse beautyInMelnoNoDataObjectResponse) {
                dismissLoadingDialog();
                // After deletion, refetches the parent post by the postId carried in the request
                // and rebuilds its item, announcing the change.
                BeautyInMelnoNo1ReApply beautyInMelnoNo1ReApply2 = new BeautyInMelnoNo1ReApply();
                beautyInMelnoNo1ReApply2.id = beautyInMelnoNo1ReApply.postId;
                beautyInMelnoNoService.postDetails(new IBeautyInMelnoNoDataPostDetailListener() {
                    @Override
                    public void getBeautyObjectSuccess(BeautyInMelnoNoDataObjectResponse.FieldData beautyInMelnoNoDataObjectResponse) {
                        refreshListData(beautyInMelnoNoDataObjectResponse, beautyInMelnoNo1ReApply.postId, true);
                    }

                    @Override
                    public void getBeautyObjectFailure(String errorMsg) {

                    }
                }, beautyInMelnoNo1ReApply2);
            }

            @Override
            public void getBeautyObjectFailure(String errorMsg) {
                dismissLoadingDialog();
                ToastAlert.showShort(errorMsg);
            }
        }, beautyInMelnoNo1ReApply);
    }

    /**
     * Disposed in onDestroy if set and not yet disposed.
     */
    private Disposable mDisposable;

    @Override
    public void load(Context context, String url, ImageWatcher.LoadCallback callback) {
        // Loads the image as a bitmap with Glide; GlideSimpleTarget passes the result to the
        // viewer's callback.
        Glide.with(context).asBitmap().load(url).into(new GlideSimpleTarget(callback));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mDisposable != null && !mDisposable.isDisposed()) mDisposable.dispose();
    }

    @Override
    public void onBackPressed() {
        // While the viewer is showing a picture, back is used to close it and the activity stays
        // open.
        if (!mImageWatcher.handleBackPressed()) {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Any new touch closes the delete bubble first.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            bubblePopupDismiss();
        }
        // While the input bar is open, a touch above the top of softLl closes the keyboard and the
        // bar and resets the list's bottom spacing. The event is still passed on afterwards.
        if (viewHideSoftLl.getVisibility() == View.VISIBLE) {
            int[] location = new int[2];
            softLl.getLocationOnScreen(location);
            int y = location[1];
            if (ev.getY() < y) {
                hideSoftInputKeyBoard();
                viewHideSoftLl.setVisibility(View.GONE);
                mFriendCircleAdapter.setBgHight(0);
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * 点击评论
     *
     * @param view
     */
    private void clickPingLun(View view) {
        // Records where the tapped view is, opens the input bar and keyboard, and after 300 ms
        // scrolls so the view's bottom meets the bar's top. Example: view at y 1200 with height
        // 100 and bar top at 900 gives way = 1200 - (900 - 100) = 400, plus 2 dp.
        rvInputHeight = view.getMeasuredHeight();
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        rvInputY = location[1];
        viewHideSoftLl.setVisibility(View.VISIBLE);
        // The emoji panel is closed so that the keyboard, not the panel, sits under the input bar.
        mViewEmoji.setVisibility(View.GONE);
        showSoftInputFromWindow(mainSayEt);
        new android.os.Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                int[] location1 = new int[2];
                softLl.getLocationOnScreen(location1);
                int y1 = location1[1];
                int way = rvInputY - (y1 - rvInputHeight);
                // The 2 dp margin is added only when scrolling down; a view already above the bar
                // scrolls back by the exact distance.
                if (way > 0) {
                    way += DensityUtil.dip2px(MyPostActivity.this, 2.0F);
                }
                recyclerView.smoothScrollBy(0, way);
            }
        }, 300);

    }

    /**
     * 编辑框输入事件
     */
    private void editTextInputAction() {
        mainSayEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {


            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                try {
                    // Non-empty text gives the delete and send buttons their active look; empty
                    // text, or any exception here, gives them the inactive look.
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

    private void initEmoji() {
        List<EmojiconBean> emojiAll = new ArrayList<>();
        // Fills the grid with emojis of types 0 to 4, in that order.
        for (int i = 0; i < 5; i++) {
            emojiAll.addAll(EmojiInit.getByType(i));
        }
        EmojiGridForTuDingAdapter adapter = new EmojiGridForTuDingAdapter(this, emojiAll);
        myGridView.setAdapter(adapter);
        adapter.setEmojiListener(new EmojiGridForTuDingAdapter.EmojiListener() {
            @Override
            public void clickEmoji(String value) {
                // Inserts the chosen emoji at the selection end, which is the cursor when no text
                // is selected.
                mainSayEt.getText().insert(mainSayEt.getSelectionEnd(), value);
            }
        });
    }

    private void setSoftKeyBoardListener() {
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {

            @Override
            public void keyBoardShow(int height) {
                // The emoji panel takes the keyboard's height, so switching between the two keeps
                // the input bar at the same place. The height is also given to the adapter.
                LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) mViewEmoji.getLayoutParams();
                linearParams.height = height;
                mViewEmoji.setLayoutParams(linearParams);
                mFriendCircleAdapter.setBgHight(height);
            }

            @Override
            public void keyBoardHide(int height) {
                // A hide caused by the emoji button only clears clickEmoji. Otherwise the post
                // button comes back, but only when isCanPost is true.
                if (!clickEmoji) {
                    if (isCanPost) {
                        editIv.setVisibility(View.VISIBLE);
                    }
                } else {
                    clickEmoji = false;
                }
                // A hide caused by opening the emoji panel keeps the input bar and clears the
                // marker; any other hide closes the bar and resets the list spacing.
                if (StringUtils.isHaveStringValue(isClickEmoji)) {
                    isClickEmoji = "";
                } else {
                    viewHideSoftLl.setVisibility(View.GONE);
                    mFriendCircleAdapter.setBgHight(0);
                }

            }
        });
    }

    public void showSoftInputFromWindow(EditText editText) {
        if (editText != null) {
            // Focus is re-enabled first because submitComment turns it off; requestFocus then
            // makes the box the keyboard's target before SHOW_FORCED opens it.
            editText.setFocusable(true);
            editText.setFocusableInTouchMode(true);
            editText.requestFocus();
            InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.showSoftInput(editText, InputMethodManager.SHOW_FORCED);
        }

    }

    /**
     * 隐藏软键盘
     */
    public void hideSoftInputKeyBoard() {
        InputMethodManager imm = (InputMethodManager) this.getSystemService(Context.INPUT_METHOD_SERVICE);
        View focusedView = this.getCurrentFocus();
        // Without a focused view, a new View is used so there is still a view to take a window
        // token from.
        if (focusedView == null) {
            focusedView = new View(this);
        }
        imm.hideSoftInputFromWindow(focusedView.getWindowToken(), 0);

    }

    private void bubblePopupDismiss() {
        // Closes the delete bubble only if one exists and has a popup window.
        if (bubblePopup != null && bubblePopup.getmPopupWindow() != null) {
            bubblePopup.getmPopupWindow().dismiss();
        }
    }

    private BubblePopupView bubblePopup;
    private BeautyInMelnoNoDataObjectResponse.CommentsData longClickPingLunCommentsData;

    private void deletePop(View view) {
        // Any earlier bubble is closed before a new one is made, so at most one is shown.
        bubblePopupDismiss();

        bubblePopup = new BubblePopupView(this);
        bubblePopup.setShowTouchLocation(false);
        bubblePopup.setmReversalHeight(80.0F);

        // The bubble is placed at the view's left and top, which are relative to its parent.
        int touchX = view.getLeft();
        int touchY = view.getTop();

        List<BubbleEntity> data = new ArrayList<>();
        BubbleEntity bubbleEntity2 = new BubbleEntity();
        // The bubble offers one "delete" entry with id 2, which onPopupListClick checks for.
        bubbleEntity2.id = 2;
        bubbleEntity2.menuName = "删除";
        bubbleEntity2.resId = R.drawable.bubble_delete;
        data.add(bubbleEntity2);

        bubblePopup.showPopupListWindow(view, 0,
                touchX, touchY, data, new BubblePopupView.PopupListListener() {
                    @Override
                    public boolean showPopupList(View adapterView, View contextView, int contextPosition) {
                        return true;
                    }

                    @Override
                    public void onPopupListClick(View contextView, int contextPosition, BubbleEntity bubbleEntity) {

                        // Deletes the long-pressed comment stored in longClickPingLunCommentsData;
                        // delComment then refreshes its post.
                        if (bubbleEntity.id.intValue() == 2) {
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

}
