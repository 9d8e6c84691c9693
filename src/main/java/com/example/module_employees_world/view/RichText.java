/*
 * Renders an HTML string as text with inline images and, when groupType is 1, a tiled watermark
 * over the images. setHtmlSource parses the markup through Html.fromHtml and passes each img
 * source to GlideImageGetter. GlideImageGetter returns a UrlDrawable holder at once. Base64 data
 * and resource-id sources fill the holder immediately. Other sources show a placeholder while
 * Glide downloads them as a file into ImageGetterViewTarget, which rescales the image off the main
 * thread, swaps it into the holder and re-sets the text. MyTagHandler turns underline tags into
 * spans and, when handed an img tag, adds a click span that opens a preview inside
 * PostsDetailActivity.
 */
package com.example.module_employees_world.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.UnderlineSpan;
import android.util.AttributeSet;
import android.util.Base64;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.example.module_employees_world.R;
import com.example.module_employees_world.activity.detail.PostsDetailActivity;
import com.example.module_employees_world.ui.PictuirePreviewActivity;
import com.wb.baselib.utils.SharedPreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.xml.sax.XMLReader;

public class RichText extends AppCompatTextView {
    private Context mContext;
    /**
     * A negative value tilts the watermark text counter-clockwise about the tile's centre in
     * UrlDrawable.draw.
     */
    private int degree = -30;   //文字或图片文字旋转度
    /**
     * Read once when the view is created, as the staff number followed by the user name. It is
     * drawn as the first watermark line, and an empty value turns the watermark off.
     */
    private String info_user = SharedPreferencesUtil.getNewIntance().getUser().staffNo + SharedPreferencesUtil.getNewIntance().getUser().userName;     //文字信息
    private Paint mPaint;
    /**
     * With a 1000 px wide image, the tile is (int)(0.389*1000) = 389 px square, the text size is
     * (int)(0.0389*1000) = 38 px, and the gap term is 389*0.022, about 8.6 px.
     */
    private float intervalRatio = 0.022f;   //时间与名字的间隔占图片的比
    private float imgRatio = 0.389f; //小水印图片占大图比例
    private float textSizeRation = 0.0389f;    // 文字大小占大图比例
    /**
     * Formats the current time on every draw, so the date line shows when the image was last
     * redrawn, not when it loaded.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    /**
     * Read on each draw, so a change shows after the next invalidate. It is also forwarded to the
     * preview screen when an image is clicked.
     */
    public int groupType;//1水印，2不变化

    public RichText(Context context) {
        this(context, null);
    }

    public RichText(Context context, AttributeSet attrs) {
        // Falls back to the platform textViewStyle so the view takes the same default styling as a
        // plain TextView.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RichText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // This one paint is shared by every UrlDrawable of this view. Its text size is reset on
        // each draw. Centre alignment makes the x passed to drawText the middle of each line.
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        mPaint.setTextAlign(Paint.Align.CENTER); //左右居中对齐
        mPaint.setColor(Color.parseColor("#666e7887"));      // 0-33透明度
    }

    /**
     * 设置内容
     * @param htmlSource 资源文件
     */
    public void setHtmlSource(String htmlSource) {
        // Null or empty input clears the view instead of being parsed.
        if (TextUtils.isEmpty(htmlSource)){
            setText("");
            return;
        }
        // For example, "<p><img" becomes "<p> <img", so a character sits between the preceding tag
        // and each such image.
        String source = htmlSource.replace("><img", "> <img");
        Spanned spanned;
        // API 24 added the flags overload. Compact mode separates block elements with one newline,
        // while the older overload uses legacy mode with two.
        if (Build.VERSION.SDK_INT >= 24) {
            // A new image getter and tag handler are made on each call, so underline start state
            // never carries over from an earlier source.
            spanned = Html.fromHtml(source,
                    Html.FROM_HTML_MODE_COMPACT,
                    new GlideImageGetter(mContext, this), new MyTagHandler(mContext));
        } else {
            spanned = Html.fromHtml(source,
                    new GlideImageGetter(mContext, this), new MyTagHandler(mContext));
        }
        setText(spanned);
    }

    /**
     * 得到 base64位的图片
     * @param data
     * @return
     */
    public  Drawable getBase64ImageNetwork(String data) {
        // Expects a data URI. Only the part between the first and second comma is decoded as
        // Base64. Input with no comma throws ArrayIndexOutOfBoundsException.
        String base = data;
        String[] split = base.split(",");
        String baseImg = split[1];
        //将base64位的转化成bitmap 的数据
        byte[] decode = Base64.decode(baseImg, Base64.DEFAULT);
        // Returns null when the bytes are not a decodable image, which leaves the BitmapDrawable
        // empty.
        Bitmap bitmap = BitmapFactory.decodeByteArray(decode, 0, decode.length);
        Drawable drawable = new BitmapDrawable(bitmap);
        return drawable;
    }

    /**
     * 告诉此控件取消
     */
    void cancel() {
        // Clears the Glide request that Glide associates with this view through the context's
        // request manager.
        Glide.with(mContext).clear(this);
    }


    /**
     * 压缩图片
     * @param bitmap
     * @return
     */
    public static Bitmap compressImage(Bitmap bitmap) {
        // Re-encodes as JPEG and lowers quality by 10 per pass until the output is at most 100 KB.
        // Because the first pass repeats quality 100, the qualities tried are 100, 100, 90, 80 and
        // so on.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int options = 100;
        bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
        // Integer division means 103,322 bytes (about 100.9 KB) counts as 100 and stops the loop.
        while (baos.toByteArray().length / 1024 > 100 && options >= 0) {
            baos.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            options -= 10;
        }
        // The result is a new bitmap decoded from the final JPEG bytes, so it carries the
        // compression loss. The input bitmap is left as it was.
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        Bitmap bitmap1 = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap1;
    }

    /**
     * Two-pass decode. The first pass reads only the dimensions, and the second decodes
     * downsampled toward the requested size.
     */
    private Bitmap getimage(String pathName, int reqWidth, int reqHeight) {
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        Bitmap bitmap = BitmapFactory.decodeFile(pathName, options);
        int imageWidth = options.outWidth;
        int imageHeight = options.outHeight;
        if (imageWidth > reqWidth || imageHeight > reqHeight) {
            // Taking the smaller ratio keeps at least one side no smaller than requested. For a
            // 4000x3000 file and 1000x1000, this gives min(4, 3) = 3. The decoder treats 3 as the
            // next lower power of two, so it decodes at half size, 2000x1500.
            options.inSampleSize = Math.min(Math.round((float) imageWidth / (float) reqWidth),
                    Math.round((float) imageHeight / (float) reqHeight));
        } else {
            //两者都不超过的话就是原始尺寸
            options.inSampleSize = 1;
        }

        options.inJustDecodeBounds = false;
        // RGB_565 uses half the memory of ARGB_8888 but drops alpha.
        options.inPreferredConfig = Bitmap.Config.RGB_565;
        bitmap = BitmapFactory.decodeFile(pathName, options);
        return  bitmap;
    }

    /**
     * 加载控件中图片
     */
    final class ImageGetterViewTarget extends ViewTarget<AppCompatTextView, File> {
        private Request request;

        private final UrlDrawable mDrawable;
        /**
         * Written on the io thread in onResourceReady and read back on the main thread when bounds
         * are applied. Each target serves one image.
         */
        private int finalWidth, finalHeight;

        private ImageGetterViewTarget(AppCompatTextView view, UrlDrawable drawable) {
            super(view);
            mDrawable = drawable;
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            super.onLoadFailed(errorDrawable);
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            super.onLoadStarted(placeholder);
        }

        @Override
        public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
            //div 宽度
            Observable.create((ObservableEmitter<Drawable> emitter) -> {
                // Reads only the dimensions, then scales up or down so the width equals divScale
                // and the aspect ratio is kept. divScale is 95% of the display width for an
                // Activity context, otherwise 720.
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(resource.getAbsolutePath(), options);
                int imageWidth = options.outWidth;
                int imageHeight = options.outHeight;
                float divScale = 720;
                if (mContext instanceof Activity) {
                    divScale = (float) (((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth() * 0.95);
                }
                // With divScale 720, a 1440x960 file has a scale of 2.0 and becomes 720x480. A
                // 360x240 file takes the else branch, also with a scale of 2.0, and likewise
                // becomes 720x480.
                if (imageWidth > divScale) {
                    float widthScale = imageWidth / divScale;
                    finalWidth = (int) (imageWidth / widthScale);
                    finalHeight = (int) (imageHeight / widthScale);
                } else {
                    float widthScale = divScale / imageWidth;
                    finalWidth = (int) (imageWidth * widthScale);
                    finalHeight = (int) (imageHeight * widthScale);
                }
                RequestOptions options1 = new RequestOptions().centerCrop();
                // submit().get() blocks the io thread until Glide decodes the file at the computed
                // size. Any exception goes to the error consumer, which only prints it and leaves
                // the placeholder showing.
                Drawable drawable = Glide.with(mContext).load(resource).apply(options1).submit(finalWidth, finalHeight).get();
                emitter.onNext(drawable);
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(drawable -> {
                        // Runs on the main thread. The holder must take the new bounds too,
                        // because the ImageSpan measures the holder, not the inner drawable.
                        final Rect newBounds = new Rect(0, 0, finalWidth, finalHeight);
                        drawable.setBounds(newBounds);
                        mDrawable.setBounds(newBounds);
                        mDrawable.setDrawable(drawable);
                        getView().invalidate();
                        // 重新设置文本以刷新显示
                        getView().setText(getView().getText());

                    }, Throwable::printStackTrace);

        }


        @Override
        public Request getRequest() {
            return request;
        }

        @Override
        public void setRequest(Request request) {
            this.request = request;
        }
    }

    /**
     * A stable holder handed to the HTML parser for each img. Drawing goes to an inner drawable
     * that can be swapped later. Type 0 also gets the watermark overlay when groupType is 1.
     */
    final class UrlDrawable extends Drawable {
        private Drawable mDrawable;
        /**
         * Defaults to 0, so base64 and downloaded images can carry the watermark. Only resource-id
         * images set 1.
         */
        public int type; // 0是水印，1是数据终点图标

        @Override
        public void draw(@NonNull Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
                if (!TextUtils.isEmpty(info_user) && type==0&&groupType==1) {

                    // 调用该方法每次重绘时在背景区绘制水印
                    int width = getBounds().right;  //图片宽度
                    int height = getBounds().bottom; //图片高度
                    // The tile is square and sized from the width alone, so a tall image simply
                    // gets more rows.
                    int mWmWidth = (int) (imgRatio * width);
                    int mWmHeight = (int) (imgRatio * width);
                    int tSize = (int) (textSizeRation * width); // 水印文字大小
                    mPaint.setTextSize(tSize);
                    Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
                    float xPos = mWmWidth / 2;
                    // Both lines are centred at half the tile width. The name baseline sits above
                    // the centre by fontMetrics.bottom plus the gap, and the date sits below it by
                    // -fontMetrics.top plus the gap, so the two lines straddle the centre.
                    float yPos = mWmHeight / 2 - fontMetrics.bottom;
                    float dateYPos = mWmHeight / 2 - fontMetrics.top + mWmWidth * intervalRatio;
                    Bitmap watermark = Bitmap.createBitmap( (int) (imgRatio * width), (int) (imgRatio * width), Bitmap.Config.ARGB_8888);  //小图宽高
                    Canvas wmCanvas = new Canvas(watermark);
                    // Rotating before drawing the text tilts it inside the tile. Text that runs
                    // past the tile's corners is cut off.
                    wmCanvas.rotate(degree, watermark.getWidth() / 2, watermark.getHeight() / 2);
                    //绘制水印文字
                    wmCanvas.drawText(info_user, xPos, yPos - mWmWidth * intervalRatio, mPaint);
                    wmCanvas.drawText(simpleDateFormat.format(new Date()), xPos, dateYPos, mPaint);
                    canvas.drawBitmap(watermark, 0, 0, mPaint);

                    // Rows and columns continue while (index-1)*tile is less than the size. For
                    // width 1000 and tile 389, j runs 0 to 3, placing tiles at x = 0, 389, 778 and
                    // 1167.
                    for (int i = 0; (i - 1) * mWmHeight < height; ++i) {
                        for (int j = 0; (j - 1) * mWmWidth < width; ++j) {
                            canvas.drawBitmap(watermark, j * mWmWidth, i * mWmHeight, mPaint);
                        }
                    }
                    // A new tile bitmap is created on every draw, so it is freed right after use.
                    watermark.recycle();
                    canvas.save();
                    // Fills with opaque white the band from the image's bottom edge down to the
                    // height of the enclosing RichText, covering tile rows that ran below the
                    // image.
                    canvas.clipRect(0, height, width, getHeight());
                    canvas.drawColor(Color.WHITE, PorterDuff.Mode.SRC);
                    canvas.restore();
                }
            }
        }

        @Override
        public void setAlpha(int alpha) {
            if (mDrawable != null) {
                mDrawable.setAlpha(alpha);
            }
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            if (mDrawable != null) {
                mDrawable.setColorFilter(colorFilter);
            }
        }

        @Override
        public int getOpacity() {
            if (mDrawable != null) {
                return mDrawable.getOpacity();
            }
            return PixelFormat.UNKNOWN;
        }

        public void setDrawable(Drawable drawable) {
            if (mDrawable != null) {
                mDrawable.setCallback(null);
            }
            mDrawable = drawable;
        }
    }

    /**
     * The parser calls getDrawable once per img source and needs a drawable back immediately.
     * Later updates come through the returned UrlDrawable.
     */
    final class GlideImageGetter implements Html.ImageGetter {
        private final Context mContext;
        private final AppCompatTextView mTextView;

        public GlideImageGetter(Context context, AppCompatTextView textView) {
            mContext = context;
            mTextView = textView;
        }

        @Override
        public Drawable getDrawable(String source) {
            //返回一个drawable用来做占位图 当图片加载完成后重新设置
            UrlDrawable urlDrawable = new UrlDrawable();
            if (source.startsWith("data:image/")) {
                Drawable drawable = getBase64ImageNetwork(source);
                float divScale = 720;
                if (mContext instanceof Activity) {
                    divScale = (float) (((Activity) mContext).getWindowManager().getDefaultDisplay().getWidth() * 0.95);
                }
                // The width is fixed at divScale and the height follows the aspect ratio. For
                // example, a 360x240 image at 720 gives 720/360*240 = 480.
                int imageWidth = (int) divScale;
                int imageHeight = (int) (divScale / drawable.getMinimumWidth() * drawable.getMinimumHeight());
                drawable.setBounds(0, 0, imageWidth, imageHeight);
                urlDrawable.setDrawable(drawable);
                urlDrawable.setBounds(0, 0, imageWidth, imageHeight);
            } else if (source.startsWith("date:res")) {
                // Everything after the first '=' is parsed as a decimal resource id, and
                // non-numeric text throws NumberFormatException. The drawable gets a fixed 260x260
                // size, and type 1 keeps it out of the watermark.
                String stream = source.substring(source.indexOf("=") + 1);
                Integer i = Integer.valueOf(stream);
                Drawable drawable = getResources().getDrawable(i);
                drawable.setBounds(0, 0, 260, 260);
                urlDrawable.setDrawable(drawable);
                urlDrawable.setBounds(0, 0, 260, 260);
                urlDrawable.type=1;
            } else {
                // 图片加载前显示
                Drawable placeholder = getResources().getDrawable(R.drawable.course_image);

                //占位图 大小
                placeholder.setBounds(0, 0, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());

                //占位图passing过去
                urlDrawable.setBounds(0, 0, placeholder.getIntrinsicWidth(), placeholder.getIntrinsicHeight());
                // The holder takes the placeholder's intrinsic size first. The real size is
                // applied when the target finishes.
                urlDrawable.setDrawable(placeholder);
                //在background thread中加载图片
                Glide.with(mContext).asFile().load(source).into(new ImageGetterViewTarget(mTextView, urlDrawable));
            }


            //返回占位图 待异步下载图片成功后 重新设置
            return urlDrawable;
        }
    }

    /**
     * Holds state across one parse. underLineStartIndex is overwritten by each opening underline
     * tag, so nested underline tags keep only the innermost start.
     */
    class MyTagHandler implements Html.TagHandler {

        private Context context;
        private int underLineStartIndex;

        public MyTagHandler(Context context) {
            super();
            this.context = context;
        }

        @Override
        public void handleTag(boolean bl, String tag, Editable output, XMLReader xmlReader) {
            if (tag.toLowerCase().equals("img")) {
                int len = output.length();
                // Relies on the image span having just been appended over the last character of
                // output. The click span is set on that same single character.
                ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
                String imgURL = images[0].getSource();
                output.setSpan(new ImageClick(context, imgURL), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            if (tag.toLowerCase().equals("underline")){
                if (bl)
                {
                    underLineStartIndex = output.length();
                }
                else
                {
                    // The underline spans from the output length recorded at the opening tag to
                    // the length at the closing tag.
                    int endIndex = output.length();
                    output.setSpan(new UnderlineSpan(), underLineStartIndex,
                            endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }

        private class ImageClick extends ClickableSpan {
            private String url; // url
            private Context context;

            public ImageClick(Context context, String url) {
                this.context = context;
                this.url = url;
            }

            @Override
            public void onClick(View widget) {
                if (context instanceof PostsDetailActivity){
                    ArrayList<String> imageUrlList = ((PostsDetailActivity) context).imgList;
                    // Uses the first index in the host activity's imgList that equals this image's
                    // source. It defaults to 0 when nothing matches. Clicks outside
                    // PostsDetailActivity do nothing.
                    int pos =0;
                    for (int i = 0; i < imageUrlList.size() ; i++) {
                        if (imageUrlList.get(i).equals(url)) {     // 得到点击图片的位置
                            pos = i;
                            break;
                        }
                    }
                    PictuirePreviewActivity.start(this.context,pos,imageUrlList,groupType);
                }

            }
        }
    }

}
