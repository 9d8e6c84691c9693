/*
 * Binds a grid cell's image and the shade view over it, which the adapter shows while the image is
 * pressed.
 */
package com.melnono.oa.ui.home.me.bgimage;

import android.view.View;
import android.widget.ImageView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class SelectBgImageItemViewholder extends BaseViewHolder {

    public ImageView imageView;
    public View shadeView;

    public SelectBgImageItemViewholder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        imageView = $$(R.id.select_bg_image_iv);
        shadeView = $$(R.id.shade_view);
    }
}
