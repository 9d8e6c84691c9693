/*
 * Fills CameraShootActivity's view fields by looking up eight ids under a root view. unbind clears
 * those fields again so the activity no longer holds the views.
 */
package com.melnono.oa.ui.home.work.workorder;

import android.view.SurfaceView;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.oa.R;

/**
 * Looks up CameraShootActivity's annotated views. findRequiredViewAsType throws if an id is missing
 * or has the wrong type.
 */
public class CameraShootActivity_ViewBinding implements Unbinder {
    private CameraShootActivity target;

    /**
     * Binding against the decor view means the activity's content view must already be set;
     * otherwise the required lookups fail.
     */
    public CameraShootActivity_ViewBinding(CameraShootActivity target) {
        // Searches the whole window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each field is assigned directly on target, so these fields can't be private in
     * CameraShootActivity. The description string names the field in the exception message when a
     * lookup fails.
     */
    public CameraShootActivity_ViewBinding(CameraShootActivity target, View source) {
        this.target = target;
        target.ivOverfilp = Utils.findRequiredViewAsType(source, R.id.iv_overfilp, "field 'ivOverfilp'", ImageView.class);
        target.recordSurfaceView = Utils.findRequiredViewAsType(source, R.id.record_surfaceView, "field 'recordSurfaceView'", SurfaceView.class);
        target.llProgress = Utils.findRequiredViewAsType(source, R.id.ll_progress, "field 'llProgress'", LinearLayout.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
        target.rl = Utils.findRequiredViewAsType(source, R.id.rl, "field 'rl'", RelativeLayout.class);
        target.tvCancel = Utils.findRequiredViewAsType(source, R.id.tv_cancel, "field 'tvCancel'", TextView.class);
        target.recordControl = Utils.findRequiredViewAsType(source, R.id.record_control, "field 'recordControl'", ImageView.class);
        target.recordTime = Utils.findRequiredViewAsType(source, R.id.record_time, "field 'recordTime'", Chronometer.class);
    }

    @Override
    public void unbind() {
        CameraShootActivity target = this.target;
        // Unbinding is allowed only once; a second call throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After unbind the activity must not use these fields, since every one is null.
        target.ivOverfilp = null;
        target.recordSurfaceView = null;
        target.llProgress = null;
        target.ll = null;
        target.rl = null;
        target.tvCancel = null;
        target.recordControl = null;
        target.recordTime = null;
    }
}
