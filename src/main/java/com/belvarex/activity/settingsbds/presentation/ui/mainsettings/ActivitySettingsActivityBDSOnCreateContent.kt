package com.belvarex.activity.settingsbds.presentation.ui.mainsettings

import android.content.Intent
import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResultLauncher
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner
import androidx.savedstate.SavedStateRegistryOwner
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.FragmentViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.ViewModelContext
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.extractActivityFromContext
import com.airbnb.mvrx.compose.findFragmentFromView
import com.belvarex.activity.settingsbds.presentation.Action
import com.belvarex.activity.settingsbds.presentation.ActivitySettingsViewModel
import com.belvarex.activity.settingsbds.presentation.State
import com.belvarex.activity.settingsbds.presentation.ui.goalsettings.ActivityLevelActivity
import com.belvarex.activity.settingsbds.presentation.ui.goalsettings.ActivityTargetActivity
import com.belvarex.theme.WWTheme
import java.io.Serializable

/**
 * Builds the activity settings screen for bds. Results from the level picker return through
 * startForResult, which is supplied from outside.
 */
internal class ActivitySettingsActivityBDSOnCreateContent(
	private val bds: ActivitySettingsActivityBDS,
	private val startForResult: ActivityResultLauncher<Intent>
) {
	@OptIn(InternalMavericksApi::class)
	@Composable
	public fun Content() {
		WWTheme() {
			// This is the composition's LifecycleOwner: a Fragment, an Activity or some other
			// owner.
			val viewModelStoreOwner = LocalLifecycleOwner.current

			//----------------------- Extracting Arguments and Classes -------------------------------
			//----------------------- Needed to instantiate a ViewModel ------------------------------
			// The values that follow are taken from the Context surrounding the Composable, so that
			// they can be fed into the creation of the ViewModel.
			val activity = checkNotNull(
				extractActivityFromContext(LocalContext.current)
			) { "Composable is not hosted in a ComponentActivity!" }
			// If the owner cannot also store ViewModels, setup throws IllegalStateException at
			// first composition.
			val viewModelStoreOwnerAsViewModelStoreOwner =
				checkNotNull(viewModelStoreOwner as? ViewModelStoreOwner) { "LifecycleOwner must be a ViewModelStoreOwner!" }
			val lifeCycleOwnerAsSavedStateRegistryOwner =
				checkNotNull(viewModelStoreOwner as? SavedStateRegistryOwner) { "LifecycleOwner must be a SavedStateRegistryOwner!" }
			val stateRegistry = lifeCycleOwnerAsSavedStateRegistryOwner.savedStateRegistry
			val view = LocalView.current
			//------------------------ End of arguments and classes listing --------------------------

			val viewModelContext = remember(viewModelStoreOwner, activity, viewModelStoreOwnerAsViewModelStoreOwner, stateRegistry) {
				// Find the Fragment hosting this Composable, if any.
				// If the view model store owner is actually a Fragment, we can use that.
				// If the view model store owner is a ComponentActivity, we don't have a Fragment to
				// access.
				// Otherwise, the Fragment is looked up from the current View.
				// Without a Fragment, the Activity specific ViewModel context is built.
				val owner = when {
					// The Fragment check comes first. An Activity owner skips the view lookup, so
					// the ViewModel is scoped to the Activity.
					viewModelStoreOwner is Fragment -> viewModelStoreOwner
					viewModelStoreOwner is ComponentActivity -> null
					else -> findFragmentFromView(view)
				}
				if (owner != null)
					// Both branches read initial arguments under the same key, from fragment
					// arguments here and from the intent extras otherwise.
					FragmentViewModelContext(activity, owner.arguments?.get("mavericks:arg"), owner)
				else
					ActivityViewModelContext(
						activity,
						activity.intent.extras?.get("mavericks:arg"),
						viewModelStoreOwnerAsViewModelStoreOwner,
						stateRegistry
					)
			}
			// Properly instantiate our ViewModel with the local variable `viewModelContext`.
			val viewModel = remember(ActivitySettingsViewModel::class, viewModelContext) {
				// The key is the class name, so callers sharing one store get the same instance.
				MavericksViewModelProvider.get(
					ActivitySettingsViewModel::class.java,
					State::class.java,
					viewModelContext,
					ActivitySettingsViewModel::class.java.name
				)
			}

			// This body runs on every recomposition, so the assignment and the LoadActivityLevel
			// dispatch repeat each time.
			bds.viewModel = viewModel
			bds.viewModel.dispatch(Action.LoadActivityLevel)
			// Collect the viewModel State; the load request is dispatched before collecting.
			val state = bds.viewModel.collectAsState()
			//------------------------------- End ViewModel setup --------------------------------------------

			//------------------------------- Actual Screen Content -----------------------------------------------
			ActivitySettingsScreenBDS(
				state.value,
				onBackPressed = {
					bds.onBackPressedDispatcher.onBackPressed() },
				onActivityLevelSelected = {
					val intent = ActivityLevelActivity.getIntent(bds)
					intent.putExtra("ACTIVITY_LEVEL_STRING", state.value.activityLevel as Serializable)
					startForResult.launch(intent) },
				onActivityTargetSelected = {
					bds.startActivity(ActivityTargetActivity.getIntent(bds)) },
			)
		}
	}
}
