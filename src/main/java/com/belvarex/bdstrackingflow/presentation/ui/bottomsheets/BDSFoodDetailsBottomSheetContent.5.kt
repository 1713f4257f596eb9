package com.belvarex.bdstrackingflow.presentation.ui.bottomsheets

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.belvarex.e2etrackingflow.R
import com.belvarex.theme.spacing.Spacing20

// Draws the ZPF badge image at the theme's 20 spacing size.
@Composable
private fun ZPFBadge(modifier: Modifier = Modifier) {
    // Screen readers announce the ww_logo string here; the caller's modifier comes first in the
    // chain, then the fixed Spacing20 size.
    Image(
        painter = painterResource(id = R.drawable.zpf_badge),
        contentDescription = stringResource(id = R.string.ww_logo),
        modifier = modifier.size(Spacing20.dimen),
    )
}
