/*
 * Fragment base for LazyFragment and MvpFragment. It caches the host in onAttach, offers toasts
 * and one reusable loading dialog, and ties Rx streams to the view lifecycle. bindToLifecycle ends
 * a stream when onDestroyView emits "destroyView", so a request started for one view does not
 * deliver into a torn-down one; onViewCreated emits "createView" for the next view.
 */
package com.wb.baselib.base.fragment;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.trello.rxlifecycle2.LifecycleTransformer;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.subjects.BehaviorSubject;

/**
 * 模块 Fragment 基类：宿主 mActivity、Toast、加载框、RxLifecycle 绑定（视图销毁时结束请求）。
 */
public class BaseFragment extends Fragment {
    private static final String EVENT_CREATE_VIEW = "createView";
    private static final String EVENT_DESTROY_VIEW = "destroyView";
    /**
     * As a BehaviorSubject it replays its last event: a stream bound after onDestroyView gets
     * "destroyView" at once and ends, while one bound after the next onViewCreated sees
     * "createView" and runs.
     */
    private final BehaviorSubject<String> lifecycleSubject = BehaviorSubject.create();
    protected FragmentActivity mActivity;
    private Dialog loadDialog;
    private TextView loadText;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The cast requires a FragmentActivity host; any other Context throws ClassCastException.
        mActivity = (FragmentActivity) context;
    }

    /** 子类初始化控件时调用 */
    protected void initView() {
    }

    /** 子类设置监听时调用 */
    protected void setListener() {
    }

    public Context getApplicationContext() {
        // Works only after onAttach has set mActivity.
        return mActivity.getApplicationContext();
    }

    public <T> LifecycleTransformer<T> bindToLifecycle() {
        return RxLifecycle.bindUntilEvent(lifecycleSubject, EVENT_DESTROY_VIEW);
    }

    public void showShortToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }

    public void showLongToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_LONG).show();
    }

    public void showLoadDiaLog(String msg) {
        // No dialog is shown before attach or while the host is finishing.
        if (mActivity == null || mActivity.isFinishing()) {
            return;
        }
        if (loadDialog == null) {
            LinearLayout layout = new LinearLayout(mActivity);
            layout.setOrientation(LinearLayout.VERTICAL);
            layout.setGravity(Gravity.CENTER);
            // 20 dp is converted by hand, so at density 2 each side gets 40 px.
            int padding = (int) (20 * getResources().getDisplayMetrics().density);
            layout.setPadding(padding, padding, padding, padding);
            layout.addView(new ProgressBar(mActivity));
            loadText = new TextView(mActivity);
            loadText.setGravity(Gravity.CENTER);
            layout.addView(loadText);
            // The dialog is built on the host Activity and reused across calls; only the text
            // changes.
            loadDialog = new Dialog(mActivity);
            loadDialog.setCanceledOnTouchOutside(false);
            loadDialog.setContentView(layout);
        }
        loadText.setText(msg);
        loadText.setVisibility(msg == null || msg.isEmpty() ? View.GONE : View.VISIBLE);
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
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lifecycleSubject.onNext(EVENT_CREATE_VIEW);
    }

    @Override
    public void onDestroyView() {
        // The order matters: dismiss the dialog, end the bound streams, then let the view be
        // destroyed.
        hidLoadDiaLog();
        lifecycleSubject.onNext(EVENT_DESTROY_VIEW);
        super.onDestroyView();
    }
}
