package com.sydalio.android;

/**
 * Receives the result of an asynchronous step (screen tags loaded, screenshot uploaded, view
 * visited).
 */
public interface ScreenshotCallback<T> {
    void execute(T result);
}
