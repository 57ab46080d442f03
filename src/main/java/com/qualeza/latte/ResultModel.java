/*
 * Plain holder for status, code and message, filled from JSON by Gson.
 */
package com.qualeza.latte;

public class ResultModel<T> {
    public int status;
    public int code;
    public String message;
}
