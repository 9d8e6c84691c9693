/*
 * Lists and plays back one Lecheng device's recordings for a chosen day. The device serial number
 * comes in from the launching intent. On resume the activity either asks the presenter for that
 * day's record list or replays the current record; the presenter's callbacks fill playBackList.
 * The grid adapter then auto-starts the first record, highlighted by searchPoint. isPlaying
 * becomes PLAYING only when the SDK listener reports code "4", and the pause button and the stop
 * paths move it between PAUSE and STOP; startPlay and stopPlay read it before touching the play
 * window. Orientation changes resize the video frame and swap the title bar for a back label.
 */
package com.melnono.oa.ui.home.work.monitor.remoteplayback.lecheng;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.common.utils.DateUtils;
import com.melnono.oa.manage.entity.response.LeChengHistoryResponsse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.Constant;
import com.melnono.oa.ui.home.work.monitor.live.lechengdevices.OrientationActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.recyclerviewlib.CommonAdapter;
import com.melnono.oa.ui.view.recyclerviewlib.MultiItemTypeAdapter;
import com.melnono.oa.ui.view.recyclerviewlib.ViewHolder;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow;
import com.videogo.util.DateTimeUtil;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LeChengPlayBackActivity extends OrientationActivity<LeChengPlayBackContract.playBackView, LeChengPlayBackPresenter> implements LeChengPlayBackContract.playBackView, View.OnClickListener {

    private static final String TAG = LeChengPlayBackActivity.class.getSimpleName();
    private LeChengPlayBackViewHolder playBackViewHolder;
    private MyBaseWindowListener listener;
    /**
     * Channel of the selected record, parsed from its channelID string when a record is chosen or
     * auto-started.
     */
    private int channelId = 0;  // 通道号
    private LCOpenSDK_PlayWindow mPlayWin;//回放窗口
    private enum PlayStatus {
        PLAYING, PAUSE, STOP;
    }

    /**
     * startPlay never sets this itself; it stays STOP until onPlayerResult receives code "4" with
     * type 0.
     */
    private PlayStatus isPlaying = PlayStatus.STOP;

    /**
     * True only after playAudio returned 0; cleared when stopAudio returns 0, so a failed stop
     * leaves audio marked on.
     */
    private boolean isSounding;
    /**
     * Lower bound of the date picker, set to 1980-01-01 in initPickerView (Calendar months are
     * 0-based).
     */
    private Calendar startDate = Calendar.getInstance();
    /**
     * Captured when the activity is created and used as both the picker's upper bound and its
     * initial day, so days after that moment cannot be chosen.
     */
    private Calendar endDate = Calendar.getInstance();
    private TimePickerView pvTime;
    /**
     * Day whose records are requested, formatted as yyyy-MM-dd for the request and the date label.
     */
    private Date searchDate = DateTimeUtil.getNow();
    private List<LeChengHistoryResponsse.HistoryData> playBackList = new ArrayList<>();
    private CommonAdapter<LeChengHistoryResponsse.HistoryData> commonAdapter;
    /**
     * Grid position drawn as selected; reset to 0 by sendHttp so the first record of a new list is
     * highlighted.
     */
    private int searchPoint = 0;
    /**
     * 0 means the adapter has not bound an item since the last request; convert sets it to -1
     * after its first bind, so the auto-start of position 0 happens at most once per request.
     */
    int index = 0;
    /**
     * recordId, beginTime and endTime describe the record startPlay will request; the times are
     * "yyyy-MM-dd HH:mm:ss" strings copied from the response.
     */
    private String recordId;
    /**
     * Device serial number read from the intent; being static, it is shared by every instance of
     * this activity.
     */
    private static String sn = "";
    private String beginTime;
    private String endTime;


    @Override
    protected LeChengPlayBackPresenter initPresenter() {
        return new LeChengPlayBackPresenter(this);
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_le_cheng_play_back;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        playBackViewHolder = new LeChengPlayBackViewHolder(view);
        return playBackViewHolder;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before initView, which binds it to the layout and attaches the event
        // listener.
        mPlayWin = new LCOpenSDK_PlayWindow();
        // Requires the intent to carry an extras bundle; a missing key yields an empty serial
        // number.
        sn = getIntent().getExtras().getString("lechengplayActivity_to_lechengplaybackactivity", "");
        initView();
        initPickerView();
    }

    /**
     * 发送获取回放列表请求
     */
    private void sendHttp() {
        // Resetting both counters makes the next bind of position 0 auto-start that record and
        // highlight it.
        index = 0;
        searchPoint = 0;
        // The third argument, return_type, is sent empty; the loading dialog shown next is
        // dismissed by either presenter callback.
        mPresenter.getPlayBackList(sn, DateUtils.formatTimeToString(searchDate.getTime(), "yyyy-MM-dd"), "");
        showLoadingDialog();
    }


    /**
     * 初始化界面
     */
    private void initView() {
        playBackViewHolder.iv_paly_back_enable.setOnClickListener(this);
        playBackViewHolder.iv_paly_back_voice_enable.setOnClickListener(this);
        playBackViewHolder.iv_play_back_full_screen.setOnClickListener(this);
        playBackViewHolder.tvBack.setOnClickListener(this);
        playBackViewHolder.ivBack.setOnClickListener(this);
        playBackViewHolder.tvTitleDate.setOnClickListener(this);
        // Both labels show the same day, one as yyyy-MM-dd and one as month and day.
        playBackViewHolder.iv_paly_back_date.setText(DateUtils.formatTimeToString(searchDate.getTime(), "yyyy-MM-dd"));
        playBackViewHolder.tvTitleDate.setText(DateUtils.formatTimeToString(searchDate.getTime(), "MM月dd日"));
        commonAdapter = new CommonAdapter<LeChengHistoryResponsse.HistoryData>(this, R.layout.item_lecheng_playback_layout, playBackList) {
            @Override
            protected void convert(ViewHolder holder, final LeChengHistoryResponsse.HistoryData historyData, final int position) {
                // Characters 11 to 16 of "yyyy-MM-dd HH:mm:ss" are the HH:mm part, so "yyyy-MM-dd
                // 08:30:00" shows "08:30"; beginTime must be at least 16 characters long.
                holder.setText(R.id.tv_play_back_data, historyData.beginTime.substring(11, 16));
                final ImageView view = (ImageView) holder.getView(R.id.iv_playback_item);
                if (searchPoint == position) {
                    view.setSelected(true);
                } else {
                    view.setSelected(false);
                }
                // Auto-start fires only if position 0 is the first item bound after a request; if
                // another position binds first, index is already -1 and nothing starts.
                if (position == 0 && index == 0) {
                    channelId = Integer.valueOf(historyData.channelID);
                    recordId = historyData.recordId;
                    beginTime = historyData.beginTime;
                    endTime = historyData.endTime;
                    startPlay();
                }
                index = -1;
            }
        };
        commonAdapter.setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The clicked record becomes the selection and starts playing;
                // notifyDataSetChanged then rebinds the grid so the highlight moves, and because
                // index is -1 the rebind does not auto-start position 0.
                searchPoint = position;
                LeChengHistoryResponsse.HistoryData historyData = playBackList.get(position);
                channelId = Integer.valueOf(historyData.channelID);
                recordId = historyData.recordId;
                beginTime = historyData.beginTime;
                endTime = historyData.endTime;
                startPlay();
                commonAdapter.notifyDataSetChanged();
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                return false;
            }
        });
        // Records are laid out three per row.
        playBackViewHolder.rv_play_back.setLayoutManager(new GridLayoutManager(this, 3));
        playBackViewHolder.rv_play_back.setAdapter(commonAdapter);
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playBackViewHolder.record_window.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(dm);
        layoutParams.width = dm.widthPixels;
        // Keeps the frame at 16:9 in portrait, for example a width of 1080 gives 1080 * 9 / 16 =
        // 607 after integer division.
        layoutParams.height = dm.widthPixels * 9 / 16;
        layoutParams.setMargins(0, 10, 0, 0);
        playBackViewHolder.record_window.setLayoutParams(layoutParams);
        // Renders the stream into record_window_content; the window listener set next receives
        // every play result.
        mPlayWin.initPlayWindow(this, playBackViewHolder.record_window_content, 0);
        listener = new MyBaseWindowListener();
        mPlayWin.setWindowListener(listener);
        startListener();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // With records already loaded, returning to the screen restarts the selected record from
        // its beginning, because onPause stopped it.
        if (playBackList.size() > 0) {
            startPlay();
        } else {
            sendHttp();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Also turns audio off when stopAudio succeeds, so the user must enable sound again after
        // resuming.
        stopPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the play window created in onCreate.
        mPlayWin.uninitPlayWindow();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Frame size and header views are updated from the new orientation before the base class
        // handles the change.
        checkFullScrench(newConfig);
        resetViews(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void getPlayBackList(LeChengHistoryResponsse historyResponsse) {
        Log.d(TAG, "乐橙回放列表：" + historyResponsse.toString());
        dismissLoadingDialog();
        // On an empty list the previous records stay in playBackList and only the grid is hidden;
        // the response's data must be non-null.
        if (historyResponsse.data.size() > 0) {
            isHasDate(true);
            // Clearing before adding replaces the old day's records; the notify that follows
            // rebinds the grid, which auto-starts position 0 because sendHttp reset index.
            playBackList.clear();
            playBackList.addAll(historyResponsse.data);
            commonAdapter.notifyDataSetChanged();
        } else {
            isHasDate(false);
        }
    }

    @Override
    public void getPlayBackFailure(NetError netError) {
        Log.d(TAG, "乐橙回放列表失败：" + netError.toString());
        dismissLoadingDialog();
        // A failed request is shown the same way as a day with no records.
        isHasDate(false);
    }

    /**
     * 没数据情况处理
     *
     * @param isHasDate true.有数据，false.没数据
     */
    private void isHasDate(boolean isHasDate) {
        if (isHasDate) {
            playBackViewHolder.novideo_img.setVisibility(View.GONE);
            playBackViewHolder.rv_play_back.setVisibility(View.VISIBLE);
        } else {
            playBackViewHolder.novideo_img.setVisibility(View.VISIBLE);
            playBackViewHolder.rv_play_back.setVisibility(View.GONE);
        }
    }

    /**
     * 初始化选择器
     **/
    private void initPickerView() {
        // The picker shows only year, month and day (the six setType flags hide hours, minutes and
        // seconds), wraps its wheels, closes on an outside tap and limits choices to startDate
        // through endDate; choosing a day stops playback and requests that day's list.
        startDate.set(1980, 0, 1);
        // 时间选择器
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                searchDate = date;
                // Stops the current record before the list for the new day replaces it.
                stopPlay();
                sendHttp();
                // Hides the progress bar that an earlier startPlay may have left visible.
                playBackViewHolder.pbPlayBack.setVisibility(View.GONE);
                playBackViewHolder.iv_paly_back_date.setText(DateUtils.formatTimeToString(searchDate.getTime(), "yyyy-MM-dd"));
                playBackViewHolder.tvTitleDate.setText(DateUtils.formatTimeToString(searchDate.getTime(), "MM月dd日"));
            }
        }).setType(new boolean[]{true, true, true, false, false, false}).setContentTextSize(15).isCyclic(true).setOutSideCancelable(true).setSubmitColor(Color.BLUE).setCancelColor(Color.BLACK)
                .setLabel("年", "月", "日", "", "", "").setDate(endDate).setRangDate(startDate, endDate).build();
    }

    /**
     * 播放录像
     */
    private void startPlay() {
        // Any active or paused stream is stopped first so only one playback runs in the window.
        if (isPlaying == PlayStatus.PLAYING || isPlaying == PlayStatus.PAUSE) {
            stopPlay();
        }
        // Both strings must match "yyyy-MM-dd HH:mm:ss"; the parsed times go to the SDK as
        // milliseconds since the epoch.
        Date startTime = DateUtils.parseStringToDate(beginTime, "yyyy-MM-dd HH:mm:ss");
        Date endTime = DateUtils.parseStringToDate(this.endTime, "yyyy-MM-dd HH:mm:ss");
        // The serial number is passed in two argument positions, along with the channel and record
        // of the current selection.
        mPlayWin.playRtspPlayback(Constant.LECHENG_ACCESS_TOKEN, sn, channelId, sn, recordId, startTime.getTime(), endTime.getTime(), 0, 0, true);
        // Audio is reopened only if isSounding is still true, which happens when stopPlay was
        // skipped or its stopAudio call did not return 0.
        if (isSounding) {
            if (mPlayWin.playAudio() == 0) {
                playBackViewHolder.iv_paly_back_voice_enable.setImageResource(R.drawable.btn_live_sound);
            }
        }
        // The progress bar stays visible until onPlayerResult hides it.
        playBackViewHolder.pbPlayBack.setVisibility(View.VISIBLE);
    }

    /**
     * 停止播放录像
     */
    private void stopPlay() {
        if (isSounding) {
            if (mPlayWin.stopAudio() == 0) {
                isSounding = false;
                playBackViewHolder.iv_paly_back_voice_enable.setImageResource(R.drawable.btn_live_unsound);
            }
        }
        // The stream is stopped only when the state is PLAYING or PAUSE, and that state exists
        // only after the SDK reported code "4".
        if (isPlaying == PlayStatus.PLAYING || isPlaying == PlayStatus.PAUSE) {
            mPlayWin.stopRtspPlayback();
            isPlaying = PlayStatus.STOP;
            playBackViewHolder.iv_paly_back_enable.setImageResource(R.drawable.btn_live_play);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back_imageview:
                stopPlay();
                finish();
                break;
            case R.id.iv_paly_back_enable://暂停或继续播放
                // The button cycles through the states: PLAYING pauses, PAUSE resumes, STOP starts
                // the selected record again.
                if (isPlaying == PlayStatus.PLAYING) {
                    mPlayWin.pauseAsync();
                    isPlaying = PlayStatus.PAUSE;
                    updateUI(isPlaying);
                } else if (isPlaying == PlayStatus.PAUSE) {
                    mPlayWin.resumeAsync();
                    isPlaying = PlayStatus.PLAYING;
                    updateUI(isPlaying);
                } else if (isPlaying == PlayStatus.STOP) {
                    startPlay();
                }
                break;
            case R.id.iv_paly_back_voice_enable://开启/停止音频
                // The sound state and its icon change only when the SDK call returns 0.
                if (isSounding) {
                    if (mPlayWin.stopAudio() == 0) {
                        isSounding = false;
                        playBackViewHolder.iv_paly_back_voice_enable.setImageResource(R.drawable.btn_live_unsound);
                    }
                } else {
                    if (mPlayWin.playAudio() == 0) {
                        isSounding = true;
                        playBackViewHolder.iv_paly_back_voice_enable.setImageResource(R.drawable.btn_live_sound);
                    }
                }
                break;
            case R.id.iv_play_back_full_screen://切换横竖屏
                // The tag is written by resetViews; until the first configuration change it is
                // unset, so the first tap requests landscape.
                if ("LANDSCAPE".equals(playBackViewHolder.iv_play_back_full_screen.getTag())) {
                    mOrientation = ORIENTATION.isPortRait;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    mOrientation = ORIENTATION.isLandScape;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.tv_lecheng_playback://横屏返回竖屏
                mOrientation = ORIENTATION.isPortRait;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.tv_play_back_time://选择日期
                // Skips the request while the picker is already showing.
                if (pvTime != null && !pvTime.isShowing()) {
                    pvTime.show();
                }
                break;
            default:
                break;
        }
    }

    /**
     * 开启、暂停，停止更新UI界面
     *
     * @param isPlaying 当前播放状态
     */
    private void updateUI(PlayStatus isPlaying) {
        // While playing, the button shows the pause image; any other state shows the play image.
        if (isPlaying == PlayStatus.PLAYING) {
            playBackViewHolder.iv_paly_back_enable.setImageResource(R.drawable.btn_live_unplay);
        } else {
            playBackViewHolder.iv_paly_back_enable.setImageResource(R.drawable.btn_live_play);
        }
    }

    /**
     * 检测全屏状态
     */
    protected void checkFullScrench(Configuration mConfiguration) {
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) playBackViewHolder.record_window.getLayoutParams();
        // Landscape gives the frame the full display and hides the status bar; portrait restores
        // the 16:9 frame with its 10 px top margin; any other orientation keeps the current size.
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            layoutParams.width = dm.widthPixels;
            layoutParams.height = dm.heightPixels;
            layoutParams.setMargins(0, 0, 0, 0);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            DisplayMetrics dm = new DisplayMetrics();
            this.getWindowManager().getDefaultDisplay().getMetrics(dm);
            layoutParams.width = dm.widthPixels;
            layoutParams.height = dm.widthPixels * 9 / 16;
            layoutParams.setMargins(0, 10, 0, 0);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        playBackViewHolder.record_window.setLayoutParams(layoutParams);
    }

    /**
     * 重新加载响应的视图
     */
    protected void resetViews(Configuration mConfiguration) {
        // The tag set here decides which orientation the full-screen button requests next.
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            playBackViewHolder.iv_play_back_full_screen.setTag("LANDSCAPE");
            playBackViewHolder.iv_play_back_full_screen.setImageResource(R.drawable.btn_live_fullscreen);
            playBackViewHolder.tvBack.setVisibility(View.VISIBLE);
            playBackViewHolder.rlTitle.setVisibility(View.GONE);
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            playBackViewHolder.iv_play_back_full_screen.setTag("PORTRAIT");
            playBackViewHolder.iv_play_back_full_screen.setImageResource(R.drawable.btn_live_fullscreen);
            playBackViewHolder.tvBack.setVisibility(View.GONE);
            playBackViewHolder.rlTitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 监听回调
     */
    class MyBaseWindowListener extends LCOpenSDK_EventListener {

        /**
         * 播放状态通知
         * code       :    1 链接断开  3 rtsp鉴权失败  4 播放开始 7 错误
         * type       :    非0时按播放失败处理
         */
        @Override
        public void onPlayerResult(int windowId, String code, int type) {
            // Every result, success or failure, ends the loading indicator started by startPlay.
            playBackViewHolder.pbPlayBack.setVisibility(View.GONE);
            // A type of 0 is decoded by code; codes other than 1, 3, 4 and 7 leave the state as it
            // was, though the button image is still refreshed.
            if (type == 0) {
                if (code.equals("4")) {
                    isPlaying = PlayStatus.PLAYING;
                } else if (code.equals("1")) {
                    ToastAlert.showShort(" 链接已断开");
                    isPlaying = PlayStatus.STOP;
                } else if (code.equals("3")) {
                    ToastAlert.showShort(" RTSP鉴权失败");
                    isPlaying = PlayStatus.STOP;
                } else if (code.equals("7")) {
                    ToastAlert.showShort(" 错误");
                    isPlaying = PlayStatus.STOP;
                }
            } else {
                isPlaying = PlayStatus.STOP;
                ToastAlert.showShort("播放失败,code:" + code + ",type:" + type);
            }
            updateUI(isPlaying);
        }

        @Override
        public void onPlayBegan(int windowId) {
            Log.d(TAG, "onPlayBegan");
        }

        @Override
        public void onPlayFinished(int windowId) {
            Log.d(TAG, "onPlayFinished");
            // The end of a record returns the state to STOP, so the next play-button tap calls
            // startPlay.
            isPlaying = PlayStatus.STOP;
            updateUI(isPlaying);
        }

        @Override
        public void onReceiveData(int windowID, int dataCount) {
            super.onReceiveData(windowID, dataCount);
        }

        @Override
        public void onStreamCallback(int windowId, byte[] buffer, int size) {
            Log.d(TAG, "onStreamCallback");
            // Each callback opens streamCallback.ts in the external storage root in append mode,
            // so data accumulates across plays; any exception is only printed.
            try {
                String path = Environment.getExternalStorageDirectory().getPath() +
                        "/streamCallback.ts";
                FileOutputStream fos = new FileOutputStream(path, true);
                fos.write(buffer);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        @Override
        public void onWindowLongPressBegin(int windowId, Direction e, float x, float y) {
            Log.d(TAG, "onWindowLongPressBegin");
        }

        @Override
        public void onWindowLongPressEnd(int windowId) {
            Log.d(TAG, "onWindowLongPressEnd");
        }
    }

}
