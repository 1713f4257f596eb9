/*
 * Turns meal-planning UI interactions into analytics action events. Each public method picks a
 * screen name and an action from the MealPlanningAnalyticsScreenName and
 * MealPlanningAnalyticsAction enums, adds an optional label and property map, and passes them to
 * the private trackAction. trackAction scopes the caller's Analytics through forScreen and sends
 * one AnalyticsEvent.Action whose category is always "food". The object holds no state, so calls
 * need no particular order, and the caller supplies the Analytics instance on every call. Day
 * labels come from WeekDay constant names lowercased with Locale.ROOT, and fixed string labels
 * tell apart events that share a screen and action.
 */
package com.belvarex.food.mealplanning

import com.belvarex.analytics.Analytics
import com.belvarex.analytics.AnalyticsEvent
import com.belvarex.analytics.ScreenName
import com.belvarex.analytics.forScreen
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.mealplanning.addtoyourplan.search.model.SearchMealCategory
import com.belvarex.food.mealplanning.data.model.WeekDay
import java.util.Locale

/**
 * Has no fields, so every call depends only on its arguments and the same object can be used from
 * any screen or thread that has an Analytics instance.
 */
object MealPlanningAnalytics {
    /**
     * The raw screen name is used twice: wrapped as the ScreenName the event is scoped to, and
     * matched to pick the label. The match is exact and case-sensitive, so "RecipeDetails" gives
     * "recipe", but "recipeDetails" or any other string gives "meal".
     */
    fun trackItemDetailsAddToPlan(
        analytics: Analytics,
        screenName: String
    ) {
        // The else branch sends every screen name other than the two listed to "meal", including
        // an empty string.
        val itemType = when(screenName) {
            "FoodDetails" -> "food"
            "RecipeDetails" -> "recipe"
            else -> "meal"
        }
        trackAction(analytics, ScreenName(screenName), MealPlanningAnalyticsAction.ADD_TO_PLAN.action, itemType)
    }

    /**
     * Sends no label, so trackAction's default empty label and empty property map apply. The
     * screen comes from the caller, as with the item-details method above.
     */
    fun trackAddToPlanSnackbarShown(analytics: Analytics, screenName: String) {
        trackAction(analytics, ScreenName(screenName), MealPlanningAnalyticsAction.ITEM_ADDED_NOTIFICATION.action)
    }

    /**
     * Like the snackbar-shown event above, this is scoped to whatever screen the caller names
     * rather than to a fixed enum screen.
     */
    fun trackAddedToPlanSnackbarViewPlanClicked(analytics: Analytics, screenName: String) {
        trackAction(analytics, ScreenName(screenName), MealPlanningAnalyticsAction.VIEW_PLAN_ADDED_NOTIFICATION.action)
    }

    /**
     * Shares the BACK action with the search-results, see-all and meal-plan-detail back methods,
     * so only the screen name tells these events apart.
     */
    fun trackWeeklyPlanBackTapped(analytics: Analytics) {
        trackAction(analytics, MealPlanningAnalyticsScreenName.WEEKLY_PLAN.screenName, MealPlanningAnalyticsAction.BACK.action)
    }

    fun trackWeeklyPlanEditPlanTapped(analytics: Analytics) {
        trackAction(analytics, MealPlanningAnalyticsScreenName.WEEKLY_PLAN.screenName, MealPlanningAnalyticsAction.EDIT_PLAN.action)
    }

    fun trackWeeklyPlanDaySelected(analytics: Analytics, weekDay: WeekDay) {
        trackAction(
            analytics,
            MealPlanningAnalyticsScreenName.WEEKLY_PLAN.screenName,
            MealPlanningAnalyticsAction.SELECT_DAY.action,
            weekDay.name.lowercase(Locale.ROOT)
        )
    }

    fun trackWeeklyPlanStartPlanningTapped(analytics: Analytics) {
        trackAction(
            analytics,
            MealPlanningAnalyticsScreenName.WEEKLY_PLAN.screenName,
            MealPlanningAnalyticsAction.START_PLANNING.action
        )
    }

    fun trackWeeklyPlanViewMoreTapped(analytics: Analytics) {
        trackAction(
            analytics,
            MealPlanningAnalyticsScreenName.WEEKLY_PLAN.screenName,
            MealPlanningAnalyticsAction.VIEW_MORE.action
        )
    }

    fun trackWeeklyPlanStartNewTapped(analytics: Analytics) {
        trackAction(
            analytics,
            MealPlanningAnalyticsScreenName.WEEKLY_PLAN.screenName,
            MealPlanningAnalyticsAction.START_NEW.action
        )
    }

    /**
     * Same day-label rule as the day-selected event, but with the VIEW_ITEM action on the weekly
     * plan screen.
     */
    fun trackWeeklyPlanViewItemTapped(analytics: Analytics, weekDay: WeekDay) {
        trackAction(
            analytics,
            MealPlanningAnalyticsScreenName.WEEKLY_PLAN.screenName,
            MealPlanningAnalyticsAction.VIEW_ITEM.action,
            weekDay.name.lowercase(Locale.ROOT)
        )
    }

    /**
     * ADD_MORE with a day label is also sent from the edit-plan screen by trackEditPlanAddMore, so
     * the screen name separates the two.
     */
    fun trackWeeklyPlanAddMoreTapped(analytics: Analytics, weekDay: WeekDay) {
        trackAction(
            analytics,
            MealPlanningAnalyticsScreenName.WEEKLY_PLAN.screenName,
            MealPlanningAnalyticsAction.ADD_MORE.action,
            weekDay.name.lowercase(Locale.ROOT)
        )
    }

    /**
     * true gives the label "yes" and false gives "cancel". The edit-plan exit confirmation further
     * down uses "confirm" for its positive case, so the two confirmation events use different
     * label sets.
     */
    fun trackWeeklyPlanStartNewConfirmTapped(analytics: Analytics, confirm: Boolean) {
        val label = if (confirm) "yes" else "cancel"
        trackAction(
            analytics,
            MealPlanningAnalyticsScreenName.WEEKLY_PLAN.screenName,
            MealPlanningAnalyticsAction.START_NEW_CONFIRM.action,
            label
        )
    }

    /**
     * Marks the tap that opens track-all. The day is only reported once the user confirms, in the
     * next method.
     */
    fun trackWeeklyPlanTrackAllTapped(analytics: Analytics) {
        trackAction(
            analytics,
            MealPlanningAnalyticsScreenName.WEEKLY_PLAN.screenName,
            MealPlanningAnalyticsAction.TRACK_ALL.action
        )
    }

    /**
     * Sent with CONFIRM_TRACK_ALL and the lowercased day name as the label, after the plain
     * TRACK_ALL tap above.
     */
    fun trackWeeklyPlanTrackAllConfirmTapped(analytics: Analytics, weekDay: WeekDay) {
        trackAction(
            analytics,
            MealPlanningAnalyticsScreenName.WEEKLY_PLAN.screenName,
            MealPlanningAnalyticsAction.CONFIRM_TRACK_ALL.action,
            weekDay.name.lowercase(Locale.ROOT)
        )
    }

    /**
     * The next-day and previous-day events send no label, so the event does not record which day
     * the user moves to.
     */
    fun trackBulkTrackingNextDayTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.BULK_TRACKING.screenName,
            MealPlanningAnalyticsAction.NEXT_DAY.action
        )
    }

    fun trackBulkTrackingPreviousDayTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.BULK_TRACKING.screenName,
            MealPlanningAnalyticsAction.PREVIOUS_DAY.action
        )
    }

    /**
     * Maps the meal time to a capitalized label: MORNING gives "Breakfast", MIDDAY gives "Lunch",
     * EVENING gives "Dinner", and every other TimeOfDay value falls to "Snacks". These labels are
     * capitalized, unlike the lowercase day labels elsewhere.
     */
    fun trackBulkTrackingMealTimeTapped(analytics: Analytics, timeOfDay: TimeOfDay) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.BULK_TRACKING.screenName,
            MealPlanningAnalyticsAction.SELECT_MEAL_TIME.action,
            when (timeOfDay) {
                TimeOfDay.MORNING -> "Breakfast"
                TimeOfDay.MIDDAY -> "Lunch"
                TimeOfDay.EVENING -> "Dinner"
                else -> "Snacks"
            }
        )
    }

    /**
     * DONE_TRACK_ALL and EXIT_TRACK_ALL are separate actions, so finishing and leaving bulk
     * tracking can be counted apart.
     */
    fun trackBulkTrackingDoneTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.BULK_TRACKING.screenName,
            MealPlanningAnalyticsAction.DONE_TRACK_ALL.action
        )
    }

    fun trackBulkTrackExitTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.BULK_TRACKING.screenName,
            MealPlanningAnalyticsAction.EXIT_TRACK_ALL.action
        )
    }

    /**
     * Scoped to the bulk-tracking screen, unlike the add-to-plan snackbar, which takes its screen
     * from the caller.
     */
    fun trackBulkTrackSnackbarShown(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.BULK_TRACKING.screenName,
            MealPlanningAnalyticsAction.ITEM_TRACKED_NOTIFICATION.action
        )
    }

    /**
     * All add-to-plan screen events use the ADD_TO_PLAN enum screen name, while
     * trackItemDetailsAddToPlan builds its screen from a raw string.
     */
    fun trackAddToPlanExitTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.EXIT_ADD_TO_PLAN.action
        )
    }

    fun trackAddToPlanEditPlanTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.EDIT_PLAN.action
        )
    }

    fun trackAddToPlanSearchTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.SEARCH.action
        )
    }

    /**
     * The label is sent as given, and carouselPosition goes into the property map under
     * "position". The Int is boxed into the Map<String, Any>.
     */
    fun trackAddToPlanAddItemTapped(analytics: Analytics, label: String, carouselPosition: Int) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.ADD_TO_PLAN.action, label, mapOf(
                "position" to carouselPosition,
            )
        )
    }

    /**
     * Same label and "position" property shape as the add-item event, with VIEW_ITEM as the
     * action.
     */
    fun trackAddToPlanViewItemTapped(analytics: Analytics, label: String, carouselPosition: Int) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.VIEW_ITEM.action, label, mapOf(
                "position" to carouselPosition,
            )
        )
    }

    fun trackAddToPlanSeeAllMealPlansTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.SEE_ALL_MEAL_PLAN.action
        )
    }

    /**
     * The same SEARCH action is sent from the add-to-plan and search-results screens, so the
     * screen name shows where the search started.
     */
    fun trackSearchAddToPlanSearchInitiated(analytics: Analytics) {
        trackAction(
            analytics,
            MealPlanningAnalyticsScreenName.SEARCH_ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.SEARCH.action
        )
    }

    fun trackSearchAddToPlanCancelTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEARCH_ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.CANCEL.action
        )
    }

    /**
     * Breakfast, Dinner, Lunch and Snacks are reported as FILTER_SUGGESTED. Every other
     * SearchMealCategory, caught by else, is reported as FILTER_DISH_CATEGORY. Both use the
     * category's internalName as the label. A new day-part subtype needs its own branch here, or
     * it will be counted as a dish category.
     */
    fun trackClickChips(analytics: Analytics, searchMealCategory: SearchMealCategory) {
        when(searchMealCategory) {
            is SearchMealCategory.Breakfast -> trackSearchAddToPlanFilterSuggested(analytics, searchMealCategory.internalName)
            is SearchMealCategory.Dinner -> trackSearchAddToPlanFilterSuggested(analytics, searchMealCategory.internalName)
            is SearchMealCategory.Lunch -> trackSearchAddToPlanFilterSuggested(analytics, searchMealCategory.internalName)
            is SearchMealCategory.Snacks -> trackSearchAddToPlanFilterSuggested(analytics, searchMealCategory.internalName)
            else -> trackSearchAddToPlanFilterSuggestedDishCategory(analytics, searchMealCategory.internalName)
        }
    }

    /**
     * Receives only the four day-part categories from trackClickChips and sends their internalName
     * as the label.
     */
    private fun trackSearchAddToPlanFilterSuggested(
        analytics: Analytics,
        dayPartFilterTapped: String,
    ) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEARCH_ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.FILTER_SUGGESTED.action, dayPartFilterTapped
        )
    }

    /**
     * Despite the parameter name, this receives the internalName of the categories that reach
     * trackClickChips' else branch and sends it with FILTER_DISH_CATEGORY.
     */
    private fun trackSearchAddToPlanFilterSuggestedDishCategory(
        analytics: Analytics,
        dayPartFilterTapped: String,
    ) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEARCH_ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.FILTER_DISH_CATEGORY.action, dayPartFilterTapped
        )
    }

    /**
     * true gives the ERROR_FAILURE event and false gives ERROR_NO_RESULTS. Both are sent on the
     * SEARCH_ADD_TO_PLAN_ERROR screen, which differs from the screen used by the other search
     * events.
     */
    fun trackSearchAddToPlanError(analytics: Analytics, isTechnicalError: Boolean) {
        if (isTechnicalError) trackSearchAddToPlanTechnicalError(analytics)
        else trackSearchAddToPlanNoResultsError(analytics)
    }

    private fun trackSearchAddToPlanNoResultsError(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEARCH_ADD_TO_PLAN_ERROR.screenName,
            MealPlanningAnalyticsAction.ERROR_NO_RESULTS.action
        )
    }

    private fun trackSearchAddToPlanTechnicalError(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEARCH_ADD_TO_PLAN_ERROR.screenName,
            MealPlanningAnalyticsAction.ERROR_FAILURE.action
        )
    }

    /**
     * Retry is reported on the error screen, not on the search screen the retry returns to.
     */
    fun trackSearchAddToPlanErrorRetry(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEARCH_ADD_TO_PLAN_ERROR.screenName,
            MealPlanningAnalyticsAction.ERROR_RETRY.action
        )
    }

    /**
     * The fixed label "filter_result" separates this from trackSearchResultsQueryAddToPlan, which
     * sends the same screen and action with "query_result".
     */
    fun trackSearchResultsAddToPlanTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEARCH_RESULTS_ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.ADD_TO_PLAN.action, "filter_result"
        )
    }

    /**
     * Pairs with trackSearchResultsQueryViewItemTapped, which differs only in its "query_result"
     * label.
     */
    fun trackSearchResultsAddViewItemTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEARCH_RESULTS_ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.VIEW_ITEM.action, "filter_result"
        )
    }

    fun trackSearchResultsAddBackTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEARCH_RESULTS_ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.BACK.action
        )
    }

    /**
     * Sends exactly the same screen, action and empty label as
     * trackSearchResultsQueryEditPlanTapped, so downstream data cannot tell the two calls apart.
     */
    fun trackSearchResultsEditPlanTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEARCH_RESULTS_ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.EDIT_PLAN.action
        )
    }

    /**
     * Reports that results arrived. No count or query text is attached.
     */
    fun trackSearchResultsQueryResultsReturned(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEARCH_RESULTS_ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.SEARCH_RESULTS.action
        )
    }

    fun trackSearchResultsQueryAddToPlan(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEARCH_RESULTS_ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.ADD_TO_PLAN.action, "query_result"
        )
    }

    fun trackSearchResultsQueryViewItemTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEARCH_RESULTS_ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.VIEW_ITEM.action, "query_result"
        )
    }

    /**
     * Sends the same screen and action as when results are returned, except that the action here
     * is SEARCH rather than SEARCH_RESULTS.
     */
    fun trackSearchResultsQuerySearchSubmitted(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEARCH_RESULTS_ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.SEARCH.action
        )
    }

    fun trackSearchResultsQueryCancelTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEARCH_RESULTS_ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.CANCEL.action
        )
    }

    fun trackSearchResultsQueryEditPlanTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEARCH_RESULTS_ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.EDIT_PLAN.action
        )
    }

    fun trackEditPlanExitEditTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.EDIT_PLAN.screenName,
            MealPlanningAnalyticsAction.EXIT_EDIT.action
        )
    }

    /**
     * Each edit-plan day event sends the lowercased WeekDay name as its label, following the same
     * Locale.ROOT rule as the weekly plan methods.
     */
    fun trackEditPlanDeleteItem(analytics: Analytics, weekDay: WeekDay) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.EDIT_PLAN.screenName,
            MealPlanningAnalyticsAction.DELETE_ITEM.action, weekDay.name.lowercase(Locale.ROOT)
        )
    }

    /**
     * A move is recorded as two independent events, this one for the source day and
     * trackEditPlanMoveItemTo for the target day. Nothing links the pair except their timing.
     */
    fun trackEditPlanMoveItemFrom(analytics: Analytics, weekDay: WeekDay) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.EDIT_PLAN.screenName,
            MealPlanningAnalyticsAction.MOVE_ITEM_FROM.action, weekDay.name.lowercase(Locale.ROOT)
        )
    }

    fun trackEditPlanMoveItemTo(analytics: Analytics, weekDay: WeekDay) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.EDIT_PLAN.screenName,
            MealPlanningAnalyticsAction.MOVE_ITEM_TO.action, weekDay.name.lowercase(Locale.ROOT)
        )
    }

    fun trackEditPlanAddMore(analytics: Analytics, weekDay: WeekDay) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.EDIT_PLAN.screenName,
            MealPlanningAnalyticsAction.ADD_MORE.action, weekDay.name.lowercase(Locale.ROOT)
        )
    }

    fun trackEditPlanSave(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.EDIT_PLAN.screenName,
            MealPlanningAnalyticsAction.SAVE.action
        )
    }

    /**
     * true gives "confirm" and false gives "cancel", sent with the CONFIRM_EXIT action.
     */
    fun trackEditPlanExitConfirmation(analytics: Analytics, confirm: Boolean) {
        val label = if (confirm) "confirm" else "cancel"
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.EDIT_PLAN.screenName,
            MealPlanningAnalyticsAction.CONFIRM_EXIT.action, label
        )
    }

    fun trackSeeAllMealPlansBackTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEE_ALL_MEAL_PLANS.screenName,
            MealPlanningAnalyticsAction.BACK.action
        )
    }

    fun trackSeeAllMealPlansEditPlanTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEE_ALL_MEAL_PLANS.screenName,
            MealPlanningAnalyticsAction.EDIT_PLAN.action
        )
    }

    /**
     * See-all events use the fixed label "meal_plan" for both adding and viewing, which separates
     * them from the meal-plan-detail dish and ingredient labels.
     */
    fun trackSeeAllMealPlansAddToPlanTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEE_ALL_MEAL_PLANS.screenName,
            MealPlanningAnalyticsAction.ADD_TO_PLAN.action, "meal_plan"
        )
    }

    fun trackSeeAllMealPlansViewItem(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEE_ALL_MEAL_PLANS.screenName,
            MealPlanningAnalyticsAction.VIEW_ITEM.action, "meal_plan"
        )
    }

    fun trackMealPlanDetailBackTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.MEAL_PLAN_DETAIL.screenName,
            MealPlanningAnalyticsAction.BACK.action
        )
    }

    fun trackMealPlanDetailEditPlanTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.MEAL_PLAN_DETAIL.screenName,
            MealPlanningAnalyticsAction.EDIT_PLAN.action
        )
    }

    /**
     * Sends the "meal_plan" label to show the whole plan was added. The per-dish add below uses
     * "dish" on the same screen.
     */
    fun trackMealPlanDetailAddAllToPlanTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.MEAL_PLAN_DETAIL.screenName,
            MealPlanningAnalyticsAction.ADD_ALL_TO_PLAN.action, "meal_plan"
        )
    }

    /**
     * Despite its name, this is scoped to the MEAL_PLAN_DETAIL screen and sends ADD_TO_PLAN with
     * the label "dish".
     */
    fun trackMealPlanAddOverviewAddToPlanTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.MEAL_PLAN_DETAIL.screenName,
            MealPlanningAnalyticsAction.ADD_TO_PLAN.action, "dish"
        )
    }

    fun trackMealPlanDetailViewDaysTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.MEAL_PLAN_DETAIL.screenName,
            MealPlanningAnalyticsAction.VIEW_DAYS.action
        )
    }

    /**
     * The dish and ingredient view events share the VIEW_ITEM action on one screen and differ only
     * by their label.
     */
    fun trackMealPlanDetailViewDishTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.MEAL_PLAN_DETAIL.screenName,
            MealPlanningAnalyticsAction.VIEW_ITEM.action, "dish"
        )
    }

    fun trackMealPlanDetailViewIngredientTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.MEAL_PLAN_DETAIL.screenName,
            MealPlanningAnalyticsAction.VIEW_ITEM.action, "ingredient"
        )
    }

    fun trackMealPlanDetailDaysViewOverviewTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.MEAL_PLAN_DETAIL.screenName,
            MealPlanningAnalyticsAction.VIEW_OVERVIEW.action
        )
    }

    /**
     * Sends dayString as given, without the lowercasing the WeekDay methods apply. position is
     * added alongside it in the property map, and the label is fixed to "dish".
     */
    fun trackMealPlanDetailDaysViewItemTapped(analytics: Analytics, dayString: String, position: Int) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.MEAL_PLAN_DETAIL.screenName,
            MealPlanningAnalyticsAction.VIEW_ITEM.action, "dish", mapOf(
                "day" to dayString,
                "position" to position,
            )
        )
    }

    /**
     * Same "day" and "position" property shape as the days-view item event, with ADD_TO_PLAN as
     * the action.
     */
    fun trackMealPlanDetailDaysAddToPlanTapped(analytics: Analytics, dayString: String, position: Int) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.MEAL_PLAN_DETAIL.screenName,
            MealPlanningAnalyticsAction.ADD_TO_PLAN.action, "dish", mapOf(
                "day" to dayString,
                "position" to position,
            )
        )
    }

    /**
     * The three add-all day selections send the same action and day label and differ only in
     * screen name. The screen is the only record of where the add-all was started.
     */
    fun trackAddAllFromMealPlanDetail(analytics: Analytics, weekDay: WeekDay) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.MEAL_PLAN_DETAIL.screenName,
            MealPlanningAnalyticsAction.SELECT_DAY_ADD_ALL_TO_PLAN.action, weekDay.name.lowercase(Locale.ROOT)
        )
    }

    fun trackAddAllFromSeeAllMealPlans(analytics: Analytics, weekDay: WeekDay) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.SEE_ALL_MEAL_PLANS.screenName,
            MealPlanningAnalyticsAction.SELECT_DAY_ADD_ALL_TO_PLAN.action, weekDay.name.lowercase(Locale.ROOT)
        )
    }

    fun trackAddAllFromAddToPlan(analytics: Analytics, weekDay: WeekDay) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.ADD_TO_PLAN.screenName,
            MealPlanningAnalyticsAction.SELECT_DAY_ADD_ALL_TO_PLAN.action, weekDay.name.lowercase(Locale.ROOT)
        )
    }

    fun trackAboutYourWeekExitTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.ABOUT_YOUR_WEEK.screenName,
            MealPlanningAnalyticsAction.EXIT.action
        )
    }

    /**
     * Reuses the "ingredient" label that meal plan detail also sends with VIEW_ITEM. The screen
     * name keeps the two apart.
     */
    fun trackAboutYourWeekItemTapped(analytics: Analytics) {
        trackAction(
            analytics, MealPlanningAnalyticsScreenName.ABOUT_YOUR_WEEK.screenName,
            MealPlanningAnalyticsAction.VIEW_ITEM.action, "ingredient"
        )
    }

    /**
     * The only place events are built. The label defaults to an empty string and the properties to
     * an empty map, so methods that pass neither still send both fields. The category is
     * hard-coded to "food" for every event in this object.
     */
    private fun trackAction(
        analytics: Analytics,
        screenName: ScreenName,
        eventAction: String,
        eventLabel: String = "",
        properties: Map<String, Any> = emptyMap(),
    ) {
        // Passes the screen name through forScreen first and calls track on the result, so each
        // event is sent through the screen-scoped Analytics rather than the bare instance.
        analytics
            .forScreen(screenName)
            .track(
                AnalyticsEvent.Action(
                    name = eventAction,
                    category = "food",
                    label = eventLabel,
                    params = properties,
                )
            )
    }
}
