/*
 * Turns the recipe filter dialog's state and actions into analytics action events in the "food"
 * category, each tagged with a screen name. Each filter tracker reads one part of a Filter and
 * skips the event when that part is empty or at its default. Otherwise it builds a label with the
 * private formatting extensions below. Every path ends in analytics.forScreen(...).track(...). The
 * opened, edit and error events choose their event name from fixed screen strings, while the other
 * events take the screen from the caller. The object holds no state, so the methods can be called
 * in any order.
 */
package com.belvarex.food.browse.discoverrecipes.filterdialog

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.Filter
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.MealTime
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.SortingOrder
import com.belvarex.food.browse.discoverrecipes.filterdialog.filters.defaultPrepTimeRange
import com.belvarex.food.points.model.PointsRange
import com.belvarex.functional.replaceEach

object DiscoverRecipesFilterAnalytics {
    /**
     * Sends the points range only when the filter marks it as non-default and a range exists; if
     * either condition fails, no event is sent.
     */
    fun trackSmartPoints(analytics: Analytics, filter: Filter, screen: String) {
        val pointsRange = filter.pointsRange
        if (!filter.isPointsRangeDefault && pointsRange != null) {
            analytics.forScreen(ScreenName(screen))
                .track(
                    AnalyticsEvent.Action(
                        name = FilterEvents.RECIPES_FILTER_SMART_POINT.value,
                        category = "food",
                        label = pointsRange.getSmartPointsLabel()
                    )
                )
        }
    }

    fun trackSortBy(analytics: Analytics, filter: Filter, screen: String) {
        // ifEmpty turns the blank label of SortingOrder.NONE into null, so no sort event is sent
        // when no order is chosen.
        filter.order.toAnalyticsLabel().ifEmpty { null }?.let { label ->
            trackAction(
                analytics,
                FilterEvents.RECIPES_FILTER_SORT_BY.value,
                screen,
                label
            )
        }
    }

    fun trackMealTime(analytics: Analytics, filter: Filter, screen: String) {
        if (filter.mealTime.isNotEmpty()) {
            trackAction(
                analytics,
                FilterEvents.RECIPES_FILTER_MEAL_TIME.value,
                screen,
                filter.mealTime.sortedBy { it.ordinal }.getMealTimeLabel()
            )
        }
    }

    private fun List<MealTime>.getMealTimeLabel(): String {
        return joinToString(separator = "_") { it.toAnalyticsLabel() }
    }

    private fun Set<String>.getDietaryPrefsLabel(): String {
        return joinToString(separator = "_") { it.formatDietaryPrefForLabel() }
    }

    /**
     * Lowercases the preference, then rewrites the separators listed in SYMBOL_TO_DASH_MAPPING to
     * dashes through replaceEach, before getDietaryPrefsLabel joins the preferences with
     * underscores.
     */
    internal fun String.formatDietaryPrefForLabel(): String {
        return this
            .lowercase()
            .replaceEach(SYMBOL_TO_DASH_MAPPING.toMap())
    }

    fun trackDietaryPrefs(analytics: Analytics, filter: Filter, screen: String) {
        if (filter.dietaryPreferences.isNotEmpty()) {
            trackAction(
                analytics,
                FilterEvents.RECIPES_FILTER_DIETARY_PREFERENCE.value,
                screen,
                filter.dietaryPreferences.getDietaryPrefsLabel()
            )
        }
    }

    fun trackPrepTime(analytics: Analytics, filter: Filter, screen: String) {
        // Lists are compared by content, so a range equal to defaultPrepTimeRange sends nothing.
        if (filter.prepTimeRange != defaultPrepTimeRange) {
            analytics.forScreen(ScreenName(screen))
                .track(
                    AnalyticsEvent.Action(
                        name = FilterEvents.RECIPES_FILTER_PREP_TIME.value,
                        category = "food",
                        label = filter.prepTimeRange.getPrepTimeLabel()
                    )
                )
        }
    }

    fun trackFilterClickedFeatured(analytics: Analytics, filtersAppliedCount: Int) {
        // A positive count means filters are already applied, so the click is reported as an edit;
        // zero or a negative count is reported as opening.
        if (filtersAppliedCount > 0) {
            trackActionForScreen(
                analytics,
                FilterEvents.FEATURED_RECIPES_FILTER_EDIT,
                "see_all_featured_recipes"
            )
        } else {
            trackActionForScreen(
                analytics,
                FilterEvents.FEATURED_RECIPES_FILTER_OPENED,
                "see_all_featured_recipes"
            )
        }
    }

    fun trackFilterClickedSearch(analytics: Analytics, filtersAppliedCount: Int) {
        if (filtersAppliedCount > 0) {
            trackActionForScreen(analytics, FilterEvents.RECIPE_SEARCH_FILTER_EDIT, "discover_recipes_search")
        } else {
            trackActionForScreen(
                analytics,
                FilterEvents.RECIPE_SEARCH_FILTER_OPENED,
                "discover_recipes_search"
            )
        }
    }

    fun trackClearFilter(analytics: Analytics, screen: String) {
        trackAction(analytics, FilterEvents.RECIPES_FILTER_CLEAR.value, screen)
    }

    fun trackCloseFilter(analytics: Analytics, screen: String) {
        trackAction(analytics, FilterEvents.RECIPES_FILTER_CLOSE.value, screen)
    }

    fun trackApplyFilter(analytics: Analytics, screen: String) {
        trackAction(analytics, FilterEvents.RECIPES_FILTER_APPLY.value, screen)
    }

    fun trackFilterError(analytics: Analytics, screen: String) {
        // Only these two screen names map to an error event; any other screen sends nothing.
        if (screen == "see_all_featured_recipes") {
            trackAction(
                analytics,
                FilterEvents.FEATURED_RECIPES_FILTER_ERROR.value,
                screen
            )
        } else if (screen == "discover_recipes_search") {
            trackAction(
                analytics,
                FilterEvents.RECIPE_SEARCH_FILTER_ERROR.value,
                screen
            )
        }
    }

    /**
     * Shared sender for events whose screen comes from the caller; the label defaults to an empty
     * string for the clear, close, apply and error events.
     */
    private fun trackAction(
        analytics: Analytics,
        action: String,
        screen: String,
        label: String = ""
    ) {
        analytics.forScreen(ScreenName(screen))
            .track(AnalyticsEvent.Action(name = action, category = "food", label = label))
    }

    /**
     * Takes the enum constant itself and passes no label, and is used only for the opened and edit
     * events.
     */
    private fun trackActionForScreen(
        analytics: Analytics,
        discoverFilterAnalytics: FilterEvents,
        screen: String
    ) {
        analytics.forScreen(
            ScreenName(screen)
        ).track(AnalyticsEvent.Action(discoverFilterAnalytics.value, category = "food"))
    }

    fun SortingOrder.toAnalyticsLabel(): String {
        // NONE yields an empty string, which trackSortBy treats as its signal to skip the event.
        return when (this) {
            SortingOrder.POPULARITY -> "popularity"
            SortingOrder.SMART_POINTS -> "smartPoints"
            SortingOrder.PREP_TIME -> "prep_time"
            SortingOrder.NONE -> ""
        }
    }

    private fun PointsRange.getSmartPointsLabel(): String {
        // When max is 12 only min is reported, so a range of 4 to 12 gives "4" and a range of 4 to
        // 9 gives "4_9"; toInt truncates, so 4.7 is reported as 4.
        return if (this.max != 12f) {
            "${min.toInt()}_${max.toInt()}"
        } else {
            "${min.toInt()}"
        }
    }

    private fun List<Float>.getPrepTimeLabel(): String {
        // Reads only the first and last entries, so the list must be non-empty because first()
        // throws on an empty list; 15 to 60 gives "15", while 15 to 45 gives "15_45".
        return if (last() != 60f) {
            "${first().toInt()}_${last().toInt()}"
        } else {
            "${first().toInt()}"
        }
    }

    private fun MealTime.toAnalyticsLabel(): String {
        return when (this) {
            MealTime.BREAKFAST -> "breakfast"
            MealTime.LUNCH -> "lunch"
            MealTime.DINNER -> "dinner"
            MealTime.SNACK -> "snack"
        }
    }
}
