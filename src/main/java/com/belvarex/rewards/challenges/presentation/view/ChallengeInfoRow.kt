/*
 * A composable that shows a bold question above its answer on the challenge information screen.
 * Each text carries a test tag so that UI tests can locate it.
 */
package com.belvarex.rewards.challenges.presentation.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belvarex.rewards.R
import com.belvarex.theme.WWTheme

@Composable
fun ChallengeInfoRow(question: String, answer: String) {
    // This is resolved here because stringResource is composable and cannot be called inside the
    // non-composable semantics block below.
    val questionDescription =
        stringResource(R.string.rewards_ada_heading, question)
    Column(
        modifier = Modifier.padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Together with the column padding, this leaves 32 dp above the question. The second
        // spacer puts 16 dp between the question and the answer.
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = question,
            modifier = Modifier
                .semantics {
                    // This replaces the spoken label, so screen readers announce the question
                    // wrapped in the heading template.
                    this.contentDescription = questionDescription
                }
                .testTag(CHALLENGES_INFO_ROW_QUESTION),
            color = WWTheme.wwColors.ww000,
            fontWeight = FontWeight.Bold,
            style = WWTheme.legacyTypography.h3
        )
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = answer,
            modifier = Modifier.testTag(CHALLENGES_INFO_ROW_ANSWER),
            color = WWTheme.wwColors.ww560,
            style = WWTheme.legacyTypography.body2
        )
    }
}

/**
 * These top-level constants are the same values passed to the testTag calls above, so lookups by
 * tag find the rendered question and answer nodes.
 */
const val CHALLENGES_INFO_ROW_QUESTION = "challengesInfoRowQuestion"
const val CHALLENGES_INFO_ROW_ANSWER = "challengesInfoRowAnswer"
