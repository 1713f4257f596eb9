package com.belvarex.glp1.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.glp1.R
import com.belvarex.glp1.common.Glp1Scaffold
import com.belvarex.theme.WWTheme
import com.belvarex.zpf.presentation.ZpfUiModel

import kotlinx.coroutines.CoroutineScope

/**
 * Holds everything the diabetes settings screen renders; Compose state and the scope are passed in
 * rather than created here, so they outlive each recomposition of this class.
 */
internal class SettingsScreenContent(
    private val bottomSheetState: SheetState,
    private val zpfList: List<ZpfUiModel>,
    private val bottomSheetMode: MutableState<DiabetesSettingsScreen.BottomSheetMode?>,
    private val screenTitle: String,
    private val user: User,
    private val coroutineScope: CoroutineScope,
    private val onUserUpdated: suspend (User) -> Unit
) {

    @Composable
    operator fun invoke() {
        // skipPartiallyExpanded is false, so the sheet can stop half-open before reaching full
        // height.
        Glp1Scaffold(
            bottomSheetContent = bottomSheetContent(
                zpfList,
                bottomSheetMode
            ),
            skipPartiallyExpanded = false,
            bottomSheetState = bottomSheetState,
            topBarContent = topBarContent(screenTitle),
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
            ) {
                // The toggle reflects user.hasDiabetes as passed in; it only changes after
                // onUserUpdated leads to a new User being supplied, since the row keeps no local
                // checked state.
                DiabetesSettingsScreen.SettingRow(
                    title = `$InternalALPlugin`.getStringCompose(R.string.glp1_health_settings_diabetes_title),
                    isChecked = user.hasDiabetes,
                    onCheckedChange = diabetesToggled(
                        coroutineScope,
                        onUserUpdated,
                        user,
                        bottomSheetMode
                    )
                )
                // The fill colour and fillMaxSize stretch the info panel to the bottom of the
                // screen below the toggle row.
                Column(
                    modifier = Modifier
                        .background(WWTheme.balanceColors.fillSheet)
                        .fillMaxSize()
                        .padding(horizontal = 16.dp, vertical = 21.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    // Reuses the toggle's title string so the info heading always matches the row
                    // label.
                    DiabetesSettingsScreen.SettingInfo(
                        body = `$InternalALPlugin`.getStringCompose(R.string.glp1_health_settings_diabetes_description),
                        title = `$InternalALPlugin`.getStringCompose(R.string.glp1_health_settings_diabetes_title)
                    )
                }
            }
        }
    }

}
