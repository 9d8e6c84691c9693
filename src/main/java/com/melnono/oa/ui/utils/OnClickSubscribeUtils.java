/*
 * Turns a View's clicks into an RxJava Observable with throttleFirst, so only the first click in
 * each window reaches the OnClickSubscribeListener. Any click after that within the window is
 * dropped. The MyOnSubscribe constructor installs the click listener, which replaces any earlier
 * listener on the view. Its call method keeps the subscriber that receives the clicks. The four
 * public methods differ only in being static or instance methods, and in taking the window in
 * seconds or fixing it at 1 second.
 */
package com.melnono.oa.ui.utils;

import android.view.View;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;

public class OnClickSubscribeUtils {


    /**
     * @param secondNum 多少秒内点击无效
     */
    public  void clickSubscribeForSecond(View view, final OnClickSubscribeListener onClickSubscribeListener, int secondNum){
        if (view != null && onClickSubscribeListener != null){
            // With secondNum 2, clicks at 0 s, 1 s and 2.5 s deliver the ones at 0 s and 2.5 s.
            // The listener runs on the thread that delivered the click.
            Observable.create(new MyOnSubscribe(view)).throttleFirst(secondNum , TimeUnit.SECONDS).subscribe(new Action1<View>() {
                @Override
                public void call(View view) {
                        onClickSubscribeListener.onClick(view);
                }
            });
        }
    }

    /**
     * @param secondNum 多少秒内点击无效
     */
    public static void clickSubscribeForSeconds(View view, final OnClickSubscribeListener onClickSubscribeListener, int secondNum){
        if (view != null && onClickSubscribeListener != null){
            Observable.create(new MyOnSubscribe(view)).throttleFirst(secondNum , TimeUnit.SECONDS).subscribe(new Action1<View>() {
                @Override
                public void call(View view) {
                    onClickSubscribeListener.onClick(view);
                }
            });
        }
    }

    public  void clickSubscribe(View view, final OnClickSubscribeListener onClickSubscribeListener ){
        if (view != null && onClickSubscribeListener != null){
            Observable.create(new MyOnSubscribe(view)).throttleFirst(1 , TimeUnit.SECONDS).subscribe(new Action1<View>() {
                @Override
                public void call(View view) {
                    onClickSubscribeListener.onClick(view);
                }
            });
        }
    }

    public static void clickSubscribe1s(View view, final OnClickSubscribeListener onClickSubscribeListener ){
        if (view != null && onClickSubscribeListener != null){
            Observable.create(new MyOnSubscribe(view)).throttleFirst(1 , TimeUnit.SECONDS).subscribe(new Action1<View>() {
                @Override
                public void call(View view) {
                    onClickSubscribeListener.onClick(view);
                }
            });
        }
    }




    public interface OnClickSubscribeListener {
        void onClick(View v);
    }

    /**
     * 自定义的OnSubscribe，实现call方法
     */
    public static class MyOnSubscribe implements Observable.OnSubscribe<View> {

        /**
         * Set by call when the Observable is subscribed. The click listener forwards each click to
         * it.
         */
        private Subscriber mSubscriber;

        /**
         * 在有参的构造函数中，给按钮添加单击事件。
         */
        public MyOnSubscribe(View view) {
            //设置点击监听
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    //添加事件
                    mSubscriber.onNext(v);
                }
            });
        }

        @Override
        public void call(Subscriber<? super View> subscriber) {
            // Each subscribe replaces the stored subscriber, so only the latest subscriber
            // receives clicks.
            this.mSubscriber = subscriber;
        }
    }

}
