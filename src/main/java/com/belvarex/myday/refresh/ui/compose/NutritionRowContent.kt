/*
 * Draws a nutrition info card followed by a chevron icon inside a Compose row, using the detail
 * texts of one list item. The constructor holds the item, an accessibility description for the
 * points and the nutrition type; Content is then called from within a Row's scope. The card is
 * emitted before the icon, so the chevron sits after it in the row.
 */
package com.belvarex.myday.refresh.ui.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.belvarex.designsystem.cards.MealLogCard
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.foundation_data.NutritionGrams
import com.belvarex.foundation_data.Points
import com.belvarex.foundation_data.Produce
import com.belvarex.myday.refresh.ui.compose.shared.ItemDetailsListItemUIModel
import com.belvarex.myday.refresh.ui.helper.toDoubleValue
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing32

/**
 * Encapsulates the logic necessary to show the NutritionInfo Card
 */
internal class NutritionRowContent(
    private val itemDetails: ItemDetailsListItemUIModel,
    private val rightDetailTextAda: String,
    private val nutritionType: MealLogCard.NutritionType,
) {
    /**
     * Declared as a RowScope extension, so it can only be called inside a Row content lambda.
     */
    @Composable
    fun RowScope.Content() {
        // rightDetailText goes through toInt, so text that is not a whole number throws; the third
        // text feeds Produce and the second feeds NutritionGrams, each becoming 0 when null.
        MealLogCard.NutritionInfo(
            MealLogCard.NutritionData(
                Points(itemDetails.rightDetailText.toInt()),
                Produce(itemDetails.rightDetailTextThree?.toDoubleValue("MealLogMoleItemView") ?: 0),
                NutritionGrams(itemDetails.rightDetailTextTwo?.toDoubleValue("MealLogMoleItemView") ?: 0),
                accessibilityPointsContentDescription = rightDetailTextAda
            ),
            nutritionType = nutritionType
        )
        // Decorative only: a null contentDescription keeps it out of accessibility output.
        Icon(
            icon = WWIcon.Tintable.chevronRight,
            contentDescription = null,
            modifier = Modifier.size(Spacing32.dimen),
            tint = WWTheme.systemTokens.iconGreyInverse
        )
    }
}
