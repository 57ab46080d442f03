package com.qualeza.latte.arch

import io.reactivex.observers.DefaultObserver

/**
 * Rx Observer，所有回调默认为空实现，子类按需覆盖。
 */
abstract class ObserverAdapter<T> : DefaultObserver<T>() {

    override fun onNext(t: T) {
        // do nothing
    }

    override fun onComplete() {
        // do nothing
    }

    /**
     * Errors are silently dropped unless a subclass overrides this.
     */
    override fun onError(e: Throwable) {
        // do nothing
    }
}
