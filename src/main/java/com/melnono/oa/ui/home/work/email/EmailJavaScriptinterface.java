/*
 * Holds the Context and WebView passed to the constructor in package-visible fields and declares
 * no methods of its own.
 */
package com.melnono.oa.ui.home.work.email;

import android.content.Context;
import android.webkit.WebView;

public class EmailJavaScriptinterface {

    private static final String TAG = EmailJavaScriptinterface.class.getSimpleName();

    WebView webView;

    Context context;

    /**
     * Instantiate the interface and set the context
     */
    public EmailJavaScriptinterface(Context c, WebView v) {
        context = c;
        webView = v;
    }
}
