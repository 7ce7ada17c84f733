package com.calmeto.utils.rxbus;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * App-wide event bus on a PublishSubject: an event sent reaches the observers subscribed at that
 * moment, on the sender's thread. Nothing is kept for later subscribers.
 */
public class RxBus {
    private static volatile RxBus defaultInstance;

    private final Subject<Object> bus;

    private RxBus() {
        // Serialized so events sent from several threads reach observers one at a time.
        bus = PublishSubject.create().toSerialized();
    }

    public static RxBus getDefault() {
        if (defaultInstance == null) {
            synchronized (RxBus.class) {
                if (defaultInstance == null) {
                    defaultInstance = new RxBus();
                }
            }
        }
        return defaultInstance;
    }

    /**
     * 发送一个事件
     */
    public void send(Object event) {
        bus.onNext(event);
    }

    /**
     * 根据传递的 eventType 类型返回特定类型(eventType)的 被观察者
     */
    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }
}
