/*
 * Common response envelope holding a result code, message, typed data payload and time.
 */
package com.qualeza.latte.ec.mvvm.model;

public class BaseModel<T> {
    public int code;
    public String message;
    public T data;
    public String time;
    public transient int status;

    public Boolean isSuccess(){
        return code==0;
    }
}
