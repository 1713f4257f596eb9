/*
 * Stand-in for Firebase Performance Monitoring's entry point (com.google.firebase:firebase-perf,
 * not served by Maven Central), written from the app's callers: it hands out named traces that
 * time themselves on this machine and report to the log; no back end.
 */
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {

    private static final FirebasePerformance INSTANCE = new FirebasePerformance();

    public static FirebasePerformance getInstance() {
        return INSTANCE;
    }

    public Trace newTrace(String name) {
        return new Trace(name);
    }
}
