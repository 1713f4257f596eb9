/*
 * Callback that accepts one item of type T per call.
 */
package com.belvarex.food.common.util;

public interface Receiver<T> {
    void receive(T item);
}
