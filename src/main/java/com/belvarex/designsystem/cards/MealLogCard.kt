package com.belvarex.designsystem.cards

import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.Surface
import com.belvarex.designsystem.typography.WWText
import com.belvarex.functional.format
import com.belvarex.theme.WWTheme
import com.belvarex.theme.colors.namedcolor.NamedColor
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.spacing.WWPaddingValues
import com.belvarex.theme.typography.WWTextStyle

/**
 * Meal log card: one data row (the meal or nutrient, its optional range, its nutrition value and
 * share, an optional plus button) and optional content that a tap on the card shows or hides.
 * Written from the files beside it: [MealLogCardContent] (the card's content), [MealLogColumn]
 * (rows of it in one card), [NutritionInfoContent] and [NutritionContentTransform] (the value
 * shown for the selected [NutritionType]).
 */
object MealLogCard {

    /** What a card stands for; its label is the card's title unless a custom title is given. */
    enum class CardType(@StringRes val labelRes: Int) {
        BREAKFAST(R.string.meal_log_card_label_breakfast),
        LUNCH(R.string.meal_log_card_label_lunch),
        DINNER(R.string.meal_log_card_label_dinner),
        SNACKS(R.string.meal_log_card_label_snacks),
        PROTEIN(R.string.meal_log_card_label_protein),
        FATS(R.string.meal_log_card_label_fats),
        CARBS(R.string.meal_log_card_label_carbs),
        FIBER(R.string.meal_log_card_label_fiber),
        ADDED_SUGAR(R.string.meal_log_card_label_sugar),
        SAT_FAT(R.string.meal_log_card_label_saturated_fat),
        CALORIES(R.string.meal_log_card_label_calories),
        ENERGY(R.string.meal_log_card_label_energy),
        SALT(R.string.meal_log_card_label_salt),
        SODIUM(R.string.meal_log_card_label_sodium),
    }

    /** The value a card shows, in the order [NutritionContentTransform] slides between them. */
    enum class NutritionType {
        PROTEIN, ENERGY, CALORIES, CARBS, FIBER, SAT_FAT, ADDED_SUGAR, SALT_SODIUM, POINTS, FATS, GLP
    }

    /**
     * The amounts a card can show; [NutritionInfoContent] requires the one for the selected type.
     * [percentage] (the share of the day) and [adaDescription] (read instead of the value) go
     * with whichever value is shown.
     */
    data class NutritionData(
        val protein: Double? = null,
        val energy: Double? = null,
        val calories: Double? = null,
        val carbs: Double? = null,
        val fiber: Double? = null,
        val saturatedFat: Double? = null,
        val sugar: Double? = null,
        val salt: Double? = null,
        val sodium: Double? = null,
        val points: Double? = null,
        val fats: Double? = null,
        val produce: Double? = null,
        val percentage: Int? = null,
        val adaDescription: String? = null,
    )

    @Composable
    operator fun invoke(
        type: CardType,
        nutritionType: NutritionType,
        nutritionData: NutritionData,
        modifier: Modifier = Modifier,
        paddingValues: WWPaddingValues? = null,
        customTitle: String? = null,
        range: String? = null,
        isHeading: Boolean = false,
        plusButtonAda: String? = null,
        isPlusVisible: Boolean = false,
        isPlusClickEnabled: Boolean = true,
        onPlusClick: (() -> Unit)? = null,
        isCardClickEnabled: Boolean = true,
        customTitleColor: NamedColor? = null,
        onCardClick: (() -> Unit)? = null,
        expandedContent: (@Composable ColumnScope.() -> Unit)? = null,
    ) {
        val showExpandedContent = remember { MutableTransitionState(false) }
        Surface(
            modifier = modifier.wrapContentHeight(),
            shape = CardDefaults.shape,
            color = CardDefaults.background,
            border = BorderStroke(1.dp, WWTheme.systemTokens.border.colorRef),
            elevation = Elevation.Raised,
        ) {
            MealLogCardContent(
                paddingValues = paddingValues,
                type = type,
                nutritionType = nutritionType,
                nutritionData = nutritionData,
                customTitle = customTitle,
                label = stringResource(type.labelRes),
                range = range,
                isHeading = isHeading,
                plusButtonAda = plusButtonAda,
                isPlusVisible = isPlusVisible,
                isPlusClickEnabled = isPlusClickEnabled,
                onPlusClick = onPlusClick,
                isCardClickEnabled = isCardClickEnabled,
                customTitleColor = customTitleColor,
                expandedContent = expandedContent,
                onCardClick = onCardClick,
                showExpandedContent = showExpandedContent,
            ).invoke()
        }
    }

    /**
     * The card's row: title (the card type's label unless [titleText] is given) over the optional
     * [labelText], the value of [nutritionType] and, when visible, the plus button. A disabled
     * card or plus button takes no taps.
     */
    @Composable
    fun MealLogCardDataRow(
        type: CardType,
        nutritionType: NutritionType,
        nutritionData: NutritionData,
        modifier: Modifier = Modifier,
        titleText: String? = null,
        labelText: String? = null,
        isTitleHeading: Boolean = false,
        plusButtonAda: String? = null,
        isPlusIconVisible: Boolean = false,
        isPlusRippleEnabled: Boolean = true,
        onPlusClick: (() -> Unit)? = null,
        isCardRippleEnabled: Boolean = true,
        textColorOverride: NamedColor? = null,
        onCardClick: (() -> Unit)? = null,
    ) {
        val textColor = textColorOverride ?: WWTheme.systemTokens.textDarkInverse
        Row(
            modifier = modifier
                .fillMaxWidth()
                .clickable(enabled = isCardRippleEnabled, onClick = MealLogCardDataRowCardClick(onCardClick)),
            horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Column(modifier = Modifier.weight(1f)) {
                WWText(
                    text = titleText ?: stringResource(type.labelRes),
                    modifier = Modifier.semantics(properties = MealLogCardHeadingSemantics(isTitleHeading)),
                    color = textColor,
                    style = WWTextStyle.headerSmall,
                )
                labelText?.let {
                    WWText(text = it, color = WWTheme.systemTokens.textGreyInverse, style = WWTextStyle.bodySmall)
                }
            }
            AnimatedContent(
                targetState = nutritionType,
                transitionSpec = NutritionContentTransform,
                label = "nutrition",
            ) { shown ->
                // Called directly: the Compose compiler gives a class that implements a composable
                // function type no bridge for the interface's invoke.
                NutritionInfoContent(nutritionData, textColor).invoke(this, shown)
            }
            if (isPlusIconVisible) {
                val description = plusButtonAda ?: stringResource(R.string.meal_log_card_plus_button_ada)
                val tint = if (isPlusRippleEnabled) {
                    WWTheme.systemTokens.iconBlueCornInverse
                } else {
                    WWTheme.systemTokens.iconDisabled
                }
                Image(
                    painter = painterResource(R.drawable.ic_tintable_add_plus_circle),
                    contentDescription = null,
                    modifier = Modifier
                        .size(Spacing32.dimen)
                        .clickable(enabled = isPlusRippleEnabled, onClick = MealLogCardPlusClick(onPlusClick))
                        .semantics(properties = MealLogCardContentDescription(description)),
                    colorFilter = ColorFilter.tint(tint.colorRef),
                )
            }
        }
    }

    /** The value of [nutritionType] from [nutritionData], as a card's row shows it (written from its callers). */
    @Composable
    fun NutritionInfo(
        nutritionData: NutritionData,
        nutritionType: NutritionType,
        textColor: NamedColor = WWTheme.systemTokens.textDarkInverse,
    ) {
        AnimatedContent(targetState = nutritionType, transitionSpec = NutritionContentTransform, label = "nutrition") { shown ->
            NutritionInfoContent(nutritionData, textColor).invoke(this, shown)
        }
    }

    /**
     * One nutrition value (up to one decimal) and its share of the day; screen readers read
     * [adaDescription], or else both as shown.
     */
    @Composable
    internal fun NutritionDataRow(
        value: Double,
        percentage: Int?,
        adaDescription: String?,
        textColor: NamedColor,
    ) {
        val valueText = value.format(maxFractionDigits = 1)
        val percentageText = percentage?.let { "$it%" }
        Row(
            modifier = Modifier.semantics(
                mergeDescendants = true,
                properties = MealLogCardNutritionDescription(
                    adaDescription,
                    listOfNotNull(valueText, percentageText).joinToString(", ")
                )
            ),
            horizontalArrangement = Arrangement.spacedBy(Spacing8.dimen),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            WWText(text = valueText, color = textColor, style = WWTextStyle.labelLarge)
            percentageText?.let {
                WWText(text = it, color = WWTheme.systemTokens.textGreyInverse, style = WWTextStyle.bodySmall)
            }
        }
    }
}
