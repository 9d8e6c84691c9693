/*
 * A ViewPager that moves to the next page every five seconds and adjusts how it shares touch
 * gestures with its parent. start() subscribes an RxJava interval whose ticks run on the main
 * thread and stores the subscription in a CompositeDisposable set from outside; stop() disposes it
 * and removes it again. Attach, window visibility and detach call start and stop, while canStart
 * lets only one timer run at a time. setCompositeDisposable must come before start, since without
 * a composite start does nothing. ScalePagerTransformer shrinks pages as they move off centre.
 */
package com.melnono.oa.ui.lovefund.banner;

import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.subscribers.ResourceSubscriber;

import java.util.concurrent.TimeUnit;

public class CarouselView extends ViewPager {
    private boolean isAuto = true;
    private boolean mVisible = false, mRunning = false;
    private Point downPoint = new Point();
    /**
     * Read only in onInterceptTouchEvent: type 2 takes vertical drags of 10 px or more, type 1
     * acts only on ACTION_UP, and any other value leaves everything to ViewPager.
     */
    public int type;//当type为1时，为在viewPager内，外加做滑动判断

    public CarouselView(Context context) {
        super(context);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setIsAuto(boolean isAuto) {
        this.isAuto = isAuto;
    }

    public void setType(int type) {
        this.type = type;
    }

    public static class ScalePagerTransformer implements PageTransformer {

        private static final float MIN_SCALE = 0.85f;
        private static final float MIN_ALPHA = 0.5f;

        @Override
        public void transformPage(View page, float position) {
            if (position >= -1 || position <= 1) {
                float height = page.getHeight();
                float width = page.getWidth();
                // Scale is 1 at the centre and falls linearly to the 0.85 floor; position 0.1
                // gives 0.9, and anything 0.15 or more away gives 0.85.
                float scaleFactor = Math.max(MIN_SCALE, 1 - Math.abs(position));
                float vertMargin = height * (1 - scaleFactor) / 2;
                // Example: a 1000 by 400 page at scale 0.85 gives horzMargin 75 and vertMargin 30,
                // so it is shifted by 75 - 15 = 60 px toward the centre.
                float horzMargin = width * (1 - scaleFactor) / 2;

                page.setPivotY(0.5f * height);
                page.setPivotX(0.5f * width);

                if (position < 0) {
                    page.setTranslationX(horzMargin - vertMargin / 2);
                } else {
                    page.setTranslationX(-horzMargin + vertMargin / 2);
                }


                page.setScaleX(scaleFactor);
                page.setScaleY(scaleFactor);
            }
        }
    }
    CompositeDisposable mCompositeDisposable;
    Disposable mViewPagerDisposable;
    public void setCompositeDisposable(CompositeDisposable compositeDisposable) {
        mCompositeDisposable = compositeDisposable;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downPoint.x = (int) ev.getX();
                downPoint.y = (int) ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int moveY = (int) ev.getY();
                if (type != 2) {
                    return super.onInterceptTouchEvent(ev);
                }
                //监听父view的scollview
                if (Math.abs(moveY - downPoint.y) >= 10) {
                    return true;
                }
                // falls through to the up handling
            case MotionEvent.ACTION_UP:
                int upX = (int) ev.getX();
                int upY = (int) ev.getY();
                // If the lift point moved at least as far vertically as horizontally, e.g. dx 5
                // and dy 20, the parent is told not to intercept.
                if (type == 1 && Math.abs(upY - downPoint.y) >= Math.abs(upX - downPoint.x)) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        mVisible = false;
        stop();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        mVisible = (visibility == View.VISIBLE);
        if (mVisible && isAuto) {
            start();
        } else {
            stop();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isAuto)
            start();

    }

    /**
     * False while a timer is held, so repeated start calls from attach and visibility changes do
     * not stack subscriptions; stop() sets it back to true.
     */
    boolean canStart = true;

    public void start() {
        // Both checks must pass; without a composite nothing is subscribed and canStart stays
        // true.
        if (canStart)
            if (mCompositeDisposable != null) {
                // The first tick comes after five seconds, then one every five; ticks the main
                // thread cannot take are dropped, and setCurrentItem runs on the main thread.
                mViewPagerDisposable = Flowable.interval(5, 5, TimeUnit.SECONDS)
                        .onBackpressureDrop()
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new ResourceSubscriber<Long>() {
                            @Override
                            public void onNext(Long aLong) {
                                if (getAdapter() != null && getAdapter().getCount() > 1) {
                                    setCurrentItem(getCurrentItem() + 1, true);
                                }
                            }

                            @Override
                            public void onError(Throwable t) {
                            }

                            @Override
                            public void onComplete() {
                            }
                        });
                canStart = false;
                mCompositeDisposable.add(mViewPagerDisposable);
            }

    }

    /**
     * Ends only this timer, takes it out of the composite and allows start() again.
     */
    public void stop() {
        if (mViewPagerDisposable != null && !mViewPagerDisposable.isDisposed()) {
            mViewPagerDisposable.dispose();
        }
        if (mCompositeDisposable != null && mViewPagerDisposable != null) {
            mCompositeDisposable.remove(mViewPagerDisposable);
        }
        canStart = true;
    }

}
