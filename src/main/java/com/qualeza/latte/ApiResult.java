/*
 * Plain holder for a server reply and its typed data payload.
 */
package com.qualeza.latte;

public class ApiResult<T> {
    public int code;
    public String message;
    public Long time;
    public int status;
    public T data;
}
