// Stand-in for the chat SDK's telemetry period (com.calroto.sdk, not served), written from its
// callers TelemetryData and Record: the start and end times (ms) a telemetry record covers.
package com.calroto.sdk.internal.telemetry;

class Period {

    private long start;
    private long end;

    long getStart() {
        return start;
    }

    long getEnd() {
        return end;
    }

    @Override
    public String toString() {
        return "Period{" + start + ".." + end + "}";
    }
}
