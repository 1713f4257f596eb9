/*
 * Renders a fixed-height card that asks what happened at a glucose reading's time, with a close
 * icon and three tag chips (Meal, Activity, Other). GlucoseEventCardView lays out the title, the
 * dismiss button and the chip row, and draws each chip through the private EventCardOption.
 * Tapping a chip, or using one of the title's accessibility actions, calls scanTagClicked with
 * that tag; the close icon calls onDismissClicked. The card keeps no selection state: a chip looks
 * selected only while uiModel.scanTag equals its tag, so the caller must pass a new uiModel to
 * change it.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.Surface
import androidx.compose.material.ripple
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.customActions
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.diabetes.R
import com.belvarex.diabetes.domain.model.ScanTag
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.CardEventUiModel

@Composable
fun GlucoseEventCardView(
    uiModel: CardEventUiModel,
    modifier: Modifier = Modifier,
    scanTagClicked: (ScanTag) -> Unit,
    onDismissClicked: () -> Unit
) {
    // The 90.dp height is fixed, so the title row and chip row must fit inside it. ProgressOverlay
    // is emitted after the Column in this same Surface so that it is layered over the content.
    Surface(
        modifier = modifier.height(90.dp),
        shape = RoundedCornerShape(8.dp),
        color = colorResource(id = R.color.diabetes_event_card_background),
        elevation = 4.dp
    ) {
        // Strings are resolved here, in composable scope, because the semantics lambdas below are
        // not composable and cannot call stringResource.
        val eventCardTitle =
            stringResource(id = R.string.glucose_what_happened, uiModel.formattedTime)
        // The lambda ignores its first argument and forwards only the tag. This way an
        // accessibility action ends in the same scanTagClicked callback as a chip tap.
        val cardEventActions =
            buildEventActions(uiModel.eventId) { _, scanTag -> scanTagClicked(scanTag) }

        val dismissCardLabel = stringResource(R.string.dismiss)
        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp, vertical = 8.dp)
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                modifier = Modifier.wrapContentHeight(),
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically

            ) {
                // weight(1f) gives the title all the row width left after the 16.dp dismiss
                // button, so a long formatted time wraps instead of pushing the icon out.
                H1Text(
                    text = eventCardTitle,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .weight(1f)
                        .padding(top = 8.dp, end = 10.dp)
                        .testTag("event_card_title")
                        // the title carries the card's description and the tag actions
                        .semantics(mergeDescendants = false) {
                            contentDescription = eventCardTitle
                            // The chip row's semantics are cleared below, so these custom actions
                            // are the only way a screen reader can pick a tag.
                            customActions = cardEventActions
                        },
                    color = colorResource(id = R.color.textColorPrimary)
                )
                // dismissal ICON
                IconButton(
                    onClick = onDismissClicked, modifier = Modifier
                        .size(16.dp)
                        .semantics(mergeDescendants = false) {
                            contentDescription = dismissCardLabel
                        }
                ) {
                    // The empty description keeps the icon silent, since the IconButton already
                    // carries the dismiss label.
                    Icon(
                        ImageVector.vectorResource(
                            R.drawable.ic_clear
                        ), contentDescription = ""
                    )
                }
            }

            // clearAndSetSemantics removes the whole chip row from the accessibility tree. Tag
            // selection for assistive technology goes through the title's custom actions instead.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clearAndSetSemantics { },
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                // A temporary CardEventUiModel holding only a scanTag is built just to look up
                // that tag's icon and name resources. This depends on every other constructor
                // parameter having a default. Activity and Other repeat the same pattern.
                val mealOption = CardEventUiModel(scanTag = ScanTag.Meal)
                EventCardOption(
                    iconRes = mealOption.iconResId,
                    textRes = mealOption.nameResId,
                    isSelected = uiModel.scanTag == ScanTag.Meal,
                    testTag = "event_option_meal",
                    onClick = { scanTagClicked(ScanTag.Meal) }
                )
                val activityOption = CardEventUiModel(scanTag = ScanTag.Activity)
                EventCardOption(
                    iconRes = activityOption.iconResId,
                    textRes = activityOption.nameResId,
                    isSelected = uiModel.scanTag == ScanTag.Activity,
                    testTag = "event_option_activity",
                    onClick = { scanTagClicked(ScanTag.Activity) },
                )
                val otherOption = CardEventUiModel(scanTag = ScanTag.Other)
                EventCardOption(
                    iconRes = otherOption.iconResId,
                    textRes = otherOption.nameResId,
                    isSelected = uiModel.scanTag == ScanTag.Other,
                    testTag = "event_option_other",
                    onClick = { scanTagClicked(ScanTag.Other) }
                )
            }

        }

        // While showProgress is true, the overlay covers the card; the callbacks above are still
        // wired.
        if (uiModel.showProgress) {
            ProgressOverlay()
        }
    }
}

/**
 * A stateless chip: isSelected only picks colours through eventCardBgColor and eventCardTextColor,
 * and onClick is passed straight to clickable.
 */
@Composable
private fun EventCardOption(
    @DrawableRes iconRes: Int,
    @StringRes textRes: Int,
    isSelected: Boolean,
    testTag: String,
    onClick: () -> Unit
) {
    // Modifier order matters here. The padding comes before clip and clickable, so the 12.dp top
    // and 5.dp bottom margins are not tappable, and clip comes before clickable so the ripple
    // stays inside the rounded shape. The remembered interaction source lives as long as this chip
    // stays in composition.
    Surface(
        modifier = Modifier
            .wrapContentWidth()
            .wrapContentHeight()
            .padding(top = 12.dp, bottom = 5.dp)
            .clip(RoundedCornerShape(32.dp))
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = ripple(),
                role = Role.Button,
                onClick = onClick
            )
            .testTag(testTag),
        shape = CircleShape,
        color = colorResource(id = CardEventUiModel.eventCardBgColor(isSelected)),
        elevation = 1.dp
    ) {
        // Semantics are cleared here so the icon and label text are not read separately. The outer
        // clickable node still has Role.Button.
        Row(
            modifier = Modifier
                .padding(horizontal = 10.dp, vertical = 4.dp)
                .clearAndSetSemantics { },
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Both the icon tint and the label colour come from eventCardTextColor(isSelected), so
            // they always switch together.
            Icon(
                painterResource(iconRes),
                contentDescription = "",
                modifier = Modifier.size(16.dp),
                tint = colorResource(id = CardEventUiModel.eventCardTextColor(isSelected))
            )
            H1Text(
                text = stringResource(id = textRes),
                color = colorResource(id = CardEventUiModel.eventCardTextColor(isSelected)),
            )
        }
    }
}
