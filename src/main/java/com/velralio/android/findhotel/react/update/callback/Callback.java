/*
 * Generic one-method listener that receives a single result of type T.
 */
package com.velralio.android.findhotel.react.update.callback;

/**
 * 回调函数
 */
public interface Callback<T> {

    void callback(T entity);
}
