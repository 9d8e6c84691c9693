/*
 * A recording screen built on ShootActivity that drives a streaming context for capture effects,
 * flash, camera switching, speed choice and segmented recording. transcribeOver closes the running
 * segment and opens a new one: it stops recording, saves the segment's time, adds a divider,
 * restarts a 10 ms tick timer and records to a fresh mp4. Next to each file path it appends one
 * entry per segment to parallel lists: speed, beauty flag and values, effect name and filter name.
 * deleteVideo pops the last entry from each of those lists, so they must stay the same length.
 * Beauty slider moves are staged in temp fields and only committed in setBeauty.
 */
package com.example.module_employees_world.shoot;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Environment;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.core.content.ContextCompat;

import com.example.module_employees_world.R;
import com.example.module_employees_world.bean.FinishBean;
import com.example.module_employees_world.common.Util;
import com.example.module_employees_world.shoot.pop.OnRemoveListen;
import com.example.module_employees_world.shoot.pop.PopShoot;
import com.meicam.sdk.NvsCaptureVideoFx;

import java.io.File;
import java.util.Hashtable;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShootInfoActivity extends ShootActivity {

    public static final String COME_FROM = "come_from";



    /**
     * Confirmation popup shown by quitShoor with type 0; mPopShootREMOVE below is the type 1 popup
     * used by deleteVideo.
     */
    private PopShoot mPopShoot;
    private PopShoot mPopShootREMOVE;

    // 倒计时结束后开始录制
    private CountDownTimer timer = new CountDownTimer(4000, 1000) {
        // The label shows whole seconds left by integer division; for example, 2998 ms remaining
        // shows "2".
        @Override
        public void onTick(long millisUntilFinished) {
            Log.d("CountDownTimer", millisUntilFinished + "");
            tvCount.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            // Re-enables the shoot button that startTranscribe disabled, then starts recording.
            tvCount.setVisibility(View.GONE);
            shootStart.setEnabled(true);
            transcribe();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is paired with the unregister in onDestroy; closeActivity receives events
        // only while registered.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void beautyOnorOff() {
        // Toggles the beauty panel: if it is visible, all edit panels are closed, otherwise the
        // beauty panel is opened.
        if (showBeautyLL.getVisibility() == View.VISIBLE) {
            setEditType(EDIT_TYPE_NONE);

        } else {
            setEditType(EDIT_TYPE_BEAUTY);
        }
    }

    @Override
    protected void setBeauty() {
        // Clearing every capture effect and appending beauty first leaves beauty ahead of the
        // filter, which filterChoose keeps at index 1.
        m_streamingContext.removeAllCaptureVideoFx();
        // Commits the staged slider values; transcribeOver copies these committed values into each
        // new segment's entry.
        m_strengthValue = tempStreng;
        m_whiteningValue = tempWhite;
        m_reddeningValue = tempreddening;
        NvsCaptureVideoFx fx = m_streamingContext.appendBeautyCaptureVideoFx();
        fx.setFloatVal("Strength", m_strengthValue);
        fx.setFloatVal("Whitening", m_whiteningValue);
        fx.setFloatVal("Reddening", m_reddeningValue);
        // The active filter goes back into its slot at index 1.
        if (m_filterFx != null) {
            m_filterFx = m_streamingContext.insertBuiltinCaptureVideoFx(m_currentFxName, 1);
        }
        // Later segments record beauty as on; since the panel is open at this point, beautyOnorOff
        // closes it.
        m_useBeauty = true;
        beautyOnorOff();
    }




    @Override
    protected void onDestroy() {
        // Cancelling stops the countdown's onFinish from calling transcribe after the screen is
        // gone.
        timer.cancel();
        super.onDestroy();

        m_streamingContext.removeAllCaptureVideoFx();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void closeActivity(FinishBean finishBean) {
        finish();
    }

    /**
     * 切换前后摄像头
     */
    @Override
    protected  void overCamera(){
        // Moves to the back camera (index 0) only if device 0 is back-facing and the front camera
        // is in use; every other case selects index 1 as front. The flash button is enabled only
        // for the back camera.
        if (m_streamingContext.isCaptureDeviceBackFacing(0)&&!m_captureDeviceBackFacing) {
            m_currentDeviceIndex = 0;
            m_captureDeviceBackFacing = true;
            shoorFlicker.setEnabled(true);
        } else {
            m_currentDeviceIndex = 1;
            m_captureDeviceBackFacing = false;
            shoorFlicker.setEnabled(false);
        }
        // After the preview restarts, transcribeOver closes any running segment and starts a new
        // one with the new camera; it does nothing if not recording.
        startCapturePreview(true);
        transcribeOver();
    }

    /**
     * 切换闪光灯
     * */
    @Override
    protected  void flickerOff(){
        // Reads the current flash state and sets the opposite.
        if (m_streamingContext.isFlashOn()) {
            m_streamingContext.toggleFlash(false);
        } else {
            m_streamingContext.toggleFlash(true);
        }
    }

    @Override
    protected  void shootShift(){
        // isClickSpeed mirrors whether the speed panel is visible; opening it first closes any
        // other edit panel.
        if (speed.getVisibility()==View.VISIBLE) {
            speed.setVisibility(View.GONE);
            isClickSpeed=false;
        } else {
            setEditType(EDIT_TYPE_NONE);
            speed.setVisibility(View.VISIBLE);
            isClickSpeed=true;
        }
    }

    @Override
    protected  void shoorCount(){

    }

    @Override
    protected  void startTranscribe( boolean is_timer){
        // Without the timer option, or when the engine reports state 2, transcribe is called at
        // once with no countdown.
        if (is_timer) {
            int currentEngineState = getCurrentEngineState();
            // 引擎状态 2：正在录制
            if (currentEngineState == 2) {
                transcribe();
            } else {
                // 显示倒计时提示，禁用拍摄按钮
                tvCount.setVisibility(View.VISIBLE);
               // The button stays disabled until the countdown's onFinish re-enables it, so a
               // second tap cannot restart the countdown.
               shootStart.setEnabled(false);
                timer.start();
            }
        }else {
            transcribe();
        }

    }

    @Override
    protected void deleteVideo() {
        // The removal runs only when the user confirms in the type 1 popup through the remove
        // callback.
        mPopShootREMOVE = new PopShoot(ShootInfoActivity.this, getWindow(), 1, "确定删除上一段？");
        mPopShootREMOVE.showPopupWindow();
        mPopShootREMOVE.setmOnRemoveListen(new OnRemoveListen() {
            @Override
            public void remove() {

                removeView();

                // Every per-segment list was appended in the same step in transcribeOver, so
                // removing each last element keeps their indexes matched.
                if (recordVideoList.size() > 0) {
                    removeFile(recordVideoList.get(recordVideoList.size() - 1));
                    recordVideoList.remove(recordVideoList.size() - 1);
                    Tran_speed.remove(Tran_speed.size() - 1);
                    beauty.remove(beauty.size() - 1);
                    effectName.remove(effectName.size() - 1);
                    strengthValue.remove(strengthValue.size() - 1);
                    whiteningValue.remove(whiteningValue.size() - 1);
                    reddeningValue.remove(reddeningValue.size() - 1);
                    filterName.remove(filterName.size() - 1);
                    // Once the last segment is gone the edit layout is switched to its EDIT_DELETE
                    // state.
                    if (recordVideoList.size() <= 0) {
                        updateEditLayout(EDIT_DELETE);
                    }
                    if (preTimeArry.size() > 0) {
                        preTimeArry.remove(preTimeArry.size() - 1);
                    }
                    // remove(Object) drops the first element equal to the last label, which is the
                    // last element only when no earlier entry has the same text.
                    timerValue.remove(timerValue.get(timerValue.size() - 1));
                    // Sums the kept segment times and divides by 1,000,000 to get whole seconds;
                    // for example, 7,300,000 gives "7", padded to "07", shown as "00:07".
                    long to = 0;
                    for (int i = 0; i < preTimeArry.size(); i++) {
                        to += preTimeArry.get(i);
                    }

                    String S = to / 1000000 + "";
                    if (S.length() < 2) {
                        S = "0" + S;
                    }
                    timerRockon.setText("00:" + S);

                    // The eye icon is selected only when segments remain and their total is at
                    // least 5,000,000, that is 5 seconds.
                    if (recordVideoList.size() <= 0) {

                        timerRockon.setText("");
                        ivEye.setSelected(false);
                    } else if (to < 5000000) {
                        ivEye.setSelected(false);
                    } else {
                        ivEye.setSelected(true);

                    }
                    // The last two thumbnail children are removed together only when the child
                    // count is even; with an odd count nothing is removed.
                    if (thumbnailView.getChildCount() % 2 == 0) {

                        View childAt = thumbnailView.getChildAt(thumbnailView.getChildCount() - 1);
                        View childAt1 = thumbnailView.getChildAt(thumbnailView.getChildCount() - 2);
                        if (childAt != null && childAt1 != null) {

                            thumbnailView.removeView(childAt);
                            thumbnailView.removeView(childAt1);
                        }
                    }
                } else {

                    // With no segments to delete, only the layout is reset.
                    updateEditLayout(EDIT_DELETE);

                }


            }

            @Override
            public void comemy() {

            }

            @Override
            public void anewup() {

            }

        });

    }

    @Override
    protected  void shootSound(){
        // Opens the effect edit panel.
        updateEditLayout(EDIT_EFFECT);


    }

    @Override
    protected  void quitShoor(){
        // No remove listener is attached here, unlike the delete popup.
        mPopShoot = new PopShoot(ShootInfoActivity.this, getWindow(), 0, "是否放弃当前录制？");
        mPopShoot.showPopupWindow();
    }

    @Override
    protected void filterChoose(int pos) {
        String name = filterDataList.get(pos).getName();
        // Choosing the current filter again returns early, so the capture effect is not rebuilt.
        if (name.equals(m_currentFxName))
        {
            return;
        }

        m_currentFxName = name;
        // The active filter always sits at index 1, after beauty, so index 1 is removed before the
        // new choice is applied.
        if (m_filterFx != null)
        {
            m_streamingContext.removeCaptureVideoFx(1);
            m_filterFx = null;
        }
        // "None" leaves no filter inserted; the name is still stored and recorded per segment.
        if (name.equals("None"))
        {
            m_filterFx = null;
        }
        else
        {
            m_filterFx = m_streamingContext.insertBuiltinCaptureVideoFx(name, 1);
        }
    }

    @Override
    protected void effectChoose(int pos) {
        // Only this field changes; transcribeOver records the effect name from the adapter's
        // selected position.
        effect = effectDataList.get(pos);
    }

    @Override
    protected void adjustBeautyReddening(SeekBar seekBar, int progress, boolean fromUser) {
        // Progress is scaled by 0.01, so progress 60 becomes 0.6. The value is applied live to the
        // first "Beauty" effect found, but stays staged until setBeauty commits it. If no Beauty
        // effect exists, only the staged value changes.
        tempreddening = progress * 0.01;
        for (int i = 0; i < m_streamingContext.getCaptureVideoFxCount(); i++)
        {
            NvsCaptureVideoFx captureVideoFxByIndex = m_streamingContext.getCaptureVideoFxByIndex(i);
            String builtinCaptureVideoFxName = captureVideoFxByIndex.getBuiltinCaptureVideoFxName();
            if (builtinCaptureVideoFxName.equals("Beauty")) {
                captureVideoFxByIndex.setFloatVal("Reddening", tempreddening);
                break;
            }
        }
    }

    @Override
    protected void adjustBeautyWhitening( SeekBar seekBar, int progress, boolean fromUser) {
        // Same flow as reddening: staged in tempWhite and applied live to the first Beauty effect.
        tempWhite = progress * 0.01;
        for (int i = 0; i < m_streamingContext.getCaptureVideoFxCount(); i++)
        {
            NvsCaptureVideoFx captureVideoFxByIndex = m_streamingContext.getCaptureVideoFxByIndex(i);
            String builtinCaptureVideoFxName = captureVideoFxByIndex.getBuiltinCaptureVideoFxName();
            if (builtinCaptureVideoFxName.equals("Beauty")) {
                captureVideoFxByIndex.setFloatVal("Whitening", tempWhite);
                break;
            }
        }
    }

    @Override
    protected void adjustBeautyStrength(SeekBar seekBar, int progress, boolean fromUser) {
        // Same flow for strength, staged in tempStreng until setBeauty.
        tempStreng = progress * 0.01;
        for (int i = 0; i < m_streamingContext.getCaptureVideoFxCount(); i++)
        {
            NvsCaptureVideoFx captureVideoFxByIndex = m_streamingContext.getCaptureVideoFxByIndex(i);
            String builtinCaptureVideoFxName = captureVideoFxByIndex.getBuiltinCaptureVideoFxName();
            if (builtinCaptureVideoFxName.equals("Beauty")) {
                captureVideoFxByIndex.setFloatVal("Strength", tempStreng);
                break;
            }
        }
    }

    /**
     * 设置拍摄速度
     */
    @Override
    protected void choosesSpeed(int type) {
        // 0 : 极慢
        // 1 : 慢
        // 2 : 标准
        // 3 : 快
        // 4 : 极快
        switch (type) {
            // Each case greys the chosen label, whites the others, shows only the chosen indicator
            // and sets m_speed: 0.5, 0.75, 1, 1.25 or 1.5. Any other type changes nothing.
            // transcribeOver stores m_speed per segment.
            case 0:
                moreSlowSpeed.setTextColor(getResources().getColor(R.color.FF696969));
                slowSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
                normalSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
                fastSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
                moreFastSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));

                verySlowIndicator.setVisibility(View.VISIBLE);
                slowIndicator.setVisibility(View.INVISIBLE);
                standardIndicator.setVisibility(View.INVISIBLE);
                fastIndicator.setVisibility(View.INVISIBLE);
                veryFastIndicator.setVisibility(View.INVISIBLE);
                tvShifting.setText("极慢");
                m_speed = 0.5f;
                break;
            case 1:
                moreSlowSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
                slowSpeed.setTextColor(getResources().getColor(R.color.FF696969));
                normalSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
                fastSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
                moreFastSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));

                verySlowIndicator.setVisibility(View.INVISIBLE);
                slowIndicator.setVisibility(View.VISIBLE);
                standardIndicator.setVisibility(View.INVISIBLE);
                fastIndicator.setVisibility(View.INVISIBLE);
                veryFastIndicator.setVisibility(View.INVISIBLE);
                tvShifting.setText("慢");
                m_speed = 0.75f;
                break;
            case 2:
                moreSlowSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
                slowSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
                normalSpeed.setTextColor(getResources().getColor(R.color.FF696969));
                fastSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
                moreFastSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));

                verySlowIndicator.setVisibility(View.INVISIBLE);
                slowIndicator.setVisibility(View.INVISIBLE);
                standardIndicator.setVisibility(View.VISIBLE);
                fastIndicator.setVisibility(View.INVISIBLE);
                veryFastIndicator.setVisibility(View.INVISIBLE);
                tvShifting.setText("标准");
                m_speed = 1f;
                break;
            case 3:
                moreSlowSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
                slowSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
                normalSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
                fastSpeed.setTextColor(getResources().getColor(R.color.FF696969));
                moreFastSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));

                verySlowIndicator.setVisibility(View.INVISIBLE);
                slowIndicator.setVisibility(View.INVISIBLE);
                standardIndicator.setVisibility(View.INVISIBLE);
                fastIndicator.setVisibility(View.VISIBLE);
                veryFastIndicator.setVisibility(View.INVISIBLE);
                tvShifting.setText("快");
                m_speed = 1.25f;
                break;
            case 4:
                moreSlowSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
                slowSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
                normalSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
                fastSpeed.setTextColor(getResources().getColor(R.color.FFFFFFFF));
                moreFastSpeed.setTextColor(getResources().getColor(R.color.FF696969));

                verySlowIndicator.setVisibility(View.INVISIBLE);
                slowIndicator.setVisibility(View.INVISIBLE);
                standardIndicator.setVisibility(View.INVISIBLE);
                fastIndicator.setVisibility(View.INVISIBLE);
                veryFastIndicator.setVisibility(View.VISIBLE);
                tvShifting.setText("极快");
                m_speed = 1.5f;
                break;

        }
    }




    /**
     * 切换编辑状态的样式
     */
    private void setEditType(int type) {
        // Thin wrapper around updateEditLayout, used for the beauty and speed panel toggles.
        updateEditLayout(type);
    }


    /**
     * 结束当前片段并开始录制新片段
     */
    protected void transcribeOver() {
        // Acts only while recording; when idle, camera switches and other calls do nothing here.
        if (isplaying) {
            // The old tick timer is cancelled first, so only one timer posts to the handler.
            if (m_captureTimer != null) {
                m_captureTimer.cancel();
                m_captureTimer = null;
            }
            m_streamingContext.stopRecording();
            // Stores preTime for the segment just stopped; deleteVideo sums these to rebuild the
            // time label.
            preTimeArry.add(preTime);
            // A 4 dp yellow divider between segments in the thumbnail strip.
            View childAt = new View(this);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(Util.dip2px(4), LinearLayout.LayoutParams.MATCH_PARENT);

            childAt.setBackgroundColor(ContextCompat.getColor(this, R.color.FFF1C923));


            thumbnailView.addView(childAt, layoutParams);

            addView();
            // Posts a message with what = 1 to m_captureHandler every 10 ms, starting at once.
            m_captureTimer = new Timer();
            TimerTask captureTimerTask = new TimerTask() {
                @Override
                public void run() {
                    Message message = new Message();
                    message.what = 1;
                    m_captureHandler.sendMessage(message);

                }
            };
            m_captureTimer.schedule(captureTimerTask, 0, 10);
            // Saves the time label text as it reads when this segment starts.
            timerValue.add(timerRockon.getText().toString());


            File destDir = new File(Environment.getExternalStorageDirectory(), "Douyin" + File.separator + "Compile");
            if (!destDir.exists()) {
                // If the folder cannot be created the method returns with the tick timer already
                // running and no new recording.
                if (!destDir.mkdirs()) {
                    Log.e("douyin", "Failed to make DouYin directory");
                    return;
                }
            }
            String currentTime = getCharacterAndNumber();
            String destPath = currentTime + ".mp4";
            isplaying = true;
            File destFile = new File(destDir, destPath);
            // The name comes from getCharacterAndNumber; an existing file with that name is
            // deleted first.
            if (destFile.exists()) // 存在则删除
                destFile.delete();

            // The returned multiplier is not used.
            m_streamingContext.getCompileVideoBitrateMultiplier();
            //设置录制码率倍数为1.5
            m_streamingContext.setRecordVideoBitrateMultiplier(1.5f);
            // Recording settings: a GOP size of 6 and a 10,000,000 bps bitrate.
            Hashtable<String, Object> recordSetting = new Hashtable<>();
            recordSetting.put("gopsize", 6);
            recordSetting.put("bitrate", 10000000);// 码率单位为bps, 这里设置码率为10Mbps
            boolean startResult = m_streamingContext.startRecording(destFile.getAbsolutePath(), 0, recordSetting);
            // On failure the method returns before any list is appended, so the parallel lists
            // stay the same length.
            if (!startResult) {
                return;
            }
            recordVideoList.add(destFile.getAbsolutePath());


            // The effect name is taken from the adapter's selected position, not from the effect
            // field.
            effectName.add(effectDataList.get(mEffectAdapter.getSelectedPos()).getName());

            Tran_speed.add(m_speed);
            beauty.add(m_useBeauty);
            // With beauty off, 0.0 is stored for all three values so each list still gets one
            // entry for this segment.
            if (m_useBeauty) {
                strengthValue.add(m_strengthValue);
                whiteningValue.add(m_whiteningValue);
                reddeningValue.add(m_reddeningValue);
            } else {
                strengthValue.add(0.0);
                whiteningValue.add(0.0);
                reddeningValue.add(0.0);
            }

            filterName.add(m_currentFxName);


        }
    }


}
