/*
 * Shows a clickable column with the meal time and a chevron on top and a date caption below. The
 * caller handles the click through onClick, and this code holds no selection state. The meal-time
 * text comes from the string resource that getMealTimeUiModel picks for the TimeOfDay. The date is
 * labelled as today, tomorrow or yesterday where it matches, and otherwise gets a weekday form.
 */
package com.belvarex.bdstrackingflow.presentation.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.belvarex.designsystem.icons.WWIcon
import com.belvarex.designsystem.typography.WWText
import com.belvarex.e2etrackingflow.R
import com.belvarex.e2etrackingflow.presentation.ui.search.getMealTimeUiModel
import com.belvarex.food.common.model.TimeOfDay
import com.belvarex.foundation_util.isToday
import com.belvarex.foundation_util.isTomorrow
import com.belvarex.foundation_util.isYesterday
import com.belvarex.foundation_util.toLocalDateString
import com.belvarex.theme.WWTheme
import com.belvarex.theme.spacing.Spacing24
import com.belvarex.theme.typography.WWTextStyle

import java.util.Date

@Composable
fun BDSMealTimeSelector(
    modifier: Modifier = Modifier,
    timeOfDay: TimeOfDay,
    preSelectedDate: Date,
    onClick: () -> Unit,
) {
    // The clickable is chained after the caller's modifier, so the whole column area the caller
    // sizes responds to clicks.
    Column(
        modifier = modifier
            .clickable { onClick() },
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        BDSMealTime(day = timeOfDay)
        BDSDate(preSelectedDate)
    }
}


@Composable
private fun BDSMealTime(day: TimeOfDay) {
    // Only mealTimeStringRes is read from the returned model.
    val mealTimeDetails = getMealTimeUiModel(day)
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        WWText(
            text = stringResource(mealTimeDetails.mealTimeStringRes),
            style = WWTextStyle.headerSmall
        )
        // The chevron is sized by the Spacing24 token and tinted with the inverse dark text token.
        // It carries no click handler of its own, because the column's clickable covers it.
        Icon(
            painter = painterResource(id = WWIcon.Tintable.chevronDown.iconRes),
            contentDescription = "",
            modifier = Modifier.size(Spacing24.dimen),
            tint = WWTheme.systemTokens.textDarkInverse.colorRef
        )
    }
}


@Composable
private fun BDSDate(date: Date) {
    // The branches are checked in order, today, tomorrow, yesterday, and the first match wins.
    WWText(
        text = when {
            // The relative word comes from a string resource, so it follows the app's language,
            // while the "MMM dd" part follows the date helper's formatting.
            date.isToday() -> {
                "${stringResource(R.string.today)}, ${date.toLocalDateString("MMM dd")}"
            }

            date.isTomorrow() -> {
                "${stringResource(R.string.tomorrow)}, ${date.toLocalDateString("MMM dd")}"
            }

            date.isYesterday() ->  {
                "${stringResource(R.string.yesterday)}, ${date.toLocalDateString("MMM dd")}"
            }

            else -> {
                // Any other date uses the pattern "EEE, MMM, dd". With the usual pattern letters
                // this gives the weekday, the month and the two-digit day, each followed by a
                // comma except the last.
                date.toLocalDateString("EEE, MMM, dd")
            }
        },
        style = WWTextStyle.caption
    )
}
