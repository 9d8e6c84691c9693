package com.wb.rxbus.taskBean;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 事件总线：post 发出事件，registerRxBus 按类型接收（在发出事件的线程回调）。
 */
public class RxBus {
    private static RxBus instance;
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    public static synchronized RxBus getIntanceBus() {
        if (instance == null) {
            instance = new RxBus();
        }
        return instance;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public <T> Disposable registerRxBus(Class<T> eventType, Consumer<T> consumer) {
        return bus.ofType(eventType).subscribe(consumer);
    }
}
