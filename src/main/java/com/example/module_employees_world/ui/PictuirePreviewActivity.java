package com.example.module_employees_world.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.example.module_employees_world.view.WaterMarkPhtotoView;
import com.luck.picture.lib.photoview.PhotoView;

import java.util.ArrayList;

/**
 * 大图预览：左右翻看，点图片关闭；groupType 为 1 时图片带水印。
 */
public class PictuirePreviewActivity extends AppCompatActivity {

    private static final String KEY_POSITION = "position";
    private static final String KEY_URLS = "urls";
    private static final String KEY_GROUP_TYPE = "groupType";

    public static void start(Context context, int position, ArrayList<String> urls) {
        start(context, position, urls, 0);
    }

    public static void start(Context context, int position, ArrayList<String> urls, int groupType) {
        Intent intent = new Intent(context, PictuirePreviewActivity.class);
        intent.putExtra(KEY_POSITION, position);
        intent.putStringArrayListExtra(KEY_URLS, urls);
        intent.putExtra(KEY_GROUP_TYPE, groupType);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ArrayList<String> urls = getIntent().getStringArrayListExtra(KEY_URLS);
        if (urls == null) {
            urls = new ArrayList<>();
        }
        final ArrayList<String> images = urls;
        int groupType = getIntent().getIntExtra(KEY_GROUP_TYPE, 0);

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        ViewPager viewPager = new ViewPager(this);
        viewPager.setId(View.generateViewId());
        root.addView(viewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView indicator = new TextView(this);
        indicator.setTextColor(Color.WHITE);
        FrameLayout.LayoutParams indicatorLp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        indicatorLp.bottomMargin = (int) (24 * getResources().getDisplayMetrics().density);
        root.addView(indicator, indicatorLp);
        setContentView(root);

        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                PhotoView photoView = groupType == 1 ? new WaterMarkPhtotoView(container.getContext()) : new PhotoView(container.getContext());
                Glide.with(PictuirePreviewActivity.this).load(images.get(position)).into(photoView);
                photoView.setOnClickListener(v -> finish());
                container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return photoView;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                indicator.setText((position + 1) + "/" + images.size());
            }
        });
        int position = getIntent().getIntExtra(KEY_POSITION, 0);
        viewPager.setCurrentItem(position);
        indicator.setText(images.isEmpty() ? "" : (position + 1) + "/" + images.size());
    }
}
