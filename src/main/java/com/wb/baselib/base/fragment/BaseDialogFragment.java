/*
 * DialogFragment base that gives subclasses an empty FrameLayout as the dialog content.
 * onCreateView creates it, then calls the one-argument onCreateView hook, where a subclass
 * inflates into it with setContentView and finds views with getViewById.
 */
package com.wb.baselib.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

/**
 * 对话框 Fragment 基类：子类在 onCreateView(Bundle) 里 setContentView 并取控件。
 */
public abstract class BaseDialogFragment extends DialogFragment {
    protected FragmentActivity mActivity;
    private FrameLayout rootView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mActivity is assigned here, so showShortToast relies on the view having been created.
        mActivity = getActivity();
        rootView = new FrameLayout(inflater.getContext());
        onCreateView(savedInstanceState);
        return rootView;
    }

    protected void onCreateView(Bundle savedInstanceState) {
    }

    protected void setListener() {
    }

    public void setContentView(int layoutResID) {
        // Any earlier content is replaced, so calling setContentView twice keeps only the last
        // layout.
        rootView.removeAllViews();
        LayoutInflater.from(rootView.getContext()).inflate(layoutResID, rootView, true);
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getViewById(int id) {
        return (T) rootView.findViewById(id);
    }

    public void showShortToast(String msg) {
        Toast.makeText(mActivity, msg, Toast.LENGTH_SHORT).show();
    }
}
