/*
 * Common Activity base. onCreate emits a lifecycle event and applies a white, light status bar,
 * and one lazily built loading dialog is shown and hidden through showLoadDiaLog and
 * hidLoadDiaLog. bindToLifecycle gives Rx streams a transformer that ends them when onDestroy
 * emits "destroy". onDestroy dismisses the dialog, then fires that event, then calls super, so
 * pending streams end before the Activity's own teardown.
 */
package com.wb.baselib.base.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;
import com.wb.baselib.utils.StatusBarUtilNeiXun;

import io.reactivex.subjects.BehaviorSubject;

/**
 * 模块页面基类：状态栏、加载框、Toast、按 id 取控件、RxLifecycle 绑定（页面销毁时结束请求）。
 * initView / setListener / processLogic 由子类实现；MvpActivity 在 onCreate 里依次调用它们。
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {
    private static final String EVENT_DESTROY = "destroy";
    /**
     * A BehaviorSubject replays its latest event, so a stream bound after onDestroy sees "destroy"
     * at once and ends; one bound earlier sees "create" and runs.
     */
    private final BehaviorSubject<String> lifecycleSubject = BehaviorSubject.create();
    private boolean statusBarEnable = true;
    private Dialog loadDialog;
    private TextView loadText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        lifecycleSubject.onNext("create");
        // The flag is read here, so setStatusBarEnable only takes effect if a subclass calls it
        // before super.onCreate.
        if (statusBarEnable) {
            StatusBarUtilNeiXun.setStatusLayout(this, Color.WHITE);
            StatusBarUtilNeiXun.StatusBarLightMode(this);
        }
    }

    protected abstract void initView(Bundle savedInstanceState);

    protected abstract void setListener();

    protected abstract void processLogic(Bundle savedInstanceState);

    /**
     * 为 false 时不设置默认状态栏，须在 super.onCreate 之前调用。
     */
    public void setStatusBarEnable(boolean enable) {
        this.statusBarEnable = enable;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int id) {
        // The cast is unchecked: a wrong target type fails with ClassCastException at the caller's
        // assignment, not inside this method.
        return (T) findViewById(id);
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, EVENT_DESTROY);
    }

    /** 子类处理本页控件的点击 */
    @Override
    public void onClick(View v) {
    }

    public void showShortToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show();
    }

    public void showLoadDiaLog(String msg) {
        // No dialog is created or shown once the Activity is finishing.
        if (isFinishing()) {
            return;
        }
        // The dialog is built once and reused; later calls only change the text.
        if (loadDialog == null) {
            LinearLayout layout = new LinearLayout(this);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            // 20 dp is converted by hand, so at density 3 each side gets 60 px.
            int padding = (int) (20 * getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(this));
            loadText = new TextView(this);
            loadText.setGravity(Gravity.CENTER);
            layout.addView(loadText);
            loadDialog = new Dialog(this);
            // Outside touches don't close the dialog, but the back key still can, because
            // setCancelable keeps its default.
            loadDialog.setCanceledOnTouchOutside(false);
            loadDialog.setContentView(layout);
        }
        loadText.setText(msg);
        // A null or empty message hides the label and leaves only the spinner.
        loadText.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
        // Calling this again while the dialog shows just updates the text.
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    public void hidLoadDiaLog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed first so its window is gone before the destroy event and
        // super.onDestroy.
        hidLoadDiaLog();
        lifecycleSubject.onNext(EVENT_DESTROY);
        super.onDestroy();
    }
}
