/*
 * Shows live video from Lecheng cameras for one place, with a device list beneath the player. On
 * first resume it asks the presenter for the place's devices, auto-plays the first entry whose
 * status is "在线", and lets the user switch devices by tapping rows. Playback goes through an
 * LCOpenSDK_PlayWindow whose event listener sets isPlaying, which drives the play toggle and the
 * bitrate label. Rotation resizes the player between a 16:9 portrait box and full screen, and the
 * quality popup restarts playback at the chosen level. Playback stops on pause and restarts on the
 * next resume once the list is loaded.
 */
package com.melnono.oa.ui.home.work.monitor.live.lechengdevices;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.net.NetError;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.manage.entity.response.LeChengDeviceResponse;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.Constant;
import com.melnono.oa.ui.home.work.monitor.remoteplayback.lecheng.LeChengPlayBackActivity;
import com.melnono.oa.ui.utils.StatusBarUtil;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.melnono.oa.ui.view.recyclerviewlib.CommonAdapter;
import com.melnono.oa.ui.view.recyclerviewlib.MultiItemTypeAdapter;
import com.melnono.oa.ui.view.recyclerviewlib.ViewHolder;
import com.lechange.opensdk.listener.LCOpenSDK_EventListener;
import com.lechange.opensdk.media.LCOpenSDK_PlayWindow;

import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * @Description 乐橙直播监控页面
 */

public class LeChengLivePlayActivity extends OrientationActivity<LeChengDevicesContract.LeChengGetDeviceView,LeChengDevicePresenter>
        implements LeChengDevicesContract.LeChengGetDeviceView{

    @BindView(R.id.common_title_ui_rl)
    RelativeLayout commonTitleUiRl;
    @BindView(R.id.fl_live_play)
    FrameLayout flLivePlay;
    @BindView(R.id.tv_lecheng_live_flow)
    TextView tvLechengLiveFlow;
    @BindView(R.id.pb_lecheng_progressbar)
    ProgressBar pbLechengProgressBar;
    @BindView(R.id.tv_lecheng_live_back)
    TextView tvLechengLiveBack;
    @BindView(R.id.iv_lecheng_live_full_screen)
    ImageView ivLechengFullScreen;
    @BindView(R.id.iv_lecheng_live_dpi)
    TextView ivLechengLiveDpi;
    @BindView(R.id.iv_lecheng_live_voice_enable)
    ImageView ivLechengLiveVoiceEnable;
    @BindView(R.id.iv_lecheng_live_paly_enable)
    ImageView ivLechengLivePalyEnable;
    @BindView(R.id.fl_live)
    FrameLayout flLive;
    @BindView(R.id.rv_live_play)
    RecyclerView rvLivePlay;

    /**
     * Created in onCreate before initView binds it to flLivePlay, and released in onDestroy; every
     * start, stop and audio call goes through it.
     */
    private LCOpenSDK_PlayWindow mPlayWin;

    /**
     * 播放状态回调监听
     */
    private MyBaseWindowListener listener;

    private static final String TAG = LeChengLivePlayActivity.class.getSimpleName();
    /**
     * 消息类型：播放成功
     */
    private static final int MSG_PLAY_SUCCESS = 100;
    /**
     * 消息类型：播放失败
     */
    private static final int MSG_PLAY_FAILED = 101;
    /**
     * 消息类型：清晰度_高清
     */
    private static final int MSG_QUALITY_HD = 0;
    /**
     * 消息类型：清晰度_标清
     */
    private static final int MSG_QUALITY_STANDED_HD = 1;
    /**
     * 是否正在播放
     */
    private boolean isPlaying;
    /**
     * 是否正在发音
     */
    private boolean isSounding;
    /**
     * 当前清晰度，默认标清
     */
    private int currentQuality = MSG_QUALITY_STANDED_HD;
    /**
     * Rebuilt on each quality-button tap and kept in a field so the popup click listener can
     * dismiss the instance that is showing.
     */
    private LeChengSelectQualityModePopw selectQualityModePopw;
    /**
     * Supplied by the base class through setHeadTitle; its middle text is set to the playing
     * device's name, so setHeadTitle must have run before any device is chosen.
     */
    private HeadTitleBuilder headTitleBuilder;

    /**
     * Backs rvLivePlay and renders deviceList; refreshed with notifyDataSetChanged after the list
     * contents are replaced.
     */
    private CommonAdapter commonAdapter;
    /**
     * This same list object is handed to the adapter, so it is only cleared and refilled in place,
     * never reassigned.
     */
    private List<LeChengDeviceResponse.DeviceListData.DataBean> deviceList = new ArrayList<>();
    /**
     * Sent as brand_alias on every device query.
     */
    private  static final String brandAlias = "lechange";
    /**
     * These three belong to this activity instance and start empty for each visit. An
     * empty deviceId means no device has been chosen yet.
     */
    private String deviceId = "";
    /**
     * Stays 0 until a tapped row or the auto-play pick copies channelNo into it.
     */
    private  int channelId ;
    private String deviceStatus = "";
    /**
     * 当前播放设备在列表中的位置，点击切换设备时其余条目恢复为黑色
     */
    private int currentRealPlayPoint;
    /**
     * Maps an adapter position to the row view last bound there by convert, so the click handler
     * can recolor rows directly; it holds only positions that have been bound.
     */
    private Map<Integer, View> viewItemList = new HashMap<>();
    int length;
    /**
     * 上一次刷新码率显示的时间
     */
    long currentTimeMillis = System.currentTimeMillis();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The play window must exist before initView, which initializes it against flLivePlay and
        // attaches the listener.
        mPlayWin = new LCOpenSDK_PlayWindow();
        initView();
        startListener();

    }

    @Override
    protected void onResume() {
        super.onResume();

        // A non-empty list means devices were loaded on an earlier visit, so only playback,
        // stopped in onPause, is restarted with the last chosen device.
        if (deviceList.size() > 0){
            startPlay();
        }else{
            // The place id comes from the launching intent's extras under this key, empty if the
            // key is absent. The query asks for page 1 with up to 100 devices, and the loading
            // dialog is closed in getDevices or getFailure.
            String placeId =  getIntent().getExtras().getString("placeActivity_to_lechengliveactivity", "");
            mPresenter.getDevices(placeId,brandAlias,1,100);
            showLoadingDialog();
        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releases the stream and audio while the screen is hidden; onResume starts it again.
        stopPlay();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the play window created in onCreate; mPlayWin is not usable after this.
        mPlayWin.uninitPlayWindow();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // The player size is updated before the controls are swapped, and both run before the base
        // class handles the change.
        checkFullScrench(newConfig);
        resetViews(newConfig);
        super.onConfigurationChanged(newConfig);
    }

    private void initView(){
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flLive.getLayoutParams();
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The player box spans the screen width at a 16:9 ratio: a 1080-pixel-wide display gives
        // 1080 * 9 / 16 = 607 after integer division, with a 10-pixel top margin.
        params.width = dm.widthPixels;
        params.height = dm.widthPixels * 9 / 16;
        params.setMargins(0, 10, 0, 0);
        flLive.setLayoutParams(params);
        mPlayWin.initPlayWindow(this, flLivePlay, 0);

        listener = new MyBaseWindowListener();
        mPlayWin.setWindowListener(listener);

        (commonAdapter = new CommonAdapter<LeChengDeviceResponse.DeviceListData.DataBean>(this,R.layout.item_real_play_device_list,deviceList) {
            @Override
            protected void convert(ViewHolder holder, LeChengDeviceResponse.DeviceListData.DataBean dataBeanBean, int position) {
                holder.setText(R.id.tv_device_name_item,dataBeanBean.name);
                holder.setText(R.id.tv_device_status_item,dataBeanBean.deviceStatus);

                // Only the current row is colored blue here; other rows keep the color their view
                // already had and are repainted black by the click handler.
                if (position == currentRealPlayPoint){
                    holder.setTextColor(R.id.tv_device_name_item,getResources().getColor(R.color.blue_55A2F4));
                    holder.setTextColor(R.id.tv_device_status_item,getResources().getColor(R.color.blue_55A2F4));
                }

                // Stores the bound view for this position, replacing any view stored there
                // earlier.
                viewItemList.put(position,holder.itemView);
            }

        }).setOnItemClickListener(new MultiItemTypeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, int position) {
                // The chosen position is stored first, so any later rebind by convert highlights
                // this row.
                currentRealPlayPoint = position;

                LeChengDeviceResponse.DeviceListData.DataBean dataBean = deviceList.get(position);
                if (dataBean != null){
                    // The old stream is stopped before the device fields change, then startPlay
                    // uses the new sn, channelNo and status; an offline device only shows a toast.
                    stopPlay();
                    deviceId = dataBean.sn;
                    channelId = dataBean.channelNo;
                    currentRealPlayPoint = position;
                    deviceStatus = dataBean.deviceStatus;
                    headTitleBuilder.setMidtText(dataBean.name);
                    startPlay();
                }

                // Every recorded row is painted black, then the tapped row blue. The loop reads
                // keys 0 to size - 1, so it relies on the bound positions forming that contiguous
                // range.
                for (int i = 0;i<viewItemList.size();i++) {
                    ((TextView) (viewItemList.get(i).findViewById(R.id.tv_device_name_item))).setTextColor(getResources().getColor(R.color.black_3D3E43));
                    ((TextView) (viewItemList.get(i).findViewById(R.id.tv_device_status_item))).setTextColor(getResources().getColor(R.color.black_3D3E43));
                }

                ((TextView)(viewItemList.get(position).findViewById(R.id.tv_device_name_item))).setTextColor(getResources().getColor(R.color.blue_55A2F4));
                ((TextView)(viewItemList.get(position).findViewById(R.id.tv_device_status_item))).setTextColor(getResources().getColor(R.color.blue_55A2F4));
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, int position) {
                // Returning false leaves long presses unhandled.
                return false;
            }
        });

        rvLivePlay.setLayoutManager(new LinearLayoutManager(this));
        rvLivePlay.setAdapter(commonAdapter);
    }

    @Override
    protected LeChengDevicePresenter initPresenter() {
        return new LeChengDevicePresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        // No view-holder bean is built; views come from the @BindView fields.
        return null;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {

    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        // Kept so the title can later show the playing device's name.
        this.headTitleBuilder = headTitleBuilder;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_le_cheng_live_play;
    }

    /**
     * 开始播放
     */
    private void startPlay() {
        // Playback starts only when the stored status equals "在线"; otherwise only the toast
        // appears. Before any device is chosen deviceStatus is empty, so this branch is skipped.
        // deviceId fills both the second and third arguments and currentQuality sets the stream
        // level. The progress bar shown here is hidden again by onPlayerResult.
        if ("在线".equals(deviceStatus)){
            pbLechengProgressBar.setVisibility(View.VISIBLE);
            //开始播放
            mPlayWin.playRtspReal(Constant.LECHENG_ACCESS_TOKEN, deviceId, deviceId, channelId, currentQuality, true);
        }else{
            ToastAlert.showShort("设备不在线");
        }

    }

    /**
     * 停止播放
     */
    private void stopPlay() {
        //如果正在发音停止播放
        if (isSounding) {
            // The sound icon is reset only when stopAudio returns 0; on any other return
            // isSounding stays true.
            int flag = mPlayWin.stopAudio();
            if (0 == flag) {
                isSounding = false;
                ivLechengLiveVoiceEnable.setImageResource(R.drawable.btn_live_unsound);
            }
        }
        // isPlaying is cleared at once rather than waiting for a player callback, and the controls
        // are updated to match.
        mPlayWin.stopRtspReal();
        isPlaying = false;
        updateUI(isPlaying);
    }

    /**
     * 更新操作UI界面
     *
     * @param mIsPlaying 是否正在播放
     */
    private void updateUI(boolean mIsPlaying) {
          /*
            播放时显示码流速率，停止时隐藏
            */
        if (mIsPlaying) {
            ivLechengLivePalyEnable.setImageResource(R.drawable.btn_live_unplay);
            tvLechengLiveFlow.setVisibility(View.VISIBLE);
        } else {
            ivLechengLivePalyEnable.setImageResource(R.drawable.btn_live_play);
            tvLechengLiveFlow.setVisibility(View.GONE);
        }

    }

    /**
     * One handler serves all six bound controls, dispatching on the clicked view id.
     */
    @OnClick({R.id.iv_lecheng_live_dpi, R.id.iv_lecheng_live_voice_enable, R.id.iv_lecheng_live_paly_enable, R.id.tv_lecheng_live_back,R.id.iv_lecheng_live_full_screen,R.id.rl_real_play_history})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_lecheng_live_dpi:
                // A fresh popup gets the current quality, the player's layout params and the
                // listener that applies the choice. show receives the title bar height plus the
                // status bar height, for example 120 + 63 = 183.
                selectQualityModePopw = new LeChengSelectQualityModePopw(this, currentQuality, flLive.getLayoutParams(), mOnPopWndClickListener);
                int h = commonTitleUiRl.getHeight();
                int s = StatusBarUtil.getStateBar(this);
                selectQualityModePopw.show(h + s);
                break;
            case R.id.iv_lecheng_live_paly_enable:
                // isPlaying reflects the last player callback or stopPlay, so this switches to the
                // opposite state.
                if (isPlaying) {
                    stopPlay();
                } else {
                    startPlay();
                }
                break;
            case R.id.iv_lecheng_live_voice_enable:
                if (isSounding) {
                    // In both directions the flag and icon change only when the SDK call returns
                    // 0, leaving the state unchanged on any other result.
                    int flag = mPlayWin.stopAudio();
                    if (0 == flag) {
                        isSounding = false;
                        ivLechengLiveVoiceEnable.setImageResource(R.drawable.btn_live_unsound);
                    }
                } else {
                    int flag = mPlayWin.playAudio();
                    if (0 == flag) {
                        isSounding = true;
                        ivLechengLiveVoiceEnable.setImageResource(R.drawable.btn_live_sound);
                    }
                }
                break;
            case  R.id.iv_lecheng_live_full_screen:
                // The tag written by resetViews records the current orientation: "LANDSCAPE"
                // forces portrait, anything else forces landscape. mOrientation, from the base
                // class, is updated alongside the request.
                if ("LANDSCAPE".equals(ivLechengFullScreen.getTag())) {//全屏转换竖屏
                    mOrientation = ORIENTATION.isPortRait;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {//全屏转换横屏
                    mOrientation = ORIENTATION.isLandScape;
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            // The back text is visible only in landscape and always returns to portrait.
            case R.id.tv_lecheng_live_back:
                mOrientation = ORIENTATION.isPortRait;
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                break;
            case R.id.rl_real_play_history:
                // Playback history needs a selected device; deviceId is empty until a row is
                // tapped or an online device is auto-picked.
                if (TextUtils.isEmpty(deviceId)){
                    ToastAlert.showShort("请选择监控点位");
                    return;
                }
                Bundle bundle = new Bundle();
                // The device serial is the only extra passed to the playback screen.
                bundle.putString("lechengplayActivity_to_lechengplaybackactivity", deviceId);
                startActivityWithExtras(LeChengPlayBackActivity.class,bundle);
                break;
        }
    }

    /**
     * @param deviceList 获取全部设备信息后回调
     */
    @Override
    public void getDevices(LeChengDeviceResponse deviceList) {
        //有设备在线就直接播放第一个在线的设备
        for (int i = 0;i < deviceList.data.data.size();i++){
            LeChengDeviceResponse.DeviceListData.DataBean dataBean = deviceList.data.data.get(i);
            // The first entry whose status equals "在线" becomes the current device and starts
            // playing. If none qualifies, or the list is empty, nothing plays, the title is
            // unchanged and currentRealPlayPoint keeps its value, 0 on the first load.
            if ("在线".equals(dataBean.deviceStatus)){
                deviceId = dataBean.sn;
                channelId = dataBean.channelNo;
                currentRealPlayPoint = i;
                deviceStatus = dataBean.deviceStatus;
                headTitleBuilder.setMidtText(dataBean.name);
                startPlay();
                break;
            }
        }
        // The parameter shadows the field, so this.deviceList is the adapter's list; it is
        // refilled in place so the adapter sees the new rows, and the highlight appears when they
        // bind.
        this.deviceList.clear();
        this.deviceList.addAll(deviceList.data.data);
        commonAdapter.notifyDataSetChanged();
        dismissLoadingDialog();
    }

    @Override
    public void getFailure(NetError error) {
        // Shows the error's toString text and closes the dialog opened in onResume; the list stays
        // empty, so the next resume queries again.
        ToastAlert.showShort(error.toString());
        dismissLoadingDialog();
    }


    /**
     * Receives player events from the SDK window; it reads and writes the activity's isPlaying and
     * currentTimeMillis fields and updates its views.
     */
    class MyBaseWindowListener extends LCOpenSDK_EventListener {

        /**
         * 播放状态回调
         * @param type 播放状态 0直播播放
         */
        @Override
        public void onPlayerResult(int windowId, String code, int type) {
            // Any result ends the loading state started by startPlay.
            pbLechengProgressBar.setVisibility(View.GONE);
            // Only type 0 with code "4" marks playback as running. Codes "1", "3" and "7" show
            // their own messages, and every other code or any nonzero type shows the raw code and
            // type; each of these clears isPlaying.
            if (0 == type) {
                if (code.equals("4")) {
                    isPlaying = true;
                } else if (code.equals("1")) {
                    ToastAlert.showShort(" 链接已断开");
                    isPlaying = false;
                } else if (code.equals("3")) {
                    ToastAlert.showShort(" RTSP鉴权失败");
                    isPlaying = false;
                } else if (code.equals("7")) {
                    //秘钥错误
                    ToastAlert.showShort("秘钥错误");
                    isPlaying = false;
                } else {
                    isPlaying = false;
                    ToastAlert.showShort("播放失败,code:" + code + ",type:" + type);
                }


            } else {
                isPlaying = false;
                ToastAlert.showShort("播放失败,code:" + code + ",type:" + type);
            }
            // The controls are refreshed from the final isPlaying value whichever branch ran.
            updateUI(isPlaying);
        }

        /**
         * 何时播放开始回调，包括播放电子相册、RTSP播放（手机直播、摄录、回放）
         * 第一次收到码流回调。
         * @param windowId 播放窗口
         */
        @Override
        public void onPlayBegan(int windowId) {
            Log.d(TAG, "onPlayBegan");
        }

        /**
         * 何时播放结束回调，包括播放电子相册、RTSP播放（手机直播、摄录、回放）
         * @param windowId 播放窗口
         */
        @Override
        public void onPlayFinished(int windowId) {
            Log.d(TAG, "onPlayFinished");

        }

        /**
         * 接收数据回调，每秒最多刷新一次码流速率显示
         * @param windowId 播放窗口
         */
        @Override
        public void onReceiveData(int windowId, int byteCount) {
            super.onReceiveData(windowId, byteCount);
            long streamTimeMillis = System.currentTimeMillis();
            // Throttled to one label update per elapsed second: with the last update at 10,000 ms,
            // a callback at 10,800 ms is skipped and one at 11,001 ms updates. The text is this
            // single callback's byteCount divided by 8, so 16000 gives "2000.00 b/s ".
            if (streamTimeMillis - currentTimeMillis > 1000l) {
                String speed = String.format("%.2f b/s ", (float) byteCount / 8);
                Log.d(TAG, "数据长度：" + byteCount + "，速率：" + speed);
                final String descUnit = speed;
                // TextView changes are posted with runOnUiThread, so they happen on the UI thread
                // whatever thread delivers this callback.
                LeChengLivePlayActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tvLechengLiveFlow.setText(descUnit);
                    }
                });
                // The timestamp moves only when the label is updated, so skipped callbacks do not
                // push the next update back.
                currentTimeMillis = streamTimeMillis;
            }
        }

        /**
         * 视频流回调，包括播放电子相册、RTSP播放（手机直播、回放）
         * @param windowId 播放窗口
         * @param data 数据数组
         * @param len 数据长度
         */
        @Override
        public void onStreamCallback(int windowId, byte[] data, int len) {
            Log.d(TAG, "onStreamCallback");
            String h264FilePath;
            try {
                // Each chunk is appended to streamCallback.ts under the app's files directory,
                // opening and closing the file per call; write errors are printed and otherwise
                // ignored.
                h264FilePath = LeChengLivePlayActivity.this.getFilesDir().getPath() + "/streamCallback.ts";
                FileOutputStream fos = new FileOutputStream(h264FilePath, true);
                fos.write(data);
                fos.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * 窗口长按事件回调
         * @param windowId 播放窗口
         * @param dir 移动方向
         * @param x x坐标
         * @param y y坐标
         */
        @Override
        public void onWindowLongPressBegin(int windowId, Direction dir, float x, float y) {
            Log.d(TAG, "onWindowLongPressBegin");

        }

        /**
         * 窗口长按结束回调
         *
         * @param windowId 播放窗口
         */
        @Override
        public void onWindowLongPressEnd(int windowId) {
            Log.d(TAG, "onWindowLongPressEnd");
        }

    }

    /**
     * 监测当前是否为全屏状态，并作出相应处理
     *
     * @param mConfiguration 当前configuration
     */
    protected void checkFullScrench(Configuration mConfiguration) {
        //判断是否全屏
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) flLive.getLayoutParams();
        // Landscape makes the player fill the display and sets FLAG_FULLSCREEN; portrait restores
        // the 16:9 box with the 10-pixel top margin used in initView and clears the flag. Any
        // other orientation leaves the params as they were, though they are still re-applied.
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            params.width = dm.widthPixels;
            params.height = dm.heightPixels;
            params.setMargins(0, 0, 0, 0);
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            //非全屏
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            params.width = dm.widthPixels;
            params.height = dm.widthPixels * 9 / 16;
            params.setMargins(0, 10, 0, 0);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        flLive.setLayoutParams(params);
    }

    /**
     * 重置视图状态
     *
     * @param mConfiguration 当前configuration
     */
    protected void resetViews(Configuration mConfiguration) {
        // The tag written here is what the full-screen button reads to decide which way to rotate
        // next; the title bar is hidden and the back text shown only in landscape.
        if (mConfiguration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            ivLechengFullScreen.setTag("LANDSCAPE");
            ivLechengFullScreen.setImageResource(R.drawable.btn_live_fullscreen);
            commonTitleUiRl.setVisibility(View.GONE);
            tvLechengLiveBack.setVisibility(View.VISIBLE);
        } else if (mConfiguration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            ivLechengFullScreen.setTag("PORTRAIT");
            ivLechengFullScreen.setImageResource(R.drawable.btn_live_fullscreen);
            commonTitleUiRl.setVisibility(View.VISIBLE);
            tvLechengLiveBack.setVisibility(View.GONE);
        }
    }

    /**
     * 清晰度选择弹窗点击监听
     */

    private View.OnClickListener mOnPopWndClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Either choice stores the quality and updates the label, then restarts the stream
            // because playRtspReal reads currentQuality only when playback starts. The restart
            // happens even if nothing was playing, and startPlay still requires an online device.
            // The popup is dismissed last.
            switch (v.getId()) {
                case R.id.quality_hd_btn:
                    currentQuality = MSG_QUALITY_HD;
                    ivLechengLiveDpi.setText("高清");
                    stopPlay();
                    startPlay();
                    selectQualityModePopw.myDismiss();
                    break;

                case R.id.quality_standard_hd_btn:
                    currentQuality = MSG_QUALITY_STANDED_HD;
                    ivLechengLiveDpi.setText("标清");
                    stopPlay();
                    startPlay();
                    selectQualityModePopw.myDismiss();
                    break;
            }
        }
    };


}
