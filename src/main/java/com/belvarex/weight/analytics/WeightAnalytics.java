/*
 * Names weight chart, weight table and milestone events and passes them to the analytics object
 * inherited from AbstractChildAnalytics, using trackState with an empty attribute map for screens,
 * trackAction for user actions and trackPageName for the table page.
 */
package com.belvarex.weight.analytics;

import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.analytics.AbstractChildAnalytics;

import java.util.HashMap;

public class WeightAnalytics extends AbstractChildAnalytics {

    public WeightAnalytics(AbstractAnalytics analytics) {
        super(analytics);
    }

    public void trackWeightChartPortrait() {
        analytics.trackState("journey:chart:weight", new HashMap<>());
    }

    /**
     * The message is appended with no separator, so "abc" yields journey:chart:weight:landscapeabc
     * and null yields journey:chart:weight:landscapenull.
     */
    public void trackWeightChartLandscape(String message) {
        analytics.trackState("journey:chart:weight:landscape" + message, new HashMap<>());
    }

    public void trackDeletedWeightTableWeight() {
        analytics.trackState("journey:weighttable:delete", new HashMap<>());
    }

    public void trackDeletedWeight() {
        analytics.trackAction("journey:deletedweight");
    }

    public void trackEditedWeight() {
        analytics.trackAction("journey:editedweight");
    }

    public void trackTrackedWeight() {
        analytics.trackAction("journey:trackedweight");
    }

    public void trackWeightTable() {
        analytics.trackPageName("journey:weighttable");
    }

    public void trackMilestoneScroll() {
        analytics.trackAction("journey:milestone:scroll");
    }
}
