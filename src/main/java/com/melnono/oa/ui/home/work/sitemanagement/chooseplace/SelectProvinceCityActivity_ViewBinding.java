/*
 * Connects the five clickable views of SelectProvinceCityActivity to its onClick method, and later
 * disconnects them. The constructor looks up each view by id under the given root through
 * Utils.findRequiredView and keeps it in a field. It also gives the view a
 * DebouncingOnClickListener that forwards the click to target.onClick. unbind undoes this: it
 * clears the target, removes each listener, drops the view references, and throws
 * IllegalStateException if it is called again. The one-argument constructor uses the activity
 * window's decor view as the root.
 */
package com.melnono.oa.ui.home.work.sitemanagement.chooseplace;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.oa.R;

public class SelectProvinceCityActivity_ViewBinding implements Unbinder {
    /**
     * A non-null target means the bindings are live; unbind uses it as its guard.
     */
    private SelectProvinceCityActivity target;
    private View ivReserverBackView;
    private View mIvReseSettingView;
    private View mTvReseSettingView;
    private View mTvNowSelectView;
    private View mTvLocationSelectView;

    public SelectProvinceCityActivity_ViewBinding(SelectProvinceCityActivity target) {
        // The decor view holds the whole window, so every id in the activity's layout can be found
        // under it.
        this(target, target.getWindow().getDecorView());
    }

    public SelectProvinceCityActivity_ViewBinding(final SelectProvinceCityActivity target, View source) {
        this.target = target;
        // One local is reused for each lookup; each view is also kept in its own field so unbind
        // can detach it.
        View view;
        view = Utils.findRequiredView(source, R.id.iv_reserver_back, "method 'onClick'");
        this.ivReserverBackView = view;
        // ButterKnife's debouncing listener ignores a quick repeat click, so a double tap does not
        // run onClick twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mIvReseSetting, "method 'onClick'");
        this.mIvReseSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvReseSetting, "method 'onClick'");
        this.mTvReseSettingView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvNowSelect, "method 'onClick'");
        this.mTvNowSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.mTvLocationSelect, "method 'onClick'");
        this.mTvLocationSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        if (this.target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target is cleared first, so a second unbind fails at the guard above.
        this.target = null;
        this.ivReserverBackView.setOnClickListener(null);
        this.ivReserverBackView = null;
        this.mIvReseSettingView.setOnClickListener(null);
        this.mIvReseSettingView = null;
        this.mTvReseSettingView.setOnClickListener(null);
        this.mTvReseSettingView = null;
        this.mTvNowSelectView.setOnClickListener(null);
        this.mTvNowSelectView = null;
        this.mTvLocationSelectView.setOnClickListener(null);
        this.mTvLocationSelectView = null;
    }
}
