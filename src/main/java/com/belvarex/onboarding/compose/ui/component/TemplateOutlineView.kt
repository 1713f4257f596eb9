/*
 * Builds an onboarding screen as a scrollable column with a headline, optional body text,
 * caller-supplied content, an animated alert line and an optional placeholder row. The public
 * TemplateOutlineView passes its arguments unchanged to the private BDSTemplateOutlineView, which
 * does all the layout. All copy comes from the TemplateOutlineViewConfiguration. The alert's
 * visibility is held in remembered state keyed on the alert flag and the configuration.
 */
package com.belvarex.onboarding.compose.ui.component

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import com.belvarex.designsystem.typography.WWText
import com.belvarex.onboarding.R
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing8
import com.belvarex.theme.typography.WWTextStyle

/**
 * Public entry point. It adds no logic, so any change in behavior belongs in the private
 * implementation below.
 */
@Composable
fun TemplateOutlineView(
    modifier: Modifier = Modifier,
    data: TemplateOutlineViewConfiguration,
    alert: Boolean = false,
    onPlaceHolderTextClickedListener: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    BDSTemplateOutlineView(
        modifier = modifier,
        data = data,
        alert = alert,
        onPlaceHolderTextClickedListener = onPlaceHolderTextClickedListener,
        content = content
    )
}

@Composable
private fun BDSTemplateOutlineView(
    modifier: Modifier = Modifier,
    data: TemplateOutlineViewConfiguration,
    alert: Boolean = false,
    onPlaceHolderTextClickedListener: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {

    // Accessibility text for the headline, with the "&amp;" entity swapped for a spoken word
    val headlineAda = stringResource(R.string.profile_creation_heading_ada, data.headline)
        .replace(
            "&amp;",
            stringResource(R.string.profile_creation_and_replace_ada),
            false
        )
    // Keying on alert and data rebuilds this state whenever either changes. The alert shows only
    // when alert is true and alertCopy has non-whitespace text, so alert = true with alertCopy " "
    // stays hidden.
    val alertVisible = remember(alert, data) {
        mutableStateOf(alert && data.alertCopy.isNotBlank())
    }

    // With fillMaxSize, verticalScroll lets content taller than the screen scroll instead of being
    // clipped.
    Column(
        modifier = modifier
            .fillMaxSize()
            .padding(horizontal = Spacing16.dimen)
            .verticalScroll(rememberScrollState(), enabled = true),
        horizontalAlignment = Alignment.Start,
        verticalArrangement = Arrangement.Top
    ) {
        // The semantics modifier makes screen readers announce the formatted headlineAda string
        // rather than the raw headline text.
        WWText(
            text = data.headline,
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = Spacing8.dimen)
                .semantics { contentDescription = headlineAda },
            style = WWTextStyle.headerLarge,
            color = WWTheme.systemTokens.textDarkInverse
        )
        // Blank or whitespace-only body copy is skipped entirely, so its top padding does not
        // appear either.
        if (data.bodyCopy.isNotBlank()) {
            WWText(
                text = data.bodyCopy,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing8.dimen),
                style = WWTextStyle.bodyLarge,
                color = WWTheme.systemTokens.textDarkInverse
            )
        }

        // This fixed gap always separates the text block from the caller's content, whether or not
        // the body text is shown.
        Spacer(modifier = Modifier.height(Spacing16.dimen))

        content()

        // Only the enter transition is customized, with a 200 ms fade and a 200 ms vertical expand
        // running together. Exit uses the library's default.
        AnimatedVisibility(
            visible = alertVisible.value,
            enter = fadeIn(
                animationSpec = tween(200)
            ) + expandVertically(
                animationSpec = tween(200)
            )
        ) {
            WWText(
                text = data.alertCopy,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing8.dimen),
                style = WWTextStyle.bodyLarge,
                color = WWTheme.systemTokens.textDestructive,
            )
        }

        // The row is drawn only for non-null, non-empty placeholder text. The test tag lets UI
        // tests locate it.
        if (!data.placeholderText.isNullOrEmpty()) {
            PlaceHolderRow(
                text = data.placeholderText,
                modifier = Modifier.testTag("OutlinePlaceHolderTag"),
                onClickListener = onPlaceHolderTextClickedListener,
            )
        }
    }
}
