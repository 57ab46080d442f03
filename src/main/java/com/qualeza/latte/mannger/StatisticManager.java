package com.qualeza.latte.mannger;

/**
 * 统计数据的上传状态：上传进行中时不再发起新的上传
 */
public final class StatisticManager {

    private boolean mLoading = false;

    private static final class Holder {
        private static final StatisticManager INSTANCE = new StatisticManager();
    }

    public static StatisticManager getInstance() {
        return Holder.INSTANCE;
    }

    public synchronized void setLoading(boolean loading) {
        this.mLoading = loading;
    }

    public synchronized boolean isLoading() {
        return mLoading;
    }
}
