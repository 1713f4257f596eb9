/*
 * Renders the meal log cards on a My Day screen, either for one meal time or for the whole log
 * when no meal time is given. It also turns view model state into navigation and tutorial side
 * effects. CombinedMealLogMoleItemView collects the picker date, the loading and error flags, the
 * chosen UI model and pending selections from MealLogViewModel. Its LaunchedEffects reload data
 * after meal times change, open the item sheet, route tracking CTAs to deep links and enable a
 * tutorial plugin. Each selection is cleared on the view model once it is handled.
 * MealLogMoleBDSItemView draws one MealLogCard per row with expandable detail rows, and the four
 * meal wrappers only fix the meal time and padding.
 */
package com.belvarex.myday.refresh.ui.compose

import android.content.Context
import android.net.Uri
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksActivityViewModel
import com.belvarex.appia_calendar.presentation.AppIADatePickerViewModel
import com.belvarex.designsystem.cards.MealLogCard
import com.belvarex.designsystem.lists.actionrow.ActionRow
import com.belvarex.e2etrackingflow.details.toTimeOfDay
import com.belvarex.e2etrackingflow.details.common.ui.pickers.MealTime
import com.belvarex.e2etrackingflow.utils.capitalize
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.util.routeToScreen
import com.belvarex.foundation_data.NutritionGrams
import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.foundation_util.toLocalDate
import com.belvarex.glp1.nutrition.Glp1NutritionMode
import com.belvarex.glp1.nutrition.Glp1NutritionViewModel
import com.belvarex.myday.R
import com.belvarex.myday.expandedmeallog.plugin.ExpandedMealLogTutorialPlugin
import com.belvarex.myday.plugin.MyDayTrackBreakfastTutorialPlugin
import com.belvarex.myday.refresh.presentation.MealLogViewModel
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import com.belvarex.myday.refresh.ui.compose.shared.ItemDetailsListItemUIModel
import com.belvarex.myday.refresh.ui.compose.shared.ItemErrorView
import com.belvarex.myday.refresh.ui.helper.toDoubleValue
import com.belvarex.myday.utils.UserDateUtil
import com.belvarex.plugins.Plugins
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing20
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.WWPaddingValues
import com.belvarex.tutorial.TutorialManager
import com.belvarex.tutorial.showcase.target.tutorialTag
import kotlinx.datetime.toJavaLocalDate
import java.time.ZoneId
import java.util.Date

/**
 * A null mealTime selects the full uiModel and makes this instance handle every selection and CTA,
 * whatever its time of day. The Mavericks defaults are activity-scoped, so every meal card on the
 * same activity reads and writes one MealLogViewModel and one date picker state.
 */
@Composable
fun CombinedMealLogMoleItemView(
    modifier: Modifier = Modifier,
    mealTime: MealTime? = null,
    mealLogViewModel: MealLogViewModel = mavericksActivityViewModel(),
    datePickerViewModel: AppIADatePickerViewModel = mavericksActivityViewModel(),
    // The food tab's own, which shows the selected item's sheet.
    myDayRefreshViewModel: MyDayMoleFoodViewModel = foodTabViewModel(),
    myDayFoodViewModel: MyDayMoleFoodViewModel = foodTabViewModel(),
    glp1ViewModel: Glp1NutritionViewModel = viewModel(factory = Glp1NutritionViewModel.Factory),
    context: Context = LocalContext.current
){

    val selectedDate by datePickerViewModel.selectedDate.collectAsState()
    // Converts the picker's kotlinx LocalDate to a java.util.Date at midnight in the device's
    // default zone. UserDateUtil needs a Date, and Load and RefreshTrackingWidget convert it back
    // with toLocalDate. It is keyed on selectedDate, so it is rebuilt only when the picked day
    // changes.
    val derivedSelectedDate by remember(selectedDate) {
        derivedStateOf {
            Date
                .from(selectedDate.toJavaLocalDate()
                    .atStartOfDay(ZoneId.systemDefault())
                    ?.toInstant())
        }
    }

    // These are kept as State objects rather than delegated, so the code below reads them through
    // .value.
    val isLoading =
        mealLogViewModel.collectAsState(MealLogViewModel.State::isLoading)
    val isError =
        mealLogViewModel.collectAsState(MealLogViewModel.State::isError)

    val nutritionMode by glp1ViewModel.nutritionMode.collectAsState()

    // Picks which State property this card follows. SNACK maps to snacksUiModel and null maps to
    // the combined uiModel. Remembering it per mealTime passes the same property reference to
    // collectAsState on each recomposition.
    val uiModelField = remember(mealTime) {
        when(mealTime){
            MealTime.BREAKFAST -> MealLogViewModel.State::breakfastUiModel
            MealTime.LUNCH -> MealLogViewModel.State::lunchUiModel
            MealTime.DINNER -> MealLogViewModel.State::dinnerUiModel
            MealTime.SNACK  -> MealLogViewModel.State::snacksUiModel
            else -> MealLogViewModel.State::uiModel
        }
    }

    // Subscribes only to the property chosen above, so changes to another meal's model do not
    // recompose this card.
    val uiModel =
        mealLogViewModel.collectAsState(uiModelField)

    val selectedTrackedItem =
        mealLogViewModel.collectAsState(MealLogViewModel.State::selectedTrackedItem)

    val trackingCtaSelectionData =
        mealLogViewModel.collectAsState(MealLogViewModel.State::trackingCtaSelectionData)

    // Holds the times of day whose items were updated. The first effect below compares it against
    // this card's meal time.
    val didUpdateMealTimes =
        mealLogViewModel.collectAsState(MealLogViewModel.State::didUpdateMealTimes)

    // The summary is an input to every Load dispatched from this file. While it is null, no Load
    // is sent from here.
    val myDaySummary =
        myDayFoodViewModel.collectAsState(MyDayMoleFoodViewModel.State::myDaySummary)

    // Restarts whenever the set of updated meal times changes, including when it is cleared back
    // to empty.
    LaunchedEffect(key1 = didUpdateMealTimes.value) {
        if (didUpdateMealTimes.value.isEmpty()) return@LaunchedEffect

        // The combined view without a meal time never reacts to meal time updates.
        if(mealTime == null) return@LaunchedEffect

        // Only the card whose time of day is in the set reloads. For example, if the set holds
        // only lunch's time of day, the breakfast, dinner and snack cards all skip this block.
        if(didUpdateMealTimes.value.contains(mealTime.toTimeOfDay())) {
            myDayRefreshViewModel.dispatch(MyDayMoleFoodViewModel.Action.LoadMyDaySummary(true, false))

            // ClearItemsUpdated is dispatched before Load, so the updated set is reset even when
            // no summary is available.
            mealLogViewModel.dispatch(MealLogViewModel.Action.ClearItemsUpdated)

            // Reads whatever summary the state holds at this point rather than waiting for the
            // request above, and skips the Load when it is null.
            myDaySummary.value?.let {
                mealLogViewModel.dispatch(MealLogViewModel.Action.Load(
                    date = derivedSelectedDate.toLocalDate(),
                    myDaySummary = it)
                )
            }
        }
    }

    // Runs for each new selected tracked item. Cards whose time of day does not match return
    // early, so only the matching card opens the sheet.
    LaunchedEffect(key1 = selectedTrackedItem.value) {
        val item = selectedTrackedItem.value ?: return@LaunchedEffect

        // Without a meal time every selection is handled here
        if(mealTime != null && mealTime.toTimeOfDay() != item.timeOfDay) return@LaunchedEffect

        // The sheet is opened through myDayRefreshViewModel with the selected item passed along.
        myDayRefreshViewModel.dispatch(MyDayMoleFoodViewModel.Action.ShowMealLogBottomSheet(true, item))

        // The selection is cleared only after the sheet dispatch.
        mealLogViewModel.dispatch(MealLogViewModel.Action.ClearSelectionData)
    }

    // Mirrors the tracked-item effect. Each new CTA selection is taken only by the card whose time
    // of day matches, or by the combined view.
    LaunchedEffect(key1 = trackingCtaSelectionData.value) {
        val ctaData = trackingCtaSelectionData.value
            ?: return@LaunchedEffect

        if(mealTime != null && mealTime.toTimeOfDay() != ctaData.timeOfDay) return@LaunchedEffect

        // The selection is cleared before either route is taken. It stays cleared even when the
        // date check below stops navigation, so a rejected CTA is not retried.
        mealLogViewModel.dispatch(MealLogViewModel.Action.ClearSelectionData)

        // shouldUseFoodSearch chooses between two deep links. The search link carries the time of
        // day as "timeOfDay" and the food log link carries it as "QUERY_PARAM_TIME_OF_DAY".
        if (ctaData.shouldUseFoodSearch) {
            val searchUri = Uri.parse(
                context.getString(R.string.deeplink_searchtracking)
            )
                .buildUpon()
                .appendQueryParameter("timeOfDay", ctaData.timeOfDay.toString())
                .build()
            context.routeToScreen(searchUri)
        } else {
            val userManager = context.getAppComponent().userManager()
            // The food log is opened only when UserDateUtil accepts the selected date for this
            // user. Otherwise the CTA does nothing beyond clearing the selection.
            if (UserDateUtil.isValidUserDate(userManager, derivedSelectedDate)) {
                val newEntryUri = Uri.parse(
                    context.getString(R.string.deeplink_food_log)
                )
                    .buildUpon()
                    .appendQueryParameter(
                        "QUERY_PARAM_TIME_OF_DAY", ctaData.timeOfDay.toString()
                    )
                    .build()
                context.routeToScreen(newEntryUri)
            }
        }

    }

    // Runs each time the chosen UI model changes, and once on first composition.
    LaunchedEffect(key1 = uiModel.value){
        uiModel.value?.let { meal ->
            val containedItems = (meal.singleRowItemUIModels?.sumOf {
                // True when the detail-row counts summed across all rows are non-zero. A null list
                // of rows counts as zero.
                it.detailItemListUIModels?.size ?: 0 } ?: 0) != 0
            // With rows holding 2 and 0 detail items the sum is 2, so the expanded meal log
            // tutorial is enabled. With no detail items at all, the track breakfast tutorial is
            // enabled instead.
            if(containedItems){
                Plugins.get(ExpandedMealLogTutorialPlugin::class.java).enable()
            } else {
                Plugins.get(MyDayTrackBreakfastTutorialPlugin::class.java).enable()
            }
            // displayTutorial is requested on every model change that carries a non-null model.
            TutorialManager.displayTutorial(context)
        }
        // The tracking widget refresh is dispatched even while the model is still null.
        mealLogViewModel.dispatch(MealLogViewModel.Action.RefreshTrackingWidget(
            date = derivedSelectedDate.toLocalDate(),
            context = context))
    }

    // Any mode other than GLP falls back to POINTS.
    val nutritionType = if(nutritionMode == Glp1NutritionMode.GLP) MealLogCard.NutritionType.GLP else MealLogCard.NutritionType.POINTS

    // The UI model is rebuilt on every recomposition. dispatchLoad reads the summary state when it
    // is invoked, so a retry or a delete reloads only once a summary exists.
    MealLogMoleBDSItemView(
        mealLogUIModel = MealLogMoleUIModel(
            selectedDate = derivedSelectedDate.toLocalDate(),
            isLoading = isLoading.value,
            isError = isError.value,
            myDayItemUIModel = uiModel.value),
        nutritionType = nutritionType,
        mealTime = mealTime,
        dispatchLoad = {
            myDaySummary.value?.let {
                mealLogViewModel.dispatch(
                    MealLogViewModel.Action.Load(
                        date = derivedSelectedDate.toLocalDate(),
                        myDaySummary = it)
                )
            }
        },
        modifier = modifier
    )
}

/**
 * Stateless apart from the delete dialog. All data comes in through mealLogUIModel, and reloads go
 * back out through dispatchLoad.
 */
@Composable
private fun MealLogMoleBDSItemView(
    mealLogUIModel: MealLogMoleUIModel,
    nutritionType: MealLogCard.NutritionType,
    mealTime: MealTime?,
    dispatchLoad: () -> Unit,
    modifier: Modifier = Modifier,
    context: Context = LocalContext.current
) {
    val isError = remember(mealLogUIModel.isError) { mealLogUIModel.isError }
    val myUIModel = remember(mealLogUIModel.myDayItemUIModel) { mealLogUIModel.myDayItemUIModel }

    // SNACK and a null meal time both render as a SNACKS card.
    val itemType = remember(mealTime) {
        when (mealTime) {
            MealTime.BREAKFAST -> MealLogCard.CardType.BREAKFAST
            MealTime.LUNCH -> MealLogCard.CardType.LUNCH
            MealTime.DINNER -> MealLogCard.CardType.DINNER
            MealTime.SNACK -> MealLogCard.CardType.SNACKS
            else -> MealLogCard.CardType.SNACKS
        }
    }

    // Keyed on the UI model, so any new model, such as one from a reload, resets this state and
    // closes an open delete dialog.
    val (isDeletingItem, setIsDeletingItem) = remember(mealLogUIModel.myDayItemUIModel) {
        mutableStateOf<ItemDetailsListItemUIModel?>(null)
    }

    // The first callback closes the dialog and asks for a reload. The second runs the item's
    // swipe-to-remove action, if it has one.
    isDeletingItem?.let { item ->
        MealLogDeleteItemAlertDialog(
            item,
            {
                setIsDeletingItem(null)
                dispatchLoad.invoke()
            },
            { item.listItemSwipeToRemoveAction?.invoke() }
        )
    }

    // The caller's modifier is chained after the grey background. Padding from the meal wrappers
    // therefore sits inside the background.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(WWTheme.systemTokens.bgGrey.colorRef)
            .testTag("mealLogItemTestTag")
            .semantics {

            }
            .then(modifier),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The error view is shown only on the breakfast card. Other cards in error fall through
        // and still render their model when it is non-null.
        if (isError && itemType == MealLogCard.CardType.BREAKFAST) {
            ItemErrorView(onRetry = { dispatchLoad.invoke() })
        } else if (myUIModel != null) {
            // Column is inline, so this return leaves the whole composable and the column is left
            // empty.
            if (!myUIModel.hasData) return

            val uiModels = myUIModel.singleRowItemUIModels ?: listOf()
            uiModels.forEach { foodModel ->
                val points = foodModel.itemOne.toInt()
                val pointsStringRes = foodModel.itemOneFormatStringResAda
                val pointsAdaDescription = context.getString(pointsStringRes, points)

                val nutritionGram = foodModel.itemTwo?.toDoubleValue("MealLogMoleItemView") ?: 0
                val produce = foodModel.itemThree?.toDoubleValue("MealLogMoleItemView") ?: 0

                // The nutrition-gram value is shown in the card's protein slot.
                val data = MealLogCard.NutritionData(
                    points = points.toDouble(),
                    produce = produce.toDouble(),
                    protein = nutritionGram.toDouble(),
                    adaDescription = pointsAdaDescription
                )

                // A coachmark tag lets the tutorial showcase target this card. Without a tag, a
                // plain Modifier is used.
                val modifier = if (foodModel.coachmarkTutorialTag != null) {
                    Modifier.tutorialTag(
                        tag = foodModel.coachmarkTutorialTag
                    )
                } else {
                    Modifier
                }

                val onCollapsibleCtaClick: () -> Unit = { foodModel.ctaAction?.invoke() }

                // Draws nothing when the row has no detail items, so the card expands to empty
                // content.
                val collapsibleContent: @Composable ColumnScope.() -> Unit = {
                    val itemModels = foodModel.detailItemListUIModels
                    if (!itemModels.isNullOrEmpty()) {
                        // This divider has no bottom padding. It separates the card header from
                        // the first detail row.
                        HorizontalDivider(
                            modifier = Modifier
                                .fillMaxWidth()
                                .testTag("divider")
                                .padding(
                                    start = Spacing16.dimen,
                                    top = Spacing16.dimen,
                                    end = Spacing16.dimen
                                ),
                            thickness = 1.dp,
                            color = WWTheme.systemTokens.border.colorRef,
                        )
                        itemModels.forEachIndexed { index, foodDetail ->
                            val leftDetail = foodDetail.name.capitalize()
                            // When a format resource is present, the raw details text is passed as
                            // its argument. Otherwise the raw text is used as it is.
                            val details =
                                (if (foodDetail.detailsFormatStringRes != null) {
                                    context.getString(
                                        foodDetail.detailsFormatStringRes,
                                        foodDetail.details
                                    )
                                } else {
                                    foodDetail.details
                                })!!

                            val rightDetail =
                                (if (foodDetail.rightDetailFormatStringRes != null) {
                                    context.getString(
                                        foodDetail.rightDetailFormatStringRes,
                                        foodDetail.rightDetailText
                                    )
                                } else {
                                    foodDetail.rightDetailText
                                })!!

                            // This accessibility-format variant is the text actually shown in the
                            // trailing slot.
                            val formattedRightDetail =
                                (if (foodDetail.rightDetailFormatStringResAda != null) {
                                    context.getString(
                                        foodDetail.rightDetailFormatStringResAda,
                                        foodDetail.rightDetailText
                                    )
                                } else {
                                    foodDetail.rightDetailText
                                })!!

                            val foodModifier = if (foodDetail.coachmarkTutorialTag != null) {
                                Modifier.tutorialTag(
                                    tag = foodDetail.coachmarkTutorialTag
                                )
                            } else {
                                Modifier
                            }

                            val onCtaClickAction: () -> Unit = {
                                foodDetail.listItemClickAction?.invoke()
                            }

                            // ZPF items show the badge before the right-hand text in the trailing
                            // content.
                            ActionRow(
                                title = leftDetail,
                                modifier = foodModifier,
                                subtitle = details,
                                onClick = onCtaClickAction,
                                trailingContent = {
                                    if (foodDetail.isZPF) ZPFBadge()
                                    Text(text = formattedRightDetail)
                                },
                                showDivider = false,
                            )

                            // An item's optional footer is drawn directly under its row and above
                            // any divider.
                            foodDetail.footerContent?.invoke()

                            // Dividers go only between rows. With 3 items, dividers follow index 0
                            // and 1 but not index 2.
                            if (itemModels.size > 1 &&
                                index != itemModels.size - 1
                            ) {
                                HorizontalDivider(
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .testTag("divider")
                                        .padding(horizontal = Spacing16.dimen),
                                    thickness = 1.dp,
                                    color = WWTheme.systemTokens.border.colorRef,
                                )
                            }
                        }
                    }
                }

                // The plus button runs the row's ctaAction. The detail rows are supplied as the
                // card's expanded content.
                MealLogCard(
                    modifier = modifier,
                    nutritionData = data,
                    nutritionType = nutritionType,
                    type = itemType,
                    paddingValues = WWPaddingValues(horizontal = Spacing16),
                    isPlusVisible = true,
                    onPlusClick = onCollapsibleCtaClick,
                    expandedContent = collapsibleContent
                )
            }
        }
    }
}

/**
 * A fixed Spacing20-sized image for items flagged isZPF, with a content description from a string
 * resource.
 */
@Composable
internal fun ZPFBadge(modifier: Modifier = Modifier) {
    Image(
        painter = painterResource(R.drawable.zpf_badge),
        contentDescription = stringResource(R.string.ww_logo),
        modifier = modifier.size(Spacing20.dimen)
    )
}

/**
 * Each wrapper adds the Spacing16/Spacing8 padding after the caller's modifier and fixes one meal
 * time. All other dependencies use the defaults of CombinedMealLogMoleItemView.
 */
@Composable
fun MealLogBreakfast(modifier: Modifier = Modifier) {
    CombinedMealLogMoleItemView(
        modifier = modifier.then(Modifier.padding(WWPaddingValues(Spacing16, Spacing8).paddingValues)),
        mealTime = MealTime.BREAKFAST
    )
}
@Composable
fun MealLogLunch(modifier: Modifier = Modifier) {
    CombinedMealLogMoleItemView(
        modifier = modifier.then(Modifier.padding(WWPaddingValues(Spacing16, Spacing8).paddingValues)),
        mealTime = MealTime.LUNCH,
    )
}
@Composable
fun MealLogDinner(modifier: Modifier = Modifier) {
    CombinedMealLogMoleItemView(
        modifier = modifier.then(Modifier.padding(WWPaddingValues(Spacing16, Spacing8).paddingValues)),
        mealTime = MealTime.DINNER
    )
}
@Composable
fun MealLogSnacks(modifier: Modifier = Modifier) {
    CombinedMealLogMoleItemView(
        modifier = modifier.then(Modifier.padding(WWPaddingValues(Spacing16, Spacing8).paddingValues)),
        mealTime = MealTime.SNACK
    )
}
