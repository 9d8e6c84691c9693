/*
 * Sets the activity's view fields from ids found in a given source view. On unbind it drops the
 * activity reference first and then nulls each field, so the bindings can be cleared only once.
 */
package com.melnono.oa.ui.home.work.monitor.devices.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.oa.R;

/**
 * Butter Knife binder for the two-channel device screen. It fills its eight views and clears them
 * on unbind.
 */
public class DeviceDoubleInfoActivity_ViewBinding implements Unbinder {
  private DeviceDoubleInfoActivity target;

  /**
   * The one-argument form binds against the window's decor view, so the activity's layout must
   * already be set when it is called.
   */
  public DeviceDoubleInfoActivity_ViewBinding(DeviceDoubleInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceDoubleInfoActivity_ViewBinding(DeviceDoubleInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or the view has another type, and the quoted field
    // name appears in that error.
    target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.ivTitleReturn, "field 'ivTitleReturn'", ImageView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.llCityChoose = Utils.findRequiredViewAsType(source, R.id.llCityChoose, "field 'llCityChoose'", LinearLayout.class);
    target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tvFunction'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.searchContentLayout = Utils.findRequiredViewAsType(source, R.id.search_content_layout, "field 'searchContentLayout'", LinearLayout.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
  }

  @Override
  public void unbind() {
    DeviceDoubleInfoActivity target = this.target;
    // A second unbind throws IllegalStateException because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.ivTitleReturn = null;
    target.tvAddr = null;
    target.llCityChoose = null;
    target.tvFunction = null;
    target.tvName = null;
    target.tvNum = null;
    target.searchContentLayout = null;
    target.tvType = null;
  }
}
