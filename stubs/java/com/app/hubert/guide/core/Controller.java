// Stand-in for NewbieGuide (com.app.hubert.guide): a small working replacement, members the app calls only.
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.listener.OnGuideChangedListener;
import com.app.hubert.guide.model.GuidePage;
import com.app.hubert.guide.model.HighLight;

import java.util.List;

/**
 * Shows the pages one after another over the activity: a dim layer with the highlighted views cut
 * out and the page's layout on top. Without alwaysShow, a label that was shown is not shown again.
 */
public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Activity activity;
    private final String label;
    private final boolean alwaysShow;
    private final OnGuideChangedListener listener;
    private final List<GuidePage> pages;
    private GuideLayout current;
    private int index;

    public Controller(Activity activity, String label, boolean alwaysShow, OnGuideChangedListener listener, List<GuidePage> pages) {
        this.activity = activity;
        this.label = label;
        this.alwaysShow = alwaysShow;
        this.listener = listener;
        this.pages = pages;
    }

    public void show() {
        if (pages.isEmpty() || current != null) return;
        final SharedPreferences prefs = activity.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!alwaysShow && prefs.getInt(label, 0) > 0) return;
        final ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        decor.post(new Runnable() {
            @Override
            public void run() {
                index = 0;
                showPage(decor);
                prefs.edit().putInt(label, prefs.getInt(label, 0) + 1).apply();
                if (listener != null) listener.onShowed(Controller.this);
            }
        });
    }

    private void showPage(ViewGroup decor) {
        GuidePage page = pages.get(index);
        current = new GuideLayout(activity, page);
        decor.addView(current, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (page.getLayoutResId() != 0) {
            View view = LayoutInflater.from(activity).inflate(page.getLayoutResId(), current, false);
            current.addView(view);
            for (int id : page.getClickToDismissIds()) {
                View button = view.findViewById(id);
                if (button != null) button.setOnClickListener(v -> next());
            }
            if (page.getOnLayoutInflatedListener() != null) page.getOnLayoutInflatedListener().onLayoutInflated(view);
        }
        if (page.isEverywhereCancelable()) current.setOnClickListener(v -> next());
        else current.setClickable(true);
    }

    /** Goes to the next page, or removes the guide after the last. */
    private void next() {
        if (current == null) return;
        ViewGroup decor = (ViewGroup) current.getParent();
        if (decor != null) decor.removeView(current);
        current = null;
        index++;
        if (decor != null && index < pages.size()) {
            showPage(decor);
        } else if (listener != null) {
            listener.onRemoved(this);
        }
    }

    /** Takes the guide away now. */
    public void remove() {
        if (current == null) return;
        index = pages.size();
        next();
    }

    private static class GuideLayout extends FrameLayout {

        private final GuidePage page;
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        GuideLayout(Context context, GuidePage page) {
            super(context);
            this.page = page;
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(0xb2000000);
            for (HighLight highLight : page.getHighLights()) {
                RectF rect = highLight.rectIn(this);
                if (highLight.getShape() == HighLight.Shape.CIRCLE) {
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clear);
                } else {
                    canvas.drawRoundRect(rect, highLight.getRound(), highLight.getRound(), clear);
                }
            }
        }
    }
}
