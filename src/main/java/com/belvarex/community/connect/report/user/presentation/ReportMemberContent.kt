/*
 * Shows a form for reporting a community member, backed by a Mavericks view model. The screen
 * reads two slices of that model's state: the async result of the report and a loading flag.
 * Pressing the button dispatches a report action with the user and the typed reason. The model's
 * state changes then show the loader, and a side effect either leaves the screen or shows a toast.
 */
package com.belvarex.community.connect.report.user.presentation

import android.widget.Toast
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.input.rememberTextFieldState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.airbnb.mvrx.Fail
import com.airbnb.mvrx.Success
import com.airbnb.mvrx.compose.collectAsState
import com.airbnb.mvrx.compose.mavericksViewModel
import com.belvarex.community.R
import com.belvarex.community.user.model.CommunityUser
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.inputs.text.MultilineTextField
import com.belvarex.designsystem.loaders.CoinLoader
import com.belvarex.designsystem.navigation.headers.HeaderType
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16

/**
 * onBackPressed serves both as the header's back action and as the exit after a successful report.
 * When it is null, both do nothing.
 */
@Composable
fun ReportMemberContent(
    viewModel: ReportMemberViewModel = mavericksViewModel(),
    communityUser: CommunityUser,
    onBackPressed: (() -> Unit)? = null
) {
    val context = LocalContext.current
    // The typed reason lives in this composable and not in the view model, so it is lost when this
    // composition leaves.
    val reportMessageTextState = rememberTextFieldState()
    // Each collectAsState call subscribes to one property, so a change to that property recomposes
    // this function. Changes to other state fields do not.
    val reportState = viewModel.collectAsState(State::reportedMember).value
    val isLoading = viewModel.collectAsState(State::isLoading).value
    Scaffold(
        topBar = {
            SecondaryHeader(
                title = stringResource(id = R.string.community_report_member_title),
                showBackButton = true,
                onBackPressed = {
                    onBackPressed?.invoke()
                },
                type = HeaderType.Secondary.Page,
            )
        },
        containerColor = WWTheme.systemTokens.fillSheet.colorRef,
        contentWindowInsets = WindowInsets.systemBars
    ) { padding ->
        if(isLoading) {
            // The loader is shown in addition to the form, not instead of it. The form stays in
            // place and its button is disabled while loading.
            Box(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                CoinLoader()
            }
        }
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = Spacing16.dimen)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.Start
        ) {
            MultilineTextField(
                label = stringResource(id = R.string.community_report_member_reason_label),
                state = reportMessageTextState,
                placeholder = stringResource(id = R.string.community_report_member_reason_placeholder),
                minLines = 10,
            )
            // The text is trimmed before sending, so "  spam  " is reported as "spam". Because the
            // button needs non-blank text, the trimmed reason is never empty when dispatched.
            PrimaryButton(
                onClick = {
                    viewModel.dispatch(Action.ReportMember(communityUser, reportMessageTextState.text.toString().trim()))
                },
                text = stringResource(id = R.string.community_report_member_title),
                size = ButtonSize.LARGE,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = Spacing16.dimen),
                enabled = reportMessageTextState.text.isNotBlank() && !isLoading
            )
        }

        // This check runs once each time the async state changes, so it reacts to whatever async
        // state is current. Any state other than Success or Fail does nothing here. If
        // onBackPressed is null, success leaves the screen open.
        LaunchedEffect(reportState) {
            when (reportState) {
                is Success -> {
                    onBackPressed?.invoke()
                }
                is Fail -> {
                    // The message string is resolved through the context captured when the
                    // composition ran.
                    Toast.makeText(context, context.getString(R.string.community_report_member_failed_text), Toast.LENGTH_SHORT).show()
                }
                else -> Unit
            }
        }
    }

}
