/*
 * The three reporting periods, each mapped to the lowercase text that toString returns; for
 * example, MONTHLY gives "monthly".
 */
package com.belvarex.journey.core.model;

public enum CoreWeightPeriod {
    DAILY("daily"),
    MONTHLY("monthly"),
    YEARLY("yearly");

    private String period;

    CoreWeightPeriod(String period) {
        this.period = period;
    }

    @Override
    public String toString() {
        return period;
    }
}
