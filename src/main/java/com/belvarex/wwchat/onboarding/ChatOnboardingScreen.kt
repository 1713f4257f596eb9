/*
 * Shows a chat onboarding sheet and a helper that builds its disclaimer text. The sheet has an
 * image, a title and a description, then a tappable disclaimer, a join button and a "not right
 * now" text button. All user actions go back to the caller through the three callbacks; the
 * composable holds no state of its own except its scroll position. The disclaimer text comes from
 * linkedDisclaimerText, which colours the privacy policy label inside the string resource.
 */
package com.belvarex.wwchat.onboarding

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.belvarex.designsystem.button.legacy.primary.PrimaryButtonLarge
import com.belvarex.designsystem.button.legacy.text.WWTextButton
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.H3Text
import com.belvarex.theme.WWTheme
import com.belvarex.wwchat.R

/**
 * Stateless sheet body. The caller passes in the title and description, and each button or the
 * disclaimer forwards its tap straight to the matching callback.
 */
@Composable
fun ChatOnboardingSheetContent(
    title: String,
    description: String,
    onJoin: () -> Unit,
    onCancel: () -> Unit,
    onPrivacyPolicyClick: () -> Unit
) {
    WWTheme {
        // The background comes before the padding, so the colour also fills the 16dp inset. Only
        // the top corners are rounded, which suits a sheet that rises from the bottom edge.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
                .background(
                    colorResource(R.color.onboarding_screen_background_color),
                    RoundedCornerShape(
                        topStart = 15.dp,
                        topEnd = 15.dp,
                        bottomStart = 0.dp,
                        bottomEnd = 0.dp
                    )
                )
                .padding(16.dp),
            verticalArrangement = Arrangement.SpaceBetween,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This adds to the 16dp column padding, so the image starts 32dp below the rounded top
            // edge.
            Spacer(modifier = Modifier.height(16.dp))
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Image(
                    painter = painterResource(id = R.drawable.chat_onboarding_image),
                    contentDescription = "",
                    modifier = Modifier.height(200.dp)
                )
                Spacer(modifier = Modifier.height(16.dp))
                H3Text(
                    text = title,
                    textAlign = TextAlign.Center,
                    modifier = Modifier.padding(bottom = 16.dp),
                    color = colorResource(id = R.color.ww000),
                    fontWeight = FontWeight.Bold
                )
                BodyText2(
                    text = description,
                    textAlign = TextAlign.Center,
                    color = colorResource(id = R.color.ww000)
                )
            }

            // The 40dp top padding keeps the action block apart from the description when the
            // content is stacked.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 40.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The clickable modifier covers the whole Text, so a tap anywhere in the
                // disclaimer calls onPrivacyPolicyClick. The annotation added by
                // linkedDisclaimerText is not read here. The 24sp override matches the size used
                // for the label span, so the label differs from the rest only in colour.
                Text(
                    text = linkedDisclaimerText(),
                    modifier = Modifier
                        .padding(bottom = 16.dp)
                        .clickable { onPrivacyPolicyClick() },
                    color = colorResource(id = R.color.textColorSecondary),
                    textAlign = TextAlign.Center,
                    style = WWTheme.legacyTypography.caption0.copy(fontSize = 24.sp),
                )
                PrimaryButtonLarge(
                    onClick = onJoin,
                    text = stringResource(id = R.string.join_local_group_btn),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 8.dp)
                )
                WWTextButton(
                    onClick = onCancel,
                    text = stringResource(id = R.string.local_groups_not_right_now_btn)
                )
            }
        }
    }
}

/**
 * Builds the disclaimer text with the privacy policy label styled and annotated.
 * Falls back to the plain disclaimer when the label is not part of it.
 */
@Composable
fun linkedDisclaimerText(): AnnotatedString {
    val fullText = stringResource(id = R.string.chat_onboarding_popup_disclaimer)
    val policyLabel = stringResource(id = R.string.chat_onboarding_policy_link_target)
    // indexOf is case-sensitive and finds the first match, so only the first copy of the label is
    // styled.
    val start = fullText.indexOf(policyLabel)
    return buildAnnotatedString {
        // When the label is missing from the disclaimer, return@buildAnnotatedString ends the
        // builder block early, and the result is the plain disclaimer with no style or annotation.
        if (start == -1) {
            append(fullText)
            return@buildAnnotatedString
        }

        val leading = fullText.substring(0, start)
        // For example, with fullText "Read our Policy now" and label "Policy", start is 9, leading
        // is "Read our " and trailing is " now".
        val trailing = fullText.substring(start + policyLabel.length)

        append(leading)
        // The label serves as both the annotation tag and its value. The annotation stays open
        // until the pop() below, so its range covers exactly the label characters.
        pushStringAnnotation(policyLabel, policyLabel)
        withStyle(
            SpanStyle(
                color = colorResource(R.color.textButtonPrimaryLightText),
                fontSize = WWTheme.legacyTypography.caption0.copy(fontSize = 24.sp).fontSize
            )
        ) {
            append(policyLabel)
        }
        // This pop closes the string annotation; withStyle has already removed its own span style.
        pop()
        // When the label ends the disclaimer, trailing is empty and nothing more is added.
        if (trailing.isNotEmpty()) {
            append(trailing)
        }
    }
}
