/*
 * Reports when horizontal scrolling of a thumbnail-sequence view has come to rest after the finger
 * lifts. On ACTION_UP, onTouchEvent queues a message carrying this view. The handler then compares
 * its scroll offset with the previous reading, re-queuing itself every 5 ms until two readings
 * match, and then notifies the registered listener. Fling speed is also cut down.
 */
package com.example.module_employees_world.shoot.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.meicam.sdk.NvsMultiThumbnailSequenceView;

public class MultiSequenceViewPlus extends NvsMultiThumbnailSequenceView {

    private static final String TAG = "MultiSequenceViewPlus";
    private boolean isDraging = false;
    private HorizontalScrollListener mhorizontalScrollListener;
    /**
     * Scroll offset from the previous poll; it is not reset between gestures, so a new poll starts
     * by comparing against the last value left here.
     */
    private int lastX = 0;
    /**
     * Message code that marks polling messages; the handler ignores any other code.
     */
    private int touchEventId = -9983761;
    // Polls the scroll position until it stops changing, then reports that scrolling has stopped
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            View scrollerView = (View)msg.obj ;
            if(msg.what == touchEventId){
                if(lastX == scrollerView.getScrollX()){
                    if (mhorizontalScrollListener!=null){
                        Log.e("EditSingleActivity", "handleMessage: 滑动停止了");
                        mhorizontalScrollListener.horizontalScrollStoped();
                    }
                }else{
                    // The next message is queued before lastX is updated, but it runs later on the
                    // same thread, so it always sees the new reading.
                    handler.sendMessageDelayed(handler.obtainMessage(touchEventId, scrollerView), 5);
                    lastX = scrollerView.getScrollX();
                }
            }
        }
    };

    public MultiSequenceViewPlus(Context context) {
        super(context);
    }

    public MultiSequenceViewPlus(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHorizontalScrollListener(HorizontalScrollListener horizontalScrollListener) {
        mhorizontalScrollListener = horizontalScrollListener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        super.onTouchEvent(event);
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:
                isDraging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                isDraging = true;
                break;
            case MotionEvent.ACTION_UP:
                isDraging = false;
                // Only ACTION_UP starts polling; a cancelled gesture never reports a stop.
                handler.sendMessageDelayed(handler.obtainMessage(touchEventId, MultiSequenceViewPlus.this), 5);
                break;
        }
        // Always returns true, so this view consumes every touch event whatever the superclass
        // returned.
        return true;
    }

    // Strongly damps the fling velocity
    @Override
    public void fling(int velocityX) {
        // Integer division: a velocity of 3000 becomes 3, and any velocity between -999 and 999
        // becomes 0.
        super.fling(velocityX / 1000);
    }


    public interface HorizontalScrollListener {
        void horizontalScrollStoped();
    }
}
