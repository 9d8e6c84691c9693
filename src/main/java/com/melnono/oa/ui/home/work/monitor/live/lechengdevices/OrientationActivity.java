/*
 * Base activity that turns device orientation sensor readings into requested screen orientations.
 * A subclass calls startListener to create and enable an OrientationEventListener. Each reading
 * then passes through requestedOrientation, which maps angle ranges to one of four screen
 * orientations. The setPortOrientation and setLandOrientation helpers apply that orientation only
 * while mOrientation is isNone. When mOrientation is set to isPortRait or isLandScape, readings of
 * the other kind are ignored until a reading of that same kind resets it to isNone. onDestroy
 * disables the listener.
 */
package com.melnono.oa.ui.home.work.monitor.live.lechengdevices;

import android.content.pm.ActivityInfo;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.view.OrientationEventListener;

import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;

/**
 * 基于传感器的方向监听.
 */
public abstract class OrientationActivity<V, T extends BasePresenter<V>> extends BaseActivity<V, T> {

  /**
   * 此时屏幕的方向 主要是保证不多次setRequestedOrientation;
   */
  protected ORIENTATION mOrientation = ORIENTATION.isNone;
  /**
   * 传感器的监听对象.
   */
  private OrientationEventListener mOrientationListener;

  @Override
  protected void onCreate(Bundle savedInstanceState) {

    super.onCreate(savedInstanceState);

  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // The check is needed because startListener may never have been called, which leaves the
    // listener null.
    if (mOrientationListener != null) {
      mOrientationListener.disable();
      mOrientationListener = null;
    }
  }

  /**
   * 开启监听
   */
  protected final void startListener() {
    // SENSOR_DELAY_NORMAL sets how often readings arrive; each reading is an angle in degrees.
    mOrientationListener = new OrientationEventListener(this, SensorManager.SENSOR_DELAY_NORMAL) {
      @Override
      public void onOrientationChanged(int orientation) {
        requestedOrientation(orientation);
      }
    };

    // If the device cannot detect orientation, the listener stays disabled and the screen never
    // follows the sensor.
    if (mOrientationListener.canDetectOrientation()) {
      mOrientationListener.enable();
    } else {
      mOrientationListener.disable();
    }

  }

  private void requestedOrientation(int orientationSensor) {
    // Readings below 10 or above 350 count as upright portrait, and so does ORIENTATION_UNKNOWN
    // (-1), the value reported when the device lies flat. Inside the range, only windows of about
    // 10 degrees around 90, 180 and 270 act. For example, 95 gives reverse landscape, 120 does
    // nothing, 275 gives landscape and 5 gives portrait.
    if (orientationSensor >= 10 && orientationSensor <= 350) {
      if (orientationSensor < 100 && orientationSensor > 80) {
        setLandOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_LANDSCAPE);
      } else if (orientationSensor < 190 && orientationSensor > 170) {
        setPortOrientation(ActivityInfo.SCREEN_ORIENTATION_REVERSE_PORTRAIT);
      } else if (orientationSensor < 280 && orientationSensor > 260) {
        setLandOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
      }
    } else {
      setPortOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

  }

  private void setPortOrientation(int portOrientation) {
    switch (mOrientation) {
      // Only isNone requests an orientation, and the request leaves mOrientation unchanged.
      case isNone:
        setRequestedOrientation(portOrientation);
        break;
      // A portrait reading clears the portrait hold without requesting anything, so the next
      // matching reading applies; isLandScape has no case here, so portrait readings are ignored
      // while it holds.
      case isPortRait:
        // 设置竖屏时恢复原来的状态
        mOrientation = ORIENTATION.isNone;
        break;
    }
  }

  private void setLandOrientation(int LandScapeOrientation) {
    switch (mOrientation) {
      case isNone:
        setRequestedOrientation(LandScapeOrientation);
        break;
      case isLandScape:
        // 设置横屏时恢复原来的状态
        mOrientation = ORIENTATION.isNone;
        break;
    }
  }

  public static enum ORIENTATION {
    /**
     * 此时屏幕是竖屏.
     */
    isPortRait,
    /**
     * 此时屏幕是横屏.
     */
    isLandScape,
    /**
     * 此时屏幕方向不确定.
     */
    isNone;
  }
}
