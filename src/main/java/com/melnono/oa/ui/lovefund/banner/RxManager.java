/*
 * Holds one CompositeDisposable that register fills, skipping nulls, and that unSubscribe disposes
 * as a whole; getCompositeDisposable hands out that same container, which CarouselView adds its
 * timer to. Once it is disposed, anything added later is disposed at once.
 */
package com.melnono.oa.ui.lovefund.banner;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

public class RxManager {
    private CompositeDisposable mCompositeDisposable = new CompositeDisposable();
    public RxManager() {
    }

    /**
     * 注册
     * @param d
     */
    public void register(Disposable d) {

        if (d != null && mCompositeDisposable != null) {
            mCompositeDisposable.add(d);
        }
    }


    /*
     *  RXjava取消订阅
     * */
    public void unSubscribe() {
        if (mCompositeDisposable != null) {
            mCompositeDisposable.dispose();
        }
    }

    public CompositeDisposable getCompositeDisposable() {
        return mCompositeDisposable;
    }

}
