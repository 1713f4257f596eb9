/*
 * Builds the diabetes settings screen: a scaffold holding a top bar, a switch row, an info panel
 * and a bottom sheet. The switch and the sheet share one MutableState holding the sheet mode. The
 * toggle handler writes that state after saving the user. The sheet content reads it on each
 * composition to pick which ZPF update screen to show. Saving always finishes before the mode
 * changes, so the sheet matches a setting that has already been passed to onUserUpdated.
 */
package com.belvarex.glp1.settings

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.SheetState
import androidx.compose.material3.TopAppBarScrollBehavior
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.foundation.auth.user.model.User
import com.belvarex.glp1.R
import com.belvarex.glp1.common.Glp1Scaffold
import com.belvarex.glp1.common.Glp1TopAppBar
import com.belvarex.theme.WWTheme
import com.belvarex.zpf.presentation.ZpfUiModel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Takes everything the screen needs as constructor values. The switch state comes from the user
 * given here, so the caller must pass a new user for the row to show a changed setting.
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
        // The sheet content lambda reads bottomSheetMode only when it runs, so a later change to
        // the mode alters the sheet without rebuilding this class.
        Glp1Scaffold(
            bottomSheetContent = bottomSheetContent(
                zpfList,
                bottomSheetMode
            ),
            bottomSheetState = bottomSheetState,
            topBar = topBarContent(screenTitle),
        ) { paddingValues ->
            Column(
                modifier = Modifier
                    .padding(paddingValues)
            ) {
                // For example, turning the switch on while hasDiabetes is false saves a copy with
                // true, then sets ZPF_DIABETES, so the sheet shows the Diabetes ZPF screen.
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
                // The panel below the row fills the remaining space, with 24 dp between its
                // children.
                Column(
                    modifier = Modifier
                        .background(WWTheme.balanceColors.fillSheet.colorRef)
                        .fillMaxSize()
                        .padding(horizontal = 16.dp, vertical = 21.dp),
                    verticalArrangement = Arrangement.spacedBy(24.dp)
                ) {
                    DiabetesSettingsScreen.SettingInfo(
                        description = `$InternalALPlugin`.getStringCompose(R.string.glp1_health_settings_diabetes_description),
                        title = `$InternalALPlugin`.getStringCompose(R.string.glp1_health_settings_diabetes_title)
                    )
                }
            }
        }
    }

}

// The three pieces below are in no file; written from their caller above.

/** The ZPF update sheet of the current mode; nothing while no mode is set. */
internal fun bottomSheetContent(
    zpfList: List<ZpfUiModel>,
    bottomSheetMode: MutableState<DiabetesSettingsScreen.BottomSheetMode?>,
): @Composable ColumnScope.() -> Unit = {
    when (bottomSheetMode.value) {
        // Reading bottomSheetMode.value inside the lambda makes the sheet recompose whenever the
        // mode changes.
        DiabetesSettingsScreen.BottomSheetMode.ZPF_DIABETES -> ZpfUpdatedScreen.Diabetes(zpfList)
        DiabetesSettingsScreen.BottomSheetMode.ZPF_NON_DIABETES -> ZpfUpdatedScreen.NonDiabetes(zpfList)
        DiabetesSettingsScreen.BottomSheetMode.ZPF_MENOPAUSE -> ZpfUpdatedScreen.Menopause(zpfList)
        // With no mode set, the sheet has no content; diabetesToggled only ever sets the diabetes
        // and non-diabetes modes, never ZPF_MENOPAUSE.
        null -> Unit
    }
}

/** The screen's top bar: its title and the back icon. */
internal fun topBarContent(screenTitle: String): @Composable (TopAppBarScrollBehavior?) -> Unit = { scrollBehavior ->
    Glp1TopAppBar(
        scrollBehavior = scrollBehavior,
        title = { Glp1TopAppBar.Title(screenTitle) },
        navigationIcon = { Glp1TopAppBar.Icon(Glp1TopAppBar.NavigationIcon.Back) },
    )
}

/** Saves the diabetes setting, then shows the ZPF update sheet for the new setting. */
internal fun diabetesToggled(
    coroutineScope: CoroutineScope,
    onUserUpdated: suspend (User) -> Unit,
    user: User,
    bottomSheetMode: MutableState<DiabetesSettingsScreen.BottomSheetMode?>,
): (Boolean) -> Unit = { isChecked ->
    coroutineScope.launch {
        // The save is awaited first; if onUserUpdated throws, the mode assignment is never reached
        // and no sheet opens.
        onUserUpdated(user.copy(hasDiabetes = isChecked))
        // The new mode follows the switch value passed in, not the hasDiabetes field of the
        // captured user.
        bottomSheetMode.value = if (isChecked) {
            DiabetesSettingsScreen.BottomSheetMode.ZPF_DIABETES
        } else {
            DiabetesSettingsScreen.BottomSheetMode.ZPF_NON_DIABETES
        }
    }
}
