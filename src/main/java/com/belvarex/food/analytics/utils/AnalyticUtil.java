/*
 * Turns integer item types, where 1 is food, 2 is meal and 3 is recipe, into analytics strings.
 * Favorite helpers build an action and a label map, and tracking helpers return fixed action
 * names.
 */
package com.belvarex.food.analytics.utils;

import java.util.HashMap;
import java.util.Map;

public class AnalyticUtil {

    /**
     * For favoriteType 2 with isOn true, the map holds event_action "meal_favorited" and
     * event_label "meal". An unknown type gives the label "" and the action "_favorited".
     */
    public static Map<String, Object> getTrackableFavorite(int favoriteType, boolean isOn) {
        final Map<String, Object> helper = new HashMap<>();
        String eventString = getFavoriteAction(favoriteType);

        String analyticsVariable = getAnalyticsVariable(isOn, eventString);
        helper.put("event_action", analyticsVariable);
        helper.put("event_label", eventString);
        return helper;
    }

    public static String getAnalyticsVariable(boolean isOn, String eventString) {
        String analyticsVariable = eventString;
        // The suffix depends only on isOn: true adds "_favorited" and false adds "_unfavorited".
        analyticsVariable += isOn ? "_favorited" : "_unfavorited";
        return analyticsVariable;
    }

    /**
     * Any type other than 1, 2 or 3 leaves the empty string.
     */
    public static String getFavoriteAction(int favoriteType) {
        String eventString = "";
        switch (favoriteType) {
            case 1:
                eventString = "food";
                break;
            case 2:
                eventString = "meal";
                break;
            case 3:
                eventString = "recipe";
                break;
        }
        return eventString;
    }

    /**
     * Any type other than 2 or 3 reports a tracked food.
     */
    public static String getTrackableAction(int foodType) {
        switch (foodType) {
            case 1: {
                return "tracking:trackedfood";
            }
            case 2:
                return "tracking:trackedmeal";

            case 3:
                return "tracking:trackedrecipe";

            default:
                return "tracking:trackedfood";
        }
    }

    /**
     * Any type other than 1, 2 or 3 reports a meal update, while getTrackableAction falls back to
     * a food.
     */
    public static String getTrackedUpdateAction(int foodType) {
        switch (foodType) {
            case 1: {
                return "tracking:updatefood";
            }
            case 2: {
                return "tracking:updatemeal";
            }
            case 3: {
                return "tracking:updaterecipe";
            }
            default:
                return "tracking:updatemeal";
        }
    }
}
