/*
 * Generic envelope shared by the socket request beans. Subclasses fix B to their own BodyBean, and
 * the envelope adds the time and operation fields.
 */
package com.qualeza.latte.ec.bean;

/**
 * socket 请求体的外层：time 以秒计，operation 为操作码，body 为各请求自己的内容
 */
public class SoketRequestBean<B> {
    /**
     * A long holds a seconds value such as System.currentTimeMillis() / 1000.
     */
    private long time;
    private int operation;
    private B body;

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public int getOperation() {
        return operation;
    }

    public void setOperation(int operation) {
        this.operation = operation;
    }

    public B getBody() {
        return body;
    }

    public void setBody(B body) {
        this.body = body;
    }
}
