/*
 * Binds the device row's view fields to the device row layout and clears them again when unbound.
 * The constructor looks up every view by id and casts it to the field's type. unbind releases the
 * holder and nulls each field, and it may run only once per binding.
 */
package com.melnono.oa.ui.home.work.monitor.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.oa.R;

public class MapPlaceAdapter$DeviceViewHolder_ViewBinding implements Unbinder {
  private MapPlaceAdapter.DeviceViewHolder target;

  public MapPlaceAdapter$DeviceViewHolder_ViewBinding(MapPlaceAdapter.DeviceViewHolder target,
      View source) {
    this.target = target;

    target.deviceTitle = Utils.findRequiredViewAsType(source, R.id.device_title, "field 'deviceTitle'", TextView.class);
    target.deviceError = Utils.findRequiredViewAsType(source, R.id.device_error, "field 'deviceError'", TextView.class);
    target.deviceWarn = Utils.findRequiredViewAsType(source, R.id.device_warn, "field 'deviceWarn'", ImageView.class);
    target.deviceInfo = Utils.findRequiredViewAsType(source, R.id.device_info, "field 'deviceInfo'", ImageView.class);
    target.deviceContentLayout = Utils.findRequiredViewAsType(source, R.id.device_content_layout, "field 'deviceContentLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    MapPlaceAdapter.DeviceViewHolder target = this.target;
    // A second unbind finds target already null and throws, so the cleared state can't be silently
    // reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the holder's references to the row's views once the row is
    // discarded.
    target.deviceTitle = null;
    target.deviceError = null;
    target.deviceWarn = null;
    target.deviceInfo = null;
    target.deviceContentLayout = null;
  }
}
