/*
 * Reports vertical finger drags on the list as a signed pixel distance from where the touch began.
 * A listener uses this to follow or settle the drag. The start point is recorded when the touch
 * goes down, each move sends the distance so far, and lifting or cancelling sends the final
 * distance. Normal scrolling is kept because each override still calls the superclass.
 */
package com.melnono.oa.ui.home.work.monitor.map;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class MapRecyclerView extends RecyclerView {

    float scrollDownY=0.0f;
    float scrollCurrentY=0.0f;

    public MapRecyclerView(Context context) {
        super(context);
    }

    public MapRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {

        // The start Y is taken during interception because ACTION_DOWN passes through here before
        // a child can take it, so it may never reach onTouchEvent.
        if(e.getAction()==MotionEvent.ACTION_DOWN){
            scrollDownY=e.getRawY();
            // Resetting to zero means a tap with no movement reports 0 on release, not the
            // distance from the previous gesture.
            scrollCurrentY=0.0f;
        }
        return super.onInterceptTouchEvent(e);
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getAction()){
            case MotionEvent.ACTION_MOVE:
                // Raw screen Y is used so the value is unaffected by the list's own scrolling. A
                // touch starting at 800 and moved to 650 gives 150, so dragging upward is
                // positive.
                scrollCurrentY=scrollDownY-e.getRawY();
                    Log.i("ONTOUCH",scrollDownY+"   "+e.getRawY());
                if(scorllListener!=null){
                    scorllListener.onScorll((int)scrollCurrentY);
                }
                break;
            case  MotionEvent.ACTION_UP:
                // UP and CANCEL both report the last distance, so the listener settles the same
                // way whether the gesture finished or was taken away.
                if(scorllListener!=null){
                    scorllListener.onScorllCancel((int)scrollCurrentY);
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                if(scorllListener!=null){
                    scorllListener.onScorllCancel((int)scrollCurrentY);
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    IMyRecyclerViewScorllListener scorllListener;

    public void setScorllListener(IMyRecyclerViewScorllListener scorllListener) {
        this.scorllListener = scorllListener;
    }
}
