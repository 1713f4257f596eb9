/*
 * Renders a screen that hosts a caller-supplied WebView. Flags on SequenceUIModel decide whether
 * it shows an error view, a loading spinner, a developer URL entry dialog or the web content
 * itself. SequenceView is the entry point: it only picks a branch and passes the caller's
 * callbacks down, and the only state kept here is the dialog's text field. The error view serves
 * both generic and auth failures, and differs only in which reload callback its first button runs.
 */
package com.belvarex.clinic.ui

import android.webkit.WebView
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.input.InputTransformation
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.window.Dialog
import com.belvarex.clinic.ClinicFeatures
import com.belvarex.clinic.R
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.inputs.text.TextField
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.foundation.auth.isEnabled
import com.belvarex.foundation.ui.view.Spacer
import com.belvarex.program.experiments.globaltracking.GlobalTrackingExperiment
import com.belvarex.theme.spacing.Spacing40
import com.belvarex.theme.spacing.Spacing52
import com.belvarex.theme.spacing.Spacing80
import com.belvarex.theme.typography.WWTextStyle
import com.belvarex.theme.typography.withWeight

@Composable
fun SequenceView(
    config: SequenceUIModel,
    webView: WebView,
    reloadButtonClick: () -> Unit,
    authReloadButtonClick: () -> Unit,
    landingPageButtonClick: () -> Unit,
    onDevUrlUpdate: (String) -> Unit,
    onDevUrlEnter: () -> Unit,
) {
    // The order of the branches sets priority. A generic error beats an auth error, and either
    // beats loading, so a model with both isGenericError and isLoading true shows the error screen
    // wired to reloadButtonClick, not the spinner.
    if (config.isGenericError) {
        SequenceErrorView(
            reloadButtonClick,
            landingPageButtonClick,
        )
    } else if (config.isAuthError) {
        SequenceErrorView(
            authReloadButtonClick,
            landingPageButtonClick,
        )
    } else if (config.isLoading) {
        SequenceLoadingView()
    } else if (ClinicFeatures.CLINIC_TAB_DEVELOPER_MODE.isEnabled() && !config.devUrlSubmit) {
        // The dialog appears only while the developer-mode flag is on and devUrlSubmit is false.
        // Once devUrlSubmit turns true, the web view is shown even with the flag still on.
        DeveloperInputView(config, onDevUrlUpdate, onDevUrlEnter)
    } else {
        SequenceWebView(webView)
    }
}

@Composable
fun DeveloperInputView(
    config: SequenceUIModel,
    onDevUrlUpdate: (String) -> Unit,
    onDevUrlEnter: () -> Unit
) {
    // The dismiss request does nothing, so pressing back or tapping outside leaves the dialog in
    // place. It goes away only when the caller's model changes the branch SequenceView takes.
    Dialog(onDismissRequest = {}) {
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart,
        ) {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The field starts from config.devUrl, or empty when it is null. The remembered
                // state keeps the typed text across recompositions, so later changes to
                // config.devUrl do not reset the field.
                val textFieldState = rememberTextFieldState(config.devUrl ?: "")
                // Reports every edit of the field as the current developer URL
                val inputTransformation = remember(onDevUrlUpdate) {
                    InputTransformation {
                        // The buffer's toString gives the whole text after the edit, not just the
                        // changed characters. The buffer is left unchanged, so the typed text is
                        // kept as is.
                        onDevUrlUpdate(this.toString())
                    }
                }
                TextField(
                    label = "",
                    state = textFieldState,
                    inputTransformation = inputTransformation,
                )

                // Enter passes no text along. The caller has to use the value it already received
                // through onDevUrlUpdate.
                Button(onClick = { onDevUrlEnter() }) {
                    Text(text = "Enter")
                }
            }
        }
    }
}


@Composable
fun SequenceWebView(
    webView: WebView,
) {
    // The bottom padding equals the bar height that matches the tracking experiment's state, which
    // reserves that much space below the web content.
    val offset = if (GlobalTrackingExperiment.isEnabled(LocalContext.current)) {
        dimensionResource(id = R.dimen.wtf_bottom_app_bar_height)
    } else {
        dimensionResource(id = R.dimen.bottom_nav_height)
    }
    Column(
        modifier = Modifier.padding(bottom = offset),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The factory returns the WebView instance passed in, so its loaded page and state belong
        // to the caller. With no update block given, recomposition never reconfigures it.
        AndroidView(
            factory = { webView },
        )
    }
}


@Composable
fun SequenceErrorView(
    reloadButtonClick: () -> Unit,
    landingPageButtonClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = Spacing80.dimen),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(id = R.drawable.clock_time_timer_add_turn_on),
            contentDescription = stringResource(id = R.string.clinic_error_icon)
        )
        Spacer(Spacing52.dimen)
        WWText(
            text = stringResource(id = R.string.clinic_generic_error_test),
            style = WWTextStyle.headerLarge.withWeight(FontWeight.Medium)
        )
        Spacer(Spacing40.dimen)
        PrimaryButton(
            text = stringResource(id = R.string.clinic_generic_error_button),
            size = ButtonSize.LARGE,
            onClick = reloadButtonClick,
            modifier = Modifier.fillMaxWidth(),
        )
        Spacer(Spacing40.dimen)
        // This second button always runs landingPageButtonClick, whichever error kind led here.
        PrimaryButton(
            text = stringResource(id = R.string.clinic_go_to_landing_page_error_button),
            size = ButtonSize.LARGE,
            onClick = landingPageButtonClick,
            modifier = Modifier.fillMaxWidth(),
        )
    }
}

@Composable
fun SequenceLoadingView() {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The spacer and loader are centered as one group, so the loader sits half the spacer's
        // height below the vertical center.
        Spacer(Spacing40.dimen)
        CoinLoader()
    }
}
