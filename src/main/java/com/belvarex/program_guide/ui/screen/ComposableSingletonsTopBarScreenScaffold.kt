package com.belvarex.program_guide.ui.screen

import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import com.belvarex.program_guide.R

//region STATIC COMPOSABLE LAMBDAS
internal val topBarScreenScaffoldLambda1: @Composable () -> Unit = {
    Icon(
        imageVector = Icons.Default.ArrowBack,
        contentDescription = stringResource(R.string.back_ada),
        tint = colorResource(R.color.back_arrow)
    )
}
//endregion
