/*
 * Defers content setup. onCreateView returns an empty FrameLayout and calls onCreateViewLazy
 * either at once or, for a lazy fragment that is still hidden, on the first
 * setUserVisibleHint(true). isInit records that setup ran and gates the lazy resume, pause and
 * destroy hooks. onDestroyView resets isInit along with the root view, so a recreated view goes
 * through the same path.
 */
package com.wb.baselib.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 懒加载 Fragment：isLazyFragment 为 true 时，等页面对用户可见（ViewPager 切到它）才调用 onCreateViewLazy；
 * 否则创建视图时立即调用。子类在 onCreateViewLazy 里 setContentView 并初始化。
 */
public class LazyFragment extends BaseFragment {
    private FrameLayout rootView;
    private Bundle savedState;
    private boolean isInit;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        savedState = savedInstanceState;
        rootView = new FrameLayout(inflater.getContext());
        // A non-lazy subclass, or one already visible when its view is made, initialises now with
        // the saved state.
        if (!isLazyFragment() || getUserVisibleHint()) {
            initLazy();
        }
        return rootView;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // rootView != null means the view exists; a hint that arrives earlier is stored by super
        // and picked up by getUserVisibleHint in onCreateView.
        if (isVisibleToUser && rootView != null && !isInit) {
            initLazy();
            // onResume has already run by this point, so the lazy resume hook is called by hand.
            onResumeLazy();
        }
    }

    /**
     * savedState is the Bundle from the latest onCreateView, even when setup is deferred.
     */
    private void initLazy() {
        isInit = true;
        onCreateViewLazy(savedState);
    }

    protected boolean isLazyFragment() {
        return true;
    }

    protected void onCreateViewLazy(Bundle savedInstanceState) {
    }

    protected void onResumeLazy() {
    }

    protected void onPauseLazy() {
    }

    protected void onDestroyViewLazy() {
    }

    public void setContentView(int layoutResID) {
        rootView.removeAllViews();
        LayoutInflater.from(rootView.getContext()).inflate(layoutResID, rootView, true);
    }

    public void setContentView(View view) {
        rootView.removeAllViews();
        rootView.addView(view);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int id) {
        return (T) rootView.findViewById(id);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int id) {
        return (T) rootView.findViewById(id);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isInit) {
            onResumeLazy();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isInit) {
            onPauseLazy();
        }
    }

    @Override
    public void onDestroyView() {
        if (isInit) {
            onDestroyViewLazy();
        }
        // Reset so the next onCreateView starts uninitialised again and waits for visibility.
        isInit = false;
        rootView = null;
        super.onDestroyView();
    }
}
