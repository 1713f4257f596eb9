/*
 * Renders one daily-nutrient card, chosen by nutritionType, from the day summary held in the food
 * view model. compose reads the user's region to choose between sodium and salt, then derives the
 * card type, the day's total, the target-range text and the title. The card body lists every
 * tracked item of the day, sorted by how much of this nutrient it holds, with per-item amounts
 * drawn by NutritionInfoView and ordered by gramsFor. On first composition, while the view model
 * still reports its initial state, a summary load is dispatched and the flag is cleared.
 */
package com.belvarex.myday.plugin.nutrition

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.airbnb.mvrx.compose.collectAsState
import com.belvarex.designsystem.cards.MealLogCard
import com.belvarex.designsystem.lists.actionrow.ActionRow
import com.belvarex.feature.TrackerFeatures
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.auth.user.UserManager
import com.belvarex.foundation_data.NutritionEnergy
import com.belvarex.foundation_data.NutritionGrams
import com.belvarex.foundation_data.NutritionKilocalories
import com.belvarex.foundation_data.NutritionMilligrams
import com.belvarex.mole.MolePlaceholderPlugin
import com.belvarex.myday.R
import com.belvarex.myday.flag.MyDayFeature
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel
import com.belvarex.myday.refresh.ui.compose.foodTabViewModel
import com.belvarex.myday.summary.model.SummaryTimeItem
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing4

/**
 * placeholderName comes from MolePlaceholderPlugin. nutritionType fixes the nutrient for the whole
 * lifetime of the instance. userManager is read only for the user's region.
 */
class DailyNutritionPlaceholderPlugin(
    override val placeholderName: String,
    private val nutritionType: MealLogCard.NutritionType,
    private val userManager: UserManager) : MolePlaceholderPlugin {

    /**
     * Assigned at the start of every compose call. Only compose reads it, so reading it before the
     * first composition would throw UninitializedPropertyAccessException.
     */
    private lateinit var foodViewModel: MyDayMoleFoodViewModel

    @Composable
    override fun compose(modifier: Modifier) {
        // Must stay the first step, because isInitial, myDaySum and the LaunchedEffect below all
        // read this property.
        foodViewModel = foodTabViewModel()
        val user = userManager.userFlow.collectAsState()
        val isInitial = foodViewModel.isInitial.collectAsState()
        // Keyed on user.value, so a user change creates a fresh state with the new region. Nothing
        // in this file writes it. It is passed as a MutableState to gramsFor and
        // NutritionInfoView, which only read it.
        val isSodiumRegion = remember(user.value) { mutableStateOf(user.value.region in sodiumRegions) }
        // Only the myDaySummary slice of the view-model state is collected, so recomposition
        // follows changes to that slice. It is null until a summary arrives, and every reader
        // below falls back to 0 or "" in that case.
        val myDaySum = foodViewModel.collectAsState(MyDayMoleFoodViewModel.State::myDaySummary)
        // SALT_SODIUM is the only nutrient whose card depends on region. Any NutritionType outside
        // the nine listed throws InvalidNutritionTypeException during composition, as do the four
        // other when blocks in this class.
        val cardType = when (nutritionType) {
            MealLogCard.NutritionType.PROTEIN -> MealLogCard.CardType.PROTEIN
            MealLogCard.NutritionType.FATS -> MealLogCard.CardType.FATS
            MealLogCard.NutritionType.CARBS -> MealLogCard.CardType.CARBS
            MealLogCard.NutritionType.ADDED_SUGAR -> MealLogCard.CardType.ADDED_SUGAR
            MealLogCard.NutritionType.SAT_FAT -> MealLogCard.CardType.SAT_FAT
            MealLogCard.NutritionType.ENERGY -> MealLogCard.CardType.ENERGY
            MealLogCard.NutritionType.CALORIES -> MealLogCard.CardType.CALORIES
            MealLogCard.NutritionType.SALT_SODIUM -> if (isSodiumRegion.value) {
                MealLogCard.CardType.SODIUM
            } else {
                MealLogCard.CardType.SALT
            }
            MealLogCard.NutritionType.FIBER -> MealLogCard.CardType.FIBER
            else -> throw InvalidNutritionTypeException()
        }

        // Recomputed only when the nutrient, the summary or the region changes. A missing summary,
        // pointsDetails or field falls back to 0. For example, a null summary with PROTEIN gives
        // NutritionData(protein = 0.0).
        val data by remember(nutritionType, myDaySum.value, isSodiumRegion.value) {
            mutableStateOf(
                when (nutritionType) {
                    MealLogCard.NutritionType.PROTEIN -> {
                        val proteinGrams = (
                            myDaySum.value?.pointsDetails?.proteinGrams ?: 0
                        ).toDouble()
                        MealLogCard.NutritionData(protein = proteinGrams)
                    }
                    MealLogCard.NutritionType.FATS -> {
                        val fatsGrams = (myDaySum.value?.pointsDetails?.fatGrams ?: 0).toDouble()
                        MealLogCard.NutritionData(fats = fatsGrams)
                    }
                    MealLogCard.NutritionType.CARBS -> {
                        val carbsGrams = (
                            myDaySum.value?.pointsDetails?.carbsGrams ?: 0
                        ).toDouble()
                        MealLogCard.NutritionData(carbs = carbsGrams)
                    }

                    MealLogCard.NutritionType.ADDED_SUGAR -> {
                        val addedSugarGrams = (
                            myDaySum.value?.pointsDetails?.addedSugarGrams ?: 0
                        ).toDouble()
                        MealLogCard.NutritionData(sugar = addedSugarGrams)
                    }
                    MealLogCard.NutritionType.SAT_FAT -> {
                        val saturatedFatGrams = (
                            myDaySum.value?.pointsDetails?.saturatedFatGrams ?: 0
                        ).toDouble()
                        MealLogCard.NutritionData(saturatedFat = saturatedFatGrams)
                    }
                    MealLogCard.NutritionType.ENERGY -> {
                        val energyKJ = (myDaySum.value?.pointsDetails?.energyKiloJoules ?: 0).toDouble()
                        MealLogCard.NutritionData(energy = energyKJ)
                    }
                    MealLogCard.NutritionType.CALORIES -> {
                        val calories = (myDaySum.value?.pointsDetails?.calories ?: 0).toDouble()
                        MealLogCard.NutritionData(calories = calories)
                    }
                    // The total's unit follows the region: sodiumMilliGrams in sodium regions,
                    // saltGrams elsewhere, matching cardType above.
                    MealLogCard.NutritionType.SALT_SODIUM -> {
                        if (isSodiumRegion.value) {
                            val sodium = (myDaySum.value?.pointsDetails?.sodiumMilliGrams ?: 0).toDouble()
                            MealLogCard.NutritionData(sodium = sodium)
                        } else {
                            val salt = (myDaySum.value?.pointsDetails?.saltGrams ?: 0).toDouble()
                            MealLogCard.NutritionData(salt = salt)
                        }
                    }
                    MealLogCard.NutritionType.FIBER -> {
                        val fiberGrams = (myDaySum.value?.pointsDetails?.fiberGrams ?: 0).toDouble()
                        MealLogCard.NutritionData(fiber = fiberGrams)
                    }
                    else -> throw InvalidNutritionTypeException()
                }
            )
        }
        // Captured here because the remember block below cannot call composable functions such as
        // stringResource. It uses context.getString instead.
        val context = LocalContext.current
        // The description stays empty when MACRO_GUIDELINES is off or no target exists for this
        // nutrient. The flag is read only when the nutrient, the summary or the region changes, not
        // on every recomposition.
        val stringState =
            remember(nutritionType, myDaySum.value, isSodiumRegion.value) {
                mutableStateOf(
                    if (TrackerFeatures.MACRO_GUIDELINES.isEnabled()) {
                        val unit =
                            when (nutritionType) {
                                // abbreviation is passed to context.getString below, so it is a
                                // string resource id, not literal text.
                                MealLogCard.NutritionType.ENERGY -> NutritionEnergy.DEFAULT_UNIT.abbreviation
                                MealLogCard.NutritionType.CALORIES -> NutritionKilocalories.DEFAULT_UNIT.abbreviation
                                MealLogCard.NutritionType.SALT_SODIUM -> {
                                    if (isSodiumRegion.value) NutritionMilligrams.DEFAULT_UNIT.abbreviation else NutritionGrams.DEFAULT_UNIT.abbreviation
                                }
                                else -> NutritionGrams.DEFAULT_UNIT.abbreviation
                            }
                        val units = context.getString(unit)
                        val macroRange =
                            when (nutritionType) {
                                MealLogCard.NutritionType.PROTEIN -> myDaySum.value?.pointsDetails?.targets?.proteinGrams
                                MealLogCard.NutritionType.FATS -> myDaySum.value?.pointsDetails?.targets?.fatGrams
                                MealLogCard.NutritionType.CARBS -> myDaySum.value?.pointsDetails?.targets?.carbsGrams
                                MealLogCard.NutritionType.ADDED_SUGAR -> myDaySum.value?.pointsDetails?.targets?.addedSugarGrams
                                MealLogCard.NutritionType.SAT_FAT -> myDaySum.value?.pointsDetails?.targets?.saturatedFatGrams
                                MealLogCard.NutritionType.ENERGY -> myDaySum.value?.pointsDetails?.targets?.energyKiloJoules
                                MealLogCard.NutritionType.CALORIES -> myDaySum.value?.pointsDetails?.targets?.calories
                                MealLogCard.NutritionType.SALT_SODIUM -> {
                                    if (isSodiumRegion.value) myDaySum.value?.pointsDetails?.targets?.sodiumMilliGrams else myDaySum.value?.pointsDetails?.targets?.saltGrams
                                }
                                MealLogCard.NutritionType.FIBER -> myDaySum.value?.pointsDetails?.targets?.fiberGrams
                                else -> throw InvalidNutritionTypeException()
                            }
                        macroRange?.stringDescription(context, units) ?: ""
                    } else {
                        ""
                    },
                )
            }
        // Read outside remember on every composition, so the title follows resource changes
        // without any key. As with the card type, SALT_SODIUM picks a region-specific label.
        val addedTo: String =
            when (nutritionType) {
                MealLogCard.NutritionType.PROTEIN -> stringResource(R.string.nutrition_daily_protein_total)
                MealLogCard.NutritionType.FATS -> stringResource(R.string.nutrition_daily_fats_total)
                MealLogCard.NutritionType.CARBS -> stringResource(R.string.nutrition_daily_carbs_total)
                MealLogCard.NutritionType.ADDED_SUGAR -> stringResource(R.string.nutrition_daily_sugar_total)
                MealLogCard.NutritionType.SAT_FAT -> stringResource(R.string.nutrition_daily_saturated_fat_total)
                MealLogCard.NutritionType.ENERGY -> stringResource(R.string.nutrition_daily_energy_total)
                MealLogCard.NutritionType.CALORIES -> stringResource(R.string.nutrition_daily_calories_total)
                MealLogCard.NutritionType.SALT_SODIUM -> if (isSodiumRegion.value) stringResource(R.string.nutrition_daily_sodium_total) else stringResource(R.string.nutrition_daily_salt_total)
                MealLogCard.NutritionType.FIBER -> stringResource(R.string.nutrition_daily_fiber_total)
                else -> throw InvalidNutritionTypeException()
            }
        // Keyed on Unit, so it runs once each time this card enters composition. It reads
        // isInitial only at that moment. Clearing the flag after dispatching keeps later
        // compositions that read this view model's flag from loading again.
        LaunchedEffect(key1 = Unit) {
            if (isInitial.value) {
                foodViewModel.dispatch(MyDayMoleFoodViewModel.Action.LoadMyDaySummary(true, false))
                foodViewModel.setIsInitial(false)
            }
        }

        // The trailing lambda is the card body. The totals, title and range are drawn even when
        // that body returns early.
        MealLogCard(
            type = cardType,
            nutritionData = data,
            nutritionType = nutritionType,
            modifier = Modifier.padding(Spacing16.dimen),
            customTitle = addedTo,
            range = stringState.value,
            isPlusVisible = true,
        ) {
            // With no trackedSummary, the body stays empty and only the card's own content shows.
            val mail = myDaySum.value?.trackedSummary ?: return@MealLogCard

            // All tracked items of the day, largest amount of this nutrient first
            val items = listOf(
                mail.morning?.trackedItems.orEmpty(),
                mail.midday?.trackedItems.orEmpty(),
                mail.evening?.trackedItems.orEmpty(),
                mail.anytime?.trackedItems.orEmpty()
            ).flatten().sortedByDescending { gramsFor(it, isSodiumRegion) }

            // Returning here also skips the top divider, so an empty day shows no stray line.
            if (items.isEmpty()) return@MealLogCard

            // Separates the card header from the list. It has top padding, which the dividers
            // between rows lack.
            HorizontalDivider(
                modifier = Modifier
                    .fillMaxWidth()
                    .testTag("divider")
                    .padding(start = Spacing16.dimen, top = Spacing16.dimen, end = Spacing16.dimen),
                thickness = 1.dp,
                color = WWTheme.systemTokens.border.colorRef,
            )
            // mergeDescendants makes accessibility services read each row's title, subtitle and
            // trailing amount as one element.
            items.forEachIndexed { index, item ->
                ActionRow(
                    title = item.displayName.toString(),
                    modifier = Modifier.semantics(mergeDescendants = true) {},
                    subtitle = item.servingDesc,
                    trailingContent = {
                        Row(
                            verticalAlignment = Alignment.Top,
                            horizontalArrangement = Arrangement.Start,
                            modifier = Modifier.align(alignment = Alignment.CenterVertically)
                        ) {
                            // The badge needs both the item's flag and the ZPF_REFINEMENT feature.
                            if (item.isZPF && MyDayFeature.ZPF_REFINEMENT.isEnabled()) {
                                ZPFBadge(Modifier.padding(end = Spacing4.dimen))
                            }
                            // The amount shown here uses the same nutrient and region choice as
                            // the sort key from gramsFor.
                            NutritionInfoView(isSodiumRegion, item)
                        }
                    }
                )

                // Dividers go only between rows. With three items, they follow index 0 and index
                // 1, and none follows index 2.
                if (items.size > 1 && index < items.lastIndex) {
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

    /**
     * Supplies only the sort key for the item list. Despite the name, it returns milligrams for
     * sodium and the raw energy or calorie value for those types. It returns null when the item
     * lacks the value, and such items sort last.
     */
    private fun gramsFor(i: SummaryTimeItem, isSodiumRegion: MutableState<Boolean>): Float? =
        when (nutritionType) {
            MealLogCard.NutritionType.PROTEIN    -> i.proteinGrams
            MealLogCard.NutritionType.FATS       -> i.fatGrams
            MealLogCard.NutritionType.CARBS      -> i.carbsGrams
            MealLogCard.NutritionType.SALT_SODIUM -> if (isSodiumRegion.value) i.sodiumMilliGrams else i.saltGrams
            MealLogCard.NutritionType.FIBER      -> i.fiberGrams
            MealLogCard.NutritionType.ADDED_SUGAR -> i.addedSugarGrams
            MealLogCard.NutritionType.SAT_FAT    -> i.saturatedFatGrams
            MealLogCard.NutritionType.ENERGY     -> i.energyKiloJoules
            MealLogCard.NutritionType.CALORIES   -> i.calories
            else -> throw InvalidNutritionTypeException()
        }

    /**
     * Draws one item's amount for this card's nutrient. Every missing value is shown as 0.0.
     */
    @Composable
    private fun NutritionInfoView(state: MutableState<Boolean>, realItem: SummaryTimeItem) {
        when (nutritionType) {
            MealLogCard.NutritionType.PROTEIN ->
                MealLogCard.NutritionInfo(
                    MealLogCard.NutritionData(protein = (realItem.proteinGrams ?: 0.0f).toDouble()),
                    nutritionType = nutritionType
                )
            MealLogCard.NutritionType.FATS ->
                MealLogCard.NutritionInfo(
                    MealLogCard.NutritionData(fats = (realItem.fatGrams ?: 0.0f).toDouble()),
                    nutritionType = nutritionType
                )
            MealLogCard.NutritionType.CARBS ->
                MealLogCard.NutritionInfo(
                    MealLogCard.NutritionData(carbs = (realItem.carbsGrams ?: 0.0f).toDouble()),
                    nutritionType = nutritionType
                )
            MealLogCard.NutritionType.ADDED_SUGAR ->
                MealLogCard.NutritionInfo(
                    MealLogCard.NutritionData(sugar = (realItem.addedSugarGrams ?: 0.0f).toDouble()),
                    nutritionType = nutritionType
                )
            MealLogCard.NutritionType.SAT_FAT ->
                MealLogCard.NutritionInfo(
                    MealLogCard.NutritionData(saturatedFat = (realItem.saturatedFatGrams ?: 0.0f).toDouble()),
                    nutritionType = nutritionType
                )
            MealLogCard.NutritionType.ENERGY ->
                MealLogCard.NutritionInfo(
                    MealLogCard.NutritionData(energy = (realItem.energyKiloJoules ?: 0.0f).toDouble()),
                    nutritionType = nutritionType
                )
            MealLogCard.NutritionType.CALORIES ->
                MealLogCard.NutritionInfo(
                    MealLogCard.NutritionData(calories = (realItem.calories ?: 0.0f).toDouble()),
                    nutritionType = nutritionType
                )
            MealLogCard.NutritionType.SALT_SODIUM -> {
                // state is the region flag from compose, so the row shows sodium in milligrams or
                // salt in grams, matching the card total.
                if (state.value) {
                    MealLogCard.NutritionInfo(
                        MealLogCard.NutritionData(sodium = (
                                realItem.sodiumMilliGrams ?: 0.0f
                            ).toDouble()
                        ),
                        nutritionType = nutritionType
                    )
                } else {
                    MealLogCard.NutritionInfo(
                        MealLogCard.NutritionData(salt = (realItem.saltGrams?.toString()?.toDoubleOrNull() ?: 0.0f).toDouble()),
                        nutritionType = nutritionType
                    )
                }
            }
            MealLogCard.NutritionType.FIBER ->
                MealLogCard.NutritionInfo(
                    MealLogCard.NutritionData(fiber = (realItem.fiberGrams ?: 0.0f).toDouble()),
                    nutritionType = nutritionType
                )
            else -> throw InvalidNutritionTypeException()
        }
    }
}
