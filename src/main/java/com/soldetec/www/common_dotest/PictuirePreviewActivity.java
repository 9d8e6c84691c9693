/*
 * Full-screen image pager opened through start, which packs a start index and a URL list into the
 * intent. onCreate reads both back, hands the list to MyImageAdapter and keeps an "n/total" label
 * in step with the selected page.
 */
package com.soldetec.www.common_dotest;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * 大图浏览：左右滑动切换，顶部显示“第几张/共几张”，点图片关闭。
 */
public class PictuirePreviewActivity extends AppCompatActivity {

    private static final String EXTRA_POSITION = "position";
    private static final String EXTRA_URLS = "urls";

    /**
     * @param position 先显示第几张（从 0 开始）
     * @param urls     图片地址（也可以是 data:image 的 base64）
     */
    public static void start(Context context, int position, ArrayList<String> urls) {
        Intent intent = new Intent(context, PictuirePreviewActivity.class);
        intent.putExtra(EXTRA_POSITION, position);
        intent.putStringArrayListExtra(EXTRA_URLS, urls);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pictuire_preview);
        final ArrayList<String> urls = getIntent().getStringArrayListExtra(EXTRA_URLS);
        // A missing list counts as zero images, so the label stays empty and the index check below
        // falls back to 0.
        final int count = urls == null ? 0 : urls.size();
        final TextView indexTv = findViewById(R.id.preview_index_tv);
        ViewPager viewPager = findViewById(R.id.preview_vp);
        viewPager.setAdapter(new MyImageAdapter(urls, this, 0));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are 0-based and the label is 1-based, so page 2 of 5 reads "3/5".
                indexTv.setText((position + 1) + "/" + count);
            }
        });
        int position = getIntent().getIntExtra(EXTRA_POSITION, 0);
        // An out-of-range start index, such as 7 with 5 URLs or -1, is clamped to the first image.
        if (position < 0 || position >= count) {
            position = 0;
        }
        viewPager.setCurrentItem(position);
        // The label is set here directly because ViewPager does not fire onPageSelected when the
        // target is already the current page, which is position 0 on a new pager.
        indexTv.setText(count == 0 ? "" : (position + 1) + "/" + count);
    }
}
