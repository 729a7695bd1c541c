/*
 * Generic envelope that most ShopApi responses wrap their payload in; RetrofitHelper.call splits
 * it into data or an error by status.
 */
package com.dtk.lib_base.entity;

/**
 * 接口返回：{"status": 0, "msg": "", "data": …}，status 为 0 时成功
 */
public class BaseResult<T> {
    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
