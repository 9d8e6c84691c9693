/*
 * Binds the place row's view fields to the place row layout and clears them when unbound. Note the
 * id-to-field pairing here: placeContent takes the address-size text, placeWarn takes the map item
 * icon, and placeWarnText takes the device warning text. The field names alone don't show this.
 * The constructor and unbind must list the same five fields.
 */
package com.melnono.oa.ui.home.work.monitor.map;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.melnono.oa.R;

/**
 * Assigns each PlaceViewHolder field from the item view by id, and every id must exist in the
 * inflated layout.
 */
public class MapPlaceAdapter$PlaceViewHolder_ViewBinding implements Unbinder {
  private MapPlaceAdapter.PlaceViewHolder target;

  public MapPlaceAdapter$PlaceViewHolder_ViewBinding(MapPlaceAdapter.PlaceViewHolder target,
      View source) {
    this.target = target;

    target.placeTitle = Utils.findRequiredViewAsType(source, R.id.place_title, "field 'placeTitle'", TextView.class);
    // This id must match the id in the holder's @BindView annotation, or the field is filled from
    // a different view.
    target.placeContent = Utils.findRequiredViewAsType(source, R.id.tv_address_size, "field 'placeContent'", TextView.class);
    target.placeWarn = Utils.findRequiredViewAsType(source, R.id.iv_map_item, "field 'placeWarn'", ImageView.class);
    target.placeContentLayout = Utils.findRequiredViewAsType(source, R.id.place_content_layout, "field 'placeContentLayout'", RelativeLayout.class);
    target.placeWarnText = Utils.findRequiredViewAsType(source, R.id.tv_device_warn, "field 'placeWarnText'", TextView.class);
  }

  @Override
  public void unbind() {
    MapPlaceAdapter.PlaceViewHolder target = this.target;
    // unbind is single-use: target is nulled below, so a repeated call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.placeTitle = null;
    target.placeContent = null;
    target.placeWarn = null;
    target.placeContentLayout = null;
    target.placeWarnText = null;
  }
}
