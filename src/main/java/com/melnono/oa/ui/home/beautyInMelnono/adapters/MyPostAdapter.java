/*
 * Binds a list of post beans to a RecyclerView that has a LinearLayoutManager, using three row
 * layouts picked by each bean's view type: text only (0), text with images (1) and a spacer row
 * (2). For each non-spacer row, onBindViewHolder first fills the shared content, like, comment and
 * translation views through makeUserBaseData, then binds the delete icon and images for its own
 * type. Taps on rows are passed out through the FriendCircleListener given to
 * setFriendCircleListener. Popup menu choices come back through the OnItemClickPopupMenuListener
 * methods, which change the bean's translation state and then update only the visible row in place
 * instead of rebinding it. Every method works on the same mFriendCircleBeans list, which
 * setBgHight and addFriendCircleBeans change in place.
 */
package com.melnono.oa.ui.home.beautyInMelnono.adapters;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.SpannableStringBuilder;
import android.util.DisplayMetrics;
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
 * Description: 我的发帖的RV适配器
 */
public class MyPostAdapter extends RecyclerView.Adapter<MyPostAdapter.BaseFriendCircleViewHolder>
        implements OnItemClickPopupMenuListener {

    /**
     * Drives the item count, the view types and all binding. The setters store the caller's list
     * reference as is, so later in-place changes made here also show up in that list.
     */
    private List<FriendCircleBean> mFriendCircleBeans = new ArrayList<>();

    /**
     * Full-screen image viewer that is opened when a single image or a grid cell is tapped.
     */
    private ImageWatcher mImageWatcher;

    private Context mContext;
    private LayoutInflater mLayoutInflater;
    /**
     * Obtained by casting in the constructor; notifyTargetItemView uses it to find the on-screen
     * row view for a position.
     */
    private LinearLayoutManager mLayoutManager;

    private RecyclerView mRecyclerView;

    private RequestOptions mRequestOptions;
    private DrawableTransitionOptions mDrawableTransitionOptions;
    /**
     * Screen width in pixels, used as the base for sizing a single image. It stays 0 if no window
     * service is returned, and setImageSize would then size the image to 0 by 0.
     */
    private int mScreenWidth;

    private int mAvatarSize;

    private CommentOrPraisePopupWindow mCommentOrPraisePopupWindow;

    //评论列表、点赞名单的点击、长按事件
    private OnPraiseOrCommentClickListener mOnPraiseOrCommentClickListener;


    /**
     * The RecyclerView must already have its layout manager set when the adapter is constructed,
     * because the manager is read and cast here only once.
     */
    public MyPostAdapter(Context context, RecyclerView recyclerView, ImageWatcher imageWatcher) {
        mContext = context;
        mImageWatcher = imageWatcher;
        mRecyclerView = recyclerView;
        // Throws ClassCastException if the manager is not a LinearLayoutManager. If no manager has
        // been set, the field stays null.
        mLayoutManager = (LinearLayoutManager) mRecyclerView.getLayoutManager();

        // 44dp converted to pixels.
        mAvatarSize = Utils.dp2px(44.0F);
        mLayoutInflater = LayoutInflater.from(context);
        mRequestOptions = new RequestOptions().centerCrop();
        mDrawableTransitionOptions = DrawableTransitionOptions.withCrossFade();

        // The context is used as the praise/comment listener only when it implements that
        // interface; otherwise the field stays null.
        if (context instanceof OnPraiseOrCommentClickListener) {
            mOnPraiseOrCommentClickListener = (OnPraiseOrCommentClickListener) context;
        }

        //屏幕宽度，用于计算单张图片的显示尺寸
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        // The width itself is read from the resources' display metrics. The window service result
        // only decides whether the width gets read at all.
        if (windowManager != null) {
            DisplayMetrics outMetrics = mContext.getResources().getDisplayMetrics();
            mScreenWidth = outMetrics.widthPixels;
        }
    }

    /**
     * Replaces the list reference and rebinds every row. Passing null makes getItemCount return 0.
     */
    public void setFriendCircleBeans(List<FriendCircleBean> friendCircleBeans) {
        mFriendCircleBeans = friendCircleBeans;
        notifyDataSetChanged();
    }

    /**
     * Returns the live list, not a copy, so changes made to it bypass the adapter's notifications.
     */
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
     * Swaps the list without notifying the RecyclerView, so the caller must trigger a refresh
     * itself.
     */
    public void setmFriendCircleBeans(List<FriendCircleBean> mFriendCircleBeans) {
        this.mFriendCircleBeans = mFriendCircleBeans;
    }

    /**
     * Appends to the current list and announces only the new range. For example, with 10 rows and
     * 3 new beans, begin is 10 and rows 10 to 12 are inserted. A null argument is ignored, and a
     * null current list is replaced by a new one with begin left at 0.
     */
    public void addFriendCircleBeans(List<FriendCircleBean> friendCircleBeans) {
        int begin = 0;
        if (friendCircleBeans != null) {
            if (mFriendCircleBeans == null) {
                mFriendCircleBeans = new ArrayList<>();
            } else {
                begin = mFriendCircleBeans.size();
            }
            mFriendCircleBeans.addAll(friendCircleBeans);
            notifyItemRangeInserted(begin, friendCircleBeans.size());
        }
    }

    /**
     * Maps view type 0 to the text-only holder, 1 to the text-and-images holder and 2 to the
     * spacer holder. Any other type returns null.
     */
    @Override
    public BaseFriendCircleViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        if (viewType == 0) {
            return new OnlyWordViewHolder(
                    mLayoutInflater.inflate(R.layout.item_recycler_firend_circle_only_word, parent, false));
        } else if (viewType == 2) {
            return new BGViewHolder(
                    mLayoutInflater.inflate(R.layout.item_recycler_firend_circle_word_and_url, parent, false));
        } else if (viewType == 1) {
            return new WordAndImagesViewHolder(
                    mLayoutInflater.inflate(R.layout.item_recycler_firend_circle_word_and_images, parent, false));
        }
        return null;
    }

    /**
     * Returns early for a missing holder, a null list or a position past the end, so stale
     * positions bind nothing.
     */
    @Override
    public void onBindViewHolder(BaseFriendCircleViewHolder holder, int position) {

        if (holder == null || mFriendCircleBeans == null || position >= mFriendCircleBeans.size()) {
            return;
        }
        final FriendCircleBean friendCircleBean = mFriendCircleBeans.get(position);

        // The spacer bean built in setBgHight has only its view type set, so the shared content,
        // counter and listener binding is skipped for it.
        if (friendCircleBean.getViewType() != 2) {
            makeUserBaseData(holder, friendCircleBean, position);
        }

        if (holder instanceof OnlyWordViewHolder) {
            OnlyWordViewHolder onlyWordHolder = (OnlyWordViewHolder) holder;
            // The delete icon appears only when the post author's id string equals the current
            // user's numeric id turned into a string. INVISIBLE keeps the icon's space in the
            // layout so the row does not shift.
            if (friendCircleBean.getUserBean().getUserId().equals(BeanManager.getInstance().getUserInfo().userId + "")) {
                onlyWordHolder.deleteIv.setVisibility(View.VISIBLE);
            } else {
                onlyWordHolder.deleteIv.setVisibility(View.INVISIBLE);
            }
            // The post id is stored on the view, and the click reads it back and casts it to Long,
            // so the tag must always hold a Long post id.
            onlyWordHolder.deleteIv.setTag(friendCircleBean.getPostId());
            onlyWordHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (friendCircleListener != null) {
                        friendCircleListener.deletePost((Long) v.getTag());
                    }
                }
            });
        } else if (holder instanceof BGViewHolder) {
            BGViewHolder bgHolder = (BGViewHolder) holder;
            // The spacer's parent must be a LinearLayout for this cast to work. Its height comes
            // from bgHight, which setBgHight has already increased by 66dp.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) bgHolder.bgView.getLayoutParams();
            layoutParams.height = bgHight;//计算设置height
            bgHolder.bgView.setLayoutParams(layoutParams);
        } else if (holder instanceof WordAndImagesViewHolder) {
            WordAndImagesViewHolder wordAndImagesHolder = (WordAndImagesViewHolder) holder;
            if (friendCircleBean.getUserBean().getUserId().equals(BeanManager.getInstance().getUserInfo().userId + "")) {
                wordAndImagesHolder.deleteIv.setVisibility(View.VISIBLE);
            } else {
                wordAndImagesHolder.deleteIv.setVisibility(View.INVISIBLE);
            }
            // Exactly one image uses the single ImageView, sized to the image's shape. Any other
            // count, including zero, hides the single view and uses the nine-cell grid.
            if (friendCircleBean.getImageUrls().size() == 1) {
                wordAndImagesHolder.nineGridView.setVisibility(View.GONE);
                wordAndImagesHolder.oneIv.setVisibility(View.VISIBLE);
                wordAndImagesHolder.oneIv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The viewer gets a one-view list with the tapped view and the post's full
                        // url list.
                        List<ImageView> imageViews = new ArrayList<>();
                        imageViews.add((ImageView) v);
                        mImageWatcher.show((ImageView) v, imageViews, friendCircleBean.getImageUrls());
                    }
                });
                setImageSize(friendCircleBean.getImageUrls().get(0), wordAndImagesHolder.oneIv);
            } else {
                wordAndImagesHolder.nineGridView.setVisibility(View.VISIBLE);
                wordAndImagesHolder.oneIv.setVisibility(View.GONE);
                // Passes the grid's own image views together with the url list, so the tapped cell
                // and the urls refer to the same entries.
                wordAndImagesHolder.nineGridView.setOnImageClickListener((position1, imageView) ->
                        mImageWatcher.show((ImageView) imageView, wordAndImagesHolder.nineGridView.getImageViews(), friendCircleBean.getImageUrls()));
                wordAndImagesHolder.nineGridView.setAdapter(new NineImageAdapter(mContext, mRequestOptions, mDrawableTransitionOptions, friendCircleBean.getImageUrls()));
            }
            wordAndImagesHolder.deleteIv.setTag(friendCircleBean.getPostId());
            wordAndImagesHolder.deleteIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (friendCircleListener != null) {
                        friendCircleListener.deletePost((Long) v.getTag());
                    }
                }
            });
        }
    }

    /**
     * Loads the image as a bitmap only to read its size, and marks the view with the url first. A
     * recycled view that was rebound to another post before the load finished fails the tag check
     * and is left alone.
     */
    private void setImageSize(String imageUrl, final ImageView imageView) {
        imageView.setTag(R.id.one_iv, imageUrl);
        Glide.with(mContext)
                .asBitmap()
                .load(imageUrl)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Ignores bitmaps that belong to a url this view no longer shows.
                        if (!imageUrl.equals(imageView.getTag(R.id.one_iv))) {
                            return;
                        }
                        int bitmapHeight = resource.getHeight();//原始图片的宽高
                        int bitmapWidth = resource.getWidth();
                        // 0 means square, 1 means taller than wide and 2 means wider than tall.
                        int size = bitmapHeight == bitmapWidth ? 0 : bitmapHeight > bitmapWidth ? 1 : bitmapHeight < bitmapWidth ? 2 : -1;
                        //按图片形状（正方形、竖图、横图）取屏幕宽度的不同比例
                        float xScale = size == 0 ? (float) (mScreenWidth * 0.5) : 0.0F;
                        xScale = size == 1 ? (float) (mScreenWidth * 0.3) : xScale;
                        xScale = size == 2 ? (float) (mScreenWidth * 0.7) : xScale;
                        // Using the same ratio for both sides keeps the aspect ratio. For example,
                        // an 800x600 bitmap with a target of 756 has a ratio of 0.945, giving
                        // 756x567; a 600x800 bitmap with a target of 324 has a ratio of 0.54,
                        // giving 324x432.
                        float xScaleRatio = xScale / resource.getWidth();//图片的缩放比
                        int newImageWidth = (int) (resource.getWidth() * xScaleRatio);//新图片的宽高
                        int newImageHeight = (int) (resource.getHeight() * xScaleRatio);
                        // 设置imageView的宽高
                        ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
                        layoutParams.width = newImageWidth;
                        layoutParams.height = newImageHeight;
                        imageView.setLayoutParams(layoutParams);
                        // The bitmap above is only measured. The image actually shown is loaded
                        // again through GlideUtils with a corner radius of 12 into the view that
                        // has just been resized.
                        GlideUtils.showRoundImage(mContext, imageUrl, R.drawable.icon_default_comment,
                                imageView, 12);
                    }
                });
    }

    /**
     * 生成用户的基本数据
     *
     * @param holder
     * @param friendCircleBean
     * @param position
     */
    private void makeUserBaseData(BaseFriendCircleViewHolder holder, final FriendCircleBean friendCircleBean, final int position) {

        // The text block is shown only for a non-null, non-empty content span; otherwise the whole
        // text container is hidden.
        if (friendCircleBean.getContentSpan() != null && friendCircleBean.getContentSpan().toString().length() > 0) {
            holder.txtContent.setText(friendCircleBean.getContentSpan());
            holder.textLl.setVisibility(View.VISIBLE);
        } else {
            holder.textLl.setVisibility(View.GONE);
        }
        //设置是否展开全文
        setContentShowState(holder, friendCircleBean);

        //设置长按翻译，复制弹出栏
        holder.txtContent.setOnLongClickListener(v -> {
            // Passes END only when the translation is already shown. Every other state, including
            // CENTER while a translation is running, passes START.
            if (friendCircleBean.getTranslationState() == TranslationState.END) {
                Utils.showPopupMenu(mContext, MyPostAdapter.this, position, v, TranslationState.END);
            } else {
                Utils.showPopupMenu(mContext, MyPostAdapter.this, position, v, TranslationState.START);
            }
            return true;
        });
        //点赞
        if (friendCircleBean.getZanCount() == 0) {
            // Counts above 999 are capped. For example, 1500 likes shows "999+", and zero shows
            // the label instead of a number.
            holder.dianzaiTv.setText("点赞");
        } else if (friendCircleBean.getZanCount() > 999) {
            holder.dianzaiTv.setText("999" + "+");
        } else {
            holder.dianzaiTv.setText(friendCircleBean.getZanCount() + "");
        }
        //评论
        if (friendCircleBean.getPinglunCount() == 0) {
            // Uses the same rule as the like counter: the label for zero, "999+" above 999 and the
            // plain number otherwise.
            holder.pinglunTv.setText("评论");
        } else if (friendCircleBean.getPinglunCount() > 999) {
            holder.pinglunTv.setText("999" + "+");
        } else {
            holder.pinglunTv.setText(friendCircleBean.getPinglunCount() + "");
        }
        //是否点过赞
        if (friendCircleBean.getILike()) {
            // Both like icons always switch together, based on the bean's own liked flag.
            holder.dianzanIv.setBackgroundResource(R.drawable.praise_selected);
            holder.praise1Iv.setBackgroundResource(R.drawable.praise_selected);
        } else {
            holder.dianzanIv.setBackgroundResource(R.drawable.praise);
            holder.praise1Iv.setBackgroundResource(R.drawable.praise);
        }
        //点赞总数
        if (friendCircleBean.getPraiseBeans() != null) {
            // The count row appears only when there are more than 5 praise entries. It shows the
            // size of that list, not getZanCount.
            if (friendCircleBean.getPraiseBeans().size() <= 5) {
                holder.showZanLl.setVisibility(View.GONE);
            } else {
                holder.showZanLl.setVisibility(View.VISIBLE);
                holder.countTv.setText(friendCircleBean.getPraiseBeans().size() + "");
            }
        }
        //加载翻译内容
        updateTargetItemContent(position, holder, friendCircleBean.getTranslationState(),
                friendCircleBean.getContentSpan(), false);
        // On rebind, the translation area is restored from the bean's state without animation, so
        // a recycled row matches its bean.
        UserBean userBean = friendCircleBean.getUserBean();
        //用户信息
        if (userBean != null) {
            holder.txtUserName.setText(userBean.getUserName());
        }
        //null时视情况添加
        OtherInfoBean otherInfoBean = friendCircleBean.getOtherInfoBean();
        // When the other-info bean is null, the source and time texts are left as they were.
        if (otherInfoBean != null) {
            holder.txtSource.setText(otherInfoBean.getSource());
            holder.txtPublishTime.setText(otherInfoBean.getTime());
        }
        //评论列表、点赞布局
        if (friendCircleBean.isShowPraise() || friendCircleBean.isShowComment()) {
            holder.layoutPraiseAndComment.setVisibility(View.VISIBLE);

            // The separator line is shown only when both the praise list and the comment list are
            // shown.
            if (friendCircleBean.isShowComment() && friendCircleBean.isShowPraise()) {
                holder.viewLine.setVisibility(View.VISIBLE);
            } else {
                holder.viewLine.setVisibility(View.GONE);
            }
            //点赞列表
            if (friendCircleBean.isShowPraise()) {
                holder.txtPraiseContent.setVisibility(View.VISIBLE);
                holder.txtPraiseContent.setText(friendCircleBean.getPraiseSpan());
                holder.praiseLl.setVisibility(View.VISIBLE);
            } else {
                holder.txtPraiseContent.setVisibility(View.GONE);
                holder.praiseLl.setVisibility(View.GONE);
            }
            // Opens the like list screen and passes the post id, as a Long under "postId", read
            // back from the tag.
            holder.praiseLl.setTag(friendCircleBean.getPostId());
            holder.praiseLl.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, BeautyZanListActivity.class);
                    intent.putExtra("postId", (Long) v.getTag());
                    mContext.startActivity(intent);
                }
            });
            //添加评论
            holder.morePinglunLl.setVisibility(View.GONE);
            if (friendCircleBean.isShowComment()) {
                //如果是显示评论列表，设置评论点击监听
                holder.verticalCommentWidget.setVisibility(View.VISIBLE);
                List<CommentBean> commentBeans = friendCircleBean.getCommentBeans();
                // Shows at most 5 comments. For example, with 8 comments the first 5 are shown and
                // the "more" row appears.
                if (commentBeans.size() <= 5) {
                    holder.morePinglunLl.setVisibility(View.GONE);
                    holder.verticalCommentWidget.addComments(commentBeans, false);
                } else {
                    holder.morePinglunLl.setVisibility(View.VISIBLE);
                    // Copies the first five entries so the widget does not hold a view that is
                    // backed by the bean's list.
                    List<CommentBean> tempList = new ArrayList<>();
                    tempList.addAll(commentBeans.subList(0, 5));
                    holder.verticalCommentWidget.addComments(tempList, false);
                }

                // Forwards comment taps and long presses to FriendCircleListener. Nothing happens
                // while no listener is set.
                holder.verticalCommentWidget.setCommentListener(new VerticalCommentWidget.CommentListener() {
                    @Override
                    public void clickComment(View comment) {
                        if (friendCircleListener != null) {
                            friendCircleListener.clickComment(comment);
                        }
                    }

                    @Override
                    public void longClickComment(View comment) {
                        if (friendCircleListener != null) {
                            friendCircleListener.longClickComment(comment);
                        }
                    }
                });
                //更多评论
                holder.morePinglunLl.setTag(friendCircleBean.getPostId());
                // The "more" row asks the listener to open the details for the post id stored on
                // the view.
                holder.morePinglunLl.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (friendCircleListener != null) {
                            friendCircleListener.clickDetails((Long) v.getTag());
                        }
                    }
                });
            } else {
                holder.verticalCommentWidget.setVisibility(View.GONE);
            }
        } else {//评论和点赞均不显示
            // Hides the whole praise-and-comment block when the bean shows neither.
            holder.layoutPraiseAndComment.setVisibility(View.GONE);
        }
        //评论按钮
        holder.pinglunLl.setTag(friendCircleBean.getOriginalData());
        // The comment button carries the bean's original data as its tag. The listener receives
        // the view and must read that tag itself.
        holder.pinglunLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (friendCircleListener != null) {
                    friendCircleListener.clickPingLun(v);
                }
            }
        });
        // Sends the opposite of the current liked flag as the wanted new state. The bean is not
        // changed here, so the icon and counters change only after the data is updated and
        // rebound.
        holder.dianzanLl.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (friendCircleListener != null) {
                    friendCircleListener.clickLike(!friendCircleBean.getILike(), friendCircleBean.getPostId());
                }
            }
        });
    }

    /**
     * 设置正文内容状态
     *
     * @param holder
     * @param friendCircleBean
     */
    private void setContentShowState(final BaseFriendCircleViewHolder holder,
                                     final FriendCircleBean friendCircleBean) {
        // The expanded flag lives on the bean, so a collapsed or expanded post keeps its state
        // when its row is recycled and bound again.
        if (friendCircleBean.isShowCheckAll()) {
            holder.txtState.setVisibility(View.VISIBLE);
            setTextState(holder, friendCircleBean.isExpanded());
            holder.txtState.setOnClickListener(v -> {
                // Flips the flag, then updates the text view's lines and the toggle label to
                // match.
                if (friendCircleBean.isExpanded()) {
                    friendCircleBean.setExpanded(false);
                } else {
                    friendCircleBean.setExpanded(true);
                }
                setTextState(holder, friendCircleBean.isExpanded());
            });
        } else {
            holder.txtState.setVisibility(View.GONE);
            // Without a toggle, the full text is always shown, which clears the 5-line limit left
            // on a recycled row.
            holder.txtContent.setMaxLines(Integer.MAX_VALUE);
        }
    }

    /**
     * Collapsed text is limited to 5 lines; expanded text has no limit.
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
        // Returns the bean's own type value. Values other than 0, 1 and 2 make onCreateViewHolder
        // return null.
        return mFriendCircleBeans.get(position).getViewType();
    }

    @Override
    public int getItemCount() {
        return mFriendCircleBeans == null ? 0 : mFriendCircleBeans.size();
    }

    @Override
    public void onItemClickCopy(int adapterPosition) {
        // Only shows a toast; nothing is written to the clipboard in this method.
        Toast.makeText(mContext, "已复制", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onItemClickTranslation(final int adapterPosition) {
        // Positions past the end of the list are ignored.
        if (mFriendCircleBeans == null || adapterPosition >= mFriendCircleBeans.size()) {
            return;
        }

        // 翻译中动画
        mFriendCircleBeans.get(adapterPosition).setTranslationState(TranslationState.CENTER);
        // The bean is set to CENTER before the view is updated, so a row bound later also shows
        // the in-progress state.
        notifyTargetItemView(adapterPosition, TranslationState.CENTER, null);
        // 模拟主线程中执行异步操作，但异步执行完成并返回之前可能View实例对象被回收，则会出现空指针的情况
        TimerUtils.timerTranslation(() -> {
            // The list may have shrunk during the delay, so the bounds are checked again before
            // the bean is touched.
            if (mFriendCircleBeans == null || adapterPosition >= mFriendCircleBeans.size()) {
                return;
            }

            // 显示翻译结果
            mFriendCircleBeans.get(adapterPosition).setTranslationState(TranslationState.END);
            // The result shown is the post's own content span, set after the state has moved to
            // END.
            notifyTargetItemView(adapterPosition, TranslationState.END, mFriendCircleBeans.get(adapterPosition).getContentSpan());
        });
    }

    @Override
    public void onItemClickHideTranslation(int adapterPosition) {
        if (mFriendCircleBeans == null || adapterPosition >= mFriendCircleBeans.size()) {
            return;
        }

        // 隐藏翻译动画
        mFriendCircleBeans.get(adapterPosition).setTranslationState(TranslationState.START);
        // Goes back to START and hides the translation area on the visible row.
        notifyTargetItemView(adapterPosition, TranslationState.START, null);
    }

    /**
     * 更新item项局部的内容
     *
     * @param adapterPosition     item的index
     * @param mViewHolder         item的viewHolder
     * @param translationState    翻译状态
     * @param translationResult   翻译的结果
     * @param needStartAnimate    是否使用动画
     */
    private void updateTargetItemContent(final int adapterPosition,
                                         final BaseFriendCircleViewHolder mViewHolder,
                                         TranslationState translationState,
                                         SpannableStringBuilder translationResult,
                                         boolean needStartAnimate) {

        // 隐藏翻译
        if (translationState == TranslationState.START) {
            // START only hides the outer layout; the child views keep whatever state they had
            // before.
            mViewHolder.layoutTranslation.setVisibility(View.GONE);
        }
        // 翻译中动画
        else if (translationState == TranslationState.CENTER) {
            // Each branch sets every child view's visibility explicitly, because the holder may
            // still show the state of another post.
            mViewHolder.layoutTranslation.setVisibility(View.VISIBLE);
            mViewHolder.divideLine.setVisibility(View.GONE);
            mViewHolder.translationTag.setVisibility(View.VISIBLE);
            mViewHolder.translationDesc.setText(R.string.translating);
            mViewHolder.txtTranslationContent.setVisibility(View.GONE);
            Utils.startAlphaAnimation(mViewHolder.translationDesc, needStartAnimate);
        }
        // 显示翻译结果
        else {
            // Any state other than START and CENTER is treated as a finished translation.
            mViewHolder.layoutTranslation.setVisibility(View.VISIBLE);
            mViewHolder.divideLine.setVisibility(View.VISIBLE);
            mViewHolder.translationTag.setVisibility(View.GONE);
            mViewHolder.translationDesc.setText(R.string.translated);
            mViewHolder.txtTranslationContent.setVisibility(View.VISIBLE);
            mViewHolder.txtTranslationContent.setText(translationResult);
            Utils.startAlphaAnimation(mViewHolder.txtTranslationContent, needStartAnimate);
            // A long press on the translated text opens the same popup menu in the END state.
            mViewHolder.txtTranslationContent.setOnLongClickListener(v -> {
                Utils.showPopupMenu(mContext, MyPostAdapter.this, adapterPosition, v, TranslationState.END);
                return true;
            });
        }
    }

    /**
     * 刷新列表特定的item项，避免直接调用notifyItemChanged导致列表焦点失去
     *
     * @param adapterPosition        item的index
     * @param translationState       翻译状态
     * @param translationResult      翻译结果
     */
    private void notifyTargetItemView(int adapterPosition, TranslationState translationState, SpannableStringBuilder translationResult) {

        // Returns null when the row is off screen. In that case only the bean changes, and the
        // next normal bind shows the new state without animation.
        View targetItemView = mLayoutManager.findViewByPosition(adapterPosition);
        if (targetItemView != null) {
            RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(targetItemView);

            // The ViewHolder check means non-post holders are never updated through this path.
            if (viewHolder instanceof BaseFriendCircleViewHolder) {
                updateTargetItemContent(adapterPosition, (BaseFriendCircleViewHolder) viewHolder,
                        translationState, translationResult, true);
            }
        }
    }

    @Override
    public void onItemClickCollection(int adapterPosition) {

        // Only shows a toast.
        Toast.makeText(mContext, "已收藏", Toast.LENGTH_SHORT).show();
    }

    /**
     * Looks up every shared row view once, when the holder is created.
     */
    static class BaseFriendCircleViewHolder extends RecyclerView.ViewHolder {

        // 用户基本数据
        public VerticalCommentWidget verticalCommentWidget;
        public TextView txtUserName;
        public TextView txtPraiseContent;
        private LinearLayout praiseLl;
        public View viewLine;
        public TextView txtSource;
        private LinearLayout textLl;
        public TextView txtPublishTime;

        /**
         * Long Message Handling
         */
        public TextView txtContent;
        public TextView txtState;

        /**
         * Translation
         */
        public TextView txtTranslationContent;
        public LinearLayout layoutTranslation;
        public LinearLayout layoutPraiseAndComment;
        public View divideLine;
        public ImageView translationTag;
        public TextView translationDesc;

        //新增评论和点赞
        public LinearLayout pinglunLl;
        public LinearLayout morePinglunLl;
        public LinearLayout dianzanLl;
        public ImageView dianzanIv;
        public ImageView praise1Iv;
        private TextView dianzaiTv;
        private TextView pinglunTv;
        private TextView countTv;
        private LinearLayout showZanLl;


        /**
         * Any layout that goes through makeUserBaseData must contain all these ids. A missing id
         * leaves its field null, and binding would then fail on it.
         */
        public BaseFriendCircleViewHolder(View itemView) {
            super(itemView);
            verticalCommentWidget = (VerticalCommentWidget) itemView.findViewById(R.id.vertical_comment_widget);
            txtUserName = (TextView) itemView.findViewById(R.id.txt_user_name);
            txtPraiseContent = (TextView) itemView.findViewById(R.id.praise_content);
            praiseLl = (LinearLayout) itemView.findViewById(R.id.praise_ll);
            viewLine = itemView.findViewById(R.id.view_line);
            txtSource = (TextView) itemView.findViewById(R.id.txt_source);
            textLl = (LinearLayout) itemView.findViewById(R.id.text_ll);
            txtPublishTime = (TextView) itemView.findViewById(R.id.txt_publish_time);
            txtContent = (TextView) itemView.findViewById(R.id.txt_content);
            txtState = (TextView) itemView.findViewById(R.id.txt_state);
            txtTranslationContent = (TextView) itemView.findViewById(R.id.txt_translation_content);
            layoutTranslation = (LinearLayout) itemView.findViewById(R.id.layout_translation);
            layoutPraiseAndComment = (LinearLayout) itemView.findViewById(R.id.layout_praise_and_comment);
            divideLine = itemView.findViewById(R.id.view_divide_line);
            translationTag = (ImageView) itemView.findViewById(R.id.img_translating);
            translationDesc = (TextView) itemView.findViewById(R.id.txt_translation_desc);
            pinglunLl = (LinearLayout) itemView.findViewById(R.id.pinglun_ll);
            morePinglunLl = (LinearLayout) itemView.findViewById(R.id.more_pinglun_ll);
            dianzanLl = (LinearLayout) itemView.findViewById(R.id.dianzan_ll);
            dianzanIv = (ImageView) itemView.findViewById(R.id.dianzan_iv);
            praise1Iv = itemView.findViewById(R.id.praise1_iv);
            dianzaiTv = itemView.findViewById(R.id.dianzai_tv);
            pinglunTv = itemView.findViewById(R.id.pinglun_tv);
            countTv = itemView.findViewById(R.id.count_tv);
            showZanLl = itemView.findViewById(R.id.show_zan_ll);
        }
    }

    /**
     * Adds the delete icon used for the user's own text-only posts.
     */
    static class OnlyWordViewHolder extends BaseFriendCircleViewHolder {

        ImageView deleteIv;

        public OnlyWordViewHolder(View itemView) {
            super(itemView);
            deleteIv = itemView.findViewById(R.id.delete_iv);
        }
    }

    /**
     * Holds both the grid and the single-image view; binding shows exactly one of them.
     */
    static class WordAndImagesViewHolder extends BaseFriendCircleViewHolder {
        NineGridView nineGridView;
        ImageView oneIv;
        ImageView deleteIv;

        public WordAndImagesViewHolder(View itemView) {
            super(itemView);
            nineGridView = (NineGridView) itemView.findViewById(R.id.nine_grid_view);
            oneIv = itemView.findViewById(R.id.one_iv);
            deleteIv = itemView.findViewById(R.id.delete_iv);
        }
    }

    /**
     * Spacer row whose view height is set from bgHight.
     */
    static class BGViewHolder extends BaseFriendCircleViewHolder {
        private View bgView;

        public BGViewHolder(View itemView) {
            super(itemView);
            bgView = itemView.findViewById(R.id.bg_view);
        }
    }

    /**
     * Spacer height in pixels, already including the extra 66dp when positive.
     */
    private int bgHight = 0;

    /**
     * Removes every existing spacer bean, then appends one new spacer at the end only for a
     * positive height. For example, 300 px at a density of 3 becomes about 300 + 198 = 498 px.
     * Zero or a negative value removes the spacer and is stored as given. The list must not be
     * null here.
     */
    public void setBgHight(int bgHight) {
        Iterator<FriendCircleBean> iterator = mFriendCircleBeans.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().getViewType() == 2) {
                iterator.remove();
            }
        }
        if (bgHight > 0) {
            FriendCircleBean bgBean = new FriendCircleBean();
            bgBean.setViewType(2);
            mFriendCircleBeans.add(bgBean);
            bgHight += DensityUtil.dip2px(mContext, 66.0F);
        }
        this.bgHight = bgHight;
        notifyDataSetChanged();
    }

    /**
     * 点赞和评论的监听接口
     */
    private FriendCircleListener friendCircleListener;

    /**
     * Callbacks for the actions a row forwards; post ids arrive as the Long values stored in view
     * tags.
     */
    public interface FriendCircleListener {
        void clickPingLun(View v);//评论框

        void clickComment(View v);//评论item

        void longClickComment(View v);//评论长按复制回复

        void clickDetails(Long post_id);  //跳转去详情点赞评论

        /**
         * ilike is the wanted new liked state, the opposite of the bean's current flag.
         */
        void clickLike(boolean ilike, Long post_id);

        void deletePost(Long postId);
    }
}
