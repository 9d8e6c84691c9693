/*
 * Wraps one speech synthesizer. sendVoice or either initVoice creates it and sets the cloud
 * engine, pitch, volume, stream and PCM output path. speckingVoice, the pause, resume and stop
 * methods then act on it, and they do nothing while mTts is null. setVoicer saves a voice id and
 * display name in shared preferences, and initVoice reads the saved id back, so a choice takes
 * effect at the next initVoice.
 */
package com.melnono.oa.ui.utils;

import android.content.Context;
import android.os.Environment;

import com.baijiahulian.common.cache.sp.SharePreferenceUtil;
import com.melnono.oa.HTOAApplication;
import com.melnono.oa.common.toast.ToastAlert;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class TextToVoiceUtils {

    public static final String XIAOYAN = "XIAOYAN";
    public static final String XIAOPING = "XIAOPING";
    public static final String XIAOJING = "XIAOJING";
    public static final String XUJIU = "XUJIU";
    public static final String XUXIAOBAO = "XUXIAOBAO";
    public static final String VOICE_VALUE = "voicerValue";

    /**
     * Each of sendVoice and the two initVoice overloads replaces this with a new synthesizer; it
     * stays null until one of them runs.
     */
    SpeechSynthesizer mTts;

    /**
     * These four fields hold the last setVoicer choice in memory only. They are null on a new
     * instance, even when a choice is already saved in preferences.
     */
    private String voicer;
    private String voicerValue;
    private String voicerKey;
    private String voicerText;
    /**
     * Only a nonzero init code is reported, by toast; a successful init shows nothing.
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            if (code != 0) {
                ToastAlert.showShort("初始化失败,错误码：" + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
            }
        }
    };

    /**
     * 发送语音消息
     *
     * @param voice   , 要播放的语速发音名称
     * @param content ，发送text消息的具体内容
     * @param context ，上下文信息
     */
    public void sendVoice(String voice, String content, Context context) {

        // Speaks at once with no listener, so the caller gets no callbacks. The voice comes from
        // the argument rather than preferences, and the speed is 50, not the 70 used by initVoice.
        mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
        if (mTts == null) {
            return;
        }
        mTts.setParameter("params", null);
        mTts.setParameter("engine_type",
                "cloud");

        mTts.setParameter("tts_data_notify", "1");

        mTts.setParameter("voice_name", voice);

        mTts.setParameter("speed", "50");

        mTts.setParameter("pitch", "50");

        mTts.setParameter("volume", "50");

        mTts.setParameter("stream_type", "3");

        mTts.setParameter("request_audio_focus", "false");

        mTts.setParameter("audio_format", "pcm");
        // Audio is also written as PCM under the external storage root, and each call overwrites
        // the same file.
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.pcm");
        // A nonzero code means synthesis did not start; it is shown as a toast and the method
        // still returns normally.
        int code = mTts.startSpeaking(content, null);
        if (code != 0) {
            ToastAlert.showShort("语音合成失败,错误码: " + code + ",请点击网址https://www.xfyun.cn/document/error-code查询解决方案");
        }
    }

    /**
     * Only prepares the synthesizer; speckingVoice must follow. The fallback voice id aisbabyxu is
     * the id that setVoicer stores for choice 5.
     */
    public void initVoice(Context context) {
        mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
        if (mTts == null) {
            return;
        }

        mTts.setParameter("params", null);
        mTts.setParameter("engine_type",
                "cloud");

        mTts.setParameter("tts_data_notify", "1");

        SharePreferenceUtil sp = new SharePreferenceUtil(HTOAApplication.getContext());

        mTts.setParameter("voice_name", sp.getStringValue("voicer", "aisbabyxu"));

        mTts.setParameter("speed", "70");

        mTts.setParameter("pitch", "50");

        mTts.setParameter("volume", "50");

        mTts.setParameter("stream_type", "3");

        mTts.setParameter("request_audio_focus", "false");

        mTts.setParameter("audio_format", "pcm");
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/tts.pcm");
    }


    /**
     * Same setup as initVoice(Context), except that sId goes into the file name, so each id keeps
     * its own file: sId 7 gives /msc/x7tts.pcm.
     */
    public void initVoice(Context context, String sId) {
        mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
        if (mTts == null) {
            return;
        }

        mTts.setParameter("params", null);
        mTts.setParameter("engine_type",
                "cloud");

        mTts.setParameter("tts_data_notify", "1");

        SharePreferenceUtil sp = new SharePreferenceUtil(HTOAApplication.getContext());

        mTts.setParameter("voice_name", sp.getStringValue("voicer", "aisbabyxu"));

        mTts.setParameter("speed", "70");

        mTts.setParameter("pitch", "50");

        mTts.setParameter("volume", "50");

        mTts.setParameter("stream_type", "3");

        mTts.setParameter("request_audio_focus", "false");

        mTts.setParameter("audio_format", "pcm");
        mTts.setParameter("tts_audio_path", Environment.getExternalStorageDirectory() + "/msc/x" + sId + "tts.pcm");
    }

    //开始播放
    public void speckingVoice(String content, SynthesizerListener synthesizerListener) {
        // Does nothing before an init method has run, and unlike sendVoice it ignores the start
        // result code.
        if (mTts != null) {
            //开始合成
            mTts.startSpeaking(content, synthesizerListener);
        }
    }

    public void pauseSpeckingVoice() {
        if (mTts != null) {
            mTts.pauseSpeaking();
        }
    }

    public void continueSpeckingVoice() {
        if (mTts != null) {
            mTts.resumeSpeaking();
        }
    }

    public void stopSpecking() {
        if (mTts != null) {
            mTts.stopSpeaking();
        }
    }

    /**
     * Reads the saved name rather than the field, so it works before setVoicer runs on this
     * instance; the default is choice 5's name.
     */
    public String getCurrentVoicer() {
        SharePreferenceUtil sp = new SharePreferenceUtil(HTOAApplication.getContext());
        return sp.getStringValue("voicerValue", "许小宝");
    }

    /**
     * Maps 1 to 5 to a voice id and a display name, saves them with the raw number as voicerKey,
     * and mirrors them in fields. Any other number leaves both names null, and those nulls are
     * stored. The greeting is built from the name: choice 1 gives 你好我是小燕. Returns this so calls
     * can be chained.
     */
    public TextToVoiceUtils setVoicer(int sVoicer) {

        String voicer = null;
        String voicerValue = null;
        switch (sVoicer) {
            case 1:
                voicer = "xiaoyan";
                voicerValue = "小燕";
                break;
            case 2:
                voicer = "aisjiuxu";
                voicerValue = "许久";
                break;
            case 3:
                voicer = "aisxping";
                voicerValue = "小萍";
                break;
            case 4:
                voicer = "aisjinger";
                voicerValue = "小婧";
                break;
            case 5:
                voicer = "aisbabyxu";
                voicerValue = "许小宝";
                break;
            default:
                break;
        }
        SharePreferenceUtil sharePreferenceUtil = new SharePreferenceUtil(HTOAApplication.getContext());
        sharePreferenceUtil.putString("voicer", voicer);
        sharePreferenceUtil.putString(VOICE_VALUE, voicerValue);
        sharePreferenceUtil.putString("voicerKey", sVoicer + "");
        this.voicer = voicer;
        this.voicerValue = voicerValue;
        this.voicerKey = sVoicer + "";
        this.voicerText = "你好我是" + voicerValue;
        return TextToVoiceUtils.this;
    }

    public String getVoicer() {
        return voicer;
    }

    public String getVoicerValue() {
        return voicerValue;
    }

    public String getVoicerKey() {
        return voicerKey;
    }

    public String getVoicerText() {
        return voicerText;
    }

    /**
     * Replaces the greeting built by setVoicer; a later setVoicer call overwrites it again.
     */
    public void setVoicerText(String voicerText) {
        this.voicerText = voicerText;
    }
}
