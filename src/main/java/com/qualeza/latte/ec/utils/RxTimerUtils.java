/*
 * Runs one-shot delays and repeating ticks on the main thread. timer and interval share one static
 * Disposable, so starting either replaces whatever was running before. Each tick value is handed
 * to an IRxNext. cancel disposes the current subscription and also stops the shared loading
 * indicator.
 */
package com.qualeza.latte.ec.utils;

import com.qualeza.latte.ui.loader.LatteLoader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * Describe:Rx定时器工具类
 */
public class RxTimerUtils {
    private static Disposable mDisposable;

    /**
     * milliseconds毫秒后执行next操作
     */
    public static void timer(long milliseconds, final IRxNext next) {
        // A pending timer or interval is disposed before the new delay starts, and the loader is
        // stopped along with it.
        if (mDisposable != null) {
            cancel();
            mDisposable = null;
        }
        Observable.timer(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    // Keeps this subscription so onComplete can tell whether a later timer or
                    // interval has since taken the shared field.
                    private Disposable mOwn;

                    @Override
                    public void onSubscribe(Disposable d) {
                        mOwn = d;
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (next != null) {
                            // Observable.timer emits exactly one value, 0.
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        cancel();
                    }

                    @Override
                    public void onComplete() {
                        // If this is still the current subscription, it is cleared through cancel.
                        // If it has been replaced, the newer subscription keeps running and only
                        // the loader is stopped.
                        if (mDisposable == mOwn) {
                            cancel();
                        } else {
                            LatteLoader.newInstace().stopLoading();
                        }
                    }
                });
    }

    /**
     * 每隔milliseconds毫秒执行next操作
     */
    public static void interval(long milliseconds, final IRxNext next) {
        // Unlike timer, this does not stop the loader.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        // Ticks count 0, 1, 2 and so on, and the first arrives after one full period rather than
        // at once. The stream never completes by itself, so it runs until cancel or until a new
        // timer or interval replaces it.
        Observable.interval(milliseconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mDisposable = d;
                    }

                    @Override
                    public void onNext(Long number) {
                        if (next != null) {
                            next.doNext(number);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 取消订阅
     *
     */
    public static void cancel() {
        // Calling this after the subscription is already disposed only stops the loader again.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
        LatteLoader.newInstace().stopLoading();
    }

    public interface IRxNext {
        void doNext(long number);
    }
}
