@file:JvmName("DetailsDeepLinkPluginKt")
@file:JvmMultifileClass

package com.belvarex.food.builder

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.e2etrackingflow.common.DetailsBottomSheetActivity
import com.belvarex.food.R
import com.belvarex.food.analytics.FoodOmnitureConstants.TabSelectionType
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.common.model.IngredientType
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.functional.isNotNull
import com.belvarex.tutorial.TutorialManager
import com.belvarex.weight.common.toFloatOrZero
import kotlin.reflect.KClass

/**
 * Required params:
 * QUERY_PARAM_TYPE
 * QUERY_PARAM_ID
 *
 * Optional params:
 * QUERY_PARAM_ENTRY_ID
 * QUERY_PARAM_INGREDIENT_NAME
 * QUERY_PARAM_TIME_OF_DAY
 * QUERY_PARAM_PORTION_ID
 * QUERY_PARAM_QUANTITY
 * QUERY_PARAM_DISPLAY_NAME
 * QUERY_PARAM_TRACKED_DATE
 */

private const val QUERY_PARAM_TYPE = "QUERY_PARAM_TYPE"
private const val QUERY_PARAM_ID = "QUERY_PARAM_ID"
private const val QUERY_PARAM_ENTRY_ID = "QUERY_PARAM_ENTRY_ID"
private const val QUERY_PARAM_INGREDIENT_NAME = "QUERY_PARAM_INGREDIENT_NAME"
private const val QUERY_PARAM_TIME_OF_DAY = "QUERY_PARAM_TIME_OF_DAY"
private const val QUERY_PARAM_DISPLAY_NAME = "QUERY_PARAM_DISPLAY_NAME"
private const val QUERY_PARAM_TRACKED_DATE = "QUERY_PARAM_TRACKED_DATE"
private const val QUERY_PARAM_QUANTITY = "QUERY_PARAM_QUANTITY"
private const val QUERY_PARAM_PORTION_ID = "QUERY_PARAM_PORTION_ID"

/**
 * Routes details deep links to the details bottom sheet, with the main screen as fallback.
 */
class DetailsDeepLinkPlugin : LoginPlugin.Route.DeepLink() {
    override fun shouldRoute(context: Context, input: Uri): Boolean {
        // Case-insensitive prefix match against three localized path strings; a Uri with no path
        // never matches.
        return (input.path?.startsWith(`$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_details), true) == true ||
                input.path?.startsWith(
                    `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_search_details),
                    true
                ) == true ||
                input.path?.startsWith(
                    `$InternalALPlugin`.getStringNoDefaultValue(context, R.string.deeplink_details_compat),
                    true
                ) == true)
    }

    // region Getting Intents
    override suspend fun getIntents(context: Context, input: Uri, isBeforeMainActivity: Boolean): Array<Intent> {
        val mainIntent = getMainIntent(context)
        // During the tutorial every details link is sent to the main screen only.
        if (TutorialManager.isInTutorial(context)) {
            return arrayOf(mainIntent)
        }

        // Check for the new and improved way of passing params in the url
        val queryTypeId = input.getQueryParameter(QUERY_PARAM_TYPE)
        val queryId = input.getQueryParameter(QUERY_PARAM_ID)
        // The query form wins when both type and id are present; otherwise the last path segment
        // is tried.
        if (queryId.isNotNull() && queryTypeId.isNotNull()) {
            val type = FoodSourceType.getType(queryTypeId)
            return if (type == null) {
                arrayOf(mainIntent)
            } else {
                // Unlike the path form, the main activity is not placed below the details screen
                // here.
                arrayOf(getDetailsIntent(context, input, type, queryId))
            }
        } else {
            // Old style: type and id are passed in the last path segment
            input.lastPathSegment?.split(":", limit = 2)
                ?.takeIf { it.size >= 2 }
                ?.let { (typeId, id) ->
                    val type = FoodSourceType.getType(typeId)
                    return if (type == null) {
                        arrayOf(mainIntent)
                    } else {
                        if (isBeforeMainActivity) {
                            // Push the main activity below the details activity
                            arrayOf(mainIntent, getDetailsIntent(context, type, id))
                        } else {
                            arrayOf(getDetailsIntent(context, type, id))
                        }
                    }
                }
        }

        // Reached when neither form gives a type and id.
        return arrayOf(mainIntent)
    }

    private fun getDetailsIntent(context: Context, type: FoodSourceType, id: String): Intent =
        createDetailsIntent(context, getDetailsActivity().java, type, id)

    private fun getDetailsIntent(context: Context, input: Uri, type: FoodSourceType, id: String): Intent {
        val trackingEntryId = input.getQueryParameter(QUERY_PARAM_ENTRY_ID)
        val ingredientName = input.getQueryParameter(QUERY_PARAM_INGREDIENT_NAME)
        // With no time of day in the link, ANYTIME is used.
        val timeOfDay: String = input.getQueryParameter(QUERY_PARAM_TIME_OF_DAY) ?: "ANYTIME"
        val timeOfDayEnum: TimeOfDay = TimeOfDay.getTimeOfDay(timeOfDay)
        val displayName = input.getQueryParameter(QUERY_PARAM_DISPLAY_NAME)
        val date = input.getQueryParameter(QUERY_PARAM_TRACKED_DATE)
        // A missing or unparsable quantity becomes 0.
        val quantity = input.getQueryParameter(QUERY_PARAM_QUANTITY)?.toFloatOrZero() ?: 0f
        val portionId = input.getQueryParameter(QUERY_PARAM_PORTION_ID)

        val trackedItem = TrackedItem(
            entryId = trackingEntryId,
            quantity = quantity,
            ingredientName = ingredientName,
            displayName = displayName,
            id = id,
            sourceType = type,
            portionId = portionId,
            timeOfDay = timeOfDayEnum,
            trackedDate = date
        )

        val arguments = Arguments(
            ingredientType = IngredientType.NOT_INGREDIENT,
            tabSelectedToTrack = TabSelectionType.NA,
            trackedItem = trackedItem,
            timeOfDay = trackedItem.timeOfDay
        )

        return createDetailsIntent(context, getDetailsActivity().java, arguments)
    }

    // endregion

    private fun <T> createDetailsIntent(context: Context, activity: Class<T>, type: FoodSourceType, id: String): Intent =
        Intent()
            .setClass(context, activity)
            .putExtra("arguments", Arguments(id = id, sourceType = type))

    private fun <T> createDetailsIntent(context: Context, activity: Class<T>, arguments: Arguments): Intent =
        Intent()
            .setClass(context, activity)
            .putExtra("arguments", arguments)

    private fun getDetailsActivity(): KClass<out Activity> = DetailsBottomSheetActivity::class
}
