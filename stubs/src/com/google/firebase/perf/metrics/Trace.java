/*
 * Stand-in for Firebase Performance Monitoring's custom trace (com.google.firebase:firebase-perf,
 * not served by Maven Central), written from the app's callers: it measures the time from start
 * to stop, keeps its attributes and logs the result when stopped; no back end.
 */
package com.google.firebase.perf.metrics;

import android.util.Log;

import java.util.LinkedHashMap;
import java.util.Map;

public class Trace {

    private final String name;
    private final Map<String, String> attributes = new LinkedHashMap<>();
    private long startNanos = -1;
    private long durationMillis = -1;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        if (startNanos < 0) {
            startNanos = System.nanoTime();
        }
    }

    /** Ends a started trace once; a trace never started or already stopped stays as it is. */
    public void stop() {
        if (startNanos < 0 || durationMillis >= 0) {
            return;
        }
        durationMillis = (System.nanoTime() - startNanos) / 1_000_000;
        Log.i("FirebasePerformance", "Trace " + name + ": " + durationMillis + " ms " + attributes);
    }

    public void putAttribute(String attribute, String value) {
        attributes.put(attribute, value);
    }
}
