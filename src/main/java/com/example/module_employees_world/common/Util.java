/*
 * A singleton holds lists of editing settings: beauty flags, strength and whitening values, music
 * in and out times, speeds and filter names. Static helpers convert dp and px, read the screen
 * width, build timestamp file names and convert colors to and from NvsColor. init must run before
 * instance() returns anything but null. The lists are stored by reference, so one caller's setter
 * hands its list to every later reader. The static helpers do not need init.
 */
package com.example.module_employees_world.common;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;

import com.meicam.sdk.NvsColor;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class Util {

    private static final String TAG = Util.class.getName();
    private static Util util;
    /**
     * Only the application context is kept, so the long-lived singleton holds no Activity.
     */
    private Context mContext;

    public ArrayList<Boolean> getBeautyBooleanData(){
        // The returned list is the same object that was set, and it is null until its setter is
        // called. The same holds for every list here.
        return mBeautyBooleanData;
    }

    public void setBeautyBooleanData(ArrayList<Boolean> data){
        mBeautyBooleanData = data;
    }

    private ArrayList<Boolean> mBeautyBooleanData;

    public ArrayList<Double> getStrengthDoubleData(){
        return mStrengthDoubleData;
    }

    public void setStrengthDoubleData(ArrayList<Double> data){
        mStrengthDoubleData = data;
    }

    private ArrayList<Double> mStrengthDoubleData;

    public ArrayList<Double> getwhiteningDoubleData(){
        return mWhiteningDoubleData;
    }

    public void setwhiteningDoubleData(ArrayList<Double> data){
        mWhiteningDoubleData = data;
    }

    private ArrayList<Double> mWhiteningDoubleData;

    public ArrayList<Long> getmusicTimeFloatData(){
        return mMusicIimeFloatData;
    }

    public void setmusicTimeFloatData(ArrayList<Long> data){
        mMusicIimeFloatData = data;
    }

    private ArrayList<Long> mMusicIimeFloatData;


    public ArrayList<Long> getmusicOutTimeFloatData(){
        return mMusicOutIimeFloatData;
    }

    public void setmusicOutTimeFloatData(ArrayList<Long> data){
        mMusicOutIimeFloatData = data;
    }

    private ArrayList<Long> mMusicOutIimeFloatData;

    public void setspeedFloatData(ArrayList<Float> data){
        mSpeedFloatData = data;
    }

    public ArrayList<Float> getspeedFloatData(){
        return mSpeedFloatData;
    }

    private ArrayList<Float> mSpeedFloatData;

    public ArrayList<String> getfilterNameStringData(){
        return mFilterNameStringData;
    }

    public void setfilterNameStringData(ArrayList<String> data){
        mFilterNameStringData = data;
    }

    private ArrayList<String> mFilterNameStringData;

    private Util(Context context) {
        this.mContext = context.getApplicationContext();
    }

    /**
     * Double-checked locking creates the instance once. The first context wins, and later calls
     * ignore their argument.
     */
    public static Util init(Context context) {
        if (util == null)
            synchronized (Util.class) {
                if (util == null)
                    util = new Util(context);
            }
        return util;
    }

    /**
     * This returns null until init has been called.
     */
    public static Util instance() {
        return util;
    }

    /**
     * 根据手机的分辨率从 dp 的单位 转成为 px
     */
    public static int dip2px(float dipValue) {
        // The system display density is used, which ignores any density overrides in an app's own
        // resources. Adding 0.5f rounds positive values to the nearest pixel. For example, 10 dp
        // at density 2.75 gives 27.5 + 0.5, which is 28.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int dip2px(Context context, float dipValue) {
        // This is the same rounding, but it uses the density of the given context's resources.
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * 屏幕宽度（px）
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 当前时间 yyyyMMddHHmmss，用作文件名
     */
    public static String getCharacterAndNumber() {
        // The result is a 14-digit local time down to the second, so two calls within the same
        // second give the same name.
        return new SimpleDateFormat("yyyyMMddHHmmss").format(new Date(System.currentTimeMillis()));
    }

    /**
     * 根据手机的分辨率从 px 的单位 转成为 dp
     */
    public static int px2dip(int pxValue) {
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        // For example, 100 px at density 3.0 gives 33.33 + 0.5, which truncates to 33.
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * hex colocr 转变成 NvsColor
     */
    public static NvsColor convertHexToRGB(int color) {

        // All four channels are overwritten below, so the initial values never reach the caller.
        NvsColor argbColor = new NvsColor(0.0f, 0.0f, 0.0f, 0.0f);

        // The unsigned shift gives alpha as 0–255 rather than a negative value. For
        // example, 0x80FF0000 gives a≈0.502, r=1, g=0, b=0.
        int alpha = (0xFF000000 & color) >>> 24;

        float ialpha = (float) alpha / 255.0f;

        // The mask clears the top byte first, so a signed shift cannot extend a sign bit into red,
        // green or blue.
        int red = (color  & 0x00FF0000) >> 16;

        float ired = (float) red / 255.0f;

        int green = (color  & 0x0000FF00) >> 8;

        float igreen = (float) green / 255.0f;

        int blue = (color & 0x000000FF);

        float iblue = (float) blue / 255.0f;

        argbColor.a = ialpha;
        argbColor.r = ired;
        argbColor.g = igreen;
        argbColor.b = iblue;

        return argbColor;
    }

    /**
     * NvsColor 转变成 hex colocr
     */
    private int convertRGBToHex( NvsColor convertColor) {
        // Each channel is truncated, not rounded. For example, 0.5 × 255 = 127.5 becomes 127.
        return Color.argb((int) (convertColor.a * 255.0f), (int) (convertColor.r * 255.0f), (int)(convertColor.g * 255.0f), (int) (convertColor.b * 255.0f));
    }
}
