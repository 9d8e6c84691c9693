/*
 * Drives the QR sign-in scanner by building it through NeiXunEntry and handing it a synthetic NV21
 * preview frame that encodes a URL. Each test then checks the latest toast, whether the activity
 * finishes, and which attendance request reached OaServerRule. frame opens the camera that release
 * closes after each test, so a test should build at most one frame.
 */
package com.alrerio.www.module_main.sys;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.hardware.Camera;

import com.alrerio.www.module_main.NeiXunEntry;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.melnono.oa.OaServerRule;
import com.melnono.oa.Ui;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Signing in to a class by scanning its QR code: the camera's frame carries the code. */
@RunWith(RobolectricTestRunner.class)
public class CustomCaptureActivityTest {

    @Rule
    public OaServerRule server = new OaServerRule();

    /**
     * Width and height in pixels of both the camera preview size and the encoded QR code, so each
     * code module maps straight onto luma bytes.
     */
    private static final int SIZE = 240;
    /**
     * Set by frame and released after the test; it stays null in a test that never builds a frame.
     */
    private Camera camera;

    @After
    public void release() {
        if (camera != null) camera.release();
    }

    private CustomCaptureActivity open() throws Exception {
        return Robolectric.buildActivity(CustomCaptureActivity.class,
                NeiXunEntry.enter(server, CustomCaptureActivity.class, "0")).setup().get();
    }

    /** A camera preview frame (NV21) showing this text as a QR code. */
    private byte[] frame(String text) throws Exception {
        camera = Camera.open();
        Camera.Parameters parameters = camera.getParameters();
        parameters.setPreviewSize(SIZE, SIZE);
        camera.setParameters(parameters);
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, SIZE, SIZE);
        // NV21 is a full-size luma plane followed by chroma at half its size: 240 × 240 = 57,600
        // luma bytes plus 28,800 chroma bytes gives 86,400.
        byte[] data = new byte[SIZE * SIZE * 3 / 2];
        for (int y = 0; y < SIZE; y++) {
            // Set modules become luma 0 and empty ones 255, so the code reads dark on light in the
            // grey image a decoder takes from the luma plane.
            for (int x = 0; x < SIZE; x++) data[y * SIZE + x] = (byte) (matrix.get(x, y) ? 0 : 255);
        }
        // Chroma 128 is the neutral value, leaving the frame without colour.
        for (int i = SIZE * SIZE; i < data.length; i++) data[i] = (byte) 128;
        return data;
    }

    @Test
    public void scanningAClassCodeSignsInAndCloses() throws Exception {
        // The answered path holds the same basis_id and chapter_id as the scanned URL's query, so
        // the request asserted below shows both values were taken from the code.
        server.answer("neixun/api/app/attendance/basis_id=101/chapter_id=7.json", "{\"status\":200,\"msg\":\"签到成功\"}");
        CustomCaptureActivity scanner = open();

        scanner.onPreviewFrame(frame("https://neixun.example/sign?basis_id=101&chapter_id=7"), camera);

        OaServerRule.waitFor(scanner::isFinishing);
        assertEquals("签到成功", ShadowToast.getTextOfLatestToast());
        assertNotNull(server.request("neixun/api/app/attendance/basis_id=101/chapter_id=7"));
    }

    @Test
    public void anotherCodeIsNotASignIn() throws Exception {
        CustomCaptureActivity scanner = open();

        // A URL without those query values: the scanner should toast, keep scanning, and send no
        // attendance request.
        scanner.onPreviewFrame(frame("https://example.com/some/page"), camera);

        assertEquals("不是签到二维码", ShadowToast.getTextOfLatestToast());
        assertFalse(scanner.isFinishing());
        assertTrue(server.requests().stream().noneMatch(r -> r.contains("/api/app/attendance/")));
    }

    @Test
    public void aRefusedSignInIsToldAndScanningGoesOn() throws Exception {
        // The refusal's msg should become the toast while the scanner stays open.
        server.answer("neixun/api/app/attendance/basis_id=101/chapter_id=7.json", "{\"status\":400,\"msg\":\"不在签到时间内\"}");
        CustomCaptureActivity scanner = open();

        scanner.onPreviewFrame(frame("https://neixun.example/sign?basis_id=101&chapter_id=7"), camera);

        OaServerRule.waitFor(() -> "不在签到时间内".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(scanner.isFinishing());
    }
}
