/*
 * Plays a live preview from the device whose serial and verify code arrive in the launching
 * intent, then lets the user move on to DeviceRenameActivity. onCreate asks
 * SuccessConnectPresenter for the camera number. Only when getCamraNoSuccess answers does the
 * activity create the EZPlayer, attach a PlayHandler and start real play on the holder's surface.
 * The player posts status messages to PlayHandler, which turns them into a loading percentage,
 * hides the loading text on success or shows a failure text. Once the player exists, onResume
 * restarts playback and onDestroy stops it.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.deviceconnectsucess;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.adddevice.DevcieRename.DeviceRenameActivity;
import com.melnono.oa.ui.home.work.monitor.adddevice.config.DeviceIntentConfig;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;
import com.videogo.openapi.EZOpenSDK;
import com.videogo.openapi.EZPlayer;

import java.lang.ref.WeakReference;
import java.util.Random;

public class SuccessConnectActivity extends BaseActivity<ISuccessConnectContract.ISuccessConnectView, SuccessConnectPresenter> implements ISuccessConnectContract.ISuccessConnectView, View.OnClickListener{

    SuccessConnectViewHolder viewHolder;
    String deviceSerial;
    String mSerialVeryCodeStr;
    /**
     * Receives the player's status messages. Holding the activity through a WeakReference means a
     * queued message does not keep a closed screen reachable, and get() returns null once it has
     * been collected.
     */
    static class PlayHandler extends Handler {
        WeakReference<Activity> mWeakReference;
        public PlayHandler(Activity activity) {
            mWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The cast assumes the handler was built with a SuccessConnectActivity, as
            // getCamraNoSuccess does.
            SuccessConnectActivity activity = (SuccessConnectActivity) mWeakReference.get();
            if (activity != null) {
                Log.e("play>>>>>>>>>>>>>", "" + msg.toString());
                // Messages that arrive while the screen is closing change no views.
                if (activity.isFinishing())
                    return;
                switch (msg.what) {
                    case 102:
                        //加载成功
                        activity.loadingSuccess();
                        break;
                    case 103:
                        //加载失败
                        activity.loadingFail();
                        break;
                    case 100:
                        //开始加载
                        activity.updateLoadingProgress(20);
                        break;
                    // Codes 125, 126 and 127 step the displayed progress to 40, 60 and 80 percent.
                    case 125:
                        activity.updateLoadingProgress(40);
                        break;
                    case 126:
                        activity.updateLoadingProgress(60);
                        break;
                    case 127:
                        activity.updateLoadingProgress(80);
                        break;
                    default:
                        break;
                }
            }
        }
    }
    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_success_connect;
    }

    @Override
    protected SuccessConnectPresenter initPresenter() {
        return new SuccessConnectPresenter(this);
    }

    @Override
    protected BaseViewHolder initViewBean(View rootView) {
        return viewHolder=new SuccessConnectViewHolder(rootView);
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitle) {
        headTitle.setMidtText("设备添加");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewHolder.btNext.setOnClickListener(this);
        deviceSerial=getIntent().getStringExtra(DeviceIntentConfig.DEVICE_SERIAL);
        mSerialVeryCodeStr=getIntent().getStringExtra(DeviceIntentConfig.DEVICE_VERY_CODE);
        // The lookup runs off the main thread, so player stays null until getCamraNoSuccess is
        // called back.
        mPresenter.getDeviceCamoraNo(deviceSerial);

    }

    public EZPlayer player;
    PlayHandler mHandler;
    @Override
    protected void onResume() {
        super.onResume();
        // Skips restarting when the camera number has not arrived yet, since the first start
        // happens in getCamraNoSuccess.
        if(player!=null) {
            player.startRealPlay();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(player!=null) {
            player.stopRealPlay();
        }
    }

    @Override
    public void onClick(View view) {
        if(view.getId()==R.id.play_next){
            Intent intent=new Intent(this,DeviceRenameActivity.class);
            // Forwards the device ID this screen was given, as put by
            // DeviceWifiCheckActivity.addDeviceSuccess.
            intent.putExtra(DeviceIntentConfig.DEVICE_ID,getIntent().getStringExtra(DeviceIntentConfig.DEVICE_ID));
            startActivity(intent);
        }

    }

    @Override
    public void getCamraNoSuccess(int cameraNo) {
        // cameraNo is the first camera of the device, or 1 when the presenter's lookup failed.
        player = EZOpenSDK.getInstance().createPlayer(deviceSerial, cameraNo);
        // mHandler is created here before playback starts; updateLoadingProgress relies on this
        // because it posts through the same handler.
        mHandler = new PlayHandler(this);
        player.setHandler(mHandler);
        player.setPlayVerifyCode(mSerialVeryCodeStr);
        player.setSurfaceHold(viewHolder.surfaceView.getHolder());
        player.startRealPlay();
    }

    private void updateLoadingProgress(final int progress) {
        // The tag records the latest stage so the delayed task below can tell whether a newer
        // stage has replaced it.
        viewHolder.mPlayLoadingView.setTag(progress);
        viewHolder.mPlayLoadingView.setText(progress + "%");

        // After 500 ms the text moves forward by a random 0 to 19 points, but only if no newer
        // stage arrived. For stage 40 it shows "40%", then something from "40%" to "59%". If a
        // stage 60 message comes in between, the task does nothing.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (viewHolder.mPlayLoadingView != null) {
                    Integer p = (Integer) viewHolder.mPlayLoadingView.getTag();
                    if (p != null && p == progress) {
                        Random r = new Random();
                        viewHolder.mPlayLoadingView.setText((progress + r.nextInt(20)) + "%");
                    }
                }
            }
        }, 500);
    }

    private void loadingSuccess() {
        // Removes the percentage text once playback loads.
        viewHolder.mPlayLoadingView.setVisibility(View.GONE);
    }

    /**
     * 加载失败后显示失败提示文字
     */
    private void loadingFail() {
        viewHolder.mPlayLoadingView.setText("加载失败");
    }
}
