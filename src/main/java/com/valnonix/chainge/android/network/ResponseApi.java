package com.valnonix.chainge.android.network;

/**
 * The backend's reply envelope: "status" 0 is success and then "data" holds the payload;
 * otherwise "code" and "msg" tell what went wrong.
 */
public class ResponseApi<T> {

    private int status;

    private int code;

    private String msg;

    private T data;

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
