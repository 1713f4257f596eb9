/*
 * Hosts the zero-point-food category screen: it reads a category model from the launching intent,
 * hands it to a Mavericks view model, and renders the resulting state in Compose. On first
 * composition it asks the view model to load the category only if the view model's state has none
 * yet. The screen's callbacks go back to the view model for paging, close the activity, or open a
 * food's detail page. Error signals from the view model become a queued snackbar. The companion
 * builds the intent that carries the category model and a boolean flag.
 */
package com.belvarex.food.zeropointfoods.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.airbnb.mvrx.withState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.food.CollectAsLaunchedEffect
import com.belvarex.food.R
import com.belvarex.food.common.FoodSourceType
import com.belvarex.food.foods.model.Food
import com.belvarex.food.hasGlp
import com.belvarex.food.mealplanning.util.TrackableItemUtil
import com.belvarex.food.zeropointfoods.data.entities.Hit
import com.belvarex.food.zeropointfoods.presentation.CategoryAction
import com.belvarex.food.zeropointfoods.presentation.CategoryState
import com.belvarex.food.zeropointfoods.presentation.ZeroPointsFoodCategoryViewModel
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.theme.WWTheme
import com.belvarex.zpf.presentation.ZpfCategoryUiModel

class ZeroPointFoodCategoryActivity : BaseActivity(), HasAnalytics {

    override val screenName: ScreenName by lazy { ScreenName("zero_point_food") }
    override val analytics: Analytics by lazy { appComponent.analytics() }

    /**
     * Read from the launching intent on first use; it is null when the extra is absent, and that
     * null is passed to the view model unchanged.
     */
    private val categoryModel: ZpfCategoryUiModel? by lazy { intent.getParcelableExtra(KEY_CATEGORY_MODEL) }

    /**
     * Assigned inside the composition, so it only holds a value after setContent has first
     * composed; the callbacks below read it when they are invoked.
     */
    private lateinit var viewModel: ZeroPointsFoodCategoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            viewModel = mavericksViewModel<ZeroPointsFoodCategoryViewModel, CategoryState>()
            // Keyed on Unit, so it runs once when the content enters composition, not on every
            // recomposition.
            LaunchedEffect(Unit) {
                // A view model kept across recreation already holds the category and its pages.
                if (withState(viewModel) { it.zpfCategoryUiModel } == null) {
                    viewModel.dispatch(CategoryAction.LoadCategoryDetails(categoryModel))
                }
            }

            WWTheme {
                // Each recomposition passes the latest collected state; the lambdas route paging
                // to the view model, back to finish, and item taps to the detail navigation.
                ZeroPointFoodCategoryScreen(
                    viewModel.collectAsState().value,
                    { viewModel.dispatch(CategoryAction.LoadMoreItems) },
                    { finish() },
                    { item -> onFoodItemClicked(item) },
                    isGlp = LocalContext.current.hasGlp()
                )
            }

            // Only a true emission shows the snackbar; false values are ignored.
            CollectAsLaunchedEffect(viewModel.showErrorMessage) {
                if (it) showErrorMessage()
            }
        }
    }

    private fun onFoodItemClicked(hit: Hit) {
        // Rebuilds the hit as a Food tagged with the WWFOOD source so the shared detail navigation
        // can open it; quantity is converted to Float.
        val asTrackableItem = Food(
            id = hit.id,
            versionId = hit.versionId,
            portionId = hit.portionId,
            quantity = hit.quantity.toFloat(),
            sourceType = FoodSourceType.WWFOOD
        )
        TrackableItemUtil.goToDetail(asTrackableItem, this, false)
    }

    private fun showErrorMessage() {
        PendingSnackbar(
            message = R.string.genericErrorBody
        ).scope(this).queue()
    }

    companion object {
        private const val EXTRA_GO_BACK_TO_CONSOLIDATED_TRACKING = "go_back_to_consolidated_tracking"
        private const val KEY_CATEGORY_MODEL = "KEY_CATEGORY_MODEL"

        /**
         * Takes the flag before the model, while newIntent takes the model before the flag.
         */
        fun startWith(
            context: Context,
            goToConsolidatedTracking: Boolean,
            zpfCategoryUiModel: ZpfCategoryUiModel?
        ) {
            context.startActivity(
                newIntent(
                    context,
                    zpfCategoryUiModel,
                    goToConsolidatedTracking
                )
            )
        }

        fun newIntent(
            context: Context,
            zpfCategoryUiModel: ZpfCategoryUiModel?,
            goToConsolidatedTracking: Boolean
        ): Intent {
            // Both extras are always written; a null model reads back as null in categoryModel.
            val intent = Intent(context, ZeroPointFoodCategoryActivity::class.java)
            intent.putExtra(EXTRA_GO_BACK_TO_CONSOLIDATED_TRACKING, goToConsolidatedTracking)
            intent.putExtra(KEY_CATEGORY_MODEL, zpfCategoryUiModel)
            return intent
        }
    }
}
