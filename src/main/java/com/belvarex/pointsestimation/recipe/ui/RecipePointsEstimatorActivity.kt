/*
 * Hosts the estimator's Compose content and carries its four launch options as intent extras.
 * getIntent writes them, and the getters read them back under the same keys. A missing extra reads
 * as a null string or a false flag.
 */
package com.belvarex.pointsestimation.recipe.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent

/**
 * The recipe points estimator: a recipe's web address is imported, its points estimated, and the
 * reviewed recipe saved. Opened by the add-recipe-from-web and import-recipe deep links.
 */
class RecipePointsEstimatorActivity : ComponentActivity() {

    /**
     * Null when the intent carries no recipe address.
     */
    val recipeUrl: String?
        get() = intent?.getStringExtra(EXTRA_RECIPE_URL)

    val timeOfDay: String?
        get() = intent?.getStringExtra(EXTRA_TIME_OF_DAY)

    val webShare: Boolean
        get() = intent?.getBooleanExtra(EXTRA_WEB_SHARE, false) == true

    /**
     * False unless a caller passes true, because both getIntent's default and the missing-extra
     * read give false.
     */
    val autoImportDisabled: Boolean
        get() = intent?.getBooleanExtra(EXTRA_AUTO_IMPORT_DISABLED, false) == true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent { RecipePointsEstimatorContent(this).Content() }
    }

    companion object {
        /**
         * These keys are the only link between getIntent and the getters, so changing a key on one
         * side alone loses that value.
         */
        private const val EXTRA_RECIPE_URL = "RECIPE_URL"
        private const val EXTRA_TIME_OF_DAY = "TIME_OF_DAY"
        private const val EXTRA_WEB_SHARE = "WEB_SHARE"
        private const val EXTRA_AUTO_IMPORT_DISABLED = "AUTO_IMPORT_DISABLED"

        fun getIntent(
            context: Context,
            recipeUrl: String?,
            timeOfDay: String?,
            webShare: Boolean,
            autoImportDisabled: Boolean = false,
        ): Intent = Intent(context, RecipePointsEstimatorActivity::class.java)
            .putExtra(EXTRA_RECIPE_URL, recipeUrl)
            .putExtra(EXTRA_TIME_OF_DAY, timeOfDay)
            .putExtra(EXTRA_WEB_SHARE, webShare)
            .putExtra(EXTRA_AUTO_IMPORT_DISABLED, autoImportDisabled)
    }
}
