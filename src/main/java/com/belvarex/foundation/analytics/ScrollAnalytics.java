/*
 * Reports how far a user scrolled through a list as a "scroll" action, with the depth rounded to a
 * step of 25 percent.
 */
package com.belvarex.foundation.analytics;

import java.util.HashMap;
import java.util.Map;

public class ScrollAnalytics extends AbstractChildAnalytics {

    public ScrollAnalytics(AbstractAnalytics analytics) {
        super(analytics);
    }

    public void trackActionWithPercentScrolled(String pageName, int position, int totalItemCount) {
        Map<String, Object> state = new HashMap<>(3);
        state.put("screen_name", pageName);
        state.put("event_name/tag", "scroll");
        state.put("scroll_depth", String.valueOf(percentageThroughList(position, totalItemCount)));

        // Sent through the base trackAction, so the standard parameters are added to this map too.
        analytics.trackAction("scroll", state);
    }

    private int percentageThroughList(int position, int totalItemCount) {
        // Example: position 9 of 20 gives 45%, 45/25 = 1.8, rounds to 2, giving 50, while position
        // 7 of 20 gives 35% and a result of 25.
        return roundToNearest25(((float)position / totalItemCount) * 100);
    }

    private int roundToNearest25(float percentage) {
        int nearest25 = Math.round(percentage / 25) * 25;

        // Positions past the end report 100, and a result of 0 is raised to 25, so any scroll
        // under 12.5% still counts as the first step.
        if (nearest25 > 100) {
            nearest25 = 100;
        } else if (nearest25 == 0) {
            nearest25 = 25;
        }

        return nearest25;
    }
}
