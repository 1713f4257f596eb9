/*
 * Holds reusable composable lambdas. One emits nothing. One fills its space with a 40%-opaque
 * black Surface and uses the empty lambda as that Surface's content. One draws the close icon
 * tinted with the theme color ww540.
 */
package com.belvarex.conair_scale.presentation.compose

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Icon
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import com.belvarex.conair_scale.presentation.R
import com.belvarex.theme.WWTheme

internal object ConairScaleBottomSheetScaffoldLambdas {
    /**
     * Emits no UI. It is passed as the Surface content in lambda2, so that Surface shows only its
     * color.
     */
    val lambda1 = @Composable {}
    val lambda2 = @Composable {
        Surface(
            modifier = Modifier.fillMaxSize(),
            color = Color.Black.copy(alpha = 0.4f),
            content = lambda1
        )
    }
    val lambda3 = @Composable {
        Icon(
            painter = painterResource(R.drawable.foundation_ic_close),
            contentDescription = null,
            tint = WWTheme.wwColors.ww540
        )
    }
}
