// Stand-in for AndroidPdfViewer (com.github.barteksc.pdfviewer): a small working replacement, members the app calls only.
package com.github.barteksc.pdfviewer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.pdf.PdfRenderer;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.util.AttributeSet;
import android.util.Log;
import android.util.LruCache;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.barteksc.pdfviewer.listener.OnPageChangeListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shows a PDF's pages one after another (Android's PdfRenderer draws them at the view's width),
 * scrolled vertically or sideways; double tap zooms in and out. Start with fromAsset / fromStream /
 * fromUri, set options on the Configurator, then load().
 */
public class PDFView extends FrameLayout {

    private static final String TAG = "PDFView";

    private final RecyclerView pages;
    private final ExecutorService renderThread = Executors.newSingleThreadExecutor();
    private final LruCache<Integer, Bitmap> cache = new LruCache<>(6);
    private PdfRenderer renderer;
    private ParcelFileDescriptor descriptor;
    private int pageCount;
    private int currentPage = -1;
    private boolean swipeEnabled = true;
    private boolean doubleTapEnabled = true;
    private OnPageChangeListener pageChangeListener;
    private final GestureDetector gestures;

    public PDFView(Context context) {
        this(context, null);
    }

    public PDFView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only double tap zooms here, toggling 1x and 2x at the tap point. AndroidPdfViewer also
        // zooms by pinch, between its minimum, middle and maximum zoom.
        setBackgroundColor(Color.LTGRAY);
        pages = new RecyclerView(context);
        addView(pages, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        pages.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LinearLayoutManager lm = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (lm != null) pageShown(lm.findFirstVisibleItemPosition());
            }
        });
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (!doubleTapEnabled) return false;
                // Zooming scales the page images already drawn at the view's width, so zoomed
                // pages are stretched bitmaps. The library draws the visible parts again at the
                // new zoom.
                float scale = pages.getScaleX() > 1.01f ? 1f : 2f;
                pages.setPivotX(e.getX());
                pages.setPivotY(e.getY());
                pages.setScaleX(scale);
                pages.setScaleY(scale);
                return true;
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        gestures.onTouchEvent(ev);
        return super.dispatchTouchEvent(ev);
    }

    // ------------------------------------------------------------------ sources

    public Configurator fromAsset(String assetName) {
        try (InputStream in = getContext().getAssets().open(assetName)) {
            return fromStream(in);
        } catch (IOException e) {
            return new Configurator(e);
        }
    }

    /** The stream is copied to a cache file, since PdfRenderer reads from a file. */
    public Configurator fromStream(InputStream stream) {
        try {
            File file = File.createTempFile("pdfview", ".pdf", getContext().getCacheDir());
            file.deleteOnExit();
            try (OutputStream out = new FileOutputStream(file)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = stream.read(buffer)) > 0) out.write(buffer, 0, n);
            }
            return new Configurator(ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY));
        } catch (IOException e) {
            return new Configurator(e);
        }
    }

    /** A file:// or content:// Uri. */
    public Configurator fromUri(Uri uri) {
        try {
            return new Configurator(getContext().getContentResolver().openFileDescriptor(uri, "r"));
        } catch (IOException | RuntimeException e) {
            return new Configurator(new IOException(e));
        }
    }

    // ------------------------------------------------------------------ configurator

    public class Configurator {

        private final ParcelFileDescriptor source;
        private final IOException error;
        private int defaultPage;
        private boolean horizontal;
        private boolean swipe = true;
        private boolean doubleTap = true;
        private OnPageChangeListener onPageChange;
        private View scrollHandle;

        Configurator(ParcelFileDescriptor source) {
            this.source = source;
            this.error = null;
        }

        Configurator(IOException error) {
            this.source = null;
            this.error = error;
        }

        public Configurator defaultPage(int page) {
            defaultPage = page;
            return this;
        }

        public Configurator enableDoubletap(boolean enable) {
            doubleTap = enable;
            return this;
        }

        public Configurator swipeHorizontal(boolean horizontal) {
            this.horizontal = horizontal;
            return this;
        }

        public Configurator enableSwipe(boolean enable) {
            swipe = enable;
            return this;
        }

        public Configurator onPageChange(OnPageChangeListener listener) {
            onPageChange = listener;
            return this;
        }

        /** PdfRenderer always draws the page's annotations; this flag changes nothing here. */
        public Configurator enableAnnotationRendering(boolean enable) {
            return this;
        }

        /** PdfRenderer opens only files without a password; a password cannot be used. */
        public Configurator password(String password) {
            return this;
        }

        /** A view shown at the edge while scrolling; null for none. */
        public Configurator scrollHandle(View handle) {
            scrollHandle = handle;
            return this;
        }

        public void load() {
            if (error != null || source == null) {
                // A source that failed is only logged and the app is not told, while the library
                // hands load errors to its error listener.
                Log.e(TAG, "cannot open the PDF", error);
                return;
            }
            PDFView.this.load(this);
        }
    }

    // ------------------------------------------------------------------ showing

    private void load(final Configurator c) {
        recycle();
        try {
            descriptor = c.source;
            renderer = new PdfRenderer(descriptor);
        } catch (IOException | RuntimeException e) {
            Log.e(TAG, "cannot read the PDF", e);
            return;
        }
        pageCount = renderer.getPageCount();
        swipeEnabled = c.swipe;
        doubleTapEnabled = c.doubleTap;
        pageChangeListener = c.onPageChange;
        // The handle is only laid over the edge: it neither shows the page number nor follows
        // scrolling, as the library's default scroll handle does.
        if (c.scrollHandle != null && c.scrollHandle.getParent() == null) {
            addView(c.scrollHandle, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, c.horizontal ? Gravity.BOTTOM : Gravity.END));
        }
        pages.setLayoutManager(new LinearLayoutManager(getContext(),
                c.horizontal ? RecyclerView.HORIZONTAL : RecyclerView.VERTICAL, false) {
            @Override
            public boolean canScrollVertically() {
                return swipeEnabled && super.canScrollVertically();
            }

            @Override
            public boolean canScrollHorizontally() {
                return swipeEnabled && super.canScrollHorizontally();
            }
        });
        pages.setAdapter(new PageAdapter());
        int first = Math.max(0, Math.min(c.defaultPage, pageCount - 1));
        pages.scrollToPosition(first);
        currentPage = -1;
        pageShown(first);
    }

    private void pageShown(int page) {
        if (page < 0 || page == currentPage) return;
        currentPage = page;
        if (pageChangeListener != null) pageChangeListener.onPageChanged(page, pageCount);
    }

    private class PageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setAdjustViewBounds(true);
            image.setBackgroundColor(Color.WHITE);
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.bottomMargin = lp.rightMargin = 4;
            image.setLayoutParams(lp);
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
            final ImageView image = (ImageView) holder.itemView;
            image.setTag(position);
            Bitmap cached = cache.get(position);
            image.setImageBitmap(cached);
            if (cached != null) return;
            final int width = Math.max(getWidth(), 1);
            renderThread.execute(new Runnable() {
                @Override
                public void run() {
                    final Bitmap bitmap = render(position, width);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (bitmap == null) return;
                            cache.put(position, bitmap);
                            if (Integer.valueOf(position).equals(image.getTag())) image.setImageBitmap(bitmap);
                        }
                    });
                }
            });
        }

        @Override
        public int getItemCount() {
            return pageCount;
        }
    }

    /** Draws one page at the given width (on the render thread). */
    private synchronized Bitmap render(int index, int width) {
        if (renderer == null) return null;
        try (PdfRenderer.Page page = renderer.openPage(index)) {
            int height = Math.max(1, (int) ((long) width * page.getHeight() / Math.max(1, page.getWidth())));
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(Color.WHITE);
            page.render(bitmap, null, null, PdfRenderer.Page.RENDER_MODE_FOR_DISPLAY);
            return bitmap;
        } catch (RuntimeException e) {
            Log.e(TAG, "cannot draw page " + index, e);
            return null;
        }
    }

    private synchronized void recycle() {
        cache.evictAll();
        if (renderer != null) renderer.close();
        renderer = null;
        if (descriptor != null) {
            try {
                descriptor.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
        descriptor = null;
    }

    @Override
    protected void onDetachedFromWindow() {
        renderThread.execute(new Runnable() {
            @Override
            public void run() {
                recycle();
            }
        });
        super.onDetachedFromWindow();
    }
}
