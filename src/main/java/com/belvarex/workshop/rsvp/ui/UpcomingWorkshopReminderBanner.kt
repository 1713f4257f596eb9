package com.belvarex.workshop.rsvp.ui

import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.belvarex.designsystem.alerts.banners.BannerButton
import com.belvarex.designsystem.alerts.banners.BannerType
import com.belvarex.designsystem.alerts.banners.BasicBanner
import com.belvarex.designsystem.alerts.banners.BasicBannerInfo
import com.belvarex.theme.spacing.Spacing16
import com.belvarex.workshop.rsvp.R

/**
 * Written from its caller (My Day's points dashboard): today's next virtual workshop. While shown, the view model's
 * timer looks the workshop up each minute; the banner joins it by its link and, until five minutes before the start,
 * can be dismissed until then.
 */
@Composable
fun UpcomingWorkshopReminderBanner(viewModel: UpcomingWorkshopViewModel, modifier: Modifier = Modifier) {
    DisposableEffect(viewModel) {
        viewModel.startTimer()
        onDispose { viewModel.stopTimer() }
    }
    val state by viewModel.workshopState.collectAsState()
    val details = state.details ?: return
    val context = LocalContext.current
    BasicBanner(
        info = BasicBannerInfo(
            headerText = stringResource(R.string.workshop_reminder_title),
            descriptionText = if (state.isHappeningNow) {
                stringResource(R.string.workshop_reminder_now)
            } else {
                stringResource(R.string.workshop_reminder_today, state.startTimeString)
            },
            basicBannerType = if (state.isBordered) BannerType.Basic.Bordered else BannerType.Basic.Elevated,
            hasCloseButton = state.canDismiss,
            primaryButton = details.joinURL?.let { url ->
                BannerButton(stringResource(R.string.workshop_reminder_join), {
                    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                })
            },
            onCloseButtonClicked = { viewModel.dismissBanner(details.appointmentId, state.dismissTime) },
        ),
        modifier = modifier.padding(Spacing16.dimen),
    )
}
