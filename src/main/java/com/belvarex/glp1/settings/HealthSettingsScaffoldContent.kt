/*
 * Picks what the health settings bottom sheet shows from the shared bottomSheetMode state, which
 * HealthSettingsPaddedContent writes when a toggle changes. The two confirmation modes show
 * Glp1SettingConfirmationScreen variants, and their result handlers receive coroutineScope and
 * onGlpSettingResult. The GLP variant also receives the activity launcher and the current Context.
 * The two ZPF modes show ZpfUpdatedScreen variants with zpfList.
 */
package com.belvarex.glp1.settings

import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalContext
import com.belvarex.glp1.settings.HealthSettingsScreen.BottomSheetMode
import com.belvarex.glp1.settings.HealthSettingsScreen.BottomSheetMode.CONFIRMATION_CORE
import com.belvarex.glp1.settings.HealthSettingsScreen.BottomSheetMode.CONFIRMATION_GLP
import com.belvarex.glp1.settings.HealthSettingsScreen.BottomSheetMode.ZPF_DIABETES
import com.belvarex.glp1.settings.HealthSettingsScreen.BottomSheetMode.ZPF_NON_DIABETES
import com.belvarex.uicomponents.util.ConsumeAllNestedScrollConnection
import com.belvarex.zpf.presentation.ZpfUiModel
import android.content.Intent
import kotlinx.coroutines.CoroutineScope

internal class HealthSettingsScaffoldContent(
    private val zpfList: List<ZpfUiModel>,
    private val bottomSheetMode: MutableState<BottomSheetMode?>,
    private val coroutineScope: CoroutineScope,
    private val onGlpSettingResult: suspend (Boolean?) -> Unit,
    private val activityLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>,
) {

    /**
     * Declared on ColumnScope, so it must be called from inside a column-like container such as
     * sheet content. A null mode renders nothing.
     */
    @Composable
    fun ColumnScope.Content() {
        // This modifier is passed only to the two confirmation screens, so its scroll and tap
        // handling does not apply to the ZPF screens. Keying pointerInput on Unit keeps the same
        // tap detector across recompositions.
        val modifier = Modifier
            .nestedScroll(ConsumeAllNestedScrollConnection)
            .pointerInput(Unit) {
                detectTapGestures {
                    // Consumes taps without handling them
                }
            }

        when (bottomSheetMode.value) {
            null -> { /* no-op */
            }

            CONFIRMATION_CORE -> {
                Glp1SettingConfirmationScreen.Core(
                    modifier = modifier,
                    onResult = rememberGlpSettingResultHandler(coroutineScope, onGlpSettingResult),
                )
            }

            CONFIRMATION_GLP -> {
                // Unlike Core, this handler also needs activityLauncher and LocalContext.current,
                // and the context is read here during composition.
                Glp1SettingConfirmationScreen.Glp(
                    modifier = modifier,
                    onResult = rememberGlpSettingWeightEntryHandler(
                        activityLauncher = activityLauncher,
                        context = LocalContext.current,
                        coroutineScope = coroutineScope,
                        onGlpSettingResult = onGlpSettingResult,
                    ),
                )
            }

            ZPF_DIABETES -> ZpfUpdatedScreen.Diabetes(zpfList)

            ZPF_NON_DIABETES -> ZpfUpdatedScreen.NonDiabetes(zpfList)
        }
    }
}
