/*
 * Adapts an RxJava Observer so that subclasses only handle results. Each emitted item goes
 * straight to onSuccess. Any error is converted by ApiErrorHelper, using the stored Context, and
 * then passed to onFail. Concrete subclasses still have to implement onSubscribe and onComplete.
 */
package com.wb.baselib.http.observer;

import android.content.Context;

import com.wb.baselib.http.exception.ApiErrorHelper;
import com.wb.baselib.http.exception.ApiException;

import io.reactivex.Observer;

/**
 * 请求回调：返回体交给 onSuccess（由调用方判断 status），网络、解析等错误转成 ApiException 交给 onFail。
 */
public abstract class BaseObserver<T> implements Observer<T> {
    private final Context mContext;

    public BaseObserver(Context context) {
        this.mContext = context;
    }

    @Override
    public void onNext(T t) {
        onSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onFail(ApiErrorHelper.handleCommonError(mContext, e));
    }

    public abstract void onSuccess(T t);

    public abstract void onFail(ApiException e);
}
