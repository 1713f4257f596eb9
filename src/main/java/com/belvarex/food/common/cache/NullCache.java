package com.belvarex.food.common.cache;

/**
 * A basic implementation of Cache, that doesn't do anything
 */
public class NullCache<T> implements Cache<T> {

    /**
     * Every operation is a no-op, so callers always miss and must handle a null result.
     */
    @Override
    public T put(T value, Object... key) {
        return null;
    }

    @Override
    public T get(Object... key) {
        return null;
    }

    @Override
    public T remove(Object... key) {
        return null;
    }

    @Override
    public void clear() {
    }

}
