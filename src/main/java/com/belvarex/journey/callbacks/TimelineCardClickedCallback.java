/*
 * Single-method listener that receives a TimelineCardClicked for each card click.
 */
package com.belvarex.journey.callbacks;

public interface TimelineCardClickedCallback {

    void onTimelineCardClicked(TimelineCardClicked timelineCardClicked);
}
