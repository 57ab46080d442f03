/*
 * Wraps RxJava timers around one Disposable per instance. Each start cancels the previous timer,
 * so an instance runs at most one timer at a time, and callbacks are delivered on the main thread.
 */
package mall.jzwp.live.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * 定时器：回调在主线程执行，cancel()后不再回调
 */
public class Rxtimer {

    private Disposable mDisposable;

    /**
     * milliSeconds毫秒后执行一次
     */
    public void timer(long milliSeconds, RxAction rxAction) {
        // Without this cancel, the earlier subscription would keep firing with no handle left to
        // stop it.
        cancel();
        mDisposable = Observable.timer(milliSeconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxAction::action);
    }

    /**
     * 每隔milliSeconds毫秒执行一次，number从0起计数
     */
    public void interval(long milliSeconds, RxAction rxAction) {
        cancel();
        // interval first fires after one full period, not at once: with 1000 ms, number 0 arrives
        // after 1 s and number 1 after 2 s.
        mDisposable = Observable.interval(milliSeconds, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(rxAction::action);
    }

    public void cancel() {
        // A handle that is already disposed is skipped, so calling cancel twice, or before any
        // start, does nothing.
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    public interface RxAction {
        void action(long number);
    }
}
