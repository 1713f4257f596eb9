// Stand-in for the meeting SDK's native perf telemetry, written from its callers. There is no
// native side here to send the events to, so they go nowhere.
package com.belrozo.videobox.ptapp;

public final class ZoomPerfTelemetry {

    private ZoomPerfTelemetry() {
    }

    public static void addPerfTelemetry(PTAppProtos.PerfMetricsEvents event) {
    }

    public static void addPerfTelemetryStartWStack(PTAppProtos.PerfMetricsEvents event, String traceId) {
    }

    public static void addPerfTelemetryEndWStack(PTAppProtos.PerfMetricsEvents event, String traceId) {
    }
}
