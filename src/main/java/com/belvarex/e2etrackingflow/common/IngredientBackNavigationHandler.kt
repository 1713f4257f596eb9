package com.belvarex.e2etrackingflow.common

import androidx.compose.runtime.MutableState
import com.belvarex.analytics.Analytics
import com.belvarex.e2etrackingflow.analytics.IngredientsAnalytics
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.e2etrackingflow.details.common.ui.FoodContent
import com.belvarex.food.common.model.TimeOfDay
import java.util.Date

// Navegación hacia atrás desde el detalle del ingrediente: registra el evento de
// analítica y oculta el bottom sheet con los valores por defecto de hideBottomSheet.

internal class IngredientBackNavigationHandler(
    private val analytics: Analytics,
    private val foodContent: FoodContent,
    private val onFinish: Function3<Boolean, Date?, TimeOfDay?, Unit>,
    private val editedRecipeDelegate: MutableState<Recipe>,
) : Function0<Unit> {

    /**
     * The tap is tracked before the sheet is hidden. The edited recipe holder and onFinish are
     * handed unchanged to hideBottomSheet.
     */
    override fun invoke() {
        IngredientsAnalytics.trackIngredientDetailBackNavigationTap(analytics)
        hideBottomSheet(foodContent, onFinish, editedRecipeDelegate.value)
    }
}
