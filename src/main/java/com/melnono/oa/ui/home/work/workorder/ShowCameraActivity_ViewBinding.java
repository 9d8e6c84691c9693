/*
 * Binds ShowCameraActivity's annotated view fields to their layout views by id.
 * ButterKnife.bind(this) finds this class by its name. unbind clears the same fields once.
 */
package com.melnono.oa.ui.home.work.workorder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.oa.R;

public class ShowCameraActivity_ViewBinding implements Unbinder {
    private ShowCameraActivity target;

    public ShowCameraActivity_ViewBinding(ShowCameraActivity target) {
        // With no root given, the activity window's decor view is searched.
        this(target, target.getWindow().getDecorView());
    }

    public ShowCameraActivity_ViewBinding(ShowCameraActivity target, View source) {
        this.target = target;
        // The description string names the field in the error raised when a view is missing or of
        // the wrong type.
        target.vvPlay = Utils.findRequiredViewAsType(source, R.id.vv_play, "field 'vvPlay'", CustomVideoView.class);
        target.tvEnsure = Utils.findRequiredViewAsType(source, R.id.tv_ensure, "field 'tvEnsure'", TextView.class);
        target.ivGdPause = Utils.findRequiredViewAsType(source, R.id.iv_gd_pause, "field 'ivGdPause'", ImageView.class);
        target.ivReturn = Utils.findRequiredViewAsType(source, R.id.iv_return, "field 'ivReturn'", ImageView.class);
        target.ll = Utils.findRequiredViewAsType(source, R.id.ll, "field 'll'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        ShowCameraActivity target = this.target;
        // A second unbind throws, because target was cleared by the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.vvPlay = null;
        target.tvEnsure = null;
        target.ivGdPause = null;
        target.ivReturn = null;
        target.ll = null;
    }
}
