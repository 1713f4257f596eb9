/*
 * Static helpers that turn food values into the labels and codes that analytics uses. They map
 * integer time-of-day codes to names, food source types to tracked item types, and the TimeOfDay
 * enum to integer codes. getLegacyTimeOfDayInt and getTimeOfDayStringFromInt chain together, so
 * MIDDAY becomes 2 and then Midday.
 */
package com.belvarex.food.analytics;

import android.support.annotation.NonNull;

import com.belvarex.food.analytics.FoodOmnitureConstants.TrackedItemType;
import com.belvarex.food.common.FoodSourceType;
import com.belvarex.food.common.TimeOfDay;

import static com.belvarex.food.analytics.FoodOmnitureConstants.TrackedItemType.MEMBER_FOOD;
import static com.belvarex.food.analytics.FoodOmnitureConstants.TrackedItemType.MEMBER_MEAL;
import static com.belvarex.food.analytics.FoodOmnitureConstants.TrackedItemType.MEMBER_RECIPE;
import static com.belvarex.food.analytics.FoodOmnitureConstants.TrackedItemType.QUICK_ADD;
import static com.belvarex.food.analytics.FoodOmnitureConstants.TrackedItemType.WW_FOOD;
import static com.belvarex.food.analytics.FoodOmnitureConstants.TrackedItemType.WW_MEAL;
import static com.belvarex.food.analytics.FoodOmnitureConstants.TrackedItemType.WW_RECIPE;

public class FoodOmnitureUtil {
    public static String getTimeOfDayStringFromInt(int time) {
        String timeOfDay;
        switch (time) {
            case 1:
                timeOfDay = "Morning";
                break;
            case 2:
                timeOfDay = "Midday";
                break;
            case 3:
                timeOfDay = "Anytime";
                break;
            case 4:
                timeOfDay = "Evening";
                break;
            case 5:
                timeOfDay = "Activities";
                break;
            // Any code outside 1 to 5, such as 0 or 6, falls back to Evening, the same label as
            // code 4.
            default:
                timeOfDay = "Evening";
                break;
        }
        return timeOfDay;
    }

    @NonNull
    public static TrackedItemType mapCmxSourceTypeToTrackedItemType(FoodSourceType foodSourceType) {
        TrackedItemType trackedItemType;
        // A null source type throws on this switch. Any source type not listed here maps to
        // WW_FOOD.
        switch (foodSourceType) {
            case MEMBERFOOD:
                trackedItemType = MEMBER_FOOD;
                break;
            case MEMBERMEAL:
                trackedItemType = MEMBER_MEAL;
                break;
            case WWMEAL:
                trackedItemType = WW_MEAL;
                break;
            case MEMBERRECIPE:
                trackedItemType = MEMBER_RECIPE;
                break;
            case WWRECIPE:
                trackedItemType = WW_RECIPE;
                break;
            case QUICKADD:
                trackedItemType = QUICK_ADD;
                break;
            default:
                trackedItemType = WW_FOOD;
                break;
        }
        return trackedItemType;
    }

    public static int getLegacyTimeOfDayInt(TimeOfDay timeOfDay) {
        switch (timeOfDay) {
            case MIDDAY:
                return 2;
            case ANYTIME:
                return 3;
            case EVENING:
                return 4;
            // MORNING and any value not listed map to 1, which getTimeOfDayStringFromInt shows as
            // Morning. This method never returns 5, so its output never becomes Activities.
            default:
                return 1;
        }
    }
}
