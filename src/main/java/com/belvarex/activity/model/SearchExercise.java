/*
 * A search hit that carries an activity code and turns it, together with the hit's name, into an
 * ActivityType.
 */
package com.belvarex.activity.model;

import com.belvarex.foundation.model.search.SearchHit;

public class SearchExercise extends SearchHit {
    public String code;

    public ActivityType getActivityType() {
        return new ActivityType(code, getName());
    }
}
