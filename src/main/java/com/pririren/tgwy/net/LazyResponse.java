package com.pririren.tgwy.net;

import java.io.Serializable;

/**
 * The backend's envelope: status 1 is success; info is the message shown to the user.
 */
public class LazyResponse<T> implements Serializable {
    public static final int SUCCESS = 1;

    private int status;
    private String info;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getInfo() {
        return info;
    }

    public T getData() {
        return data;
    }
}
