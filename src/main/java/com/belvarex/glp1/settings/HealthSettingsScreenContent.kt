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

/**
 * Holds the state for one health settings screen and hands it to the scaffold body and sheet; the
 * same bottomSheetMode and coroutineScope go to both, so a mode set in the body shows in the
 * sheet.
 */
class HealthSettingsScreenContent(
    private val bottomSheetState: SheetState,
    private val zpfList: List<ZpfUiModel>?,
    private val bottomSheetMode: MutableState<HealthSettingsScreen.BottomSheetMode?>,
    private val coroutineScope: CoroutineScope,
    private val onGlpSettingResult: suspend (Boolean) -> Unit,
    private val activityLauncher: ManagedActivityResultLauncher<Intent?, ActivityResult?>,
    private val user: User,
    private val isGlpEnabled: Boolean,
    private val onUserUpdated: suspend (User) -> Unit,
    private val analytics: Analytics,
    private val analyticsScreenData: ScreenData.Immutable
) {
    @Composable
    operator fun invoke() {
        // isLoading is fixed at false, so this content never shows the loading state; the bottom
        // bar is a fixed composable shared by every instance.
        Glp1Scaffold(
            content = ScaffoldBodyContent(
                zpfList,
                bottomSheetMode,
                coroutineScope,
                onGlpSettingResult,
                activityLauncher
            ),
            isLoading = false,
            bottomAppBar = `ComposableSingletons$HealthSettingsScreenKt`.`lambda-3`,
            sheetState = bottomSheetState,
            sheetContent = ScaffoldSheetContent(
                user,
                isGlpEnabled,
                coroutineScope,
                onUserUpdated,
                bottomSheetMode,
                analytics,
                analyticsScreenData
            )
        )
    }
}
