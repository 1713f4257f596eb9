/*
 * Shows the zero-points food categories screen in Compose, driven by a Mavericks view model whose
 * state feeds the screen and can trigger an error snackbar. On creation it reads the current user
 * once, asks the view model to load the user name and the categories, and renders the screen plus
 * an info bottom sheet controlled by local state. Tapping a category opens the single-category
 * activity and passes along the consolidated-tracking flag. Back presses finish the activity and,
 * when the intent asked for it, first route through the login plugin.
 */
package com.belvarex.food.zpfcategories.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.lifecycleScope
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.coop.PendingSnackbar
import com.belvarex.coop.scope
import com.belvarex.food.R
import com.belvarex.food.addBackCallback
import com.belvarex.food.common.manager.ConsolidatedTrackingUtil
import com.belvarex.food.zeropointfoods.ui.ZeroPointFoodCategoryActivity
import com.belvarex.food.zpfcategories.presentation.ZeroPointsFoodCategoriesViewModel
import com.belvarex.foundation.auth.plugin.LoginPlugin
import com.belvarex.foundation.getAppComponent
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.foundation_util.getContext
import com.belvarex.theme.WWTheme
import com.belvarex.zpf.presentation.ZpfInfoBottomSheet
import kotlinx.coroutines.launch

class ZeroPointsFoodCategoriesActivity : BaseActivity(), HasAnalytics {

    /**
     * Assigned only when the Compose content first runs, so reading it earlier throws because the
     * property is lateinit.
     */
    lateinit var viewModel: ZeroPointsFoodCategoriesViewModel

    override val screenName: ScreenName by lazy { ScreenName("zpf_list") }

    override val analytics: Analytics by lazy { application.getAppComponent().analytics() }

    /**
     * Lazy, so the check runs the first time a category is tapped rather than at creation.
     */
    private val goToConsolidatedTracking: Boolean by lazy {
        ConsolidatedTrackingUtil.shouldGoBackToConsolidatedTracking(this)
    }

    /**
     * Falls back to false when the intent carries no such extra.
     */
    private val goToMyDayScreen: Boolean by lazy { intent.getBooleanExtra(EXTRA_GO_TO_MY_DAY, false) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Takes a snapshot of the flow's current value instead of collecting it, so later changes
        // to the diabetes or menopause flags do not reach the screen while it is open.
        val user = application.getAppComponent().userManager().userFlow.value
        setContent {
            viewModel = mavericksViewModel<ZeroPointsFoodCategoriesViewModel, ZeroPointsFoodCategoriesViewModel.State>()

            // Kept by remember across recompositions, but not across configuration changes.
            val isBottomSheetVisible = remember { mutableStateOf(false) }

            viewModel.dispatch(ZeroPointsFoodCategoriesViewModel.Action.LoadUserName)
            viewModel.dispatch(ZeroPointsFoodCategoriesViewModel.Action.LoadZPFCategories)

            WWTheme {
                val state by viewModel.collectAsState()
                // Keyed on isError, so the effect restarts only when the flag changes: a change
                // from false to true shows one snackbar, and a change back to false shows none.
                LaunchedEffect(state.isError) {
                    if (state.isError) {
                        showErrorMessage()
                    }
                }

                ZeroPointsFoodCategoriesScreen(
                    state = state,
                    hasDiabetes = user.hasDiabetes,
                    isMenopausal = user.isMenopausal,
                    onBackPressed = { onBackPressedDispatcher.onBackPressed() },
                    onCategoryPressed = {
                        ZeroPointFoodCategoryActivity.startWith(
                            this,
                            goToConsolidatedTracking,
                            it
                        )
                    },
                    onInfoButtonClicked = { isBottomSheetVisible.value = true }
                )

                // The sheet exists in the composition only while the flag is true, and dismissing
                // it removes the sheet by resetting the flag.
                if (isBottomSheetVisible.value) {
                    ZpfInfoBottomSheet(
                        onDismissed = { isBottomSheetVisible.value = false }
                    )
                }
            }
        }

        // finish() runs on every back press, and the routing coroutine is only launched before it
        // when the my-day extra was true.
        addBackCallback {
            if (goToMyDayScreen) {
                lifecycleScope.launch {
                    LoginPlugin.Route.route(getContext())
                }
            }
            finish()
        }
    }

    private fun showErrorMessage() {
        // Binds the snackbar to this activity and queues it for display.
        PendingSnackbar(R.string.genericErrorBody).scope(this)
            .queue()
    }

    companion object {
        private const val EXTRA_GO_BACK_TO_CONSOLIDATED_TRACKING = "go_back_to_consolidated_tracking"

        private const val EXTRA_GO_TO_MY_DAY = "go_to_my_day"

        /**
         * Both flags default to false, so a plain call gives an intent whose extras are both
         * false.
         */
        fun newIntent(
            context: Context,
            goToMyDay: Boolean = false,
            goBackToConsolidatedTracking: Boolean = false,
        ): Intent {
            return Intent(context, ZeroPointsFoodCategoriesActivity::class.java).apply {
                putExtra(EXTRA_GO_BACK_TO_CONSOLIDATED_TRACKING, goBackToConsolidatedTracking)
                putExtra(EXTRA_GO_TO_MY_DAY, goToMyDay)
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context is wrapped by the plugin before the framework attaches it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase))
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // Lets the plugin see each inflated view name, while the view itself still comes from the
        // default implementation.
        `$InternalALPlugin`.onCreateView(name, context, attrs)
        return super.onCreateView(name, context, attrs)
    }
}
