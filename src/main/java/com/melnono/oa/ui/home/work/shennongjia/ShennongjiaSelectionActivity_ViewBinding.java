/*
 * The one-argument constructor searches the window's decor view, so the activity's layout must
 * already be set. Each required lookup throws if its id is missing or of another type. unbind
 * works once; a second call throws because the target is already cleared.
 */
package com.melnono.oa.ui.home.work.shennongjia;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.oa.R;
import com.melnono.oa.ui.home.work.sitemanagement.sitereserverhome.util.blurring.BlurringView;

/**
 * Butter Knife binder for the child-app selection screen. It fills its three views and clears
 * them on unbind.
 */
public class ShennongjiaSelectionActivity_ViewBinding implements Unbinder {
  private ShennongjiaSelectionActivity target;

  public ShennongjiaSelectionActivity_ViewBinding(ShennongjiaSelectionActivity target) {
    // The whole window is the search root for all three lookups.
    this(target, target.getWindow().getDecorView());
  }

  public ShennongjiaSelectionActivity_ViewBinding(ShennongjiaSelectionActivity target, View source) {
    this.target = target;

    // On failure, findRequiredViewAsType names the quoted field in its exception.
    target.bvBlurringView = Utils.findRequiredViewAsType(source, R.id.bvBlurringView, "field 'bvBlurringView'", BlurringView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.ivClose, "field 'ivClose'", ImageView.class);
  }

  @Override
  public void unbind() {
    ShennongjiaSelectionActivity target = this.target;
    // Guards against unbinding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.bvBlurringView = null;
    target.mRecyclerView = null;
    target.ivClose = null;
  }
}
