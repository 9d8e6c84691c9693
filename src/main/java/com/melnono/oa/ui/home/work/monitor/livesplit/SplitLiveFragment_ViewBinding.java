/*
 * Extends the shared fragment binding with click handling for SplitLiveFragment. The superclass
 * fills the common fields. This constructor then attaches a debounced listener to each of the four
 * slot containers, all forwarding to SplitLiveFragment.onViewClicked(View). unbind() detaches
 * those listeners and then delegates to the superclass to clear the fields.
 */
package com.melnono.oa.ui.home.work.monitor.livesplit;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.melnono.oa.R;

public class SplitLiveFragment_ViewBinding extends MyFragment_ViewBinding {
    private SplitLiveFragment target;
    private View llRealplayLeftTopView;
    private View llRealplayRightTopView;
    private View llRealplayLeftBottomView;
    private View llRealplayRightBottomView;

    public SplitLiveFragment_ViewBinding(final SplitLiveFragment target, View source) {
        // The superclass must run first. It already looks up these four container ids, so reaching
        // the lookups below means they exist.
        super(target, source);
        this.target = target;

        // One local is reused for all four lookups; the per-container fields keep the references
        // that unbind() needs.
        View view;
        view = Utils.findRequiredView(source, R.id.ll_realplay_left_top, "method 'onViewClicked'");
        llRealplayLeftTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_realplay_right_top, "method 'onViewClicked'");
        llRealplayRightTopView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_realplay_left_bottom, "method 'onViewClicked'");
        llRealplayLeftBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_realplay_right_bottom, "method 'onViewClicked'");
        llRealplayRightBottomView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // This check guards the listeners and the superclass's check guards the fields, so a
        // second call throws here before touching anything.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        llRealplayLeftTopView.setOnClickListener(null);
        llRealplayLeftTopView = null;
        llRealplayRightTopView.setOnClickListener(null);
        llRealplayRightTopView = null;
        llRealplayLeftBottomView.setOnClickListener(null);
        llRealplayLeftBottomView = null;
        llRealplayRightBottomView.setOnClickListener(null);
        llRealplayRightBottomView = null;

        // Called last, after the listeners are removed from the containers whose fields it clears.
        super.unbind();
    }
}
