/*
 * Shows how one nutrient in the day's tracked food divides across breakfast, lunch, dinner and
 * snacks, as a heading above a MealLogColumn of four cards. compose reads the day summary from the
 * food view model and the user's region from userManager, and then gets one total per meal time
 * from calculateSum. It turns each total into a rounded share of the day's total through
 * itemNutritionData. The configured nutritionType picks the summed field, the heading string and
 * the NutritionData field that is filled. For SALT_SODIUM, the region picks between salt and
 * sodium. The last meal time with a non-zero total takes the remaining percentage, so the shares
 * add up to 100.
 */
package com.belvarex.myday.plugin.nutrition

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableDoubleStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.designsystem.cards.MealLogCard
import com.belvarex.designsystem.cards.MealLogCard.CardType.BREAKFAST
import com.belvarex.designsystem.cards.MealLogCard.CardType.DINNER
import com.belvarex.designsystem.cards.MealLogCard.CardType.LUNCH
import com.belvarex.designsystem.cards.MealLogCard.CardType.SNACKS
import com.belvarex.designsystem.cards.MealLogCard.NutritionType
import com.belvarex.designsystem.cards.MealLogCard.NutritionType.ADDED_SUGAR
import com.belvarex.designsystem.cards.MealLogCard.NutritionType.CALORIES
import com.belvarex.designsystem.cards.MealLogCard.NutritionType.CARBS
import com.belvarex.designsystem.cards.MealLogCard.NutritionType.ENERGY
import com.belvarex.designsystem.cards.MealLogCard.NutritionType.FATS
import com.belvarex.designsystem.cards.MealLogCard.NutritionType.FIBER
import com.belvarex.designsystem.cards.MealLogCard.NutritionType.PROTEIN
import com.belvarex.designsystem.cards.MealLogCard.NutritionType.SALT_SODIUM
import com.belvarex.designsystem.cards.MealLogCard.NutritionType.SAT_FAT
import com.belvarex.designsystem.cards.MealLogColumn
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation_data.NutritionEnergy
import com.belvarex.foundation_data.NutritionGrams
import com.belvarex.foundation_data.NutritionKilocalories
import com.belvarex.foundation_data.NutritionMilligrams
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.R
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import com.belvarex.myday.refresh.ui.compose.foodTabViewModel
import com.belvarex.myday.summary.model.SummaryTimeItem
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.typography.WWTextStyle
import kotlin.math.round

/**
 * Shown as a placeholder plugin under placeholderName, for the single nutrient given as
 * nutritionType; userManager is used only for the current user's region.
 */
class NutritionByMealPlaceholderPlugin(
    override val placeholderName: String,
    private val nutritionType: NutritionType,
    private val userManager: UserManager,
) : MolePlaceholderPlugin {

    /**
     * Assigned from foodTabViewModel() at the start of every compose call, and read only within
     * that call after the assignment.
     */
    private lateinit var foodViewModel: MyDayMoleFoodViewModel

    @Composable
    override fun compose(modifier: Modifier) {
        foodViewModel = foodTabViewModel()
        val mydaySummary =
            foodViewModel.collectAsState(MyDayMoleFoodViewModel.State::myDaySummary).value
        val userFlowValue = userManager.userFlow.collectAsState().value
        // Recomputed only when the user value changes; true when the user's region is in
        // sodiumRegions, which switches SALT_SODIUM from salt in grams to sodium in milligrams for
        // the heading, the sums and the card data.
        val sodiumVersionState = remember(userFlowValue) { mutableStateOf(sodiumRegions.contains(userFlowValue.region)) }

        // CALORIES and ENERGY share one heading; any nutrient type not listed here throws
        // InvalidNutritionTypeException during composition.
        val subTitle = when (nutritionType) {
            PROTEIN -> stringResource(R.string.nutrition_todays_protein_by_meal)
            FATS -> stringResource(R.string.nutrition_todays_fats_by_meal)
            CARBS -> stringResource(R.string.nutrition_todays_carbs_by_meal)
            ADDED_SUGAR -> stringResource(R.string.nutrition_todays_sugar_by_meal)
            SAT_FAT -> stringResource(R.string.macro_summary_saturated_fat_title)
            CALORIES,
            ENERGY ->
                stringResource(R.string.nutrition_todays_calories_by_meal)
            SALT_SODIUM -> {
                if (sodiumVersionState.value) {
                    stringResource(R.string.nutrition_todays_sodium_by_meal)
                } else {
                    stringResource(R.string.nutrition_todays_salt_by_meal)
                }
            }
            FIBER -> stringResource(R.string.nutrition_todays_fiber_by_meal)
            else -> throw InvalidNutritionTypeException()
        }

        // Each meal list is keyed on the summary object, so a new summary rebuilds it; a null
        // summary or a missing meal section gives an empty list, which sums to 0.0.
        val morningTrackedItemsState =
            remember(key1 = mydaySummary) {
                mutableStateOf<List<SummaryTimeItem>>(
                    mydaySummary?.trackedSummary?.morning?.trackedItems ?: emptyList()
                )
            }
        val middayTrackedItemsState =
            remember(key1 = mydaySummary) {
                mutableStateOf(
                    mydaySummary?.trackedSummary?.midday?.trackedItems ?: emptyList()
                )
            }
        val eveningTrackedItemsState =
            remember(key1 = mydaySummary) {
                mutableStateOf<List<SummaryTimeItem>>(
                    mydaySummary?.trackedSummary?.evening?.trackedItems ?: emptyList()
                )
            }
        val anytimeTrackedItemsState = remember(key1 = mydaySummary) {
            mutableStateOf(mydaySummary?.trackedSummary?.anytime?.trackedItems ?: emptyList())
        }
        // The totals are keyed on both the summary and the sodium flag, so a region change re-sums
        // salt or sodium even when the summary is the same.
        val morningNutritionTotalState =
            remember(key1 = mydaySummary, key2 = sodiumVersionState.value) {
                mutableDoubleStateOf(
                    calculateSum(
                        morningTrackedItemsState.value,
                        sodiumVersionState.value
                    )
                )
            }
        val middayNutritionTotalState =
            remember(key1 = mydaySummary, key2 = sodiumVersionState.value) {
                mutableDoubleStateOf(
                    calculateSum(
                        middayTrackedItemsState.value,
                        sodiumVersionState.value
                    )
                )
            }
        val eveningNutritionTotalState =
            remember(key1 = mydaySummary, key2 = sodiumVersionState.value) {
                mutableDoubleStateOf(
                    calculateSum(
                        eveningTrackedItemsState.value,
                        sodiumVersionState.value
                    )
                )
            }
        val anytimeNutritionTotalState =
            remember(key1 = mydaySummary, key2 = sodiumVersionState.value) {
                mutableDoubleStateOf(
                    calculateSum(
                        anytimeTrackedItemsState.value,
                        sodiumVersionState.value
                    )
                )
            }

        // This is the denominator for every share. When nothing is tracked it is 0.0, each share
        // becomes round(NaN).toInt(), which is 0, and the remainder step below is skipped.
        val totalSum =
            morningNutritionTotalState.doubleValue +
                middayNutritionTotalState.doubleValue +
                eveningNutritionTotalState.doubleValue +
                anytimeNutritionTotalState.doubleValue

        // The order of these pairs must match the index-to-card-type mapping in the when below,
        // because both are tied together by list index.
        val totalData =
            listOf(
                BREAKFAST to morningNutritionTotalState.value,
                LUNCH to
                    middayNutritionTotalState.value,
                DINNER to
                    eveningNutritionTotalState.value,
                SNACKS to
                    anytimeNutritionTotalState.value
            )

        // For example, totals of 30, 20, 0 and 10 give a total of 60 and shares of 50, 33, 0 and
        // 17. The list is mutable so that one entry can be replaced below.
        val data = totalData.map {
            MealLogColumn.Data(
                it.first,
                nutritionType,
                itemNutritionData(it.second, totalSum, sodiumVersionState.value)
            )
        }.toMutableList()

        // This is the index of the last meal time with a non-zero total, or -1 when all four are
        // 0.0.
        val maxMealTimeIndex = totalData.indexOfLast { it.second != 0.0 }

        // The rounded shares of every other meal time are added up; a null percentage counts as 0.
        val percentageSum =
            data
                .filterIndexed { index, _ -> index != maxMealTimeIndex }
                .sumOf { it.nutritionData.percentage ?: 0 }

        // The index maps back to a card type in the same order as totalData; -1 gives null, so no
        // entry is replaced.
        val mealTimes =
            when (maxMealTimeIndex) {
                0 -> BREAKFAST
                1 -> LUNCH
                2 -> DINNER
                3 -> SNACKS
                else -> null
            }

        // The last non-empty meal takes the remainder so the percentages add up to 100
        mealTimes?.let {
            // This calls the Int overload with the remainder in place of a computed share. For
            // example, totals of 1, 1, 0 and 1 round to 33, 33, 0 and 33, which add up to 99; the
            // other shares sum to 66, so snacks gets 100 − 66 = 34.
            data[maxMealTimeIndex] = MealLogColumn.Data(
                mealTimes,
                nutritionType,
                itemNutritionData(
                    totalData[maxMealTimeIndex].second,
                    100 - percentageSum,
                    sodiumVersionState.value
                )
            )
        }

        // The added-sugar disclaimer is shown as a grey band above the column, and only for
        // ADDED_SUGAR.
        if (nutritionType == ADDED_SUGAR) {
            WWText(
                text = stringResource(R.string.macros_addedsugar_disclaimer),
                modifier = Modifier
                    .background(WWTheme.systemTokens.bgGrey.colorRef)
                    .padding(horizontal = Spacing16.dimen, vertical = 0.dp),
                color = WWTheme.systemTokens.textGreyInverse,
                style = WWTextStyle.bodySmall,
                textAlign = TextAlign.Start
            )
        }
        Column(
            modifier = Modifier.padding(Spacing16.dimen),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            WWText(
                text = subTitle,
                modifier = Modifier.padding(bottom = Spacing16.dimen).semantics { heading() },
                style = WWTextStyle.headerSmall
            )
            MealLogColumn(
                mealLogData = data
            )
        }
    }

    /**
     * Computes the share as a whole percent of the total. kotlin.math.round rounds ties to the
     * even integer, so a share of 12.5 becomes 12 and 13.5 becomes 14.
     */
    private fun itemNutritionData(
        mealTimeSum: Double,
        totalTrackedSum: Double,
        sodiumVersionActive: Boolean,
    ): MealLogCard.NutritionData =
        itemNutritionData(
            mealTimeSum,
            round(mealTimeSum / totalTrackedSum * 100).toInt(),
            sodiumVersionActive
        )

    /**
     * Builds card data that fills only the field matching nutritionType, together with the given
     * percentage. It throws InvalidNutritionTypeException for any type not handled, which matches
     * the heading choice in compose.
     */
    private fun itemNutritionData(
        mealTimeSum: Double,
        percentage: Int,
        sodiumVersionActive: Boolean,
    ): MealLogCard.NutritionData =
        when (nutritionType) {
            PROTEIN ->
                MealLogCard.NutritionData(
                    protein = mealTimeSum, percentage = percentage)
            FATS ->
                MealLogCard.NutritionData(
                    fats = mealTimeSum, percentage = percentage)
            CARBS ->
                MealLogCard.NutritionData(
                    carbs = mealTimeSum, percentage = percentage)
            ADDED_SUGAR ->
                MealLogCard.NutritionData(
                    sugar = mealTimeSum,
                    percentage = percentage
                )
            SAT_FAT ->
                MealLogCard.NutritionData(
                    saturatedFat = mealTimeSum,
                    percentage = percentage
                )
            CALORIES ->
                MealLogCard.NutritionData(
                    calories = mealTimeSum,
                    percentage = percentage
                )
            ENERGY ->
                MealLogCard.NutritionData(
                    energy = mealTimeSum,
                    percentage = percentage
                )
            // This must follow the same sodium flag that calculateSum used, so that a milligram
            // sodium total is never shown in the salt field, or the reverse.
            SALT_SODIUM -> {
                if (sodiumVersionActive) {
                    MealLogCard.NutritionData(
                        sodium = mealTimeSum,
                        percentage = percentage
                    )
                } else {
                    MealLogCard.NutritionData(
                        salt = mealTimeSum,
                        percentage = percentage
                    )
                }
            }
            FIBER -> MealLogCard.NutritionData(
                fiber = mealTimeSum,
                percentage = percentage)
            else -> throw InvalidNutritionTypeException()
        }

    /**
     * Adds up the configured nutrient over the given items. An item with a null value adds 0.0,
     * and an empty list gives 0.0. Each type reads its own field: grams for most, calories for
     * CALORIES, kilojoules for ENERGY and milligrams for sodium.
     */
    private fun calculateSum(
        trackedItems: List<SummaryTimeItem>,
        sodiumVersionActive: Boolean,
    ): Double =
        when (nutritionType) {
            PROTEIN -> trackedItems.sumOf { it.proteinGrams?.toDouble() ?: 0.0 }
            FATS -> trackedItems.sumOf { it.fatGrams?.toDouble() ?: 0.0 }
            CARBS -> trackedItems.sumOf { it.carbsGrams?.toDouble() ?: 0.0 }
            ADDED_SUGAR -> trackedItems.sumOf { it.addedSugarGrams?.toDouble() ?: 0.0 }
            SAT_FAT -> trackedItems.sumOf { it.saturatedFatGrams?.toDouble() ?: 0.0 }
            CALORIES -> trackedItems.sumOf { it.calories?.toDouble() ?: 0.0 }
            ENERGY -> trackedItems.sumOf { it.energyKiloJoules?.toDouble() ?: 0.0 }
            FIBER -> trackedItems.sumOf { it.fiberGrams?.toDouble() ?: 0.0 }
            SALT_SODIUM -> (
                if (sodiumVersionActive) {
                    trackedItems.sumOf { it.sodiumMilliGrams?.toDouble() ?: 0.0 }
                } else {
                    // The salt value is read through its string form; a value whose text does not
                    // parse as a Double counts as 0.0.
                    trackedItems.sumOf { it.saltGrams?.toString()?.toDoubleOrNull() ?: 0.0 }
                })
            else -> throw InvalidNutritionTypeException()
        }
}
