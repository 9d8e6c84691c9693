/*
 * Finds the close icon, pager and counter of the banner gallery layout using the same ids as
 * PicGalleryViewHolder; here the pager field is typed ImageOriginPager.
 */
package com.melnono.oa.ui.commonui.picgallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.melnono.oa.R;
import com.melnono.oa.ui.base.BaseViewHolder;

public class PicGalleryBannerViewHolder extends BaseViewHolder {
    public ImageView closeIv;
    public ImageOriginPager viewPager;
    public TextView galleryIndicationTv;

    public PicGalleryBannerViewHolder(View itemView) {
        super(itemView);
        initView();
    }

    private void initView() {
        closeIv = $$(R.id.close_gallery_page_icon_iv);
        viewPager = $$(R.id.viewpage);
        galleryIndicationTv = $$(R.id.image_indication_tv);
    }
}
