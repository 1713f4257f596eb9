/*
 * Renders the dashboard's activity card. BDSActivityCard asks the UI model for the exercises of a
 * date, then shows either a list of those exercises or an empty-state message. Both views put
 * their content inside the private ActivityCard, which draws the shadowed rounded card and a
 * header row with the activity icon, a title and the weeklies total, then places the caller's
 * content below that header. The list view turns each exercise into a SelectionRow whose points
 * text, spoken description and helper text all come from the UI model, and it passes row clicks
 * back through exerciseClicked.
 */
package com.belvarex.activity.dashboard.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belvarex.activity.R
import com.belvarex.activity.common.helper.TimeFormatHelper
import com.belvarex.activity.common.model.Exercise
import com.belvarex.designsystem.effects.Elevation
import com.belvarex.designsystem.effects.shadow
import com.belvarex.designsystem.emptystates.EmptyStateUserInput
import com.belvarex.designsystem.icons.Icon
import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.lists.SelectionRow
import com.belvarex.designsystem.lists.SelectionRowOutlineType
import com.belvarex.designsystem.typography.WWText
import com.belvarex.theme.WWTheme
import com.belvarex.theme.noIndicationClickable
import com.belvarex.theme.shapes.Radius
import com.belvarex.theme.shapes.WWShape
import com.belvarex.theme.spacing.Spacing12
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.theme.spacing.Spacing32
import com.belvarex.theme.typography.WWTextStyle

@Composable
fun BDSActivityCard(
    modifier: Modifier = Modifier,
    activitySectionUiModel: BDSActivitySectionUiModel? = null,
    exerciseClicked: ((Exercise) -> Unit)? = null
) {
    // The list is worked out on each composition with a TimeFormatHelper built from the current
    // context, and it stays null when no model is given.
    val activities = activitySectionUiModel?.getActivitiesForADate(TimeFormatHelper(LocalContext.current))

    // A null model, a null list and an empty list all lead to the empty state, so a model whose
    // date has no exercises shows the message instead of a card with no rows.
    if (activitySectionUiModel != null && activities !== null && activities.isNotEmpty()) {
        BDSActivityNonEmptyState(modifier, activities, activitySectionUiModel, exerciseClicked)
    } else {
        BDSActivityEmptyState(modifier, activitySectionUiModel)
    }
}

@Composable
fun BDSActivityEmptyState(
    modifier: Modifier = Modifier,
    activitySectionUiModel: BDSActivitySectionUiModel? = null
) {
    ActivityCard(modifier) {

        // The model's own empty text is used first, and the generic resource string appears only
        // when the model is null or returns null.
        val emptyStateString = activitySectionUiModel?.getEmptyStateString(LocalContext.current)
            ?: stringResource(R.string.activity_dashboard_empty_activity_card)
        EmptyStateUserInput(
            emptyStateString,
            Modifier
                .padding(bottom = Spacing16.dimen)
                .padding(horizontal = Spacing16.dimen, vertical = 0.dp)
                .noIndicationClickable(enabled = false) {
                }
        )
    }
}

@Composable
fun BDSActivityNonEmptyState(
    modifier: Modifier = Modifier,
    activities: List<Exercise>,
    activitySectionUiModel: BDSActivitySectionUiModel,
    exerciseClicked: ((Exercise) -> Unit)? = null
) {
    val context = LocalContext.current

    // Only this view passes the model's weeklies, while the empty state leaves totalWeeklies at
    // its default of 0.
    ActivityCard(
        modifier = modifier,
        totalWeeklies = activitySectionUiModel.weeklies
    ) {
        // This call receives the list before the loop reads any exercise from it, and it runs
        // again whenever this content recomposes.
        activitySectionUiModel.activityCorrection(activities)

        activities.forEachIndexed { index, exercise ->
            if (index == 0) {
                // Only index 0 gets this divider, which separates the header from the first row.
                HorizontalDivider(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = Spacing16.dimen, vertical = 0.dp),
                    thickness = 1.dp,
                    color = WWTheme.systemTokens.border.colorRef
                )
            }

            // An exercise with a null type gets an empty label rather than being skipped.
            val title = exercise.type.orEmpty()
            val subtitle = activitySectionUiModel.getExercisePoints(exercise, context)
            // This text becomes the trailing content description, so screen readers can hear
            // different wording than the visible points.
            val subText = activitySectionUiModel.getExercisePointsAda(exercise, context)
            val helperText = activitySectionUiModel.getHelperText(exercise, context)
            val lastIndex = activities.size - 1
            // Every row except the last gets a divider outline. For three exercises, indices 0 and
            // 1 get DIVIDER_ONLY and index 2 gets NONE, and a single exercise gets NONE because it
            // is also the last row.
            val outlineType = if (index != lastIndex) {
                SelectionRowOutlineType.DIVIDER_ONLY
            } else {
                SelectionRowOutlineType.NONE
            }

            SelectionRow(
                labelText = title,
                onClick = { exerciseClicked?.invoke(exercise) },
                trailingText = subtitle,
                helperText = helperText,
                trailingTextContentDescription = subText,
                hasTrailingIcon = false,
                outlineType = outlineType
            )
        }
    }
}

@Composable
private fun ActivityCard(
    modifier: Modifier = Modifier,
    totalWeeklies: Int = 0,
    cardContent: @Composable ColumnScope.() -> Unit
) {
    // The shadow comes before the clip so the clip does not cut it away, and the background comes
    // after the clip so the fill follows the rounded corners.
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
        modifier =
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .shadow(
                elevation = Elevation.Raised,
                shape = WWShape.RoundedCornerShape(Radius.Medium)
            )
            .clip(WWShape.RoundedCornerShape(Radius.Medium).shape)
            .background(
                color = WWTheme.systemTokens.fillCard.colorRef
            )
            .padding(top = Spacing12.dimen)
    ) {
        // The resource string is formatted with totalWeeklies as its argument.
        val weekliesString = stringResource(R.string.track_activity_weeklies_value, totalWeeklies)

        Row(
            horizontalArrangement = Arrangement.spacedBy(Spacing16.dimen),
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier
                .padding(horizontal = Spacing16.dimen, vertical = 0.dp)
                .semantics(mergeDescendants = true) {}
        ) {
            Icon(
                icon = WWIcon.Tintable.activity,
                null,
                modifier = Modifier
                    .size(Spacing32.dimen)
            )
            // The title is the row's only weighted child, so it takes all the width left after the
            // icon and the weeklies text, which pushes the weeklies to the end.
            WWText(
                text = stringResource(R.string.activity),
                modifier = Modifier.weight(0.6f),
                style = WWTextStyle.labelLarge
            )

            WWText(
                modifier = Modifier.semantics {
                    // Only the visible text carries the plus sign, so the spoken description reads
                    // the value without it.
                    contentDescription = weekliesString
                },
                text = "+$weekliesString",
                style = WWTextStyle.labelLarge
            )
        }

        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .padding(top = Spacing16.dimen)

        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .fillMaxWidth()
                    .wrapContentHeight()
            ) {
                // The caller's content fills the card width and starts 16dp below the header.
                cardContent()
            }
        }
    }
}
