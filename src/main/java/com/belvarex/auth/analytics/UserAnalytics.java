/*
 * Child analytics that forwards a single login action event to the parent analytics object it was
 * built with.
 */
package com.belvarex.auth.analytics;

import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.analytics.AbstractChildAnalytics;

import java.util.Map;

public class UserAnalytics extends AbstractChildAnalytics {
    public UserAnalytics(AbstractAnalytics analytics) {
        super(analytics);
    }

    /**
     * Track login action.
     */
    public void trackLoginAction() {
        // No extra attributes are sent with the event.
        analytics.trackAction("login", (Map<String, Object>)null);
    }
}
