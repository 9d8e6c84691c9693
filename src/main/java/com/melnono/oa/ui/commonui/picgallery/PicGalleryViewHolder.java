/*
 * Finds the close icon, plain ViewPager and page counter of the standard gallery layout once, in
 * the constructor, for PicGalleryActivity's non-banner mode.
 */
package com.melnono.oa.ui.commonui.picgallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class PicGalleryViewHolder extends BaseViewHolder {
    public ImageView closeIv;
    public ViewPager viewPager;
    public TextView galleryIndicationTv;

    public PicGalleryViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        closeIv = $$(R.id.close_gallery_page_icon_iv);
        viewPager = $$(R.id.viewpage);
        galleryIndicationTv = $$(R.id.image_indication_tv);

    }
}
