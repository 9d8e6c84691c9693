/*
 * Binds a list of FriendCircleBean posts to a RecyclerView with three row kinds: text only, text
 * with images, and a spacer row of type 2 whose height comes from setBgHight. For every row that
 * is not a spacer, onBindViewHolder first fills the shared text, like, comment and translation
 * views through makeUserBaseData, then binds the row-specific parts such as the delete icon and
 * the one-image or grid layout. Most user actions go out through the FriendCircleListener set by
 * the host; the like-list row starts BeautyZanListActivity itself. Translation menu choices change
 * a bean's TranslationState and repaint only the visible row through notifyTargetItemView, so the
 * RecyclerView passed to the constructor must already hold a LinearLayoutManager.
 */
package com.melnono.oa.ui.home.beautyInMelnono.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import ch.ielse.view.imagewatcher.ImageWatcher;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.melnono.oa.R;
import com.melnono.oa.common.utils.DensityUtil;
import com.melnono.oa.manage.bean.BeanManager;
import com.melnono.oa.ui.home.beautyInMelnono.BeautyZanListActivity;
import com.melnono.oa.ui.home.beautyInMelnono.beans.CommentBean;
import com.melnono.oa.ui.home.beautyInMelnono.beans.FriendCircleBean;
import com.melnono.oa.ui.home.beautyInMelnono.beans.OtherInfoBean;
import com.melnono.oa.ui.home.beautyInMelnono.beans.UserBean;
import com.melnono.oa.ui.home.beautyInMelnono.enums.TranslationState;
import com.melnono.oa.ui.home.beautyInMelnono.interfaces.OnItemClickPopupMenuListener;
import com.melnono.oa.ui.home.beautyInMelnono.interfaces.OnPraiseOrCommentClickListener;
import com.melnono.oa.ui.home.beautyInMelnono.utils.TimerUtils;
import com.melnono.oa.ui.home.beautyInMelnono.utils.Utils;
import com.melnono.oa.ui.home.beautyInMelnono.widgets.CommentOrPraisePopupWindow;
import com.melnono.oa.ui.home.beautyInMelnono.widgets.NineGridView;
import com.melnono.oa.ui.home.beautyInMelnono.widgets.VerticalCommentWidget;
import com.wb.baselib.utils.GlideUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Implements OnItemClickPopupMenuListener so that the popup opened by Utils.showPopupMenu, which
 * receives this adapter, reports its copy, translate, hide-translation and collect choices back
 * here by adapter position.
 */
public class PostDetailsAdapter extends RecyclerView.Adapter<PostDetailsAdapter.BaseFriendCircleViewHolder> implements OnItemClickPopupMenuListener {
    /**
     * Backing list of posts. setFriendCircleBeans and setmFriendCircleBeans store the caller's
     * list by reference, so addFriendCircleBeans and setBgHight later add to and remove from that
     * same list.
     */
    private List<FriendCircleBean> mFriendCircleBeans = new ArrayList<>();
    /**
     * Host callback for delete, like, comment and details clicks; each handler checks it for null,
     * so those clicks do nothing until it is set.
     */
    private FriendCircleListener friendCircleListener;
    private CommentOrPraisePopupWindow mCommentOrPraisePopupWindow;
    private LayoutInflater mLayoutInflater;
    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    private OnPraiseOrCommentClickListener mOnPraiseOrCommentClickListener;
    /**
     * Screen width in pixels, the basis for sizing a single image in setImageSize; it stays 0 when
     * no WindowManager is returned.
     */
    private int mScreenWidth;
    // 图片 头像大小
    private int mAvatarSize;
    private Context mContext;
    private ImageWatcher mImageWatcher;
    private RecyclerView mRecyclerView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Height in pixels given to the spacer row's bg_view; setBgHight stores it, adding 66dp when
     * the input is positive.
     */
    private int bgHight = 0;

    /**
     * Swaps in the new list by reference and redraws every row.
     */
    public void setFriendCircleBeans(List<FriendCircleBean> friendCircleBeans) {
        this.mFriendCircleBeans = friendCircleBeans;
        notifyDataSetChanged();
    }

    public List<FriendCircleBean> getmFriendCircleBeans() {
        return mFriendCircleBeans;
    }

    public FriendCircleListener getFriendCircleListener() {
        return friendCircleListener;
    }

    public void setFriendCircleListener(FriendCircleListener friendCircleListener) {
        this.friendCircleListener = friendCircleListener;
    }

    /**
     * Unlike setFriendCircleBeans this does not notify the RecyclerView, so the caller must
     * trigger a refresh before rows reflect the new list.
     */
    public void setmFriendCircleBeans(List<FriendCircleBean> mFriendCircleBeans) {
        this.mFriendCircleBeans = mFriendCircleBeans;
    }

    /**
     * Appends and notifies only the inserted range, so existing rows are not rebound; for example
     * 10 posts plus 5 new ones gives notifyItemRangeInserted(10, 5). A null argument is ignored,
     * and a null backing list is replaced by an empty one first.
     */
    public void addFriendCircleBeans(List<FriendCircleBean> friendCircleBeans) {
        if (friendCircleBeans != null) {
            if (mFriendCircleBeans == null) {
                mFriendCircleBeans = new ArrayList<>();
            }
            int positionStart = mFriendCircleBeans.size();
            mFriendCircleBeans.addAll(friendCircleBeans);
            notifyItemRangeInserted(positionStart, friendCircleBeans.size());
        }
    }

    public PostDetailsAdapter(Context context, RecyclerView recyclerView, ImageWatcher imageWatcher) {
        this.mContext = context;
        this.mImageWatcher = imageWatcher;
        this.mRecyclerView = recyclerView;
        // The layout manager is read once here, so it must be set on the RecyclerView before this
        // adapter is built; notifyTargetItemView relies on it to find visible rows.
        this.mLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // Avatar size of 44dp converted to pixels.
        mAvatarSize = Utils.dp2px(44.0F);
        mLayoutInflater = LayoutInflater.from(context);
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();

        // The listener is taken from the context only when the context implements the interface;
        // otherwise the field stays null.
        if (context instanceof OnPraiseOrCommentClickListener) {
            this.mOnPraiseOrCommentClickListener = (OnPraiseOrCommentClickListener) context;
        }

        // The width itself comes from the resources' display metrics; the WindowManager lookup
        // only decides whether it is read.
        WindowManager wm = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        if (wm != null) {
            mScreenWidth = mContext.getResources().getDisplayMetrics().widthPixels;
        }
    }

    @Override
    public BaseFriendCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // View types come straight from FriendCircleBean.getViewType(): 0 inflates the text-only
        // layout, 2 the spacer layout and 1 the text-and-images layout.
        if (viewType == 0) {
            return new OnlyWordViewHolder(mLayoutInflater.inflate(R.layout.item_recycler_firend_circle_only_word, parent, false));
        }
        if (viewType == 2) {
            return new BGViewHolder(mLayoutInflater.inflate(R.layout.item_recycler_firend_circle_word_and_url, parent, false));
        }
        if (viewType == 1) {
            return new WordAndImagesViewHolder(mLayoutInflater.inflate(R.layout.item_recycler_firend_circle_word_and_images, parent, false));
        }
        return null;
    }

    @Override
    public void onBindViewHolder(BaseFriendCircleViewHolder holder, int position) {
        // Guards against positions left over after the list shrank or was set to null.
        if (holder == null || mFriendCircleBeans == null || position >= mFriendCircleBeans.size()) {
            return;
        }
        final FriendCircleBean friendCircleBean = mFriendCircleBeans.get(position);
        // Spacer beans of type 2 are created empty in setBgHight, so the shared post binding is
        // skipped for them.
        if (friendCircleBean.getViewType() != 2) {
            makeUserBaseData(holder, friendCircleBean, position);
        }
        if (holder instanceof OnlyWordViewHolder) {
            OnlyWordViewHolder onlyWordViewHolder = (OnlyWordViewHolder) holder;
            // The delete icon is shown only when the post author's id equals the signed-in user's
            // id, compared as strings. INVISIBLE rather than GONE keeps its space, so the header
            // layout does not shift between own and other posts.
            if(friendCircleBean.getUserBean().getUserId().equals(""+ BeanManager.getInstance().getUserInfo().userId)){
                onlyWordViewHolder.deleteIv.setVisibility(View.VISIBLE);
            }else {
                onlyWordViewHolder.deleteIv.setVisibility(View.INVISIBLE);
            }
            // The post id travels on the view's tag, so the click handler reads the id of
            // whichever post the recycled view shows at click time.
            onlyWordViewHolder.deleteIv.setTag(friendCircleBean.getPostId());
            onlyWordViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(friendCircleListener!=null){
                        friendCircleListener.deletePost((Long) v.getTag());
                    }
                }
            });
        } else if (holder instanceof BGViewHolder) {
            BGViewHolder bgViewHolder = (BGViewHolder) holder;
            // The spacer row's height is applied on every bind from bgHight; the cast requires
            // bg_view's parent to be a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bgViewHolder.bgView.getLayoutParams();
            layoutParams.height = bgHight;
            bgViewHolder.bgView.setLayoutParams(layoutParams);
        } else if (holder instanceof WordAndImagesViewHolder) {
            final WordAndImagesViewHolder wordAndImagesViewHolder = (WordAndImagesViewHolder) holder;
            if(friendCircleBean.getUserBean().getUserId().equals(""+ BeanManager.getInstance().getUserInfo().userId)){
                wordAndImagesViewHolder.deleteIv.setVisibility(View.VISIBLE);
            }else {
                wordAndImagesViewHolder.deleteIv.setVisibility(View.INVISIBLE);
            }
            // Exactly one URL uses the single ImageView sized by setImageSize; any other count
            // uses the nine-grid. Each branch sets both views' visibility because holders are
            // reused across posts.
            if (friendCircleBean.getImageUrls().size() == 1) {
                wordAndImagesViewHolder.nineGridView.setVisibility(View.GONE);
                wordAndImagesViewHolder.oneIv.setVisibility(View.VISIBLE);
                wordAndImagesViewHolder.oneIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The watcher gets only the tapped view as its source list, matching the
                        // single URL it shows.
                        List<ImageView> imageViews = new ArrayList<>();
                        imageViews.add((ImageView) v);
                        mImageWatcher.show((ImageView) v, imageViews, friendCircleBean.getImageUrls());
                    }
                });
                setImageSize(friendCircleBean.getImageUrls().get(0), wordAndImagesViewHolder.oneIv);
            } else {
                wordAndImagesViewHolder.nineGridView.setVisibility(View.VISIBLE);
                wordAndImagesViewHolder.oneIv.setVisibility(View.GONE);
                // A grid tap opens the watcher with all of the grid's image views and all URLs. A
                // new NineImageAdapter is set on every bind so that a recycled grid shows this
                // post's images.
                wordAndImagesViewHolder.nineGridView.setOnImageClickListener((position1, view) ->
                        mImageWatcher.show((ImageView) view, wordAndImagesViewHolder.nineGridView.getImageViews(), friendCircleBean.getImageUrls()));
                wordAndImagesViewHolder.nineGridView.setAdapter(new NineImageAdapter(mContext,
                        mRequestOptions, mDrawableTransitionOptions, friendCircleBean.getImageUrls()));
            }
            wordAndImagesViewHolder.deleteIv.setTag(friendCircleBean.getPostId());
            wordAndImagesViewHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(friendCircleListener!=null){
                        friendCircleListener.deletePost((Long) v.getTag());
                    }
                }
            });
        }
    }

    /**
     * Loads the bitmap once to measure it, sizes the view by the image's orientation, then loads
     * the rounded image into the resized view through GlideUtils. The URL stored under the
     * R.id.one_iv tag marks the latest request, so a load that finishes after the view was rebound
     * to another post is dropped.
     */
    private void setImageSize(String url, ImageView imageView) {
        //Target，的onResourceReady回调中获取
        imageView.setTag(R.id.one_iv, url);
        Glide.with(mContext).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                // The view was rebound to a different URL while this load was running, so this
                // result must not resize it.
                if (!url.equals(imageView.getTag(R.id.one_iv))) {
                    return;
                }

                //获取原图的宽，高；
                int intrinsicHeight = resource.getHeight();
                int intrinsicWidth = resource.getWidth();

                // 0:方图 1:竖图 2:横图
                int type;
                // Orientation is picked from the bitmap's pixel size: equal sides count as square,
                // taller as portrait, wider as landscape.
                if (intrinsicHeight == intrinsicWidth) {
                    type = 0;
                } else if (intrinsicHeight > intrinsicWidth) {
                    type = 1;
                } else if (intrinsicHeight < intrinsicWidth) {
                    type = 2;
                } else {
                    type = -1;
                }

                // The target width is a share of the screen width: half for square, 30% for
                // portrait, 70% for landscape. On a 1080px screen a square image is 540px wide, a
                // portrait one 324px and a landscape one 756px.
                float screenWidth = 0.0F;
                if (type == 0) {
                    screenWidth = (float) (mScreenWidth * 0.5);
                } else if (type == 1) {
                    screenWidth = (float) (mScreenWidth * 0.3);
                } else if (type == 2) {
                    screenWidth = (float) (mScreenWidth * 0.7);
                }

                // One scale factor for both sides keeps the aspect ratio. With a 1080px screen, a
                // 600x900 portrait image gives 324/600 = 0.54, so the view is 324x486; a 1200x800
                // landscape image gives 0.63, so 756x504.
                float scale = screenWidth / resource.getWidth();
                int width = (int) (resource.getWidth() * scale);

                int height = (int) (resource.getHeight() * scale);
                ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                layoutParams.width = width;
                layoutParams.height = height;
                imageView.setLayoutParams(layoutParams);
                // Second load of the same URL, this time into the resized view with a 12px corner
                // radius and a fallback drawable.
                GlideUtils.showRoundImage(mContext, url, R.drawable.icon_default_comment, imageView, 12);

            }
        });
    }

    /**
     * Binds the parts shared by both post layouts: content with expand and collapse, the
     * long-press menu, counts, like state, the praise and comment sections, the translation area,
     * author, source and time, and the click handlers that forward to friendCircleListener. Most
     * views get their visibility set in both branches because recycled holders keep whatever the
     * previous post left.
     */
    private void makeUserBaseData(BaseFriendCircleViewHolder baseFriendCircleViewHolder, final FriendCircleBean friendCircleBean, int position) {
        // A null or empty content span hides the whole text block.
        if (friendCircleBean.getContentSpan() != null && friendCircleBean.getContentSpan().toString().length() > 0) {
            baseFriendCircleViewHolder.txtContent.setText(friendCircleBean.getContentSpan());
            baseFriendCircleViewHolder.textLl.setVisibility(View.VISIBLE);
        } else {
            baseFriendCircleViewHolder.textLl.setVisibility(View.GONE);
        }

        setContentShowState(baseFriendCircleViewHolder, friendCircleBean);

        // A long press opens the popup with END when the translation is showing, so the menu can
        // offer hiding it; any other state passes START. The position is the one captured at bind
        // time.
        baseFriendCircleViewHolder.txtContent.setOnLongClickListener((v) -> {
            if (friendCircleBean.getTranslationState() == TranslationState.END) {
                Utils.showPopupMenu(mContext, this, position, v, TranslationState.END);
            } else {
                Utils.showPopupMenu(mContext, this, position, v, TranslationState.START);
            }
            return true;
        });

        // Counts show a fixed label at 0, the number up to 999, and "999+" above that; for example
        // 42 shows "42" and 1500 shows "999+". The comment count follows the same rule.
        if (friendCircleBean.getZanCount() == 0) {
            baseFriendCircleViewHolder.dianzaiTv.setText("点赞");
        } else if (friendCircleBean.getZanCount() > 999) {
            baseFriendCircleViewHolder.dianzaiTv.setText("999+");
        } else {
            baseFriendCircleViewHolder.dianzaiTv.setText("" + friendCircleBean.getZanCount());
        }

        if (friendCircleBean.getPinglunCount() == 0) {
            baseFriendCircleViewHolder.pinglunTv.setText("评论");
        } else if (friendCircleBean.getPinglunCount() > 999) {
            baseFriendCircleViewHolder.pinglunTv.setText("999+");
        } else {
            baseFriendCircleViewHolder.pinglunTv.setText("" + friendCircleBean.getPinglunCount());
        }
        // Both like icons follow the bean's own like flag.
        if (friendCircleBean.getILike()) {
            baseFriendCircleViewHolder.dianzanIv.setBackgroundResource(R.drawable.praise_selected);
            baseFriendCircleViewHolder.praise1Iv.setBackgroundResource(R.drawable.praise_selected);
        } else {
            baseFriendCircleViewHolder.dianzanIv.setBackgroundResource(R.drawable.praise);
            baseFriendCircleViewHolder.praise1Iv.setBackgroundResource(R.drawable.praise);
        }

        // The like-count summary appears only with more than five praise beans and then shows the
        // full count; for example 8 beans shows "8". A null praise list leaves the row as the
        // previous binding set it.
        if (friendCircleBean.getPraiseBeans() != null) {
            if (friendCircleBean.getPraiseBeans().size() <= 5) {
                baseFriendCircleViewHolder.showZanLl.setVisibility(View.GONE);
            } else {
                baseFriendCircleViewHolder.showZanLl.setVisibility(View.VISIBLE);
                baseFriendCircleViewHolder.countTv.setText("" + friendCircleBean.getPraiseBeans().size());
            }
        }

        // Restores the translation area from the bean's stored state without animation, so a
        // rebound row shows the same START, CENTER or END state. The content span itself is passed
        // as the translated text.
        updateTargetItemContent(position, baseFriendCircleViewHolder, friendCircleBean.getTranslationState(), friendCircleBean.getContentSpan(), false);

        // 昵称，来源，时间
        UserBean userBean = friendCircleBean.getUserBean();
        if (userBean != null) {
            baseFriendCircleViewHolder.txtUserName.setText(userBean.getUserName());
        }
        OtherInfoBean otherInfoBean = friendCircleBean.getOtherInfoBean();
        if (otherInfoBean != null) {
            baseFriendCircleViewHolder.txtSource.setText(otherInfoBean.getSource());
            baseFriendCircleViewHolder.txtPublishTime.setText(otherInfoBean.getTime());
        }
        // 赞，评论，互动，信息流
        if (!friendCircleBean.isShowPraise() && !friendCircleBean.isShowComment()) {
            baseFriendCircleViewHolder.layoutPraiseAndComment.setVisibility(View.GONE);
        } else {
            baseFriendCircleViewHolder.layoutPraiseAndComment.setVisibility(View.VISIBLE);
            // 分割线
            if (friendCircleBean.isShowComment() && friendCircleBean.isShowPraise()) {
                baseFriendCircleViewHolder.viewLine.setVisibility(View.VISIBLE);
            } else {
                baseFriendCircleViewHolder.viewLine.setVisibility(View.GONE);
            }
            // 点赞数据显示
            if (friendCircleBean.isShowPraise()) {
                baseFriendCircleViewHolder.txtPraiseContent.setVisibility(View.VISIBLE);
                baseFriendCircleViewHolder.txtPraiseContent.setText(friendCircleBean.getPraiseSpan());
            } else {
                baseFriendCircleViewHolder.txtPraiseContent.setVisibility(View.GONE);
            }
            if (friendCircleBean.getPraiseBeans().size() > 0) {
                baseFriendCircleViewHolder.praiseLl.setVisibility(View.VISIBLE);
            } else {
                baseFriendCircleViewHolder.praiseLl.setVisibility(View.GONE);
            }
            // The post id on the tag is passed as the "postId" extra to BeautyZanListActivity.
            baseFriendCircleViewHolder.praiseLl.setTag(friendCircleBean.getPostId());
            baseFriendCircleViewHolder.praiseLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BeautyZanListActivity.class);
                    intent.putExtra("postId",(Long)v.getTag());
                    mContext.startActivity(intent);
                }
            });
            // The "more comments" row is hidden first and revealed only in the long-list branch
            // below.
            baseFriendCircleViewHolder.morePinglunLl.setVisibility(View.GONE);
            // 评论数据显示
            if (friendCircleBean.isShowComment()) {
                baseFriendCircleViewHolder.verticalCommentWidget.setVisibility(View.VISIBLE);
                List<CommentBean> commentBeans = friendCircleBean.getCommentBeans();
                // Lists of up to 10000 comments are handed to the widget in full. Larger lists
                // show their first five and reveal the "more comments" row, whose click sends the
                // post id to clickDetails.
                if(commentBeans.size()<=10000){
                    baseFriendCircleViewHolder.morePinglunLl.setVisibility(View.GONE);
                    baseFriendCircleViewHolder.verticalCommentWidget.addComments(commentBeans,false);
                }else {
                    baseFriendCircleViewHolder.morePinglunLl.setVisibility(View.VISIBLE);
                    List<CommentBean> commentBeans1 = new ArrayList<>();
                    commentBeans1.addAll(commentBeans.subList(0,5));
                    baseFriendCircleViewHolder.verticalCommentWidget.addComments(commentBeans1,false);
                }

                // Vertical comment click and long click
                baseFriendCircleViewHolder.verticalCommentWidget.setCommentListener(new VerticalCommentWidget.CommentListener() {
                    @Override
                    public void clickComment(View view) {
                        if (friendCircleListener != null) {
                            friendCircleListener.clickComment(view);
                        }
                    }

                    @Override
                    public void longClickComment(View view) {
                        if (friendCircleListener != null) {
                            friendCircleListener.longClickComment(view);
                        }
                    }
                });
                baseFriendCircleViewHolder.morePinglunLl.setTag(friendCircleBean.getPostId());
                baseFriendCircleViewHolder.morePinglunLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (friendCircleListener != null) {
                            friendCircleListener.clickDetails((Long) v.getTag());
                        }
                    }
                });
            } else {
                baseFriendCircleViewHolder.verticalCommentWidget.setVisibility(View.GONE);
            }
        }
        // The comment button carries the bean's original data as its tag, so clickPingLun receives
        // the view and reads the source object from it.
        baseFriendCircleViewHolder.pinglunLl.setTag(friendCircleBean.getOriginalData());
        baseFriendCircleViewHolder.pinglunLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (friendCircleListener != null) {
                    friendCircleListener.clickPingLun(v);
                }
            }
        });
        // A like click sends the opposite of the current state, so a liked post sends false. The
        // bean is not changed here, so the icon and count update only when the row is rebound with
        // new data.
        baseFriendCircleViewHolder.dianzanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (friendCircleListener != null) {
                    friendCircleListener.clickLike(!friendCircleBean.getILike(),friendCircleBean.getPostId());
                }
            }
        });
    }

    /**
     * When the bean asks for a "check all" toggle, the toggle flips the bean's expanded flag and
     * reapplies the line limit. Because the flag lives on the bean, it survives recycling.
     * Otherwise the content gets an unlimited line count, clearing any five-line limit left by a
     * previous post in the same holder.
     */
    private void setContentShowState(BaseFriendCircleViewHolder baseFriendCircleViewHolder, final FriendCircleBean friendCircleBean) {
        if (friendCircleBean.isShowCheckAll()) {
            baseFriendCircleViewHolder.txtState.setVisibility(View.VISIBLE);
            setTextState(baseFriendCircleViewHolder, friendCircleBean.isExpanded());
            baseFriendCircleViewHolder.txtState.setOnClickListener((v) -> {
                if (friendCircleBean.isExpanded()) {
                    friendCircleBean.setExpanded(false);
                } else {
                    friendCircleBean.setExpanded(true);
                }
                setTextState(baseFriendCircleViewHolder, friendCircleBean.isExpanded());
            });
        } else {
            baseFriendCircleViewHolder.txtState.setVisibility(View.GONE);
            baseFriendCircleViewHolder.txtContent.setMaxLines(Integer.MAX_VALUE);
        }
    }

    /**
     * 根据展开状态设置内容最大行数（收起时 5 行）及按钮文字
     */
    private void setTextState(BaseFriendCircleViewHolder holder, boolean isExpand) {
        if (isExpand) {
            holder.txtContent.setMaxLines(Integer.MAX_VALUE);
            holder.txtState.setText("收起");
        } else {
            holder.txtContent.setMaxLines(5);
            holder.txtState.setText("展开");
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Returns the bean's stored type unchanged; onCreateViewHolder handles only 0, 1 and 2.
        return mFriendCircleBeans.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        // A null list reports zero rows.
        return mFriendCircleBeans == null ? 0 : mFriendCircleBeans.size();
    }

    @Override
    public void onItemClickCopy(int position) {
        Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shows the "translating" state right away on the visible row, then
     * TimerUtils.timerTranslation runs the callback later to switch to END and show the content
     * span as the result. The position is fixed at click time, so the callback checks the bounds
     * again in case the list shrank meanwhile.
     */
    @Override
    public void onItemClickTranslation(int position) {
        if (mFriendCircleBeans == null || position >= mFriendCircleBeans.size()) {
            return;
        }
        this.mFriendCircleBeans.get(position).setTranslationState(TranslationState.CENTER);
        notifyTargetItemView(position, TranslationState.CENTER, null);
        TimerUtils.timerTranslation(() -> {
            if (mFriendCircleBeans == null || position >= mFriendCircleBeans.size()) {
                return;
            }
            this.mFriendCircleBeans.get(position).setTranslationState(TranslationState.END);
            notifyTargetItemView(position, TranslationState.END, mFriendCircleBeans.get(position).getContentSpan());
        });
    }

    /**
     * Returns the bean to START, which hides the translation area on the visible row.
     */
    @Override
    public void onItemClickHideTranslation(int position) {
        if (mFriendCircleBeans == null || position >= mFriendCircleBeans.size()) {
            return;
        }
        this.mFriendCircleBeans.get(position).setTranslationState(TranslationState.START);
        notifyTargetItemView(position, TranslationState.START, null);
    }

    /**
     * 根据翻译结果，更新UI
     */
    private void updateTargetItemContent(int position, BaseFriendCircleViewHolder baseFriendCircleViewHolder, TranslationState translationState,
                                         SpannableStringBuilder translationResult, boolean isStartAnimation) {
        // START hides the translation area. CENTER shows the tag icon and the "translating" text,
        // with no result and no divider. Any other state shows the divider and the result, which
        // gets its own long-press menu with the END state. The fade runs only when
        // isStartAnimation is true, as with calls from notifyTargetItemView, and not during
        // binding.
        if (translationState == TranslationState.START) {
            baseFriendCircleViewHolder.layoutTranslation.setVisibility(View.GONE);
        } else if (translationState == TranslationState.CENTER) {
            baseFriendCircleViewHolder.layoutTranslation.setVisibility(View.VISIBLE);
            baseFriendCircleViewHolder.divideLine.setVisibility(View.GONE);
            baseFriendCircleViewHolder.translationTag.setVisibility(View.VISIBLE);
            baseFriendCircleViewHolder.translationDesc.setText(R.string.translating);
            baseFriendCircleViewHolder.txtTranslationContent.setVisibility(View.GONE);
            Utils.startAlphaAnimation(baseFriendCircleViewHolder.translationDesc, isStartAnimation);
        } else {
            baseFriendCircleViewHolder.layoutTranslation.setVisibility(View.VISIBLE);
            baseFriendCircleViewHolder.divideLine.setVisibility(View.VISIBLE);
            baseFriendCircleViewHolder.translationTag.setVisibility(View.GONE);
            baseFriendCircleViewHolder.translationDesc.setText(R.string.translated);
            baseFriendCircleViewHolder.txtTranslationContent.setVisibility(View.VISIBLE);
            baseFriendCircleViewHolder.txtTranslationContent.setText(translationResult);
            Utils.startAlphaAnimation(baseFriendCircleViewHolder.txtTranslationContent, isStartAnimation);
            baseFriendCircleViewHolder.txtTranslationContent.setOnLongClickListener((v) -> {
                Utils.showPopupMenu(mContext, this, position, v, TranslationState.END);
                return true;
            });
        }
    }

    /**
     * Updates only a row that is currently attached. Rows off screen pick up the new state from
     * the bean when they are next bound through makeUserBaseData, so no notifyItemChanged call is
     * needed.
     */
    private void notifyTargetItemView(int position, TranslationState translationState, SpannableStringBuilder translationResult) {
        View itemView = mLayoutManager.findViewByPosition(position);
        if (itemView != null) {
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(itemView);
            if (viewHolder instanceof BaseFriendCircleViewHolder) {
                updateTargetItemContent(position, (BaseFriendCircleViewHolder) viewHolder, translationState, translationResult, true);
            }
        }
    }

    @Override
    public void onItemClickCollection(int position) {
        Toast.makeText(mContext, "已收藏", Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up the views shared by the post layouts. An id missing from a layout leaves its field
     * null; the spacer layout's fields go unused because makeUserBaseData is skipped for type 2.
     */
    static class BaseFriendCircleViewHolder extends RecyclerView.ViewHolder {
        public VerticalCommentWidget verticalCommentWidget;
        // 用户
        public TextView txtUserName;
        public TextView txtPraiseContent;
        private LinearLayout praiseLl;
        public View viewLine;
        public TextView txtSource;
        public TextView txtPublishTime;
        public TextView txtContent;
        public TextView txtState;
        public TextView txtTranslationContent;
        public LinearLayout layoutTranslation;
        public LinearLayout layoutPraiseAndComment;
        public View divideLine;
        public ImageView translationTag;
        public TextView translationDesc;
        public LinearLayout pinglunLl;
        public LinearLayout morePinglunLl;
        public LinearLayout dianzanLl;
        public ImageView dianzanIv;
        private TextView dianzaiTv;
        private TextView pinglunTv;

        private LinearLayout showZanLl;
        private TextView countTv;
        private LinearLayout textLl;
        public ImageView praise1Iv;

        public BaseFriendCircleViewHolder(View itemView) {
            super(itemView);
            verticalCommentWidget = itemView.findViewById(R.id.vertical_comment_widget);

            txtUserName = itemView.findViewById(R.id.txt_user_name);
            txtPraiseContent = itemView.findViewById(R.id.praise_content);

            praiseLl = itemView.findViewById(R.id.praise_ll);

            viewLine = itemView.findViewById(R.id.view_line);
            txtSource = itemView.findViewById(R.id.txt_source);
            txtPublishTime = itemView.findViewById(R.id.txt_publish_time);
            textLl = itemView.findViewById(R.id.text_ll);
            txtContent = itemView.findViewById(R.id.txt_content);
            txtState = itemView.findViewById(R.id.txt_state);
            txtTranslationContent = itemView.findViewById(R.id.txt_translation_content);
            layoutTranslation = itemView.findViewById(R.id.layout_translation);
            layoutPraiseAndComment = itemView.findViewById(R.id.layout_praise_and_comment);
            divideLine = itemView.findViewById(R.id.view_divide_line);
            translationTag = itemView.findViewById(R.id.img_translating);
            translationDesc = itemView.findViewById(R.id.txt_translation_desc);

            pinglunLl = itemView.findViewById(R.id.pinglun_ll);
            morePinglunLl = itemView.findViewById(R.id.more_pinglun_ll);
            dianzanLl = itemView.findViewById(R.id.dianzan_ll);
            dianzanIv = itemView.findViewById(R.id.dianzan_iv);
            praise1Iv = itemView.findViewById(R.id.praise1_iv);
            dianzaiTv = itemView.findViewById(R.id.dianzai_tv);
            pinglunTv = itemView.findViewById(R.id.pinglun_tv);
            countTv = itemView.findViewById(R.id.count_tv);
            showZanLl = itemView.findViewById(R.id.show_zan_ll);
        }
    }

    /**
     * Text-only post row, which adds the delete icon.
     */
    static class OnlyWordViewHolder extends BaseFriendCircleViewHolder {

        ImageView deleteIv;

        public OnlyWordViewHolder(View itemView) {
            super(itemView);
            deleteIv = itemView.findViewById(R.id.delete_iv);
        }
    }

    /**
     * Spacer row whose bg_view height is set from bgHight on each bind.
     */
    static class BGViewHolder extends BaseFriendCircleViewHolder {
        private View bgView;

        public BGViewHolder(View itemView) {
            super(itemView);
            bgView = itemView.findViewById(R.id.bg_view);
        }
    }

    /**
     * Image post row: the nine-grid for several images, oneIv for exactly one, and the delete
     * icon.
     */
    static class WordAndImagesViewHolder extends BaseFriendCircleViewHolder {
        NineGridView nineGridView;
        ImageView oneIv,deleteIv;

        public WordAndImagesViewHolder(View itemView) {
            super(itemView);
            nineGridView = itemView.findViewById(R.id.nine_grid_view);
            oneIv = itemView.findViewById(R.id.one_iv);
            deleteIv = itemView.findViewById(R.id.delete_iv);
        }
    }


    /**
     * Host callbacks. The id-based methods receive the post id read from a view tag; clickLike
     * receives the desired new state; the view-based methods receive the clicked view, whose tag
     * carries its data.
     */
    public interface FriendCircleListener {
        void clickDetails(Long postId);

        void clickLike(boolean like, Long postId);

        void clickPingLun(View view);

        void clickComment(View view);

        void deletePost(Long postId);

        void longClickComment(View view);
    }

    public void setBgHight(int bgHight) {

        // Any existing spacer beans are removed first, so repeated calls never leave more than
        // one. Removal goes through the iterator to avoid a ConcurrentModificationException; the
        // list must not be null here.
        Iterator<FriendCircleBean> it = mFriendCircleBeans.iterator();
        while (it.hasNext()) {
            FriendCircleBean friendCircleBean = it.next();
            if (friendCircleBean.getViewType() == 2) {
                it.remove();
            }
        }
        // Only a positive height appends a new spacer at the end and adds 66dp to the stored
        // height; for example 200px on a screen where 66dp is 198px stores 398. Zero or a negative
        // value leaves no spacer and stores the value unchanged.
        if(bgHight>0){
            FriendCircleBean friendCircleBean = new FriendCircleBean();
            friendCircleBean.setViewType(2);
            mFriendCircleBeans.add(friendCircleBean);
            bgHight += DensityUtil.dip2px(mContext, 66.0F);
        }
        this.bgHight = bgHight;
        notifyDataSetChanged();
    }
}
