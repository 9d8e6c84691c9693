/*
 * Shows HTML text whose images load asynchronously with Glide. setRichText parses the HTML with a
 * GlideImageGetter and a MyTagHandler. For each img, the getter returns an empty UrlDrawable at
 * once and starts a Glide load into an ImageGetterViewTarget. When the image arrives, the target
 * scales it to the view's width, fills the UrlDrawable and sets the text again so the layout picks
 * up the new size. The getter is kept in the view's tag so the next parse can cancel the earlier
 * loads first, and URL spans are replaced by LinkSpan.
 */
package com.alrerio.www.module_main.love.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.text.style.URLSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.target.ViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.alrerio.www.module_main.R;

import java.util.HashSet;
import java.util.Set;

import org.xml.sax.XMLReader;

public class GlideTextView extends AppCompatTextView {

    private String htmlSource;
    private Context mContext;
    private boolean fillHorizontal = false;

    public GlideTextView(Context context) {
        super(context);
        mContext = context;
    }

    public GlideTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public GlideTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    @Override
    public void layout(int left, int top, int right, int bottom) {
        super.layout(left, top, right, bottom);
    }

    public void setFillHorizontal(boolean fillHorizontal) {
        this.fillHorizontal = fillHorizontal;
    }

    /**
     * A null or empty string returns early and leaves the current text and htmlSource unchanged.
     */
    public void setRichText(String textString, boolean fillHorizontal) {
        if (TextUtils.isEmpty(textString)) {
            return;
        }
        htmlSource = textString;
        this.fillHorizontal = fillHorizontal;
        Spanned spanned = null;
        // On API 24 and up, the compact mode separates block elements with single line breaks.
        // Older releases use the overload without flags.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            spanned = Html.fromHtml(htmlSource, Html.FROM_HTML_MODE_COMPACT, new GlideImageGetter(mContext, this), new MyTagHandler(mContext));
        } else {
            spanned = Html.fromHtml(htmlSource, new GlideImageGetter(mContext, this), new MyTagHandler(mContext));
        }
        SpannableStringBuilder ssb;
        // Copying is skipped when the parser already returns a builder. The spans below are then
        // changed on the same object that setText receives.
        if (spanned instanceof SpannableStringBuilder) {
            ssb = (SpannableStringBuilder) spanned;
        } else {
            ssb = new SpannableStringBuilder(spanned);
        }
        URLSpan[] urlSpans = ssb.getSpans(0, ssb.length(), URLSpan.class);
        int urlSpanCount = urlSpans == null ? 0 : urlSpans.length;
        // Each URLSpan is swapped for a LinkSpan over the same start and end, keeping its URL. The
        // old span is removed first so a range never carries both.
        for (int ii = 0; ii < urlSpanCount; ii++) {
            URLSpan urlSpan = urlSpans[ii];
            LinkSpan span = new LinkSpan(urlSpan.getURL(), mContext);
            int spanStart = ssb.getSpanStart(urlSpan);
            int spanEnd = ssb.getSpanEnd(urlSpan);
            ssb.removeSpan(urlSpan);
            ssb.setSpan(span, spanStart, spanEnd, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        setText(spanned);
        // LinkMovementMethod lets taps on clickable spans reach their onClick.
        setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setRichText(String textString) {
        setRichText(textString, false);
    }

    /**
     * Placeholder that the ImageSpan holds from parse time. It draws nothing until setDrawable
     * gives it the loaded image, and the target sets its bounds so the span's size follows.
     */
    final class UrlDrawable extends Drawable {
        private Drawable mDrawable;

        public UrlDrawable() {
        }

        public UrlDrawable(Bitmap bitmap) {
            super();
            mDrawable = new BitmapDrawable(mContext.getResources(), bitmap);
        }

        @Override
        public void draw(Canvas canvas) {
            if (mDrawable != null) {
                mDrawable.draw(canvas);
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
            // With no image yet, opacity is 0, which is PixelFormat.UNKNOWN.
            return 0;
        }

        /**
         * The previous drawable is detached from its callback before it is replaced.
         */
        public void setDrawable(Drawable drawable) {
            if (mDrawable != null) {
                mDrawable.setCallback(null);
            }
            mDrawable = drawable;
        }
    }


    /**
     * One getter is created for each parse. It records every target it starts so that a later
     * getter on the same TextView can cancel them.
     */
    final class GlideImageGetter implements Html.ImageGetter {
        private final Context mContext;
        private final TextView mTextView;
        private final Set<ImageGetterViewTarget> mTargets;

        /**
         * Reads the getter stored under R.id.tag_glide_text_view. That is the one registered by
         * the previous construction, or null on first use.
         */
        public GlideImageGetter get(final View view) {
            return (GlideImageGetter) view.getTag(R.id.tag_glide_text_view);
        }

        public void clear() {
            GlideImageGetter imageGetter = get(mTextView);
            if (imageGetter == null) {
                return;
            }
            for (ImageGetterViewTarget target : imageGetter.mTargets) {
                Glide.with(mContext).clear(target);
            }
        }

        public GlideImageGetter(Context context, TextView textView) {
            mContext = context;
            mTextView = textView;

            // This must run before setTag below. Here get() returns the previous getter, whose
            // targets are cleared. After setTag it would return this getter, whose mTargets is
            // still null at this point.
            clear();

            mTargets = new HashSet<>();
            textView.setTag(R.id.tag_glide_text_view, this);
        }

        @Override
        public Drawable getDrawable(final String url) {
            // Returned to Html at once with empty bounds, so the span takes no space until the
            // image arrives.
            final UrlDrawable urlDrawable = new UrlDrawable();
            // The memory cache is skipped and both source and transformed data are kept on disk,
            // so a repeated load is read from disk rather than memory. HIGH priority places these
            // loads ahead of normal ones.
            RequestOptions options = new RequestOptions()
                    .priority(Priority.HIGH)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.ALL);
            //使用Glide框架加载图片
            Glide.with(mContext)
                    .load(url)
                    .transition(new DrawableTransitionOptions().dontTransition())
                    .apply(options)
                    .listener(new RequestListener<Drawable>() {
                        // Both callbacks return false, so Glide goes on to deliver to the target
                        // as usual.
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object o, Target<Drawable> target, boolean b) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable drawable, Object o, Target<Drawable> target, DataSource dataSource, boolean b) {
                            return false;
                        }
                    }).into(new ImageGetterViewTarget(url, mTextView, urlDrawable));

            return urlDrawable;
        }

        /**
         * Target for one img. It keeps its request in a field instead of Glide's default view tag,
         * so many targets on one TextView do not overwrite each other's request.
         */
        private class ImageGetterViewTarget extends ViewTarget<TextView, Drawable> {

            private Request request;

            private final UrlDrawable mDrawable;
            private final String url;

            private ImageGetterViewTarget(String url, TextView textView, UrlDrawable drawable) {
                super(textView);
                // Adds itself to the enclosing getter's set so that clear() can cancel it later.
                mTargets.add(this);
                this.mDrawable = drawable;
                this.url = url;
            }

            @Override
            public void onResourceReady(final Drawable resource, Transition<? super Drawable> transition) {
                //对图片进行适配
                mTextView.post(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a view 500 wide and an image 1000 by 600 give a multiplier of
                        // 2.0 and bounds of 500 by 300. A 300 by 200 image keeps its size. If the
                        // view width is still 0, the multiplier is infinite and the bounds come
                        // out 0 by 0.
                        float multiplier = 0;
                        float intrinsicWidth = resource.getIntrinsicWidth();
                        float intrinsicHeight = resource.getIntrinsicHeight();
                        //图片大于TextView，则计算缩放比例，否则直接展示图片原始大小
                        if (resource.getIntrinsicWidth() >= mTextView.getWidth()) {
                            //计算缩放比例
                            multiplier = (float) resource.getIntrinsicWidth() / (float) mTextView.getWidth();
                            intrinsicWidth = resource.getIntrinsicWidth() / multiplier;
                            intrinsicHeight = resource.getIntrinsicHeight() / multiplier;
                        }
                        //设置图片大小
                        Rect drawableRect = new Rect(
                                0, 0,
                                Math.round(intrinsicWidth),
                                Math.round(intrinsicHeight)
                        );
                        resource.setBounds(drawableRect);
                        // Both get the same bounds. The UrlDrawable's bounds size the span in the
                        // layout, and the resource's bounds size what it draws.
                        mDrawable.setBounds(drawableRect);
                        mDrawable.setDrawable(resource);
                        //重新设置文本以刷新图片
                        getView().setText(getView().getText());
                        getView().invalidate();

                    }
                });

            }


            @Override
            public com.bumptech.glide.request.Request getRequest() {
                return request;
            }

            @Override
            public void setRequest(com.bumptech.glide.request.Request request) {
                this.request = request;
            }

            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                super.onLoadStarted(placeholder);
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
            }

            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onStop() {
                super.onStop();
            }
        }
    }


    /**
     * Overrides onClick with an empty body, so a tap on a converted link reaches this method
     * instead of URLSpan's default handler.
     */
    public static class LinkSpan extends URLSpan {
        Context mContext;
        String mUrl;

        public LinkSpan(String url, Context context) {
            super(url);
            mUrl = url;
            mContext = context;
        }

        @Override
        public void onClick(View widget) {

        }

    }


    class MyTagHandler implements Html.TagHandler {
        private Context context;

        public MyTagHandler(Context context) {
            this.context = context;
        }

        @Override
        public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
            // The tag is lowercased so that IMG and img both match. The handler expects an
            // ImageSpan ending at the last character of output. That span's source URL goes into
            // an ImageClick over the same character.
            if (tag.toLowerCase().equals("img")) {
                int len = output.length();
                ImageSpan[] images = output.getSpans(len - 1, len, ImageSpan.class);
                String imgURL = images[0].getSource();
                final String url = imgURL;
                output.setSpan(new ImageClick(context, url), len - 1, len, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }

        private class ImageClick extends ClickableSpan {

            private String url;
            private Context context;

            public ImageClick(Context context, String url) {
                this.context = context;
                this.url = url;
            }

            @Override
            public void onClick(@NonNull View view) {
            }
        }
    }

}
