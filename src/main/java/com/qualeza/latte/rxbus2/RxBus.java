/*
 * Process-wide event bus over one PublishSubject. post emits the object itself, and send wraps it
 * together with a code. Subscribers filter by type, or by code and type, and receive only events
 * emitted after they subscribe.
 */
package com.qualeza.latte.rxbus2;

import io.reactivex.Observable;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * 基于 RxJava 2 的事件总线：post 发送事件对象，send 发送带 code 的事件
 */
public final class RxBus {

    /**
     * Serialized so that post and send may be called from several threads. RxJava 2 rejects null
     * events, so post(null) throws.
     */
    private final Subject<Object> bus = PublishSubject.create().toSerialized();

    private static final class Holder {
        private static final RxBus INSTANCE = new RxBus();
    }

    public static RxBus getDefault() {
        return Holder.INSTANCE;
    }

    public void post(Object event) {
        bus.onNext(event);
    }

    public void send(int code, Object event) {
        bus.onNext(new CodeEvent(code, event));
    }

    public <T> Observable<T> toObservable(Class<T> eventType) {
        return bus.ofType(eventType);
    }

    /**
     * 只收 code 相同、数据类型相符的事件
     */
    public <T> Observable<T> toObservable(final int code, final Class<T> eventType) {
        // send events are CodeEvent instances, and only this overload unwraps them. A null payload
        // never passes isInstance, so it is dropped.
        return bus.ofType(CodeEvent.class)
                .filter(event -> event.code == code && eventType.isInstance(event.object))
                .map(event -> eventType.cast(event.object));
    }

    private static final class CodeEvent {
        private final int code;
        private final Object object;

        private CodeEvent(int code, Object object) {
            this.code = code;
            this.object = object;
        }
    }
}
