/*
 * Immutable pair of an action string and a payload, delivered over EventBus or RxBus and told
 * apart by action.
 */
package com.qualeza.latte.app;

/**
 * EventBus / RxBus 事件：action 区分事件，data 携带数据
 */
public class MessageEvent<T> {

    private final String action;
    private final T data;

    public MessageEvent(String action, T data) {
        this.action = action;
        this.data = data;
    }

    public String getAction() {
        return action;
    }

    public T getData() {
        return data;
    }
}
