/*
 * Reports food tracking events to analytics. logFoodTracked and the single-item
 * trackAddToTrackerEvent both pack their items into a FoodBatch and pass it to the batch overload.
 * That overload sends one tracking:trackedfood action whose values come from the batch's combined
 * names, ids, types, times and alteration flags. The crowdsourcing path overrides the item type,
 * and the frequents path first sends a separate frequents action.
 */
package com.belvarex.food.tracking;

import com.belvarex.food.analytics.FoodAnalytics;
import com.belvarex.food.analytics.FoodBatch;
import com.belvarex.food.analytics.FoodOmnitureConstants;
import com.belvarex.food.analytics.FoodOmnitureUtil;
import com.belvarex.food.tracking.model.TransactionItem;

import java.util.List;

public class TrackingOmnitureHelper {
    private FoodAnalytics foodAnalytics;

    public TrackingOmnitureHelper(FoodAnalytics foodAnalytics) {
        this.foodAnalytics = foodAnalytics;
    }

    public void logFoodTracked(List<TransactionItem> itemsAdded,
                               boolean timeOfDayAltered,
                               boolean changedServings,
                               FoodOmnitureConstants.PathTakenToTrack pathTakenToTrack,
                               FoodOmnitureConstants.TabSelectionType tabSelectionType,
                               boolean trackedOffline,
                               boolean multiAddDetail) {
        // Every item shares the same timeOfDayAltered and changedServings flags, while its source
        // type and time of day are converted to the legacy analytics forms.
        FoodBatch foodBatch = new FoodBatch();
        for(TransactionItem newItem : itemsAdded) {
            foodBatch.add(newItem.getId(),
                    newItem.getDisplayName(),
                    FoodOmnitureUtil.mapCmxSourceTypeToTrackedItemType(newItem.getSourceType()),
                    FoodOmnitureUtil.getLegacyTimeOfDayInt(newItem.getTimeOfDay()),
                    timeOfDayAltered,
                    changedServings
            );
        }

        trackAddToTrackerEvent(foodBatch, pathTakenToTrack, tabSelectionType, trackedOffline, multiAddDetail);
    }

    public void trackAddToTrackerEvent(String itemName,
                                       String itemId,
                                       FoodOmnitureConstants.TrackedItemType itemType,
                                       FoodOmnitureConstants.PathTakenToTrack pathTakenToTrack,
                                       int dailyMealPeriod,
                                       boolean actuallyTrackedThisItem,
                                       boolean timeOfDayAltered,
                                       boolean actuallyChangedServings,
                                       FoodOmnitureConstants.TabSelectionType tabSelectionType,
                                       boolean addedWhileOffline) {
        FoodBatch foodBatch = new FoodBatch();
        foodBatch.add(itemId, itemName, itemType, dailyMealPeriod, timeOfDayAltered, actuallyChangedServings);
        // actuallyTrackedThisItem is passed as the batch overload's multiAddDetail argument, so it
        // sets the last ww.MultiAddDetail entry.
        trackAddToTrackerEvent(foodBatch, pathTakenToTrack, tabSelectionType, addedWhileOffline, actuallyTrackedThisItem);
    }

    public void trackAddToTrackerEvent(FoodBatch foodBatch,
                                       FoodOmnitureConstants.PathTakenToTrack pathTakenToTrack,
                                       FoodOmnitureConstants.TabSelectionType tabSelectionType,
                                       boolean addedWhileOffline,
                                       boolean multiAddDetail) {
        String eventTrackedItemType;

        // The crowdsourcing path replaces the batch's own types with the CROWDSOURCED label;
        // ww.Crowdsourced below is Yes only when the resulting string equals crowdsourced.
        if (pathTakenToTrack == FoodOmnitureConstants.PathTakenToTrack.CROWDSOURCING) {
            eventTrackedItemType = FoodOmnitureConstants.TrackedItemType.CROWDSOURCED.toString();
        } else {
            eventTrackedItemType = foodBatch.getTypes();
        }

        // A null path passes this check but throws at pathTakenToTrack.toString() below, and the
        // same holds for a null tabSelectionType.
        if (FoodOmnitureConstants.PathTakenToTrack.FREQUENTS.equals(pathTakenToTrack)) {
            foodAnalytics.trackAction("food:frequents:tracked");
        }

        // The key ww.MultiAddDetail appears twice in this array. The first entry comes from the
        // batch size, so two items give Yes and one gives No. The second entry comes from the
        // multiAddDetail flag.
        foodAnalytics.trackAction("tracking:trackedfood",
                new Object[][] {
                        {"ww.TrackedItem", foodBatch.getNames()},
                        {"ww.TrackedItemType", eventTrackedItemType},
                        {"ww.DailyMealPeriod", foodBatch.getTimes()},
                        {"ww.PathTakenToTrack", pathTakenToTrack.toString()},
                        {"ww.FoodID", foodBatch.getIds()},
                        {"ww.MultiAddDetail", foodBatch.size() > 1 ? "Yes" : "No"},
                        {"ww.TimeOfDayAltered", foodBatch.getTimesAltered()},
                        {"ww.ServingsAltered", foodBatch.getServingsAltered()},
                        {"ww.TabSelection", tabSelectionType.toString()},
                        {"ww.ItemsTrackedWhileOffline", addedWhileOffline ? "Yes" : "No"},
                        {"ww.Crowdsourced", eventTrackedItemType.equals("crowdsourced") ? "Yes" : "No"},
                        {"ww.MultiAddDetail", multiAddDetail ? "Yes" : "No"}
                });
    }
}
