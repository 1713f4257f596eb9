/*
 * Builds the scrolling content for one day of glucose tracking: a date heading, then either a
 * tappable "nothing logged" placeholder or the day's entries separated by dividers. The list
 * helper only decides layout and ordering and hands each entry to a caller-supplied composable,
 * while TrackEntry is a ready-made row showing an entry's tag, time, value with units and a
 * chevron. Styling comes from DiabetesTheme colors throughout.
 */
package com.belvarex.diabetes.details.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import com.belvarex.designsystem.typography.legacy.BodyText2
import com.belvarex.designsystem.typography.legacy.H1Text
import com.belvarex.diabetes.R
import com.belvarex.diabetes.domain.model.GlucoseEntry
import com.belvarex.diabetes.domain.model.TrackedEntriesOfDay
import com.belvarex.diabetes.extensions.getString
import com.belvarex.diabetes.extensions.stripZeros
import com.belvarex.diabetes.extensions.toStringUI
import com.belvarex.diabetes.theme.DiabetesTheme
import com.belvarex.foundation_util.isToday

import java.util.Date

/**
 * Extends LazyListScope instead of being a composable, so a caller can invoke it once per day
 * inside one lazy list. Each call adds one title item, then either one placeholder item or one
 * item per entry, never both.
 */
internal fun LazyListScope.trackedEntriesOfDay(
    onNoEntriesClicked: (Date) -> Unit,
    day: TrackedEntriesOfDay, titleModifier: Modifier, placeholderModifier: Modifier,
    entryContent: @Composable (GlucoseEntry) -> Unit
) {
    // The title is its own item so it scrolls with the day's rows rather than staying pinned.
    item {
        H1Text(
            //date title
            text = if (day.date.isToday()) {
                // The today branch reads two resources and passes the today label to toStringUI
                // along with the format; other dates use only the plain list format.
                val todayFormat = stringResource(R.string.list_date_today_format)
                val today = stringResource(R.string.today)
                day.date.toStringUI(todayFormat, today)
            } else {
                val format = stringResource(R.string.list_date_format)
                day.date.toStringUI(format)
            },
            modifier = titleModifier,
            color = DiabetesTheme.colors.textColor,
            fontWeight = FontWeight.Bold,
        )
    }
    // if day is empty we still want to show nothing logged placeholder
    if (day.entries.isEmpty()) {
        // Only added when entries is empty; itemsIndexed below then adds nothing, so the
        // placeholder is the day's only row under the title.
        item {
            // The click hands back this day's date, letting the handler know which empty day was
            // tapped.
            Row(
                modifier = placeholderModifier.clickable { onNoEntriesClicked(day.date) },
                horizontalArrangement = Arrangement.SpaceBetween, // placeholder text not centered
                verticalAlignment = Alignment.Top,

                ) {
                BodyText2(
                    text = stringResource(R.string.nothing_logged),
                    color = DiabetesTheme.colors.fullScreenErrorTextColor
                )

                Icon(
                    painter = painterResource(R.drawable.ic_chevron_forward),
                    contentDescription = "", tint = DiabetesTheme.colors.trackButtonBackground
                )
            }
        }

    }
    // Each entry's row content is whatever entryContent draws, so the same day layout can host
    // different entry rows.
    itemsIndexed(day.entries) { index, glucoseEntry ->
        entryContent(glucoseEntry)
        // Dividers go only between entries: with three entries, indexes 0 and 1 get one below them
        // and index 2, the lastIndex, does not; a single entry gets none.
        if (index != day.entries.lastIndex) {
            Divider(
                color = DiabetesTheme.colors.dividerColor
            )
        }
    }
}

/**
 * Takes a modifier so the caller sets padding and click handling for the whole row.
 */
@Composable
internal fun TrackEntry(glucoseEntry: GlucoseEntry, modifier: Modifier = Modifier) {
    // fillMaxWidth gives the Box the full row width, so the value row aligned CenterEnd sits at
    // the right edge while the tag and time column stays at TopStart.
    Box(
        modifier
            .fillMaxWidth()
            .wrapContentHeight(Alignment.CenterVertically),
        contentAlignment = Alignment.TopStart,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(8.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // tag
            H1Text(text = glucoseEntry.tag.getString(), color = DiabetesTheme.colors.textColor)

            //time
            BodyText2(
                text = glucoseEntry.time.toStringUI(stringResource(R.string.time_format)),
                color = DiabetesTheme.colors.secondaryTextColor
            )
        }
        // Padding after the value text keeps an 8.dp gap before the chevron.
        Row(
            modifier = Modifier.align(Alignment.CenterEnd),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // value + chevron
            BodyText2(
                //format glucoseEntry value without trailing zeros, followed by its units
                text = stringResource(
                    R.string.sugar_with_unit,
                    glucoseEntry.value.stripZeros(),
                    glucoseEntry.units
                ),
                modifier = Modifier.padding(end = 8.dp),
                color = DiabetesTheme.colors.secondaryTextColor
            )

            Icon(
                painter = painterResource(R.drawable.ic_chevron_forward),
                contentDescription = "", tint = DiabetesTheme.colors.trackButtonBackground
            )
        }
    }
}
