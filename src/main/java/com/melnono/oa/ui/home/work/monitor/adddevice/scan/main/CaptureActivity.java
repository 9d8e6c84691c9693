/*
 * Opens the back camera on a preview surface and feeds each preview frame to a ZXing reader until
 * a code is found. The decoded text goes to onScanned, which on success starts
 * ConfirmDeviceActivity with the device fields and the PLACE_ID from this activity's own intent.
 * The decoding flag stops frame work once a code is handled. It is set again when the code is
 * rejected and on every onResume, so returning from the confirm page scans again. A
 * "DEVICE_FINISH" event closes this screen.
 */
package com.melnono.oa.ui.home.work.monitor.adddevice.scan.main;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.common.toast.ToastAlert;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BasePresenter;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.home.work.monitor.adddevice.config.DeviceIntentConfig;
import com.melnono.oa.ui.home.work.monitor.adddevice.deviceconfirm.ConfirmDeviceActivity;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 添加摄像头：扫描机身标签上的二维码，读出序列号、验证码和型号后进入确认设备页。
 * 二维码内容为逐行的文字；首行若是网址域名（含"."）则跳过，其后依次为序列号、验证码、型号
 */
public class CaptureActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private Camera camera;
    private final MultiFormatReader reader = new MultiFormatReader();
    /** 识别出一个设备码后停止识别，不是设备码时继续 */
    private boolean decoding = true;

    @Override
    protected BasePresenter initPresenter() {
        return null;
    }

    @Override
    protected int setLayoutResouceID() {
        return R.layout.activity_capture;
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {
        headTitleBuilder.setMidtText("扫描设备二维码");
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        SurfaceView surfaceView = view.findViewById(R.id.capture_preview);
        surfaceView.getHolder().addCallback(this);
        return null;
    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusEntity) {
        if ("DEVICE_FINISH".equals(eventBusEntity.getTypeStr())) {
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        decoding = true;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open returns null when the device has no back-facing camera. Any failure
            // while setting up the preview releases the camera so it is not left held.
            camera = Camera.open();
            if (camera == null) {
                ToastAlert.showShort("无法打开相机");
                return;
            }
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            ToastAlert.showShort("无法打开相机");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        releaseCamera();
    }

    private void releaseCamera() {
        if (camera != null) {
            // The preview callback is cleared before stopping and releasing. The field is nulled
            // afterwards, so a second call does nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (!decoding || cam == null) {
            return;
        }
        // The whole frame, at the camera's preview size and with no crop, is used as the luminance
        // source.
        Camera.Size size = cam.getParameters().getPreviewSize();
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
            decoding = false;
            onScanned(text);
        } catch (ReaderException e) {
            // 这一帧没有码，继续识别下一帧
        } finally {
            // Resetting after every attempt clears the reader's state between frames, whether or
            // not a code was found.
            reader.reset();
        }
    }

    private void onScanned(String text) {
        List<String> lines = new ArrayList<>();
        for (String line : text.split("[\\r\\n]+")) {
            if (!TextUtils.isEmpty(line.trim())) {
                lines.add(line.trim());
            }
        }
        // Blank lines and surrounding spaces are dropped first. For the lines x.y, S1, C1, the
        // first line is removed, which gives serial S1, code C1 and an empty type. If only one
        // line remains, the toast is shown and decoding reopens.
        if (!lines.isEmpty() && lines.get(0).contains(".")) {
            lines.remove(0);
        }
        if (lines.size() < 2) {
            ToastAlert.showShort("不是设备二维码");
            decoding = true;
            return;
        }
        Intent intent = new Intent(this, ConfirmDeviceActivity.class);
        intent.putExtra(DeviceIntentConfig.DEVICE_SERIAL, lines.get(0));
        intent.putExtra(DeviceIntentConfig.DEVICE_VERY_CODE, lines.get(1));
        intent.putExtra(DeviceIntentConfig.DEVICE_TYPE, lines.size() > 2 ? lines.get(2) : "");
        intent.putExtra(DeviceIntentConfig.PLACE_ID, getIntent().getStringExtra(DeviceIntentConfig.PLACE_ID));
        startActivity(intent);
    }
}
