/*
 * RelativeLayout that switches between its own inflated children and one of four status pages
 * built in code. The children present when inflation finishes become the content set. Each status
 * page is created on first request, added at full size, and cached. Every public show call goes
 * through show, which hides everything except the chosen view, so only one state is visible at a
 * time.
 */
package com.wb.baselib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 多状态视图：内容（布局里的子 View）、加载中、空数据、出错、无网络。
 * 点空数据/出错/无网络页面回调 setOnRetryClickListener 的监听；showError(true) 另显示“重新加载”按钮，回调 onRelaodClickListener。
 */
public class MultipleStatusView extends RelativeLayout {
    /**
     * Public so that callers can assign it directly. It is read on each click of the reload
     * button, so it may be set after showError has run.
     */
    public View.OnClickListener onRelaodClickListener;
    private View.OnClickListener onRetryClickListener;
    /**
     * Filled once in onFinishInflate, before any status page exists, so status pages are never
     * counted as content.
     */
    private final List<View> contentViews = new ArrayList<>();
    private View loadingView;
    private View emptyView;
    private View errorView;
    private Button reloadButton;
    private View noNetworkView;

    public MultipleStatusView(Context context) {
        super(context);
    }

    public MultipleStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MultipleStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the XML children are attached. A view built only in code never gets this
        // call, so its content list stays empty.
        for (int i = 0; i < getChildCount(); i++) {
            contentViews.add(getChildAt(i));
        }
    }

    public void setOnRetryClickListener(View.OnClickListener listener) {
        this.onRetryClickListener = listener;
    }

    public void showContent() {
        // Null means no status page: content becomes visible and every status page that has been
        // created is hidden.
        show(null);
    }

    public void showLoading() {
        if (loadingView == null) {
            LinearLayout layout = column();
            layout.addView(new ProgressBar(getContext()));
            layout.addView(text("加载中..."));
            loadingView = add(layout);
        }
        show(loadingView);
    }

    public void showEmpty() {
        if (emptyView == null) {
            emptyView = add(retryable(text("暂无数据")));
        }
        show(emptyView);
    }

    public void showError() {
        showError(false);
    }

    /** showReload 为 true 时显示“重新加载”按钮 */
    public void showError(boolean showReload) {
        if (errorView == null) {
            LinearLayout layout = column();
            layout.addView(text("加载失败，点击重试"));
            // The button is created once along with the page, and only its visibility changes on
            // later calls. So showError(false) after showError(true) hides it again.
            reloadButton = new Button(getContext());
            reloadButton.setText("重新加载");
            // The button consumes its own click, so tapping it does not also fire the retry
            // listener of the page around it.
            reloadButton.setOnClickListener(v -> {
                if (onRelaodClickListener != null) {
                    onRelaodClickListener.onClick(v);
                }
            });
            layout.addView(reloadButton);
            errorView = add(retryable(layout));
        }
        reloadButton.setVisibility(showReload ? View.VISIBLE : View.GONE);
        show(errorView);
    }

    public void showNoNetwork() {
        if (noNetworkView == null) {
            noNetworkView = add(retryable(text("网络不可用，点击重试")));
        }
        show(noNetworkView);
    }

    private void show(View statusView) {
        for (View content : contentViews) {
            content.setVisibility(statusView == null ? View.VISIBLE : View.GONE);
        }
        // Pages not yet created are null and skipped. The identity comparison makes exactly the
        // requested page visible.
        for (View view : new View[]{loadingView, emptyView, errorView, noNetworkView}) {
            if (view != null) {
                view.setVisibility(view == statusView ? View.VISIBLE : View.GONE);
            }
        }
    }

    private View add(View view) {
        // Full-size params let the status page cover the whole view.
        addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return view;
    }

    private View retryable(View view) {
        // The listener is looked up at click time, so setOnRetryClickListener works whether it is
        // called before or after the page exists.
        view.setOnClickListener(v -> {
            if (onRetryClickListener != null) {
                onRetryClickListener.onClick(v);
            }
        });
        return view;
    }

    private LinearLayout column() {
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        return layout;
    }

    private TextView text(String text) {
        TextView textView = new TextView(getContext());
        textView.setText(text);
        textView.setTextColor(Color.GRAY);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }
}
