/*
 * Forwards fingerprint results to a page listener, mapping success, a non-matching finger and an
 * error to its three methods. Once setValid(false) has been called, all three are silenced without
 * the callback being unregistered; setValid(true) turns them back on.
 */
package com.melnono.oa.common.utils.fingerprintutils;

import androidx.core.hardware.fingerprint.FingerprintManagerCompat;

/**
 * 指纹验证回调转给页面；setValid(false) 后（如用户取消弹窗）不再通知
 */
public class FingerprintManagerCallBack extends FingerprintManagerCompat.AuthenticationCallback {

    private final IFingerPrintListener listener;
    private boolean valid = true;

    public FingerprintManagerCallBack(IFingerPrintListener listener) {
        this.listener = listener;
    }

    public void setValid(boolean valid) {
        this.valid = valid;
    }

    @Override
    public void onAuthenticationSucceeded(FingerprintManagerCompat.AuthenticationResult result) {
        if (valid) {
            listener.success();
        }
    }

    @Override
    public void onAuthenticationFailed() {
        if (valid) {
            listener.failure();
        }
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        if (valid) {
            // The error text is turned into a String, and a null text is passed on as null.
            listener.error(errString == null ? null : errString.toString());
        }
    }
}
