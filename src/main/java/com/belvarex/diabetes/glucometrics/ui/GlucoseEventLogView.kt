/*
 * Compose building blocks for a time-and-event log list: a two-column header, one row per logged
 * event, and two placeholder rows for when no event was found or there is no data. ItemEventLog,
 * EventNotDetected and NoDataNoEvents each start with a 1dp divider and put text in a 90dp time
 * column, so their content lines up under the header's time title. ItemEventLog picks its content
 * from the event's scan tag, and for most tags it adds a view button that runs the caller's click
 * callback. None of these composables hold state; callers supply the modifier, the event data and
 * the callback.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.clearAndSetSemantics
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.button.legacy.text.WWTextButton
import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.diabetes.R
import com.belvarex.diabetes.domain.model.ScanTag
import com.belvarex.diabetes.glucometrics.presentation.tabs.model.LogEventUiModel

@Composable
fun EventsHeader(modifier: Modifier = Modifier) {

    // SpaceBetween pushes the event title to the right edge, while the fixed time width keeps both
    // titles aligned with the row columns below.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(vertical = 12.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {

        // The 90dp width must match the time column in ItemEventLog and NoDataNoEvents, or the
        // titles drift out of line with the rows.
        H1Text(
            stringResource(id = R.string.glucose_time),
            modifier = Modifier.width(90.dp),
            color = colorResource(id = R.color.textColorPrimary)
        )

        H1Text(
            stringResource(id = R.string.glucose_event),
            modifier = Modifier.fillMaxWidth(),
            color = colorResource(id = R.color.textColorPrimary)
        )
    }
}

/**
 * Draws one log entry: the formatted time followed by either an alert notice or the event's icon
 * and name, with an optional view link. The caller's modifier goes only on the outer Column.
 */
@Composable
fun ItemEventLog(modifier: Modifier, event: LogEventUiModel, onEventClick: () -> Unit) {

    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Divider(
            color = colorResource(id = R.color.ww530),
            thickness = 1.dp
        )



        // Merging descendants lets accessibility services read the time and the event content as a
        // single item, so each row gets one focus stop.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 3.dp)
                .semantics(mergeDescendants = true) {},
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {

            BodyText2(
                event.formattedTime,
                modifier = Modifier.width(90.dp),
                color = colorResource(R.color.textColorPrimary)
            )

            // Both alert tags show the same muted "possible event" text in place of the icon and
            // name, and never get a view button.
            if (event.scanTag == ScanTag.Alert || event.scanTag == ScanTag.AlertDismissed) {

                BodyText2(
                    stringResource(id = R.string.glucose_possible_event),
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(vertical = 12.dp),
                    color = colorResource(R.color.ww540)
                )
            } else {
                // weight(1f) sizes this row after its unweighted sibling, the button row, has been
                // measured. It therefore takes only the space left over, and the view button stays
                // visible at the end.
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight()
                        .weight(1f),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    Icon(
                        painter = painterResource(id = event.iconResId),
                        "",
                        modifier = Modifier
                            .size(15.dp),
                        tint = colorResource(id = R.color.textColorPrimary)
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    H1Text(
                        stringResource(id = event.nameResId),
                        modifier = Modifier.wrapContentWidth(),
                        color = colorResource(R.color.textColorPrimary)
                    )
                }
                // Tags other than Other get a view button. An Other event shows its icon and name
                // but has no way to open details.
                if (event.scanTag != ScanTag.Other) {
                    Row(
                        modifier = Modifier
                            .wrapContentWidth()
                            .wrapContentHeight(),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.Center
                    ) {
                        // The test tag lets UI tests find the view button without relying on its
                        // localized text.
                        WWTextButton(
                            onEventClick,
                            text = stringResource(R.string.glucose_view),
                            modifier = Modifier.testTag("view_log_event"),
                        )
                        // Clearing semantics hides the chevron from accessibility services, so
                        // screen readers announce only the button's text.
                        Icon(
                            painterResource(id = R.drawable.ic_chevron_right),
                            "",
                            modifier = Modifier
                                .size(15.dp)
                                .clearAndSetSemantics {},
                            tint = colorResource(R.color.ww100)
                        )
                    }
                }
            }
        }
    }
}

/**
 * A placeholder row shown in place of event rows, with a divider and a muted "no event detected"
 * message across the full width.
 */
@Composable
fun EventNotDetected(modifier: Modifier = Modifier) {

    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Divider(
            color = colorResource(id = R.color.ww530),
            thickness = 1.dp
        )

        BodyText2(
            stringResource(R.string.glucose_no_event_detected),
            modifier = Modifier.fillMaxWidth()
                .padding(vertical = 15.dp),
            color = colorResource(R.color.ww540)
        )
    }
}

/**
 * A placeholder row with the same time-and-content layout as ItemEventLog. It shows placeholder
 * time text next to a muted "no data" message.
 */
@Composable
fun NoDataNoEvents(modifier: Modifier) {
    Column(
        modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Divider(
            color = colorResource(id = R.color.ww530),
            thickness = 1.dp
        )

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 3.dp),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Center
        ) {

            // The time placeholder is removed from semantics, so a screen reader reads only the
            // no-data message and not a meaningless time.
            BodyText2(
                stringResource(R.string.glucose_no_time),
                modifier = Modifier
                    .width(90.dp)
                    .clearAndSetSemantics {  },
                color = colorResource(R.color.textColorPrimary)
            )

            BodyText2(
                stringResource(R.string.glucose_no_data),
                modifier = Modifier.fillMaxWidth()
                    .padding(vertical = 12.dp),
                color = colorResource(R.color.ww540)
            )
        }
    }
}
