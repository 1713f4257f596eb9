// Stand-in for the chat SDK's telemetry record (com.calroto.sdk, not served), written from its caller
// TelemetryData: a measurement over a Period; valid when it has a period that does not end before it
// starts; RecordsComparator orders records by the start of their period, oldest first.
package com.calroto.sdk.internal.telemetry;

import java.util.Comparator;

class Record {

    private Period period;

    boolean isValid() {
        return period != null && period.getStart() <= period.getEnd();
    }

    Period getPeriod() {
        return period;
    }

    @Override
    public String toString() {
        return "Record{period=" + period + "}";
    }

    static class RecordsComparator implements Comparator<Record> {
        @Override
        public int compare(Record a, Record b) {
            return Long.compare(a.period.getStart(), b.period.getStart());
        }
    }
}
