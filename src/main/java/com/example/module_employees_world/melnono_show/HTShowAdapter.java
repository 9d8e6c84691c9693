/*
 * Binds a vertical feed of short-video posts and comments to RecyclerView rows, giving each row a
 * video player plus author, text, like, comment and share controls. onBindViewHolder fills the
 * text and counters and calls initVideo, which reuses or builds the row's player and wires its
 * listeners. The isPlay map, keyed by adapter position, is read by the player status listener to
 * decide whether a prepared video may keep playing or must pause. Likes, whether from the heart
 * button or a double tap on the video, go through the host's CallBack.good, which hands back a
 * GoodBack so the adapter can update the bean and counters.
 */
package com.example.module_employees_world.melnono_show;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.videoplayer.IBJYVideoPlayer;
import com.baijiayun.videoplayer.VideoPlayerFactory;
import com.baijiayun.videoplayer.listeners.OnBufferingListener;
import com.baijiayun.videoplayer.listeners.OnPlayerErrorListener;
import com.baijiayun.videoplayer.listeners.OnPlayerStatusChangeListener;
import com.baijiayun.videoplayer.listeners.OnPlayingTimeChangeListener;
import com.baijiayun.videoplayer.listeners.OnTokenInvalidListener;
import com.baijiayun.videoplayer.player.PlayerStatus;
import com.baijiayun.videoplayer.player.error.PlayerError;
import com.baijiayun.videoplayer.render.AspectRatio;
import com.baijiayun.videoplayer.widget.BJYPlayerView;
import com.bumptech.glide.Glide;
import com.example.module_employees_world.R;
import com.example.module_employees_world.activity.detail.PostsVideoDetailActivity;
import com.example.module_employees_world.bean.CommentLikeBean;
import com.example.module_employees_world.bean.HTShowBean;
import com.example.module_employees_world.customview.VideoLoadingView;
import com.example.module_employees_world.ui.CommentDetailctivity;
import com.example.module_employees_world.utils.AnimatorUtils;
import com.example.module_employees_world.utils.EmojiUtils;
import com.example.module_employees_world.utils.RxBusMessageBean;
import com.example.module_employees_world.view.SharePopw;
import com.thefinestartist.utils.log.LogUtil;
import com.wb.baselib.http.HttpConfig;
import com.wb.baselib.utils.ShareUtil;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;

public class HTShowAdapter extends RecyclerView.Adapter<HTShowAdapter.ViewHolder> {

    /**
     * Activity used to inflate rows, start detail screens, load images and build gesture detectors
     * and share popups.
     */
    Activity context;
    private List<HTShowBean> data;
    CallBack callBack;
    private LayoutInflater inflater;
    /**
     * When true, every row shows the vSpace spacer, and the status listener checks
     * MelnoNoShowActivity.isPause instead of the HTShowFragment flags.
     */
    private boolean isOthers = false;
    /**
     * Per-position play permission read when a player reaches STATE_PREPARED; a position mapped to
     * false is paused as soon as it is prepared.
     */
    private Map<Integer, Boolean> isPlay;
    /**
     * Cleared by setData; the live map is exposed through getPlayerMap.
     */
    private Map<Integer, IBJYVideoPlayer> playerMap;
    /**
     * Records the position of the last row whose comment button or content area was tapped.
     */
    private int mPosition = 0;
    private GestureDetector mDetector;
    /**
     * Holds whichever player the latest initVideo call used; listeners capture the local
     * holderPlayer instead, so each keeps its own row's player after this field moves on.
     */
    IBJYVideoPlayer videoPlayer;

    /**
     * isPlay starts empty here; setData is what fills it with false for each position.
     */
    public HTShowAdapter(Activity context, boolean isOthers, CallBack callBack, List<HTShowBean> data) {
        this.context = context;
        this.callBack = callBack;
        this.data = data;
        this.isOthers = isOthers;
        inflater = LayoutInflater.from(context);
        isPlay = new HashMap<>();
        playerMap = new HashMap<>();
    }

    /**
     * Resets every position to not-playing and empties playerMap; it does not notify the
     * RecyclerView, so the caller must trigger a refresh.
     */
    public void setData(List<HTShowBean> data) {
        this.data = data;
        for (int i = 0; i < data.size(); i++) {
            isPlay.put(i, false);
        }
        playerMap.clear();
    }


    /**
     * Returns the live map, so writes by the caller change what the status listener sees on the
     * next STATE_PREPARED.
     */
    public Map<Integer, Boolean> getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(Map<Integer, Boolean> isPlay) {
        this.isPlay = isPlay;
    }

    /**
     * Returns the live map rather than a copy.
     */
    public Map<Integer, IBJYVideoPlayer> getPlayerMap() {
        return playerMap;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LogUtil.e("initVideo onCreateViewHolder = ");
        View view = inflater.inflate(R.layout.item_htshow, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Fills one row: spacer, video, text by item type, click handlers, author line, counters and
     * like state, all from data at this position.
     */
    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {
        if (isOthers) {
            holder.vSpace.setVisibility(View.VISIBLE);
        } else {
            holder.vSpace.setVisibility(View.GONE);
        }
        // The video is set up before the text, so a fast-preparing player already sees this
        // position in the loading view's tag.
        final HTShowBean dataBean = data.get(position);
        initVideo(holder, position);
        final HTShowBean.QuestionBean question = dataBean.getQuestion();
        // Type 1 rows show a title and post body; any other type is shown as a single comment
        // line.
        if (dataBean.getType() == 1) {
            holder.tvCommentContent.setVisibility(View.GONE);
            holder.tvTitle.setVisibility(View.VISIBLE);
            holder.tvPostContent.setVisibility(View.VISIBLE);
            if (!TextUtils.isEmpty(question.getContent())) {
                String s1 = EmojiUtils.decode(question.getContent());
                holder.tvPostContent.setText(s1);
            } else {
                holder.tvPostContent.setText("");
            }
            holder.tvTitle.setText(question.getTitle());
        } else {
            holder.tvCommentContent.setVisibility(View.VISIBLE);
            holder.tvTitle.setVisibility(View.GONE);
            holder.tvPostContent.setVisibility(View.GONE);
            if (!TextUtils.isEmpty(question.getContent())) {
                // A parent_id of "0" means plain text; any other value is prefixed in a colored
                // font tag and rendered through Html.fromHtml after emoji decoding.
                if ("0".equals(question.getParent_id())) {
                    String s1 = EmojiUtils.decode(question.getContent());
                    holder.tvCommentContent.setText(s1);
                } else {
                    String s = "<font color='#FFB971'>" + question.getParent_id() +
                            "</font>" + question.getContent();
                    String s1 = EmojiUtils.decode(s);
                    holder.tvCommentContent.setText(Html.fromHtml(s1));
                }
            } else {
                holder.tvCommentContent.setText("");
            }
        }

        // A fresh SharePopw is built on every tap; each choice builds the same share link and
        // title and differs only in the last argument.
        holder.ivShare.setOnClickListener(v -> {
            new SharePopw(context, new SharePopw.OnClickListener() {
                @Override
                public void WEIXIN() {
                    // Link pattern is base URL + share page + type + question id, e.g. type 2 with
                    // id 57 gives "...production.html?type=2&type_id=57".
                    String url = HttpConfig.newInstance().getmBaseUrl() + "htnx-m/share/production.html?type=" + dataBean.getType() + "&type_id=" + dataBean.getQuestion().getId();
                    String title = "";
                    if (dataBean.getType() == 1) {
                        title = dataBean.getQuestion().getTitle();
                    } else {
                        title = dataBean.getQuestion().getContent();
                    }
                    // The WEIXIN handler passes 1 as the last argument, the WEIXIN_CIRCLE handler
                    // passes 2.
                    ShareUtil.initNetWorkImage(context, "员工天地", dataBean.getQuestion().getVideo_cover(), url, title, 1);
                }

                @Override
                public void WEIXIN_CIRCLE() {
                    String url = HttpConfig.newInstance().getmBaseUrl() + "htnx-m/share/production.html?type=" + dataBean.getType() + "&type_id=" + dataBean.getQuestion().getId();
                    String title = "";
                    if (dataBean.getType() == 1) {
                        title = dataBean.getQuestion().getTitle();
                    } else {
                        title = dataBean.getQuestion().getContent();
                    }
                    ShareUtil.initNetWorkImage(context, "员工天地", dataBean.getQuestion().getVideo_cover(), url, title, 2);
                }
            });
        });

        holder.ivComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPosition = position;
                if (dataBean.getType() == 1) {
                    Intent intent = new Intent(context, PostsVideoDetailActivity.class);
                    intent.putExtra("question_id", dataBean.getQuestion().getId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, CommentDetailctivity.class);
                    // For a comment with a non-"0" parent_id the detail screen is opened on the
                    // parent id, unlike the content-area click below, which always passes the
                    // comment's own id.
                    if ("0".equals(dataBean.getQuestion().getParent_id())) {
                        intent.putExtra("CommentDetailctivity", dataBean.getQuestion().getId());
                    } else {
                        intent.putExtra("CommentDetailctivity", dataBean.getQuestion().getParent_id());

                    }
                    intent.putExtra("ComeFrom", 2);
                    context.startActivity(intent);
                }
            }
        });


        // Tapping the content area opens the same detail screens as the comment button, with
        // ComeFrom set to 2 for comments.
        holder.rlContent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mPosition = position;
                if (dataBean.getType() == 1) {
                    Intent intent = new Intent(context, PostsVideoDetailActivity.class);
                    intent.putExtra("question_id", dataBean.getQuestion().getId());
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, CommentDetailctivity.class);
                    intent.putExtra("CommentDetailctivity", dataBean.getQuestion().getId());
                    intent.putExtra("ComeFrom", 2);
                    context.startActivity(intent);
                }
            }
        });
        // Type 1 posts flagged is_dep_post show the node avatar and name with no department; other
        // rows show the user's own avatar.
        if (dataBean.getType() == 1) {
            if (question.getIs_dep_post() == 1) {
                Glide.with(context).load(question.getNodeId_avatar()).into(holder.civHead);
                holder.tvUserName.setText(question.getNodeIdName());
                holder.tvDepartment.setVisibility(View.GONE);
            } else {
                holder.tvDepartment.setVisibility(View.VISIBLE);
                // Anonymous posts still load the user's avatar but replace the name with the fixed
                // anonymous label and hide the department.
                if (question.getIs_anonymity() == 1) {
                    Glide.with(context).load(question.getAvatar()).into(holder.civHead);
                    holder.tvUserName.setText("匿名");
                    holder.tvDepartment.setVisibility(View.GONE);
                } else {
                    Glide.with(context).load(question.getAvatar()).into(holder.civHead);
                    holder.tvUserName.setText(question.getUser_name());
                    holder.tvDepartment.setVisibility(View.VISIBLE);
                    holder.tvDepartment.setText(question.getDepartment_name());
                }
            }
        } else {
            holder.tvDepartment.setVisibility(View.VISIBLE);
            // Comment rows decide anonymity from parent_is_anonymity rather than is_anonymity.
            if (question.getParent_is_anonymity() == 1) {
                Glide.with(context).load(question.getAvatar()).into(holder.civHead);
                holder.tvUserName.setText("匿名");
                holder.tvDepartment.setVisibility(View.GONE);
            } else {
                Glide.with(context).load(question.getAvatar()).into(holder.civHead);
                holder.tvUserName.setText(question.getUser_name());
                holder.tvDepartment.setVisibility(View.VISIBLE);
                holder.tvDepartment.setText(question.getDepartment_name());
            }
        }


        // String concatenation turns the int count into text without thousands formatting.
        holder.tvCommentCount.setText("" + question.getComment_count());
        holder.ivGood.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The host performs the like request and later calls GoodBack.good; local state
                // only changes inside that callback.
                callBack.good(dataBean, new GoodBack() {
                    @Override
                    public void good(CommentLikeBean commentLikeBean) {
                        int like_count = dataBean.getQuestion().getLike_count();
                        // Toggles: a liked item becomes unliked with count minus one, otherwise
                        // liked with count plus one, and the button selection follows.
                        if (question.getComment_like() != 0) {
                            dataBean.getQuestion().setComment_like(0);
                            dataBean.getQuestion().setLike_count(like_count - 1);
                            holder.ivGood.setSelected(false);
                        } else {
                            dataBean.getQuestion().setComment_like(1);
                            dataBean.getQuestion().setLike_count(like_count + 1);
                            holder.ivGood.setSelected(true);
                        }
                        int like_count1 = dataBean.getQuestion().getLike_count();
                        // Broadcasts the new like count as text with code 202 so other screens can
                        // update.
                        EventBus.getDefault().post(new RxBusMessageBean(202, like_count1 + ""));
                        // Counts above 10000 show tens of thousands with one truncated digit:
                        // 12345 gives w=1, qian=12345%10000/1000=2, so "1.2w"; exactly 10000 stays
                        // "10000".
                        if (like_count1 > 10000) {
                            int w = like_count1 / 10000;
                            int qian = like_count1 % 10000 / 1000;
                            holder.tvGoodCount.setText(w + "." + qian + "w");
                        } else {
                            holder.tvGoodCount.setText("" + like_count1);
                        }
                    }
                });
            }
        });
        // Same abbreviation as the like callback, applied to the initial like count at bind time.
        if (question.getLike_count() > 10000) {
            int w = question.getLike_count() / 10000;
            int qian = question.getLike_count() % 10000 / 1000;
            holder.tvGoodCount.setText(w + "." + qian + "w");
        } else {
            holder.tvGoodCount.setText("" + question.getLike_count());
        }

        if (question.getShare_count() > 10000) {
            int w = question.getShare_count() / 10000;
            int qian = question.getShare_count() % 10000 / 1000;
            holder.tvShareCount.setText(w + "." + qian + "w");
        } else {
            holder.tvShareCount.setText("" + question.getShare_count());
        }
        // Any non-zero comment_like marks the heart selected.
        if (question.getComment_like() == 0) {
            holder.ivGood.setSelected(false);
        } else {
            holder.ivGood.setSelected(true);
        }
    }


    /**
     * Connects this row to a video player, loads the item's video by id and token, and routes
     * touches on the video view to MyGestureListener.
     */
    private void initVideo(final ViewHolder holder, final int position) {
        LogUtil.e("initVideo onBindViewHolder = " + position);
        LogUtil.e("wxf initVideo = " + position);
        holder.ivVideoPlay.setTag(position);
        HTShowBean bean = data.get(position);
        // The player is stored in bjyView's tag, so a recycled holder keeps its player and only a
        // holder bound for the first time builds one.
        final boolean newPlayer = holder.bjyView.getTag() == null;
        if (holder.bjyView.getTag() != null) {
            videoPlayer = (IBJYVideoPlayer) holder.bjyView.getTag();
        } else {
            // New players loop, keep audio in the background and have breakpoint resume turned
            // off.
            videoPlayer = new VideoPlayerFactory.Builder()
                    .setSupportLooping(true)
                    .setSupportBackgroundAudio(true)
                    .setSupportBreakPointPlay(false, context)
                    .build();
        }
        //与已经设置成功的播放器绑定
        videoPlayer.bindPlayerView(holder.bjyView);
        //用视频ID和token设置在线视频源
        videoPlayer.setupOnlineVideoWithId(Long.valueOf(bean.getQuestion().getVideo_id()), bean.getQuestion().getToken());

        // Saved back into the tag so the next bind of this holder finds the same player.
        holder.bjyView.setTag(videoPlayer);
        // Final copy for the listener closures, because the videoPlayer field is reassigned by
        // every later bind.
        final IBJYVideoPlayer holderPlayer = videoPlayer;

        // Set on every bind; this call replaces the previous token listener rather than adding
        // another.
        videoPlayer.setOnTokenInvalidListener(new OnTokenInvalidListener() {
            @Override
            public void onTokenInvalid(long videoId, OnTokenFetchedListener listener) {
                holder.vVideoLoading.stopAnimation();
            }
        });
        // The status listener reads the bound position from this tag, so it is set on every bind.
        holder.vVideoLoading.setTag(position);
        // Listeners are added once per player; later binds of this holder keep them.
        if (newPlayer) {
        videoPlayer.addOnPlayerErrorListener(new OnPlayerErrorListener() {
            @Override
            public void onError(PlayerError playerError) {
                holder.vVideoLoading.stopAnimation();
            }
        });
        videoPlayer.addOnPlayingTimeChangeListener(new OnPlayingTimeChangeListener() {
            @Override
            public void onPlayingTimeChange(int currentTime, int duration) {
                // Sizes the progress bar as a share of the player width, e.g. width 1080, time 30
                // of 120 gives 1080*30/120 = 270 pixels.
                ViewGroup.LayoutParams layoutParams = holder.vVideoProgress.getLayoutParams();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                layoutParams.width = holder.bjyView.getWidth() * currentTime / duration;
                holder.vVideoProgress.setLayoutParams(layoutParams);
                // Reaching the full duration restarts playback from position 0.
                if (currentTime == duration) {
                    holderPlayer.play(0);
                }
            }
        });
        videoPlayer.addOnBufferingListener(new OnBufferingListener() {
            @Override
            public void onBufferingStart() {
            }

            @Override
            public void onBufferingEnd() {
            }
        });
        //播放器状态监听
        videoPlayer.addOnPlayerStatusChangeListener(new OnPlayerStatusChangeListener() {
            @Override
            public void onStatusChange(PlayerStatus playerStatus) {
                // The position is read from the loading view's tag, not the captured position,
                // because this listener was added on the holder's first bind and must follow later
                // rebinds.
                if (playerStatus == PlayerStatus.STATE_PREPARED) {
                    if (isPlay.get(holder.vVideoLoading.getTag()) == true) {
                        // In others mode the loading animation stops even when the activity flag
                        // forces a pause.
                        if (isOthers) {
                            if (MelnoNoShowActivity.isPause) {
                                holderPlayer.pause();
                            }
                            holder.vVideoLoading.stopAnimation();
                        } else {
                            // Outside others mode a hidden or stopped fragment pauses the video
                            // and leaves the loading animation running.
                            if (HTShowFragment.isHidde || HTShowFragment.isStop) {
                                holderPlayer.pause();
                            } else {
                                holder.vVideoLoading.stopAnimation();
                            }
                        }
                    } else {
                        // Positions not marked playing are paused right after preparing, so only
                        // the marked row plays.
                        holderPlayer.pause();
                    }
                } else if (playerStatus == PlayerStatus.STATE_STARTED) {
                    holder.ivVideoDefault.setVisibility(View.GONE);
                    holder.vVideoLoading.stopAnimation();
                    // Child 0 of llVideo is cast to the player view; double-tap hearts are
                    // appended after it, so index 0 is unchanged.
                    BJYPlayerView bjyPlayerView = (BJYPlayerView) holder.llVideo.getChildAt(0);
                    bjyPlayerView.setAspectRatio(AspectRatio.AspectRatio_FIT_PARENT);
                } else if (playerStatus == PlayerStatus.STATE_PAUSED) {
                    Log.i("wxfff", holder.vVideoLoading.getTag() + "  --  " + playerStatus + "----" + isPlay.get(position));
                }
            }
        });
        }

        // A new detector is built each bind so taps act on the item now in this row.
        final GestureDetector detector = new GestureDetector(context, new MyGestureListener(holder, videoPlayer, bean));
        holder.bjyView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Returning true claims ACTION_DOWN, which is needed for the detector to receive
                // the rest of the gesture and tell single from double taps.
                detector.onTouchEvent(motionEvent);//把事件传递给手势处理对象
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Caches the row's child views once, at inflation, so binds avoid repeated lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        RelativeLayout llVideo;
        RelativeLayout rlContent;
        RelativeLayout rlContainer;
        View vSpace;
        VideoLoadingView vVideoLoading;
        ImageView ivVideoDefault;
        BJYPlayerView bjyView;
        ImageView ivShare;
        ImageView ivComment;
        ImageView ivVideoPlay;
        ImageView ivGood;
        CircleImageView civHead;
        TextView tvShareCount;
        TextView tvCommentCount;
        TextView tvGoodCount;
        TextView tvUserName;
        TextView tvDepartment;
        TextView tvTitle;
        TextView tvPostContent;
        TextView tvCommentContent;
        View vVideoProgress;

        ViewHolder(View itemView) {
            super(itemView);
            llVideo = itemView.findViewById(R.id.llVideo);
            rlContent = itemView.findViewById(R.id.rlContent);
            rlContainer = itemView.findViewById(R.id.rlContainer);
            vSpace = itemView.findViewById(R.id.vSpace);
            vVideoLoading = itemView.findViewById(R.id.vVideoLoading);
            ivVideoDefault = itemView.findViewById(R.id.ivVideoDefault);
            bjyView = itemView.findViewById(R.id.bjyView);
            ivShare = itemView.findViewById(R.id.ivShare);
            ivComment = itemView.findViewById(R.id.ivComment);
            ivVideoPlay = itemView.findViewById(R.id.ivVideoPlay);
            ivGood = itemView.findViewById(R.id.ivGood);
            civHead = itemView.findViewById(R.id.civHead);
            tvShareCount = itemView.findViewById(R.id.tvShareCount);
            tvCommentCount = itemView.findViewById(R.id.tvCommentCount);
            tvGoodCount = itemView.findViewById(R.id.tvGoodCount);

            tvUserName = itemView.findViewById(R.id.tvUserName);
            tvDepartment = itemView.findViewById(R.id.tvDepartment);
            tvTitle = itemView.findViewById(R.id.tvTitle);
            tvPostContent = itemView.findViewById(R.id.tvPostContent);
            tvCommentContent = itemView.findViewById(R.id.tvCommentContent);

            vVideoProgress = itemView.findViewById(R.id.vVideoProgress);
        }
    }

    /**
     * Implemented by the hosting screen; this adapter only calls good.
     */
    public interface CallBack {
        Lifecycle getLifecycle();

        void stopVideo();

        /**
         * The implementation must call goodBack.good to update the adapter's bean and counters;
         * without that call nothing changes on screen.
         */
        void good(HTShowBean posts, GoodBack goodBack);

        void share(int id);
    }

    /**
     * Called back by the host once a like request has returned, carrying the response bean, which
     * the adapter does not read.
     */
    public interface GoodBack {
        void good(CommentLikeBean commentLikeBean);
    }

    /**
     * Handles gestures on one row's video view: a confirmed single tap toggles play and pause, a
     * double tap shows a floating heart and likes the item.
     */
    public class MyGestureListener extends GestureDetector.SimpleOnGestureListener {

        private ViewHolder holder;
        private IBJYVideoPlayer videoPlayer;
        private HTShowBean dataBean;

        public MyGestureListener(ViewHolder holder, IBJYVideoPlayer mVideoView, HTShowBean dataBean) {
            this.holder = holder;
            this.videoPlayer = mVideoView;
            this.dataBean = dataBean;
        }

        @Override
        public boolean onSingleTapConfirmed(MotionEvent e) {
            // The play overlay icon is shown only while paused by a tap and hidden whenever
            // playback is started here.
            if (videoPlayer != null) {
                if (videoPlayer.getPlayerStatus() == PlayerStatus.STATE_STARTED) {
                    videoPlayer.pause();
                    holder.ivVideoPlay.setVisibility(View.VISIBLE);
                } else {
                    videoPlayer.play();
                    holder.ivVideoPlay.setVisibility(View.GONE);
                }
            } else {
                videoPlayer.play();
                holder.ivVideoPlay.setVisibility(View.GONE);
            }
            return super.onSingleTapConfirmed(e);
        }

        @Override
        public boolean onDoubleTap(MotionEvent e) {
            // The heart is 184 by 156 pixels; subtracting half of each size (92, 78) centers it on
            // the tap point.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(184, 156);
            params.leftMargin = (int) e.getX() - 92;
            params.topMargin = (int) e.getY() - 78;
            ImageView childView = new ImageView(context);
            Drawable drawable = context.getResources().getDrawable(R.mipmap.icon_zan);
            childView.setImageDrawable(drawable);
            childView.setLayoutParams(params);
            holder.llVideo.addView(childView);
            // The parity of a random int picks the tilt direction: even values tilt +20 degrees,
            // others -20.
            int random = new Random().nextInt();

            boolean IsLeftOrRight = random % 2 == 0 ? true : false;//用来判断图片向哪个方向倾斜

           AnimatorSet mGoodAnimatorSet = new AnimatorSet();
            mGoodAnimatorSet.play(AnimatorUtils.rotation(childView, 0, 0, IsLeftOrRight ? 20 : -20))//在左右20度的范围内旋转
                    .with(AnimatorUtils.scale(childView, "scaleX", 1.0f, 1.2f, 100, 0))//先快速放大到1.2被，然后减速到0.8倍，再加速到相比之前最大1.8倍，一边这样做一边开始平移与淡出
                    .with(AnimatorUtils.scale(childView, "scaleY", 1.0f, 1.2f, 100, 0))
                    .with(AnimatorUtils.scale(childView, "scaleX", 1.2f, 0.8f, 0, 0))
                    .with(AnimatorUtils.scale(childView, "scaleY", 1.2f, 0.8f, 0, 0))
                    .with(AnimatorUtils.scale(childView, "scaleX", 0.8f, 1.8f, 1000, 300))
                    .with(AnimatorUtils.scale(childView, "scaleY", 0.8f, 1.8f, 1000, 300))
                    .with(AnimatorUtils.translationY(childView, 0, -100, 1000, 300))//在y轴单独幅度100，这里没有采用translate这个方法
                    .with(AnimatorUtils.alpha(childView, 1, 0, 1000, 300));//直接淡出

            mGoodAnimatorSet.start();//开始执行动画
            // Removing the heart when its animation ends keeps repeated double taps from piling
            // image views into llVideo.
            mGoodAnimatorSet.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    holder.llVideo.removeView(childView);
                }
            });
            // Double taps only ever like: inside the callback an item that is already liked keeps
            // its state and count.
            callBack.good(dataBean, new GoodBack() {
                @Override
                public void good(CommentLikeBean commentLikeBean) {
                    int like_count = dataBean.getQuestion().getLike_count();
                    // Unlike the heart button, this path does not post the 202 event.
                    if (dataBean.getQuestion().getComment_like() == 0) {
                        dataBean.getQuestion().setComment_like(1);
                        dataBean.getQuestion().setLike_count(like_count + 1);
                        holder.ivGood.setSelected(true);
                        int like_count1 = dataBean.getQuestion().getLike_count();
                        if (like_count1 > 10000) {
                            int w = like_count1 / 10000;
                            int qian = like_count1 % 10000 / 1000;
                            holder.tvGoodCount.setText(w + "." + qian + "w");
                        } else {
                            holder.tvGoodCount.setText("" + like_count1);
                        }
                    }
                }
            });
            // The parent result is returned, so the double tap is not reported as consumed.
            return super.onDoubleTap(e);
        }
    }
}
