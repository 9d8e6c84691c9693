/*
 * Binds DeviceAlOneInfoActivity's @BindView fields to the views with matching ids, and clears them
 * again in unbind. The one-argument constructor searches from the window's decor view. Each lookup
 * uses ButterKnife's findRequiredViewAsType, which throws an exception naming the field if a view
 * is missing or has another type.
 */
package com.melnono.oa.ui.home.work.monitor.devices.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.oa.R;

public class DeviceAlOneInfoActivity_ViewBinding implements Unbinder {
  private DeviceAlOneInfoActivity target;

  public DeviceAlOneInfoActivity_ViewBinding(DeviceAlOneInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceAlOneInfoActivity_ViewBinding(DeviceAlOneInfoActivity target, View source) {
    this.target = target;

    target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.ivTitleReturn, "field 'ivTitleReturn'", ImageView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.llCityChoose = Utils.findRequiredViewAsType(source, R.id.llCityChoose, "field 'llCityChoose'", LinearLayout.class);
    target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tvFunction'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.searchContentLayout = Utils.findRequiredViewAsType(source, R.id.search_content_layout, "field 'searchContentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is cleared before the fields. A second unbind finds it null and throws, so each
    // binding can be released only once.
    DeviceAlOneInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleReturn = null;
    target.tvAddr = null;
    target.llCityChoose = null;
    target.tvFunction = null;
    target.tvName = null;
    target.tvNum = null;
    target.searchContentLayout = null;
  }
}
