package com.belvarex.onb_roadmap.ui.screen

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.belvarex.onb_roadmap.R

// Empty slot content.
internal val roadmapIntroLambda1: @Composable () -> Unit = {
}

// Back arrow icon for the intro screen.
internal val roadmapIntroLambda2: @Composable () -> Unit = {
    Icon(painterResource(R.drawable.arrow_left), stringResource(R.string.roadmap_back_ada), tint = colorResource(R.color.roadmap_intro_back_arrow))
}
