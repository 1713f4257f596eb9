/*
 * Hosts the water tracker bottom sheet as a Compose screen backed by a Mavericks view model.
 * onCreate builds an ActivityViewModelContext from the intent extras and the saved-state registry,
 * gets the view model with its class name as key, and collects its state. A finished state closes
 * the activity. Sheet callbacks dispatch Load or CustomTrack actions, and closing the settings
 * sheet triggers a fresh Load. Analytics and the user come from the application component.
 */
package com.belvarex.water.watertracker.presentation.compose

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import androidx.activity.compose.setContent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.Mavericks
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.compose.extractActivityFromContext
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.HasAnalytics
import com.belvarex.analytics.ScreenName
import com.belvarex.foundation.getBaseApplication
import com.belvarex.foundation.ui.activity.BaseActivity
import com.belvarex.theme.WWTheme
import com.belvarex.water.watersettings.presentation.WaterSettingsBottomSheetDialogFragment

@OptIn(InternalMavericksApi::class)
class WaterTrackerBDSActivity
    : BaseActivity(),
        HasAnalytics {

    companion object {
        /**
         * Builds an intent with no extras, so Mavericks.KEY_ARG is absent and the view model
         * context gets null arguments.
         */
        fun getIntent(origin: Context) =
            Intent(origin, WaterTrackerBDSActivity::class.java)
    }

    // Read from the application's component on each access rather than stored in a field.
    override val analytics: Analytics
        get() = getBaseApplication().appComponent.analytics()

    override val screenName: ScreenName
        get() = ScreenName("tracking_center_water")

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            // Recomposes whenever the user flow emits; the current user supplies the enrollment
            // date below.
            val user = appComponent.userManager().userFlow.collectAsState().value

            // error() fails fast if the composition's context does not resolve to a
            // ComponentActivity.
            val parentComposeActivity = extractActivityFromContext(LocalContext.current)
                ?: error("LocalContext is not a ComponentActivity!")
            val activity = extractActivityFromContext(LocalContext.current)
                ?: error("Composable is not hosted in a ComponentActivity!")

            val savedStateRegistry = parentComposeActivity.savedStateRegistry
            val kClass = WaterTrackerMavericksViewModel::class
            val context = LocalView.current

            // remember keeps one ViewModelContext across recompositions while the keys stay the
            // same; arguments come from the intent's Mavericks.KEY_ARG extra, or null when it is
            // absent.
            val middleContext: ViewModelContext =
                remember(parentComposeActivity, activity, parentComposeActivity, savedStateRegistry) {
                    ActivityViewModelContext(
                        activity,
                        activity.intent.extras?.get(Mavericks.KEY_ARG),
                        parentComposeActivity,
                        savedStateRegistry,
                    )
                }

            // The class name is the key, so repeated lookups with the same context and key resolve
            // to the same view model.
            val navHostControllerBackStackEntryMavericksViewModelProvider =
                remember(kClass, middleContext) {
                    MavericksViewModelProvider.get(
                        viewModelClass = kClass.java,
                        stateClass = WaterTrackerMavericksViewModel.State::class.java,
                        viewModelContext = middleContext,
                        key = kClass.java.name,
                    )
                }

            val viewModel = navHostControllerBackStackEntryMavericksViewModelProvider
            // A fresh default State() is the value until the state flow first emits.
            val state = viewModel.stateFlow.collectAsState(WaterTrackerMavericksViewModel.State())

            // Once the view model marks the state finished, the activity closes itself on that
            // composition.
            if (state.value.finished) {
                finish()
            }

            WWTheme {
               with(viewModel) {
                   WaterTrackerBDSBottomSheet(
                       analytics = analytics,
                       initialDate = viewModel.selectedDate,
                       enrolledDate = user.enrollmentDate!!,
                       onTrackClick = { time, qty -> viewModel.dispatch(WaterTrackerMavericksViewModel.Action.CustomTrack(time.toDate(), qty)) },
                       onDateSelected = { time -> viewModel.dispatch(WaterTrackerMavericksViewModel.Action.Load(time)) },
                       onFinish = { this@WaterTrackerBDSActivity.finish() },
                       onSettingsClicked = {
                           val tag = WaterSettingsBottomSheetDialogFragment::class.java.simpleName
                           val sheet = WaterSettingsBottomSheetDialogFragment()
                           sheet.show(supportFragmentManager, tag)
                           supportFragmentManager.executePendingTransactions()
                           val dialog: Dialog? = sheet.dialog

                           // reload the tracker once the settings sheet is dismissed
                           dialog?.setOnDismissListener {
                               // Setting this listener replaces the fragment's own dismiss
                               // handling, so onDismiss is forwarded by hand before the reload.
                               sheet.onDismiss(it)
                               dispatch(WaterTrackerMavericksViewModel.Action.Load())
                           }
                       }
                   )
               }
            }
        }
    }

    override fun attachBaseContext(newBase: Context?) {
        // The base context is wrapped by `$InternalALPlugin` before the activity uses it.
        super.attachBaseContext(`$InternalALPlugin`.wrap(newBase)) // SydalioPlugin
    }

    override fun onCreateView(name: String, context: Context, attrs: AttributeSet): View? {
        // `$InternalALPlugin` sees each view inflation first; its return value is ignored and the
        // superclass still creates the view.
        `$InternalALPlugin`.onCreateView(name, context, attrs) // SydalioPlugin
        return super.onCreateView(name, context, attrs)
    }
}
