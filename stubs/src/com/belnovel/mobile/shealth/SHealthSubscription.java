// Stand-in for the Belnovel mobile SDK's Samsung Health subscription sets (com.belnovel.mobile.shealth;
// the SDK is not served), written from its caller SHealthUtil: the data types a set subscribes to.
package com.belnovel.mobile.shealth;

public final class SHealthSubscription {

    public enum SHealthSubscriptionSet {
        ROUTINE(new String[]{"step_count", "step_daily_trend"}),
        WEIGHT(new String[]{"weight"}),
        FITNESS(new String[]{"exercise"});

        private final String[] dataTypes;

        SHealthSubscriptionSet(String[] dataTypes) {
            this.dataTypes = dataTypes;
        }
    }

    private SHealthSubscription() {
    }

    public static String[] permissionStringsForSubscriptionSet(SHealthSubscriptionSet set) {
        return set.dataTypes.clone();
    }
}
