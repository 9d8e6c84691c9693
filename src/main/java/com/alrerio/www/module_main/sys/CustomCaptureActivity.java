/*
 * Scans QR codes from the camera preview and asks UserSignPresenter to sign in when a code carries
 * both a course id and a section id. The SurfaceView callback opens the camera once the surface
 * exists and releases it when the surface goes away. While decoding is true, each preview frame
 * goes to a ZXing reader. After a code is read, decoding stays off until the code is rejected or
 * the sign-in fails without closing the screen, so one code leads to only one request.
 */
package com.alrerio.www.module_main.sys;

import android.hardware.Camera;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

import com.alrerio.www.module_main.R;
import com.alrerio.www.module_main.sign.mvp.contranct.UserSignContranct;
import com.alrerio.www.module_main.sign.mvp.presenter.UserSignPresenter;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.wb.baselib.base.activity.MvpActivity;
import com.wb.baselib.view.TopBarView;

import java.io.IOException;

/**
 * 扫码签到：相机预览里识别二维码，二维码内容带 basis_id（课程）和 chapter_id（小节）参数时签到。
 */
public class CustomCaptureActivity extends MvpActivity<UserSignPresenter>
        implements UserSignContranct.UserSignView, SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Non-null only between a successful surfaceCreated and the next release.
     */
    private Camera camera;
    /**
     * A single reader is reused for every frame and reset after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();
    /** 识别出一个码后停止识别，签到失败时再继续 */
    private boolean decoding = true;

    @Override
    protected UserSignPresenter onCreatePresenter() {
        return new UserSignPresenter(this);
    }

    @Override
    protected void initView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_custom_capture);
        TopBarView topBarView = getViewById(R.id.course_tb);
        topBarView.setTitle("扫码签到");
        topBarView.setListener(new TopBarView.OnTitleBarListener() {
            @Override
            public void onClicked(View v, int action, String extra) {
                if (action == TopBarView.ACTION_LEFT_BUTTON) {
                    finish();
                }
            }
        });
        SurfaceView surfaceView = getViewById(R.id.capture_preview);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void setListener() {
    }

    @Override
    protected void processLogic(Bundle savedInstanceState) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Camera.open returns null when there is no back camera. The null pointer exception on
            // the next line is a RuntimeException, so that case also lands in the catch, which
            // releases anything half set up.
            camera = Camera.open();
            // Rotates only the on-screen preview for portrait. Frames passed to onPreviewFrame
            // keep the sensor's orientation.
            camera.setDisplayOrientation(90);
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (IOException | RuntimeException e) {
            releaseCamera();
            showShortToast("无法打开相机");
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
            // The callback is cleared before the preview stops, so no frame arrives on a released
            // camera. camera is set to null, so a second release does nothing.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        // Frames are skipped while a scanned code is being handled.
        if (!decoding || cam == null) {
            return;
        }
        Camera.Size size = cam.getParameters().getPreviewSize();
        // The source reads the first width times height bytes of the frame as luminance, over the
        // whole preview, uncropped and unflipped.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // Decoding is switched off before onScanned, so later frames are ignored while the
            // request runs.
            decoding = false;
            onScanned(text);
        } catch (ReaderException e) {
            // 这一帧没有码，继续识别下一帧
        } finally {
            // The reader is reset after every frame, whether or not a code was found, so nothing
            // from this frame carries into the next.
            reader.reset();
        }
    }

    private void onScanned(String text) {
        Uri uri = Uri.parse(text);
        // Only hierarchical URIs have query parameters, so plain text or an opaque URI gives null
        // ids. Example: text whose query is basis_id=3&chapter_id=7 signs in with 3 and 7.
        String basisId = uri.isHierarchical() ? uri.getQueryParameter("basis_id") : null;
        String chapterId = uri.isHierarchical() ? uri.getQueryParameter("chapter_id") : null;
        if (TextUtils.isEmpty(basisId) || TextUtils.isEmpty(chapterId)) {
            showShortToast("不是签到二维码");
            // A rejected code turns scanning back on.
            decoding = true;
            return;
        }
        mPresenter.userSign(basisId, chapterId);
    }

    @Override
    public void showErrorMsg(String msg, boolean isDialog, boolean isDissmis) {
        showShortToast(msg);
        // isDissmis closes the screen. Otherwise scanning resumes so another code can be tried.
        if (isDissmis) {
            finish();
        } else {
            decoding = true;
        }
    }

    @Override
    public void showErrorMsg(String msg) {
        showShortToast(msg);
    }

    @Override
    public void SuccessData(Object data) {
    }

    @Override
    public void ShowLoadView() {
    }

    @Override
    public void NoNetWork() {
    }

    @Override
    public void NoData() {
    }

    @Override
    public void ErrorData() {
    }

    @Override
    public void showLoadV(String msg) {
        showLoadDiaLog(msg);
    }

    @Override
    public void closeLoadV() {
        hidLoadDiaLog();
    }

    @Override
    public LifecycleTransformer binLifecycle() {
        return bindToLifecycle();
    }
}
