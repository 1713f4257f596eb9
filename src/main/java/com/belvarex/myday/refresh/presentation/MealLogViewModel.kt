/*
 * Turns a day's tracked-food summary into meal-log UI models and keeps them in Mavericks state:
 * one combined model holding every meal section, plus separate models for breakfast, lunch, dinner
 * and snacks. Screens send Actions to handleAction. Load must come first, because it stores the
 * summary that RefreshTrackingWidget reads and fills the models that swipe-to-delete later
 * filters. The row and section lambdas built during Load call back into the view model to record a
 * tapped item, a tracking CTA choice or a deletion. didUpdateMealTimes lists which meal sections
 * changed row count, and ClearItemsUpdated empties it.
 */
package com.belvarex.myday.refresh.presentation

import android.content.Context
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.MavericksState
import com.airbnb.mvrx.MavericksViewModelFactory
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.ViewModelContext
import com.belvarex.analytics.Analytics
import com.belvarex.contextualonboarding.ui.GuidanceBanner
import com.belvarex.contextualonboarding.ui.GuidanceBannerBorderType
import com.belvarex.contextualonboarding.ui.GuidanceBannerNotchPosition
import com.belvarex.contextualonboarding.ui.NotchConfig
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.food.common.model.TrackedItem
import com.belvarex.foundation.manager.TrackerDateManager
import com.belvarex.foundation_util.toLocalDate
import com.belvarex.mavericks.BaseViewModel
import com.belvarex.myday.R
import com.belvarex.myday.di.MyDaySingleton
import com.belvarex.myday.expandedmeallog.helper.ExpandedMealLogCoachMarkHelper
import com.belvarex.myday.extensions.stringResId
import com.belvarex.myday.fooddashboard.domain.FoodDeleteItemTrackedUseCase
import com.belvarex.myday.groupie.model.getExpandedLogFooterCta
import com.belvarex.myday.groupie.model.toSummaryExpandedLogUiModels
import com.belvarex.myday.refresh.analytics.MyDayRefreshAnalytics
import com.belvarex.myday.refresh.ui.compose.shared.ItemDetailsListItemUIModel
import com.belvarex.myday.refresh.ui.compose.shared.ItemDetailsViewUIModel
import com.belvarex.myday.summary.model.MyDaySummary
import com.belvarex.myday.summary.model.SummaryTimeItem
import com.belvarex.tutorial.model.GuidanceSlug
import com.belvarex.widget.streaks.domain.StreaksWidgetUseCase
import com.belvarex.widget.tracking.domain.TrackingWidgetUseCase
import kotlinx.coroutines.launch
import org.joda.time.LocalDate
import java.util.UUID

/**
 * The streaksWidgetUseCase is held here, but only the delete, coach-mark, date, tracking-widget
 * and analytics dependencies are read in this class.
 */
class MealLogViewModel(
    private val foodDeleteItemTrackedUseCase: FoodDeleteItemTrackedUseCase,
    private val trackerDateManager: TrackerDateManager,
    private val expandedMealLogCoachMarkHelper: ExpandedMealLogCoachMarkHelper,
    private val trackingWidgetUseCase: TrackingWidgetUseCase,
    private val streaksWidgetUseCase: StreaksWidgetUseCase,
    analytics: Analytics,
    state: State = State()
) : BaseViewModel<MealLogViewModel.Action, MealLogViewModel.State>(state) {

    /**
     * Holds the summary from the most recent Load. It stays null until then, and
     * handleRefreshTrackingWidget does nothing while it is null.
     */
    private var myDaySummary: MyDaySummary? = null

    /**
     * The analytics wrapper is built on first use, which happens inside the row and CTA callbacks
     * created by handleLoad.
     */
    private val foodScreenAnalytics by lazy {
        MyDayRefreshAnalytics.Screen.Food(analytics)
    }

    /**
     * Each Action maps to one handler or one state change. ItemsUpdated replaces
     * didUpdateMealTimes with a one-element set rather than adding to it.
     */
    override fun handleAction(action: Action) {
        when (action) {
            is Action.Load -> handleLoad(action.date, action.myDaySummary)
            is Action.RefreshTrackingWidget -> handleRefreshTrackingWidget(action.date, action.context)
            // Clears both selection outputs together, so the screen can consume a tap or a CTA
            // choice once and then reset.
            Action.ClearSelectionData -> setState { copy(selectedTrackedItem = null, trackingCtaSelectionData = null) }
            is Action.ItemsUpdated -> setState { copy(didUpdateMealTimes = setOf(action.timeOfDay)) }
            Action.ClearItemsUpdated -> setState { copy(didUpdateMealTimes = emptySet()) }
        }
    }

    /**
     * Pushes the stored summary to the tracking widget on viewModelScope. The date comes from the
     * action, not from the last Load.
     */
    private fun handleRefreshTrackingWidget(date: LocalDate, context: Context) {
        viewModelScope.launch {
            myDaySummary?.let {
                trackingWidgetUseCase.updateWidgetState(context, it, date)
            }
        }
    }

    /**
     * Builds all UI models off the state thread through execute, then the reducer below stores
     * them and works out which meal sections changed row count against the previous state.
     */
    private fun handleLoad(date: LocalDate, myDaySummary: MyDaySummary) {
        suspend {
            this.myDaySummary = myDaySummary
            val summaryUIModels = myDaySummary.trackedSummary.toSummaryExpandedLogUiModels()

            // Update uiModels with CoachMarkTarget
            var snacksItemUIModel: MyDayItemUIModel? = null
            // The also block below fills these locals as each section is mapped. A meal that has
            // no section in the summary leaves its local null.
            var breakfastItemUIModel: MyDayItemUIModel? = null
            var lunchItemUIModel: MyDayItemUIModel? = null
            var dinnerItemUIModel: MyDayItemUIModel? = null
            var didSeeZPFTutorial = false

            // The helper flags coach-mark target sections; isCoachMarkTarget is read below to tag
            // the first row of each flagged section.
            val details = expandedMealLogCoachMarkHelper.setCoachMarkTarget(summaryUIModels).map { model ->

                val sectionHeaderTitle = model.timeOfDay.name
                val sectionHeaderCta = model.timeOfDay.stringResId
                val sectionHeaderPoints = model.points.toString()
                val sectionHeaderPointsRes = R.string.my_day_activity_module_activity_details_points
                val sectionHeaderPointsContentDescriptionRes = R.string.my_day_activity_module_activity_details_points_ada
                // Nulls count as zero and the Double is turned into text as is. For example, rows
                // with 12 and null protein grams give "12.0".
                val sectionHeaderProtein = model.trackedItems.sumOf { it.proteinGrams?.toDouble() ?: 0.0 }.toString()
                val sectionHeaderVegetable = model.trackedItems.sumOf { it.vegetableServings?.toDouble() ?: 0.0 }.toString()
                val sectionHeaderTag = getExpandedLogFooterCta(model.timeOfDay)

                // Only the MORNING section gets this tag, which is passed on as the section's
                // coachmarkTutorialTag.
                val sectionFooterTitle = if (model.timeOfDay == TimeOfDay.MORNING) {
                    "mealLogTrackTutorialTag"
                } else null

                // find last zpf item for tutorial position
                val zpfTutorialItem = if(!didSeeZPFTutorial) {
                    // Takes the last ZPF item of the section, so the banner sits under the final
                    // ZPF row rather than the first.
                    model.trackedItems.lastOrNull { it.isZPF }
                } else null
                // Once a section yields a ZPF tutorial item, later sections skip the search, so
                // the banner is shown in one section at most for the whole day.
                if (zpfTutorialItem != null) didSeeZPFTutorial = true

                // One row per tracked item. A null itemId becomes an empty id, and such a row can
                // never match a summary itemId in filterSummaryTimeItem.
                val singleRowItemUIModels = model.trackedItems.mapIndexed { index, trackedItem ->
                    ItemDetailsListItemUIModel(
                        id = trackedItem.itemId ?: "",
                        name = trackedItem.ingredientName ?: trackedItem.displayName ?: "",
                        details = trackedItem.servingDesc ?: "",
                        rightDetailText = (trackedItem.points ?: 0).toString(),
                        rightDetailFormatStringRes = R.string.my_day_activity_module_activity_details_points,
                        rightDetailFormatStringResAda = R.string.my_day_activity_module_activity_details_points_ada,
                        isZPF = trackedItem.isZPF,
                        rightDetailTextTwo = trackedItem.proteinGrams?.toString(),
                        rightDetailTextThree = trackedItem.vegetableServings?.toString(),
                        isSwipeEnabled = true,
                        coachmarkTutorialTag = if (index == 0 && model.isCoachMarkTarget) {
                            "mealLogItemTutorialTag"
                        } else null,
                        listItemClickAction = {
                            foodScreenAnalytics.trackTapMealLog(trackedItem.itemId.toString(), trackedItem.sourceType.toString())
                            val trackedItem = trackedItem.toTrackedItem(
                                iterate = !trackedItem.items.isNullOrEmpty(),
                                trackerDate = date.toString(),
                                timeOfDay = model.timeOfDay)
                            val deleteSelectedItem = trackedItem.copy(id = UUID.randomUUID().toString())
                            setState { copy(selectedTrackedItem = deleteSelectedItem) }
                        },
                        listItemSwipeToRemoveAction = {
                            foodScreenAnalytics.trackSwipeToRemove(trackedItem.itemId.toString(), trackedItem.sourceType.toString())
                            deleteTrackedFood(trackedItem, model.timeOfDay)
                            dispatch(Action.ItemsUpdated(model.timeOfDay))
                        },
                        footerContent = {
                            if(zpfTutorialItem == trackedItem) {
                                // This lambda runs for every row, but only the row equal to the
                                // captured zpfTutorialItem renders the banner. Sections without
                                // one captured null, so their rows get nothing.
                                GuidanceBanner(
                                    setOf(GuidanceSlug.TRACKED_FIRST_ZPF_V2),
                                    modifier = Modifier
                                        .padding(horizontal = 16.dp),
                                    notchConfig = NotchConfig(GuidanceBannerNotchPosition.TOP_LEFT),
                                    borderType = GuidanceBannerBorderType.SOLID
                                )
                            }
                        }
                    )
                }

                // The section id is the TimeOfDay name. filterSummaryTimeItem reads it back to
                // find which section a swiped row came from.
                ItemDetailsViewUIModel(
                    leftTextStringRes = sectionHeaderCta,
                    itemOne = sectionHeaderPoints,
                    itemOneFormatStringRes = sectionHeaderPointsRes,
                    itemOneFormatStringResAda = sectionHeaderPointsContentDescriptionRes,
                    itemTwo = sectionHeaderProtein,
                    itemThree = sectionHeaderVegetable,
                    coachmarkTutorialTag = sectionFooterTitle,
                    id = sectionHeaderTitle,
                    detailItemListUIModels = singleRowItemUIModels,
                    ctaTextStringRes = sectionHeaderTag,
                    ctaAction = {
                        when (model.timeOfDay) {
                            // Each meal reports its own event with the section's row count. Any
                            // other TimeOfDay sends no event but still records the CTA selection
                            // below.
                            TimeOfDay.MORNING -> foodScreenAnalytics.trackBreakfastLogClick(model.trackedItems.size)
                            TimeOfDay.MIDDAY -> foodScreenAnalytics.trackLunchLogClick(model.trackedItems.size)
                            TimeOfDay.EVENING -> foodScreenAnalytics.trackDinnerLogClick(model.trackedItems.size)
                            TimeOfDay.ANYTIME -> foodScreenAnalytics.trackSnacksLogClick(model.trackedItems.size)
                            else -> {}
                        }
                        setState { copy(trackingCtaSelectionData = TrackCtaSelectionData(true, model.timeOfDay)) }
                    }
                ).also { uiModel ->
                    val itemUIModel = MyDayItemUIModel(hasData = true, singleRowItemUIModels = listOf(uiModel))
                    // ANYTIME and UNKNOWN share the snacks slot. If both sections appear,
                    // whichever is mapped later replaces the earlier one.
                    when (model.timeOfDay) {
                        TimeOfDay.MORNING -> breakfastItemUIModel = itemUIModel
                        TimeOfDay.MIDDAY -> lunchItemUIModel = itemUIModel
                        TimeOfDay.EVENING -> dinnerItemUIModel = itemUIModel
                        TimeOfDay.ANYTIME, TimeOfDay.UNKNOWN -> snacksItemUIModel = itemUIModel
                        else -> { /*do nothing*/ }
                    }
                }
            }

            // The reducer reads this list by position: index 0 is the combined model with every
            // section, and indexes 1 to 4 are breakfast, lunch, dinner and snacks, each possibly
            // null.
            listOf(
                MyDayItemUIModel(hasData = true, singleRowItemUIModels = details),
                breakfastItemUIModel,
                lunchItemUIModel,
                dinnerItemUIModel,
                snacksItemUIModel
            )

        }.execute {
            // Fail keeps the old models and sets isError. Any other non-success result, such as
            // loading, only sets isLoading.
            when(it) {
                is Success -> {
                    val uiModels = it.invoke()
                    // These locals shadow the State fields, so the comparisons below use this. for
                    // the previous state and the bare names for the new models.
                    val uiModel = uiModels[0]
                    val breakfastUiModel = uiModels[1]
                    val lunchUiModel = uiModels[2]
                    val dinnerUiModel = uiModels[3]
                    val snacksUiModel = uiModels[4]

                    // Each count is the number of rows summed over a model's sections, with null
                    // models or lists counting as zero.
                    val initialTime = this.uiModel?.singleRowItemUIModels?.sumOf { model ->  model.detailItemListUIModels?.size ?: 0 } ?: 0
                    val initialMorningTime = this.breakfastUiModel?.singleRowItemUIModels?.sumOf { model ->  model.detailItemListUIModels?.size ?: 0 } ?: 0
                    val initialMiddayTime = this.lunchUiModel?.singleRowItemUIModels?.sumOf { model ->  model.detailItemListUIModels?.size ?: 0 } ?: 0
                    val initialEveningTime = this.dinnerUiModel?.singleRowItemUIModels?.sumOf { model -> model.detailItemListUIModels?.size ?: 0 } ?: 0
                    val initialAnytimeTime = this.snacksUiModel?.singleRowItemUIModels?.sumOf { model -> model.detailItemListUIModels?.size ?: 0 } ?: 0

                    val updatedTime = uiModel?.singleRowItemUIModels?.sumOf { model ->  model.detailItemListUIModels?.size ?: 0 } ?: 0
                    val updatedMorningTime = breakfastUiModel?.singleRowItemUIModels?.sumOf { model ->  model.detailItemListUIModels?.size ?: 0 } ?: 0
                    val updatedLunchTime = lunchUiModel?.singleRowItemUIModels?.sumOf { model ->  model.detailItemListUIModels?.size ?: 0 } ?: 0
                    val updatedEveningTime = dinnerUiModel?.singleRowItemUIModels?.sumOf { model ->  model.detailItemListUIModels?.size ?: 0 } ?: 0
                    val updatedSnacksTime = snacksUiModel?.singleRowItemUIModels?.sumOf { model ->  model.detailItemListUIModels?.size ?: 0 } ?: 0

                    // A meal is marked only when the previous state already had a model for it and
                    // its row count changed. On a first load nothing is marked. If breakfast went
                    // from 3 rows to 2, MORNING is added. A change in the combined model is
                    // recorded as UNKNOWN.
                    val needsUpdates = mutableSetOf<TimeOfDay>()

                    if (this.uiModel != null && initialTime != updatedTime) needsUpdates.add(TimeOfDay.UNKNOWN)
                    if (this.breakfastUiModel != null && initialMorningTime != updatedMorningTime) needsUpdates.add(TimeOfDay.MORNING)
                    if (this.lunchUiModel != null && initialMiddayTime != updatedLunchTime) needsUpdates.add(TimeOfDay.MIDDAY)
                    if (this.dinnerUiModel != null && initialEveningTime != updatedEveningTime) needsUpdates.add(TimeOfDay.EVENING)
                    if (this.snacksUiModel != null && initialAnytimeTime != updatedSnacksTime) needsUpdates.add(TimeOfDay.ANYTIME)

                    // A fresh State is built rather than a copy, so selectedTrackedItem,
                    // trackingCtaSelectionData and deeplink go back to their defaults and
                    // isLoading becomes false.
                    State(uiModel = uiModels[0],
                        isError = false,
                        breakfastUiModel = uiModels[1],
                        lunchUiModel = uiModels[2],
                        dinnerUiModel = uiModels[3],
                        snacksUiModel = uiModels[4],
                        didUpdateMealTimes = needsUpdates
                    )
                }
                is Fail -> copy(isLoading = false, isError = true)
                else -> copy(isLoading = true)
            }
        }
    }

    /**
     * Deletes the item through the use case, then removes its row from the combined model and from
     * the one meal model for timeOfDay. Only the state fields for that meal change.
     */
    private fun deleteTrackedFood(summaryTimeItem: SummaryTimeItem, timeOfDay: TimeOfDay) {
        // The filtering runs against the state current when the delete result arrives, so state
        // changes made while the delete is in flight are kept.
        suspend {
            // The date sent with the delete comes from trackerDateManager, not from the date given
            // to Load.
            foodDeleteItemTrackedUseCase.deleteTrackedItem(trackerDateManager.getTrackerDate().toLocalDate().toString(), summaryTimeItem)
        }.execute {
            when(it){
                is Success -> {
                    // The models are filtered with timeOfDay. In them, each section is matched by
                    // its id, which holds the TimeOfDay name. This way only the row in the
                    // section the swipe came from is removed.
                    val updatedUIModel = uiModel?.filterSummaryTimeItem(summaryTimeItem, timeOfDay)
                    // This when is an expression without else, so these five branches must cover
                    // every TimeOfDay value, and a new value would need a branch here.
                    val updatedMealModel = when (timeOfDay) {
                        TimeOfDay.MORNING -> breakfastUiModel?.filterSummaryTimeItem(summaryTimeItem, timeOfDay)
                        TimeOfDay.MIDDAY -> lunchUiModel?.filterSummaryTimeItem(summaryTimeItem, timeOfDay)
                        TimeOfDay.EVENING -> dinnerUiModel?.filterSummaryTimeItem(summaryTimeItem, timeOfDay)
                        TimeOfDay.ANYTIME, TimeOfDay.UNKNOWN -> snacksUiModel?.filterSummaryTimeItem(summaryTimeItem, timeOfDay)
                    }
                    // The pair is indexed below: 0 is the filtered combined model and 1 is the
                    // filtered meal model.
                    val uiModels = listOf(updatedUIModel, updatedMealModel)
                    when (timeOfDay) {
                        // The reducer copies the current state, so fields for the other meals and
                        // any selection are kept.
                        TimeOfDay.MORNING -> copy(uiModel = uiModels[0],
                            breakfastUiModel = uiModels[1],
                            isError = false)
                        TimeOfDay.MIDDAY -> copy(uiModel = uiModels[0],
                            lunchUiModel = uiModels[1],
                            isError = false)
                        TimeOfDay.EVENING -> copy(uiModel = uiModels[0],
                            dinnerUiModel = uiModels[1],
                            isError = false)
                        TimeOfDay.ANYTIME, TimeOfDay.UNKNOWN -> copy(uiModel = uiModels[0],
                            snacksUiModel = uiModels[1],
                            isError = false)
                    }
                }
                is Fail -> copy(isError = true)
                else -> this
            }
        }
    }

    /**
     * Returns a copy in which only sections that belong to timeOfDay lose rows whose id equals the
     * item's itemId. All other sections keep their rows as they are.
     */
    private fun MyDayItemUIModel.filterSummaryTimeItem(
        summaryTimeItem: SummaryTimeItem,
        timeOfDay: TimeOfDay? = null
    ): MyDayItemUIModel {
        return copy(singleRowItemUIModels = singleRowItemUIModels?.map {
            val models = when {
                it.id != null -> {
                    // The section id is turned back into a TimeOfDay. A section whose result does
                    // not equal timeOfDay gets null here and is left untouched below. With the
                    // default null timeOfDay, only sections whose id parses to null are filtered.
                    val targetTimeOfDay = TimeOfDay.getTimeOfDay(it.id)

                    if (targetTimeOfDay == timeOfDay) {
                        it.detailItemListUIModels
                    } else null
                }
                else -> it.detailItemListUIModels
            }

            // Sections with no rows, or sections not selected above, keep their existing list, so
            // filtering never turns a null list into an empty one.
            val updatedModels = if (!models.isNullOrEmpty()) {
                models.filter { childModel -> childModel.id != summaryTimeItem.itemId }
            } else it.detailItemListUIModels

            it.copy(detailItemListUIModels = updatedModels)
        })
    }

    /**
     * Load must be sent before RefreshTrackingWidget or a swipe can have any effect, since both
     * rely on what Load stores.
     */
    sealed class Action {
        data class Load(val date: LocalDate, val myDaySummary: MyDaySummary) : Action()
        data class RefreshTrackingWidget(val date: LocalDate, val context: Context) : Action()
        data object ClearSelectionData : Action()
        data class ItemsUpdated(val timeOfDay: TimeOfDay) : Action()
        data object ClearItemsUpdated : Action()
    }

    /**
     * Mavericks uses this factory to build the view model from the MyDay component of the hosting
     * activity.
     */
    companion object : MavericksViewModelFactory<MealLogViewModel, State> {
        /**
         * The incoming state is not passed to the constructor, so each created view model starts
         * from the default State.
         */
        override fun create(viewModelContext: ViewModelContext, state: State): MealLogViewModel {
            val component = MyDaySingleton.getMyDayComponent(viewModelContext.activity)
            return MealLogViewModel(
                component.foodDeleteItemTrackedUseCase(),
                component.trackerDateManager(),
                component.expandedMealLogCoachMarkHelper,
                component.trackingWidgetUseCase(),
                component.streaksWidgetUseCase(),
                component.appComponent.analytics()
            )
        }
    }

    /**
     * The combined uiModel and the four meal models are kept side by side, and a delete has to
     * update both the combined model and the matching meal model to keep them consistent.
     * didUpdateMealTimes uses UNKNOWN to stand for the combined model.
     */
    data class State(
        val uiModel: MyDayItemUIModel? = null,
        val breakfastUiModel: MyDayItemUIModel? = null,
        val lunchUiModel: MyDayItemUIModel? = null,
        val dinnerUiModel: MyDayItemUIModel? = null,
        val snacksUiModel: MyDayItemUIModel? = null,
        val isLoading: Boolean = false,
        val isError: Boolean = false,
        val selectedTrackedItem: TrackedItem? = null,
        val trackingCtaSelectionData: TrackCtaSelectionData? = null,
        val deeplink: Int? = null,
        val didUpdateMealTimes: Set<TimeOfDay> = emptySet(),
    ) : MavericksState
}
