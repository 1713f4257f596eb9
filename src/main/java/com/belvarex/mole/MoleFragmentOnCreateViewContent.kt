/*
 * Builds the fragment's UI from three state flows: the mole slug, the selected tab and the header
 * state. Rendering waits until a slug exists. The header state decides the title and the color
 * scheme. A PUSH presentation gets a scaffold with a header bar and back and drawer actions. Any
 * other presentation gets a full bottom sheet over a decor view padded by the system bars, and
 * dismissing the sheet finishes the activity.
 */
package com.belvarex.mole

import android.os.Build
import android.util.Log
import android.view.WindowInsets
import androidx.activity.compose.LocalOnBackPressedDispatcherOwner
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import com.belvarex.foundation.ui.HasDrawer
import com.belvarex.mole.api.model.MoleColorScheme
import com.belvarex.mole.api.model.toColorScheme
import com.belvarex.mole.content.Presentation
import com.belvarex.mole.scaffold.MoleHeaderAction
import com.belvarex.mole.scaffold.MoleScreenHeader
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.sheets.BottomSheet
import com.belvarex.sheets.BottomSheetDataType
import com.belvarex.sheets.BottomSheetHeaderModel
import com.belvarex.sheets.BottomSheetModel
import com.belvarex.sheets.BottomSheetType
import com.belvarex.theme.WWTheme
import timber.log.Timber

/**
 * Content composed by the fragment's view: a scaffold with header for [Presentation.PUSH],
 * otherwise a full bottom sheet that finishes the activity when dismissed.
 */
@Composable
internal fun MoleFragment.OnCreateViewContent() {
    // A null slug means the fragment argument was never set, so an error is logged and nothing is
    // composed.
    val moleSlug by moleSlugFlow.collectAsState()
    if (moleSlug == null) {
        if (Timber.isLoggable(Log.ERROR, null)) {
            Timber.rawLog(Log.ERROR, null, null, "Cannot show MoleContent - did you remember to set `ARG_MOLE_SLUG`?")
        }
        return
    }
    // The tab and header flows are collected only once a slug exists. New values from either flow
    // recompose the screen.
    val selectedTab by selectedTabFlow.collectAsState()
    val headerState by headerStateFlow.collectAsState()
    // Keyed on headerState, so the scheme is recomputed only when it changes. The fallback order
    // is the screen header's own scheme, then the response scheme, then DEFAULT. For example, with
    // no screen header and no response scheme, DEFAULT is used.
    val colorScheme = remember(headerState) {
        headerState.screenHeader?.colorScheme?.toColorScheme()
            ?: headerState.responseColorScheme
            ?: MoleColorScheme.DEFAULT
    }
    WWTheme {
        // Makes the activity the back-dispatcher owner for everything below, so back handling
        // inside the content reaches the same dispatcher that leadingHeaderAction calls.
        CompositionLocalProvider(LocalOnBackPressedDispatcherOwner provides requireActivity()) {
            if (presentation == Presentation.PUSH) {
                // A null title shows as an empty string. The drawer callback is null unless the
                // activity implements HasDrawer.
                Scaffold(
                    topBar = {
                        MoleScreenHeader(
                            headerState.title ?: "",
                            colorScheme,
                            (requireActivity() as? HasDrawer)?.let { { it.openDrawer() } },
                            MoleHeaderAction.Icons.Action(
                                WWIcon.Tintable.arrowLeft,
                                stringResource(R.string.accessibility_back_content_description),
                                leadingHeaderAction(),
                            ),
                            headerState.trailingHeaderAction(),
                        )
                    },
                ) { paddingValues ->
                    Box(Modifier.fillMaxSize().padding(paddingValues)) {
                        // The slug was checked for null above, but a delegated local property
                        // cannot be smart cast, hence the assertion.
                        ScreenContent(moleSlug!!, selectedTab)
                    }
                }
            } else {
                // Pad the decor view by the system bars so the sheet stays clear of them
                requireActivity().window.decorView.setOnApplyWindowInsetsListener { view, insets ->
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        // From API 30, the insets ignore visibility, so the padding still covers
                        // the bars while they are hidden.
                        view.setPadding(
                            insets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()).left,
                            insets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()).top,
                            insets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()).right,
                            insets.getInsetsIgnoringVisibility(WindowInsets.Type.systemBars()).bottom,
                        )
                    } else {
                        // Older APIs only offer the deprecated system-window inset values.
                        @Suppress("DEPRECATION")
                        view.setPadding(
                            insets.systemWindowInsetLeft,
                            insets.systemWindowInsetTop,
                            insets.systemWindowInsetRight,
                            insets.systemWindowInsetBottom,
                        )
                    }
                    // The insets are returned unchanged after the padding is applied.
                    insets
                }
                // The trailing lambda runs when the sheet is dismissed and finishes the whole
                // activity.
                BottomSheet(
                    BottomSheetModel(
                        BottomSheetType.FULL,
                        BottomSheetDataType.Action,
                        headerModel = BottomSheetHeaderModel(headerState.title),
                    ) { requireActivity().finish() }
                ) {
                    // This is the same content call as in the PUSH branch, so both presentations
                    // show identical screen content.
                    ScreenContent(moleSlug!!, selectedTab)
                }
            }
        }
    }
}
