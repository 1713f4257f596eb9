/*
 * Lists the kinds of timeline card, each tied to the type string it is matched against. from()
 * turns a string into its constant without regard to case, and toString gives the string back.
 */
package com.belvarex.journey.core.model;

import com.belvarex.foundation.util.CollectionUtil;

import java.util.Arrays;

public enum TimelineCardType {
    STATIC("static"),
    WEIGHT_BADGE("weightBadge"),
    REFLECTION("reflection"),
    FOOD_BADGE("foodBadge"),
    ACTIVITY_BADGE("activityBadge"),
    BEYOND_THE_SCALE("beyondTheScale"),
    NON_TRACKING("nonTracking"),
    SUGAR_MESSAGE("sugarMessage");

    private String timelineCardType;

    TimelineCardType(String timelineCardType) {
        this.timelineCardType = timelineCardType;
    }

    /**
     * Tests each constant in declaration order with equalsIgnoreCase, so "WEIGHTBADGE" matches
     * WEIGHT_BADGE; the strings are all distinct, so at most one constant can match, and a null
     * title matches none.
     */
    public static TimelineCardType from(final String title) {
        return CollectionUtil.filterFirst(Arrays.asList(TimelineCardType.values()),
                new CollectionUtil.Predicate<TimelineCardType>() {
                    @Override
                    public boolean apply(TimelineCardType cardType) {
                        return cardType.timelineCardType.equalsIgnoreCase(title);
                    }
                });
    }


    @Override
    public String toString() {
        // Returns the mapped string, for example "sugarMessage" for SUGAR_MESSAGE, which is the
        // same text from() compares against.
        return timelineCardType;
    }
}
