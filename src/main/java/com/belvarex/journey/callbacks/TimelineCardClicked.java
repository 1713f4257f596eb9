/*
 * Pairs a TimelineCard with whether the click was a long click, delivered as one object through
 * TimelineCardClickedCallback.
 */
package com.belvarex.journey.callbacks;

import com.belvarex.journey.core.model.TimelineCard;

public class TimelineCardClicked {


    public boolean isLongClicked;
    public com.belvarex.journey.core.model.TimelineCard timelineCard;

    public TimelineCardClicked(TimelineCard timelineCard, boolean isLongClicked) {
        this.timelineCard = timelineCard;
        this.isLongClicked = isLongClicked;
    }
}
