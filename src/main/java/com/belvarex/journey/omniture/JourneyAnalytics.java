/*
 * Builds journey screen state names and action names and forwards them to the inherited analytics
 * object. Screen states go through trackState with a context map, which is empty except for the
 * timeline, where it carries the message count. User actions go through trackAction as a single
 * string with no context. Methods about timeline messages build the action as a prefix, then the
 * message type, an underscore and the message name.
 */
package com.belvarex.journey.omniture;

import com.belvarex.foundation.analytics.AbstractAnalytics;
import com.belvarex.foundation.analytics.AbstractChildAnalytics;

import java.util.HashMap;
import java.util.Map;

public class JourneyAnalytics extends AbstractChildAnalytics {

    public JourneyAnalytics(AbstractAnalytics analytics) {
        super(analytics);
    }

    public void trackFoodChart(boolean noCount) {
        String state = "journey:chart:food";
        // When noCount is true the state becomes "journey:chart:food:nocount"; otherwise it is
        // left as "journey:chart:food".
        if (noCount) {
            state += ":nocount";
        }
        analytics.trackState(state, new HashMap<String, Object>());
    }

    public void trackTimeline(final int numberOfMessages) {
        final Map<String, Object> context = new HashMap<>();
        context.put("ww.number_of_messages", numberOfMessages);
        analytics.trackState("journey:timeline", context);
    }

    public void trackWeightChartPortrait() {
        analytics.trackState("journey:chart:weight", new HashMap<String, Object>());
    }

    public void trackWeightChartLandscape(final String chartPeriod) {
        // chartPeriod is appended with no separator, so callers supply any leading colon
        // themselves: ":x" yields "journey:chart:weight:landscape:x".
        analytics.trackState("journey:chart:weight:landscape" + chartPeriod, new HashMap<String, Object>());
    }

    public void trackDeletedWeightTableWeight() {
        analytics.trackState("journey:weighttable:delete", new HashMap<String, Object>());
    }

    public void trackDeletedTimelineCard(final String messageName, final String messageType) {
        // Type comes before name, so type "video" and name "intro" yield
        // "journey:delete_video_intro".
        analytics.trackAction("journey:delete_" + messageType + "_" + messageName);
    }

    public void trackMessages() {
        analytics.trackState("journey:messages", new HashMap<String, Object>());
    }

    public void trackLinkOpening(final String messageName, final String messageType) {
        analytics.trackAction("journey:link_" + messageType + "_" + messageName);
    }

    public void trackShareToConnect(final String messageName, final String messageType) {
        analytics.trackAction("journey:sharetoconnect_" + messageType + "_" + messageName);
    }

    public void trackDeletedWeight() {
        analytics.trackAction("journey:deletedweight");
    }

    public void trackEditedWeight() {
        analytics.trackAction("journey:editedweight");
    }

    public void trackTrackedWeight() {
        analytics.trackAction("journey:trackedweight");
    }

}
