package com.belvarex.activity.analytics;

import com.belvarex.foundation.analytics.search.SearchAnalyticsHolder;
import com.belvarex.foundation.analytics.search.SearchDetailAnalytics;
import com.google.gson.annotations.Expose;

/**
 * Written from its callers (the activity tracked and browsed item visitors): the search detail of an exercise picked
 * from a search, with the exercise's activity id.
 */
public class ExerciseSearchDetailAnalytics extends SearchDetailAnalytics {

    @Expose
    public final String activityId;

    public ExerciseSearchDetailAnalytics(SearchAnalyticsHolder searchAnalyticsHolder, String activityId) {
        super(searchAnalyticsHolder);
        this.activityId = activityId;
    }
}
