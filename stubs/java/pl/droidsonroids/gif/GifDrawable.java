// Stand-in for android-gif-drawable (pl.droidsonroids.gif): its native decoder can't load on the JVM,
// so frames are decoded with Glide's pure-Java GIF decoder. Members the app calls only.
package pl.droidsonroids.gif;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public class GifDrawable extends Drawable implements Animatable, Runnable {

    private final StandardGifDecoder decoder;
    private final GifHeader header;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);
    private Bitmap frame;
    /**
     * Starts at 0, so the animation loops for ever unless setLoopCount is called.
     * android-gif-drawable instead starts from the loop count stored in the GIF's own loop
     * extension. This stub never reads that value.
     */
    private int loopCount;
    private int loopsDone;
    private boolean running;

    public GifDrawable(Resources res, int id) throws IOException {
        byte[] data;
        try (InputStream in = res.openRawResource(id)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            data = out.toByteArray();
        }
        header = new GifHeaderParser().setData(data).parseHeader();
        if (header.getStatus() != GifDecoder.STATUS_OK || header.getNumFrames() == 0) {
            throw new IOException("Not a GIF: resource " + id);
        }
        decoder = new StandardGifDecoder(new BitmapProvider(), header, ByteBuffer.wrap(data));
        decoder.advance();
        frame = decoder.getNextFrame();
        start();
    }

    /** Number of loops to play; 0 plays for ever. */
    public void setLoopCount(int loopCount) {
        this.loopCount = loopCount;
    }

    /** Length of one loop in milliseconds: the sum of the frame delays. */
    public int getDuration() {
        int sum = 0;
        for (int i = 0; i < decoder.getFrameCount(); i++) {
            sum += decoder.getDelay(i);
        }
        return sum;
    }

    @Override
    public void run() {
        if (!running) {
            return;
        }
        if (decoder.getCurrentFrameIndex() == decoder.getFrameCount() - 1) {
            loopsDone++;
            if (loopCount > 0 && loopsDone >= loopCount) {
                running = false;
                return;
            }
        }
        decoder.advance();
        frame = decoder.getNextFrame();
        invalidateSelf();
        scheduleNext();
    }

    private void scheduleNext() {
        if (decoder.getFrameCount() > 1) {
            scheduleSelf(this, SystemClock.uptimeMillis() + Math.max(decoder.getNextDelay(), 10));
        }
    }

    @Override
    public void start() {
        if (!running) {
            running = true;
            scheduleNext();
        }
    }

    @Override
    public void stop() {
        running = false;
        unscheduleSelf(this);
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    public void draw(Canvas canvas) {
        if (frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return header.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return header.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    private static class BitmapProvider implements GifDecoder.BitmapProvider {
        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            return Bitmap.createBitmap(width, height, config);
        }

        @Override
        public void release(Bitmap bitmap) {
        }

        @Override
        public byte[] obtainByteArray(int size) {
            return new byte[size];
        }

        @Override
        public void release(byte[] bytes) {
        }

        @Override
        public int[] obtainIntArray(int size) {
            return new int[size];
        }

        @Override
        public void release(int[] array) {
        }
    }
}
