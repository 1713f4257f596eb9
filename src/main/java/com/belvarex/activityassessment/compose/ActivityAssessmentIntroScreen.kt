/*
 * Lays out the assessment's intro in a Scaffold: an untitled header whose back action calls
 * onNavigateBack, a centered title and detail text, and a full-width large button in the bottom
 * bar that calls onNavigateNext. The screen holds no state, so moving between steps is left to the
 * two callbacks.
 */
package com.belvarex.activityassessment.compose

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.BottomAppBar
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.button.ButtonSize
import com.belvarex.designsystem.button.PrimaryButton
import com.belvarex.designsystem.navigation.headers.SecondaryHeader
import com.belvarex.designsystem.typography.WWText
import com.belvarex.onboarding.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing40
import com.belvarex.theme.spacing.Spacing48
import com.belvarex.theme.typography.WWTextStyle

/**
 * The assessment's first screen: what it is for, a back button that leaves the flow and a button
 * that starts the questions.
 */
@Composable
fun ActivityAssessmentIntroScreen(
    onNavigateBack: () -> Unit,
    onNavigateNext: () -> Unit
) {
    // The Scaffold and the bottom bar share the grey background and the bar has zero elevation, so
    // the button sits on one flat surface with no shadow line.
    Scaffold(
        topBar = {
            SecondaryHeader(title = "", onBackPressed = onNavigateBack)
        },
        backgroundColor = WWTheme.systemTokens.bgGrey.colorRef,
        bottomBar = {
            BottomAppBar(
                elevation = 0.dp,
                contentPadding = PaddingValues(Spacing16.dimen),
                backgroundColor = WWTheme.systemTokens.bgGrey.colorRef,
            ) {
                // The test tag lets UI tests find the button that moves on to the questions.
                PrimaryButton(
                    text = stringResource(id = R.string.activity_assessment_intro_button),
                    modifier = Modifier.fillMaxWidth().testTag("introNextTag"),
                    onClick = { onNavigateNext() },
                    size = ButtonSize.LARGE
                )
            }
        }
    ) { paddingValues ->
        Column(
            horizontalAlignment = Alignment.CenterHorizontally,
            modifier = Modifier.fillMaxSize().padding(paddingValues)
        ) {
            // Padded from the top by the Spacing48 token, inside the Scaffold's padding that keeps
            // it clear of the header.
            WWText(
                stringResource(R.string.activity_assessment_intro_title),
                modifier = Modifier.padding(top = Spacing48.dimen),
                style = WWTextStyle.headerLarge
            )
            // Spacing40 on each side narrows the detail text, which is centered to match the
            // column's horizontal alignment.
            WWText(
                stringResource(R.string.activity_assessment_intro_detail),
                modifier = Modifier.padding(start = Spacing40.dimen, end = Spacing40.dimen, top = Spacing16.dimen),
                textAlign = TextAlign.Center
            )
        }
    }
}
