package com.belvarex.onb_roadmap

import androidx.compose.runtime.Composable
import com.belvarex.onb_roadmap.ui.screen.RoadmapIntroConstraintLayout

/**
 * Passes the activity's current click listeners into the intro layout each time it composes.
 */
internal class RoadmapIntroActivityOnCreateLambda(
    private val activity: RoadmapIntroActivity
) {

    @Composable
    operator fun invoke() {
        RoadmapIntroConstraintLayout(
            leftButtonClickListener = activity.leftButtonClickListener,
            roadmapCtaClickListener = activity.roadmapCtaClickListener
        )
    }
}
