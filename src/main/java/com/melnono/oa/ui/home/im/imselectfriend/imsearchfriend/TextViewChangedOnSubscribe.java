/*
 * Turns edits of a TextView into an Observable of trimmed strings. call stores the subscriber, and
 * the watcher from addTextViewWatcher pushes into whichever subscriber is stored. Edits made
 * before anyone subscribes are lost. The stream never completes on its own.
 */
package com.melnono.oa.ui.home.im.imselectfriend.imsearchfriend;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import rx.Observable;
import rx.Subscriber;

/**
 * 把输入框的文字变化变成事件流：每次输入后发出当前文字（去掉首尾空格）
 */
public class TextViewChangedOnSubscribe implements Observable.OnSubscribe<String> {

    /**
     * Holds only one subscriber; a new subscription replaces the previous one.
     */
    private Subscriber<? super String> mSubscriber;

    public void addTextViewWatcher(TextView textView) {
        textView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Skips emitting when there is no subscriber yet or it has unsubscribed.
                if (mSubscriber != null && !mSubscriber.isUnsubscribed()) {
                    mSubscriber.onNext(s.toString().trim());
                }
            }
        });
    }

    @Override
    public void call(Subscriber<? super String> subscriber) {
        mSubscriber = subscriber;
    }
}
