/*
 * Holds two composable lambdas for the quick start guide card. One is a close icon tinted with
 * ww540 that has no content description. The other is a ready-made card built from a
 * default-constructed QuickStartGuideCardUIModel.
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import com.belvarex.diabetes.R
import com.belvarex.diabetes.glucometrics.ui.model.QuickStartGuideCardUIModel

object ComposableSingletonsQuickStartGuideCardView {

    internal val closeIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.foundation_ic_close),
            contentDescription = null,
            tint = colorResource(id = R.color.ww540)
        )
    }

    // Card with default model and no-op click handlers
    val previewCard: @Composable () -> Unit = {
        QuickStartGuideCardView(
            {},
            {},
            Modifier,
            QuickStartGuideCardUIModel()
        )
    }
}
