/*
 * Shows a strip of video thumbnails with a layer of draggable time spans laid over it, and maps
 * between microseconds and pixels through a single shared scale, m_pixelPerMicrosecond.
 * initTimelineEditor must run first: it clears every child view, configures and re-adds the strip,
 * stores the duration, and attaches a scroll listener that moves the span layer with the strip and
 * reports times to the listeners. The first addTimeSpan call builds the span layer lazily through
 * addTimeSpanLayout. setPixelPerMicrosecond and scaleWithAnchor change the scale and then lay out
 * every span in m_timelineTimeSpanArray again.
 */
package com.example.module_employees_world.shoot.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;

import com.example.module_employees_world.R;
import com.example.module_employees_world.common.DensityUtil;
import com.meicam.sdk.NvsMultiThumbnailSequenceView;
import com.wb.baselib.jptabbar.DensityUtils;

import java.util.ArrayList;

public class NvsTimelineEditor extends RelativeLayout  {
    private String TAG="TimelineEditor";
    /**
     * Microseconds per second; init uses it to turn a pixels-per-second rate into pixels per
     * microsecond.
     */
    private static final float TIMEBASE = 1000000.0f;
    private Context m_context;
    private double m_pixelPerMicrosecond = 0.0;//每微秒占多少像素
    private long m_timelineDuration = 0;
    private OnScrollChangeListener m_scrollchangeListener;

    private RelativeLayout m_timeSpanRelativeLayout;
    private LinearLayout m_sequenceLinearLayout;
    private MultiSequenceViewPlus m_multiThumbnailSequenceView;

    private int m_padding = 0;
    private int m_startPadding = 0;
    private int m_endPadding = 0;

    private long m_inAfterScroll;
    private long m_outAfterScroll;

    private ArrayList<NvsTimelineTimeSpan> m_timelineTimeSpanArray;
    private int m_viewWidth;

    /**
     * Minimum inner pixel width, excluding the two handles, that isCanScale allows the first span
     * to keep.
     */
    private int mMinPix=20;
    /**
     * The views are only created here; initTimelineEditor and addTimeSpanLayout attach them. init
     * must run before any span method because it creates m_timelineTimeSpanArray.
     */
    public NvsTimelineEditor(Context context, AttributeSet attrs) {
        super(context, attrs);
        m_context = context;

        m_timeSpanRelativeLayout = new RelativeLayout(context);

        m_sequenceLinearLayout = new LinearLayout(context);
        m_sequenceLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

        m_multiThumbnailSequenceView = new MultiSequenceViewPlus(m_context);
        init();
    }

    /**
     * Takes effect at the next initTimelineEditor, which passes it to the strip, and in
     * addTimeSpanLayout when the span layer is first built.
     */
    public void setStartPadding(int startPadding) {
        m_startPadding = startPadding;
    }

    public void setEndPadding(int endPadding) {
        m_endPadding = endPadding;
    }

    /**
     * Passes the new scale to the strip, then lays out every span again so the spans stay aligned
     * with the thumbnails.
     */
    public void setPixelPerMicrosecond(double pixelPerMicrosecond) {
        m_pixelPerMicrosecond = pixelPerMicrosecond;

        m_multiThumbnailSequenceView.setPixelPerMicrosecond(pixelPerMicrosecond);
        int childCount = m_timelineTimeSpanArray.size();
        for (int i = 0; i < childCount; i++) {
            NvsTimelineTimeSpan nvsTimelineTimeSpan = m_timelineTimeSpanArray.get(i);

            layoutTimeSpan(nvsTimelineTimeSpan);
        }
    }

    /**
     * The variable right actually holds the span's width. Example at 0.0001 px/µs: an in point of
     * 2,000,000 and an out point of 5,000,000 give left 200 and width 300. Precondition: the span
     * layer must already be inside m_sequenceLinearLayout, otherwise its layout params are not
     * LinearLayout params.
     */
    public void layoutTimeSpan(NvsTimelineTimeSpan timeSpan) {
        double left = timeSpan.getInPoint() * m_pixelPerMicrosecond;
        double right = (timeSpan.getOutPoint() - timeSpan.getInPoint()) * m_pixelPerMicrosecond;

        int padding = 1;
        int excessiveLength = timeSpan.getHandleWidth() * 2 + padding;//左右剪辑游标的宽度
        // Keeps a very short span at least as wide as both handles plus one pixel, so it can still
        // be grabbed. With 20 px handles the minimum width is 41.
        if (right <= excessiveLength) {//如果时间片段的宽度小于  游标左右的宽度
            right = excessiveLength;
        }

        timeSpan.setTotalWidth(getSequenceWidth());//视频段落宽度 像素单位
        timeSpan.setPixelPerMicrosecond(m_pixelPerMicrosecond);
        // floor(x + 0.5) rounds half up, the same rounding used everywhere else in this class.
        int iRight = (int) Math.floor(right + 0.5);
        int iLeft = (int) Math.floor(left + 0.5);
        // Resizes the whole span layer to the full timeline width, which matters after a scale
        // change.
        int iWidth = (int) Math.floor(m_timelineDuration * m_pixelPerMicrosecond + 0.5);

        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)m_timeSpanRelativeLayout.getLayoutParams();
        params.width = iWidth;
        m_timeSpanRelativeLayout.setLayoutParams(params);


        // The only margin set here is the left one, at the span's pixel offset.
        LayoutParams layoutParams = new LayoutParams(iRight, LayoutParams.MATCH_PARENT);
        layoutParams.width = iRight;
        layoutParams.setMargins(iLeft, 0, 0, 0);

        timeSpan.setLayoutParams(layoutParams);

        // Passes the left offset and the width so the dimmed overlays next to this span fit around
        // it.
        updateMarginViewWidth(timeSpan, iLeft, iRight);
        timeSpan.requestLayout();
    }

    /**
     * The left overlay takes the span's left offset as its width. The right overlay takes what
     * remains: with a total of 1000, left 200 and width 300, it gets 500.
     */
    private void updateMarginViewWidth(NvsTimelineTimeSpan timeSpan, int width, int timeSpanRight) {
        // The overlays of a span, when it has them, are the two views added just before it.
        int index = m_timeSpanRelativeLayout.indexOfChild(timeSpan);
        if (index < 2) {
            return;
        }
        View viewLeftMargin = m_timeSpanRelativeLayout.getChildAt(index - 2);
        View viewRightMargin = m_timeSpanRelativeLayout.getChildAt(index - 1);
        // Spans from the two-argument addTimeSpan have no overlays, so neighbouring spans are not
        // resized as if they were overlays.
        if (viewLeftMargin instanceof NvsTimelineTimeSpan || viewRightMargin instanceof NvsTimelineTimeSpan) {
            return;
        }

        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewLeftMargin.getLayoutParams();
        layoutParams.width = width;
        viewLeftMargin.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewRightMargin.getLayoutParams();
        layoutParams1.width = getSequenceWidth() - timeSpanRight - width;
        viewRightMargin.setLayoutParams(layoutParams1);
    }

    /**
     * An empty list returns before anything is cleared, so the previous timeline stays on screen.
     */
    public void initTimelineEditor(ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> descArrayList, final long duration) {
        if(descArrayList.size()==0){
            return;
        }
        // Removes every span, the padding, the span layer and the strip, so the strip is added
        // back as the first child and the span layer later draws above it.
        removeAllLayout();
        m_sequenceLinearLayout.scrollTo(0, 0);
        m_multiThumbnailSequenceView.setThumbnailSequenceDescArray(descArrayList);

        m_multiThumbnailSequenceView.setPixelPerMicrosecond(m_pixelPerMicrosecond);
        //设置首尾padding
        m_multiThumbnailSequenceView.setStartPadding(m_startPadding);
        m_multiThumbnailSequenceView.setEndPadding(m_endPadding);
        m_timelineDuration = duration;

        RelativeLayout.LayoutParams layoutparams1 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        // Insets the strip by 9dp on each side, 3dp at the top and 4dp at the bottom.
        int vmargin= DensityUtil.dip2px(m_context,3);
        int botmargin= DensityUtil.dip2px(m_context,4);
        int hmargin=DensityUtil.dip2px(m_context,9);
        layoutparams1.setMargins(hmargin,vmargin,hmargin,botmargin);
        this.addView(m_multiThumbnailSequenceView, layoutparams1);

        m_multiThumbnailSequenceView.setOnScrollChangeListenser(new NvsMultiThumbnailSequenceView.OnScrollChangeListener() {
            @Override
            public void onScrollChanged(NvsMultiThumbnailSequenceView nvsMultiThumbnailSequenceView, int x, int y) {
                // Converts the scroll pixels into microseconds. Example: x = 150 at 0.0001 px/µs
                // gives 1,500,000.
                long xx = (long) Math.floor(x / m_pixelPerMicrosecond + 0.5);
                // The spans scroll together with the strip.
                m_sequenceLinearLayout.scrollTo(x, 0);
                if (m_scrollchangeListener != null) {
                    m_scrollchangeListener.onScrollX(xx);
                }

                int timeSpanCount = m_timelineTimeSpanArray.size();
                for (int i = 0; i < timeSpanCount; i++) {
                    NvsTimelineTimeSpan timeSpan = m_timelineTimeSpanArray.get(i);
                    if (timeSpan == null) {
                        continue;
                    }

                    // Each span's in and out points are shifted by the scrolled time, and the trim
                    // listener is called once per span.
                    long inPos = timeSpan.getInPoint() + xx;
                    long outPos = timeSpan.getOutPoint() + xx;

                    if (m_timeSpanTrimListener != null) {
                        m_timeSpanTrimListener.onTrimDuration(inPos, outPos);
                    }
                }
            }
        });
    }

    /**
     * Layout for the caption and cover editors: half the view width of padding at both ends, so the
     * time under the middle of the strip is the scroll time; the strip then starts at scrollX.
     */
    public void initTimelineEditor(ArrayList<NvsMultiThumbnailSequenceView.ThumbnailSequenceDesc> descArrayList, final long duration, int scrollX) {
        // m_padding is half the view width from init, and it replaces any padding set earlier.
        m_startPadding = m_padding;
        m_endPadding = m_padding;
        initTimelineEditor(descArrayList, duration);
        // Scrolls the strip only after initTimelineEditor has attached the scroll listener.
        m_multiThumbnailSequenceView.scrollTo(scrollX, 0);
    }

    public void setBackgroundColor() {
        setBackgroundColor(Color.BLACK);
    }

    /**
     * Adds a span for one item (a caption) without the dimmed margins, so several spans can share the
     * strip. Returns null for a range outside the timeline.
     */
    public NvsTimelineTimeSpan addTimeSpan(long inPoint, long outPoint) {
        // Rejects an empty or reversed range, a negative in point, and an out point past the
        // duration.
        if (inPoint >= outPoint || inPoint < 0 || outPoint > m_timelineDuration)
            return null;
        NvsTimelineTimeSpan timeSpan = new NvsTimelineTimeSpan(m_context, inPoint, outPoint, m_multiThumbnailSequenceView, 0);
        timeSpan.setInPoint(inPoint);
        timeSpan.setOutPoint(outPoint);
        timeSpan.setPixelPerMicrosecond(m_pixelPerMicrosecond);
        timeSpan.setTotalWidth(getSequenceWidth());
        // Builds the span layer only on the first call after initTimelineEditor; later calls
        // return at once.
        addTimeSpanLayout(timeSpan.getHandleWidth());
        LayoutParams layoutParams = new LayoutParams((int) Math.floor((outPoint - inPoint) * m_pixelPerMicrosecond + 0.5), LayoutParams.MATCH_PARENT);
        layoutParams.setMargins((int) Math.floor(inPoint * m_pixelPerMicrosecond + 0.5), 0, 0, 0);
        timeSpan.setLayoutParams(layoutParams);
        m_timeSpanRelativeLayout.addView(timeSpan);
        m_timelineTimeSpanArray.add(timeSpan);
        return timeSpan;
    }

    /**
     * Marks one span as the selected one (its handles show); the others are unselected.
     */
    public void selectTimeSpan(NvsTimelineTimeSpan timeSpan) {
        // Compares by reference, so passing null or a span that was never added deselects every
        // span.
        for (NvsTimelineTimeSpan span : m_timelineTimeSpanArray) {
            span.setSelected(span == timeSpan);
        }
    }

    /**
     * Removes the span from both the layer and the list, so later relayout and scroll loops no
     * longer touch it.
     */
    public void deleteSelectedTimeSpan(NvsTimelineTimeSpan timeSpan) {
        if (timeSpan == null)
            return;
        m_timeSpanRelativeLayout.removeView(timeSpan);
        m_timelineTimeSpanArray.remove(timeSpan);
    }

    /**
     * Only the first span is checked, using its current laid-out bounds. With 20 px handles and
     * mMinPix 20, a width of 60 or less blocks further scaling.
     */
    public boolean isCanScale(){
        if (m_timelineTimeSpanArray.size() > 0) {
            NvsTimelineTimeSpan nvsTimelineTimeSpan = m_timelineTimeSpanArray.get(0);
            //根据最小像素宽度判断时间线能否继续缩放
            if (nvsTimelineTimeSpan.getRight() - nvsTimelineTimeSpan.getLeft() <= mMinPix + nvsTimelineTimeSpan.getHandleWidth() * 2) {
               return false;
            }
        }
      return true;
    }

    /**
     * Multiplies the shared scale, so a scale of 2 doubles the pixels per microsecond. The strip
     * zooms around pixel x, and then every span is laid out again at the new scale.
     */
    public void scaleWithAnchor(double scale,int x){
        if(m_multiThumbnailSequenceView==null){
            return;
        }

        m_pixelPerMicrosecond *= scale;
        m_multiThumbnailSequenceView.scaleWithAnchor(scale,x);

        // When the right edge goes past the computed view width, the scroll limit is the duration
        // minus the time covered between those two x positions. Otherwise 0 is passed.
        if (getRight() > m_viewWidth) {
            int maxScroll = (int)(m_timelineDuration - (m_multiThumbnailSequenceView.mapTimelinePosFromX(getRight()) - m_multiThumbnailSequenceView.mapTimelinePosFromX(m_viewWidth)));
            m_multiThumbnailSequenceView.setMaxTimelinePosToScroll(maxScroll);
        } else {
            m_multiThumbnailSequenceView.setMaxTimelinePosToScroll(0);
        }

        int childCount = m_timelineTimeSpanArray.size();
        for (int i = 0; i < childCount; i++) {
            NvsTimelineTimeSpan nvsTimelineTimeSpan = m_timelineTimeSpanArray.get(i);
            nvsTimelineTimeSpan.setPixelPerMicrosecond(m_pixelPerMicrosecond);
            layoutTimeSpan(nvsTimelineTimeSpan);
        }
    }

    /**
     * Adds a span with two dimmed overlays, one on each side. The overlays are added before the
     * span, so updateMarginViewWidth finds them at index - 2 and index - 1.
     */
    public NvsTimelineTimeSpan addTimeSpan(long curSrollX, long left, long right, boolean isAddCursor) {

        if (left >= right)
            return null;
        if (left < 0 || right > m_timelineDuration)
            return null;

        NvsTimelineTimeSpan timeSpan = new NvsTimelineTimeSpan(m_context, left, right, m_multiThumbnailSequenceView, curSrollX);
        timeSpan.setInPoint(left);
        timeSpan.setOutPoint(right);
        timeSpan.setPixelPerMicrosecond(m_pixelPerMicrosecond);
        int handleWidth = timeSpan.getHandleWidth();
        int sequeceWidth = getSequenceWidth();
        int maxLen=sequeceWidth;
        timeSpan.setTotalWidth(sequeceWidth);
        addTimeSpanLayout(handleWidth);

        m_outAfterScroll = right;

        double pre = m_pixelPerMicrosecond;
        // Example at 0.0001 px/µs: left 2,000,000 and right 5,000,000 give width 300 and
        // leftMargin 200.
        int width = (int) Math.floor((right - left) * pre + 0.5);
        int leftMargin = (int) Math.floor(left * pre + 0.5);

        LayoutParams layoutParams = new LayoutParams(width, LayoutParams.MATCH_PARENT);
        // Pixels from the span's end to the end of the sequence. With a total of 1000, this gives
        // 1000 - 500 = 500.
        int rightMargin = maxLen - (leftMargin + width);

        layoutParams.setMargins(leftMargin, -1, rightMargin, 0);
        timeSpan.setLayoutParams(layoutParams);

        View viewLeftMargin = new View(m_context);
        int colorWhite = ContextCompat.getColor(m_context, R.color.black_80000000);
        viewLeftMargin.setBackgroundColor(colorWhite);
        RelativeLayout.LayoutParams layoutViewLeftMargin = new RelativeLayout.LayoutParams(0, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutViewLeftMargin.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        // The left overlay starts with zero width and grows through the margin listener or
        // updateMarginViewWidth.
        layoutViewLeftMargin.setMargins(0, 0, sequeceWidth, 0);
        m_timeSpanRelativeLayout.addView(viewLeftMargin, layoutViewLeftMargin);

        View viewRightMargin = new View(m_context);
        viewRightMargin.setBackgroundColor(colorWhite);
        // The right overlay is aligned to the right edge and covers the part after the span.
        RelativeLayout.LayoutParams layoutViewRightMargin = new RelativeLayout.LayoutParams(rightMargin, RelativeLayout.LayoutParams.MATCH_PARENT);
        layoutViewRightMargin.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutViewRightMargin.setMargins(leftMargin + width, 0, 0, 0);
        m_timeSpanRelativeLayout.addView(viewRightMargin, layoutViewRightMargin);

        // Each time the span reports a new left offset and width, the listener resizes both
        // overlays so that only the selected range stays undimmed.
        timeSpan.setMarginChangeListener(new NvsTimelineTimeSpan.OnMarginChangeListener() {
            @Override
            public void onChange(int left, int width) {
                RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewLeftMargin.getLayoutParams();
                layoutParams.width = left;
                layoutParams.setMargins(0, 0, getSequenceWidth() - left, 0);
                viewLeftMargin.setLayoutParams(layoutParams);

                RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) viewRightMargin.getLayoutParams();
                layoutParams1.width = getSequenceWidth() - (left + width);
                layoutParams1.setMargins(left + width, 0, 0, 0);
                viewRightMargin.setLayoutParams(layoutParams1);
            }
        });

        if (isAddCursor) {
            // The cursor covers the span's inner area: it starts one handle width in and is two
            // handle widths narrower.
            timeSpan.addSpanCursor(leftMargin + handleWidth, width - 2 * handleWidth, isAddCursor);
        }

        // Adding the span last keeps it drawn above its overlays and keeps the index order that
        // updateMarginViewWidth relies on.
        m_timeSpanRelativeLayout.addView(timeSpan);

        m_timelineTimeSpanArray.add(timeSpan);

        return timeSpan;
    }


    /**
     * Full timeline length in pixels. For example, 10,000,000 µs at 0.0001 px/µs gives 1000.
     */
    public int getSequenceWidth() {
        return (int) Math.floor(m_timelineDuration * m_pixelPerMicrosecond + 0.5);
    }

    public MultiSequenceViewPlus getMultiThumbnailSequenceView() {
        return m_multiThumbnailSequenceView;
    }

    /**
     * Clears both the views and the list, so no loop can reach a detached span.
     */
    public void deleteAllTimeSpan() {
        if (m_timeSpanRelativeLayout.getChildCount() > 0)
            m_timeSpanRelativeLayout.removeAllViews();

        if (m_timelineTimeSpanArray.size() > 0)
            m_timelineTimeSpanArray.clear();
    }

    /**
     * The parent check makes this run once per timeline, because removeAllLayout detaches
     * m_sequenceLinearLayout and so makes it run again.
     */
    private void addTimeSpanLayout(int handleWidth) {
        if (m_sequenceLinearLayout.getParent() != null)
            return;

        // The spacer is one handle narrower than the start padding, so a span placed at time 0 has
        // its left handle in the padding and its inner edge at the strip's start.
        addPadding(m_startPadding - handleWidth);

        int width = (int) Math.floor(m_timelineDuration * m_pixelPerMicrosecond + 0.5);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, LayoutParams.MATCH_PARENT);
        m_sequenceLinearLayout.addView(m_timeSpanRelativeLayout, params);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        addView(m_sequenceLinearLayout, layoutParams);
    }

    /**
     * After this, the span layer has no parent, so the next addTimeSpan builds the layer again.
     */
    private void removeAllLayout() {
        deleteAllTimeSpan();

        if (m_sequenceLinearLayout.getChildCount() > 0)
            m_sequenceLinearLayout.removeAllViews();

        if (getChildCount() > 0)
            removeAllViews();
    }


    public void setOnScrollListener(OnScrollChangeListener listener) {
        m_scrollchangeListener = listener;
    }

    public interface OnScrollChangeListener {
        void onScrollX(long scrollX);
    }

    private OnTimeSpanTrimListener m_timeSpanTrimListener;


    public interface OnTimeSpanTrimListener {
        void onTrimDuration(long left, long right);
    }


    public void setOnTimeSpanTrimListener(OnTimeSpanTrimListener listener) {
        m_timeSpanTrimListener = listener;
    }

    /**
     * Adds an empty view of the given width as the first item of the horizontal span row, which
     * shifts every span right.
     */
    private void addPadding(int padding) {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(padding, LayoutParams.MATCH_PARENT);
        LinearLayout emptyView = new LinearLayout(m_context);
        m_sequenceLinearLayout.addView(emptyView, layoutParams);
    }

    /**
     * The usable width is the screen width minus 16dp on each side, and 10 seconds fill it.
     * Example: 1000 px gives 1000 / 10 = 100 px per second, which is 0.0001 px/µs. The integer
     * division drops any remainder before dividing by TIMEBASE.
     */
    private void init() {
        int wh = 10;
        int width = getResources().getDisplayMetrics().widthPixels-DensityUtils.dp2px(m_context,16)*2;
        m_viewWidth = width;
        m_pixelPerMicrosecond = (width / wh) / TIMEBASE;//计算时间换成像素比率 此例时间轴长度10秒
        // width / 2 is already an integer, so the rounding has no effect. A width of 1000 gives
        // 500.
        m_padding = (int) Math.floor(width / 2 + 0.5);//视图宽度的一半
        m_timelineTimeSpanArray = new ArrayList<>();
    }
}
