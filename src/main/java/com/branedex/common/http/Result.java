package com.branedex.common.http;

/** The server's answer: code 200 ok, 401 not logged in, else refused with msg. */
public class Result<T> {

    /**
     * BaseSubscriber acts only on code 401. Every other code, 200 or not, reaches onSuccess.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
