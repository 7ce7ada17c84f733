package com.calmeto.subscriber;

import io.reactivex.observers.DisposableObserver;

/**
 * Observer for RxBus events. An exception thrown by receive is printed and swallowed, so one bad
 * event does not end the subscription.
 */
public abstract class RxBusSubscriber<T> extends DisposableObserver<T> {

    @Override
    public void onNext(T t) {
        try {
            receive(t);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
    }

    @Override
    public void onComplete() {
        // A PublishSubject bus never completes; a lifecycle transformer ends the stream this way,
        // and the upstream reference is let go.
        dispose();
    }

    public abstract void receive(T t);
}
