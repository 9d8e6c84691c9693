// Stand-in for ImageWatcher (ch.ielse.view.imagewatcher): a small working replacement, members the app calls only.
package ch.ielse.view.imagewatcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen viewer laid over the screen: show() opens the tapped picture of a group, swipe for
 * the others, tap to close; the Loader fetches each picture; a long press goes to the listener.
 */
public class ImageWatcher extends FrameLayout {

    public interface Loader {
        void load(Context context, String url, LoadCallback lc);
    }

    public interface LoadCallback {
        void onResourceReady(Bitmap resource);

        void onLoadStarted(Drawable placeholder);

        void onLoadFailed(Drawable errorDrawable);
    }

    public interface OnPictureLongPressListener {
        void onPictureLongPress(ImageView v, String url, int pos);
    }

    private final ViewPager pager;
    private final List<String> urls = new ArrayList<>();
    private Loader loader;
    private OnPictureLongPressListener longPressListener;
    private int errorImageRes;

    public ImageWatcher(Context context) {
        this(context, null);
    }

    public ImageWatcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        setVisibility(GONE);
    }

    /** Keeps the pictures below a translucent status bar of that height (px). */
    public void setTranslucentStatus(int statusBarHeight) {
        setPadding(0, statusBarHeight, 0, 0);
    }

    public void setErrorImageRes(int resId) {
        errorImageRes = resId;
    }

    public void setLoader(Loader loader) {
        this.loader = loader;
    }

    public void setOnPictureLongPressListener(OnPictureLongPressListener listener) {
        this.longPressListener = listener;
    }

    /** Opens urlList at the picture of the tapped view i (its place in imageGroupList). */
    public boolean show(ImageView i, List<ImageView> imageGroupList, final List<String> urlList) {
        if (urlList == null || urlList.isEmpty()) return false;
        urls.clear();
        urls.addAll(urlList);
        int start = imageGroupList == null ? 0 : Math.max(0, imageGroupList.indexOf(i));
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                // A plain ImageView: unlike the ImageWatcher library, these pictures can't be
                // pinch-zoomed or dragged down to close. show() opens and hide() closes without
                // any animation to or from the tapped thumbnail.
                final ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                container.addView(image, new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                image.setOnClickListener(v -> hide());
                image.setOnLongClickListener(v -> {
                    if (longPressListener != null) longPressListener.onPictureLongPress(image, urls.get(position), position);
                    return true;
                });
                if (loader != null) {
                    loader.load(getContext(), urls.get(position), new LoadCallback() {
                        @Override
                        public void onResourceReady(Bitmap resource) {
                            image.setImageBitmap(resource);
                        }

                        @Override
                        public void onLoadStarted(Drawable placeholder) {
                            image.setImageDrawable(placeholder);
                        }

                        @Override
                        public void onLoadFailed(Drawable errorDrawable) {
                            if (errorDrawable != null) image.setImageDrawable(errorDrawable);
                            else if (errorImageRes != 0) image.setImageResource(errorImageRes);
                        }
                    });
                }
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        pager.setCurrentItem(Math.min(start, urls.size() - 1), false);
        setVisibility(VISIBLE);
        bringToFront();
        return true;
    }

    private void hide() {
        setVisibility(GONE);
        pager.setAdapter(null);
    }

    /** Closes the viewer if it is open; false when there was nothing to close. */
    public boolean handleBackPressed() {
        if (getVisibility() != VISIBLE) return false;
        hide();
        return true;
    }
}
