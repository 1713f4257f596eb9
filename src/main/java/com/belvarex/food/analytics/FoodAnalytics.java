/*
 * Forwards food tracking actions and states to the parent analytics instance held in the analytics
 * field. The array overloads first turn two-dimensional key/value arrays into a map with
 * MapBuilder. The map and no-argument overloads pass their input on unchanged.
 */
package com.belvarex.food.analytics;

import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.analytics.AbstractChildAnalytics;
import com.belvarex.foundation.util.MapBuilder;

import java.util.Map;

public class FoodAnalytics extends AbstractChildAnalytics {
    public FoodAnalytics(AbstractAnalytics abstractAnalytics) {
        super(abstractAnalytics);
    }

    public void trackAction(String event, Object[][] arguments) {
        analytics.trackAction(event, MapBuilder.<String, Object>build(arguments));
    }

    public void trackAction(String event, Map<String, Object> arguments) {
        analytics.trackAction(event, arguments);
    }

    public void trackAction(String event) {
        analytics.trackAction(event);
    }

    public void trackState(String event, Object[][] arguments) {
        analytics.trackState(event, MapBuilder.<String, Object>build(arguments));
    }
}
