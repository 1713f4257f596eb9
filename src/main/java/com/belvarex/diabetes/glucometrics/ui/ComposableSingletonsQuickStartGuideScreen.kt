/*
 * Collects the composable pieces of the guide screen, each created once with the object and
 * reused. There is a weight-500 nav title in ww560 and a back arrow tinted ww100 that has a spoken
 * description. There are also two LazyItemScope items for a lazy list: a heading block, and a
 * disclaimerItem that only calls disclaimerText().
 */
package com.belvarex.diabetes.glucometrics.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import com.belvarex.designsystem.typography.legacy.H2Text
import com.belvarex.diabetes.R
import com.belvarex.theme.WWTheme

object ComposableSingletonsQuickStartGuideScreen {

    internal val navTitle: @Composable () -> Unit = {
        H2Text(
            text = stringResource(R.string.abbott_guide_nav_title),
            color = WWTheme.wwColors.ww560,
            fontWeight = FontWeight(500)
        )
    }

    internal val backIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.ArrowBack,
            contentDescription = stringResource(R.string.abbot_guide_back_icon),
            tint = WWTheme.wwColors.ww100
        )
    }

    /**
     * Both calls run inside one item, so the weight-700 full-width heading and AbbotGuideText()
     * scroll together as a single list entry. The heading is padded 16.dp at the start, 42.dp on
     * top and 8.dp at the end.
     */
    internal val titleItem: @Composable LazyItemScope.() -> Unit = {
        H2Text(
            text = stringResource(R.string.abbott_guide_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, top = 42.dp, end = 8.dp),
            color = WWTheme.wwColors.ww000,
            fontWeight = FontWeight(700)
        )
        AbbotGuideText()
    }

    internal val disclaimerItem: @Composable LazyItemScope.() -> Unit = {
        disclaimerText()
    }
}
