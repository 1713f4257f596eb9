package com.belvarex.food.bdsbarcodescanner.presentation

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import com.belvarex.e2etrackingflow.common.DetailsBottomSheetActivity
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation.ui.activity.BaseActivity
import java.util.Date

/**
 * The design system's barcode scanner: its whole content is [BarcodeScannerSetContent]. The intent's
 * flags pick the scanner: for a recipe's ingredient (the recipe builder's search, which takes the food
 * back), for an ingredient of the details' recipe (the ingredient deep link), or the standard one.
 */
class BDSBarcodeScannerActivity : BaseActivity() {

    val hasGlp: Boolean by lazy { appComponent.userManager().getUserBlocking()?.hasGlp ?: false }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val type = when {
            intent.getBooleanExtra(EXTRA_SCAN_FOR_RECIPE, false) -> ScannerType.LegacyIngredientScanner
            intent.getBooleanExtra(EXTRA_SCAN_FOR_INGREDIENT, false) -> ScannerType.BdsIngredientScanner
            else -> ScannerType.StandardScanner
        }
        // Called inside a composable lambda: the content class is a composable function only when called so.
        val content = BarcodeScannerSetContent(this, type)
        setContent { content() }
    }

    /** The result of a track: the date and meal time the scanned food went to. */
    fun createIntentWithExtras(date: Date, timeOfDay: TimeOfDay): Intent = Intent()
        .putExtra(DetailsBottomSheetActivity.EXTRA_SELECTED_DATE, date.time)
        .putExtra(DetailsBottomSheetActivity.EXTRA_MEAL_TIME, timeOfDay.name)

    companion object {
        const val EXTRA_SCAN_FOR_RECIPE = "SCAN_FOR_RECIPE"
        const val EXTRA_SCAN_FOR_INGREDIENT = "SCAN_FOR_INGREDIENT"

        fun getIntent(context: Context, scanForRecipe: Boolean, scanForIngredient: Boolean): Intent =
            Intent(context, BDSBarcodeScannerActivity::class.java)
                .putExtra(EXTRA_SCAN_FOR_RECIPE, scanForRecipe)
                .putExtra(EXTRA_SCAN_FOR_INGREDIENT, scanForIngredient)
    }
}
