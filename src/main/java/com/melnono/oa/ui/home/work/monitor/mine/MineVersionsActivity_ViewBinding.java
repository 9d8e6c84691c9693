/*
 * Connects MineVersionsActivity's bound fields to the views in its layout and clears them on
 * unbind. Each id is looked up under the root view and must exist with the declared type. unbind
 * nulls every field and the stored target, and a second call throws.
 */
package com.melnono.oa.ui.home.work.monitor.mine;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.oa.R;

public class MineVersionsActivity_ViewBinding implements Unbinder {
  private MineVersionsActivity target;
  public MineVersionsActivity_ViewBinding(MineVersionsActivity target) {
    // Searches the whole window's decor view when no root view is given.
    this(target, target.getWindow().getDecorView());

  }

  public MineVersionsActivity_ViewBinding(MineVersionsActivity target, View source) {
    this.target = target;

    // The quoted field name appears in the exception raised when the id is missing or the view has
    // a different type.
    target.wbVersions = Utils.findRequiredViewAsType(source, R.id.wb_versions, "field 'wbVersions'", WebView.class);
    target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.ivTitleReturn, "field 'ivTitleReturn'", ImageView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.llCityChoose = Utils.findRequiredViewAsType(source, R.id.llCityChoose, "field 'llCityChoose'", LinearLayout.class);
    target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tvFunction'", TextView.class);
  }

  @Override
  public void unbind() {
    MineVersionsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.wbVersions = null;
    target.ivTitleReturn = null;
    target.tvAddr = null;
    target.llCityChoose = null;
    target.tvFunction = null;
  }
}
