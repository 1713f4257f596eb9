/*
 * Shows a full-height bottom sheet that asks the user to confirm turning the GLP-1 setting on or
 * off, then closes the host activity. The composable reads the user and a recent-tracking flag
 * from HealthSettingsViewModel. It picks a screen from the user's current hasGlp value. Each
 * screen's answer goes through one shared helper that saves any change, hides the sheet and
 * finishes the activity. Turning the setting on can first pass through a weight entry activity,
 * and only its OK result saves the change.
 */
package com.belvarex.glp1.settings

import android.app.Activity
import android.content.Intent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.glp1.Glp1Feature
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetConfig
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetHeaderModel
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.WWTheme
import kotlinx.coroutines.launch

/**
 * The activity is held so that every exit path can call finish on it.
 */
internal class GlpConfirmationContent(private val activity: GlpConfirmationActivity) {

    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    operator fun invoke() {
        WWTheme {
            val healthViewModel: HealthSettingsViewModel = viewModel(
                factory = HealthSettingsViewModel.Factory
            )
            val user by healthViewModel.userFlow.collectAsState()
            val hasTrackedRecently by healthViewModel.hasEntriesInLast7Days.collectAsState()
            val scope = rememberCoroutineScope()
            val sheetState = rememberModalBottomSheetState(
                skipPartiallyExpanded = true
            )
            var bottomSheetMode by rememberSaveable {
                mutableStateOf<GlpConfirmationActivity.BottomSheetMode?>(
                    null
                )
            }

            // A null result leaves the setting unchanged, while true or false is written to the
            // user through update. The sheet is then hidden and the activity finished. The helper
            // suspends because hiding the sheet is a suspending call.
            suspend fun onGlpSettingResult(result: Boolean?) {
                result?.let {
                    healthViewModel.update(user.copy(hasGlp = it))
                }
                sheetState.hide()
                activity.finish()
            }

            // This is recomputed from user.hasGlp on every recomposition, so it overwrites the
            // saved value each time. A user whose hasGlp is true gets the screen for turning the
            // setting off.
            bottomSheetMode =
                if (user.hasGlp) {
                    GlpConfirmationActivity.BottomSheetMode.CONFIRMATION_CORE
                } else {
                    GlpConfirmationActivity.BottomSheetMode.CONFIRMATION_GLP
                }

            // Only RESULT_OK from the weight entry activity enables the setting. Any other result
            // leaves the sheet open with nothing saved.
            val launcher = rememberLauncherForActivityResult(
                contract = ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    scope.launch {
                        onGlpSettingResult(true)
                    }
                }
            }


            BottomSheet(
                bottomSheetState = sheetState,
                bottomSheetModel = BottomSheetModel(
                    type = BottomSheetType.FULL,
                    dataType = BottomSheetDataType.Content,
                    config = BottomSheetConfig(),
                    headerModel = BottomSheetHeaderModel(label = ""),
                    onBottomSheetDismissed = {
                        scope.launch {
                            // Dismissing the sheet saves nothing and just closes the activity.
                            sheetState.hide()
                            activity.finish()
                        }
                    }
                )
            ) {
                when (bottomSheetMode) {
                    // Confirming here (it is true) sets hasGlp to false. Declining passes null, so
                    // nothing changes.
                    GlpConfirmationActivity.BottomSheetMode.CONFIRMATION_CORE -> Glp1SettingConfirmationScreen.Core(Modifier) {
                        scope.launch {
                            onGlpSettingResult(if (it) false else null)
                        }
                    }

                    GlpConfirmationActivity.BottomSheetMode.CONFIRMATION_GLP -> {
                        val context = LocalContext.current
                        Glp1SettingConfirmationScreen.Glp(
                            Modifier,
                            onResult = {
                                if (it) {
                                    // Weight entry is required when the START_WEIGHT_UNIFICATION
                                    // flag is off, or when it is on and there are no entries from
                                    // the last 7 days. For example, with the flag on and a recent
                                    // entry, this skips straight to saving true.
                                    if (
                                        (!hasTrackedRecently && Glp1Feature.START_WEIGHT_UNIFICATION.isEnabled()) ||
                                        !Glp1Feature.START_WEIGHT_UNIFICATION.isEnabled()
                                    ) {
                                        val intent = Intent(context, HealthSettingsWeightEntryActivity::class.java)
                                        launcher.launch(intent)
                                    }
                                    else scope.launch { onGlpSettingResult(true) }
                                } else scope.launch {
                                    onGlpSettingResult(null)
                                }
                            }
                        )
                    }

                    else -> {}
                }
            }
        }
    }
}
