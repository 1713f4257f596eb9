/*
 * Generic wrapper exposing the objects list; it returns null when the key is absent.
 */
package com.belvarex.experts.model;

import java.util.List;

public class WeightLossCoachesList<T> {

    private List<T> objects;

    public List<T> getObjects() {
        return objects;
    }
}
