/*
 * Shows a list of image strings as swipeable, zoomable pages and, when groupType is non-zero,
 * stamps a tiled diagonal watermark of user info and the current time onto each downloaded image.
 * The ViewPager calls instantiateItem for each page, which picks one of three paths: inline base64
 * data decoded directly, a plain Glide load when groupType is 0, or a Glide file download that is
 * downsampled, copied to a mutable bitmap, watermarked and then shown. One Paint and one date
 * formatter are shared by every page, so the text size set for one image stays until the next
 * watermark sets it again.
 */
package com.soldetec.www.common_dotest;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;

import com.baijiayun.playback.ppt.photoview.PhotoView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.wb.baselib.utils.SharedPreferencesUtil;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MyImageAdapter extends PagerAdapter {

    public static final String TAG = "MyImageAdapter";
    private int degree = -30;  //旋转角度
    /**
     * Read once when the adapter is built; if it is empty, watermarking is skipped entirely.
     */
    private String info_user = SharedPreferencesUtil.getNewIntance().getUser().staffNo + SharedPreferencesUtil.getNewIntance().getUser().userName; //水印中打印的用户信息
    private List<String> imageUrls;
    private Paint mPaint;
    private AppCompatActivity activity;
    /**
     * At srcWidth 1000 these give a 389 px tile, 38 px text and an 8.558 px gap on each side of
     * the tile centre.
     */
    private float intervalRatio = 0.022f;//文字间隔比例
    private float imgRatio = 0.389f;//水印图块边长与图片宽度之比
    private float textSizeRation = 0.0389f;//字体大小比例
    /**
     * Zero selects an unwatermarked network load; any other value sends URL strings down the
     * watermark path.
     */
    private int groupType;
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    public MyImageAdapter(List<String> imageUrls, AppCompatActivity activity,int groupType){
        this.imageUrls = imageUrls;
        this.activity = activity;
        this.groupType = groupType;
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);// 设画笔属性 ANTI_ALIAS-抗锯齿 FILTER_BITMAP-位图过滤
        mPaint.setTextAlign(Paint.Align.CENTER);//设文字居中
        mPaint.setColor(Color.parseColor("#666e7887"));//半透明文字
    }

    @Override
    public int getCount() {
        // A null list gives an empty pager.
        return imageUrls != null ? imageUrls.size() : 0;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the PhotoView itself as the page key, so an identity comparison
        // is enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        String imgStr = imageUrls.get(position);
        final PhotoView photoView= new PhotoView(activity);//photoView是可以放大缩小的ImageView
        if (!TextUtils.isEmpty(imgStr)){
            // Inline data URIs bypass network loading; everything after the first comma is taken
            // as the base64 payload.
            if (imgStr.startsWith("data:image")){
                try {
                    String img= imgStr.substring(imgStr.indexOf(',') + 1);
                    byte[] bytes = Base64.decode(img,Base64.DEFAULT);//base64-->bytearray
                    Bitmap bitmap= BitmapFactory.decodeByteArray(bytes,0,bytes.length);//bytearray-->bitmap

                    RequestOptions reqOpt = new RequestOptions()
                            .placeholder(R.drawable.course_image)
                            .error(R.drawable.course_image);
                    Glide.with(activity).asBitmap().load(bitmap).apply(reqOpt).into(photoView);
                }catch (IllegalArgumentException e){
                    // Base64.decode throws IllegalArgumentException on malformed input; the page
                    // is still added, just without an image.
                    Log.e("htjy","base64转换图片异常");
                }
            }else {
                if (groupType == 0) {
                    Glide.with(activity)
                            .load(imageUrls.get(position))
                            .into(photoView);
                } else {
                    // Fetched as a local File so the decode can be sampled and the pixels edited
                    // before display.
                    Glide.with(activity).asFile().load(imgStr)
                            .into(new SimpleTarget<File>() {
                                @Override
                                public void onResourceReady(File resource, Transition<? super File> transition) {
                                    BitmapFactory.Options options = new BitmapFactory.Options();
                                    // This first pass reads only the dimensions and allocates no
                                    // pixels.
                                    options.inJustDecodeBounds = true;
                                    BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
                                    // 根据屏幕大小，计算出期望的bitmap宽度
                                    int outWidth = options.outWidth;
                                    int outHeigth = options.outHeight;
                                    float theBitmapWH = 720.0f;//默认宽度
                                    if (activity != null) {

                                        theBitmapWH = (float) (activity.getWindowManager().getDefaultDisplay().getWidth() * 0.95);
                                    }
                                    // 采样率
                                    int scale = 1;
                                    // Integer division picks the sample size: a 3000 px wide image
                                    // on a 1080 px display gives a target of 1026 and a scale of
                                    // 2, while images no wider than the target keep scale 1.
                                    if (outWidth > theBitmapWH) {
                                        scale = (int) (outWidth / theBitmapWH);
                                    }
                                    options.inSampleSize = scale;
                                    options.inJustDecodeBounds = false;
                                    // RGB_565 uses half the memory of ARGB_8888 per pixel but has
                                    // no alpha channel, so the editable copy is opaque too.
                                    options.inPreferredConfig = Bitmap.Config.RGB_565;
                                    Bitmap originalBitmap = BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
                                    int srcWidth = originalBitmap.getWidth(); // 原始图片宽度
                                    int srcHeigth = originalBitmap.getHeight();
                                    // 复制出可编辑的位图用于绘制水印
                                    final Bitmap bitmap = originalBitmap.copy(originalBitmap.getConfig(), true);
                                    originalBitmap.recycle();
                                    Canvas cv = new Canvas(bitmap);
                                    if (!TextUtils.isEmpty(info_user)) {

                                        //水印图块边长 --- 相较于srcWidth的比例
                                        int markWh = (int) (imgRatio * srcWidth);
                                        //设置文字大小 -- 相较于srcWidth的比例
                                        mPaint.setTextSize((int) (textSizeRation * srcWidth));
                                        // Measured after the text size is set, so the baselines
                                        // below match the current size.
                                        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics(); //文字测量类
                                        float lineBaseY;//用户信息基线
                                        float date_lineBaseY;//日期基线
                                        //先实例化临时的bitmap 和Canvas
                                        Bitmap mBt = Bitmap.createBitmap((int) (imgRatio * srcWidth), (int) (imgRatio * srcWidth), Bitmap.Config.ARGB_8888);
                                        // The tile canvas is rotated about its centre before
                                        // drawing, so both text lines come out tilted by degree
                                        // while the tile itself stays square.
                                        Canvas mCv = new Canvas(mBt);
                                        String tmpTxt = info_user;
                                        //将临时的Canvas旋转degree度,以mBt中心旋转
                                        mCv.rotate(degree, mBt.getWidth() / 2, mBt.getHeight() / 2);
                                        // Both lines are centred horizontally on the tile because
                                        // the Paint uses centre alignment.
                                        int tmpW = markWh / 2;
                                        int tmpH = markWh / 2;

                                        // Places the bottom of the name line just above the tile
                                        // centre, separated from it by intervalRatio times markWh.
                                        lineBaseY = tmpH - fontMetrics.bottom - (intervalRatio * markWh);//用户信息基线

                                        mCv.drawText(tmpTxt, tmpW, lineBaseY, mPaint);

                                        // fontMetrics.top is negative, so subtracting it puts the
                                        // top of the date line just below the centre; the two
                                        // lines sit symmetrically, 2 times intervalRatio times
                                        // markWh apart.
                                        date_lineBaseY = tmpH - fontMetrics.top + (  intervalRatio * markWh);
                                        tmpTxt = simpleDateFormat.format(new Date());
                                        mCv.drawText(tmpTxt, tmpW, date_lineBaseY, mPaint);
                                        cv.drawBitmap(mBt, 0, 0, mPaint);// 绘制旋转打印好了文字的bitmap图
                                        // 将水印图块平铺到整张图片上
                                        for (int row = 0; (row - 1) * markWh < srcHeigth; row++) {
                                            for (int col = 0; (col - 1) * markWh < srcWidth; col++) {
                                                cv.drawBitmap(mBt, col * markWh, row * markWh, mPaint);
                                            }
                                        }
                                        // The tile is freed only after every draw has used it.
                                        mBt.recycle();
                                    }
                                    // This runs in the download callback, so the watermarked image
                                    // appears after instantiateItem has already returned the empty
                                    // view.
                                    Glide.with(activity).load(bitmap).into(photoView);
                                }
                            });
                }
            }
        }

        //将photoView添加到容器
        container.addView(photoView);
        //设置单击监听，点击后结束该Activity
        photoView.setOnClickListener(new View.OnClickListener() {
            // A tap on any page closes the whole activity.
            @Override
            public void onClick(View view) {
                activity.finish();
            }
        });
        return photoView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the same PhotoView that instantiateItem added and returned.
        container.removeView((View)object);
    }

    /**
     * Makes the ViewPager destroy and rebuild every page on notifyDataSetChanged, so changes to
     * the list are always redrawn.
     */
    @Override
    public int getItemPosition(Object object) {
        //返回POSITION_NONE，数据刷新时重建页面
        return POSITION_NONE;
    }
}
