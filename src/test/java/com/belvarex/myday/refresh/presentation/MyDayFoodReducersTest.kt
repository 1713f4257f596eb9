package com.belvarex.myday.refresh.presentation

import com.airbnb.mvrx.Loading
import com.belvarex.e2etrackingflow.data.models.Recipe
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel.Action
import com.belvarex.myday.refresh.presentation.MyDayMoleFoodViewModel.State
import com.belvarex.myday.refresh.uimodel.MyDayFoodUIModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test

/** The food tab's reducers: the edit-recipe dialog's cancel reopens the sheet, a reload keeps the last summary. */
class MyDayFoodReducersTest {

    @Test
    fun cancelReopensTheSheetWithTheEditedRecipeWhileCachingLeavesItHidden() {
        val recipe = Recipe(note = "edited")
        val reloaded = ReloadEditedRecipeReducer(Action.ReloadEditedRecipe(recipe))(State())
        assertTrue(reloaded.showMealLogBottomSheet)
        assertSame(recipe, reloaded.editedRecipe)

        val cached = UpdateCachedRecipeReducer(Action.UpdateCachedRecipe(recipe))(State())
        assertFalse(cached.showMealLogBottomSheet)
        assertSame(recipe, cached.editedRecipe)
    }

    @Test
    fun aLoadingSummaryKeepsTheLastOne() {
        val loaded = State(myDaySummaryUiModel = MyDayFoodUIModel(null, false, 3, 20))
        assertEquals(loaded, LoadMyDaySummaryReducer(loaded, Loading()))
    }
}
