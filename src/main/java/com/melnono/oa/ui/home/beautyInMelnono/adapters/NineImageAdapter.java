/*
 * Feeds NineGridView with image URLs. The cell count and items come from the list handed to the
 * constructor, and each cell is an ImageView, either newly created or reused from convertView,
 * that loads its URL through GlideUtils.showRoundImage.
 */
package com.melnono.oa.ui.home.beautyInMelnono.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;
import com.melnono.oa.R;
import com.melnono.oa.ui.home.beautyInMelnono.widgets.NineGridView;
import com.wb.baselib.utils.GlideUtils;

import java.util.List;

/**
 *
 * 说明：图片初始化
 */

public class NineImageAdapter implements NineGridView.NineGridAdapter<String> {

    private List<String> mImageBeans;
    private int mScreenWidth;
    private Context mContext;

    public NineImageAdapter(Context mContext, RequestOptions options, DrawableTransitionOptions drawableTransitionOptions,
                            List<String> imageBeans) {
        this.mContext = mContext;
        this.mImageBeans = imageBeans;
    }

    @Override
    public int getCount() {
        // A null list yields zero cells.
        return mImageBeans == null ? 0 : mImageBeans.size();
    }

    @Override
    public String getItem(int index) {
        // Returns null for a null list or an index past the end; a negative index still reaches
        // get and throws.
        return mImageBeans != null && index < mImageBeans.size() ? mImageBeans.get(index) : null;
    }


    @Override
    public View getView(int position, View convertView) {
        ImageView imageView;
        // Only a new view gets the background colour and full-width, wrap-height layout params; a
        // reused view keeps the ones it already has.
        if (convertView == null) {
            imageView = new ImageView(mContext);
            imageView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.base_F2F2F2));
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.setLayoutParams(layoutParams);
        } else {
            imageView = (ImageView) convertView;
        }
        // Unlike getItem, this reads the list with no null or bounds check, so it relies on
        // position being below getCount.
        String url = mImageBeans.get(position);
        GlideUtils.showRoundImage(mContext, url, R.drawable.icon_default_comment, imageView, 12);
        return imageView;
    }
}
