/*
 * Binds DeviceManagerNewActivity's six view fields and releases them. The one-argument constructor
 * searches the window's decor view, while the two-argument one searches any root it is given. Each
 * field is set with Butterknife's required-view lookup, which throws if an id is missing or has
 * another type. unbind sets the same fields and the stored target to null, so a second call fails
 * with IllegalStateException.
 */
package com.melnono.oa.ui.home.work.monitor.devices.manager;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.oa.R;

public class DeviceManagerNewActivity_ViewBinding implements Unbinder {
  private DeviceManagerNewActivity target;

  public DeviceManagerNewActivity_ViewBinding(DeviceManagerNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DeviceManagerNewActivity_ViewBinding(DeviceManagerNewActivity target, View source) {
    this.target = target;

    target.ivTitleReturn = Utils.findRequiredViewAsType(source, R.id.ivTitleReturn, "field 'ivTitleReturn'", ImageView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tvAddr, "field 'tvAddr'", TextView.class);
    target.llCityChoose = Utils.findRequiredViewAsType(source, R.id.llCityChoose, "field 'llCityChoose'", LinearLayout.class);
    target.tvFunction = Utils.findRequiredViewAsType(source, R.id.tv_function, "field 'tvFunction'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.llReserceNull = Utils.findRequiredViewAsType(source, R.id.llReserceNull, "field 'llReserceNull'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DeviceManagerNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means any later unbind call fails the check above.
    this.target = null;

    target.ivTitleReturn = null;
    target.tvAddr = null;
    target.llCityChoose = null;
    target.tvFunction = null;
    target.recyclerview = null;
    target.llReserceNull = null;
  }
}
