/*
 * Counts rapid clicks on one view id and, once the clicks stop, reports a single click, three
 * clicks, or six or more through ListenerClickCount. A Timer task ticks every 300 ms and compares
 * a snapshot with clickCount. When a tick sees no new click since the previous tick, the task
 * posts the result to the Handler and resets all state. Counts of 2, 4 or 5 reset with no
 * callback. A click on a different id discards the current count and starts over with the new id.
 */
package com.melnono.oa.ui.utils;

import android.os.Handler;
import android.os.Message;

import java.util.Timer;
import java.util.TimerTask;

public class ListenerClickEvent {

    private Timer timer;
    private TimerTask mTimerTask;

    //计数
    private int clickCount = 0;
    //控件id
    private int viewId = 0;

    /**
     * Created on the constructing thread's looper. The timer thread hands results to it, so the
     * callbacks run on that thread. msg.what carries the click class: 1, 3 or 6.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {

            switch (msg.what) {
                case 1:  //一次点击事件
                    if (listenerClickCount != null) {
                        listenerClickCount.clickOne();
                    }
                    break;
                case 3://3次点击事件
                    if (listenerClickCount != null) {
                        listenerClickCount.clickThree();
                    }
                    break;
                case 6:    //6次点击事件
                    if (listenerClickCount != null) {
                        listenerClickCount.clickSixe();
                    }
                    break;
            }

        }
    };

    private ListenerClickCount listenerClickCount;

    public ListenerClickEvent(ListenerClickCount listenerClickCount1) {
        this.listenerClickCount = listenerClickCount1;
    }

    public interface ListenerClickCount {
        void clickOne();

        void clickThree();

        void clickSixe();
    }


    /**
     * 我的点击事件 判断点击次数
     */

    public void myClickEvent(final int viewId1) {


        if (this.viewId == 0) { //第一次点击
            this.viewId = viewId1;
        } else if (this.viewId != viewId1) { //不相同 都置0
            // Stops the running timer before restarting. The recursive call then takes the idle
            // branch and counts this click as the first for the new id.
            clickCount = 0;
            mTimerTask.cancel();
            timer.cancel();

            mTimerTask = null;
            timer = null;
            this.viewId = 0;

            myClickEvent(viewId1);
            return;
        }


        clickCount++;

        // While a timer is running, further clicks only raise the count that the task is watching.
        if (timer != null) {
            return;
        }
        timer = new Timer();

        // 定时任务
        mTimerTask = new TimerTask() {
            // The first tick runs at once and copies clickCount, for example 1. If the count is
            // still 1 at the next tick 300 ms later, the task fires clickOne. Clicks that land
            // between ticks raise the count and delay the result: snapshots of 1, 3 and 3 fire
            // clickThree.
            int count = 0;

            @Override
            public void run() {
                if (count != clickCount) {
                    count = clickCount;
                } else {
                    Message message = Message.obtain();
                    message.obj = viewId;
                    if (count == 1) {
                        message.what = 1;
                        handler.sendMessage(message);
                    } else if (count == 3) {
                        message.what = 3;
                        handler.sendMessage(message);
                    } else if (count >= 6) {
                        message.what = 6;
                        handler.sendMessage(message);
                    }

                    // Resetting viewId to 0 returns the class to idle, so the next myClickEvent
                    // starts a new timer.
                    clickCount = 0;
                    this.cancel();
                    timer.cancel();

                    mTimerTask = null;
                    timer = null;
                    viewId = 0;
                }
            }
        };

        /*
        timer.schedule(task, delay, period)
        第一个参数： task TimerTask的子类，该类里写的就是的具体任务（要干的事）。
        第二个参数： delay 表示延迟多久后开始执行 这里是延迟0
        第三个参数： period 表示周期 表示多久执行一次 这里是300毫秒
         */
        timer.schedule(mTimerTask, 0, 300);
    }


    /**
     * Clears the listener so that a pending tick posts nothing, and stops the timer thread.
     */
    public void destoryListener() {
        this.listenerClickCount = null;
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }


}
