/*
 * Shows a full-screen bottom sheet holding the menopause onboarding screen, backed by a
 * MenopauseSettingsViewModel obtained through Mavericks for the hosting activity. During
 * composition the view model is stored on the owning activity, so the sheet callbacks can reach it
 * afterwards. Pressing the primary button dispatches an update marking menopause as present and
 * then routes to the deeplink in R.string.deeplink_to_myday. Dismissing the sheet or pressing the
 * screen's close button both hide the sheet and finish the activity.
 */
package com.belvarex.mobile.settings.ui.activity

import android.net.Uri
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import com.airbnb.mvrx.ActivityViewModelContext
import com.airbnb.mvrx.InternalMavericksApi
import com.airbnb.mvrx.MavericksViewModelProvider
import com.airbnb.mvrx.compose.extractActivityFromContext
import com.belvarex.diabetes.extensions.routeToScreen
import com.belvarex.mobile.settings.R
import com.belvarex.mobile.settings.menopause.viemodel.Action
import com.belvarex.mobile.settings.menopause.viemodel.MenopauseSettingsViewModel
import com.belvarex.mobile.settings.menopause.viemodel.State
import com.belvarex.onboarding.composeplanresults.ui.screen.MenopauseOnboardingScreen
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetConfig
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetFooterModel
import com.belvarex.sheets.BottomSheetHeaderModel
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.launch

/**
 * The owner activity supplies the view model slot, string lookup, routing and finish(), so this
 * class only works while that activity is alive.
 */
internal class  MenopauseOnboardingContent(
    private val owner: MenopauseOnboardingActivity
) {
    @OptIn(InternalMavericksApi::class)
    @Composable
    operator fun invoke() {
        WWTheme {
            val activity1 = extractActivityFromContext(LocalContext.current) ?: throw IllegalStateException("LocalContext is not a ComponentActivity!")
            val activity2 = extractActivityFromContext(LocalContext.current) ?: throw IllegalStateException("Composable is not hosted in a ComponentActivity!")
            val savedStateRegistry = activity1.savedStateRegistry
            LocalView.current
            // The context is remembered so it is rebuilt only when the activity or its saved-state
            // registry changes. It passes the intent's "mavericks:arg" extra as the initial
            // argument, which is null when the intent has no extras.
            val viewModelContext = remember(activity1, activity2, activity1, savedStateRegistry) {
                ActivityViewModelContext(activity2, activity2.intent.extras?.get("mavericks:arg"), activity1, savedStateRegistry)
            }
            // Because the provider key is the view model's class name, recompositions and
            // recreations of this activity get the same instance. The owner's field is set before
            // any sheet callback can fire.
            owner.viewModel = remember(MenopauseSettingsViewModel::class, viewModelContext) {
                MavericksViewModelProvider.get(
                    viewModelClass = MenopauseSettingsViewModel::class.java,
                    stateClass = State::class.java,
                    viewModelContext = viewModelContext,
                    key = MenopauseSettingsViewModel::class.java.name,
                )
            }
            // skipPartiallyExpanded makes the sheet open straight to full height, and hide() goes
            // directly to hidden.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val coroutineScope = rememberCoroutineScope()
            // In the primary callback the update is dispatched before routing, so the view model
            // receives hasMenopause = true before navigation starts. On dismiss, finish() is
            // called right after the hide is launched and does not wait for the animation.
            BottomSheet(
                bottomSheetModel = BottomSheetModel(
                    type = BottomSheetType.FULL,
                    dataType = BottomSheetDataType.Content,
                    config = BottomSheetConfig(false),
                    headerModel = BottomSheetHeaderModel(""),
                    footerModel = BottomSheetFooterModel(
                        stringResource(R.string.menopause_get_started),
                        primaryButtonCallback = {
                            owner.viewModel.dispatch(Action.Update(
                                hasMenopause = true,
                            ))
                            owner.routeToScreen(
                                Uri.parse(
                                    owner.getString(
                                        R.string.deeplink_to_myday
                                    )
                                )
                            )
                        },
                    ),
                    onBottomSheetDismissed = {
                        coroutineScope.launch { sheetState.hide() }
                        owner.finish()
                    },
                ),
                bottomSheetState = sheetState,
            ) {
               // onClose repeats the dismiss behaviour. weight(1f) lets the screen take the space
               // the sheet's layout scope leaves free.
               MenopauseOnboardingScreen(
                   onClose = {
                       coroutineScope.launch { sheetState.hide() }
                       owner.finish()
                   },
                   showCloseButton = true,
                   modifier = Modifier.weight(1f),
               )
           }
        }
    }
}
