// Stand-in for the meeting SDK's native message formats (PTAppProtos), written from its callers:
// the perf-metrics event that the app hands to the native telemetry.
package com.belrozo.videobox.ptapp;

public final class PTAppProtos {

    private PTAppProtos() {
    }

    public static final class PerfMetricsEvents {

        private final int platformEvent;

        private PerfMetricsEvents(int platformEvent) {
            this.platformEvent = platformEvent;
        }

        public int getPlatformEvent() {
            return platformEvent;
        }

        public static Builder newBuilder() {
            return new Builder();
        }

        public static final class Builder {

            private int platformEvent;

            public Builder setPlatformEvent(int platformEvent) {
                this.platformEvent = platformEvent;
                return this;
            }

            public PerfMetricsEvents build() {
                return new PerfMetricsEvents(platformEvent);
            }
        }
    }
}
