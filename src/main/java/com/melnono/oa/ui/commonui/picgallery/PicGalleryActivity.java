/*
 * Full-screen pager that shows an array of images one page at a time, with a position counter and
 * a close button. The intent's extras choose the pictures, the starting page and whether the
 * banner layout is used. That flag decides both the layout resource and which view holder is
 * built. initControl then gives the chosen pager a PicGalleryAdapter that makes one
 * PicGalleryFragment per image, keeps the counter in step while scrolling and jumps to the
 * starting page.
 */
package com.melnono.oa.ui.commonui.picgallery;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.melnono.oa.R;
import com.melnono.oa.common.eventbus.EventBusEntity;
import com.melnono.oa.ui.base.BaseActivity;
import com.melnono.oa.ui.base.BaseViewHolder;
import com.melnono.oa.ui.view.headview.HeadTitleBuilder;

public class PicGalleryActivity extends BaseActivity<IPicGalleryContract.IPicGalleryView, PicGalleryPresenter> implements IPicGalleryContract.IPicGalleryView {
    private PicGalleryViewHolder picGalleryViewHolder;
    private PicGalleryBannerViewHolder picGalleryBannerViewHolder;
    private String[] picArrays = new String[0];
    /**
     * Set once from the isForBanner extra, which is false when absent, and never changed; it
     * selects the layout, the holder and which branch of initControl runs.
     */
    private boolean isForBanner = false;
    /**
     * Zero-based page to open on; it defaults to 0.
     */
    private int index;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate because setLayoutResouceID and initViewBean branch
        // on isForBanner; initControl comes after because it uses the holder those steps create.
        Bundle bundle = getIntent().getExtras();
        picArrays = bundle.getStringArray("image");
        isForBanner = bundle.getBoolean("isForBanner");
        index = bundle.getInt("index", 0);
        super.onCreate(savedInstanceState);
        initControl();

    }

    private void initControl() {
        // The two branches wire the same adapter, counter, start page and close button onto
        // different holders.
        if (!isForBanner) {
            picGalleryViewHolder.viewPager.setAdapter(new PicGalleryAdapter(getSupportFragmentManager()));
            picGalleryViewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    // The counter is one-based: on the first of five images, position is 0, which
                    // gives "1/5".
                    picGalleryViewHolder.galleryIndicationTv.setText(String.valueOf(position + 1) + "/" + picArrays.length);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            // Set after the adapter is attached, so the pager has pages to move to.
            picGalleryViewHolder.viewPager.setCurrentItem(index);
            picGalleryViewHolder.closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        } else {
            picGalleryBannerViewHolder.viewPager.setAdapter(new PicGalleryAdapter(getSupportFragmentManager()));
            picGalleryBannerViewHolder.viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    picGalleryBannerViewHolder.galleryIndicationTv.setText(String.valueOf(position + 1) + "/" + picArrays.length);
                }

                @Override
                public void onPageSelected(int position) {

                }

                @Override
                public void onPageScrollStateChanged(int state) {

                }
            });
            picGalleryBannerViewHolder.viewPager.setCurrentItem(index);
            picGalleryBannerViewHolder.closeIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            });
        }
    }

    @Override
    protected void setHeadTitle(HeadTitleBuilder headTitleBuilder) {

    }

    @Override
    protected int setLayoutResouceID() {
        if (!isForBanner) {
            return R.layout.activity_picgallery;
        } else {
            return R.layout.activity_picgallery_banner;
        }
    }

    @Override
    protected BaseViewHolder initViewBean(View view) {
        if (!isForBanner) {
            picGalleryViewHolder = new PicGalleryViewHolder(view);
            return picGalleryViewHolder;
        } else {
            picGalleryBannerViewHolder = new PicGalleryBannerViewHolder(view);
            return picGalleryBannerViewHolder;
        }

    }

    @Override
    protected void handleEventBus(EventBusEntity eventBusMsg) {

    }

    @Override
    protected PicGalleryPresenter initPresenter() {
        return null;
    }


    /**
     * Pages come from the outer picArrays field, one PicGalleryFragment per entry in array order;
     * as a FragmentStatePagerAdapter it may drop off-screen fragments and rebuild them through
     * getItem.
     */
    private class PicGalleryAdapter extends FragmentStatePagerAdapter {

        public PicGalleryAdapter(FragmentManager supportFragmentManager) {
            super(supportFragmentManager);
        }

        @Override
        public Fragment getItem(int position) {

            return PicGalleryFragment.newInstance(picArrays[position]);
        }

        @Override
        public int getCount() {
            return picArrays.length;
        }
    }


}
