/*
 * Renders a weight milestone as an elevated banner whose header comes from the milestone's title
 * string with its weight loss as the argument, and whose description comes from its description
 * string. Its single button opens the weight milestones activity for the tracker date, and the
 * banner has no close button.
 */
package com.belvarex.weight.weightjourney.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import com.sydalio.android.`$InternalALPlugin`
import com.belvarex.designsystem.alerts.banners.BannerButton
import com.belvarex.designsystem.alerts.banners.BannerType
import com.belvarex.designsystem.alerts.banners.BasicBanner
import com.belvarex.designsystem.alerts.banners.BasicBannerInfo
import com.belvarex.weight.R
import com.belvarex.weightmilestone.ui.WeightMilestonesActivity
import com.belvarex.weightmilestone.ui.models.WeightMilestoneUIModel
import org.joda.time.LocalDate

/**
 * When trackerDate is not passed, it defaults to the current local date at the time of
 * composition.
 */
@Composable
fun WeightJourneyMilestoneBanner(
    modifier: Modifier = Modifier,
    weightMilestoneUIModel: WeightMilestoneUIModel,
    trackerDate: LocalDate = LocalDate(),
) {
    // The context is read during composition so that the click lambda, which runs later outside
    // composition, can start the activity.
    val context = LocalContext.current
    // The header and the image content description use the same call, so the image is described by
    // the title text; a null weightLoss is passed as 0.
    BasicBanner(
        info = BasicBannerInfo(
            headerText = `$InternalALPlugin`.getStringCompose(weightMilestoneUIModel.titleId, weightMilestoneUIModel.weightLoss?: 0),
            descriptionText = `$InternalALPlugin`.getStringCompose(weightMilestoneUIModel.descriptionId),
            primaryButton = BannerButton(
                text = `$InternalALPlugin`.getStringCompose(R.string.weight_milestone_see_all),
                onClick = {
                    context.startActivity(WeightMilestonesActivity.getIntent(context, trackerDate))
                }
            ),
            basicBannerType = BannerType.Basic.Elevated,
            bannerImageRes = weightMilestoneUIModel.bdsImage,
            bannerImageContentDescription = `$InternalALPlugin`.getStringCompose(weightMilestoneUIModel.titleId, weightMilestoneUIModel.weightLoss?: 0),
            bannerImageContentScale = ContentScale.Fit,
            hasCloseButton = false
        ),
        modifier = modifier
    )
}
