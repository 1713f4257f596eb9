/*
 * Holds one nullable points value; no code here assigns it.
 */
package com.belvarex.activity.model;

public class FitPoints {
    private Number points;

    public Number getPoints() {
        return points;
    }
}
