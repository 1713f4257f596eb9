/*
 * Shows a food item's details as a bottom sheet launched by intent. getIntent packs the Mavericks
 * Arguments and a set of boolean flags. onCreate injects the tracker date manager, registers the
 * back handling, and hands the item, the flags, the tracker date and the meal time to the composed
 * content. createIntentWithExtras builds the result intent that the track path returns with the
 * chosen date, meal time and toast flag.
 */
package com.belvarex.e2etrackingflow.common

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.airbnb.mvrx.Mavericks
import com.belvarex.e2etrackingflow.details.toFoodItemUiModel
import com.belvarex.e2etrackingflow.di.TrackingFlowSingleton
import com.belvarex.food.common.Arguments
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.food.common.model.getDefaultTimeOfDay
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation.ui.activity.BaseActivity
import java.util.Date

/**
 * An item's details as a bottom sheet over the caller (scanned foods, the barcode scanner, the
 * weekly planner, recipe points estimation): the item named by the intent's arguments. Each button
 * closes it with its own result code.
 */
class DetailsBottomSheetActivity : BaseActivity() {

    /**
     * Set by the injection in onCreate, which runs before super.onCreate and before any read here.
     */
    lateinit var trackerDateManager: TrackerDateManager

    /**
     * This is a getter, so the intent is parsed again on each access. Without the extra, a default
     * Arguments() is used.
     */
    val arguments: Arguments
        get() = intent?.getParcelableExtra(Mavericks.KEY_ARG) ?: Arguments()

    /** The arguments' tracked item; for an item not tracked yet (a food just scanned), the item the arguments name. */
    private val trackableItem: TrackedItem
        get() = arguments.trackedItem ?: arguments.run {
            // Used when the arguments carry no tracked item. It copies the identifying and portion
            // fields of the arguments into a new TrackedItem. Because this is a getter, each
            // access builds a separate instance.
            TrackedItem(id = id, versionId = version, name = name, sourceType = sourceType, portionId = portionId,
                quantity = quantity, points = points, aiImportedRecipeInfo = aiImportedRecipeInfo)
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        TrackingFlowSingleton.getComponent(this).inject(this)
        super.onCreate(savedInstanceState)
        // Ties the back callback to this activity's lifecycle, so it is dropped when the activity
        // is destroyed.
        onBackPressedDispatcher.addCallback(this, OnBackCallback(this))
        setContent {
            // Builds the content object, then invokes it inside setContent. The remove button is
            // shown only when arguments.isTracked is true, and the meal time falls back to
            // getDefaultTimeOfDay when the arguments name none.
            OnCreateContent(
                trackableItem = trackableItem,
                isBdsAddIngredient = intent.getBooleanExtra(EXTRA_FOR_INGREDIENT, false),
                foodItemUiModel = arguments.copy(trackedItem = trackableItem).toFoodItemUiModel(),
                selectedDate = trackerDateManager.getTrackerDate(),
                currentMealTime = arguments.timeOfDay ?: getDefaultTimeOfDay(),
                isScannedFood = intent.getBooleanExtra(EXTRA_FROM_SCANNED_FOODS, false),
                hasRemoveButton = arguments.isTracked,
                detailsActivity = this,
                shouldShowMealPlannerToast = intent.getBooleanExtra(EXTRA_WEEKLY_PLANNER, false)
            )()
        }
    }

    /** The result of a track: the date and meal time it went to, and whether the planner shows its toast. */
    fun createIntentWithExtras(
        selectedDate: Date,
        shouldShowMealPlannerToast: Boolean,
        currentMealTime: TimeOfDay
    ): Intent = Intent()
        .putExtra(EXTRA_SELECTED_DATE, selectedDate.time)
        .putExtra(EXTRA_MEAL_PLANNER_TOAST, shouldShowMealPlannerToast)
        .putExtra(EXTRA_MEAL_TIME, currentMealTime.name)

    companion object {
        // These three keys belong to the result intent. The date travels as epoch milliseconds and
        // the meal time as its enum name, so a reader converts them back with Date(long) and
        // TimeOfDay.valueOf.
        const val EXTRA_SELECTED_DATE = "SELECTED_DATE"
        const val EXTRA_MEAL_PLANNER_TOAST = "SHOW_MEAL_PLANNER_TOAST"
        const val EXTRA_MEAL_TIME = "MEAL_TIME"
        const val EXTRA_WEEKLY_PLANNER = "IS_WEEKLY_PLANNER"
        const val EXTRA_ENABLE_TRACK = "ENABLE_TRACK_ACTION"
        const val EXTRA_LOAD_FOOD_INFO = "LOAD_FOOD_INFO"
        const val EXTRA_FOR_INGREDIENT = "IS_FOR_INGREDIENT"
        const val EXTRA_FROM_SCANNED_FOODS = "IS_FROM_SCANNED_FOODS"
        const val EXTRA_HIGHLIGHT_QUICK_ADD = "HIGHLIGHT_ADD_TO_QUICK_ADD"

        // Every flag is written explicitly, false by default. Any reader's own default therefore
        // applies only to intents that were not built here.
        fun getIntent(
            context: Context,
            arguments: Arguments,
            isWeeklyPlanner: Boolean = false,
            enableTrackAction: Boolean = false,
            loadFoodInfo: Boolean = false,
            isForIngredient: Boolean = false,
            isFromScannedFoods: Boolean = false,
            shouldHighlightAddToQuickAddButton: Boolean = false,
        ): Intent = Intent(context, DetailsBottomSheetActivity::class.java)
            .putExtra(Mavericks.KEY_ARG, arguments)
            .putExtra(EXTRA_WEEKLY_PLANNER, isWeeklyPlanner)
            .putExtra(EXTRA_ENABLE_TRACK, enableTrackAction)
            .putExtra(EXTRA_LOAD_FOOD_INFO, loadFoodInfo)
            .putExtra(EXTRA_FOR_INGREDIENT, isForIngredient)
            .putExtra(EXTRA_FROM_SCANNED_FOODS, isFromScannedFoods)
            .putExtra(EXTRA_HIGHLIGHT_QUICK_ADD, shouldHighlightAddToQuickAddButton)
    }
}
