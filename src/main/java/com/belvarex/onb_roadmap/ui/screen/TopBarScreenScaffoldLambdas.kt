package com.belvarex.onb_roadmap.ui.screen

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.belvarex.onb_roadmap.R

// Back arrow icon for the top bar.
internal val topBarScreenScaffoldLambda1: @Composable () -> Unit = {
    Icon(Icons.Default.ArrowBack, stringResource(R.string.roadmap_back_ada), tint = colorResource(R.color.roadmap_back_arrow))
}
