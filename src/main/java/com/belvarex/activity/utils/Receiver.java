/*
 * Callback interface that takes one value of type T.
 */
package com.belvarex.activity.utils;

public interface Receiver<T> {

    void receive(T t);
}
