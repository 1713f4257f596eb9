/*
 * Builds the health settings screen as a scaffold with a bottom sheet and a padded body, passing
 * each part the values it needs. Both parts get the same bottomSheetMode state object, so they
 * share one value for which sheet is shown. Both also get the same coroutine scope, so their
 * suspend callbacks such as onGlpSettingResult and onUserUpdated can run outside composition. The
 * activity launcher goes only to the sheet side, and the user, analytics and GLP flag go only to
 * the body.
 */
package com.belvarex.glp1.settings

import android.content.Intent
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import com.belvarex.analytics.Analytics
import com.belvarex.analytics.ScreenData
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.glp1.common.Glp1Scaffold
import com.belvarex.zpf.presentation.ZpfUiModel
import kotlinx.coroutines.CoroutineScope

internal class HealthSettingsScreenContent(
    private val bottomSheetState: SheetState,
    private val zpfList: List<ZpfUiModel>,
    private val bottomSheetMode: MutableState<HealthSettingsScreen.BottomSheetMode?>,
    private val coroutineScope: CoroutineScope,
    private val onGlpSettingResult: suspend (Boolean?) -> Unit,
    private val activityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
    private val user: User,
    private val isGlpEnabled: Boolean,
    private val onUserUpdated: suspend (User) -> Unit,
    private val analytics: Analytics,
    private val analyticsScreenData: ScreenData.Immutable
) {
    @Composable
    operator fun invoke() {
        // The body's rows open the sheet by setting the mode; the sheet's confirmations report
        // through onGlpSettingResult.
        Glp1Scaffold(
            bottomSheetContent = {
                with(HealthSettingsScaffoldContent(zpfList, bottomSheetMode, coroutineScope, onGlpSettingResult, activityLauncher)) {
                    Content()
                }
            },
            bottomSheetState = bottomSheetState,
            content = { padding ->
                HealthSettingsPaddedContent(
                    user, isGlpEnabled, coroutineScope, onUserUpdated, bottomSheetMode, analytics, analyticsScreenData
                ).Content(padding)
            },
        )
    }
}
