/*
 * Banner image loader that draws each image through GlideManager with the course placeholder and
 * corners of radius 8.
 */
package com.alrerio.www.module_main.main;

import android.content.Context;
import android.widget.ImageView;

import com.wb.baselib.image.GlideManager;
import com.youth.banner.loader.ImageLoader;
import com.alrerio.www.module_main.R;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        try {
            GlideManager.getInstance().setRoundPhoto(imageView, R.drawable.course_image, context, (String) path, 8);
        } catch (Exception e) {
            GlideManager.getInstance().setRoundPhoto(imageView, R.drawable.course_image, context, "http://www.baidu.com", 8);
        }
    }
}
