/*
 * Binds MyFragment's shared view fields from a source view and releases them again. The
 * constructor resolves each id with Utils.findRequiredViewAsType, which throws if the id is
 * missing or has another type, and assigns the typed view straight into the fragment's
 * package-private field. No listeners are attached here. Subclass bindings add click handling:
 * they call this constructor first and this unbind() last. unbind() may run only once and only
 * nulls the fields.
 */
package com.melnono.oa.ui.home.work.monitor.livesplit;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.oa.R;
import com.zhy.autolayout.AutoLinearLayout;
import com.zhy.autolayout.AutoRelativeLayout;

/**
 * There is no activity constructor: MyFragment's views come from the fragment's inflated layout,
 * so a binding is always created with that root view.
 */
public class MyFragment_ViewBinding implements Unbinder {
    /**
     * Non-null until unbind(); a subclass binding keeps its own reference and checks it
     * separately.
     */
    private MyFragment target;

    public MyFragment_ViewBinding(MyFragment target, View source) {
        this.target = target;

        // The four SurfaceView and container pairs for slots 1 to 4, matching the container ids
        // left_top, right_top, left_bottom and right_bottom in that order.
        target.mSvRealPlay1 = Utils.findRequiredViewAsType(source, R.id.realplay_sv_1, "field 'mSvRealPlay1'", SurfaceView.class);
        target.llRealplayLeftTop = Utils.findRequiredViewAsType(source, R.id.ll_realplay_left_top, "field 'llRealplayLeftTop'", AutoRelativeLayout.class);
        target.mSvRealPlay2 = Utils.findRequiredViewAsType(source, R.id.realplay_sv_2, "field 'mSvRealPlay2'", SurfaceView.class);
        target.llRealplayRightTop = Utils.findRequiredViewAsType(source, R.id.ll_realplay_right_top, "field 'llRealplayRightTop'", AutoRelativeLayout.class);
        target.mSvRealPlay3 = Utils.findRequiredViewAsType(source, R.id.realplay_sv_3, "field 'mSvRealPlay3'", SurfaceView.class);
        target.llRealplayLeftBottom = Utils.findRequiredViewAsType(source, R.id.ll_realplay_left_bottom, "field 'llRealplayLeftBottom'", AutoRelativeLayout.class);
        target.mSvRealPlay4 = Utils.findRequiredViewAsType(source, R.id.realplay_sv_4, "field 'mSvRealPlay4'", SurfaceView.class);
        target.llRealplayRightBottom = Utils.findRequiredViewAsType(source, R.id.ll_realplay_right_bottom, "field 'llRealplayRightBottom'", AutoRelativeLayout.class);
        // Record rows for slots 1 to 4, each made of an ImageView, a TextView and their
        // AutoLinearLayout container.
        target.ivRealplayRecordIv1 = Utils.findRequiredViewAsType(source, R.id.iv_realplay_record_iv_1, "field 'ivRealplayRecordIv1'", ImageView.class);
        target.tvRealplayRecordTv1 = Utils.findRequiredViewAsType(source, R.id.tv_realplay_record_tv_1, "field 'tvRealplayRecordTv1'", TextView.class);
        target.realplayRecordLy1 = Utils.findRequiredViewAsType(source, R.id.realplay_record_ly_1, "field 'realplayRecordLy1'", AutoLinearLayout.class);
        target.ivRealplayRecordIv2 = Utils.findRequiredViewAsType(source, R.id.iv_realplay_record_iv_2, "field 'ivRealplayRecordIv2'", ImageView.class);
        target.tvRealplayRecordTv2 = Utils.findRequiredViewAsType(source, R.id.tv_realplay_record_tv_2, "field 'tvRealplayRecordTv2'", TextView.class);
        target.realplayRecordLy2 = Utils.findRequiredViewAsType(source, R.id.realplay_record_ly_2, "field 'realplayRecordLy2'", AutoLinearLayout.class);
        target.ivRealplayRecordIv3 = Utils.findRequiredViewAsType(source, R.id.iv_realplay_record_iv_3, "field 'ivRealplayRecordIv3'", ImageView.class);
        target.tvRealplayRecordTv3 = Utils.findRequiredViewAsType(source, R.id.tv_realplay_record_tv_3, "field 'tvRealplayRecordTv3'", TextView.class);
        target.realplayRecordLy3 = Utils.findRequiredViewAsType(source, R.id.realplay_record_ly_3, "field 'realplayRecordLy3'", AutoLinearLayout.class);
        target.ivRealplayRecordIv4 = Utils.findRequiredViewAsType(source, R.id.iv_realplay_record_iv_4, "field 'ivRealplayRecordIv4'", ImageView.class);
        target.tvRealplayRecordTv4 = Utils.findRequiredViewAsType(source, R.id.tv_realplay_record_tv_4, "field 'tvRealplayRecordTv4'", TextView.class);
        target.realplayRecordLy4 = Utils.findRequiredViewAsType(source, R.id.realplay_record_ly_4, "field 'realplayRecordLy4'", AutoLinearLayout.class);
        // Progress bars and text views for slots 1 to 4.
        target.realplayPb1 = Utils.findRequiredViewAsType(source, R.id.realplay_pb_1, "field 'realplayPb1'", ProgressBar.class);
        target.realplayPb2 = Utils.findRequiredViewAsType(source, R.id.realplay_pb_2, "field 'realplayPb2'", ProgressBar.class);
        target.realplayPb3 = Utils.findRequiredViewAsType(source, R.id.realplay_pb_3, "field 'realplayPb3'", ProgressBar.class);
        target.realplayPb4 = Utils.findRequiredViewAsType(source, R.id.realplay_pb_4, "field 'realplayPb4'", ProgressBar.class);
        target.tvRealplay1 = Utils.findRequiredViewAsType(source, R.id.tv_realplay_1, "field 'tvRealplay1'", TextView.class);
        target.tvRealplay2 = Utils.findRequiredViewAsType(source, R.id.tv_realplay_2, "field 'tvRealplay2'", TextView.class);
        target.tvRealplay3 = Utils.findRequiredViewAsType(source, R.id.tv_realplay_3, "field 'tvRealplay3'", TextView.class);
        target.tvRealplay4 = Utils.findRequiredViewAsType(source, R.id.tv_realplay_4, "field 'tvRealplay4'", TextView.class);
        // The top and bottom rows. A missing id anywhere throws at that lookup, so the fields
        // assigned before it stay set and the rest stay null.
        target.llRealplayTop = Utils.findRequiredViewAsType(source, R.id.ll_realplay_top, "field 'llRealplayTop'", AutoLinearLayout.class);
        target.llRealplayBottom = Utils.findRequiredViewAsType(source, R.id.ll_realplay_bottom, "field 'llRealplayBottom'", AutoLinearLayout.class);
    }

    @Override
    public void unbind() {
        MyFragment target = this.target;
        // A second unbind fails at this check, because target is cleared before any field is
        // touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling every field lets the view hierarchy be released while the fragment instance
        // lives on; the fragment must not use these fields until the next onCreateView binds them
        // again.
        target.mSvRealPlay1 = null;
        target.llRealplayLeftTop = null;
        target.mSvRealPlay2 = null;
        target.llRealplayRightTop = null;
        target.mSvRealPlay3 = null;
        target.llRealplayLeftBottom = null;
        target.mSvRealPlay4 = null;
        target.llRealplayRightBottom = null;
        target.ivRealplayRecordIv1 = null;
        target.tvRealplayRecordTv1 = null;
        target.realplayRecordLy1 = null;
        target.ivRealplayRecordIv2 = null;
        target.tvRealplayRecordTv2 = null;
        target.realplayRecordLy2 = null;
        target.ivRealplayRecordIv3 = null;
        target.tvRealplayRecordTv3 = null;
        target.realplayRecordLy3 = null;
        target.ivRealplayRecordIv4 = null;
        target.tvRealplayRecordTv4 = null;
        target.realplayRecordLy4 = null;
        target.realplayPb1 = null;
        target.realplayPb2 = null;
        target.realplayPb3 = null;
        target.realplayPb4 = null;
        target.tvRealplay1 = null;
        target.tvRealplay2 = null;
        target.tvRealplay3 = null;
        target.tvRealplay4 = null;
        target.llRealplayTop = null;
        target.llRealplayBottom = null;
    }
}
