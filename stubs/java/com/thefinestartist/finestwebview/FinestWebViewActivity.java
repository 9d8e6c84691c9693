// Stand-in for FinestWebView and its utils (com.thefinestartist): a small working replacement, members the app calls only.
package com.thefinestartist.finestwebview;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A title bar (back arrow, title, optionally the address) and a loading bar over a WebView showing
 * the URL; back goes back in the page first unless the builder asked back to close the screen.
 */
public class FinestWebViewActivity extends Activity {

    private WebView webView;
    private boolean backPressToClose;
    private int[] animations;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent in = getIntent();
        final boolean updateTitle = in.getBooleanExtra(FinestWebView.EXTRA_UPDATE_TITLE, true);
        final boolean showUrl = in.getBooleanExtra(FinestWebView.EXTRA_SHOW_URL, false);
        backPressToClose = in.getBooleanExtra(FinestWebView.EXTRA_BACK_PRESS_TO_CLOSE, false);
        animations = in.getIntArrayExtra(FinestWebView.EXTRA_ANIMATIONS);
        int statusBarColor = color(FinestWebView.EXTRA_STATUS_BAR_COLOR_RES, 0);
        if (statusBarColor != 0) getWindow().setStatusBarColor(statusBarColor);

        // The layout is built in code as a plain title bar over the page, with no menu and no
        // swipe-to-refresh, unlike the real library's screen, which offers both.
        int barHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getResources().getDisplayMetrics());
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        LinearLayout bar = new LinearLayout(this);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(color(FinestWebView.EXTRA_TOOLBAR_COLOR_RES, Color.WHITE));
        TextView back = new TextView(this);
        back.setText("‹");
        back.setTextSize(28);
        back.setGravity(Gravity.CENTER);
        back.setTextColor(color(FinestWebView.EXTRA_ICON_COLOR_RES, Color.BLACK));
        back.setOnClickListener(v -> onBackPressed());
        bar.addView(back, new LinearLayout.LayoutParams(barHeight, barHeight));
        LinearLayout titles = new LinearLayout(this);
        titles.setOrientation(LinearLayout.VERTICAL);
        final TextView title = new TextView(this);
        title.setTextColor(color(FinestWebView.EXTRA_TITLE_COLOR_RES, Color.BLACK));
        int titleSizeRes = in.getIntExtra(FinestWebView.EXTRA_TITLE_SIZE_RES, 0);
        if (titleSizeRes != 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(titleSizeRes));
        } else {
            title.setTextSize(17);
        }
        title.setSingleLine(true);
        title.setEllipsize(TextUtils.TruncateAt.END);
        title.setText(in.getStringExtra(FinestWebView.EXTRA_TITLE_DEFAULT));
        titles.addView(title);
        final TextView address = new TextView(this);
        address.setTextSize(11);
        address.setSingleLine(true);
        address.setEllipsize(TextUtils.TruncateAt.END);
        address.setVisibility(showUrl ? View.VISIBLE : View.GONE);
        titles.addView(address);
        bar.addView(titles, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        root.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, barHeight));

        final ProgressBar progress = new ProgressBar(this, null, android.R.attr.progressBarStyleHorizontal);
        progress.setMax(100);
        int progressColor = color(FinestWebView.EXTRA_PROGRESS_COLOR_RES, 0);
        if (progressColor != 0) progress.getProgressDrawable().setColorFilter(progressColor, PorterDuff.Mode.SRC_IN);
        int progressHeight = in.getIntExtra(FinestWebView.EXTRA_PROGRESS_HEIGHT, barHeight / 16);
        root.addView(progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, progressHeight));

        webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(in.getBooleanExtra(FinestWebView.EXTRA_JAVASCRIPT, true));
        webView.getSettings().setDomStorageEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                address.setText(url);
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                if (updateTitle && !TextUtils.isEmpty(pageTitle)) title.setText(pageTitle);
            }

            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                progress.setProgress(newProgress);
                progress.setVisibility(newProgress < 100 ? View.VISIBLE : View.GONE);
            }
        });
        root.addView(webView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        setContentView(root);
        String url = in.getStringExtra(FinestWebView.EXTRA_URL);
        if (url != null) webView.loadUrl(url);
    }

    private int color(String extra, int fallback) {
        int res = getIntent().getIntExtra(extra, 0);
        return res != 0 ? getResources().getColor(res) : fallback;
    }

    @Override
    public void onBackPressed() {
        if (!backPressToClose && webView != null && webView.canGoBack()) webView.goBack();
        else super.onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        if (animations != null) overridePendingTransition(animations[2], animations[3]);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) webView.destroy();
        super.onDestroy();
    }
}
