/*
 * Embeds a live-room video player in a RelativeLayout and switches a cover image over it as the
 * room's state changes. Callers pass configuration with setData, then call enterRoom. On launch
 * success, enterRoomSuccess keeps the room and its player, picks a begin or end cover from
 * getTimeDiff, and subscribes to the active-user, class-end and media-publish streams. Teacher
 * media models drive startStreaming and stopStreaming, while player callbacks hide the cover once
 * playback is ready and show the end cover on close. Two listener hooks report the teacher's
 * audio-off state and whether the video area should be shown.
 */
package com.melnono.oa.ui.meeting

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout

import com.baijiayun.livecore.LiveSDK
import com.baijiayun.livecore.context.LPConstants
import com.baijiayun.livecore.context.LPError
import com.baijiayun.livecore.context.LiveRoom
import com.baijiayun.livecore.listener.LPLaunchListener
import com.baijiayun.livecore.models.imodels.IMediaModel
import com.baijiayun.livecore.wrapper.LPPlayer
import com.baijiayun.livecore.wrapper.impl.LPVideoView
import com.baijiayun.livecore.wrapper.listener.LPPlayerListener
import com.melnono.oa.R
import com.melnono.oa.common.utils.baiduConfig.utils.LogUtil
import com.wb.baselib.bean.AnnualMettingBean
import com.wb.baselib.utils.GlideUtils
import com.wb.baselib.utils.TimeUtils

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer

/**
 * 直播自定义控件
 */
class LiveView(context: Context, attrs: AttributeSet?) : RelativeLayout(context, attrs), ILiveViewBase {
    /**
     * First set from the return of LiveSDK.enterRoom, then replaced by the room handed to
     * onLaunchSuccess.
     */
    private var liveRoom: LiveRoom? = null
    private lateinit var lpVideoView: LPVideoView
    /**
     * Assigned only in enterRoomSuccess, so setAudio and stopStreaming must not run before the
     * room launch succeeds, or the lateinit access throws.
     */
    private lateinit var player: LPPlayer
    /**
     * Last known video state of the teacher's stream, so the publish callback can react only when
     * that state actually flips.
     */
    private var isVideo: Boolean = false
    private var mediaModel: IMediaModel? = null
    var listener: PlayingChangeListener? = null
    var mvisibilityViewEven: VisibilityViewEven? = null
    /**
     * Null until setData runs, and in that case every placeholder URL passed to GlideUtils is
     * null.
     */
    private var mAnnualMettingBean: AnnualMettingBean? = null//直播间各种配置

    // 时间格式
    private val timeType = "yyyy-MM-dd HH:mm:ss"
    /**
     * Replaced by setData and compared against the current time in getTimeDiff to choose the begin
     * or end cover.
     */
    private var liveEndTime = "2022-01-21 5:30:00" //直播结束时间(显示时间)


    private var layoutParams: LayoutParams = LayoutParams(
        LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT
    )


    /**
     * Inflation happens in the constructor, so lpVideoView is ready before any streaming call.
     */
    init {
        initPlayerView()
    }

    /**
     * 初始化播放器
     */
    fun initPlayerView() {
        // Passing this as the root attaches the layout directly to the view, which is why later
        // findViewById calls on this view find ivLiveCover.
        val videoView = View.inflate(context, R.layout.annual_meeting_liveroom_video_view_layout, this)
        lpVideoView = videoView.findViewById(R.id.annualMeetingLiveView)
        lpVideoView.setAspectRatio(LPConstants.LPAspectRatio.Fit)
        // Keeps the video surface layered over the window's media surfaces.
        lpVideoView.setZOrderMediaOverlay(true)
        lpVideoView.setViewType(LPConstants.LPVideoViewType.TEXTURE_VIEW)
    }


    /**
     * 进入直播间成功 事件订阅集合
     *
     */
    private fun enterRoomSuccess(liveRoom: LiveRoom) {
        this.liveRoom = liveRoom
        val player: LPPlayer? = liveRoom.player
        // Throws if the room has no player, since every later playback call relies on it.
        this.player = player!!

        // A positive difference selects the begin placeholder, and any other value selects the end
        // placeholder.
        var timeDiff = getTimeDiff()
        if (timeDiff > 0) {
            GlideUtils.showImage(
                context,
                mAnnualMettingBean?.livePlaceholderBegin,
                R.drawable.annual_meetingh_live_default_cover_bg,
                findViewById(R.id.ivLiveCover)
            )

        } else {
            GlideUtils.showImage(
                context,
                mAnnualMettingBean?.livePlaceholderEnd,
                R.drawable.annual_meetingh_live_default_cover_bg,
                findViewById(R.id.ivLiveCover)
            )
        }
        // 从当前发言用户中找到老师并开始播放
        liveRoom.speakQueueVM.observableOfActiveUsers.subscribe(object : Consumer<List<IMediaModel>> {
            // Each teacher in the active-user list is stored and started. If several teachers
            // appear, the last one processed stays in mediaModel.
            override fun accept(iMediaModelList: List<IMediaModel>) {
                for (mediaModel in iMediaModelList) {
                    if (mediaModel.user.type == LPConstants.LPUserType.Teacher) {
                        this@LiveView.mediaModel = mediaModel
                        this@LiveView.isVideo = mediaModel.isVideoOn
                        startStreaming(mediaModel)
                        if (null != listener) {
                            // The listener receives the negation of isAudioOn, so true means the
                            // teacher's audio is off.
                            listener?.audio(!mediaModel.isAudioOn)
                        }
                    }
                }
            }
        })
        // The subscription is made before requesting, so the reply to this request reaches the
        // consumer above.
        liveRoom.speakQueueVM.requestActiveUsers()

        // 课程结束时显示封面
        val observableOfClassEnd: Observable<Int> = liveRoom.observableOfClassEnd
        observableOfClassEnd.subscribe(object : Consumer<Int?> {
            override fun accept(integer: Int?) {
                // Only the value 0 brings the cover back. Any other value, or null, leaves the
                // view unchanged.
                if (integer == 0) {
                    findViewById<ImageView>(R.id.ivLiveCover).visibility = VISIBLE
                    var timeDiff = getTimeDiff()
                    if (timeDiff > 0) {
                        GlideUtils.showImage(
                            context,
                            mAnnualMettingBean?.livePlaceholderBegin,
                            R.drawable.annual_meetingh_live_default_cover_bg,
                            findViewById(R.id.ivLiveCover)
                        )
                    } else {
                        GlideUtils.showImage(
                            context,
                            mAnnualMettingBean?.livePlaceholderEnd,
                            R.drawable.annual_meetingh_live_default_cover_bg,
                            findViewById(R.id.ivLiveCover)
                        )
                    }

                    // Tells the host to hide the video area now that the cover is shown.
                    mvisibilityViewEven?.visibilityView(false)


                }
            }
        })

        // 老师音、视频流启动回调
        liveRoom.speakQueueVM.observableOfMediaPublish
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Consumer<IMediaModel> {
                override fun accept(iMediaModel: IMediaModel) {
                    if (iMediaModel.user.type == LPConstants.LPUserType.Teacher) {//获取老师
                        // Example: isVideo is false and the publish has isVideoOn true, so
                        // playback starts. If both are true, the stream is left as it is and only
                        // the audio state is reported.
                        if (isVideo!=iMediaModel.isVideoOn){
                            if (iMediaModel.isVideoOn) {
                                startStreaming(iMediaModel)
                            } else {
                                stopStreaming(iMediaModel)
                            }
                        }
                        if (null != listener) {
                            listener?.audio(!iMediaModel.isAudioOn)
                        }
                        // Updated after the comparison above, so the next publish is compared with
                        // this one.
                        mediaModel = iMediaModel
                        isVideo = iMediaModel.isVideoOn
                    }
                }
            })


        player.addPlayerListener(object : LPPlayerListener {
            override fun onPlayClose(p0: String?) {
                // On close the cover is forced visible with the end placeholder, whatever
                // getTimeDiff returns.
                findViewById<ImageView>(R.id.ivLiveCover).visibility = View.VISIBLE
                GlideUtils.showImage(
                    context,
                    mAnnualMettingBean?.livePlaceholderEnd,
                    R.drawable.annual_meetingh_live_default_cover_bg,
                    findViewById(R.id.ivLiveCover)
                )
            }

            override fun onPlayAudioSuccess(p0: String?) {
            }

            // Hiding on ready as well as on video success uncovers the surface as early as
            // possible.
            override fun onReadyToPlay(p0: String?) {
                findViewById<ImageView>(R.id.ivLiveCover).visibility = View.GONE
            }

            override fun onPlayVideoSuccess(p0: String?) {
                findViewById<ImageView>(R.id.ivLiveCover).visibility = View.GONE
            }

        })


    }

    /**
     * Loads a given URL into the cover, falling back to the default cover drawable.
     */
    fun setCoverdefault(url: String) {
        GlideUtils.showImage(
            context,
            url,
            R.drawable.annual_meetingh_live_default_cover_bg,
            findViewById(R.id.ivLiveCover)
        )
    }


    /**
     * Must be called before enterRoom, because enterRoomSuccess reads the placeholders and
     * liveEndTime straight away.
     */
    fun setData(mAnnualMettingBean: AnnualMettingBean) {
        this.mAnnualMettingBean = mAnnualMettingBean
        this.liveEndTime = mAnnualMettingBean.liveEndTime

    }

    override fun enterRoom(context: Context, code: String, name: String) {
        // Launch errors are only logged, so the view keeps whatever cover it already shows.
        liveRoom = LiveSDK.enterRoom(context, code, name, object : LPLaunchListener {
            override fun onLaunchSteps(step: Int, totalStep: Int) {

            }

            override fun onLaunchError(code: LPError?) {
                LogUtil.d("onLaunchError", code.toString())
            }

            override fun onLaunchSuccess(liveRoom: LiveRoom?) {
                // Throws if the SDK reports success with a null room.
                enterRoomSuccess(liveRoom!!)
            }

        })
    }

    override fun quitRoom() {
        if (liveRoom != null) {
            // Asks the current room to quit. Nothing is cleared, so liveRoom and player still
            // refer to the old room afterwards.
            liveRoom?.let { liveRoom!!.quitRoom() }
        }
    }


    /**
     * 视频流启动回调
     *     parm mediaModel  播放媒体文件模型
     */
    override fun startStreaming(mediaModel: IMediaModel?) {
        if (null != mediaModel) {
            // Reads the started flag of the current room. A null liveRoom here leads to a null
            // assertion failure.
            if (liveRoom?.isClassStarted!!) {
                mvisibilityViewEven?.visibilityView(true)
                GlideUtils.showImage(
                    context,
                    mAnnualMettingBean?.livePlaceholderLoading,
                    R.drawable.annual_meetingh_live_default_cover_bg,
                    findViewById(R.id.ivLiveCover)
                )
                // Plays the model's media into lpVideoView. The loading placeholder stays until
                // onReadyToPlay or onPlayVideoSuccess hides the cover.
                player!!.playVideo(mediaModel.mediaId, lpVideoView)
            } else {
                // Before the class starts, the cover is shown and the host is told to hide the
                // video area.
                findViewById<ImageView>(R.id.ivLiveCover).visibility = View.VISIBLE
                mvisibilityViewEven?.visibilityView(false)
                if (getTimeDiff() > 0) {
                    GlideUtils.showImage(
                        context,
                        mAnnualMettingBean?.livePlaceholderBegin,
                        R.drawable.annual_meetingh_live_default_cover_bg,
                        findViewById(R.id.ivLiveCover)
                    )
                } else {
                    GlideUtils.showImage(
                        context,
                        mAnnualMettingBean?.livePlaceholderEnd,
                        R.drawable.annual_meetingh_live_default_cover_bg,
                        findViewById(R.id.ivLiveCover)
                    )
                }
            }

        }
    }

    /**
     * Gets the current time as a string in timeType, then asks TimeUtils for its difference from
     * liveEndTime using the same format.
     */
    fun getTimeDiff(): Long {

        val currentDate = TimeUtils.newInsantce().getNewTime(timeType)

        return TimeUtils.newInsantce().getTimeDiff(currentDate, liveEndTime, timeType)

    }




    override fun stopStreaming(mediaModel: IMediaModel?) {
        if (null != mediaModel) {
            // Closes playback of this media id. A null model is ignored.
            player.playAVClose(mediaModel.mediaId)
        }
    }



    /**
     * true unmutes the player and false mutes it.
     */
    override fun setAudio(isAudio: Boolean) {
        if (isAudio) {
            player!!.unMute()
        } else {
            player!!.mute()
        }
    }

    /**
     * False while there is no room, otherwise the room's class-started flag.
     */
    override val isLiving: Boolean get() {

        return if (liveRoom != null) {
            liveRoom!!.isClassStarted
        } else false

    }

    /**
     * Teacher model last set by the active-user or publish callbacks, or null before either has
     * fired.
     */
    val currentMediaModel: IMediaModel? get() = mediaModel

    /**
     * Replaces any earlier listener, since only one is held.
     */
    fun addPlayigChangeListener(listener: PlayingChangeListener?) {
        this.listener = listener
    }

    fun addVisibilityViewEven(listener: VisibilityViewEven?) {
        mvisibilityViewEven = listener
    }


    /**
     * Called with the negation of the teacher's isAudioOn.
     */
    interface PlayingChangeListener {
        fun audio(isAudio: Boolean)
    }

    /**
     * Called with true when playback starts and false when the cover takes over.
     */
    interface VisibilityViewEven {

          fun visibilityView(isView: Boolean)
    }


}
