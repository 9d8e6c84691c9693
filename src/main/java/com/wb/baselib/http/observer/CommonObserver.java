/*
 * RxJava observer base that forwards each emitted value to onResult and only logs errors;
 * subclasses still supply onSubscribe and onComplete.
 */
package com.wb.baselib.http.observer;

import android.content.Context;
import android.util.Log;

import io.reactivex.Observer;

public abstract class CommonObserver<T> implements Observer<T> {
    public CommonObserver(Context context) {

    }
    @Override
    public void onError(Throwable e) {
        if (e instanceof Exception) {
            // String.valueOf logs "null" rather than passing a null message.
            Log.e("CommonObserver", String.valueOf(e.getMessage()), e);
        } else {
            Log.e("CommonObserver", "未知错误", e);
        }
    }
    @Override
    public void onNext(T value) {
        onResult(value);
    }
    public abstract void onResult(T data);
}
